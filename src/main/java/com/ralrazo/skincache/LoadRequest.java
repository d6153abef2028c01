package com.ralrazo.skincache;

import java.util.ArrayList;

/**
 * One pending bitmap load, matched by skin id and source, with its waiting callbacks.
 */
class LoadRequest {
	int skinId;
	String source;
	ArrayList callbacks;
	final SkinManager owner;
    
	LoadRequest(SkinManager manager) {
		owner = manager;
	}
}
