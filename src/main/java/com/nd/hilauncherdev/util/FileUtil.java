/*
 * Stateless file-system helpers. Deletion and the existence check swallow exceptions, path
 * creation builds only the parent directories, and size formatting scales a byte count by 1024 per
 * unit up to TB.
 */
package com.nd.hilauncherdev.util;

import java.io.File;
import java.math.BigDecimal;

public class FileUtil {
	
	/**
	 * 创建新文件(可以包含路径),当不存在路径的时候自动创建
	 * 
	 * @param fullPath
	 * @return 文件File对象
	 */
	public static File createFile(String fullPath) {
		// Only the parent directories are created; the returned File itself is not created on
		// disk.
		File file = new File(fullPath);
		File path = new File(file.getAbsolutePath().substring(0,
				file.getAbsolutePath().lastIndexOf(File.separator)));
		if (!path.exists()) {
			// The recursion treats the parent as a full path, so it climbs until an existing
			// ancestor stops it.
			createFile(path.getPath());
			path.mkdirs();
		}
		return file;
	}
	
	/**
	 * 删除文件
	 * 
	 * @param file
	 */
	public static void delFile(String file) {
		try {
			File f = new File(file);
			if (f.exists()) {
				f.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 以字符串形式返回存储单位大小
	 * 单位统一为byte
	 * B:
	 * 0-1023
	 * KB:
	 * 1024-(1024*1024)
	 * MB:
	 * (1024*1024)-(1024*1024*1024)
	 * GB:
	 * >(1024*1024*1024)
	 * 
	 * @param size
	 */
	public static String getMemorySizeString(long size) {
		String s = "";
		// Working in float keeps fractions at each step of division by 1024: 1536 passes the first
		// test, becomes 1.5 and is shown as "1.50KB".
		float sizea = size;
		if (sizea < 1024) {
			s = new BigDecimal(sizea).setScale(2, BigDecimal.ROUND_HALF_UP)
					+ "Bytes";
		} else {
			sizea = sizea / 1024;
			if (sizea < 1024) {
				s = new BigDecimal(sizea).setScale(2, BigDecimal.ROUND_HALF_UP)
						+ "KB";
			} else {
				sizea = sizea / 1024;
				if (sizea < 1024) {
					s = new BigDecimal(sizea).setScale(2,BigDecimal.ROUND_HALF_UP)
							+ "MB";
				} else {
					sizea = sizea / 1024;
					if (sizea < 1024) {
						s = new BigDecimal(sizea).setScale(2,BigDecimal.ROUND_HALF_UP)
								+ "GB";
					} else {
						sizea = sizea / 1024;
						// Values of 1024 GB or more are shown in TB with no further scaling.
						s = new BigDecimal(sizea).setScale(2,BigDecimal.ROUND_HALF_UP)
								+ "TB";
					}
				}
			}
		}
		return s;
	}
	
	/**
	 * Returns false both when the path does not exist and when File throws, for example on a null
	 * path.
	 */
	public static boolean isFileExits(String path){
		try {
			File file = new File(path);
			if(file.exists()){
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
	
}
