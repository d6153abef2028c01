/*
 * Two input modes for the comment box: emoji panel or soft keyboard.
 */
package com.ralrazo.scenelib.fragment;

enum CommentInputMode
{
	emoji, keyboard;
}
