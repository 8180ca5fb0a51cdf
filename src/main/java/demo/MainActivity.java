package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import demo.Ad.VideoRewardAd;
import demo.FnSdk.privacy.AgreementDialog;
import demo.FnSdk.privacy.ProtocolUtil;

/**
 * The launcher activity. The LayaAir engine that draws the game is not part of this code; this
 * activity sets up what the game's script reaches through JSBridge.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because JSBridge and the agreement callbacks reach this activity only through
        // this field.
        JSBridge.mMainActivity = this;
        hideBottomUIMenu(getWindow().getDecorView());
        VideoRewardAd.getInstance().init();
        // This asks again until true is stored. A stored decline brings the screen back on the
        // next start.
        if (!ProtocolUtil.getInstance(this).isAgreed()) {
            startActivity(new Intent(this, AgreementDialog.class));
        }
    }

    /**
     * Hides the navigation and status bars in sticky immersive mode.
     */
    public static void hideBottomUIMenu(View decorView) {
        // The LAYOUT_ flags keep content laid out under the bars, so hiding them does not resize
        // it. With IMMERSIVE_STICKY, bars the user swipes in hide again on their own.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
