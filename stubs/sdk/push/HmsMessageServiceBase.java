// Stand-in for Huawei HMS push's message service (com.huawei.hms.push.HmsMessageService, not
// served by the registry): the service the push kit calls with a new token or a message. Nothing
// calls it here but a test; the two callbacks do nothing until a subclass overrides them.
package push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageServiceBase extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HmsRemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
