/*
 * Runnable that fetches server configuration for the welcome activity through a new
 * ServerConfigFetcher, on whatever thread runs it.
 */
package com.ralrazo.UI;

/**
 * 启用时服务器检查
 */
class WelcomeLaunchTask implements Runnable {

	/**
	 * We hold onto the original instance.
	 */
	final UIWelcome activity;

	WelcomeLaunchTask( final UIWelcome activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ServerConfigFetcher clf = new ServerConfigFetcher( this.activity );
		clf.fetchServerConfig();
		
	}
}
