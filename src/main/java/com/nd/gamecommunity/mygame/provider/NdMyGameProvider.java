/*
 * Exposes two SQLite tables, download_games and game_details, as an Android content provider under
 * AppPromotionContract.AUTHORITY. A static UriMatcher maps each URI shape to an integer code.
 * createQueryBuilder turns that code into a QueryBuilder on the right table, with path segments
 * added as bound conditions. query, update and delete then add the caller's selection and run the
 * builder against the database obtained from dbHelper. insert accepts only the two collection URIs
 * and returns an item URI built from the inserted values. onCreate has to run first, because it is
 * what assigns dbHelper.
 */
package com.nd.gamecommunity.mygame.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.nd.commplatform.promot_obf.AppPromotionContract;
import com.nd.commplatform.promot_obf.DownloadGameContract;
import com.nd.commplatform.promot_obf.GameDetailContract;
import com.nd.commplatform.promot_obf.PromotionDatabaseHelper;
import com.nd.commplatform.promot_obf.Logger;
import com.nd.commplatform.promot_obf.QueryBuilder;

import java.util.Arrays;

/**
 * 应用推广管理的内容提供者，包括下载游戏和游戏详情
 */
public class NdMyGameProvider extends ContentProvider {

    /**
     * Codes for download_games: 300 is the whole table, 301 is one package, and 302 is one package
     * at one version code. They only need to differ from each other and from UriMatcher.NO_MATCH
     * (-1).
     */
    private static final int CODE_DOWNLOAD_GAMES = 300;
    private static final int CODE_DOWNLOAD_GAME_BY_PKG = 301;
    private static final int CODE_DOWNLOAD_GAME_BY_PKG_VERSION = 302;

    /**
     * Codes for game_details: 500 is the whole table and 501 is a single appid.
     */
    private static final int CODE_GAME_DETAILS = 500;
    private static final int CODE_GAME_DETAIL_BY_ID = 501;

    /**
     * Null until onCreate assigns it, so every data method depends on onCreate having run.
     */
    private PromotionDatabaseHelper dbHelper;

