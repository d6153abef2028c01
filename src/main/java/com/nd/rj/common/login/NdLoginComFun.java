/*
 * Static helpers for the login screens. They cover MD5 hex hashing, switching an EditText between
 * editable and locked, toasts that fall back to a generic error message, and format checks for
 * phone numbers and digit strings.
 */
package com.nd.rj.common.login;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.todo.common.R;


import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NdLoginComFun {
    /** MD5加密 */
    public static String Md5Digest(String data) {
        // Defaults to upper-case hex.
        return Md5Digest(data, true);
    }

    /** MD5加密 */
    public static String Md5Digest(String data, boolean bToUpperCase) {
        // Stays "" if MD5 is unavailable.
        String tmp = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that charset.
            md.update(data.getBytes());
    
            byte[] digest = md.digest();
            StringBuffer result = new StringBuffer("");
    
            for (int i = 0; i < digest.length; i++) {
                int tmpdata = digest[i];
    
                // Java bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a
                // leading 0 so each byte gives exactly two hex digits, e.g. 10 becomes "0a" and
                // the result is always 32 characters.
                if (tmpdata < 0) {
                    tmpdata = 256 + tmpdata;
                }
                if (tmpdata < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(tmpdata));
            }
            tmp = result.toString();
            if (bToUpperCase) 
                tmp = tmp.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return tmp;
    }
    
    /** RSA加密
     *  parasData：参数字符串 */
    public static String RSAEncrypt(String parasData, String google_account_mail, String clientSidTimeStamp) {
        return "";
    }

    /** 显示编辑框 */
    public static void SetEditTextEditable(EditText oEditText, Boolean bEnableFlag) {
        // Locking stops touch focus and installs a filter that blocks typing and undoes deletions;
        // unlocking restores a pass-through filter. setFilters replaces every filter already on
        // the field, such as a length limit.
        if (bEnableFlag) {
            oEditText.setFocusableInTouchMode(true);
            oEditText.setFilters(new InputFilter[] { new PassThroughInputFilter() });
        } else {
            oEditText.setFocusableInTouchMode(false);
            oEditText.setFilters(new InputFilter[] { new EmptyOnlyInputFilter() });
        }
    }
    
    /** 显示提示信息
     * @param string */
    public static void ShowToast(Context context, String string) {
        try {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            e.printStackTrace();
            // The fallback toast tries the generic error message once and then gives up.
            ShowToast(context, R.string.nd_unknow_error, 0, 0);
        }
    }

    /** 显示提示信息
     * @param nResID */
    public static void ShowToast(Context context, int nResID, int nXoffset, int nYoffset) {
        try {
            Toast temp_toast = Toast.makeText(context, context.getResources().getString(nResID), Toast.LENGTH_SHORT);
            temp_toast.setGravity(Gravity.CENTER, nXoffset, nYoffset);
            temp_toast.show();
        }catch (Exception e) {
            e.printStackTrace();
            // Guard against endless recursion: if the generic message itself fails, nothing more
            // is tried.
            if (nResID != R.string.nd_unknow_error) {
                ShowToast(context, R.string.nd_unknow_error, 0, 0);
            }
        }
    }
    
    /** 显示提示信息
     * @param nResID */
    public static void ShowToast(Context context, int nResID) {
        try {
            ShowToast(context, nResID, 0, 0);
        }catch (Exception e) {
            e.printStackTrace();
            ShowToast(context, R.string.nd_unknow_error, 0, 0);
        }
    }
    
    /** 显示提示信息
     * @param string */
    public static void ShowToast(Context context, String string, int nXoffset, int nYoffset) {
        try {
            Toast temp_toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
            temp_toast.setGravity(Gravity.CENTER, nXoffset, nYoffset);
            temp_toast.show();
        }catch (Exception e) {
            e.printStackTrace();
            ShowToast(context, R.string.nd_unknow_error, 0, 0);
        }
    }
    
    /** 是否是手机号 */
    public static boolean isMobileNO(String mobiles){
        // Accepts exactly 11 digits starting 13x, 15x except 154, or 18x. The class [^4,\D] also
        // rules out a comma and non-digits. For example, 15012345678 matches but 15412345678 does
        // not.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");  
        Matcher m = p.matcher(mobiles);  
        return m.matches();  
    }
    
    /** 是否是数字 */
    public static boolean isNumeric(String str){
        // The star allows zero characters, so "" returns true. Only ASCII 0-9 count, with no sign
        // or decimal point.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
      
}
