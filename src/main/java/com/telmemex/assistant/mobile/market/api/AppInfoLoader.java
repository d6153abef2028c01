/*
 * Fetches an app's download details as JSON and maps them into an AppInfo, decrypting the URL
 * fields with the fixed DESede key in decryptUrl. fetchAppInfo returns null on a null response, a
 * nonzero Code or any missing required field. The incremental-update fields are optional as a
 * group.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.text.TextUtils;

import com.nd.secret.util.DESede;
import com.nd.secret.util.Hex;
import com.telmemex.assistant.mobile.market.bean.AppInfo;
import com.telmemex.assistant.mobile.market.util.ChineseUrlEncoder;
import com.telmemex.assistant.mobile.market.util.codec.HexConverter;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoLoader {

    static String decryptUrl(String encryptedStr) {
        final String pak = "YOUR_DESEDE_KEY_HEX";
        return decryptWithKey(encryptedStr, pak);
    }
    /**
     * Hex-decodes both the key and the ciphertext, then decrypts with DESede; if decryption fails,
     * the stack trace is printed and null is returned.
     */
    public static String decryptWithKey(String encryptedStr, String pak) {
        String result = null;
        byte[] key = Hex.hex2byte(pak);
        DESede desCrypt = new DESede(key);
        try {
            result = desCrypt.decryptStr(HexConverter.decode(encryptedStr));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public static AppInfo fetchAppInfo(Context context, String url) {
        JSONObject json;
        try {
            json = NetworkApi.getJson(context, url);
            if (null == json) {
                return null;
            }
            // A nonzero Code means the server reported failure, so no AppInfo is built.
            if (json.getInt("Code") != 0) {
                return null;
            }
            AppInfo ai = new AppInfo();
            JSONObject result = json.getJSONObject("Result");
            ai.identifier = result.getString("identifier");
            ai.fileUrl = result.getString("fileUrl");
            // fileUrl is required and is decrypted, but unlike the incremental URLs it is not
            // passed through encodeChinese; if decryption fails it becomes null.
            ai.fileUrl = decryptUrl(ai.fileUrl);
            // If any incremental field is missing, the catch below clears both incremental URLs
            // and parsing continues, while incrSize keeps whatever was set.
            try {
                ai.incrFileUrl = result.getString("incrFileUrl");
                if (!TextUtils.isEmpty(ai.incrFileUrl)) {
                    ai.incrFileUrl = decryptUrl(ai.incrFileUrl);
                    ai.incrFileUrl = ChineseUrlEncoder.encodeChinese(ai.incrFileUrl);
                }
                ai.incrListUrl = result.getString("incrListUrl");
                if (!TextUtils.isEmpty(ai.incrListUrl)) {
                    ai.incrListUrl = decryptUrl(ai.incrListUrl);
                    ai.incrListUrl = ChineseUrlEncoder.encodeChinese(ai.incrListUrl);
                }
                ai.incrSize = result.getLong("incrSize");
            } catch (JSONException e) {
                // Clearing both URLs means that when, for example, incrFileUrl is present but
                // incrListUrl is missing, neither is left set.
                ai.incrFileUrl = null;
                ai.incrListUrl = null;
            }
            // These reads use getString, getLong and getBoolean, so a missing field throws and the
            // whole method returns null.
            ai.price = result.getString("price");
            ai.size = result.getLong("size");
            ai.trustCdn = result.getBoolean("trustCdn");
            ai.versionCode = result.getString("versionCode");
            ai.versionName = result.getString("versionName");
            // optString gives an empty string for a missing key, so packType is assigned only when
            // present and otherwise keeps AppInfo's default; adid and sid simply take the empty
            // string.
            String packType = result.optString("packType");
            ai.adid = result.optString("adid");
            ai.sid = result.optString("sid");
            if (!TextUtils.isEmpty(packType)) {
                ai.packType = packType;
            }
            return ai;
        } catch (Exception e) {
        }
        // Reached only after an exception above, so every parsing or network failure is reported
        // as null.
        return null;
    }
}
