// Stand-in for Huawei HMS push's received message (com.huawei.hms.push.RemoteMessage, not served
// by the registry): the message's data payload, a JSON string.
package push;

public final class HmsRemoteMessage {
    private final String data;

    public HmsRemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
