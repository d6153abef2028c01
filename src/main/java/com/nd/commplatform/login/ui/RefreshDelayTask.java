/*
 * Runnable posted by the dialog button listener; when it runs, it asks that listener's page to
 * capture an image.
 */
package com.nd.commplatform.login.ui;

final class RefreshDelayTask implements Runnable {
    final DialogButtonListener parent;

    RefreshDelayTask(DialogButtonListener dialogButtonListener) {
        parent = dialogButtonListener;
    }

    @Override
    public void run() {
        parent.page.captureImage();
    }
}
