/*
 * Downloads voice packs and city voice clips as zip archives, unpacks them into per-voice folders
 * under the calendar voice directory, and reads installed voices back from their JSON descriptors.
 * There is one lazily created instance, but the downloading flag and the current voice are static,
 * so every caller shares them. Both download methods run synchronously on the calling thread, set
 * the flag first and clear it on every exit. Local voices are found by listing the subfolders and
 * parsing each one's descriptor, and mergeVoiceLists reconciles them with a server list.
 */
package com.ralrazo.UI.Alarm;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralrazo.UI.R;
import com.nd.android.update.DownloadModule;
import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.JsonUtils;
import com.nd.calendar.util.ZipHelp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class VoiceManager {
	private static String tag = "DownVoiceManager";
	/**
	 * Root for installed voices; each voice unpacks into a subfolder named by its id, and city
	 * clips go into city/<sex>/<sound id>.
	 */
	public static String voiceDir = FileHelp.getCalendarVoiceDir() + File.separator;
	/**
	 * Relative path handed to DownloadModule. The unzip step reads voiceDir plus the temp file
	 * name, so both must resolve to the same folder.
	 */
	private static String voiceSubDir = ".91Calendar"+ File.separator + "voice" + File.separator;
	/**
	 * Static, so only one download runs at a time across every caller.
	 */
	private static boolean downloading = false;
	/**
	 * Static as well, so every reader sees the last voice set through any instance.
	 */
	private static VoiceInfo currentVoice; 
	private static VoiceManager instance = null;
	private HashMap itemMap = null;
	private Context context = null;
	private Queue pendingQueue=null;
	private Thread workerThread=null;

	private VoiceManager(Context context) {
		this.context = context;
		itemMap = new HashMap();
		pendingQueue = new LinkedList();
	}
	
	/**
	 * Creates the single instance on first use; later calls ignore their context and return the
	 * first instance.
	 */
	public static VoiceManager getInstance(Context context) {
		if (instance == null) {
			instance = new VoiceManager(context);
		}
		return instance;
	}
	
	/**
	 * Appends one VoiceInfo, marked as using and installed, for each voice folder that holds a
	 * descriptor. Folders without one are skipped, and the list is not cleared first.
	 */
	public static void loadLocalVoices(ArrayList voiceList) {
		ArrayList dirList = listVoiceDirs();
		int c = dirList.size();
		for (int i = 0; i < c; i++) {
			String dir = (String) dirList.get(i);
			VoiceInfo voice = loadVoiceInfo(dir);
			if (voice != null) {
				voice.setUsing(true);
				voice.setInstalled(true);
				voiceList.add(voice);
			}
		}
	}
	
	/**
	 * Parses the first regular file whose path ends in json, in listFiles order. Returns null when
	 * the folder is missing, unreadable or has no such file.
	 */
	final static VoiceInfo loadVoiceInfo(String path) {
		VoiceInfo voice = null;
		File file = new File(path);

		File[] files = file.listFiles();
		if (files != null) {
			for (File childFile : files) {
				if (childFile.isFile()) {
					String filePath = childFile.getAbsolutePath();
					if (filePath.endsWith("json")) {
						voice = new VoiceInfo();
						String json = JsonUtils.readJson(filePath);
						voice.parseJson(json);
						break;
					}
				}
			}
		}
		return voice;
	}
	
	/**
	 * Paths of the direct subfolders of voiceDir; an empty list when the root does not exist.
	 */
	final static ArrayList listVoiceDirs() {
		File voiceRoot;
		ArrayList dirs=new ArrayList();
		voiceRoot=new File(voiceDir);
		if(voiceRoot.exists()){
			File[] files=voiceRoot.listFiles();
			if(files!=null){
				for(File file:files){
					if(file.isDirectory()){
						dirs.add(file.getPath());
					}
				}
			}
		}
		return dirs;
	}

	/**
	 * Depth first: stops at the first child that fails to delete and returns false; otherwise
	 * returns whether the node itself was deleted.
	 */
	private static boolean deleteRecursively(File fileOrDirectory) {
		boolean deleted = false;
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleted = deleteRecursively(child);
				if (!deleted) {
					return false;
				}
			}
		}
		deleted = fileOrDirectory.delete();
		return deleted;
	}

	/**
	 * True only when the named entry exists under a fixed folder on external storage,
	 * FileHelp.getlist reports more than 100 for it, and its size exceeds 1000000. An unavailable
	 * storage path, an empty name or a size error gives false.
	 */
	public static Boolean checkVoiceFile(String CityName) {
		String sdPath = "";
		try {
			sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		} catch (Exception e) {
		}
      	if (!TextUtils.isEmpty(sdPath)) {
      		File dir = new File(sdPath, ".91Calendar");
      		if (!TextUtils.isEmpty(CityName)) {
	      		File sFile = new File(dir.getAbsolutePath(), CityName);
				if (!sFile.exists())
					return false;

				long size = FileHelp.getlist(sFile);
				if (size > 100)
					try {
						if (FileHelp.getFileSize(sFile) > 1000000) {

							return true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
      		}
      	}
		return false;
	}
	
	public static boolean isDownloading() {
		return downloading;
	}
	
	public static VoiceInfo getVoiceInfo(String id) {
		String path = voiceDir + id;
		return loadVoiceInfo(path);
	}
	
	public VoiceInfo getCurrentVoice() {
		return currentVoice;
	}
	
	public void setCurrentVoice(VoiceInfo voice) {
		currentVoice = voice;
	}
	
	/**
	 * Blocking. Downloads the voice zip to temp.zip, then wipes and recreates voiceDir/<id> and
	 * unzips into it between onStart and onFinish. Returns true only when every step succeeds. It
	 * returns false when another download is running, no SD path exists, or any file, download or
	 * unzip step fails.
	 */
	public boolean downloadVoice(Context cxt,VoiceInfo voice,DownloadCallback downloadCallback) {
		boolean result = false;
		if (downloading) {
		    Log.e(tag,"should download file one at a time");
			return result;
		} else if (FileHelp.getSDPath().length()<=0) {
			Log.e(tag,"no sdcard found");
			return result;
		}
		
		downloading = true;
		
		File voiceDirFile = new File(voiceDir);
		if (!voiceDirFile.exists()) {
			if (!voiceDirFile.mkdirs()) {
				Log.e(tag,voiceDir+" can't be created");
				downloading = false;
				return result;
			}
		}
		
		// A leftover temp file is removed and an empty one created, so the download starts from
		// nothing.
		File tempFile = new File(voiceDir + "temp.zip");
		if (tempFile.exists()) {
			if (!tempFile.delete()) {
				Log.e(tag,"temp file can't be delete");
				downloading = false;
				return result;
			}
		}
			
		try {
			tempFile.createNewFile();
		} catch(IOException e) {
			Log.e(tag,"error when create temp file" + e.toString());
			downloading = false;
			return result;
		}
		
		try {
			int voiceId = voice.getId();
			DownloadModule downAct = new DownloadModule(cxt);
			downAct.setSoftName(voice.getName());
			downAct.setDownloadDirPath(voiceSubDir);
			downAct.setDownloadFileName("temp.zip");
			String downUrl = voice.getFileUrl();
			downAct.setSoftUrl(downUrl);
						
			downAct.setDownloadIco(android.R.drawable.stat_sys_download);
			// The uid is the voice id plus 2000; for example, id 5 gives 2005.
			downAct.setSoftUid(voiceId + 2000);
			
			// StartSync blocks until the transfer ends, and the notification is cleared whatever
			// the outcome.
			boolean issuccess = downAct.StartSync(null);
			downAct.ClearNotification();
					
			if (!issuccess) {
				Log.e(tag,"download file failed");
				downloading = false;
				return result;
			}

			String voiceFolder = voiceDir + voiceId;
			File voiceFolderFile = new File(voiceFolder);
			if (voiceFolderFile.exists()) {
				deleteRecursively(voiceFolderFile);
			}
			// mkdirs returns false when the folder still exists, so a partial delete ends the
			// download as failed.
			if (!voiceFolderFile.mkdirs()) {
				Log.e(tag,voiceFolder+" can't be created");
	    		downloading = false;
	    		return result;
			}				
			
			if (downloadCallback!=null)
			    downloadCallback.onStart(voice);
							
			ZipHelp.UnZipFolder(tempFile.getAbsolutePath(), voiceFolder);
			
			if (downloadCallback!=null)
                downloadCallback.onFinish(voice);
			
		} catch (Exception e) {
			Log.e(tag,e.toString());
			downloading = false;
			return result;
		}
		
		downloading = false;
		result = true;
		return result;
	}

    /**
     * Same flow as downloadVoice, for one city clip. The zip goes to citytemp.zip inside the
     * voice's own folder, no notification is shown, and the clip unpacks into
     * voiceDir/city/<sex>/<sound id>; for example, sex 1 and sound 42 give city/1/42.
     */
    public boolean downloadCityVoice(Context cxt,AlarmSound alarmSound,VoiceInfo voice,DownloadCallback downloadCallback) {
        boolean result = false;
        if (downloading) {
            Log.e(tag,"should download file one at a time");
            return result;
        } else if (FileHelp.getSDPath().length()<=0) {
            Log.e(tag,"no sdcard found");
            return result;
        }
        
        downloading = true;
               
        File cityTempFile = new File(voiceDir +voice.getId()+"/"+ "citytemp.zip");
        if (!cityTempFile.exists()) {
            if (!cityTempFile.mkdirs()) {
                Log.e(tag,voiceDir+" can't be created");
                downloading = false;
                return result;
            }
        }
        
        File tempFile = new File(voiceDir +voice.getId()+"/"+ "citytemp.zip");
        if (tempFile.exists()) {
            if (!tempFile.delete()) {
                Log.e(tag,"temp file can't be delete");
                downloading = false;
                return result;
            }
        }
            
        try {
            tempFile.createNewFile();
        } catch(IOException e) {
            Log.e(tag,"error when create temp file" + e.toString());
            downloading = false;
            return result;
        }
        
        try {
            int alarmsoundId = alarmSound.getId();
            DownloadModule downAct = new DownloadModule(cxt);
            downAct.setSoftName(alarmSound.getName());
            downAct.setDownloadDirPath(voiceSubDir+voice.getId()+"/");
            downAct.setDownloadFileName("citytemp.zip");
            String downUrl = alarmSound.getFileUrl();
            downAct.setSoftUrl(downUrl);
                        
            downAct.setDownloadIco(R.drawable.mw_down_icon);
            downAct.setShowNotify(false);
            downAct.setSoftUid(alarmsoundId + 2000);
            
            boolean issuccess = downAct.StartSync(null);
            downAct.ClearNotification();
                    
            if (!issuccess) {
                Log.e(tag,"download file failed");
                downloading = false;
                return result;
            }
            
            String voiceFolder = voiceDir+"city"+"/"+voice.getSex()+"/"+alarmsoundId;
            File voiceFolderFile = new File(voiceFolder);
            if (voiceFolderFile.exists()) {
                deleteRecursively(voiceFolderFile);
            }
            if (!voiceFolderFile.mkdirs()) {
                Log.e(tag,voiceFolder+" can't be created");
                downloading = false;
                return result;
            }               
            
          if (downloadCallback!=null)
                downloadCallback.onStart(voice);
                            
            ZipHelp.UnZipFolder(cityTempFile.getAbsolutePath(), voiceFolder);
            
            // onFinish is called before downloading is reset at the end of this method.
            if (downloadCallback!=null)
                downloadCallback.onFinish(voice);
            
        } catch (Exception e) {
             Log.e(tag,e.toString());
            downloading = false;
            return result;
        }
        
        downloading = false;
        result = true;
        return result;
    }
	
	/**
	 * For every local voice whose id matches a remote one, a non-empty remote version that differs
	 * copies the remote metadata onto it and marks it not installed; otherwise it is marked
	 * installed. For example, local 7 at version 1.0 and remote 7 at 1.1 leave local 7 at 1.1, not
	 * installed.
	 */
	public synchronized boolean mergeVoiceLists(VoiceInfoList localList,VoiceInfoList remoteList) {
		// With nothing to merge into, returns false without reading the remote list.
		if (localList == null || localList.size() <= 0) {
			return false;
		}

		try {
			for (VoiceInfo remoteVoice : (Iterable<VoiceInfo>) remoteList) {
				int remoteVoiceId = remoteVoice.getId();
				for (VoiceInfo localVoice : (Iterable<VoiceInfo>) localList) {
					if (localVoice.getId() == remoteVoiceId) {
						String remoteVer = remoteVoice.getVerName();
						if (!TextUtils.isEmpty(remoteVer) && !remoteVer.equals(localVoice.getVerName())) {
							synchronized (localVoice) {
								localVoice.setInstalled(false);
								localVoice.setVerName(remoteVoice.getVerName());
								localVoice.setHits(remoteVoice.getHits());
								localVoice.setName(remoteVoice.getName());
								localVoice.setRating(localVoice.getRating());
								localVoice.setDownAct(remoteVoice.getDownAct());
								localVoice.setFileUrl(remoteVoice.getFileUrl());
								localVoice.setSize(remoteVoice.getSize());
							}
						} else {
							localVoice.setInstalled(true);
						}
					}
				}
			}
			// True when the remote list has items. Any exception, such as a null remote list,
			// gives false.
			return remoteList.size() > 0;
		} catch (Exception e) {
		}
		return false;
	}

}
