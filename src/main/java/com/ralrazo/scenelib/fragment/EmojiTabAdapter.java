/*
 * Supplies the quick-emoji tab, where each cell is a TextView showing a face image beside its text
 * label. The image and label come from two parallel string arrays at the same index.
 * EmojiItemClickListener reads the same arrays through getFaceName and getFaceText to act on a
 * tap.
 */
package com.ralrazo.scenelib.fragment;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.torlenor.weather.R;

public class EmojiTabAdapter extends BaseAdapter {
    final SceneCommentView commentView;
    private final String[] faceNames;
    private final String[] faceTexts;
    private int itemSize;

    public EmojiTabAdapter(SceneCommentView commentView) {
        super();
        this.commentView = commentView;
        faceNames = commentView.context.getResources().getStringArray(R.array.kuaiping_emoji);
        faceTexts = commentView.context.getResources().getStringArray(R.array.kuaiping_emoji_content);
    }

    public String getFaceName(int pos) {
        return faceNames[pos];
    }

    public String getFaceText(int pos) {
        return faceTexts[pos];
    }

    @Override
    public int getCount() {
        // Only the first nine faces are offered, so both arrays must hold at least nine entries.
        return 9;
    }

    @Override
    public Object getItem(int pos) {
        return getFaceName(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        TextView tx = null;
        if (view == null) {
            tx = new TextView(commentView.context);
            view = tx;
        } else {
            tx = (TextView) view;
        }
        // The icon side is a fifteenth of the screen width; for example, a 720 px screen gives 48
        // px.
        itemSize = commentView.screenWidth / 15;
        Drawable image = commentView.loadEmojiDrawable(faceNames[pos]);
        // setCompoundDrawables uses the drawable's existing bounds, so the size has to be set
        // first.
        image.setBounds(0, 0, itemSize, itemSize);
        tx.setCompoundDrawables(image, null, null, null);
        tx.setText(faceTexts[pos]);
        tx.setTextColor(0xffffffff);
        // Three rows fill the grid height less 20 px.
        view.setMinimumHeight((commentView.emojiGrid.getHeight() - 20) / 3);
        tx.setGravity(Gravity.CENTER);
        tx.setPadding(5, 0, 5, 0);
        tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return view;
    }
}
