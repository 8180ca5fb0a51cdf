/*
 * Drives the rewarded video through JSBridge in a MainActivity built by Robolectric, and checks
 * the results in the log: script callbacks under the ExportJavaFunction tag and analytics events
 * under AppLog, together with toasts, the immersive flags and the shared open flags.
 */
package demo.Ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import demo.JSBridge;
import demo.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoRewardAdTest {
    private static final String REWARDED = "demo.JSBridge.showADVideo {\"code\":0,\"message\":\"播放成功\"}";
    private static final String FAILED = "demo.JSBridge.showADVideo {\"code\":-1,\"message\":\"加载失败\"}";
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs onCreate, which stores the activity in JSBridge and initialises
        // VideoRewardAd before any test calls the bridge.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void showADVideo() {
        JSBridge.showADVideo();
        // JSBridge posts to the UI thread and the ad's reports are posted to the main looper, so
        // idling runs the show and every callback before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void loadsPlaysAndRewardsOnEachCall() {
        View decor = activity.getWindow().getDecorView();
        for (int call = 1; call <= 2; call++) {
            // The flags are cleared before each call, so the check below passes only if the call
            // sets them again.
            decor.setSystemUiVisibility(0);
            JSBridge.otherCanShowNativeInsert = true;
            showADVideo();
            assertEquals("暂无视频， 加载视频中...", ShadowToast.getTextOfLatestToast());
            List<String> script = logs("ExportJavaFunction");
            // Callbacks pile up across calls, so call n leaves exactly n entries and its own is at
            // index n-1.
            assertEquals(call, script.size());
            assertEquals(REWARDED, script.get(call - 1));
            int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
            assertFalse(JSBridge.otherCanShowNativeInsert);
            assertTrue(VideoRewardAd.isClose);
        }
        List<String> events = logs("AppLog");
        String[] expected = {"onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart",
                "onRewardedVideoAdPlayEnd", "video_Reward", "video_close"};
        // Two calls give 2 × 5 = 10 events, and i % 5 repeats the order; for example, event 7 must
        // start with onRewardedVideoAdPlayEnd.
        assertEquals(2 * expected.length, events.size());
        for (int i = 0; i < events.size(); i++) {
            // The trailing space matters because AppLog writes the event name, a space, and then
            // its parameters.
            assertTrue(events.get(i), events.get(i).startsWith(expected[i % expected.length] + " "));
        }
    }

    @Test
    public void loadFailsWithoutNetwork() {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the ad's load reports a failure instead of loaded.
        shadowOf(manager).setActiveNetworkInfo(null);
        showADVideo();
        assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(FAILED), logs("ExportJavaFunction"));
        assertTrue(VideoRewardAd.isClose);
    }

    @Test
    public void openInterstitialDropsOneCall() {
        // While this flag marks the interstitial open, the first call gives neither a toast nor a
        // callback; the second call is expected to reward, so the dropped call must leave the flag
        // closed again.
        InterstitialAd.isClose = false;
        showADVideo();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(logs("ExportJavaFunction").isEmpty());
        showADVideo();
        assertEquals(List.of(REWARDED), logs("ExportJavaFunction"));
    }
}
