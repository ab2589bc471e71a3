package com.lygj.util;

/**
 * Reports a product's statistics URL (统计); blocking, so callers run it on a worker thread.
 */
public class StatUtils {

    public static void report(String url) {
        try {
            HttpUtil.get(url);
        } catch (Exception e) {
            LogUtils.error("stat " + url + ": " + e);
        }
    }
}
