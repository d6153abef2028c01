/*
 * Builds four pages of seven-column emoji grids for a ViewPager, each filled from its own string
 * array resource, and handles taps in every grid itself. A tap on an emoji inserts it into the
 * fragment's input field through EmojiManager; a tap on the delete cell removes the character
 * before the cursor.
 */
package com.ralrazo.scenelib.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralrazo.scenelib.cache.EmojiManager;
import com.torlenor.weather.R;

class CommentEmojiPagerAdapter extends PagerAdapter
	implements android.widget.AdapterView.OnItemClickListener
{
	final SceneCommentFragment fragment;

	CommentEmojiPagerAdapter(SceneCommentFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	/**
	 * Removes the grid that instantiateItem added, since the object it returned is the view
	 * itself.
	 */
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	public int getCount()
	{
		return 4;
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		GridView gridView;
		ViewGroup.LayoutParams layoutParams;
		String emojiNames[];
		gridView = new GridView(fragment.context);
		layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// With seven columns the delete key, cell 6, ends the first row.
		gridView.setNumColumns(7);
		emojiNames = null;
		// getCount keeps position in 0 to 3, so each page gets a name array before its grid
		// adapter is built.
		switch(position)
		{
		case 0: // '\0'
			emojiNames = fragment.getResources().getStringArray(R.array.emoji_img_resource_page_1);
			break;
		case 1: // '\001'
			emojiNames = fragment.getResources().getStringArray(R.array.emoji_img_resource_page_2);
			break;
		case 2: // '\002'
			emojiNames = fragment.getResources().getStringArray(R.array.emoji_img_resource_page_3);
			break;
		case 3: // '\003'
			emojiNames = fragment.getResources().getStringArray(R.array.emoji_img_resource_page_4);
			break;
		}
		gridView.setAdapter(new CommentEmojiGridAdapter(fragment, emojiNames));
		gridView.setOnItemClickListener(this);
		container.addView(gridView, layoutParams);
		return gridView;
	}

	public boolean isViewFromObject(View view, Object object)
	{
		// Matches by identity because instantiateItem returns the grid itself as the page key.
		boolean flag = true;
		if(view != object)
			flag = false;
		return flag;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The parent is one of the grids built here, so its adapter is a CommentEmojiGridAdapter;
		// a null text marks the delete cell.
		String emojiText = ((CommentEmojiGridAdapter)((GridView)parent).getAdapter()).getEmojiText(position);
		if(emojiText != null)
		{
			EmojiManager.getInstance(fragment.context).insertEmoji(fragment.inputField, emojiText, fragment.context);
		} else
		{
			// Deletes one character before the selection start: with the cursor at 5, the
			// character at index 4 goes and the cursor moves to 4; at 0 nothing happens.
			int cursor = fragment.inputField.getSelectionStart();
			if(cursor > 0)
			{
				fragment.inputField.setText(fragment.inputField.getText().delete(cursor - 1, cursor));
				fragment.inputField.setSelection(cursor - 1);
			}
		}
	}
}
