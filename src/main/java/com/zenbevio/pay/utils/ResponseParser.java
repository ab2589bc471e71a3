package com.zenbevio.pay.utils;

import org.json.JSONObject;

/**
 * Reads a payment answer (STAND-IN for the payment SDK's helper, which can't be had).
 */
public class ResponseParser {

    /** The answer as JSON; an empty object when it is not JSON. */
    public static JSONObject parse(String answer) {
        try {
            return new JSONObject(answer);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
