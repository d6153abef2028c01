/*
 * Account management screen that shows the nickname and routes clicks to LoginManager or to the
 * platform's settings pages. Person info and password management both need a logged-in account.
 * When there is none, they show progress and start a login with their own listener object. The
 * activity registers itself for user-info changes in onCreate and unregisters in onDestroy. On a
 * change it removes the user's cached avatar from the disk and memory caches and saves the new
 * nickname.
 */
package com.ralrazo.UI.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.share.LoginManager;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdSetEnum;
import com.nd.rj.common.login.entity.UserInfo;

import java.util.List;
import com.torlenor.weather.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class UISettingAccountMngAty extends UIBaseAty implements View.OnClickListener,NdMiscCallbackListener.OnUserInfoChangeListener
{
	TextView nickNameText;
	private View logoutView;
	
	LoginManager accountManager;
	
	private void refreshNickName()
	{
		// Called from onResume, so returning from another screen shows the current nickname.
		nickNameText.setText(accountManager.getNickName());
	}
	private void onPersonInfoClick(View view)
	{
		disableTemporarily(view);
		if (!accountManager.isAccountLogin())
		{
			showProgress("正在加载，请稍候...");
			// Uses a different listener object from the password path's login.
			accountManager.loginNoGuest(this, new AccountLoginFinishListener(this));
		}
		else
		{
			openPersonInfo();
		}
	}

	final void openPersonInfo()
	{
		NdCommplatform.getInstance().ndEnterSetting(NdSetEnum.SET_PERSON_INFO, this);
	}
	
	final void openPassManage()
	{
		NdCommplatform.getInstance().ndEnterSetting(NdSetEnum.PASS_MANAGE, this);
	}
	
	private void onPassManageClick(View view)
	{
		disableTemporarily(view);
		if (!accountManager.isAccountLogin())
		{
			showProgress("正在加载，请稍候...");
			accountManager.loginNoGuest(this, new AccountLoginRefreshListener(this));
		}
		else
		{
			openPassManage();
		}
	}

	final void login()
	{
		accountManager.switchAccount(this, new AccountNameListener(this));
	}

	private void confirmSwitch(View view)
	{
		disableTemporarily(view);
		// Switching asks first because it logs out the current account; each button has its own
		// listener.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("切换帐号将会注销当前帐号，是否确认？")
				.setPositiveButton(R.string.yes, new SwitchConfirmListener(this))
				.setNeutralButton(R.string.no, new SwitchCancelListener(this))
				.show();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.family_back:
			finish();
			break;
		case R.id.account_person_info:
			onPersonInfoClick(v);
			break;
		case R.id.account_pass_manage:
			onPassManageClick(v);
			break;
		case R.id.account_switch:
			// Confirmation is asked only when an account is logged in; otherwise switchAccount
			// runs directly.
			if (accountManager.isLoggedIn())
			{
				confirmSwitch(v);
			}
			else
			{
				login();
			}
			break;
		case R.id.account_logout:
			// Logs out, shows a toast and closes the screen in that order.
			accountManager.logout(this);
			Toast.makeText(this, "注销成功", Toast.LENGTH_SHORT).show();
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_account_mng);
		nickNameText = (TextView)findViewById(R.id.account_nickname);
		findViewById(R.id.family_back).setOnClickListener(this);
		findViewById(R.id.account_person_info).setOnClickListener(this);
		findViewById(R.id.account_pass_manage).setOnClickListener(this);
		findViewById(R.id.account_switch).setOnClickListener(this);
		logoutView = findViewById(R.id.account_logout);
		logoutView.setOnClickListener(this);
		accountManager = LoginManager.getInstance(this);
		// Registered here and set to null in onDestroy, so the platform stops calling back into a
		// destroyed activity.
		NdCommplatform.getInstance().setOnUserInfoChangeListener(this);
		adjustViewLayout(R.id.viewbkId);
		showMessage("SettingAccountMng");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		NdCommplatform.getInstance().setOnUserInfoChangeListener(null);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		refreshNickName();
	}

	@Override
	public void onUserInfoChanged(int type)
	{
    	switch (type)
		{
		// Types 1, 2 and 3 are handled the same way; every other type is ignored.
		case 1:
		case 2:
		case 3:
			if (accountManager != null)
			{
				String nick = NdCommplatform.getInstance().getLoginNickName();
				UserInfo user = accountManager.getCurrentUser();
				if (user != null)
				{
					// 清除该用户图片的缓存
					DiskCacheUtils.removeFromCache(
							"http://user.example/UserList.ashx?act=1016&uin=" + user.getUapUid() + "&size=middle",
							ImageLoader.getInstance().getDiskCache());
					List<String> list = MemoryCacheUtils.findCacheKeysForImageUri("http://user.example/UserList.ashx?act=1016&uin="
							+ user.getUapUid() + "&size=middle", ImageLoader.getInstance().getMemoryCache());
					for (String key : list)
					{
						ImageLoader.getInstance().getMemoryCache().remove(key);
					}
					
					// Both the user name and the nickname take the platform's nickname before the
					// user is saved.
					user.setUserName(nick);
					user.setUserNickName(nick);
					accountManager.saveUserInfo(this,user);
					if (nickNameText != null)
					{
						nickNameText.setText(nick);
					}
				}
			}
			break;
		default:
			break;
		}		
	}
}
