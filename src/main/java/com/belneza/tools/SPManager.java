package com.belneza.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the single preference file SP_NAME. The handle is cached on the first call,
 * and after that the context argument is not used for lookup.
 */
public class SPManager {
	private static final String SP_NAME = "baihui_tempdata_2";
	private static SharedPreferences sp;

	public SPManager() {
	}

	/**
	 * Reads from any preference file named by spname. A missing key yields an empty string.
	 */
	public String ReturnSPValueByName(Context context, String spname, String spvalue) {
		String userData = context.getSharedPreferences(spname, Context.MODE_PRIVATE).getString(spvalue, "");
		if (userData == null) {
			userData = "";
			return userData;
		}else{
			return userData;
		}
	}

	/**
	 * 存储布尔值
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putBoolean(Context context, String key, Boolean value) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		// commit writes to disk before returning, so it blocks the calling thread.
		sp.edit().putBoolean(key, value).commit();

	}

	/**
	 * 获取布尔值
	 * 
	 * @param context
	 * @param key
	 * @param defvalue
	 *            第三个参数为默认的值
	 */
	public static boolean getBoolean(Context context, String key,
			Boolean defvalue) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		// defvalue is unboxed, so a null default throws; a null value in putBoolean does the same.
		return sp.getBoolean(key, defvalue);
	}

	/**
	 * 存储字符串
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putString(Context context, String key, String value) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 获取字符串
	 * 
	 * @param context
	 * @param key
	 * @param defvalue
	 */
	public static String getString(Context context, String key, String defvalue) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return sp.getString(key, defvalue);
	}

	/**
	 * 存储int类型值
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putInt(Context context, String key, int value) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putInt(key, value).commit();
	}

	/**
	 * 获取int类型值
	 * 
	 * @param context
	 * @param key
	 * @param defvalue
	 */
	public static int getInt(Context context, String key, int defvalue) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		// Reading a key that holds a value of another type throws ClassCastException.
		return sp.getInt(key, defvalue);
	}

	/**
	 * 存储long类型数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putLong(Context context, String key, long value) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putLong(key, value).commit();
	}

	/**
	 * 获取long类型值
	 * 
	 * @param context
	 * @param key
	 * @param defvalue
	 */
	public static long getLong(Context context, String key, long defvalue) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return sp.getLong(key, defvalue);
	}

	/**
	 * 获取float类型值
	 * 
	 * @param context
	 * @param key
	 * @param defvalue
	 */
	public static float getFloat(Context context, String key, float defvalue) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return sp.getFloat(key, defvalue);
	}

	/**
	 * 存储float类型值
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putFloat(Context context, String key, float value) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putFloat(key, value).commit();
	}




	/**
	 * 删除所有数据
	 * 
	 * @param context
	 */
	public static void deleteData(Context context) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		// Clears only the SP_NAME file, not the "baihui_tempdata" file used elsewhere.
		sp.edit().clear().commit();
	}
	/**
	 * 删除单个数据
	 * 
	 * @param context
	 * @param Key
	 */
	public static void removeData(Context context,String Key) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().remove(Key).commit();
	}

}
