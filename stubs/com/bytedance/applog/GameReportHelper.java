// Stand-in for ByteDance AppLog's GameReportHelper (analytics, not served by any registry here):
// the purchase event and its parameters go to the Android log.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventPurchase(String contentType, String contentName, String contentId,
            int contentNumber, String paymentChannel, String currency, boolean isSuccess,
            int currencyAmount) {
        Log.i("AppLog", "purchase " + contentType + " " + contentName + " " + contentId + " "
                + contentNumber + " " + paymentChannel + " " + currency + " " + isSuccess + " "
                + currencyAmount);
    }
}
