/*
 * Routes clicks on the PersonInfoContent panel. The avatar goes back, and the sex, birth-year and
 * province views call the matching static select method with the current value. Exit and next post
 * runnables after 50 ms.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class ProfileButtonsClickListener implements View.OnClickListener {
    final PersonInfoContent panel;

    ProfileButtonsClickListener(PersonInfoContent panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (view == panel.avatarView) {
            panel.goBack();
        } else if (view == panel.sexView) {
            PersonInfoContent.selectSex(panel, panel.sex);
        } else if (view == panel.bornYearView) {
            PersonInfoContent.selectBornYear(panel, panel.bornYear);
        } else if (view == panel.provinceView) {
            PersonInfoContent.selectProvince(panel, panel.province);
        }
        // This id check is separate from the chain above. A view matched there can also post an
        // action if its id is exitButton or nextButton.
        int viewId = view.getId();
        if (viewId == IdRes.exitButton) {
            panel.postDelayed(new ProfileBackAction(this), 50L);
        } else if (viewId == IdRes.nextButton) {
            panel.postDelayed(new ProfileNextAction(this), 50L);
        }
    }
}
