/*
 * Static helpers for local files: copy one file into place with toast feedback, delete a file or a
 * whole tree, create directories, and measure a file or tree and format the byte count. Both
 * public size methods walk through the same private pair, getFilesSize(File) for directories and
 * getFileSize(File) for single files. They differ only in whether they return raw bytes or a
 * formatted string. Most errors are caught inside the method and become a toast, a false return or
 * a zero size.
 */
package com.belneza.tools;

import android.content.Context;
import android.os.Environment;

import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.uitools.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class FileTools {

	/**
	 * Skips the copy with a toast when newPath already exists. Otherwise it makes one directory
	 * level under the first external storage path, then streams oldPath into newPath in 1444-byte
	 * chunks and logs the running total after each chunk. A missing oldPath ends without any
	 * toast. Any exception, including one from the storage lookup, shows the failure toast.
	 */
	public static void copyFile(Context context, String oldPath, String newPath) {
		try {

			boolean copyflag = true;
			File fromFile = new File(newPath);
			if (fromFile.exists()) {
				copyflag = false;
			}
			if (copyflag) {
				File savefileDir = new File(SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/Attachments/");
				if (!savefileDir.exists() && !savefileDir.isDirectory()) {
					savefileDir.mkdir();
				}

				int bytesum = 0;
				int byteread = 0;
				File oldfile = new File(oldPath);
				if (oldfile.exists()) { // 文件存在时
					InputStream inStream = new FileInputStream(oldPath); // 读入原文件
					FileOutputStream fs = new FileOutputStream(newPath);
					byte[] buffer = new byte[1444];
					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread; // 字节数 文件大小
						L.s(bytesum);
						fs.write(buffer, 0, byteread);
					}
					inStream.close();
					fs.close();
					ToastUtil.showToast(context, "成功下载至 -- " + newPath + "!");
				}
			} else {
				ToastUtil.showToast(context, "文件已存在,暂时无法下载!");
			}
		} catch (Exception e) {
			ToastUtil.showToast(context, "下载异常,请重新尝试!");
			L.s("复制单个文件操作出错");
			e.printStackTrace();

		}
	}

	/**
	 * Deletes depth-first so each directory is already empty when its own delete runs. The first
	 * child that fails stops the walk and returns false, and children deleted before it stay
	 * deleted.
	 */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			// 递归删除目录中的子目录下
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// 目录此时为空，可以删除
		return dir.delete();
	}

	/**
	 * Returns false both when delete fails and when it throws.
	 */
	public static boolean deleteFile(String delfile) {
		try {
			File myDelFile = new File(delfile);
			return myDelFile.delete();
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * mkdirs creates any missing parents, but its result is ignored, so the returned File may
	 * still not exist.
	 */
	public static File createDirHeBTV(String sdDir) {
		File file = new File(sdDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}


	// --------------文件大小的实现
	public static String getAutoFileOrFilesSize(String f) {
		File file = new File(f);
		long size = 0;
		try {
			if (file.isDirectory()) {
				size = getFilesSize(file);
			} else {
				size = getFileSize(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return FormetFileSize(size);
	}

	/**
	 * 取得文件或文件夹大小
	 */
	public static long getFilesSize(String f) {
		File file = new File(f);
		long size = 0;
		try {
			if (file.isDirectory()) {
				size = getFilesSize(file);
			} else {
				size = getFileSize(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 取得文件夹大小
	 */
	private static long getFilesSize(File f) throws Exception {
		long size = 0;
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFilesSize(flist[i]);
			} else {
				size = size + getFileSize(flist[i]);
			}
		}
		return size;
	}

	/**
	 * 取得文件大小，文件不存在时创建空文件
	 */
	private static long getFileSize(File f) throws Exception {
		// available() on a freshly opened stream gives the file's length. Because a missing path
		// is created, measuring a mistyped path leaves an empty file behind.
		long size = 0;
		if (f.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			size = fis.available();
			fis.close();
		} else {
			f.createNewFile();
			size = 0;
		}
		return size;
	}

	/**
	 * 转换文件大小
	 *
	 * @param fileSize
	 * @return String
	 */
	public static String FormetFileSize(long fileSize) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileSize == 0) {
			fileSizeString = "0B";
		} else if (fileSize < 1024) {
			fileSizeString = df.format((double) fileSize) + "B";
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + "KB";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	private HashMap<String, Object> rowItem;
	private ArrayList<HashMap<String, Object>> bookList;
	int index;

	private ArrayList<HashMap<String, Object>> searchFile(String keyword, File path) {
		bookList = new ArrayList<HashMap<String, Object>>();
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {

			File[] files = path.listFiles();
			int length = files.length;
			if (length > 0) {
				for (File f : files) {
					if (f.isDirectory()) {
						if (f.canRead()) {
							searchFile(keyword, f);
						}
					} else {
						try {
							if (f.getName().indexOf(keyword) > -1 || f.getName().indexOf(keyword.toUpperCase()) > -1) {
								rowItem = new HashMap<String, Object>();
								rowItem.put("number", index);
								rowItem.put("bookName", f.getName());
								rowItem.put("path", f.getPath());
								rowItem.put("size", f.length());
								bookList.add(rowItem);
								index++;
							}
						} catch (Exception e) {
							L.s("查找发生错误");
							continue;
						}
					}
				}
			}

		}
		return bookList;
	}

}
