/*
 * Loads item icons from a shared local icon directory and downloads them over HTTP when needed.
 * loadIcon answers from an in-memory cache of soft references; on a miss it returns null and
 * starts an IconLoadThread. That thread calls downloadIcon, fills the cache and posts the drawable
 * to an IconLoadHandler, which calls the caller's callback. Each icon file is named after the last
 * path segment of its URL.
 */
package com.ralrazo.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;

import com.ralrazo.CommData.SoftTypeInfo;
import com.ralrazo.Control.ModuleController;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.FileHelp;

import java.lang.ref.SoftReference;
import com.torlenor.weather.R;

public class IconLoader{
    private Context context;
    /**
     * Maps soft id to a SoftReference of a Drawable, so the garbage collector can drop icons under
     * memory pressure; callers synchronize on the array itself.
     */
    SparseArray iconCache;
    /**
     * Static, so all instances share it; each constructor call resets it and creates the
     * directory.
     */
    private static String iconDir = null;
    
    
    public IconLoader(Context context) {
        this.context = context;
        this.iconCache = new SparseArray();
        iconDir = FileHelp.getCalendarIconDir();
        FileHelp.CreatePathFile(iconDir);
    }
    
    public static boolean isPackageInstalled(Context context, String pkgName) {
    	boolean isInstalled = false;
    	try {  
    		// getPackageInfo throws NameNotFoundException when the package is absent; the flag
    		// also counts packages uninstalled with their data kept.
    		context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
    		isInstalled = true;  
        } catch (PackageManager.NameNotFoundException e) {  
        }  
		return isInstalled;
    }
    
    public Drawable loadLocalIcon(SoftTypeInfo info) {
    	// Keeps the text after the last slash, e.g. icons/sun.png gives sun.png; with no slash,
    	// index is -1 and the whole path is used.
    	int index = info.getIconPath().lastIndexOf("/");
    	String icoFileName = info.getIconPath().substring(index + 1, info.getIconPath().length());
    	StringBuilder iconPath = new StringBuilder();
    	iconPath.append(iconDir).append("/").append(icoFileName);
   	
        if(FileHelp.isExist(iconPath.toString())) {
            Drawable iconDrawable = BitmapDrawable.createFromPath(iconPath.toString());
    		return iconDrawable;
        } else {
    		return context.getResources().getDrawable(R.drawable.shengxiaosel);
        }
    }
    
    public Drawable loadIcon(SoftTypeInfo info, IconCallback callback) {
        synchronized (iconCache) {
            if(iconCache.indexOfKey(info.getSoftId()) >= 0) {
                SoftReference reference = (SoftReference) iconCache.get(info.getSoftId());
                // A cleared reference or a cached null falls through to a new download.
                Drawable iconFile = (Drawable) reference.get();
                if(iconFile != null) {
                    return iconFile;
                }
            }
        }

        // Built on the calling thread, so the callback runs there; that thread needs a Looper.
        Handler handler = new IconLoadHandler(this, callback, info);
        Thread thread = new IconLoadThread(this, info, handler);
        thread.start();
        return null;
    }

    public Drawable downloadIcon(String url, SoftTypeInfo info) {
        Drawable iconDrawable = null;
    	int index = url.lastIndexOf("/");
    	String icoFileName = url.substring(index + 1, url.length());
    	StringBuilder iconPath = new StringBuilder();
    	iconPath.append(iconDir).append("/").append(icoFileName);
    	try {
        	// An existing file with a zero flag is decoded as is, without network access.
        	if (FileHelp.isExist(iconPath.toString())) {
        	    // A nonzero flag marks the local copy as outdated: it is replaced, and only a
        	    // successful download resets the flag and persists the item.
        	    if (info.getIcoPathFlag() != 0) {
	            	FileHelp.DeleteFile(iconPath.toString()); //remove file..
	            	if (HttpToolKit.saveToFile(context, url, iconPath.toString())) {
	            		info.setIcoPathFlag(0);
	            		ModuleController.getInstance((Context) null).getUserModule().UpdateSoftInfoExt(info);
	            	}
        	    }
        	}
        	else {
            	HttpToolKit.saveToFile(context, url, iconPath.toString());
        	}
            iconDrawable = BitmapDrawable.createFromPath(iconPath.toString());
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        // Removes an undecodable or partial file so that the next call downloads it again.
        if (iconDrawable == null) {
        	FileHelp.DeleteFile(iconPath.toString());
        }
        return iconDrawable;
    }


}
