/*
 * Static file-system helpers for computing a file's MD5 as 32 hex digits, deleting files by age,
 * renaming without overwriting, deleting paths, reading free space and creating parent
 * directories. Two deletion paths exist. deletePath treats a missing path as success and goes
 * through removeDirectory and clearDirectory, which report success even when individual deletes
 * fail. deleteExisting treats a missing path as failure and uses deleteDirectoryTree, which stops
 * at the first child that cannot be removed.
 */
package com.telmemex.assistant.mobile.market.util;

import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtil2 {

	/**
	 * 计算文件md5，不足16位时高位补0
	 */
	public static String fileMd5Padded(String filePath) {
	    // Stays null when the path is not a regular file, or when hashing throws.
	    String md5 = null;
	    File dataFile = new File(filePath);
		if(dataFile.isFile()){ 
	        MessageDigest digest = null;  
	        FileInputStream in = null;  
	        byte buffer[] = new byte[1024];  
	        int len; 
	        try {  
	            digest = MessageDigest.getInstance("MD5");  
	            in = new FileInputStream(dataFile);  
	            while((len = in.read(buffer, 0, 1024)) != -1) {  
	                digest.update(buffer, 0, len);  
	            }  
	            in.close();  
	            // Signum 1 keeps the digest non-negative, but toString(16) drops leading zeros: a
	            // digest starting with byte 0x0A prints 31 digits, so fillCount is 1 and one '0'
	            // is prepended.
	            BigInteger bigInt = new BigInteger(1,digest.digest());  
	            md5 = bigInt.toString(16);
	            int fillCount = (32-md5.length());
	            if(fillCount > 0){
	            	md5 = "00000000000000000000000000000000".substring(0, fillCount)+md5;
	            }
	        } catch (Exception e) {  
	        	e.printStackTrace();
	        }  
		}
		return md5;
	}

	/**
	 * 删除特定目录下大于特定时间的文件
	 * 
	 * @param rootDir
	 *            目录
	 * @param time
	 *            毫秒（1秒=1000毫秒）
	 */
	public static void deleteOldFiles(String rootDir, long time) {
		File dirFile = null;
		File[] fileList = null;
		long now = 0;
		int count = 0;

		now = System.currentTimeMillis();
		dirFile = new File(rootDir);
		if (dirFile.exists()) {
			fileList = dirFile.listFiles();
			if (fileList != null) {
				for (File tfile : fileList) {
					// Age is measured from lastModified. count includes every entry older than
					// time, directories too, whether or not delete succeeds.
					if ((now - tfile.lastModified()) > time) {
						tfile.delete();
						count++;
					}
				}
			}
		}

		if (count > 0) {
			System.out.println("delete old files:" + count);
		}
	}

	/**
	 * 重命名文件，若计划更改的新文件已存在，则不更改
	 */
	public static boolean renameFile(String name, String newName) {
		boolean renameSuccess = false;
		File dataFile = new File(name);
		File newFile = new File(newName);

		// If the target already exists, false is returned without attempting the rename.
		if (!newFile.exists()) {
			renameSuccess = dataFile.renameTo(newFile);
		}

		return renameSuccess;
	}

	/**
	 * 删除文件或者文件夹，路径不存在时返回true
	 */
	public static boolean deletePath(String path) {
		boolean deleteSuccess = false;

		File file = new File(path);
		if (!file.exists()) {
			deleteSuccess = true;
		} else if (file.isDirectory()) {
			// A path that does not exist counts as success.
			deleteSuccess = removeDirectory(path);
		} else {
			deleteSuccess = deleteFileQuietly(path);
		}

		return deleteSuccess;
	}

	/**
	 * 删除文件或者文件夹，路径不存在时返回false
	 */
	public static boolean deleteExisting(String path) {
		boolean deleteSuccess = false;

		File file = new File(path);
		if (!file.exists()) {
			deleteSuccess = false;
		} else if (file.isFile()) {
			deleteSuccess = deleteFile(path);
		} else {
			deleteSuccess = deleteDirectoryTree(path);
		}

		return deleteSuccess;
	}

	/**
	 * Returns true once delete has been called on an existing regular file, regardless of what
	 * delete itself returned.
	 */
	public static boolean deleteFile(String filePath) {
		boolean flag = false;
		File file = new File(filePath);
		if (file.isFile() && file.exists()) {
			file.delete();
			flag = true;
		}
		return flag;
	}

	/**
	 * 根据sPath来删除整个文件夹
	 * 
	 * @param sPath
	 *            将要删除的文件目录
	 * @return 删除成功，返回true;删除失败返回false
	 */
	public static boolean deleteDirectoryTree(String sPath) {
		boolean flag = false;
		try {
			//如果sPath不以文件分隔符结尾，自动添加文件分隔符
			if (!sPath.endsWith(File.separator)) {
				sPath = sPath + File.separator;
			}
			File dirFile = new File(sPath);
			//如果dir对应的文件不存在，或者不是一个目录，则退出
			if (!dirFile.exists() || !dirFile.isDirectory()) {
				return false;
			}
			flag = true;
			File[] files = dirFile.listFiles();
			//遍历删除文件夹下的所有文件(包括子目录)
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					//删除子文件
					flag = deleteFile(files[i].getAbsolutePath());
					if (!flag)
						break;
				} else {
					//删除子目录
					flag = deleteDirectoryTree(files[i].getAbsolutePath());
					if (!flag)
						break;
				}
			}
			if (!flag)
				return false;
			//删除当前目录
			return dirFile.delete();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 返回当前剩余磁盘大小
	 */
	public static long getAvailableBytes(String fileDir) {
		StatFs statFs = new StatFs(fileDir);
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		// Both factors are long, so the product does not overflow int; for example, 4096-byte
		// blocks times 1,000,000 blocks gives 4,096,000,000.
		return availableBlocks * blockSize;
	}

	/**
	 * 创建目标所在目录
	 */
	public static File ensureParentDir(String fileName) {
		File file = new File(fileName);
		// The parent is the absolute path cut at its last separator, so "/sdcard/a/b.txt" yields
		// "/sdcard/a". Only the directory is created, never the file itself.
		File fileDir = new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(File.separator)));
		if (!fileDir.exists()) {
			ensureParentDir(fileDir.getPath());
			fileDir.mkdirs();
		}
		return file;
	}

	/**
	 * 删除文件，如果失败忽略
	 */
	private static boolean deleteFileQuietly(String path) {
		boolean deleteSuccess = false;
		try {
			File file = new File(path);
			file.delete();

			// Set whenever no exception is thrown, even if delete returned false.
			deleteSuccess = true;
		} catch (Exception e) {
		}

		return deleteSuccess;
	}

	private static boolean removeDirectory(String path) {
		boolean deleteSuccess = false;
		try {
			// Contents are cleared first, because delete on a directory that still has entries
			// fails.
			clearDirectory(path);
			File file = new File(path.toString());
			file.delete();

			deleteSuccess = true;
		} catch (Exception e) {
		}

		return deleteSuccess;
	}

	private static boolean clearDirectory(String path) {
		boolean deleteSuccess = false;

		File file = new File(path);
		if (file.exists() && file.isDirectory()) {
			String[] fileList = file.list();
			File childFile;
			for (int i = 0; i < fileList.length; i++) {
				if (path.endsWith(File.separator)) {
					childFile = new File(path + fileList[i]);
				} else {
					childFile = new File(path + File.separator + fileList[i]);
				}
				if (childFile.isFile()) {
					childFile.delete();
				}
				if (childFile.isDirectory()) {
					// Subpaths here are joined with "/". The return value is true only if at least
					// one subdirectory was met, and removeDirectory ignores it.
					clearDirectory(path + "/" + fileList[i]);
					removeDirectory(path + "/" + fileList[i]);

					deleteSuccess = true;
				}
			}
		}

		return deleteSuccess;
	}

}
