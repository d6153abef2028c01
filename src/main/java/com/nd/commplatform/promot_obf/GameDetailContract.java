/*
 * Builds and parses game-detail content URIs, which are the gamedetail path under the shared
 * authority with the app identifier appended. It also names their MIME types for directory and
 * single-item results.
 */
package com.nd.commplatform.promot_obf;

import android.net.Uri;
import android.provider.BaseColumns;

public class GameDetailContract implements BaseColumns {
    /**
     * Use this URI to access all game details.
     */    
    public static final Uri CONTENT_URI =
        AppPromotionContract.CONTENT_URI.buildUpon()
            .appendPath(AppPromotionContract.PATH_GAME_DETAIL)
            .build();
    /**
     * Building table data as URIs 
     */
    public static Uri buildUri(final String appIdentifier) {
        return CONTENT_URI.buildUpon()
        		.appendPath(appIdentifier).build();
    }
    /**
     * Segment 0 is gamedetail, so index 1 is the identifier: a URI ending in gamedetail/42 yields
     * 42.
     */
    public static String getAppIdSegment(final Uri uri) {
    	return uri.getPathSegments().get(1);
    }
    
    public static final String CONTENT_TYPE_DIR =
            "vnd.android.cursor.dir/vnd.apppromotion.gamedetail";
        public static final String CONTENT_TYPE_ITEM =
            "vnd.android.cursor.item/vnd.apppromotion.gamedetail";
    }
