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
        switch (which) {
            case 0:
                if (item.userId != itemId && owner.author.uid != itemId) {
                    owner.sceneDeleter.requestDelete(item);
                } else {
                    owner.deleteItem(item);
                }
                break;
            case 1:
                owner.sceneDeleter.requestDelete(item);
                break;
            default:
                break;
        }
    }
}
