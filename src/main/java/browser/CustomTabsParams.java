/*
 * Pairs the launch intent with the bundle that is passed with it when the tab starts. Both are
 * final and set once.
 */
package browser;

import android.content.Intent;
import android.os.Bundle;

/**
 * A Custom Tabs launch: the intent and the animation to start it with.
 */
public final class CustomTabsParams {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    public CustomTabsParams(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }
}
