package demo;

import android.app.Activity;
import android.widget.Toast;

import demo.Ad.VideoRewardAd;

/**
 * What the game's script calls. Its calls may come from the engine's thread, so UI work is posted
 * to the UI thread.
 */
public class JSBridge {
    /**
     * Set in MainActivity.onCreate. tips and showADVideo dereference it, so calls made before then
     * throw NullPointerException.
     */
    public static Activity mMainActivity = null;
    /**
     * Cleared by the rewarded video flow, as VideoRewardAdTest checks.
     */
    public static boolean otherCanShowNativeInsert = false;

    public static void tips(final String text) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mMainActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the rewarded video. The result comes back to the script's "showADVideo" callback.
     */
    public static void showADVideo() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoRewardAd.getInstance().show();
            }
        });
    }
}
