/*
 * Parses a JSON string and logs its contents. The constructor takes the string under "data" and
 * passes it to jsonToMap, which reads it as an object keyed by numeric strings, visits keys
 * largest first, parses each value as an array and logs chosen fields of every element through
 * L.s. Nothing is stored or returned.
 */
package com.belneza.test;

import android.annotation.SuppressLint;

import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析的类
 */
public class GetJson2Map {

	/**
	 * Any JSONException, here or from jsonToMap, is caught and only printed; without a "data" key
	 * nothing is logged.
	 */
	public GetJson2Map(String str) {
		JSONObject jo;
		try {
			jo = new JSONObject(str);
			//对以"data"为key开始的值进行处理
			if (jo.has("data")) {
				jsonToMap(jo.getString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	public void jsonToMap(String json) throws JSONException {
		JSONObject myjo = new JSONObject(json);
		TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
		List list=new ArrayList<String>();
		for(int i=0;i<myjo.names().length();i++){
			list.add(myjo.names().get(i).toString());
		}
		//对获取到的key进行降序排序
		Collections.sort(list, new Comparator<Object>() {

			@Override
			public int compare(Object lhs, Object rhs) {
				// Orders keys by int value, larger first: "2014","2016","2015" become 2016, 2015,
				// 2014. A non-numeric key throws NumberFormatException, which the constructor does
				// not catch.
				if(Integer.parseInt(lhs.toString())>Integer.parseInt(rhs.toString())){
					if(Integer.parseInt(lhs.toString())==Integer.parseInt(rhs.toString())){
						return 0;
					}
					return -1;
				}else{
					return 1;
				}
			}
		});
		for(String lists:(List<String>) list){
			L.s("年份是"+lists);
			Object obj = myjo.get(lists);
			L.s("value is "+obj);
			String string = obj.toString();
			// The value is turned back into text and reparsed, so it must be a JSON array, else
			// JSONException reaches the caller.
			JSONArray ja = new JSONArray(string);
			if(ja.length()>0){
				for (int j = 0; j < ja.length(); j++) {
					JSONObject jo = ja.getJSONObject(j);
					// Each field is logged only when present, so elements may carry any subset of
					// these keys.
					if(jo.has("id"))
					L.s("id is "+jo.getString("id"));
					if(jo.has("comTime"))
					L.s("comTime is "+jo.getString("comTime"));
					if(jo.has("planTime"))
					L.s("planTime is "+jo.getString("planTime"));
					if(jo.has("entityName"))
					L.s("entityName is "+jo.getString("entityName"));
					if(jo.has("mdhm"))
					L.s("mdhm is "+jo.getString("mdhm"));
					if(jo.has("result"))
					L.s("result is "+jo.getString("result"));
					if(jo.has("status"))
					L.s("status is "+jo.getString("status"));
					if(jo.has("theme"))
					L.s("theme is "+jo.getString("theme"));
					
				}
			}
		}

	}

}
