package com.IxleTix.xp.view;

/**
 * Holds no state yet; it is referenced as a field only.
 */
public class ListState {
}
