/*
 * Serves only as a namespace for Listener; the private constructor prevents instances.
 */
package rebate;

/**
 * Holder of the listener interface a rebate dialog reports to; PersonalCenterFragment implements
 * it. onRetry asks the screen to load its data again.
 */
public final class RebateDialog {

    public interface Listener {
        void onRetry();
    }

    private RebateDialog() {
    }
}
