/*
 * Posted by the share button's click, this calls shareResult on the owning direction activity.
 */
package com.ralrazo.UI.tools;

class ShareRunnable implements Runnable {
    final UIWealthyDirectionAty activity;

    ShareRunnable(UIWealthyDirectionAty owner) {
        this.activity = owner;
    }

    @Override
    public void run() {
        activity.shareResult();
    }
}
