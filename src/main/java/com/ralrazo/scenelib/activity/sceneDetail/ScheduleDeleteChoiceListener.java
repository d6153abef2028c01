/*
 * List-dialog handler for a scene record. Option 0 deletes when the record is tied to itemId and
 * otherwise starts a reply. Option 1 always starts a reply to the record.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.content.DialogInterface;

import com.ralrazo.scenelib.model.SceneRecord;

class ScheduleDeleteChoiceListener implements DialogInterface.OnClickListener {

    private final SceneRecord item;
    private final long itemId;
    final SceneDetailPanel owner;

    ScheduleDeleteChoiceListener(SceneDetailPanel owner,SceneRecord item, long itemId) {
        this.owner = owner;
        this.item = item;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen dialog item; indexes other than 0 and 1 do nothing.
        switch (which) {
            case 0:
                // Delete is chosen only when itemId equals the record's updateTime or the detail's
                // endTime; if both differ, option 0 starts a reply instead.
                if (item.updateTime != itemId && owner.sceneDetail.endTime != itemId) {
                    owner.commentView.setReplyTarget(item.sceneId, item.title);
                } else {
                    owner.confirmDelete(item);
                }
                break;
            case 1:
                owner.commentView.setReplyTarget(item.sceneId, item.title);
                break;
            default:
                break;
        }
    }
}
