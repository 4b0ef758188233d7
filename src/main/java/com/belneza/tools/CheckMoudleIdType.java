/*
 * Answers lookups over the cached module list, a JSON array stored under "functionlist" in the
 * "baihui_tempdata" preferences. It maps module ids, module ports (used as module types) and
 * module names to one another, checks operation permissions and checks whether a module is
 * present. Each method re-reads and re-parses the list on every call and stops at the first
 * matching entry. When the list is missing or malformed, lookups return the empty string and
 * checks return false, apart from the early passes in checkModule.
 */
package com.belneza.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import com.belneza.application.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckMoudleIdType {

    //返回moduletype
    public static String GetModuleTypeByModuleID(Context mContext,String moduleId){
        String moduletype = "";
        SharedPreferences sp = mContext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String fuctionlist = sp.getString("functionlist","");
        // An empty stored list skips parsing and returns "".
        if (!fuctionlist.equals("")) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(fuctionlist);
                for (int i=0; i<jsonArray.length();i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj.has("moduleId")) {
                        String moduleid_t = obj.getString("moduleId");
                        String moduletype_t = obj.getString("modulePort");
                        if (moduleid_t.equals(moduleId)) {
                            moduletype = moduletype_t;
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return moduletype;
    }

    //返回moduleName
    public static String GetModuleNameByModuleID(Context mContext,String moduleId){
        String moduleName = "";
        SharedPreferences sp = mContext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String fuctionlist = sp.getString("functionlist","");
        if (!fuctionlist.equals("")) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(fuctionlist);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj.has("moduleId")) {
                        String moduleid_t = obj.getString("moduleId");
                        String moduleName_t = obj.getString("moduleName");
                        if (moduleid_t.equals(moduleId)) {
                            moduleName = moduleName_t;
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return moduleName;
    }


    //返回moduleid
    public static String GetModuleIdByModuleType(Context mContext,String moduletype){
        String moduleid = "";
        SharedPreferences sp = mContext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String fuctionlist = sp.getString("functionlist","");
        if (!fuctionlist.equals("")) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(fuctionlist);
                for (int i=0; i<jsonArray.length();i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj.has("moduleId")) {
                        String moduleid_t = obj.getString("moduleId");
                        String moduletype_t = obj.getString("modulePort");
                        if (moduletype_t.equals(moduletype)) {
                            moduleid = moduleid_t;
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return moduleid;
    }

    /**
     * Returns the moduleName of the first entry whose modulePort matches. There is no empty-list
     * guard, so an empty string reaches the JSONArray parser, which throws, and the catch returns
     * "". An entry without modulePort ends the search the same way.
     */
    public static String getMoudleNameByMoudleType(Context mContext,String moduletype) {

        String moduleid = "";
        SharedPreferences sp = mContext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String fuctionlist = sp.getString("functionlist","");
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(fuctionlist);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String moduletype_t = obj.getString("modulePort");
                if (moduletype.equals(moduletype_t)) {
                    moduleid = obj.getString("moduleName");
                    break;
                }
            }
        } catch (JSONException e) {
            L.s("----普通详情--添加权限数据抛异常----");
            e.printStackTrace();
        }

        return moduleid;
    }



    /**
     * type selects the check made on the entry whose modulePort equals moudleType. 2 only needs
     * the module to be present; 1 looks for "identif" equal to "create" in headoperations; 3 looks
     * for "delete" and 4 for "update" in listoperations. Any other type scans listoperations but
     * cannot match, so it returns false. Example: type 4 with listoperations [delete, update]
     * returns true on the second item.
     */
    public static boolean initPermissionsMoudleType(Context context, String moudleType, int type) {
        //  用户权限
        SharedPreferences sp = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String userpermission = sp.getString("functionlist", "");//用户使用模块的权限
        try {
            JSONArray jsonarry = new JSONArray(userpermission);
            for (int i = 0; i < jsonarry.length(); i++) {
                JSONObject obj = jsonarry.getJSONObject(i);
                String moduletype_t = obj.getString("modulePort");
                // If a matching entry lacks the requested operation, the loop moves on to later
                // entries with the same port before returning false.
                if (moudleType.equals(moduletype_t)) {
                    if (type == 2) {
                        return true;
                    } else if (type == 1) {
                        JSONArray headoperations = obj.getJSONArray("headoperations");
                        for (int l = 0; l < headoperations.length(); l++) {
                            JSONObject objop = headoperations.getJSONObject(l);
                            if (type == 1 && objop.get("identif").equals("create")) {
                                return true;
                            }
                        }
                    } else {
                        JSONArray listoperations = obj.getJSONArray("listoperations");
                        for (int j = 0; j < listoperations.length(); j++) {
                            JSONObject objop = listoperations.getJSONObject(j);
                            if (type == 3 && objop.get("identif").equals("delete")) {
                                return true;
                            } else if (type == 4 && objop.get("identif").equals("update")) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            L.s("----普通详情--添加权限数据抛异常----");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finds the first entry whose modulePort matches, sets btn's text to that entry's moduleName
     * and returns true. The button is untouched when nothing matches.
     */
    public static boolean initPermissionsMoudleTypeAndSetName(Context context,String moudleType,Button btn){
            boolean isSuccess = false;
            //  用户权限
            SharedPreferences sp = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            String userpermission = sp.getString("functionlist", "");//用户使用模块的权限
            try {
                JSONArray jsonarry = new JSONArray(userpermission);
                for (int i = 0; i < jsonarry.length(); i++) {
                    JSONObject obj = jsonarry.getJSONObject(i);
                    String moduletype_t = obj.getString("modulePort");
                    if (moudleType.equals(moduletype_t)) {
                        isSuccess = true;
                        btn.setText(obj.getString("moduleName"));//重命名Button信息
                        break;
                    }
                }
            } catch (JSONException e) {
                L.s("----普通详情--添加权限数据抛异常----");
                e.printStackTrace();
            }
            return isSuccess;
    }

    /***
     * 根据模块的moduletype判断当前权限下是否存在此模块
     * @param flag   仅当为"lookup"时才检查
     * @param modulePort   modulePort
     */
    public static boolean checkModule(String flag,String modulePort){
        // Any flag other than "lookup" passes unchecked. For lookups, "s_user", "bh_settlement"
        // and "bh_currency" always pass, and other ports pass only when the stored list has an
        // entry with that modulePort. The application context is used, so no context is passed in.
        if (!flag.equals("lookup")){
            return true;
        }
        if (modulePort.equals("s_user")){
            return true;
        }

        if (modulePort.equals("bh_settlement")){
            return true;
        }

        if (modulePort.equals("bh_currency")){
            return true;
        }

        boolean isSuccess = false;
        //  用户权限
        SharedPreferences sp = BaseApplication.context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String userpermission = sp.getString("functionlist", "");//用户使用模块的权限
        try {
            JSONArray jsonarry = new JSONArray(userpermission);
            for (int i = 0; i < jsonarry.length(); i++) {
                JSONObject moduleObj = jsonarry.getJSONObject(i);
                String s = moduleObj.getString("modulePort");
                if (modulePort.equals(s)) {
                    isSuccess = true;
                    break;
                }
            }
        } catch (JSONException e) {
            L.s("----普通新建--根据moduleType查看模块名称-checkModuleName -抛异常----");
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 复制模块列表（当前不过滤任何模块）
     * @param response 模块列表
     */
    public static JSONArray shieldingModule(JSONArray response) {
        // Puts every entry into a new array in the same order. Adding or removing entries in
        // either array does not change the other.
        JSONArray shieldingModule = new JSONArray();
        try {
            for (int i=0;i < response.length();i++){
                JSONObject shieldingObj = response.getJSONObject(i);
                    shieldingModule.put(shieldingObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shieldingModule;
    }

}
