/*
 * Two independent static helpers: one returns a fixed DES key string for local use, and the other
 * copies a packaged asset file to a target file and reports success as a boolean.
 */
package com.nd.todo.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PubFunction {
    /**
     * 获取本地应用程序的DES密钥
     * @return String
     */
    public static String getLocalDesKey(){
        // Returns the same compiled-in string on every call; nothing is read from storage.
        return "CHANGEME";
    }

    /**
     * 将Assets中的文件保存到指定的文件中
     * @param context 上下文对象
     * @param assertFileName assets下的文件名
     * @param mapDBFile 目标文件
     * @return
     */
    public static boolean SaveAssetsToFile(Context context,String assertFileName,File mapDBFile){
        boolean bSuccess = false;
        InputStream myInput = null;
        FileOutputStream myOutput = null;

        try {
             // A missing asset throws IOException, which is caught, and the method returns false.
             myInput = context.getApplicationContext().getAssets().open(assertFileName);

            // Creates the target file or truncates it, so any existing content is overwritten.
            myOutput = new FileOutputStream(mapDBFile.getPath());

            byte[] buffer = new byte[1024];
            int length = 0 ;

            while(true){
                length = myInput.read(buffer);
                if(length==-1)
                    break;
                myOutput.write(buffer,0,length);
            }

            myInput.close();
            myOutput.close();
            // Set only after the full copy and both closes succeed.
            bSuccess = true;
        } catch (Exception e) {
          e.printStackTrace();

        }
        finally{
            // Closes again on every path; on success the streams are already closed, and closing a
            // closed stream has no effect.
            try {
                if(myInput!=null){
                    myInput.close();
                }

                if(myOutput!=null){
                    myOutput.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bSuccess;
    }
}
