/*
 * Grid adapter that shows emoji cells for SceneCommentFragment. Each cell is a white, centred
 * TextView with the emoji drawable on its left and its label as text. Names and labels come from
 * two parallel string arrays. Cell sizes are recomputed on every getView from the fragment's
 * screen width and grid height.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.R;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class EmojiAdapter extends BaseAdapter {
	private final String[] emojiLabels;
	private final String[] emojiNames;
	private int emojiSize;
	final SceneCommentFragment fragment;

	public EmojiAdapter(SceneCommentFragment fragment) {
		this.fragment = fragment;
		this.emojiNames = fragment.getResources()
				.getStringArray(R.array.emoji);
		this.emojiLabels = fragment.getResources()
				.getStringArray(R.array.emoji_label);
	}

	public String getEmojiName(int position) {
		return this.emojiNames[position];
	}

	public String getEmojiLabel(int position) {
		return this.emojiLabels[position];
	}

	/**
	 * Always reports nine cells, so both resource arrays must hold at least nine entries or
	 * getView fails on the index.
	 */
	@Override
	public int getCount() {
		return 9;
	}

	@Override
	public Object getItem(int position) {
		return getEmojiName(position);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		TextView textView;
		if (view == null) {
			textView = new TextView(this.fragment.context);
			view = textView;
		} else
			textView = (TextView) view;

		// The icon side is a fifteenth of the screen width in pixels; for example, 1080 / 15 = 72.
		emojiSize = fragment.screenWidth / 15;
		String emojiName = emojiNames[position];
		Drawable iconDrawable = fragment.createEmojiDrawable(emojiName);
		iconDrawable.setBounds(0, 0, emojiSize, emojiSize);
		textView.setCompoundDrawables(iconDrawable, null, null, null);
		textView.setText(emojiLabels[position]);
		textView.setTextColor(Color.WHITE);

		// Three rows share the grid height less 20 px; a 620 px grid gives (620 - 20) / 3 = 200 px
		// per cell.
		int height = (fragment.emojiGrid.getHeight()-20)/3;
		view.setMinimumHeight(height);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(5, 0, 5, 0);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		
		return view;
	}
}
