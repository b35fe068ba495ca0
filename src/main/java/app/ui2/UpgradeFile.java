/*
 * Holds the fixed location of upgrade.apk in the public Downloads directory, resolved once when
 * the class loads.
 */
package app.ui2;

import android.os.Environment;

import java.io.File;

public final class UpgradeFile {
    public static final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), "upgrade.apk");
}
