package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONObject;

/**
 * STAND-IN for the payment SDK's request call, which can't be had: it does not reach a payment
 * service. It answers every request, as the SDK does, with a message (what, answer string) to the
 * handler, and the answer is that of a payment service that did not complete the binding.
 */
public class PayRequester {

    /**
     * content: the server-signed request (JSON). Returns true: the request was taken.
     */
    public boolean sendRequest(String content, Handler handler, int what, Activity activity, boolean testMode) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret_code", "9999");
            answer.put("ret_msg", "支付服务不可用,未完成绑卡");
            answer.put("no_order", ResponseParser.parse(content).optString("no_order"));
        } catch (Exception ignored) {
        }
        handler.obtainMessage(what, answer.toString()).sendToTarget();
        return true;
    }
}
