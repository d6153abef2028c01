package com.ralrazo.scenelib.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralrazo.scenelib.cache.EmojiManager;
import com.torlenor.weather.R;

/**
 * Pager of 4 emoji grid pages with 7 columns each; it also handles taps in every grid.
 */
class CommentEmojiPagerAdapter extends PagerAdapter
	implements android.widget.AdapterView.OnItemClickListener
{
	final SceneCommentFragment fragment;

	CommentEmojiPagerAdapter(SceneCommentFragment scenecommentfragment)
	{
		super();
		fragment = scenecommentfragment;
	}

	public void destroyItem(ViewGroup viewgroup, int i, Object obj)
	{
		viewgroup.removeView((View) obj);
	}

	public int getCount()
	{
		return 4;
	}

	public Object instantiateItem(ViewGroup viewgroup, int i)
	{
		GridView gridview;
		ViewGroup.LayoutParams layoutparams;
		String as[];
		gridview = new GridView(fragment.context);
		layoutparams = new ViewGroup.LayoutParams(-1, -1);
		gridview.setNumColumns(7);
		as = null;
		// Each page index loads its own string array of emoji names.
		switch(i)
		{
		case 0: // '\0'
			as = fragment.getResources().getStringArray(R.array.emoji_img_resource_page_1);
			break;
		case 1: // '\001'
			as = fragment.getResources().getStringArray(R.array.emoji_img_resource_page_2);
			break;
		case 2: // '\002'
			as = fragment.getResources().getStringArray(R.array.emoji_img_resource_page_3);
			break;
		case 3: // '\003'
			as = fragment.getResources().getStringArray(R.array.emoji_img_resource_page_4);
			break;
		}
		gridview.setAdapter(new CommentEmojiGridAdapter(fragment, as));
		gridview.setOnItemClickListener(this);
		viewgroup.addView(gridview, layoutparams);
		return gridview;
	}

	/**
	 * Pages are the GridView objects themselves, so an identity check is enough.
	 */
	public boolean isViewFromObject(View view, Object obj)
	{
		boolean flag = true;
		if(view != obj)
			flag = false;
		return flag;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// A null text means the delete cell was tapped.
		String s = ((CommentEmojiGridAdapter)((GridView)adapterview).getAdapter()).getEmojiText(i);
		if(s != null)
		{
			EmojiManager.getInstance(fragment.context).insertEmoji(fragment.inputField, s, fragment.context);
		} else
		{
			int j = fragment.inputField.getSelectionStart();
			// Deletes the one character before the cursor; does nothing at position 0.
			if(j > 0)
			{
				fragment.inputField.setText(fragment.inputField.getText().delete(j - 1, j));
				fragment.inputField.setSelection(j - 1);
			}
		}
		// In compact mode every tap, including delete, sends the comment.
		if (fragment.compact)
			fragment.sendComment();
	}
}
