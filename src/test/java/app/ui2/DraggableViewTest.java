/*
 * Checks the lobby's floating banner button, a DraggableView in frameOne, for a logged-in member.
 * A drag must move the button without opening anything, and a tap must open the campaign page.
 * Touch events are built by hand with view-relative coordinates and sent straight to the view, so
 * both paths go through its own touch handling.
 */
package app.ui2;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.InAppBrowserActivity;
import com.ixvevel.app.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DraggableViewTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        // The version answer names a floating spin banner with its own image.
        server.state.homeBanners.add(Map.of("placement", "floating", "action", "spin", "url", "",
                "images", Map.of("en", Map.of("app", server.getBaseUrl() + "img/spin.png"))));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void touch(DraggableView view, int action, float x, float y) {
        // Down time and event time are both now; the last argument, 0, gives no meta state.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aTapOnTheFloatingButtonOpensTheCampaignsAndADragMovesIt() throws Exception {
        MainActivity main = MemberRun.lobbyAs("demo", "demo123");
        // The single floating banner added in setUp gives exactly one child.
        assertEquals(1, main.binding.frameOne.getChildCount());
        DraggableView button = (DraggableView) main.binding.frameOne.getChildAt(0);

        // A drag moves the button and opens nothing.
        float x = button.getX();
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 110, 10);
        touch(button, MotionEvent.ACTION_UP, 110, 10);
        // Moving the pointer 100 pixels, from 10 to 110, must shift the view's x by the same 100.
        AppRun.runUntil(() -> button.getX() == x + 100);
        assertNull(AppRun.nextStarted(main));

        // A tap checks the version answer, which offers the redemption gimmick, then opens the campaign list.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // A shift of only 2 and 1 pixels still counts as a tap, unlike the 100-pixel drag above.
        touch(button, MotionEvent.ACTION_UP, 12, 11);
        // A one-slot array lets the polling lambda keep the started intent.
        Intent[] next = new Intent[1];
        AppRun.runUntil(() -> (next[0] = AppRun.nextStarted(main)) != null);
        assertEquals(InAppBrowserActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "page/campaigns", next[0].getStringExtra("url"));
    }
}
