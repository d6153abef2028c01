/*
 * Runnable posted by ProfileButtonsClickListener that calls confirmExit on the listener's
 * PersonInfoContent panel.
 */
package com.nd.commplatform.login.ui;

final class ProfileBackAction implements Runnable {
    final ProfileButtonsClickListener panel;

    ProfileBackAction(ProfileButtonsClickListener panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.panel.confirmExit();
    }
}
