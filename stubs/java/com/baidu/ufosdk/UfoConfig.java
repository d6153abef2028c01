// Stand-in for the Baidu UFO feedback SDK's UfoConfig: the colours and state the feedback
// screens (com.baidu.ufosdk.ui) read; UfoSDK's setters change the colours.
package com.baidu.ufosdk;

public class UfoConfig {
    public static int TITLE_TEXT_COLOR = 0xffffffff;
    public static int TITLE_BUTTON_TEXT_COLOR = 0xffffffff;
    public static int FEEDBACK_BUTTON_TEXT_COLOR = 0xff333333;
    public static int WEBVIEW_BACKGROUND_COLOR = 0xffffffff;
    public static int feedbackChannel = 0;
    /** The app's listener for feedback results, if any. */
    public static Object callback;
}
