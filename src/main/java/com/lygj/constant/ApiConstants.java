package com.lygj.constant;

/**
 * The app's server address; HttpUtil.url points it at another server when the setting is given.
 */
public class ApiConstants {

    public static final String BASE_URL = "http://www.marketapi.example/api/";
}
