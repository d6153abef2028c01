/*
 * Static helpers shared across the app: converting between Java numbers and little-endian byte
 * arrays, hex, Base64 and MD5 text encodings, converting between 16-byte GUID blobs and UUID text,
 * reading cursor columns by name, and small Android conveniences for toasts, device info, memory,
 * screen size and image saving. The little-endian "_C" readers reverse the array with changeC_16
 * and then reuse the big-endian readers. The GUID methods chain these helpers for the first three
 * GUID fields. No state is held, and most methods report failure by printing the stack trace and
 * returning a default.
 */
package com.nd.todo.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PubFun{
    /**
     * 关闭游标
     * @param cursor
     */
    public static void CloseCursor(Cursor cursor) {
        // Null-safe, so callers can close in a finally block even when no cursor was produced.
        if ( cursor != null ) {
            cursor.close();
        }
    }
    /**
     * 创建一个新的GUID
     * @return
     */
    public static String GetGUID(){
        // A random UUID in its standard 36-character hyphenated text form; getUUID returns the
        // same kind of value.
        return UUID.randomUUID().toString();
    }
    /**
     * 从输入流中获取数据，出错时返回null
     * @param inStream
     * @return
     */
    public static byte[] GetSteamByte(InputStream inStream) {
        // Stays null if reading fails, so callers must treat null as an error; an empty stream
        // gives a zero-length array instead.
        byte[] bytes = null;
        int readBytes = 0;

        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int readSize;
            // Copies in 1 KB chunks until read reports end of stream with -1.
            while((readSize = inStream.read(buffer)) != -1){
                outStream.write(buffer, 0, readSize);
                readBytes += readSize;
            }
            bytes = outStream.toByteArray();
        } catch (Exception e) {
            bytes = null;
            String errorMsg = getErrorMessage(e);
            if(errorMsg!=null){
                Log.v("PubFun.GetSteamByte()",errorMsg);
            }
            e.printStackTrace();
        }
        finally{
            // The stream is closed here on success and on failure, so the caller gives up
            // ownership of inStream and must not reuse it.
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * 16进制转字符串
     * @param str
     * @return
     */
    public static String HexToString(String str){
        String resultStr = "";
        // Two hex digits make one byte, so an odd trailing digit is ignored; for example "414"
        // yields one byte.
        byte[] bytes = new byte[str.length()/2];

        try {
            for(int i=0;i<bytes.length;i++){
                // Consumes the string from the front, two characters at a time; a non-hex pair
                // throws, is caught below, and the method returns an empty string.
                String tempValue = str.substring(0,2);
                str = str.substring(2);
                int value = Integer.parseInt(tempValue, 16);
                // Moves values above 128 into the signed byte range; the cast below wraps them the
                // same way, e.g. 0xFF becomes -1.
                if(value > 128)
                    value = value - 256;
                bytes[i] = (byte)value;
            }
            // ISO8859-1 maps each byte to exactly one char, so "41" gives "A".
            resultStr = new String(bytes,"ISO8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultStr;
    }
    /**
     * 将int转换为低字节在前，高字节在后的byte数组
     * @param n int
     * @return byte[]
     */
    public static byte[] IntToBytes_C(int n){
        // Little-endian: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}; byteToInt_C turns this back
        // into the int.
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    /**
     * 将long转换为低位在前，高位在后的字节数组
     * @param n 要转换的Long类型的数值
     * @return byte[]
     */
    public static byte[] LongToBytes_C(long n){
        // Only the low 32 bits are kept, giving a 4-byte array; getGuidFormString relies on this
        // width for the first GUID field.
        byte[] b = new byte[4];
        b[0] = (byte)(n&0xff);
        b[1] = (byte)(n >> 8&0xff);
        b[2] = (byte)(n >> 16&0xff);
        b[3] = (byte)(n >> 24&0xff);
        return b;
    }

    /**
     * 利用MD5进行加密
     * @param pwd
     * @return
     */
    public static String Md5Digest(String pwd,boolean bToUpper) {
        String strDes = "";
        try {
            // 得到一个信息摘要器
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, while getMD5Str always uses UTF-8, so
            // non-ASCII input can hash differently in the two methods.
            digest.update(pwd.getBytes());
            byte[] bb = digest.digest();
            // 把每一个byte 做一个与运算 0xff;
            StringBuilder buf = new StringBuilder("");
            for (int offset = 0; offset < bb.length; offset++) {
                // Shifting negative bytes into 0..255 and padding values below 16 gives exactly
                // two hex digits per byte, so the result is always 32 characters, e.g. byte -1
                // gives "ff" and 5 gives "05".
                int i = bb[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                // 把10进制转化16进制
                buf.append(Integer.toHexString(i));
            }
            strDes = buf.toString();
            if(bToUpper)
                strDes = strDes.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }

        // Empty string when MD5 is unavailable.
        return strDes;
    }

    /**
     * 设置是否让文本编辑框里的内容是否可以由用户进行修改
     * @param ETUserName
     * @param bEdit
     */
    public static void SetEditTextEditable(EditText ETUserName,Boolean bEdit){
        // Replaces every filter already on the view with this single one, so filters set elsewhere
        // are dropped; a null bEdit throws on unboxing.
        if(bEdit){
            ETUserName.setFilters(new InputFilter[]{new PassThroughInputFilter()});
        }
        else{
            ETUserName.setFilters(new InputFilter[]{new InsertBlockingInputFilter()});
        }
    }

    /**
     * 将short转为长度为2的字节数组
     * @param n short
     * @return byte[]
     */
    public static byte[] ShortToBytes_C(short n){
        byte[] b = new byte[2];
        // Little-endian: 0x1234 becomes {0x34, 0x12}.
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        return b;
    }
    /**
     *
     * @param ct 上下文
     * @param stringId 字符串的id
     */
    public static void ShowToast(Context ct,int stringId){
        try {
            // A missing resource id makes getString throw Resources.NotFoundException, which is
            // caught, so a bad id is only logged.
            Toast.makeText(ct,ct.getResources().getString(stringId), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     *
     * @param ct 上下文
     * @param mes 要显示的信息
     */
    public static void ShowToast(Context ct,String mes){
        // Unlike the resource-id overload, this one catches nothing.
        Toast.makeText(ct,mes, Toast.LENGTH_SHORT).show();
    }
    /**
     * 判断字符串是否为空或者空字符串
     * @param str   要判断的字符串
     * @return true 字符串为null或者空字符串
     *         false 字符串.不为null且不为空字符串
     */
    public static boolean StringIsNullOrEmpty(String str){
        // Whitespace-only strings count as non-empty.
        return str == null||str.equals("");
    }
    /**
     * 将字符串转为16进制的数值文本
     * @param str
     * @return
     */
    public static String StringToHex(String str){
        String resultHexStr = "";
        try {
            // A null str throws inside the try and is caught, so the method returns an empty
            // string.
            byte[] bytes = str.getBytes("UTF-8");
            for(int i=0;i<bytes.length;i++){
                int value = bytes[i];
                if(value < 0)
                    value = value + 256;

                // Pads bytes below 16 so every byte is exactly two uppercase characters, e.g. "A"
                // gives "41" and 10 gives "0A".
                if(value < 16){
                    resultHexStr += "0"+Integer.toHexString(value).toUpperCase();
                }
                else {
                    resultHexStr += Integer.toHexString(value).toUpperCase();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  resultHexStr;
    }
    /**
     * 字节数组转换为int类型(高字节在前)
     * @param bytes byte[]
     * @return int
     */
    public static int byteToInt2(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < 4; i++) {
            // Big-endian over exactly the first four bytes, so {0x12,0x34,0x56,0x78} gives
            // 0x12345678; masking with 0xFF stops negative bytes from sign-extending, and an array
            // shorter than four bytes throws ArrayIndexOutOfBoundsException.
            addr = addr << 8 | bytes[i] & 0xFF;
        }
        return addr;
    }

    /**
     * 字节数组转为int类型(低字节在前，高字节在后)
     * @param b byte[]
     * @return int
     */
    public static int byteToInt_C(byte[] b){
        // Reverses the whole array before the big-endian read, so it expects exactly four bytes; a
        // longer array would put its last four bytes, reversed, into the result.
        return byteToInt2(changeC_16(b));
    }
    /**
     * 字节数组转为long类型(高字节在前)
     * @param bytes
     * @return
     */
    public static long byteToLong(byte[] bytes){
        long addr = 0L;
        for (int i = 0; i < 4; i++) {
            // Builds the value in a long, so the four bytes are read as unsigned in 0..4294967295;
            // {0xFF,0xFF,0xFF,0xFF} gives 4294967295, not -1.
            addr = addr << 8 | bytes[i] & 0xFF;
        }
        return addr;
    }

    /**
     * 字节数组转为long类型(低字节在前，高字节在后)
     * @param b
     * @return
     */
    public static long byteToLong_C(byte[] b){
        return byteToLong(changeC_16(b));
    }
    /**
     * 将字节数组转换为short型
     * @param b byte[]
     * @return short
     */
    public static short byteToShort(byte[] b) {
        short s = 0;
        for (int i = 0; i < 2; i++) {
            // The cast back to short keeps the value signed, so {0xFF, 0xFE} gives -2.
            s = (short) (s << 8 | b[i] & 0xff);
        }
        return s;
    }

    /**
     * 将字节数组转换为 short型(低字节在前，高字节在后)
     * @param b
     * @return
     */
    public static short byteToShort_C(byte[] b){

        // Expects exactly two bytes, because the whole array is reversed first.
        return byteToShort(changeC_16(b));
    }
    /**
     * 将高字节在前，低字节在后的数组转换为低字节在前高字节在后
     * @param b byte[]
     * @return byte[]
     */
    public static byte[] changeC_16(byte[] b){
        // Builds a new array in reverse order and leaves the input untouched, e.g. {1,2,3} gives
        // {3,2,1}.
        byte[] tempByte = new byte[b.length];
        if(b != null){
            int size = b.length;
            for(int i = 0;i<b.length;i++){
                tempByte[i] = b[size-1-i];
            }

        }
        else{
            tempByte = null;
        }
        return tempByte;
    }

    /** 验证邮箱地址是否正确
     * @param email
     * @return
     */
    public static boolean checkEmailFormat(String email) {
        boolean tag = true;
        // Allows leading and trailing whitespace, a local part made of word characters with single
        // dots or hyphens between runs, domain labels of letters and digits joined by '-' or '.',
        // and a final letters-only label; "a.b@mail-x.com" passes, while "a@b" fails because it
        // has no dot and final label.
        final String pattern1 = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        final Pattern pattern = Pattern.compile(pattern1);
        final Matcher mat = pattern.matcher(email);
        // With the ^ and $ anchors, find() needs the whole input to match; a null email throws.
        if (!mat.find()) {
            tag = false;
        }
        return tag;
    }
    /**
     * 合并两个一维数组
     * @param bytes1
     * @param bytes2
     * @return
     */
    public static byte[] combinBytes(byte[] bytes1,byte[] bytes2){
        byte[] allBytes = null;
        // Both arrays must be non-null; the new array holds bytes1 followed by bytes2.
        int size1 = bytes1.length;
        int size2 = bytes2.length;
        allBytes = new byte[size1+size2];
        System.arraycopy(bytes1, 0, allBytes, 0, size1);
        System.arraycopy(bytes2, 0, allBytes, size1, size2);

        return allBytes;
    }
    /**
     * base64编码
     * @param stringByte
     * @return base64编码之后的字符串
     */
    public static String encodeBase64(byte[] stringByte)
    {
        String temp="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
        char[] tempArr=temp.toCharArray();
        // Every 3-byte group, including a final partial one, produces 4 characters, e.g. 2 input
        // bytes give (2+2)/3*4 = 4; empty input gives an empty string.
        char[] b=new char[(stringByte.length+2)/3*4];
        int k=0;
        for(int i=0;i<stringByte.length;i+=3,k+=4)
        {
            boolean hasSecond=false;
            boolean hasThird=false;
            // Packs up to three bytes into a 24-bit value and leaves missing bytes as zero; for
            // {0x4D, 0x61} this is 0x4D6100.
            int value=(stringByte[i]&0xFF)<<8;
            if(i+1<stringByte.length)
            {
                value|=stringByte[i+1]&0xFF;
                hasSecond=true;
            }
            value<<=8;
            if(i+2<stringByte.length)
            {
                value|=stringByte[i+2]&0xFF;
                hasThird=true;
            }
            // 不足三个字节时用'='(下标64)补齐
            b[k+3]=tempArr[hasThird?(value&0x3F):64];
            value>>=6;
            b[k+2]=tempArr[hasSecond?(value&0x3F):64];
            value>>=6;
            // Read as four 6-bit indices from the top, 0x4D6100 splits into 19, 22, 4 and 0,
            // giving "TWE"; with no third byte, the last character is '=', so the result is
            // "TWE=".
            b[k+1]=tempArr[value&0x3F];
            b[k]=tempArr[value>>6&0x3F];
        }
        String result="";
        for(int i=0;i<b.length;i++)
            result+=b[i];

        return result;
    }
    /**
     * 获取当前应用程序的版本号，如果查询失败则返回空字符串
     * @param ct 上下文对象
     * @return 应用程序的版本名称
     */
    public static String getAppVersionName(Context ct) {
        // Stays empty if the lookup fails, and a null or empty versionName is turned into an empty
        // string, so callers never get null.
        String appVersionName = "";
        PackageManager manager = ct.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ct.getPackageName(), 0);
            appVersionName = info.versionName;
            if(appVersionName==null||appVersionName.length()<=0)
                appVersionName = "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return appVersionName;
    }
    /**
     * 获得当前可用的内存大小
     * @param context 上下文对象
     * @return
     */
    public static long getAvailMemory(Context context) {
        // The value is in bytes, as reported by ActivityManager.MemoryInfo.availMem.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }
    /**
     * 获取游标中该列名对应的二进制数据
     * @param cursor
     * @param strName
     * @return
     */
    public static byte[] getCursorBlobByName(Cursor cursor,String strName){
        // getColumnIndex returns -1 for an absent column, so callers must make sure strName is in
        // the projection and the cursor is on a row; the other getCursor*ByName methods follow the
        // same rule.
        int index = cursor.getColumnIndex(strName);
        return cursor.getBlob(index);
    }

    /**
     * 获取游标中该列名对应的双精度浮点数据
     * @param cursor
     * @param strName
     * @return
     */
    public static double getCursorDoubleByName(Cursor cursor,String strName){
        int index = cursor.getColumnIndex(strName);
        return cursor.getDouble(index);
    }

    /**
     * 获取游标中该列名对应的浮点数据
     * @param cursor
     * @param strName
     * @return
     */
    public static float getCursorFloatByName(Cursor cursor,String strName){
        int index = cursor.getColumnIndex(strName);
        return cursor.getFloat(index);
    }

    /**
     * 获取游标中该列名对应的整型数据
     * @param cursor
     * @param strName
     * @return
     */
    public static int getCursorIntByName(Cursor cursor,String strName){
        int index = cursor.getColumnIndex(strName);
        return cursor.getInt(index);
    }
    /**
     * 获取游标中该列名对应的长整型数据
     * @param cursor
     * @param strName
     * @return
     */
    public static long getCursorLongByName(Cursor cursor,String strName){
        int index = cursor.getColumnIndex(strName);
        return  cursor.getLong(index);
    }
    /**
     * 获取游标中该列名对应的短整型数据
     * @param cursor
     * @param strName
     * @return
     */
    public static short getCursorShortByName(Cursor cursor,String strName){
        int index = cursor.getColumnIndex(strName);
        return cursor.getShort(index);
    }
    /**
     * 获取游标中该列名对应的字符数据
     * @param cursor
     * @param strName
     * @return
     */
    public static String getCursorStringByName(Cursor cursor,String strName){
        int index = cursor.getColumnIndex(strName);
        return cursor.getString(index);
    }
    /**
     * 获取设备的序列号
     * @param ct
     * @return
     */
    public static String getDeviceId(Context ct) {
        // Returned unchanged if the lookup throws, so the result can be empty; a null or empty id
        // from the service is replaced by a fixed string of fifteen zeros.
        String strDeviceId = "";

        try {
            TelephonyManager tm = (TelephonyManager) ct.getSystemService(Context.TELEPHONY_SERVICE);
            strDeviceId = tm.getDeviceId();

            if (StrFun.StringIsNullOrEmpty(strDeviceId))
                strDeviceId = "000000000000000";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strDeviceId;
    }
    /**
     * 获取异常的错误信息，如果错误信息为空，则获取异常类型
     * @param e 异常对象
     * @return String 异常的错误信息或异常类型
     */
    public static String getErrorMessage(Exception e) {
        // Falls back to toString(), which includes the class name, so a non-null exception never
        // yields null.
        String msg = e.getMessage();
        if (msg == null) {
            msg = e.toString();
        }
        return msg;
    }
    /**
     *
     * 将一个字节数组换为UUID字符串
     * @param b byte[]
     * @return
     */
    public static String getGuidFormBytes(byte[] b){
        // Needs at least 16 bytes: bytes 0-3, 4-5 and 6-7 are stored little-endian and are
        // reversed into the first three fields, while bytes 8-15 print in stored order; leading
        // bytes {0x78,0x56,0x34,0x12} print as "12345678".
        String strGuid = "";

        byte[] g_data1 = new byte[4];
        System.arraycopy(b, 0, g_data1, 0, g_data1.length);
        long v_g_data1= PubFun.byteToLong_C(g_data1);

        byte[] g_data2 = new byte[2];
        System.arraycopy(b, 4, g_data2, 0, g_data2.length);
        short v_g_data2= PubFun.byteToShort_C(g_data2);

        byte[] g_data3 = new byte[2];
        System.arraycopy(b, 6, g_data3, 0, g_data3.length);
        short v_g_data3= PubFun.byteToShort_C(g_data3);

        byte[] g_data4 = new byte[8];
        System.arraycopy(b, 8, g_data4, 0, g_data4.length);

        // %x prints negative Short and Byte values as their unsigned digits, so each field keeps a
        // fixed width, e.g. byte -1 prints "ff".
        strGuid = String.format("%08x-%04x-%04x-%02x%02x-%02x%02x%02x%02x%02x%02x",v_g_data1,v_g_data2,v_g_data3,g_data4[0],g_data4[1],g_data4[2],g_data4[3],g_data4[4],g_data4[5],g_data4[6],g_data4[7]);

        return  strGuid;
    }

    /**
     * 将UUID字符串转换为一个字节数组
     * @param guid String
     * @return
     */
    public static byte[] getGuidFormString(String guid){
        byte[] guidByte = null;

        // Returns null unless there are exactly five hyphen-separated parts; the fourth part needs
        // at least 4 hex digits and the fifth at least 12, or substring throws.
        String[] guidPart = guid.split("-");
        if(guidPart.length == 5){
            // The first three fields are written little-endian, the reverse of getGuidFormBytes;
            // "12345678" is stored as {0x78,0x56,0x34,0x12}.
            long g_data1 = Long.parseLong(guidPart[0],16);
            int g_data2 = Integer.valueOf(guidPart[1], 16);
            int g_data3 = Integer.valueOf(guidPart[2], 16);

            guidByte = new byte[16];
            byte[] temp;
            temp = PubFun.LongToBytes_C(g_data1);
            System.arraycopy(temp, 0, guidByte,0, temp.length);

            // Parsed as int because values such as ffff exceed Short.MAX_VALUE; the cast keeps the
            // low 16 bits.
            temp = PubFun.ShortToBytes_C((short)g_data2);
            System.arraycopy(temp, 0, guidByte,4, temp.length);

            temp = PubFun.ShortToBytes_C((short)g_data3);
            System.arraycopy(temp, 0, guidByte,6, temp.length);

            // Each pair parses to 0..255 as a short, and the byte cast keeps the bit pattern, e.g.
            // "ff" becomes -1.
            guidByte[8] = (byte)Short.parseShort(guidPart[3].substring(0,2),16);
            guidByte[9] = (byte)Short.parseShort(guidPart[3].substring(2,4),16);

            guidByte[10] = (byte)Short.parseShort(guidPart[4].substring(0,2),16);
            guidByte[11] = (byte)Short.parseShort(guidPart[4].substring(2,4),16);
            guidByte[12] = (byte)Short.parseShort(guidPart[4].substring(4,6),16);
            guidByte[13] = (byte)Short.parseShort(guidPart[4].substring(6,8),16);
            guidByte[14] = (byte)Short.parseShort(guidPart[4].substring(8,10),16);
            guidByte[15] = (byte)Short.parseShort(guidPart[4].substring(10,12),16);
        }

        return guidByte;
    }

    /**
     * 对字符串进行MD5加密
     * @param inbuf 字符串
     * @return
     */
    public static String getMD5Str(String inbuf) {
        MessageDigest md5 = null;
        try {
            // A missing MD5 provider ends the process instead of returning.
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(inbuf.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] md5Bytes = md5.digest();
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Single-digit bytes get a leading zero, so the result is always 32 lowercase hex
            // characters.
            if (Integer.toHexString(0xFF & md5Bytes[i]).length() == 1) {
                hexValue.append("0").append(Integer.toHexString(0xFF & md5Bytes[i]));
            } else {
                hexValue.append(Integer.toHexString(0xFF & md5Bytes[i]));
            }
        }
        return hexValue.toString();
    }
    /**
     * 计算当前设备的屏幕宽度和高度
     * @param ct 上下文对象
     * @return int[0] 为屏幕宽度；int[1]为屏幕高度
     */
    public static int[] getScreenSize(Context ct){
        int[] screenSize = new int[2];
        DisplayMetrics dm = ct.getResources().getDisplayMetrics();
        screenSize[0] = dm.widthPixels;
        screenSize[1] = dm.heightPixels;
        return screenSize;
    }

    /**
     * 获取UUID
     * @return
     */
    public static String getUUID(){
        return UUID.randomUUID().toString();
    }
    /**
     * 杀死当前程序的进程
     */
    public static void killProcess(Context ct) {
        // Ends the whole VM with status 0; no code after the call runs.
        System.exit(0);
    }
    /**
     * 对double数据进行四舍五入，保留两位小数
     * @param v double 要求的数据
     * @param scale int	未使用
     * @return
     */
    public static double round(double v, int scale) {
        BigDecimal b = BigDecimal.valueOf(v);
        // The scale argument is ignored and two decimals are always kept; valueOf goes through
        // Double.toString, so 2.675 rounds half-up to 2.68.
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 把bmp图片以JPEG格式保存到指定文件中
     * @param bmp
     * @param file
     * @return true:保存成功 false:保存失败
     */
    public static boolean saveImage(Bitmap bmp, File file){
        try{
            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG quality; the data passes through the buffer, so it
            // is flushed before closing.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return true;
        }catch(Exception ex){}
        // Any failure, such as an unwritable path, is swallowed and reported only as false.
        return false;
    }
}
