/*
 * Manages a launcher shortcut to the scene camera screen and supplies small view and drawable
 * builders. addShortcut first calls hasShortcut and broadcasts an install request only when no
 * matching favorite is found. hasShortcut resolves the home app with getDefaultLauncher.
 * countFavorites then queries the favorites table of each content provider that
 * getProviderAuthorities matched by permission. The view helpers share no state with the shortcut
 * code.
 */
package com.ralrazo.scenelib.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.UI.UIShortCutWelcome;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.nd.calendar.common.TelephoneUtil;

import java.util.ArrayList;
import java.util.List;
import com.torlenor.weather.R;

/**
 * 创建桌面快捷方式
 */

public class ShortcutHelper {
	
	/**
	 * This permission is tried first when looking for launcher providers. hasShortcut falls back
	 * to a permission named after the launcher package.
	 */
	public static String LAUNCHER_READ_PERMISSION = "com.android.launcher.permission.READ_SETTINGS";
	/**
	 * Device model names checked after a shortcut broadcast. On a match, an extra "created" toast
	 * is shown.
	 */
	public static String[] TROUBLE_MODELS = new String[] {"Nexus 5","Lenovo S960","HTC 802t","M351","M045"};
	
	/**
	 * Returns 1 if any matching provider holds a favorite with this title whose iconPackage is
	 * this app, and 0 otherwise, so the result is a flag, not a count. A provider that throws is
	 * skipped after its error is printed.
	 */
	public static int countFavorites(Context c, String favoriteName, String permission) {
        // Load and match the titles of all bookmarks
        ContentResolver resolver = c.getContentResolver();
        List authorities = getProviderAuthorities(c,permission);
        // No provider uses the permission, so the shortcut is reported as absent.
        if(authorities==null)
        	return 0;
        int state = 0;
        for (int ai = 0; ai < authorities.size(); ai++) {
            String authority = (String) authorities.get(ai);
            Cursor cursor=null;
            try {
            	// Queries each authority separately, binding the title and this app's package as
            	// selection arguments.
            	cursor = resolver.query(Uri.parse("content://" + authority + "/favorites?notify=true"), new String[] { "title", "iconResource","iconPackage" }, "title=? AND iconPackage=?", new String[]{favoriteName,c.getPackageName()}, null);
                if (cursor != null) {
                    if (cursor != null && cursor.getCount() > 0) {
                    	state = 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }  finally {
                // Closing in finally releases the cursor even when the query or getCount throws.
                if (cursor != null)
                    cursor.close();
            }
        }
        return state;
    }
	
	
	/**
	 * Draws the bitmap through the given Paint onto a new ARGB_8888 bitmap of the drawable's
	 * intrinsic size. The argument must be a BitmapDrawable, or the cast throws
	 * ClassCastException.
	 */
	public static Drawable drawWithPaint(Drawable drawable,Paint paint){
		BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
		Bitmap bitmap = bitmapDrawable.getBitmap();

		Bitmap copy = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
		drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(copy);
		
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return new BitmapDrawable(copy);
	}
	
	/**
	 * The pressed-and-enabled state uses a copy drawn with a colored paint. All other states use
	 * the original drawable.
	 */
	public static StateListDrawable createPressedSelector(Context context, Drawable resource){
		
		StateListDrawable bg = new StateListDrawable();
		Paint paint = new Paint();
		paint.setColor(0x50555555);
		Drawable pressed = drawWithPaint(resource, paint);
		
		
		// States go most specific first because StateListDrawable picks the first matching entry.
		// The empty state set added last acts as the fallback.
		bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);  
		bg.addState(new int[]{android.R.attr.state_enabled}, resource);  
		bg.addState(new int[]{}, resource);
		
		return bg;
	}
	/**
	 * Builds a centered row holding a small spinner (scene_progress_rotate) and a loading text,
	 * wrapped in a padded outer layout.
	 */
	public static View createLoadingView(Context c) {

		LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout ll = new LinearLayout(c);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ProgressBar progressBar = new ProgressBar(c, null,
				android.R.attr.progressBarStyleSmall);

		Drawable loaddrawable = c.getResources().getDrawable(R.drawable.scene_progress_rotate);

		progressBar.setIndeterminateDrawable(loaddrawable);

		progressBar.setPadding(0, 0, 15, 0);
		ll.addView(progressBar, ll1);
		//"正在加载..."文字信息
		TextView loadingText = new TextView(c);
		loadingText.setText("正在加载...");
		loadingText.setGravity(Gravity.CENTER_VERTICAL);
		ll.addView(loadingText, llParams);
		ll.setGravity(Gravity.CENTER);
		LinearLayout loadingView = new LinearLayout(c);
		loadingView.addView(ll, ll1);
		loadingView.setPadding(20, 20, 20, 20);
		loadingView.setGravity(Gravity.CENTER);
		return loadingView;
	}
	public static View createTitledView(Context context, String title) {
		return createTitledViewWithFlag(context, title, true);
	}
	/**
	 * Inflates scene_footer_no_data, sets its title, and shows or hides its divider.
	 * createTitledView always passes true.
	 */
	public static View createTitledViewWithFlag(Context context, String title, boolean divider){
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.scene_footer_no_data, null);
		((TextView) v.findViewById(R.id.scene_footer_title)).setText(title);
		v.findViewById(R.id.divider).setVisibility(divider ? View.VISIBLE : View.GONE);
		return v;
	}
	
