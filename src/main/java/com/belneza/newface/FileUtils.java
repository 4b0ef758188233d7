/*
 * Loads the lines of the "emoji" asset file into a list of strings.
 */
package com.belneza.newface;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

	/**
	 * 读取Assets中的表情包，失败时返回null
	 */
	public static List<String> getEmojiFile(Context context) {
		try {
			List<String> list = new ArrayList<String>();
			InputStream in = context.getResources().getAssets().open("emoji");
			BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF-8"));
			String str = null;
			// Each UTF-8 line becomes one entry in file order; an empty file yields an empty list.
			while((str = br.readLine()) != null) {
				list.add(str);
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when opening or reading the asset fails, so callers must handle null.
		return null;
	}
	
}
