/*
 * Handles the reply to a game detail request for a GameDetail activity: it hides the loading
 * indicator and decides whether to refresh the cached and shown detail or to close the page.
 */
package com.nd.commplatform.promot_obf;

import android.widget.Toast;

import com.nd.commplatform.activity.GameDetail;

@SuppressWarnings("unchecked")
public final class GameDetailListener implements ResponseListener<AppDetail>
{
	final GameDetail detail;

	public GameDetailListener(GameDetail detail)
	{
		this.detail = detail;
	}

	private void finishIfGameMissing()
	{
		if (GameDetail.getDetail(detail) == null)
		{
			// 没有可展示的详情数据时提示并退出页面
			Toast.makeText(detail, StringIds2.detailUnavailable, Toast.LENGTH_SHORT).show();
			detail.finish();
		}
	}

	public void handleResult(BaseRequest req, int status, AppDetail rsp)
	{

		detail.hideLoading();
		// Only status 0 counts as success. On success getLastModified must be non-null, because
		// equals is called on it.
		if (status == 0)
		{
			String lastModified = rsp.getLastModified();
			// 新版本有更新内容时更新缓存和展现的页面内容，无更新时沿用缓存展示
			if (!lastModified.equals(GameDetail.getSessionKey(detail)))
			{
				// 更新sessionKey
				GameDetail.setSessionKey(detail, lastModified);
				// Saves the new key with the raw JSON under the app id before the page is updated.
				GameDatabaseManager.saveGameDetail(new GameDetail2(GameDetail.getAppId(detail),
						GameDetail.getSessionKey(detail), rsp.getJson().toString()));
				GameDetail.applyDetail(detail, rsp);
				GameDetail.setDetail(detail, rsp);

			}
			else
			{
				// With an unchanged key, or after a failed request, the page closes only if no
				// detail was loaded earlier.
				finishIfGameMissing();
			}
		}
		else
		{
			finishIfGameMissing();
		}
	}

	@Override
	public void onResponse(BaseRequest req, int status, AppDetail rsp)
	{
		handleResult(req, status, rsp);
	}

}
