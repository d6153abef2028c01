/*
 * Opens a skin's skin.xml from assets or the file system, falling back to another skin in assets
 * if opening fails, then parses it with the shared ClickResolver. skinDir remembers the last
 * parsed directory so that loading it again skips parsing.
 */
package com.ralrazo.Widget.skin;

import android.content.Context;
import android.content.res.AssetManager;

import com.ralrazo.Widget.WidgetHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class SkinManager {
    public ClickResolver parser;
    public String skinDir = null;
    public boolean useFileSystem = false;
    
    public SkinManager() {
        this.parser = new ClickResolver();
    }

    // Result flags: 1 = loaded, 2 = fallback skin used, 4 = skin parsed; 0 on failure.
    public int loadSkin(Context context, String skinName, Boolean fileSystem, String language, String fallbackSkin) {
    	InputStream stream;
    	int errorCode = 0;
    	try {
    		AssetManager assets = context.getAssets();
    		// skinName is joined directly to the file name, so it must end in a separator:
    		// "skin1/" gives "skin1/skin.xml".
    		String strFile = skinName + "skin.xml";
    		try {
    			this.useFileSystem = fileSystem;
    			if (this.useFileSystem)
    				stream = new FileInputStream(new File(strFile));
    			else
    				stream = assets.open(strFile);
    		} catch (Exception e) {
    			// The fallback is always read from assets, so the reopen further down must also
    			// use assets.
    			this.useFileSystem = false;
    			if (fallbackSkin == null) skinName = "skin1/";
    			else skinName = fallbackSkin;
    			strFile = skinName + "skin.xml";
    			stream = assets.open(strFile);
    			errorCode = 2;
    		}
    		// For the same directory as last time (case-insensitive), the stream is closed and
    		// parsing is skipped, so flag 4 stays unset.
    		if ((this.skinDir != null) && ((skinName == null) || skinName.equalsIgnoreCase(this.skinDir))) {
    			try {
    				stream.close();
    			} catch (Exception i) { }
    		} else {
    			this.skinDir = skinName;
    			// If parsing with the screen-size key fails, the file is reopened, since the first
    			// stream may already be read, and parsed again with an empty key.
    			if (!parser.parse(stream, WidgetHelper.getScreenSizeKey(context), language)) {
    				if (useFileSystem)
    					stream = new FileInputStream(new File(strFile));
    				else
    					stream = assets.open(strFile);
    				parser.parse(stream, "", language);
    			}
    			errorCode = errorCode | 4;
    		}
    		errorCode = errorCode | 1;
    	} catch (Exception err) {
    		err.printStackTrace();
    		return 0;
    	}
    	return errorCode;
    }
}
