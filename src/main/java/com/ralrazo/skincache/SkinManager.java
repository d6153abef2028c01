/*
 * Manages widget skins stored on external storage, plus a lazily filled bitmap cache. Static
 * helpers scan the skin directory, parse each folder's skin.xml into an ItemInfo, delete folders
 * and decode image files. downloadSkin fetches a zip, unpacks it into a "skin<id>" folder and
 * reports the download. loadBitmap serves bitmaps from a soft-reference cache or queues a
 * LoadRequest for BitmapLoaderThread, which calls back into fetchBitmap and cacheBitmap;
 * requestQueue and bitmapCache are each locked on themselves. The single instance comes from
 * getInstance.
 */
package com.ralrazo.skincache;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.Widget.skin.ItemInfo;
import com.ralrazo.Widget.skin.SkinList;
import com.nd.android.update.DownloadModule;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.IHttpModle;
import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.ZipHelp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class SkinManager {
	private static SkinManager instance;

	private static String TAG = "WidgetSkinManager";

    /**
     * Holds downloaded thumbnails named "skin_thumb_<id>.cache"; the trailing separator lets file
     * names be appended directly.
     */
    private static String thumbDir = FileHelp.getCalendarThumbDir() + File.separator;

    /**
     * Target folder given to the download module; downloadSkin later unpacks skinDir + "temp.zip",
     * so this must name the same folder as skinDir.
     */
    private static String skinPathSuffix = ".91Calendar" + File.separator + "skin" + File.separator;

    /**
     * Root folder with one "skin<id>" folder per installed skin, plus temp.zip while a download
     * runs.
     */
    private static String skinDir = FileHelp.getCalendarSkinDir() + File.separator ;
    
    private static String statisticsUrl = "http://api.calendar-stats.example/sendStatisticsDown" ;

    // placeholder: app id registered with the statistics service
    private static final int STATISTICS_APP_ID = 0;

    /**
     * Set while downloadSkin runs and cleared on every return after it is set, so a second call
     * made meanwhile is refused.
     */
    private static boolean downloading = false;
    
    /**
     * Static, so every instance shares it; null until setCurrentSkin is called.
     */
    private static ItemInfo currentSkin;

    /**
     * Takes the digits after the last "skin" in a folder name: "skin12" gives 12, while
     * "skin12_temp" fails to parse and gives -1. A name without "skin", or a null name, also gives
     * -1.
     */
    final static int parseSkinId(String name) {
        int index = -1;

        try {
            index = name.lastIndexOf("skin");
            if (index != -1) {
                index += 4;
                index = Integer.parseInt(name.substring(index));
            } else
                index = -1;
        } catch (Exception err) {
            index = -1;
        }
        return index;
    }
    
	/**
	 * The context passed on the first call is kept for the life of the instance; contexts passed
	 * later are ignored.
	 */
	public static SkinManager getInstance(Context context){
		if(instance == null){
			instance = new SkinManager(context);
		}
		return instance;
	}


    /***
     * load all skins installed in the local skin directory
     */
    public static void loadAllSkins(ArrayList<ItemInfo> allSkins) {
    	// Appends to the caller's list. Folders without a readable skin.xml containing a Skins
    	// element are skipped, and every skin added is marked local.
    	ArrayList<String> skinDirs = listSkinDirs();
    	for (String dir : skinDirs) {
    		ItemInfo skinInfo = loadSkinFromDir(dir);
    		if (skinInfo != null) {
    			skinInfo.setLocal(true);
    			allSkins.add(skinInfo);
    		}
    	}
    }
    
    
    /**
     * Depth first, children before the folder itself. It stops at the first entry that cannot be
     * deleted and returns false, leaving the rest in place.
     */
    private static boolean deleteRecursively(final File dir) {
        if (dir.isDirectory()) {
            for (final File child : dir.listFiles()) {
                if (!deleteRecursively(child))
                    return false;
            }
        }
        return dir.delete();
    }
    
    /**
     * Returns null when skin.xml is missing, cannot be opened or parsed, or has no Skins element.
     */
    final static ItemInfo loadSkinFromDir(String skinDir) {
        ItemInfo skinInfo = null;
        FileInputStream configFileStream = null;
        try {
            File configFile = new File(skinDir,  "skin.xml");
            if (configFile.exists()) {
                configFileStream = new FileInputStream(configFile);
            } else {
                return null;
            }
        } catch (Exception err) {
            Log.e(TAG, err.toString());
            return null;
        }

        try {
        	XmlPullParser parser = Xml.newPullParser();
        	parser.setInput(configFileStream, "UTF-8");
        	int eventType = parser.getEventType();
        	boolean done = false;
        	// Reads events only up to the first Skins start tag (matched case-insensitively) or
        	// the end of the document; later elements are never read.
        	do {
        		switch (eventType) {
        		case XmlPullParser.START_DOCUMENT:
        			break;
        		case XmlPullParser.START_TAG:
        			String tag = parser.getName();
        			if (tag.equalsIgnoreCase("Skins")) {
        				skinInfo = new ItemInfo();
        				// name
        				String name = new File(skinDir).getName();
        				skinInfo.setFolderName(name);
        				// The id comes from the folder name, not from the XML, so folder "skin7"
        				// yields id 7.
        				skinInfo.setSkinId(parseSkinId(name));
        				skinInfo.setInstalled(true);
        				skinInfo.setSkinPath(skinDir + File.separator);
        				skinInfo.setPreviewName("preview.jpg");
        				skinInfo.setName(parser.getAttributeValue(null, "CN_Name"));
        				skinInfo.setAuthor(parser.getAttributeValue(null, "CN_Author"));
        				skinInfo.setDescription(parser.getAttributeValue(null, "CN_Description"));
        				// version
        				String version = parser.getAttributeValue(null, "Version");
        				// "Version" is preferred; "SkinVersion" is used when it is missing or
        				// empty.
        				if (TextUtils.isEmpty(version)) {
        					version = parser.getAttributeValue(null, "SkinVersion");
        				}
        				skinInfo.setVersion(version);
        				done = true;
        			}
        			break;
        		default:
        			break;
        		}
        		if (!done)
        			eventType = parser.next();
        	} while (!done && eventType != XmlPullParser.END_DOCUMENT);
        } catch(Exception e) {
        	Log.e(TAG, e.toString());
        	// A parse error discards any partly filled info.
        	skinInfo = null;
        }
        
        // The stream is closed on every path once opened; close errors are ignored.
        if (configFileStream != null) {
			try {
				configFileStream.close();
			} catch (Exception e) {}
        }
        return skinInfo;
    }
    
    
    /**
     * Returns full paths of the direct subfolders of skinDir only. Plain files are skipped, and a
     * missing or unlistable folder gives an empty list.
     */
    final static ArrayList<String> listSkinDirs() {
    	ArrayList<String> skinDirs = new ArrayList<String>();
    	File localSkinDir = new File(skinDir);
    	
    	if (localSkinDir.exists()) {
    		File[] localDirs = localSkinDir.listFiles();
    		if (localDirs != null) {
    			for (File childDir : localDirs) {
    				if (childDir.isDirectory()) {
    					skinDirs.add(childDir.getPath());
    				}
    			}
    		}
    	}
    	return skinDirs;
    }

    
    /**
     * Inverse of parseSkinId: id 5 gives folder "skin5" and path skinDir + "skin5" + separator.
     */
    public static void initSkinPaths(ItemInfo skinInfo){
        skinInfo.setFolderName("skin" + skinInfo.getSkinId());
        skinInfo.setSkinPath(skinDir + skinInfo.getFolderName() + File.separator);
        skinInfo.setPreviewName("preview.jpg");
    }
    
    public static boolean isDownloading() {
    	return downloading;
    }
    
    
	/**
	 * The argument is appended to skinDir as a folder name, so "skin5" deletes skinDir/skin5.
	 */
	public static boolean deleteSkin(String skinId) {
		return deleteDir(skinDir + skinId);
	}
	
	/**
	 * Returns false only if an exception is thrown; a missing directory is logged and still counts
	 * as success.
	 */
	public static boolean deleteDir(String dir) {
        boolean deleteDirSuccess = true;
        File file = new File(dir);
        try {
            if (!file.exists())
                Log.e(TAG, dir + " not exist");
            else
                deleteRecursively(file);
        } catch (Exception err) {
            Log.e(TAG, err.toString());
            deleteDirSuccess = false;
        }
        return deleteDirSuccess;
	}

    /**
     * A missing file also has length 0, so it takes the same branch as an empty file. Decode
     * errors and OutOfMemoryError are swallowed, so any failure just yields null.
     */
    public static Bitmap decodeBitmap(String file) {
        Bitmap bitmap = null;
        try{
            if (new File(file).length() == 0) {
                Log.i(TAG, "loadBitmap " + file + " not exit");
            } else {
                bitmap = BitmapFactory.decodeFile(file);
            }
        }
        catch (Exception err) {
            Log.e(TAG, "loadBitmap" + err.toString());
        }
        catch(OutOfMemoryError err2){
            //here do nothing
        }
        return bitmap;
    }
    
    
    /***
     * lazy loading. if not found, return null and create and an asynch thread to load the bitmap.
     */
    public final Bitmap loadBitmap(int skinId, String iconCache, LoadCallback callback) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(iconCache)) {
            bitmap = getCachedBitmap(iconCache);
            if (bitmap != null)
                return bitmap;
            LoadRequest request = null;
            // The lock covers both the search and the add, so the loader cannot poll the matched
            // request between them.
            synchronized(requestQueue) {
                for (LoadRequest lr : requestQueue) {
                    // Requests are merged only when both skinId and source match; the cache itself
                    // is keyed by source alone.
                    if (skinId == lr.skinId && lr.source.equals(iconCache)) {
                        request = lr;
                        break;
                    }
                }
                if (request == null) {
                    request = new LoadRequest(this);
                    request.skinId = skinId;
                    request.source = iconCache;
                    request.callbacks = new ArrayList();
                    requestQueue.offer(request);
                }
                // The same callback added twice is called twice; a null callback is skipped by the
                // loader.
                request.callbacks.add(callback);
            }
            // Starts a new loader when none exists or the last one ended after emptying the queue.
            if (loaderThread == null || !loaderThread.isAlive()) {
                loaderThread = new BitmapLoaderThread(this);
                loaderThread.start();
            }
        }
        return bitmap;
    }
    
    /***
     * return the fetched bitmap
     */
    Bitmap fetchBitmap(LoadRequest request) {
        Bitmap bitmap = null;
        try {
            if (request.source.startsWith("skin")){
                AssetManager assetManager = context.getAssets();

                InputStream iconStream = null;
                try {
                    iconStream = assetManager.open(request.source);
                    bitmap = BitmapFactory.decodeStream(iconStream);
                } catch (IOException err) {
                    bitmap = null;
                    // Ignore.
                } catch(OutOfMemoryError oomErr){
                    bitmap = null;
                } finally {
                    if (iconStream != null) {
                        try {
                            iconStream.close();
                        } catch (IOException err) {}
                    }
                }
            }
            else if (new File(request.source).exists()) {
                bitmap = decodeBitmap(request.source);
            } else {
            	// The thumbnail file is keyed by skinId, not by source: id 3 always uses thumbDir
            	// + "skin_thumb_3.cache", whatever address is requested.
            	String bitmapFile = "skin_thumb_"+request.skinId+".cache";
            	String localPath =  thumbDir +bitmapFile;
                bitmap = decodeBitmap(localPath);
                if(bitmap == null) //no local cache file
                {
                	HttpToolKit client = new HttpToolKit(context);
                	File thumbDirFile = new File(thumbDir);
                	if(!thumbDirFile.exists())      //目录不存在就创建
                	{
                		boolean createDirRet = thumbDirFile.mkdirs();
                		// If the thumbnail folder cannot be created, the image is downloaded into
                		// memory and decoded without being saved to disk.
                		if(!createDirRet)           //创建目录不成功
                		{
                			byte[] bitmapData = client.DownloadBytes(request.source);
                			bitmap = BitmapFactory.decodeByteArray(bitmapData, 0,
                					bitmapData.length);
                			return bitmap;
                		}
                	}
                	// The image is saved to the thumbnail file first and then decoded from it, so
                	// the next fetch for this id finds it locally.
                	client.DownloadToFile(request.source, localPath);
                	bitmap = decodeBitmap(localPath);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
        return bitmap;
    }
    
	
    /***
     * return skin info of current selected skin.
     */
    public ItemInfo getCurrentSkin(){
    	return currentSkin;
    }
    
	public void setCurrentSkin(ItemInfo skin){
		currentSkin = skin;
	}


    /**
     * Soft references let the runtime reclaim bitmaps under memory pressure. getCachedBitmap then
     * returns null, and the next loadBitmap fetches the image again.
     */
    void cacheBitmap(String source, Bitmap bitmap) {
        synchronized(bitmapCache) {
            bitmapCache.put(source, new SoftReference(bitmap));
        }
    }
    
    /***
     * download a skin package, unpack it into the skin directory and report the download
     * @return true if the skin was installed
     */
	public boolean downloadSkin(Context context, ItemInfo skinInfo, SkinDownloadListener skinDownloadListener) {
		boolean ret = false;
		if (downloading == true) {
    		Log.e(TAG, "should download file one at a time");
			return ret;
		}
		
		if ( FileHelp.getSDPath().length() <= 0 ) {
			Log.e(TAG, "no sdcard found");
			return ret;
		}
        // Set only after the early checks, so those refusals leave the flag untouched.
        downloading = true;

		File downloadDir = new File(skinDir);
		if(!downloadDir.exists()) {
	    	if (!downloadDir.mkdirs()) {
    			Log.e(TAG, skinDir + " can't be created");
    			downloading = false;
	        	return ret;
	    	}
    	}
		
		// A leftover temp.zip is deleted first; if that fails, the download is abandoned.
		File temp = new File(skinDir + "temp.zip");
		if (temp.exists()) {
			if (!temp.delete()) {
    			Log.e(TAG, "temp file can't be delete");
    			downloading = false;
	        	return ret;
			}
		}
		try {
			temp.createNewFile();
		} catch (IOException e) {
			Log.e(TAG, "error when create temp file" + e.toString());
			downloading = false;
			return ret;
		}
		
		try {
			int skinId = skinInfo.getSkinId();
			DownloadModule downloadModule = new DownloadModule(context);
			downloadModule.setSoftName(skinInfo.getTitle());
			downloadModule.setDownloadDirPath(skinPathSuffix);
			downloadModule.setDownloadFileName("temp.zip");

			downloadModule.setSoftUrl(skinInfo.getDownloadUrl());
			downloadModule.setDownloadIco(android.R.drawable.stat_sys_download);
			// Uid is the skin id plus 2000, for example id 7 gives 2007.
			downloadModule.setSoftUid(skinId + 2000);

			boolean downloadFileSuccess = false;
			downloadFileSuccess = downloadModule.StartSync(null);

			// clear update notification
			downloadModule.ClearNotification();

			if (!downloadFileSuccess) {
				Log.e(TAG, "download file failed");
    			downloading = false;
	        	return ret;
			}

			boolean updateCurrentSkin = false;
			String updatedFileName = skinDir + "skin" + skinId;
			String tempSkinDirName = null;
			// An installed skin is unpacked beside the live folder as "skin<id>_temp" and swapped
			// in afterwards, so its old files stay until the new ones are fully unpacked. A new
			// skin is unpacked straight into "skin<id>".
			if (skinInfo.isInstalled()) {
				updateCurrentSkin = true;
				tempSkinDirName = skinDir + "skin" + skinId + "_temp";
			} else {
				tempSkinDirName = updatedFileName;
			}
			
			File tempSkinDir = new File(tempSkinDirName);
			// Any leftover folder of that name is removed, so unpacking starts empty.
			if (tempSkinDir.exists()) {
				deleteRecursively(tempSkinDir);
			}
			
			if(!tempSkinDir.mkdirs()) {
    			Log.e(TAG, tempSkinDirName + " can't be created");
    			downloading = false;
	        	return ret;
	    	}

            // Called after the download and before unpacking, only once the target folder exists.
            if(skinDownloadListener != null){
				skinDownloadListener.onDownloadStart(skinInfo);
			}
			// An exception here goes to the catch below, so onDownloadEnd is skipped and false is
			// returned.
			ZipHelp.UnZipFolder(temp.getAbsolutePath(), tempSkinDirName);
			boolean unzipSucess = true;
			if (updateCurrentSkin) {
				File oldSkinDir = new File(updatedFileName);
				if (oldSkinDir.exists()) {
					// A failed delete or rename marks the install as failed, but onDownloadEnd is
					// still called before returning false.
					boolean deleteSucess = deleteRecursively(oldSkinDir);
					if(!deleteSucess){
						Log.d(TAG, "delete fail");
						unzipSucess = false;
					}
				}
				if (!tempSkinDir.renameTo(oldSkinDir)) {
					Log.d(TAG, "rename fail");
					unzipSucess = false;
				}
			}
			if(skinDownloadListener != null){
				skinDownloadListener.onDownloadEnd(skinInfo);
			}
			
			if (!unzipSucess) {
				downloading = false;
				return ret;
			}
			
            // A non-success reply is only logged and does not change the result.
            HttpToolKit httpClient = new HttpToolKit(this.context);
            JSONObject postContent = new JSONObject();
            postContent.put("nAppId", STATISTICS_APP_ID);
            postContent.put("funId", 0);
            postContent.put("skinId", skinId);
            StringBuffer response = new StringBuffer();
            int httpRet = httpClient.DoPost(statisticsUrl, postContent, response);
            if (httpRet != HttpToolKit.SERVER_SUCCESS) {
                Log.e(TAG, "add download count failed code: " + httpRet);
                Log.e(TAG, response.toString());
            }

			ret = true;
        } catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		
		downloading = false;
        
        return ret;
	}
	
	/***
	 * check updates on server
	 * @param localSkins skin local saved
	 */
	public synchronized boolean checkSkinUpdates(SkinList localSkins) {
		if (localSkins == null || localSkins.size() <= 0)
			return false;
		boolean hasUpdateSkins = false;
		try {
			IHttpModle ht = ModuleController.getInstance(context).getHttpModule();
			SkinList updatedSkins = new SkinList();
			if (ht.checkWidgetSkinUpdate(localSkins.getSkinIds(), updatedSkins)) {
				for (Object updated : updatedSkins) {
					ItemInfo skinInfo = (ItemInfo) updated;
					int skinId = skinInfo.getSkinId();
					for (Object local : localSkins) {
						ItemInfo localSkinInfo = (ItemInfo) local;
						if (localSkinInfo.getSkinId() != skinId)
							continue;
						String skinTimeStamp = skinInfo.getTimestamp();
						if (!TextUtils.isEmpty(skinTimeStamp) && !skinTimeStamp.equals(localSkinInfo.getTimestamp())) {
							// Each entry is locked while its fields change, so readers
							// synchronizing on it never see a half-copied update.
							synchronized (localSkinInfo) {
								localSkinInfo.setHasUpdate(true);
								localSkinInfo.setAuthor(skinInfo.getAuthor());
								localSkinInfo.setFileSize(skinInfo.getFileSize());
								localSkinInfo.setDescription(skinInfo.getDescription());
								localSkinInfo.setUpdateTime(skinInfo.getUpdateTime().getTime());
								localSkinInfo.setStatus(localSkinInfo.getStatus());
								localSkinInfo.setDownloadUrl(skinInfo.getDownloadUrl());
								localSkinInfo.setName(skinInfo.getName());
							}
						}
						// Only the first local entry with a matching id is considered.
						break;
					}
				}
				hasUpdateSkins = updatedSkins.size() > 0;
			}
		} catch (Exception e) {
		}
		return hasUpdateSkins;
	}


    /**
     * Package-visible for the loader thread; every access locks on it. The FIFO head is the
     * request currently being fetched.
     */
    Queue<LoadRequest> requestQueue = null;
    /**
     * Holds the loader thread started by loadBitmap.
     */
    private Thread loaderThread = null;
    /**
     * Taken from the first getInstance call; used for assets, HTTP clients and the HTTP module.
     */
    private Context context;
    /**
     * Maps a source string to a SoftReference of its bitmap; every access locks on the map.
     */
    private HashMap bitmapCache = null;

    private SkinManager(Context context) {
    	this.context = context;
        bitmapCache = new HashMap();
        requestQueue = new LinkedList<LoadRequest>();
    }

    /***
     * return the cached bitmap
     */
    Bitmap getCachedBitmap(String source) {
        SoftReference ref = null;
        synchronized(bitmapCache) {
            ref = (SoftReference) bitmapCache.get(source);
            return ref != null ? (Bitmap) ref.get() : null;
        }
    }
}
