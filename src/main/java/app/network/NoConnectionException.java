/*
 * IOException whose message is read from the app's string resources each time getMessage is
 * called.
 */
package app.network;

import com.live.rhino.R;
import com.ixvevel.app.AppDelegate;

import java.io.IOException;

public final class NoConnectionException extends IOException {
    @Override
    public final String getMessage() {
        return AppDelegate.instance.getString(R.string.no_connection_exception);
    }
}
