/*
 * Plain holder pairing a key string with a raw item list.
 */
package com.ralrazo.UI.detail;

import java.util.List;

public class DetailListConfig {
	public String key;
	public List items;
}
