/*
 * Handles a tap in the quick-emoji tab. It inserts the tapped face into the comment input, adds
 * the face's text label at the position that insertEmoji reports, and then sends the comment when
 * commenting is enabled.
 */
package com.ralrazo.scenelib.fragment;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralrazo.scenelib.cache.EmojiManager;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final SceneCommentView commentView;

    EmojiItemClickListener(SceneCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onItemClick(AdapterView<?> v, View view, int pos, long id) {
        EmojiTabAdapter adapter = (EmojiTabAdapter) v.getAdapter();
        String key = adapter.getFaceName(pos);
        Editable text = commentView.inputEditText.getText();
        if (key != null) {
            int start = EmojiManager.getInstance(commentView.context).insertEmoji(commentView.inputEditText, key, commentView.context);
            // When start is 0 or below, no label is added, but the comment may still be sent
            // below.
            if (start > 0) {
                String emoji = adapter.getFaceText(pos);
                // The label is inserted into a new Editable copy, so the field changes only after
                // the length check passes.
                text = Editable.Factory.getInstance().newEditable(text).insert(start, emoji);
                // At 200 characters or more a warning is shown and the text is not added, but the
                // early return skips setting the cursor and sending.
                if (text.length() >= 200) {
                    Toast.makeText(commentView.context, "\u8bc4\u8bba\u4e0d\u5141\u8bb8\u8d85\u8fc7200\u4e2a\u5b57!", Toast.LENGTH_LONG).show();
                    return;
                }
                commentView.inputEditText.setText(text);
                // The cursor lands after the label; for example, start 5 with a 3-character label
                // puts it at 8.
                commentView.inputEditText.setSelection(start + emoji.length());
            }
        }
        if (commentView.commentEnabled) {
            commentView.sendComment();
        }
    }
}
