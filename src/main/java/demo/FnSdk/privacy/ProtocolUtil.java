/*
 * Stores the player's answer as one boolean under "agree" in the private "protocol" preferences
 * file, and a missing value reads as not agreed.
 */
package demo.FnSdk.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the player's answer to the privacy agreement in SharedPreferences.
 */
public class ProtocolUtil {
    private static final String KEY_AGREE = "agree";
    private static ProtocolUtil _instance;
    public ProtocolCallBack protocolCallBack;
    private SharedPreferences preferences;

    public static ProtocolUtil getInstance(Context context) {
        if (_instance == null) {
            _instance = new ProtocolUtil();
        }
        // The preferences are rebound to the given context on every call, so the instance must
        // always be fetched with a context before use.
        _instance.preferences = context.getSharedPreferences("protocol", Context.MODE_PRIVATE);
        return _instance;
    }

    public boolean isAgreed() {
        return preferences.getBoolean(KEY_AGREE, false);
    }

    public void userAgree() {
        // apply() changes the in-memory value at once and writes it to disk later.
        preferences.edit().putBoolean(KEY_AGREE, true).apply();
    }

    public void userDecline() {
        preferences.edit().putBoolean(KEY_AGREE, false).apply();
    }

    public static interface ProtocolCallBack {
        public void onUserDecline();
    }
}
