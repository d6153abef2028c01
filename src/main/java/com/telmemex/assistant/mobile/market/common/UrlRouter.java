/*
 * Turns a server-supplied URL into an on-device action. openUrl reads the action code, falling
 * back to the sub-action code, and handles the detail, category, download and topic codes itself.
 * Every other code goes to dispatchAction, which opens a rebuilt URL with ACTION_VIEW, opens a
 * store page, or falls back to the in-app WebViewActivity.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.config.ServerActionParser;
import com.telmemex.assistant.mobile.market.detail.DetailActivity;
import com.telmemex.assistant.mobile.market.main.MainActivity;
import com.telmemex.assistant.mobile.market.soft.CategoryActivity;
import com.telmemex.assistant.mobile.market.soft.TopicActivity;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.web.WebViewActivity;

/**
 * URL路由器<br/>
 * 
 * <pre>
 * 1. 根据路由URL解析不同的内容，进行跳转<br/>
 * 1.1 下载应用的请求调用AppButtonHelper.startDownloadFromUrl(Context, String, boolean)完成<br/>
 * 1.2 详情/分类/专题等页面跳转打开对应的Activity<br/>
 * 1.3 其他系统功能，处理参数后以ACTION_VIEW方式打开<br/>
 * 2. 特殊情况，若是相关内容无法识别，则以内置浏览器页面打开该URL<br/>
 * </pre>
 * 
 * 
 */
public class UrlRouter {

	private Context context;

	private String tag = UrlRouter.class.getSimpleName();

	public UrlRouter(Context context) {
		this.context = context;
	}

	/**
	 * 根据SACT的内容分派具体的事情
	 */
	private void dispatchAction(RequestBuilder lrb) {

		// This switches on the sub-action even when openUrl routed by the action code, so a URL
		// with an unhandled action needs a matching sub-action to avoid the browser fallback.
		switch (ServerActionParser.getSubAction(lrb)) {

		case 8: {// 处理参数后以ACTION_VIEW打开

			prepareParams(lrb);

			// The URI is built after prepareParams has run, so it reflects the parameter changes.
			Uri uri = Uri.parse(lrb.build());

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK is needed because context may not be an Activity, and starting an activity
			// from such a context fails without it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(intent);

			break;
		}
		case 14: {// 跳转Google Play详情页
			
		    boolean issue = AppInstallHelper.isPackageInstalled(context, "com.android.vending");
		    String identifier = lrb.getParam("identifier");
		    // Without an identifier, or with the store app absent, nothing is opened and no
		    // fallback is tried.
		    if(!TextUtils.isEmpty(identifier) && issue){
		    
		    	Intent intentUP = new Intent(Intent.ACTION_VIEW);
		    	intentUP.setData(Uri.parse("market://details?id=" + identifier));
		    	intentUP.setPackage("com.android.vending");
			
		    	context.startActivity(intentUP);
		    }
		
		    break;
		}
		case -1:// 无法识别的SACT，记录后继续按默认方式打开
			// No break: after logging, control falls through to the browser branch.
			LogUtil2.error(tag, "\u93c3\u72b3\u7876\u7459\uff46\u703dSACT\u951b\u5bc0rl:" + lrb.toString());
		default: {// 内置浏览器页面打开
			Intent startBrowser = new Intent(context, WebViewActivity.class);
			startBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startBrowser.putExtra("URL", lrb.toString());
			context.startActivity(startBrowser);
		}
		}
	}

	/**
	 * 主要是处理参数withParams
	 */
	private RequestBuilder prepareParams(RequestBuilder lrb) {

		// Example: withParams=1 adds the common parameters and keeps act and sact. withParams=0,
		// or no withParams at all, strips withParams, act, sact and the common parameters.
		if (lrb.hasParam("withParams")
				&& !lrb.getParam("withParams").equals("0")) {
			ApiUrls.addCommonParams(lrb);
		} else {
			lrb.removeParam("withParams");
			lrb.removeParam("act");
			lrb.removeParam("sact");
			ApiUrls.removeCommonParams(lrb);
		}
		
		return lrb;
	}

	/**
	 * 打开url
	 * 
	 * 
	 * @param urlString
	 *            url
	 * @param groupId
	 *            分组ID，如果存在，用于在MainActivity中打开页面
	 */
	public void openUrl(String urlString, int groupId) {
		// A null or empty URL is ignored with no feedback.
		if (!TextUtils.isEmpty(urlString)) {	
			RequestBuilder lrb = new RequestBuilder(urlString);

			int state = ServerActionParser.getAction(lrb);// 拿到动作，若拿不到，则拿sact
			if(state == -1){
				state = ServerActionParser.getSubAction(lrb);
			}

			switch (state) {
			// 软件详情页
			case 226: {
				
				Intent i = new Intent(context, DetailActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("URL", lrb.toString());
				context.startActivity(i);
				break;
			}
			// 分类详情页
			case 214: {
				
				Intent i = new Intent(context, CategoryActivity.class);
				i.putExtra("URL", lrb.toString());
				// Inside MainActivity with a group ID of 0 or more, the page opens in that group
				// via openPage. Otherwise it starts as a new task.
				if(context instanceof MainActivity && groupId > -1){
					i.putExtra("GROUPID", groupId);
					((MainActivity)context).openPage(groupId, R.string.market_soft_topic_app, i);
				}else{
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}				
				
				break;
			}
			case 207: {
				
				// 下载软件应用
				AppButtonHelper.startDownloadFromUrl(context, lrb.toString(),
						true);
				break;
			}
			// 专题详情页
			case 228: {
				
				Intent i = new Intent(context, TopicActivity.class);
				i.putExtra("URL", lrb.toString());
				// Same group rule as the category branch; a groupId of -1 always takes the
				// new-task path.
				if(context instanceof MainActivity && groupId > -1){
					i.putExtra("GROUPID", groupId);
					((MainActivity)context).openPage(groupId, R.string.market_soft_topic_app, i);
				}else{
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
				break;
			}
			default:
				dispatchAction(lrb);

			}
		}
	}

}
