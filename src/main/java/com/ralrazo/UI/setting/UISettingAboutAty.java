/*
 * About screen that shows the version and description and offers an update check, external links
 * and a backup of preferences. checkUpdate needs a network connection before it starts
 * AboutUpdateTask. onCreateDialog builds an indeterminate progress dialog for id 0. backupData
 * deletes the backup folder, then uses copyDirectory to mirror the app's shared_prefs directory
 * into it, recursing into subfolders.
 */
package com.ralrazo.UI.setting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.SysHelpFun;

import java.io.File;
import com.torlenor.weather.R;

/**
 * 关于页面
 */
public class UISettingAboutAty extends UIBaseAty implements View.OnClickListener
{
	private Button backButton;
	private Button updateButton;
	private TextView versionText;
	private TextView siteText;
	private TextView weiboText;
	private TextView groupText;
	private TextView descText;
	/**
	 * Its background is set to the logo in onCreate; finish clears that drawable's callback.
	 */
	private View bgView;

	private void checkUpdate()
	{
		// With no network it shows the dialog and returns without starting the task.
		if (!HttpToolKit.isNetworkAvailable(UISettingAboutAty.this.getBaseContext()))
		{
			AppUiHelper.showNoNetworkDialog(UISettingAboutAty.this);
			return;
		}
		new AboutUpdateTask(UISettingAboutAty.this).execute();
	}

	/**
	 * 备份数据
	 */
	public static void backupData(Context context)
	{
		try
		{
			// shared_prefs is found as a sibling of the cache directory, inside the app's data
			// directory.
			File cacheFile = context.getCacheDir();
			File sharefile = new File(cacheFile.getParentFile(), "shared_prefs");
			// The target is a fixed folder at the root of external storage. Deleting it first
			// leaves only the current preference files in the backup.
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "91Calendar_Data" + File.separator;
			File toFile = new File(path);
			if (toFile != null && toFile.exists())
			{
				FileHelp.delFolder(path);
			}
			copyDirectory(sharefile.getAbsolutePath(), path);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 复制文件夹
	public static void copyDirectory(String sourceDir, String targetDir)
	{
		// 新建目标目录
		(new File(targetDir)).mkdirs();
		// 获取源文件夹当前下的文件或目录
		File[] file = (new File(sourceDir)).listFiles();
		// Files are copied under the same name, and directories recurse with names joined to both
		// paths, so sourceDir/a/b.xml becomes targetDir/a/b.xml.
		for (int i = 0; i < file.length; i++)
		{
			if (file[i].isFile())
			{
				FileHelp.copyFile(file[i], (new File(targetDir).getAbsolutePath() + File.separator + file[i].getName()));
			}
			if (file[i].isDirectory())
			{
				// 准备复制的源文件夹
				String dir1 = sourceDir + File.separator + file[i].getName();
				// 准备复制的目标文件夹
				String dir2 = targetDir + File.separator + file[i].getName();
				copyDirectory(dir1, dir2);
			}
		}
	}

	@Override
	public void finish()
	{
		try
		{
			// Clearing the callback removes the drawable's link back to this view. A failure here,
			// such as a null background, is ignored so that finish still runs.
			bgView.getBackground().setCallback(null);
		}
		catch (Exception e)
		{
		}
		super.finish();
	}
	@Override
	public void onClick(View v)
	{
		// Any exception from a click is logged instead of thrown, for example
		// ActivityNotFoundException when nothing handles the VIEW intent.
		try
		{
			switch (v.getId())
			{
			case R.id.setting_about_back:
				finish();
				break;
			case R.id.updateId:
				checkUpdate();
				break;
			case R.id.about_site:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://site.example"));
				startActivity(intent);
				break;
			case R.id.about_weibo:
				Intent intentWeibo = new Intent(Intent.ACTION_VIEW);
				intentWeibo.setData(Uri.parse("http://e.weibo.com/examplecalendar"));
				startActivity(intentWeibo);
				break;
			case R.id.about_backup:
				backupData(this);
				break;
			default:
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_about);

		backButton = (Button) findViewById(R.id.setting_about_back);
		backButton.setOnClickListener(this);
		bgView = findViewById(R.id.about_bg);
		bgView.setBackgroundResource(R.drawable.logo);

		versionText = (TextView) findViewById(R.id.verTextid);
		siteText = (TextView) findViewById(R.id.about_site);
		descText = (TextView) findViewById(R.id.about_desc);
		updateButton = (Button) findViewById(R.id.updateId);
		weiboText = (TextView) findViewById(R.id.about_weibo);
		groupText = (TextView) findViewById(R.id.about_group);
		versionText.setText(SysHelpFun.getAppVersionName(getApplicationContext()));
		descText.setText(R.string.about);
		descText.setMovementMethod(ScrollingMovementMethod.getInstance());
		// The site text is emptied but keeps its click listener.
		siteText.setText("");
		weiboText.setText(Html.fromHtml("新浪微博：<font color='#feb500'><u>http://e.weibo.com/examplecalendar</u></font>"));
		groupText.setText("官方交流群：123456789");

		updateButton = (Button) findViewById(R.id.updateId);
		updateButton.setOnClickListener(this);
		siteText.setOnClickListener(this);
		weiboText.setOnClickListener(this);
		findViewById(R.id.about_backup).setOnClickListener(this);

		controller.layoutForDisplay(findViewById(R.id.viewbkId), getWindowManager().getDefaultDisplay());
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog result = null;
		switch (id)
		{
		// Only id 0 is handled; any other id returns null.
		case 0:
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("在检测版本，请耐心等待");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			result = dialog;
			break;
		}
		return result;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first press of the back key finishes the activity, and the key is still passed to
		// the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0)
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);// 没有处理的按键，一定要交给系统
	}
}
