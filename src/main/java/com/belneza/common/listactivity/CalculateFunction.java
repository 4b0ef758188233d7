/*
 * Looks up module attributes in the function list cached as a JSON array string under
 * "functionlist" in the private "baihui_tempdata" preferences. Each entry carries "moduleId",
 * "moduleName", "modulePort" and "moduleUrl", and "modulePort" is the value the methods treat as
 * the module type. Every method reads and parses the stored string again on each call, scans all
 * entries and compares one field with its argument, so results follow the latest saved list and
 * nothing is cached here.
 */
package com.belneza.common.listactivity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalculateFunction {

	// ===============================根据模块type计算出所属的模块id
	public String CalculateModuleIDByType(Context ctx, String moduletype) {
		// Stays empty when nothing is stored, the JSON cannot be parsed or no entry matches, so
		// callers read "" as not found.
		String moduleid = "";
		SharedPreferences sharedata = ctx.getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		String jsonstr = sharedata.getString("functionlist", "");
		if (!jsonstr.equals("")) {
			try {
				new ArrayList<>();
				JSONArray listarr = new JSONArray(jsonstr);
				// The scan does not stop at a match, so with duplicate types the last one wins;
				// entries (id 3, port "a") then (id 7, port "a") give "7" for "a".
				for (int j = 0; j < listarr.length(); j++) {
					JSONObject functionobj = listarr.getJSONObject(j);
					// getString throws when an entry lacks any of the four keys, which ends the
					// scan early and returns whatever was matched before that entry.
					String tempid = functionobj.getString("moduleId");
					String name = functionobj.getString("moduleName");
					String type = functionobj.getString("modulePort");
					String url = functionobj.getString("moduleUrl");
					if(moduletype.equals(type)){
						moduleid = tempid;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return moduleid;
	}

		// ===============================根据模块id计算出所属的模块type
	public String CalculateModuleTypeByID(Context ctx, String moduleid) {
		String moduletype = "";
		SharedPreferences sharedata = ctx.getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		String jsonstr = sharedata.getString("functionlist", "");
		if (!jsonstr.equals("")) {
			try {
				new ArrayList<>();
				JSONArray listarr = new JSONArray(jsonstr);
				for (int j = 0; j < listarr.length(); j++) {
					JSONObject functionobj = listarr.getJSONObject(j);
					String tempid = functionobj.getString("moduleId");
					String name = functionobj.getString("moduleName");
					String type = functionobj.getString("modulePort");
					String url = functionobj.getString("moduleUrl");
					// Reverse lookup by id; a repeated id also yields the type of its last entry.
					if(moduleid.equals(tempid)){
						moduletype = type;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return moduletype;
	}

	//===============================根据模块type计算出所属的模块名
	public String CalculateModuleNameByType(Context ctx, String moduletype) {
		String modulename = "";
		SharedPreferences sharedata = ctx.getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		String jsonstr = sharedata.getString("functionlist", "");
		if (!jsonstr.equals("")) {
			try {
				new ArrayList<>();
				JSONArray listarr = new JSONArray(jsonstr);
				for (int j = 0; j < listarr.length(); j++) {
					JSONObject functionobj = listarr.getJSONObject(j);
					String tempid = functionobj.getString("moduleId");
					String name = functionobj.getString("moduleName");
					String type = functionobj.getString("modulePort");
					String url = functionobj.getString("moduleUrl");
					// Same last-match rule as the id lookup, returning the name instead.
					if(moduletype.equals(type)){
						modulename = name;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return modulename;
	}
	
	//===============================计算当前用户是否有模块的新增权限
	public boolean CalculateOperationPermission(Context ctx, String moduletype) {
		boolean isauth = false;
		SharedPreferences sharedata = ctx.getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		String jsonstr = sharedata.getString("functionlist", "");
		if (!jsonstr.equals("")) {
			try {
				new ArrayList<>();
				JSONArray listarr = new JSONArray(jsonstr);
				for (int j = 0; j < listarr.length(); j++) {
					JSONObject functionobj = listarr.getJSONObject(j);
					String tempid = functionobj.getString("moduleId");
					String name = functionobj.getString("moduleName");
					String type = functionobj.getString("modulePort");
					String url = functionobj.getString("moduleUrl");
					// Entries without "headoperations" are skipped; permission is granted only if
					// the entry whose port equals moduletype lists an operation named "新增" (add).
					if (functionobj.has("headoperations")) {
						JSONArray headoperationarr = functionobj
								.getJSONArray("headoperations");
						if (headoperationarr.length() > 0) {
							for (int i = 0; i < headoperationarr.length(); i++) {
								JSONObject opobject = headoperationarr
										.getJSONObject(i);
								String opname = opobject.getString("name");
								if (opname.equals("新增")) {
									if(moduletype.equals(type)){
										// Never reset to false, so one qualifying entry is enough
										// even if later ones lack the operation.
										isauth = true;
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isauth;
	}
}
