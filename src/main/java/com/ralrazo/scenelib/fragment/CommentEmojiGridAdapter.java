package com.ralrazo.scenelib.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.torlenor.weather.R;

/**
 * Grid of one emoji page, plus a delete key fixed at position 6.
 */
class CommentEmojiGridAdapter extends BaseAdapter
{
	private String emojiNames[];
	final SceneCommentFragment fragment;

	CommentEmojiGridAdapter(SceneCommentFragment scenecommentfragment, String as[])
	{
		super();
		fragment = scenecommentfragment;
		emojiNames = as;
	}

	public int getCount()
	{
		// One extra cell for the delete key, so 20 names give 21 cells.
		return 1 + emojiNames.length;
	}

	// Position 6 is the delete key; later positions shift back by one
	public String getEmojiText(int i)
	{
		String s = null;
		if(i != 6)
		{
			int j = i;
			if(i > 6)
				j = i - 1;
			// Example: position 8 maps to emojiNames[7]. Position 6 returns null, which marks the
			// delete key.
			s = emojiNames[j];
		}
		return s;
	}

	public Object getItem(int i)
	{
		return getEmojiText(i);
	}

	public long getItemId(int i)
	{
		return (long)i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		Object obj = view;
		if(view == null)
			obj = new ImageView(fragment.context);
		((View) (obj)).setMinimumHeight((fragment.emojiPager.getHeight() - 10) / 3);
		((ImageView) (obj)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		if(i == 6)
			((ImageView) (obj)).setImageResource(R.drawable.scene_btn_delete);
		else
		{
			int j = i;
			if(i > 6)
				j = i - 1;
			((ImageView) (obj)).setImageDrawable(fragment.createEmojiDrawable(emojiNames[j]) );
		}
		return ((View) (obj));
	}
}
