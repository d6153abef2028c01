/*
 * Handles taps in an EmojiAdapter list: the chosen emoji goes into the comment field through
 * EmojiManager and its label is inserted at the returned position, unless the text would reach 200
 * characters. In compact mode every tap that passes the length check, with or without an emoji,
 * then sends the comment.
 */
package com.ralrazo.scenelib.fragment;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralrazo.scenelib.cache.EmojiManager;

class SuggestionClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final SceneCommentFragment fragment;

	SuggestionClickListener(SceneCommentFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		int maxLength = 200;
		EmojiAdapter emojiAdapter = (EmojiAdapter)parent.getAdapter();
		String emojiName = emojiAdapter.getEmojiName(position);
		Editable editable = fragment.inputField.getText();
		if(emojiName != null)
		{
			int insertPos = EmojiManager.getInstance(fragment.context).insertEmoji(fragment.inputField, emojiName, fragment.context);
			// A returned position of 0 or less skips adding the label.
			if(insertPos > 0)
			{
				String label = emojiAdapter.getEmojiLabel(position);
				Editable newText = Editable.Factory.getInstance().newEditable(editable).insert(insertPos, label);
				// The limit trips at 200, not above it; the saved text is restored, a long toast
				// is shown and nothing is sent.
				if(newText.length() >= maxLength)
				{
					Toast.makeText(fragment.context, "\u8BC4\u8BBA\u4E0D\u5141\u8BB8\u8D85\u8FC7200\u4E2A\u5B57!", Toast.LENGTH_LONG).show();
					fragment.inputField.setText(editable);
					return;
				}
				fragment.inputField.setText(newText);
				// Puts the cursor just after the label: insertPos 3 with a 4-character label gives
				// 7.
				fragment.inputField.setSelection(insertPos + label.length());
			}
		}
		if (fragment.compact)
			fragment.sendComment();
	}
}
