package com.ralrazo.scenelib.fragment;

/**
 * Tracks which input the comment field is using: the emoji panel or the soft keyboard.
 */
enum InputMode {
    emoji, keyboard
}
