package com.common;

/**
 * The app's feature switches.
 */
public class AppSwitch {

    /**
     * Whether a user must complete the personal information right after logging in: not in this
     * build.
     */
    public static boolean needPerfectInformation() {
        return false;
    }
}
