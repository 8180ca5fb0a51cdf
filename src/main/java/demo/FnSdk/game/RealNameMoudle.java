/*
 * Holds the asset URLs of the two agreement pages and a lazily created singleton that records the
 * player's agreement or refusal through ProtocolUtil. Both methods use the activity JSBridge
 * holds, so MainActivity.onCreate must have stored it first, or getSharedPreferences is reached on
 * null.
 */
package demo.FnSdk.game;

import demo.FnSdk.privacy.ProtocolUtil;
import demo.JSBridge;

public class RealNameMoudle {
    /** The user agreement and the privacy policy, shipped in the app's assets. */
    public static String yonghuUrl = "file:///android_asset/yonghu.html";
    public static String yinsiUrl = "file:///android_asset/yinsi.html";
    private static RealNameMoudle _instance;

    public static RealNameMoudle getInstance() {
        if (_instance == null) {
            _instance = new RealNameMoudle();
        }
        return _instance;
    }

    public void agreementDeal() {
        ProtocolUtil.getInstance(JSBridge.mMainActivity).userAgree();
    }

    public void agreementNoDeal() {
        ProtocolUtil.getInstance(JSBridge.mMainActivity).userDecline();
    }
}
