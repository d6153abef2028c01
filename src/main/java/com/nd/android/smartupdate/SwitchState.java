/*
 * Holds two process-wide switches, true by default, that NotificationHandler reads on each message
 * to allow or drop download and install notification updates.
 */
package com.nd.android.smartupdate;

class SwitchState {

    public static void setFlagOne(boolean flag) {
        flagOne = flag;
    }

    public static boolean getFlagOne() {
        return flagOne;
    }

    public static void setFlagTwo(boolean flag) {
        flagTwo = flag;
    }

    public static boolean getFlagTwo() {
        return flagTwo;
    }

    private static boolean flagOne = true;
    private static boolean flagTwo = true;
}
