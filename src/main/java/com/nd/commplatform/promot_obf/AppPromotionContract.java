package com.nd.commplatform.promot_obf;

import android.net.Uri;

/**
 * Root authority and path names shared by the download and game-detail URIs.
 */
public class AppPromotionContract {
 
    // The authority for the content provider
    public static String AUTHORITY = "com.nd.commplatform.apppromotion";
    
    // The content URI for the top-level
    // authority
    static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    
    // Path part for the Downloadgame URI
    public static final String PATH_DOWNLOAD_GAME = "downloadgame";
    public static final String PATH_GAME_DETAIL = "gamedetail";
}
