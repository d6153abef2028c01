/*
 * Feeds one page of the emoji grid by mapping grid positions onto the page's emoji names, with one
 * extra cell at position 6 for the delete button. getEmojiName and getView apply the same shift,
 * so a clicked position and the drawn image always refer to the same entry.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.torlenor.weather.R;

class EmojiGridAdapter extends BaseAdapter {
    final SceneCommentView commentView;
    private String[] emojiNames;

    EmojiGridAdapter(SceneCommentView commentView, String[] emojiNames) {
        super();
        this.commentView = commentView;
        this.emojiNames = emojiNames;
    }

    //插入一个删除符号
    public String getEmojiName(int position) {
        // Example: with 20 names the grid has 21 cells; position 6 yields null, position 7 maps to
        // names[6] and position 20 maps to names[19].
        if (position == 6) {
            return null;
        } else if (position > 6) {
            position--;
        }
        return emojiNames[position];
    }

    @Override
    public int getCount() {
        // The extra cell is the delete button.
        return emojiNames.length + 1;
    }

    @Override
    public Object getItem(int position) {
        return getEmojiName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ImageView(commentView.context);
        }
        // Each cell is a third of the pager height less 10 px, so three rows fill a page.
        convertView.setMinimumHeight((commentView.emojiPager.getHeight() - 10) / 3);
        ((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (position == 6) {
            ((ImageView) convertView).setImageResource(R.drawable.scene_btn_delete);
        } else {
            if (position > 6) {
                position--;
            }
            ((ImageView) convertView).setImageDrawable(commentView.loadEmojiDrawable(emojiNames[position]));
        }
        return convertView;
    }
}
