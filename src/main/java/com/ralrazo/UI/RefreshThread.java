/*
 * Worker thread started by MainHandler for message 400. It runs the activity's update check first
 * and then its e-commerce check.
 */
package com.ralrazo.UI;

class RefreshThread extends Thread {
    final MainHandler handler;

    RefreshThread(MainHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.mainActivity.checkUpdate();
        handler.mainActivity.checkEComm();
        super.run();
    }
}
