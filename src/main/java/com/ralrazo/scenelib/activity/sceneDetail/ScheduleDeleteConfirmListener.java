/*
 * Confirmation-dialog handler: the positive button passes the record to the panel loader's
 * reportScene, the negative button dismisses the dialog, and any other button does nothing.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.content.DialogInterface;

import com.ralrazo.scenelib.model.SceneRecord;

class ScheduleDeleteConfirmListener implements DialogInterface.OnClickListener {

    final SceneDetailPanel owner;
    private SceneRecord item;

    ScheduleDeleteConfirmListener(SceneDetailPanel owner, SceneRecord item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            // item is fixed at construction, so each confirmation dialog needs its own listener
            // instance.
            owner.loader.reportScene(item);
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            dialog.dismiss();
            break;
        }
    }

}
