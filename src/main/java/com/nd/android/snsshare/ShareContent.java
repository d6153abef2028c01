/*
 * Plain holder for what a share sends: text, link, bitmap, image URL and title. Two factory
 * methods build bitmap-based or URL-based content, and a copy constructor duplicates an existing
 * one.
 */
package com.nd.android.snsshare;

import android.graphics.Bitmap;

public class ShareContent {
	public String text = null;
	public String url = null;
	public Bitmap bm = null;
	public String imageUrl;//图片地址	
	public String title;//标题
	public static ShareContent makeContent(String text, String url, Bitmap bm){
		ShareContent content = new ShareContent();
		content.text = text;
		content.url = url;
		content.bm = bm;
		return content;
	}
	public static ShareContent makeContent(String _title, String _text, String _imageUrl, String _url)
	{
		ShareContent content = new ShareContent();
		content.title=_title;
		content.text=_text;
		content.imageUrl=_imageUrl;
		content.url=_url;
		return content;
	}
	/**
	 * Copies all five fields; the Bitmap reference is shared, not duplicated.
	 */
	public ShareContent(ShareContent other) {
		this.text = other.text;
		this.url = other.url;
		this.bm = other.bm;
		this.title=other.title;
		this.imageUrl=other.imageUrl;
	}
	public ShareContent(){
	}
	
	
}
