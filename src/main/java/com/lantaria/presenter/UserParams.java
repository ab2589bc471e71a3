package com.lantaria.presenter;

import com.lygj.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters of the logged-in user: "phone" plus the given name/value pairs.
 */
public class UserParams {

    public static Map<String, String> of(String... nameValues) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SpUtil.getString("username"));
        for (int i = 0; i < nameValues.length; i += 2) {
            params.put(nameValues[i], nameValues[i + 1]);
        }
        return params;
    }
}
