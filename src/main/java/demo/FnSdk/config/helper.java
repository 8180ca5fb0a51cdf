/*
 * Keeps one lazily created shared helper, writes debug messages to the Android log under the
 * "helper" tag, and switches an activity's window to fullscreen with no title bar.
 */
package demo.FnSdk.config;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class helper {
    private static helper _instance;

    public static helper instance() {
        // The instance is made on the first call and returned unchanged on every later call.
        if (_instance == null) {
            _instance = new helper();
        }
        return _instance;
    }

    public static void printMessage(String message) {
        Log.d("helper", message);
    }

    /**
     * Must be called before the activity's content is set.
     */
    public void setFullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
