/*
 * Stand-in for the Alipay SDK (members the project calls only). It answers unpaid: no payment is
 * made, and every order ends with resultStatus 4000 (order failed).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Payment is not available.");
        result.put("result", "");
        return result;
    }
}
