/*
 * Item.actionKind maps an item's action text onto these four values.
 */
package com.IxleTix.xp.controller;

/** The action of a list row's button. */
public enum ActionKind {
	OPEN, DOWNLOAD, BROWSE, PHONE
}
