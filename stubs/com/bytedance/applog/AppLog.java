// Stand-in for ByteDance AppLog (analytics, not served by any registry here): each event and its
// parameters go to the Android log.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
