/*
 * Builds the emoji pager's four pages, each a seven-column GridView whose EmojiGridAdapter is
 * loaded from that page's string-array resource. The adapter is also the click listener for every
 * grid. A named cell inserts that emoji into the comment input through EmojiManager, and the
 * delete cell removes the character before the cursor.
 */
package com.ralrazo.scenelib.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralrazo.scenelib.cache.EmojiManager;
import com.torlenor.weather.R;

class EmojiPagerAdapter extends PagerAdapter implements android.widget.AdapterView.OnItemClickListener {
    final SceneCommentView commentView;

    EmojiPagerAdapter(SceneCommentView commentView) {
        super();
        this.commentView = commentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is the GridView itself, so removing the object removes the page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView grid = new GridView(commentView.context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        grid.setNumColumns(7);
        // Positions outside 0 to 3 leave the array null; getCount keeps the pager within that
        // range.
        String[] array = null;
        switch (position) {
            case 0:
                array = commentView.context.getResources().getStringArray(R.array.emoji_img_resource_page_1);
                break;
            case 1:
                array = commentView.context.getResources().getStringArray(R.array.emoji_img_resource_page_2);
                break;
            case 2:
                array = commentView.context.getResources().getStringArray(R.array.emoji_img_resource_page_3);
                break;
            case 3:
                array = commentView.context.getResources().getStringArray(R.array.emoji_img_resource_page_4);
                break;
            default:
                break;
        }
        grid.setAdapter(new EmojiGridAdapter(commentView, array));
        grid.setOnItemClickListener(this);
        // The grid is added to the container and also returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView(grid, params);
        return grid;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // getEmojiName returns null only for the delete cell.
        String name = ((EmojiGridAdapter) ((GridView) parent).getAdapter()).getEmojiName(pos);
        if (name != null) {
            EmojiManager.getInstance(commentView.context).insertEmoji(commentView.inputEditText, name, commentView.context);
        } else {
            int start = commentView.inputEditText.getSelectionStart();
            // At cursor 0 there is nothing to delete. Otherwise, for example, cursor 4 removes the
            // character at index 3 and leaves the cursor at 3.
            if (start > 0) {
                // setText replaces the whole content, so the cursor has to be restored on the next
                // line.
                commentView.inputEditText.setText(commentView.inputEditText.getText().delete(start - 1, start));
                commentView.inputEditText.setSelection(start - 1);
            }
        }
    }
}
