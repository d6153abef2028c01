/*
 * Converts text into a markup form in which known emoji code points become "[e]…[/e]" tokens
 * holding the hex text of the entry, using a table read once from the emoji.xml asset. The private
 * constructor, reached through getInstance, fills emojiMap and emojiGroups by calling loadEmojis.
 * replaceEmojis then splits its input into Unicode code points and checks each position against
 * emojiMap, preferring a two-code-point key over a single one. Keys are Lists of Integer code
 * points, so lookups depend on List equality, not identity.
 */
package com.ralrazo.scenelib.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 表情解析
 */
public class EmojiParser {

    /**
     * Maps a List of Integer code points to the hex text it came from. Lookups use lists of one or
     * two elements.
     */
    private HashMap emojiMap;
    /**
     * Maps each <key> text to the <e> texts collected before its enclosing dict closes.
     */
    private HashMap emojiGroups;

    private static EmojiParser instance;

    private EmojiParser(Context context) {
    	emojiMap = new HashMap();
    	emojiGroups = new HashMap();
    	loadEmojis(context);
    }
    /**
     * Creates the instance on the first call only, so later calls ignore their Context.
     */
    public static EmojiParser getInstance(Context c){
    	if(instance==null)
    	{
    		instance=new EmojiParser(c);
    	}
    	return instance;
    }
    /**
     * Splits the string so that a surrogate pair counts as one value. For "a" followed by a
     * supplementary character, len is 3 but the array has 2 entries, and i advances by 1 and then
     * by 2.
     */
    private int[] toCodePoints(String str) {
		char[] ach = str.toCharArray();
		int len = ach.length;
		int[] acp = new int[Character.codePointCount(ach, 0, len)];
		int j = 0;
		for (int i = 0; i < len; j++) {
			int cp = Character.codePointAt(ach, i);
			acp[j] = cp;
			i += Character.charCount(cp);
		}
		return acp;
	}
    
    /**
     * Returns "" for null or empty input. Otherwise it emits a token for each mapped key and the
     * original characters for each unmapped code point.
     */
    public String replaceEmojis(String strTxt) {

    	if (strTxt != null && strTxt.length() > 0) {
            StringBuilder buffer=new StringBuilder();
    		int[] codePoints =toCodePoints(strTxt);
    		for (int i = 0; i < codePoints.length; i++) {
    			String emoji;
    			List key =new ArrayList();
    			// Tries the pair at i and i+1 first. For input [A,B] with [A,B] mapped, one token
    			// is emitted and the scan resumes after B.
    			if (i + 1 < codePoints.length) {
    				key.add(codePoints[i]);
    				key.add(codePoints[i+1]);
    				if(emojiMap.containsKey(key)) {
    					emoji = (String)emojiMap.get(key);
    					if(emoji != null)
							buffer.append("[e]" + emoji + "[/e]");
    					i++;
    					continue;
    				}
    			}
    			// The same list is reused for the single-code-point lookup.
    			key.clear();
    			key.add(codePoints[i]);
    			if(emojiMap.containsKey(key)) {
                	emoji = (String)emojiMap.get(key);
                	if(emoji != null)
                		buffer.append("[e]" + emoji + "[/e]");
                }else{
    				// Unmapped code points are written back as UTF-16 chars, so text with no emoji
    				// comes out unchanged.
    				buffer.append(Character.toChars(codePoints[i]));
    			}
    		}
    		return buffer.toString();
    	}
        return  "";
    }
    
    /**
     * Parses only while emojiMap is empty, so repeated calls do not reread the asset. emojiGroups
     * is not reset here.
     */
    public void loadEmojis(Context context) {
    	if(emojiMap == null || emojiMap.size() == 0)
    	{
    		emojiMap = new HashMap();
    		try {
		        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		        parser.setInput(context.getAssets().open("emoji.xml"), "UTF-8");
		
		        String key = null;
				ArrayList<String> value = null;
		        int eventType = parser.getEventType();
		        String emojiTxt;
		        while (eventType != XmlPullParser.END_DOCUMENT) {
				    switch (eventType) {
		            case XmlPullParser.START_TAG:
		            	if (parser.getName().equals("key")) {
		            		value = new ArrayList<String>();
		            		key = parser.nextText();
		                }
				            
			            if (parser.getName().equals("e")) {
			            	emojiTxt = parser.nextText();
			            	value.add(emojiTxt);
			            	List codePoints = new ArrayList();
		            		// Texts longer than six characters are read as several hex code points
		            		// joined by underscores. For example, "aaaa_bbbb" becomes [0xAAAA,
		            		// 0xBBBB]. Shorter texts are read as one hex code point.
		            		if(emojiTxt.length() > 6)
		            		{
		            			String[]splitStrings = emojiTxt.split("\\_");
		            			for(String ad : splitStrings) {
		        					codePoints.add(Integer.parseInt(ad, 16));
		        				} 
		            			emojiMap.put(codePoints, emojiTxt);
		            		}
		            		else{
		            			codePoints.add(Integer.parseInt(emojiTxt, 16));
		            			emojiMap.put(codePoints, emojiTxt);
		            			
		            		}
		                }
		                break;
			        case XmlPullParser.END_TAG:
			        	// Closing a dict stores the current key with its collected values as one
			        	// group.
			        	if (parser.getName().equals("dict")) {
			        		emojiGroups.put(key, value);
			        	}
			        	break;
				    }
		            eventType = parser.next();
		        }       
    		} catch (Exception e) {
    			// On any parse or I/O failure the error is printed and loading stops, keeping the
    			// entries already added.
    			e.printStackTrace();
    		}
    	}
        
    }

	
}