    /**
     * Built once when the class loads and shared by every instance of the provider.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * "*" matches exactly one path segment. So "downloadgame/abc" gives 301, "downloadgame/abc/7"
     * gives 302, and a deeper path falls through to NO_MATCH.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = AppPromotionContract.AUTHORITY;
        // DownloadGame
        uriMatcher.addURI(authority, "downloadgame",
                CODE_DOWNLOAD_GAMES);
        // .../downloadgame/pkg
        uriMatcher.addURI(authority,
                "downloadgame/*",
                CODE_DOWNLOAD_GAME_BY_PKG);
        // .../downloadgame/pkg/version
        uriMatcher.addURI(authority,
                "downloadgame/*/*",
                CODE_DOWNLOAD_GAME_BY_PKG_VERSION);

        // GameDetail
        uriMatcher.addURI(authority, "gamedetail",
                CODE_GAME_DETAILS);
        // .../gamedetail/appid
        uriMatcher.addURI(authority,
                "gamedetail/*",
                CODE_GAME_DETAIL_BY_ID);
        return uriMatcher;
    }

    /**
     * Single place that turns a URI into a table plus conditions. An unmatched URI throws
     * UnsupportedOperationException before query, update or delete touch the database.
     */
    private QueryBuilder createQueryBuilder(Uri uri) {
        QueryBuilder queryBuilder = new QueryBuilder();
        switch (uriMatcher.match(uri)) {

            case CODE_DOWNLOAD_GAMES:
                queryBuilder = queryBuilder.table("download_games");
                break;
            case CODE_DOWNLOAD_GAME_BY_PKG: {
                // Segment values are passed as ? arguments rather than spliced into the SQL text.
                String packageIdentifier = DownloadGameContract.getPackageIdentifier(uri);
                queryBuilder = queryBuilder.table("download_games")
                        .where("pkg_identifier=?", new String[]{packageIdentifier});
                break;
            }
            case CODE_DOWNLOAD_GAME_BY_PKG_VERSION: {
                String versionCode = DownloadGameContract.getVersionCodeSegment(uri);
                String packageIdentifier = DownloadGameContract.getPackageIdentifier(uri);
                // The package segment and the version segment each become a separate bound where
                // clause on download_games.
                queryBuilder = queryBuilder.table("download_games")
                        .where("pkg_identifier=?", new String[]{packageIdentifier})
                        .where("version_code=?", new String[]{versionCode});
                break;
            }
            case CODE_GAME_DETAILS:
                queryBuilder = queryBuilder.table("game_details");
                break;
            case CODE_GAME_DETAIL_BY_ID: {
                String id = GameDetailContract.getAppIdSegment(uri);
                queryBuilder = queryBuilder.table("game_details")
                        .where("appid=?", new String[]{id});
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return queryBuilder;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger.logError("delete(uri=" + uri + ")");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The caller's selection is added after the URI-derived table and conditions, then the
        // builder runs the delete.
        int ret = createQueryBuilder(uri).where(selection, selectionArgs).delete(db);
        // Observers of the request URI are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return ret;
    }

    /**
     * Collection codes return a dir type and single-row codes return an item type. 301 and 302
     * share the same item type.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {

            case CODE_DOWNLOAD_GAMES:
                return "vnd.android.cursor.dir/vnd.gamecommunity.downloadgame";
            case CODE_DOWNLOAD_GAME_BY_PKG:
                return "vnd.android.cursor.item/vnd.gamecommunity.downloadgame";
            case CODE_DOWNLOAD_GAME_BY_PKG_VERSION:
                return "vnd.android.cursor.item/vnd.gamecommunity.downloadgame";

            case CODE_GAME_DETAILS:
                return "vnd.android.cursor.dir/vnd.apppromotion.gamedetail";
            case CODE_GAME_DETAIL_BY_ID:
                return "vnd.android.cursor.item/vnd.apppromotion.gamedetail";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Only the two collection URIs are accepted, so an insert sent to an item URI throws. If
     * insertOrThrow fails, it throws before the notification and before a URI is built.
     */
    public Uri insert(Uri uri, ContentValues values) {
        Logger.logError("insert(uri=" + uri + ", values=" + values.toString() + ")");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri returnUri;
        switch (uriMatcher.match(uri)) {

            case CODE_DOWNLOAD_GAMES: {
                db.insertOrThrow("download_games", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The returned URI is built from the pkg_identifier and version_code inside the
                // values, not from the new row id.
                returnUri = DownloadGameContract.buildUri(values.getAsString("pkg_identifier"),
                        values.getAsInteger("version_code"));
                break;
            }
            case CODE_GAME_DETAILS: {
                db.insertOrThrow("game_details", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The returned item URI comes from the appid value that was inserted.
                returnUri = GameDetailContract.buildUri(values.getAsString("appid"));
                break;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        return returnUri;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        dbHelper = new PromotionDatabaseHelper(context);
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // The switch has only a default branch, so every URI reaches the throw below.
        switch (uriMatcher.match(uri)) {
            default:
                break;
        }
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Logger.logError("query(uri=" + uri + ", proj=" + Arrays.toString(projection) + ")");
        // Queries open a readable database; the other operations open a writable one.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The cursor is returned directly, and the caller must close it.
        return createQueryBuilder(uri)
                .where(selection, selectionArgs).query(db, projection, sortOrder);
    }

    /**
     * Follows the same path as delete: URI conditions, then caller selection, then notification of
     * observers on the request URI.
     */
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Logger.logError("update(uri=" + uri + ", values=" + values.toString() + ")");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Whatever count QueryBuilder.update reports is returned unchanged.
        int retCount = createQueryBuilder(uri)
                .where(selection, selectionArgs).update(db, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return retCount;
    }

}
