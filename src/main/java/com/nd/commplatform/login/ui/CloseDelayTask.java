/*
 * Runnable posted by the dialog button listener; when it runs, it asks that listener's page to
 * pick an image from the gallery.
 */
package com.nd.commplatform.login.ui;

final class CloseDelayTask implements Runnable {
    final DialogButtonListener parent;

    CloseDelayTask(DialogButtonListener dialogButtonListener) {
        parent = dialogButtonListener;
    }

    @Override
    public void run() {
        parent.page.pickImageFromGallery();
    }
}
