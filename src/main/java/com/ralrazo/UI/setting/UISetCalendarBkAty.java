/*
 * Activity that shows background images in a grid and lets the user copy a gallery photo into the
 * background folder. The grid's ImageAdapter is given the same list as bkList, so loadBkList
 * refills that list in place and then notifies the adapter. The list holds seven built-in entries
 * marked enabled, then one entry per regular file in the background directory marked not enabled.
 * Tapping an entry opens a dialog of actions handled by BkDeleteClickListener. A photo chosen in
 * the system picker comes back through onActivityResult, is copied into the background directory,
 * applied through the controller, and the list is reloaded.
 */
package com.ralrazo.UI.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.ralrazo.CommData.ArticleInfo;
import com.ralrazo.Control.ImageAdapter;
import com.ralrazo.Control.StringListAdapter;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.torlenor.weather.R;

@SuppressWarnings("deprecation")
public class UISetCalendarBkAty extends UIBaseAty implements View.OnClickListener,AdapterView.OnItemClickListener
{
	private Button backButton;
	private GridView gridView;
	private ImageAdapter adapter;
	/**
	 * Raw list of ArticleInfo entries; the adapter holds this same instance, so it must be changed
	 * in place and never reassigned.
	 */
	private List bkList;
	ConfigHelper configHelper;
	/**
	 * Request code sent with the picker intent in onClick and matched again in onActivityResult.
	 */
	private final static int FROM_LOCALPHOTO = 3;// 本地图片
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setcalendarbk);
		initViews();
		showMessage("SetCalendarBk");
	}

	@Override
	protected void onDestroy()
	{
		releaseAdapter();
		super.onDestroy();
	}

	/**
	 * Created on the first grid tap and reused after that; setItems replaces its rows on every
	 * tap.
	 */
	private StringListAdapter actionAdapter = null;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (parent.getId())
		{
		case R.id.bk_grid:
			if (null == actionAdapter)
			{
				actionAdapter = new StringListAdapter(this);
			}
			// The position indexes bkList directly, which works because the adapter shows this
			// same list.
			ArticleInfo info = (ArticleInfo) bkList.get(position);
			
			List<String> actions = new ArrayList<String>();
			
			actions.add("应用");
			// Built-in entries are enabled and local files are not, so only local files get a
			// second action. For example, tapping position 0 ("bk") gives one row, and tapping
			// position 7 (the first local file) gives two.
			if(!info.isEnabled())
				actions.add("删除");
			
			actionAdapter.setItems(actions);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("操作");
			builder.setAdapter(actionAdapter, new BkDeleteClickListener(this,info)).show();
			break;
		default:
			break;
		}

	}
	
	
	private void initViews()
	{
		backButton = (Button) findViewById(R.id.submintInfobackId);
		
		gridView = (GridView) findViewById(R.id.bk_grid);
		gridView.setGravity(Gravity.CENTER);
		bkList = new ArrayList();
		adapter = new ImageAdapter(this);
		adapter.setItems(bkList);
		gridView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		findViewById(R.id.bk_set_clicker).setOnClickListener(this);
		// controller is inherited from the base activity; it lays out the background view for the
		// current display.
		controller.layoutForDisplay(findViewById(R.id.viewbkId), getWindowManager().getDefaultDisplay());
		configHelper = ConfigHelper.getInstance(this);
	}

	/**
	 * Gives the adapter the current display before rebuilding the list, so sizes are known before
	 * any item is drawn.
	 */
	final void refresh()
	{
		adapter.setDisplay(getWindowManager().getDefaultDisplay());
		loadBkList();
	}

	final void loadBkList()
	{
		// Clearing first means repeated reloads, such as one after each photo import, never
		// duplicate entries.
		bkList.clear();
		// Built-in entries carry a short key as their content, not a file path, and always sit at
		// positions 0 to 6.
		ArticleInfo def1 = new ArticleInfo();
		def1.setEnabled(true);
		def1.setContent("bk");
		bkList.add(def1);
		
	    ArticleInfo def2 = new ArticleInfo();
	    def2.setEnabled(true);
	    def2.setContent("one");
	    bkList.add(def2);
			

	    ArticleInfo def3 = new ArticleInfo();
	    def3.setEnabled(true);
	    def3.setContent("two");
	    bkList.add(def3);
		

	    ArticleInfo def4 = new ArticleInfo();
	    def4.setEnabled(true);
	    def4.setContent("three");
	    bkList.add(def4);
		
	    ArticleInfo def5 = new ArticleInfo();
	    def5.setEnabled(true);
	    def5.setContent("four");
	    bkList.add(def5);
		
	    ArticleInfo def6 = new ArticleInfo();
	    def6.setEnabled(true);
	    def6.setContent("five");
	    bkList.add(def6);
		
	    ArticleInfo def7 = new ArticleInfo();
	    def7.setEnabled(true);
	    def7.setContent("2013");
	    bkList.add(def7);
		
		// When the directory path is null or empty, only the seven built-in entries are shown.
		String path = FileHelp.getCalendarUiBkDir();
		// 加载本机Image
		if (!TextUtils.isEmpty(path))
		{
			loadLocalFiles(path + File.separator);
		}
		adapter.notifyDataSetChanged();
	}

	private void releaseAdapter()
	{
		try
		{
			if (adapter != null)
			{
				adapter.clearCache();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Compares the path case-insensitively with the stored "MainBkPath" key, which reads as
	 * "default" when the key is absent.
	 */
	final boolean isDefaultBk(String path){
		String defpath = configHelper.loadKey("MainBkPath", "default");
		return path.equalsIgnoreCase(defpath);
	}
	private void loadLocalFiles(String path)
	{
		// listFiles returns null when the path is not a readable directory; in that case the list
		// keeps only the built-ins.
		File files[] = new File(path).listFiles();
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++)
		{
			// Subdirectories are skipped, not searched; each file becomes an entry titled with its
			// name and holding its full path.
			if (files[i].isDirectory())
			{
				continue;
			}
			ArticleInfo local = new ArticleInfo();
			local.setEnabled(false);
			local.setTitle(files[i].getName());
			local.setContent(files[i].getPath());
			
			bkList.add(local);
		}
	}

	// 应用背景图
	public boolean applyBk(String url)
	{
		// Loads the image at url as the skin, then lays the view out again so the new background
		// shows. It always returns true.
		controller.loadSkin(url, true);
		controller.layoutForDisplay(findViewById(R.id.viewbkId), getWindowManager().getDefaultDisplay());
		return true;
	}

	// 程序取得回调结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case FROM_LOCALPHOTO:
			try
			{
				Uri selectedImage = data.getData();
				String p = FileHelp.getSDPath();
				String uri = "";
				// A file: URI already carries the path; any other URI is resolved through the
				// MediaStore DATA column.
				if (selectedImage.toString().startsWith("file:"))
				{
					uri = selectedImage.getPath();
				}
				else
				{
					Cursor cursor = null;
					try
					{
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
	
						cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
						// If the query returns no row, uri stays empty and the copy below is
						// skipped.
						if (cursor != null && cursor.moveToFirst())
						{
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							uri = cursor.getString(columnIndex);
						}
						
					}
					finally
					{
						if(cursor != null)
							cursor.close();
					}
				}
				// p is used here only to check that an SD path exists, then it is replaced by the
				// target. For example, uri "/x/DCIM/a.jpg" gives the name "a.jpg", and the target
				// becomes the background dir + "/a.jpg".
				if (!p.equalsIgnoreCase("") && !TextUtils.isEmpty(uri))
				{
					p = FileHelp.getCalendarUiBkDir() + File.separator;
					String url = uri.substring(uri.lastIndexOf("/") + 1);
					p += url;
					// The image is applied and the list reloaded only after a successful copy, so
					// the new file shows as a local entry.
					if(FileHelp.copyFile(uri, p)){
						applyBk(p);
						loadBkList();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The refresh is posted to the grid's queue with a 10 ms delay, so it runs after the
		// window is attached.
		gridView.postDelayed(new BkRefreshRunnable(this), 10);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.submintInfobackId:
			finish();
			break;
		case R.id.bk_set_clicker:
			// The picker opens only when an SD path is found; otherwise a toast is shown.
			if (!TextUtils.isEmpty(FileHelp.getSDPath()))
				startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), FROM_LOCALPHOTO);
			else
				Toast.makeText(UISetCalendarBkAty.this, "未找到SD卡，无法本地选择！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first press of the back key finishes the activity, and the key is still passed on to
		// the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0)
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);// 没有处理的按键，一定要交给系统
	}
}
