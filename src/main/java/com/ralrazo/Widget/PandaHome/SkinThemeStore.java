/*
 * Keeps a JSON map from package name to skin directory path in theme_skin.dat under the calendar
 * skin directory, and reads and rewrites the whole file on each call. saveSkinPath and
 * removeSkinPath each edit one entry, and getSkinPath looks one up, falling back to a default
 * folder. Every public method rejects the package "0" up front.
 */
package com.ralrazo.Widget.PandaHome;

import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.StringHelp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.json.JSONObject;

public class SkinThemeStore 
{
	public static String getSkinPath(String pkg)
	{
		if("0".equals(pkg))
			return null;
		return getSkinPathInternal(pkg);
	}
	
	/**
	 * Returns the stored path when that path exists; otherwise returns the default folder named
	 * after the package with spaces turned into underscores, if that folder exists. Example: with
	 * no entry for "my pkg", the empty path does not exist, so "<skinDir>/my_pkg/" is returned if
	 * present, else the empty string.
	 */
	private static String getSkinPathInternal(String pkg)
	{
		String skinPath = null;
		File file = new File(FileHelp.getCalendarSkinDir() + File.separator + "theme_skin.dat");
		try
		{
			String oldSkinPath = "";
			if(file.exists())
			{
				JSONObject json = readThemeFile(file);
				if(json!=null)
					oldSkinPath = json.optString(pkg);
			}
					
			File oldFile = new File(oldSkinPath);
			boolean isExitOldSkinFile = oldFile != null && oldFile.exists();
			if(!isExitOldSkinFile)
			{
				skinPath = FileHelp.getCalendarSkinDir() + 
						File.separator + pkg.replace(" ", "_") + File.separator;
				File skinDir = new File(skinPath);
				if(skinDir.exists())
					return skinPath;
			}
			return oldSkinPath;
		}
		catch(Exception exception)
		{
			return null;
		}
	}
	
	/**
	 * Joins lines without separators, and any read or parse failure yields null.
	 */
	static JSONObject readThemeFile(File file)
	{
		JSONObject json = null;
		try
		{
			FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder content = new StringBuilder();
            do
            {
                String line = bufferedReader.readLine();
                if(line == null)
                    break;
                content.append(line);
            } while(true);
            bufferedReader.close();
            fileReader.close();
            json = StringHelp.getJSONObject(content.toString());
		}
		catch(Exception exception)
		{
			;
		}
		return json;
	}
	
	 /**
	  * Overwrites the whole file with the serialized map, and reports false instead of throwing.
	  */
	 static final boolean writeThemeFile(File file, JSONObject json)
	 {
		 boolean saved;
		 try
		 {
			 FileWriter writer = new FileWriter(file);
		     writer.write(json.toString());
		     writer.close();
		     saved = true;
		 } 
		 catch(Exception exception)
		 {
			 saved = false;
		 }
		 return saved;
	 }
	 
	 public static boolean saveSkinPath(String pkg, String skinPath)
	 {
		 if("0".equals(pkg))
			 return false;
		 boolean saved;
		 String FileDir = FileHelp.getCalendarSkinDir() + File.separator;
		 File skinFileDir = new File(FileDir);
		 // Creates only the last directory level if it is missing, before the file inside it is
		 // written.
		 if(!skinFileDir.exists())
			 skinFileDir.mkdir();
		 FileDir = FileDir + "theme_skin.dat";
		 File file = new File(FileDir);
		 JSONObject json = null;
		 if(file.exists())
			 json = readThemeFile(file);
		 // Starts from an empty map when the file is absent or unreadable, so entries that could
		 // not be parsed are dropped.
		 if(null != json)
			 json.remove(pkg);
		 else
			 json = new JSONObject();
		 try
		 {
			 json.put(pkg, skinPath);
			 writeThemeFile(file, json);
			 saved = true;
		 }
		 catch(Exception exception)
		 {
			 exception.printStackTrace();
			 saved =  false;
		 }
		 return saved;
	 }
	 
	public static String removeSkinPath(String pkg)
	{
		if("0".equals(pkg))
			return null;
		 String skinPath = null;
		 String FilePath = FileHelp.getCalendarSkinDir() + File.separator + "theme_skin.dat";
		 File file = new File(FilePath);
		 if(file.exists())
		 {
			 JSONObject json = readThemeFile(file);
			 if(null != json)
			 {
				 try
				 {
					 Object removed = json.remove(pkg);
					 // The removed path is returned only when the entry existed and the shortened
					 // map was written back; otherwise null.
					 if(removed != null && writeThemeFile(file, json))
						 skinPath = removed.toString();
				 }
				 catch(Exception exception)
				 {
				 }
			 } 
		 }
		 return skinPath;
	}
	
}
