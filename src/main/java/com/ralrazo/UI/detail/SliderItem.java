/*
 * Slider member with two image/link pairs. getImageUrl and getLinkUrl return the second pair when
 * the first image is empty, the first pair when the second image is empty, and null when both
 * images are set.
 */
package com.ralrazo.UI.detail;

public class SliderItem {
	public String gender;
    public String imageUrl;
    public String linkUrl;
    public String imageUrl2;
    public String linkUrl2;
    public String getImageUrl(){
    	if(imageUrl.equals("")){
    		return imageUrl2;
    	}
    	else if(imageUrl2.equals("")){
    		return imageUrl;
    	}
    	else{
    		return null;
    	}
    }
    public String getLinkUrl(){
    	if(imageUrl.equals("")){
    		return linkUrl2;
    	}
    	else if(imageUrl2.equals("")){
    		return linkUrl;
    	}
    	else{
    		return null;
    	}
    }
}
