/*
 * Click handler for the like tip: it hides the clicked view and stores a flag so the tip is not
 * shown again.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.view.View;

import com.ralrazo.scenelib.data.ScenePrefs;

class LoveTipClickListener implements View.OnClickListener {

    final SceneDetailPanel owner;

    LoveTipClickListener(SceneDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);

        // 记录标志位，以后不显示提示
        ScenePrefs prefs = ScenePrefs.getInstance(owner.context);
        // The flag is saved through saveString as the text "true", not as a boolean.
        prefs.saveString("KEY_SHOWED_LOVE", "true");
    }
}
