/*
 * Runnable posted by ProfileButtonsClickListener that calls goToNext on the listener's
 * PersonInfoContent panel when run.
 */
package com.nd.commplatform.login.ui;

final class ProfileNextAction implements Runnable {
    final ProfileButtonsClickListener panel;

    ProfileNextAction(ProfileButtonsClickListener panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.panel.goToNext();
    }
}
