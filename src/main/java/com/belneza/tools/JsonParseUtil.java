/*
 * Lenient readers over org.json values, reached through a lazily created singleton. Each getter
 * accepts a null object or a missing key and falls back to a default (null, an empty string, false
 * or 0). It prints the stack trace of a JSONException instead of throwing, so a default can also
 * mean bad data. json2Map is static and flattens only the top level of a JSON text into an ordered
 * map.
 */
package com.belneza.tools;

import android.content.Context;

import com.belneza.common.bean.NameCardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析 ，此类包含从Json中读取相关值的方法， 并可将Json遍历到HashMap中。
 *
 */
public class JsonParseUtil {
	private Context context;
	private static JsonParseUtil instance = null;

	private JsonParseUtil(Context ctxIn) {
		this.context = ctxIn;
	}

	/**
	 * Keeps the first caller's application context so the singleton does not hold an Activity.
	 * Later calls ignore their argument.
	 */
	public static synchronized JsonParseUtil getInstance(Context ctx) {
		if (instance == null) {
			instance = new JsonParseUtil(ctx.getApplicationContext());
		}
		return instance;
	}

	//将String转为JSON
	public JSONObject string2Json(String json) {
		JSONObject retJson = null;
		try {
			retJson=new JSONObject(json);
		} catch (JSONException re1) {
			re1.printStackTrace();
		}
		return retJson;
	}

	public JSONObject getJsonData(String key, JSONObject dataJSon) {
		JSONObject result = null;
		if (dataJSon == null) return null;
		if (dataJSon.has(key)) {
			try {
				result = dataJSon.getJSONObject(key);
			} catch (JSONException re) {
				re.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Unlike the other getters it does not check has(), so a missing key or a non-array value
	 * reaches the catch and yields null.
	 */
	public JSONArray getJSONArray(String key,JSONObject dataJSon){
		JSONArray datas=null;
		if(dataJSon!=null){
			try {
				datas = dataJSon.getJSONArray(key);
			} catch (JSONException je) {
				je.printStackTrace();
			}
		}
		return datas;
	}
	public String getString(String key, JSONObject objectData) {
		String result = "";
		if(objectData==null){
			return result;
		}
		if (objectData.has(key)) {
			try {
				result = objectData.getString(key);
			} catch (JSONException re) {
				re.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Works like the two-argument form, but the caller's fallback is returned for a null object, a
	 * missing key or a failed read.
	 */
	public String getString(String key, JSONObject objectData,String str1) {
		String result = str1;
		if(objectData==null){
			return result;
		}
		if (objectData.has(key)) {
			try {
				result = objectData.getString(key);
			} catch (JSONException re) {
				re.printStackTrace();
			}
		}
		return result;
	}
	public boolean getBoolean(String key, JSONObject objectData) {
		if(objectData==null) return false;
		boolean result=false;
		if(objectData.has(key)){
			try {
				result=objectData.getBoolean(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * A value that is blank as text, such as " ", gives 0 before getInt is tried. getInt also
	 * accepts numeric strings, so "12" gives 12, while "abc" throws and leaves 0.
	 */
	public int getInt(String key, JSONObject objectData) {
		int result = 0;
		if(objectData==null){
			return result;
		}
		if (objectData.has(key)) {
			try {
				String s=objectData.getString(key);
				if(s.trim().length()==0){
					return result;
				}
				result =objectData.getInt(key);
			} catch (JSONException re) {
				re.printStackTrace();
			}
		}
		return result;
	}

	//判断JSONARRY
	public NameCardInfo getNameCardInfo(JSONArray array, String key) {
		ArrayList<HashMap<Integer, String>> keyvalue = new ArrayList<>();
		JSONArray jsonArray = array;
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				HashMap<Integer, String> map = new HashMap<>();
				try {
					String j=(String) jsonArray.get(0);
					if(i>=1){
						String m=(String) jsonArray.get(2);
						j=j+","+m;
					}
					map.put(i, j);
					keyvalue.add(map);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		NameCardInfo card=new NameCardInfo();
		for(int i=0;i<jsonArray.length();i++) {
			try {
				JSONObject m=(JSONObject) jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return card;
	}
	//判断JSONARRY
	public String getArrayValues(JSONArray jsonArray) {
		String re=null;
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					String j=(String) jsonArray.get(0);
					if(i==1){
						String m=(String) jsonArray.get(1);
						j=j+","+m;
						return j;
					}
					return j;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return re;
	}

	/**
	 * Builds one single-entry map per element, keyed by its index. Elements that are not objects
	 * are skipped, so indexes can jump: [{"k":"a"},5,{"k":"b"}] with key k gives [{0=a},{2=b}].
	 */
	public ArrayList<HashMap<Integer, String>> getValueList(JSONArray array, String key) {
		ArrayList<HashMap<Integer, String>> keyvalue = new ArrayList<>();
		JSONArray jsonArray = array;
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				HashMap<Integer, String> map = new HashMap<>();
				try {
					JSONObject json = jsonArray.getJSONObject(i);
					String value = getString(key, json);
					map.put(i, value);
					keyvalue.add(map);
				} catch (JSONException je) {
					je.printStackTrace();
				}
			}
		}
		return keyvalue;
	}
	/**
	 * Values are stored as org.json returns them, so nested objects stay JSONObject or JSONArray
	 * and JSON null stays JSONObject.NULL. Map order follows keys(), and any failure, including
	 * invalid text, gives null rather than an empty map.
	 */
	public static LinkedHashMap<String, Object> json2Map(String jsonStr) {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(jsonStr);
			Iterator it = jsonObj.keys();
			LinkedHashMap<String, Object> map = new LinkedHashMap<>();
			while (it.hasNext()) {
				String key = (String) it.next();
				map.put(key, jsonObj.get(key));
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			L.s("----Json 转 map 抛异常 ----");
			return null;
		}
	}


}
