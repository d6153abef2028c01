/*
 * Collects the PersonInfoContent panel's text inputs and selected values into a new NdUserInfo and
 * submits it through PlatformManager.updateUserInfo. The ProfileSaveCallback holds the same
 * object, so the reply can update the session copy.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.entry.NdSex;
import com.nd.commplatform.entry.NdUserInfo;

class ProfileSaveClickListener implements View.OnClickListener {
    final PersonInfoContent panel;

    ProfileSaveClickListener(PersonInfoContent panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        String trueName = panel.trueNameInput.getText().toString();
        String nickName = panel.nickNameInput.getText().toString();
        NdSex sex = panel.sex;
        String bornYear = panel.bornYear;
        String bornMonth = panel.bornMonth;
        String bornDay = panel.bornDay;
        String province = panel.province;
        String city = panel.city;

        // Only the nickname is required. True name and every selected value are sent as they are,
        // including empty strings or null.
        if (nickName.length() == 0) {
            ErrorDialogHelper.showMessage(panel.getContext(), StringRes.ndMoreInfoErrorNicknameEmpty);
        } else {
            NdUserInfo info = new NdUserInfo();
            info.setNickName(nickName);
            info.setBornYear(bornYear);
            info.setBornMonth(bornMonth);
            info.setBornDay(bornDay);
            info.setSex(sex);
            info.setProvince(province);
            info.setCity(city);
            info.setTrueName(trueName);

            // The callback is registered under key 4 before the request goes out.
            ProfileSaveCallback callback = new ProfileSaveCallback(this, info);
            panel.onVisibilityChanged(false);
            panel.setCallback(4, callback, true);
            panel.onVisibilityChanged(true);

            PlatformManager.getInstance().updateUserInfo(info, panel.getContext(), callback);
        }
    }
}
