/*
 * Timer task that sets the activity's back-press count back to zero, so earlier presses no longer
 * count toward later ones.
 */
package com.ralrazo.UI;

import java.util.TimerTask;

class ResetCounterTask extends TimerTask {
    final UIMainActivity activity;

    ResetCounterTask(UIMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }
}
