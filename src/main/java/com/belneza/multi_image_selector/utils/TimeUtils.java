/*
 * Formats millisecond timestamps as date strings, and dates a photo by its file's last-modified
 * time.
 */
package com.belneza.multi_image_selector.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	/**
	 * 格式化时间
	 */
	public static String timeFormat(long time, String format) {
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
	}

	public static String formatPhotoDate(long time) {
		return timeFormat(time, "yyyy-MM-dd");
	}

	public static String formatPhotoDate(String path) {
		File file = new File(path);
		if (file.exists()) {
			return formatPhotoDate(file.lastModified());
		}
		// A path with no existing file gets this fixed fallback instead of a formatted timestamp.
		return "1970-01-01";
	}

}
