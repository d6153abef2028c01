/*
 * Keeps a static map from lower-cased file names to files, so lookups by name ignore case. reload
 * rebuilds the map from the .npk files listed under the apps folder of the configured root, and
 * the manager adds each finished task's file. Two names that differ only in case share one key,
 * and the later put wins.
 */
package com.telmemex.assistant.mobile.market.download;

import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.util.ToastUtil2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileCache
{

    static Map cache = new HashMap();

    public FileCache()
    {
    }

    public static File getFile(String s)
    {
        return (File)cache.get(s.toLowerCase());
    }

    public static void reload()
    {
        cache.clear();
        String s = (new StringBuilder(String.valueOf(MarketConfig.rootDir))).append("/").append("apps").toString();
        String as[] = {
            ".npk"
        };
        List list = ToastUtil2.listFiles(s, null, as, true);
        for(int i = 0; i < list.size(); i++)
        {
            File file = (File)list.get(i);
            cache.put(file.getName().toLowerCase(), file);
        }

    }

    public static void remove(File file)
    {
        cache.remove(file.getName().toLowerCase());
    }

    public static void add(File file)
    {
        cache.put(file.getName().toLowerCase(), file);
    }
}
