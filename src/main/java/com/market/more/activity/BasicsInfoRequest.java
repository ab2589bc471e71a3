package com.market.more.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body BasicsInfoActivity posts to updateUserData; its keys are those getLoginUserData answers
 * with, so what is saved reads back. Option values are 1-based codes, -1 when not chosen.
 */
class BasicsInfoRequest {
    private final JSONObject json = new JSONObject();

    BasicsInfoRequest(String deviceId, String mobilePhone, int education, int hasCreditCard, String idNumber, int phoneYears,
                      int accumulationFund, String realName, int salaryRange, int zmScoreRange) {
        try {
            json.put("deviceId", deviceId).put("mobilePhone", mobilePhone).put("education", education)
                    .put("hasCreditCard", hasCreditCard).put("idNumber", idNumber).put("phoneLife", phoneYears)
                    .put("providentFoud", accumulationFund).put("realname", realName).put("salaryRange", salaryRange)
                    .put("zmScoreRang", zmScoreRange);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject toJson() {
        return json;
    }
}
