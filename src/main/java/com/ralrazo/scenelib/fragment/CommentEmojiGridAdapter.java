/*
 * Supplies one page of the emoji grid: each cell is an ImageView showing an emoji drawable made by
 * the fragment, plus one extra cell at position 6 showing the delete button. getEmojiText and
 * getView share the same position-to-name mapping, so a tapped cell and its image always stay in
 * step.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.torlenor.weather.R;

class CommentEmojiGridAdapter extends BaseAdapter
{
	private String emojiNames[];
	final SceneCommentFragment fragment;

	CommentEmojiGridAdapter(SceneCommentFragment fragment, String names[])
	{
		super();
		this.fragment = fragment;
		emojiNames = names;
	}

	public int getCount()
	{
		// One slot more than the names, for the delete key; 20 names give 21 cells.
		return 1 + emojiNames.length;
	}

	// Position 6 is the delete key; later positions shift back by one
	public String getEmojiText(int position)
	{
		String text = null;
		if(position != 6)
		{
			int index = position;
			if(position > 6)
				index = position - 1;
			// Example: position 5 reads emojiNames[5], position 7 reads emojiNames[6]; position 6
			// returns null, which the click handler treats as delete.
			text = emojiNames[index];
		}
		return text;
	}

	public Object getItem(int position)
	{
		return getEmojiText(position);
	}

	public long getItemId(int position)
	{
		return (long)position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		// A recycled view is reused as is and only a null view gets a new ImageView; each cell
		// then gets a minimum height of the pager height less 10, divided by 3, so a 310-pixel
		// pager gives 100.
		Object cell = view;
		if(view == null)
			cell = new ImageView(fragment.context);
		((View) (cell)).setMinimumHeight((fragment.emojiPager.getHeight() - 10) / 3);
		((ImageView) (cell)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		if(position == 6)
			((ImageView) (cell)).setImageResource(R.drawable.scene_btn_delete);
		else
		{
			int index = position;
			if(position > 6)
				index = position - 1;
			((ImageView) (cell)).setImageDrawable(fragment.createEmojiDrawable(emojiNames[index]) );
		}
		return ((View) (cell));
	}
}
