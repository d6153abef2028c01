/*
 * Base activity that shares a view together with text through ShareHelper. startShare stores the
 * type and text, then share sends the view returned by getShareView.
 */
package com.ralrazo.UI.detail;

import android.view.View;
import android.widget.Toast;

import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.share.ShareHelper;
import com.torlenor.weather.R;

/**
 * 带分享功能的父类 Activity
 */
public class ShareSuperAty extends UIBaseAty{
	
	private String shareContent="";//share content
	private int shareType=0;//share type.
	
	/**
	 * 执行分享
	 */
	private void share(){
		// An Exception is only logged, while an OutOfMemoryError shows a toast and requests
		// garbage collection, so neither propagates out of share.
		try {
			ShareHelper.getInstance(this).shareViewText(getShareView(),shareContent);
			
            
        } catch(Exception e){
        	e.printStackTrace();
        }catch(OutOfMemoryError e){
			Toast.makeText(this, "系统内存不足，请退出软件后重试！",Toast.LENGTH_LONG).show();
			System.gc();
		}     
	}
	
	/**
	 * Subclasses can override this to share a view other than the one with id root.
	 */
	public View getShareView(){
		return findViewById(R.id.root);
	}
	
	/**
	 * 开始分享，分享的是 getShareView() 返回的视图
	 * @param shareContentView 未使用
	 * @param shareContentText 与分享视图同时提交的文字部分
	 * @param shareType 保存的分享类型
	 */
	public void startShare(View shareContentView,String shareContentText, int shareType){
		this.shareType=shareType;
		this.shareContent=shareContentText;
		share();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
