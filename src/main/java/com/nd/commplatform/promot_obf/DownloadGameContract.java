/*
 * Builds and parses content URIs for download-game rows under the shared authority: an item URI
 * carries the package identifier and then the version code as the two path segments after
 * downloadgame.
 */
package com.nd.commplatform.promot_obf;

import android.net.Uri;
import android.provider.BaseColumns;

public class DownloadGameContract implements BaseColumns {
    /**
     * Use this URI to access all Downloadgame.
     */    
    public static final Uri CONTENT_URI =
        AppPromotionContract.CONTENT_URI.buildUpon()
            .appendPath(AppPromotionContract.PATH_DOWNLOAD_GAME)
            .build();
    /**
     * Building table data as URIs 
     */
    public static Uri buildUri(final String appIdentifier, int versionCode) {
        return CONTENT_URI.buildUpon()
        		.appendPath(appIdentifier).appendPath(String.valueOf(versionCode)).build();
    }
    /**
     * Reads the segment after downloadgame, so for a URI ending in downloadgame/a.b/5 it returns
     * a.b; a URI without that segment makes get(1) throw.
     */
    public static String getPackageIdentifier(final Uri uri) {
    	return uri.getPathSegments().get(1);
    }
    public static String getVersionCodeSegment(Uri uri) {
		return uri.getPathSegments().get(2);
	}
    
    public static final String CONTENT_TYPE_DIR =
            "vnd.android.cursor.dir/vnd.gamecommunity.downloadgame";
        public static final String CONTENT_TYPE_ITEM =
            "vnd.android.cursor.item/vnd.gamecommunity.downloadgame";
    }
