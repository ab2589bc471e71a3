package com.market.main;

import com.lygj.config.AppConfig;
import com.lygj.constant.ApiConstants;
import com.lygj.util.HttpUtil;
import com.lygj.util.LogUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends a signed request to the app's server: the path is a suffix of its host. The parameters
 * (deviceId, timestamp) are signed with sign = md5 of "k=v&k=v" in key order followed by the key.
 */
public class RequestSigner {

    private static final String HOST = ApiConstants.BASE_URL.substring(0, ApiConstants.BASE_URL.indexOf("/api/"));
    private static final String KEY = "lygj-chl-key";

    /**
     * Blocking; the answer's body, or null when the call failed.
     */
    public static String request(String path) {
        Map<String, String> params = new TreeMap<>();
        params.put("deviceId", String.valueOf(AppConfig.deviceId));
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("sign", sign(params));
        try {
            return HttpUtil.post(HOST + path, params);
        } catch (Exception e) {
            LogUtils.error("RequestSigner " + path + ": " + e);
            return null;
        }
    }

    static String sign(Map<String, String> sorted) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + KEY).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
