/*
 * Stores per-network account state (a bind flag, a nickname and a follow flag) in the shared
 * preferences file "Association", one entry per network type, keyed as the prefix plus the type
 * number (type 3 gives "type3", "nick3" and "follow3"). The int overloads name the type directly,
 * while the no-argument overloads use the type last passed to setSnsType, which is 0 if it was
 * never called. Every write commits at once through the one editor made in the constructor.
 */
package com.nd.android.snsshare.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.nd.calendar.util.FileHelp;

import java.io.File;

public class ConfigSet {
	public static final String CONFIG_NAME = "Association";
	public static final String TYPE_KEY = "type";
	public static final String NICK_KEY = "nick";
	public static final String FOLLOW_KEY = "follow";

	private SharedPreferences mSet;
	private SharedPreferences.Editor mEditor;
	private int m_nType;
	
	public ConfigSet(Context context)
	{
		// MODE_MULTI_PROCESS makes reads reload the file when another process has changed it.
		mSet = context.getSharedPreferences(CONFIG_NAME, Context.MODE_MULTI_PROCESS);		
		mEditor = mSet.edit();
	}
	
	public void setSnsType(int nType)
	{
		// Only the overloads without an int type argument use this value.
		m_nType = nType;
	}

	public void saveBindState(int nType,boolean bState)
	{
		mEditor.putBoolean(TYPE_KEY+nType, bState).commit();
	}
	
	public void saveBindState(boolean bState)
	{
		mEditor.putBoolean(TYPE_KEY+m_nType, bState).commit();
	}
	
	public void saveUserNick(int nType, String sNick)
	{
		mEditor.putString(NICK_KEY+nType, sNick).commit();
	}

	/**
	 * 复制配置文件到SDcard
	 */
	public static void copyConfigToSdcard(Context context)
	{
		// Any failure, such as missing storage or a missing file, is printed and swallowed, so the
		// caller gets no signal.
		try {
			// The app data directory is taken as the parent of the cache directory, where Android
			// keeps shared_prefs/Association.xml.
			File pf = new File(context.getCacheDir()
					.getParentFile(), "shared_prefs");
			String strName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + CONFIG_NAME + ".xml";
			FileHelp.copyFile(new File(pf,CONFIG_NAME+".xml"), strName);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	public void saveUserNick(String sNick)
	{
		mEditor.putString(NICK_KEY+m_nType, sNick).commit();
	}
	
	public String getUserNick(int nType)
	{
		return mSet.getString(NICK_KEY+nType, null);
	}
	
	public String getUserNick()
	{
		return mSet.getString(NICK_KEY+m_nType, null);
	}
	
	public void removeUserNick(int nType)
	{
		String key = NICK_KEY+nType;
		// The contains check skips a commit when there is nothing to remove.
		if (mSet.contains(key))
		{
			mEditor.remove(key).commit();
		}
	}
	
	public boolean getBindState(int nType,boolean bDefault)
	{
		return mSet.getBoolean(TYPE_KEY+nType, bDefault);
	}
	
	public boolean getBindState(boolean bDefault)
	{
		return mSet.getBoolean(TYPE_KEY+m_nType, bDefault);
	}
	
	public void saveFollowState(int nType, boolean bState)
	{
		mEditor.putBoolean(FOLLOW_KEY+nType, bState).commit();
	}

	public void saveFollowState(boolean bState)
	{
		mEditor.putBoolean(FOLLOW_KEY+m_nType, bState).commit();
	}

	/**
	 * 设置key是否存在
	 */
	public boolean containsFollowState()
	{
		return mSet.contains(FOLLOW_KEY+m_nType);
	}
	
	/**
	 * 设置key是否存在
	 */
	public boolean containsFollowState(int nType)
	{
		return mSet.contains(FOLLOW_KEY+nType);
	}
	
	
	public boolean getFollowState(int nType,boolean bDefault)
	{
		return mSet.getBoolean(FOLLOW_KEY+nType, bDefault);
	}

	public boolean getFollowState(boolean bDefault)
	{
		return mSet.getBoolean(FOLLOW_KEY+m_nType, bDefault);
	}


	public void removeFollowState(int nType)
	{
		String key = FOLLOW_KEY+nType;
		if (mSet.contains(key))
		{
			mEditor.remove(key).commit();
		}
	}
}
