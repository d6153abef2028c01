/*
 * Lists two click actions, a download and a call.
 */
package com.IxleTix.xp.view;

public enum ClickAction {
    DOWNLOAD,
    CALL
}
