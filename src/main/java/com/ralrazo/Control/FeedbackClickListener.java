package com.ralrazo.Control;

/**
 * The module holder a dialog reaches its settings through (ModuleController).
 */
public interface FeedbackClickListener extends AdControl {
}