	/**
	 * 获取桌面状态
	 */
	public static int hasShortcut(Context c,String shortcutName) {
		
		int state = 0;
		String launcher = getDefaultLauncher(c);
		// Returns 0 without querying when no home app resolves, when it maps to thirdLauncher, or
		// when its package name is empty.
		if (launcher != null&&!launcher.equalsIgnoreCase("thirdLauncher")&&!launcher.equals(""))
		{
			state =countFavorites(c, shortcutName, LAUNCHER_READ_PERMISSION);
			if (state == 0) 
			{
				// If the launcher package is p, the second attempt uses
				// p.permission.READ_SETTINGS.
				String newPermission = launcher + ".permission.READ_SETTINGS";
				state=countFavorites(c, shortcutName, newPermission);
			}
		}
		
		return state;
	}
	
	/**
	 * 在桌面创建快捷方式
	 */
	public static void addShortcut(Context c) 
	{
		String shortcutName=c.getString(R.string.scene_shortcut);
		// Only an exact result of 1 counts as already present. In that case the user gets a toast
		// and nothing is broadcast.
		if(1 == hasShortcut(c,shortcutName))
		{
			Toast.makeText(c, R.string.scene_shortcut_exist, Toast.LENGTH_LONG).show();
		}
		else
		{
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			// Setting duplicate to false asks the launcher not to add a second shortcut with the
			// same name.
			shortcut.putExtra("duplicate", false);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
	 		Parcelable icon = Intent.ShortcutIconResource.fromContext(c, R.drawable.icon_camera); 
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			
			// The shortcut opens UIShortCutWelcome as a MAIN launcher entry, with the show_ extra
			// telling it what to show.
			Intent intent=new Intent(c, UIShortCutWelcome.class).addCategory(Intent.CATEGORY_LAUNCHER).setAction(Intent.ACTION_MAIN);
			intent.putExtra("show_", "show_scene_camera");
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
					intent);
			
			c.sendBroadcast(shortcut);
			// Saved right after the broadcast, which returns no result. The flag records that a
			// request was sent, not that the launcher accepted it.
			ScenePrefs.getInstance(c).saveBoolean(c, "KEY_HAS_SHORTCUT", true);
			
			String machineName=TelephoneUtil.getMachineName();
			// An unknown model name ends the method without the extra toast.
			if(machineName==null||"".equalsIgnoreCase(machineName))
				return;
			for(int i=0;i<TROUBLE_MODELS.length;i++)
			{
				if(machineName.equalsIgnoreCase(TROUBLE_MODELS[i]))
				{
					Toast.makeText(c, R.string.scene_shortcut_created, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * 返回默认的Launcher
	 */
	
	public static String getDefaultLauncher(Context c) {
		String packageName = null;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		PackageManager pm = c.getPackageManager();
		ResolveInfo resolveInfo = pm.resolveActivity(intent,0);
		if(resolveInfo!=null&&resolveInfo.activityInfo!=null){
			packageName =resolveInfo.activityInfo.packageName;
			// The "android" package answers when no default home app is chosen, so it is reported
			// as thirdLauncher. If nothing resolves, null is returned.
			if(packageName.equals("android"))
				packageName = "thirdLauncher";
		}
		return packageName;
	}
	
	/**
     * This is only to be used for acquiring the list of authorities while in this class, for querying favorites.
     */
    private static List getProviderAuthorities(Context context,String permission) {
    	// Collects the authority of each installed provider whose read or write permission equals
    	// the one given. It returns null instead of an empty list for an empty permission, a
    	// package manager failure, or no match, because countFavorites checks for null.
    	if(!TextUtils.isEmpty(permission)){
    		List<PackageInfo> packages;
    		try {
    			packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
			} catch (Exception e) {
				return null;
			}
    		if(packages == null)
    			return null;
    		List set = new ArrayList();
    		for (PackageInfo packageInfo : packages) {
    			ProviderInfo[] providers = packageInfo.providers;
    			if (providers != null) {
    				for (ProviderInfo provider : providers) {
    					if(permission.equals(provider.readPermission) || permission.equals(provider.writePermission))
    						set.add(provider.authority);
    				}
    			}
    		}
    		return set.size() == 0 ? null : set;
    	}
    	return null;
    }
    
}
