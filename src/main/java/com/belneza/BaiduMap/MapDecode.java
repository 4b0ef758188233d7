/*
 * Turns a JSON reply that lists nearby records into a list of maps, sorted by distance from a
 * given point. MapList picks one of five row layouts by matching the type string against app
 * string resources. It then checks the reply's code and data array, reads each row's columns
 * through jsonhasvalue, and measures each row against the caller's latitude and longitude with
 * Baidu's DistanceUtil. Each map gets a display distance made by dealwithdistance and a raw
 * numeric string under doubledistance. SortTheList then orders the maps by that raw value and tags
 * each with its position. A failed check on the reply or a JSONException makes MapList return null
 * rather than a partial list.
 */
package com.belneza.BaiduMap;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyrovio.legacy.R;
import com.belneza.tools.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近要解析的地址
 */

public class MapDecode {

    /**
     * The class has no fields, so one instance can serve any number of calls and any mix of types.
     */
    public MapDecode()
    {	//构造函数
    }

    //用LIST返回百度地图附近的结果
    public ArrayList<HashMap<String, Object>> MapList(Context m_context, String type, String logParam, double latitude,double longitude){

        // Collects one map per accepted row in reply order. It is handed to SortTheList only when
        // a branch finishes without returning null.
        ArrayList<HashMap<String, Object>> TempList=new ArrayList<HashMap<String, Object>>();
        // Shared by all rows, but a new map is created for each row before it is filled, so maps
        // already added to TempList are never changed by later rows.
        HashMap<String, Object> childMap =null;

        ArrayList<HashMap<String, Object>> childList=new ArrayList<HashMap<String, Object>> ();

        // An empty reply string gives null at once. logParam itself must not be null, since equals
        // is called on it.
        if(!logParam.equals(""))
        {
            //解析客户定位

            if(type.equals(m_context.getResources().getString(R.string.app_customer1)))
            {



                // Stays empty when the reply has no code field, which then fails the success check
                // and returns null.
                String PN="";
                String userid="";

                try{

                    // Malformed text throws JSONException here, and the catch at the end of this
                    // branch turns that into a null result.
                    JSONObject jsonObject = new JSONObject(logParam);
                    if(jsonObject.has("code")){
                        PN=jsonObject.getString("code");
                    }
                    // Mode 0 opens the baihui_tempdata preferences privately. The stored user name
                    // and id are read into locals.
                    SharedPreferences preferences = m_context.getSharedPreferences("baihui_tempdata", 0);
                    String username = preferences.getString("username", "");//姓名
                    userid = preferences.getString("userid", "");//id
                    SharedPreferences.Editor editor=preferences.edit();

                    // Only the exact text 200 counts as success. getString also turns a numeric
                    // 200 into that text. Any other code, or none, returns null before a row is
                    // read.
                    if(PN.equals("200")){//操作成功

                        if(jsonObject.has("data")){
                            // getJSONArray throws when data is not an array, and that also ends in
                            // null through the catch.
                            JSONArray tmpjsonarray=jsonObject.getJSONArray("data");
                            if(tmpjsonarray!=null)
                            {

                                // An empty data array is treated as no result: the method returns
                                // null here, not an empty list.
                                if(tmpjsonarray.length()>0)
                                {
                                    JSONArray subArray=null;
                                    // Declared once outside the loop. All seven are reassigned for
                                    // every accepted row before use, so no value carries over from
                                    // the previous row.
                                    String id="",name="",lng="0",lat="0",address="",phone="",picurl="";
                                    for(int i=0;i<tmpjsonarray.length();i++)
                                    {
                                        // Each element must itself be an array of columns. An
                                        // object or plain value here throws JSONException and
                                        // discards every row already collected.
                                        subArray=tmpjsonarray.getJSONArray(i);
                                        // Rows with any column count other than seven are skipped
                                        // without notice. If every row is skipped, the method
                                        // returns an empty sorted list rather than null.
                                        if((subArray!=null)&&(subArray.length()==7))
                                        {
                                            // Column order for this layout: id, name, longitude,
                                            // latitude, address, phone, picture URL.
                                            id=jsonhasvalue(subArray,0,"");//ID
                                            name=jsonhasvalue(subArray,1,"");//名称
                                            // Coordinates default to 0 rather than empty. A column
                                            // that jsonhasvalue cannot read still takes the
                                            // distance branch below and is measured from latitude
                                            // 0, longitude 0.
                                            lng=jsonhasvalue(subArray,2,"0");
                                            lat=jsonhasvalue(subArray,3,"0");
                                            address=jsonhasvalue(subArray,4,"");//地址
                                            phone=jsonhasvalue(subArray,5,"");
                                            picurl=jsonhasvalue(subArray,6,"");

                                            String distance="0";

                                            childMap = new HashMap<String, Object>();

                                            childMap.put("id", id);
                                            childMap.put("name", name);
                                            childMap.put("lng", lng);
                                            childMap.put("lat",lat);
                                            childMap.put("address", address);
                                            childMap.put("phone", phone);
                                            childMap.put("picurl", picurl);

                                            // Only an empty coordinate string skips the
                                            // measurement. Any other text goes to
                                            // Double.parseDouble, whose NumberFormatException is
                                            // not a JSONException and is not caught by this
                                            // method.
                                            if((!lng.equals(""))&&(!lat.equals("")))
                                            {
                                                //计算距离
                                                LatLng point1=null;
                                                LatLng point2=null;

                                                // LatLng takes latitude first, so column 3 is the
                                                // first argument and column 2 the second.
                                                point1 = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));

                                                // The caller's own position, the same for every row.
                                                point2 = new LatLng(latitude,longitude);

                                                // The code treats this result as meters:
                                                // dealwithdistance divides it by 1000 to get its
                                                // kilometre form. Example: a raw value of 1534.2
                                                // becomes the text 1.53(公里).
                                                distance=""+ DistanceUtil.getDistance(point2, point1);

                                                distance=dealwithdistance(distance);

                                                childMap.put("distance", distance);
                                                // The same distance is measured again and stored
                                                // unformatted as a string. SortTheList parses this
                                                // key, not the formatted one, so every map must
                                                // carry it.
                                                childMap.put("doubledistance",""+DistanceUtil.getDistance(point2, point1));
                                            } else
                                            {
                                                // Rows without coordinates get a distance of 0, so
                                                // they sort ahead of every measured row.
                                                childMap.put("distance", "0（米）");
                                                childMap.put("doubledistance","0");
                                                distance="0（米）";
                                            }

                                            // Only this branch logs each parsed row, including the
                                            // formatted distance.
                                            L.s("id is "+id+" name is "+name +" lng is "+lng+" lat is "+lat+" address is "+address+" phone is "+phone+" picurl is "+picurl+" distance is "+distance);

                                            TempList.add(childMap);
                                        }
                                    }
                                }
                                else
                                {
                                    return null;
                                }
                            }
                            else
                            {
                                return null;
                            }
                        }
                        else
                        {
                            return null;
                        }
                    }
                    else
                    {
                        return null;
                    }

                }
                catch (JSONException e) {
                    // Any JSON error, even one in a late row, throws away the rows gathered so
                    // far. The log tag number tells the five branches apart.
                    e.printStackTrace();
                    L.s("----附近--地址解析--1--抛异常----");
                    return null;
                }
            }

            //解析客户公海定位

            else if(type.equals(m_context.getResources().getString(R.string.app_customer_pool1)))
            {


                String PN="";
                String userid="";

                try{

                    // Same reply checks and seven-column row layout as the customer branch. Only
                    // the matched type string and the log tag differ, and no per-row log is
                    // written.
                    JSONObject jsonObject = new JSONObject(logParam);
                    if(jsonObject.has("code")){
                        PN=jsonObject.getString("code");
                    }
                    SharedPreferences preferences = m_context.getSharedPreferences("baihui_tempdata", 0);
                    String username = preferences.getString("username", "");//姓名
                    userid = preferences.getString("userid", "");//id
                    SharedPreferences.Editor editor=preferences.edit();

                    if(PN.equals("200")){//操作成功

                        if(jsonObject.has("data")){
                            JSONArray tmpjsonarray=jsonObject.getJSONArray("data");
                            if(tmpjsonarray!=null)
                            {

                                if(tmpjsonarray.length()>0)
                                {
                                    JSONArray subArray=null;
                                    String id="",name="",lng="0",lat="0",address="",phone="",picurl="";
                                    for(int i=0;i<tmpjsonarray.length();i++)
                                    {
                                        subArray=tmpjsonarray.getJSONArray(i);
                                        // Same seven-column rule: id, name, longitude, latitude,
                                        // address, phone, picture URL. Other widths are skipped.
                                        if((subArray!=null)&&(subArray.length()==7))
                                        {
                                            id=jsonhasvalue(subArray,0,"");//ID
                                            name=jsonhasvalue(subArray,1,"");//名称
                                            // Defaults of 0 mean an unreadable coordinate is still
                                            // measured, from latitude 0, longitude 0.
                                            lng=jsonhasvalue(subArray,2,"0");
                                            lat=jsonhasvalue(subArray,3,"0");
                                            address=jsonhasvalue(subArray,4,"");//地址
                                            phone=jsonhasvalue(subArray,5,"");
                                            picurl=jsonhasvalue(subArray,6,"");

                                            String distance="0";

                                            childMap = new HashMap<String, Object>();

                                            childMap.put("id", id);
                                            childMap.put("name", name);
                                            childMap.put("lng", lng);
                                            childMap.put("lat",lat);
                                            childMap.put("address", address);
                                            childMap.put("phone", phone);
                                            childMap.put("picurl", picurl);

                                            if((!lng.equals(""))&&(!lat.equals("")))
                                            {
                                                //计算距离
                                                LatLng point1=null;
                                                LatLng point2=null;

                                                point1 = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));

                                                point2 = new LatLng(latitude,longitude);

                                                distance=""+ DistanceUtil.getDistance(point2, point1);

                                                distance=dealwithdistance(distance);

                                                childMap.put("distance", distance);
                                                // Stored unformatted for SortTheList, which compares
                                                // these strings after parsing them back to doubles.
                                                childMap.put("doubledistance",""+DistanceUtil.getDistance(point2, point1));
                                            } else
                                            {
                                                childMap.put("distance", "0（米）");
                                                childMap.put("doubledistance","0");
                                            }


                                            TempList.add(childMap);
                                        }
                                    }
                                }
                                else
                                {
                                    return null;
                                }
                            }
                            else
                            {
                                return null;
                            }
                        }
                        else
                        {
                            return null;
                        }
                    }
                    else
                    {
                        return null;
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    L.s("----附近--地址解析--2--抛异常----");
                    return null;
                }
            }

            //解析联系人定位

            else if(type.equals(m_context.getResources().getString(R.string.app_contact1)))
            {


                String PN="";
                String userid="";

                try{

                    JSONObject jsonObject = new JSONObject(logParam);
                    if(jsonObject.has("code")){
                        PN=jsonObject.getString("code");
                    }
                    // As in the other branches, the stored name and id are read but the parsing
                    // below does not depend on them.
                    SharedPreferences preferences = m_context.getSharedPreferences("baihui_tempdata", 0);
                    String username = preferences.getString("username", "");//姓名
                    userid = preferences.getString("userid", "");//id
                    SharedPreferences.Editor editor=preferences.edit();

                    if(PN.equals("200")){//操作成功

                        if(jsonObject.has("data")){
                            JSONArray tmpjsonarray=jsonObject.getJSONArray("data");
                            if(tmpjsonarray!=null)
                            {

                                if(tmpjsonarray.length()>0)
                                {
                                    JSONArray subArray=null;
                                    // Contact coordinates default to empty, unlike the other
                                    // layouts. An unreadable longitude or latitude therefore skips
                                    // measurement and gets distance 0.
                                    String id="",cus_id="",cus_name="",name="",lng="",lat="",address="",phone="",mobile="",picurl="";
                                    for(int i=0;i<tmpjsonarray.length();i++)
                                    {
                                        subArray=tmpjsonarray.getJSONArray(i);
                                        // Contact rows have ten columns: id, customer id, customer
                                        // name, contact name, longitude, latitude, address, phone,
                                        // mobile, picture URL.
                                        if((subArray!=null)&&(subArray.length()==10))
                                        {
                                            id=jsonhasvalue(subArray,0,"");//ID
                                            cus_id=jsonhasvalue(subArray,1,"");//客户ID
                                            // Both names fall back to 0 when unreadable, while the
                                            // two id columns fall back to empty.
                                            cus_name=jsonhasvalue(subArray,2,"0");//客户名称
                                            name=jsonhasvalue(subArray,3,"0");//联系人名
                                            // Longitude and latitude sit at columns 4 and 5 in
                                            // this layout, not 2 and 3.
                                            lng=jsonhasvalue(subArray,4,"");
                                            lat=jsonhasvalue(subArray,5,"");
                                            address=jsonhasvalue(subArray,6,"");//地址
                                            phone=jsonhasvalue(subArray,7,"");
                                            mobile=jsonhasvalue(subArray,8,"");
                                            picurl=jsonhasvalue(subArray,9,"");

                                            String distance="0";

                                            childMap = new HashMap<String, Object>();

                                            childMap.put("id", id);
                                            // Contact maps carry three keys the other layouts
                                            // lack: cus_id, cus_name and mobile.
                                            childMap.put("cus_id", cus_id);
                                            childMap.put("cus_name", cus_name);
                                            childMap.put("name", name);
                                            childMap.put("lng", lng);
                                            childMap.put("lat",lat);
                                            childMap.put("address", address);
                                            childMap.put("phone", phone);
                                            childMap.put("mobile", mobile);
                                            childMap.put("picurl", picurl);

                                            if((!lng.equals(""))&&(!lat.equals("")))
                                            {
                                                //计算距离
                                                LatLng point1=null;
                                                LatLng point2=null;

                                                // Latitude from column 5 goes first and longitude
                                                // from column 4 second, matching the LatLng argument
                                                // order.
                                                point1 = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));

                                                point2 = new LatLng(latitude,longitude);

                                                distance=""+ DistanceUtil.getDistance(point2, point1);

                                                distance=dealwithdistance(distance);

                                                childMap.put("distance", distance);
                                                childMap.put("doubledistance",""+DistanceUtil.getDistance(point2, point1));
                                            } else
                                            {
                                                childMap.put("distance", "0（米）");
                                                childMap.put("doubledistance","0");
                                            }

                                            TempList.add(childMap);
                                        }
                                    }
                                }
                                else
                                {
                                    return null;
                                }
                            }
                            else
                            {
                                return null;
                            }
                        }
                        else
                        {
                            return null;
                        }
                    }
                    else
                    {
                        return null;
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    L.s("----附近--地址解析--3--抛异常----");
                    return null;
                }
            }


            //解析销售线索定位


            else if(type.equals(m_context.getResources().getString(R.string.app_clue1)))
            {


                String PN="";
                String userid="";

                try{

                    JSONObject jsonObject = new JSONObject(logParam);
                    if(jsonObject.has("code")){
                        PN=jsonObject.getString("code");
                    }
                    SharedPreferences preferences = m_context.getSharedPreferences("baihui_tempdata", 0);
                    String username = preferences.getString("username", "");//姓名
                    userid = preferences.getString("userid", "");//id
                    SharedPreferences.Editor editor=preferences.edit();

                    if(PN.equals("200")){//操作成功

                        if(jsonObject.has("data")){
                            JSONArray tmpjsonarray=jsonObject.getJSONArray("data");
                            if(tmpjsonarray!=null)
                            {

                                if(tmpjsonarray.length()>0)
                                {
                                    JSONArray subArray=null;
                                    // Sales clue rows keep both a phone and a mobile column.
                                    // Coordinates default to 0, as in the customer layout.
                                    String id="",name="",lng="0",lat="0",address="",phone="",mobile="",picurl="";
                                    for(int i=0;i<tmpjsonarray.length();i++)
                                    {
                                        subArray=tmpjsonarray.getJSONArray(i);
                                        // Clue rows have eight columns: id, name, longitude,
                                        // latitude, address, phone, mobile, picture URL.
                                        if((subArray!=null)&&(subArray.length()==8))
                                        {
                                            id=jsonhasvalue(subArray,0,"");//ID
                                            name=jsonhasvalue(subArray,1,"");//名称
                                            lng=jsonhasvalue(subArray,2,"0");
                                            lat=jsonhasvalue(subArray,3,"0");
                                            address=jsonhasvalue(subArray,4,"");//地址
                                            phone=jsonhasvalue(subArray,5,"");
                                            mobile=jsonhasvalue(subArray,6,"");
                                            picurl=jsonhasvalue(subArray,7,"");

                                            String distance="0";

                                            childMap = new HashMap<String, Object>();

                                            childMap.put("id", id);
                                            childMap.put("name", name);
                                            childMap.put("lng", lng);
                                            childMap.put("lat",lat);
                                            childMap.put("address", address);
                                            childMap.put("phone", phone);
                                            childMap.put("mobile", mobile);
                                            childMap.put("picurl", picurl);

                                            if((!lng.equals(""))&&(!lat.equals("")))
                                            {
                                                //计算距离
                                                LatLng point1=null;
                                                LatLng point2=null;

                                                // Parses the text coordinates. A value such as 0
                                                // from a failed read is measured like a real
                                                // position.
                                                point1 = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));

                                                point2 = new LatLng(latitude,longitude);

                                                distance=""+ DistanceUtil.getDistance(point2, point1);

                                                distance=dealwithdistance(distance);

                                                childMap.put("distance", distance);
                                                childMap.put("doubledistance",""+DistanceUtil.getDistance(point2, point1));
                                            } else
                                            {
                                                childMap.put("distance", "0（米）");
                                                childMap.put("doubledistance","0");
                                            }


                                            TempList.add(childMap);
                                        }
                                    }
                                }
                                else
                                {
                                    return null;
                                }
                            }
                            else
                            {
                                return null;
                            }
                        }
                        else
                        {
                            return null;
                        }
                    }
                    else
                    {
                        return null;
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    L.s("----附近--地址解析--4--抛异常----");
                    return null;
                }
            }

            //解析销售线索公海定位


            else if(type.equals(m_context.getResources().getString(R.string.app_clue_pool1)))
            {


                String PN="";
                String userid="";

                try{

                    JSONObject jsonObject = new JSONObject(logParam);
                    if(jsonObject.has("code")){
                        PN=jsonObject.getString("code");
                    }
                    SharedPreferences preferences = m_context.getSharedPreferences("baihui_tempdata", 0);
                    String username = preferences.getString("username", "");//姓名
                    userid = preferences.getString("userid", "");//id
                    SharedPreferences.Editor editor=preferences.edit();

                    // Same checks and eight-column layout as the clue branch. Only the matched
                    // type string and the log tag differ.
                    if(PN.equals("200")){//操作成功

                        if(jsonObject.has("data")){
                            JSONArray tmpjsonarray=jsonObject.getJSONArray("data");
                            if(tmpjsonarray!=null)
                            {

                                if(tmpjsonarray.length()>0)
                                {
                                    JSONArray subArray=null;
                                    String id="",name="",lng="0",lat="0",address="",phone="",mobile="",picurl="";
                                    for(int i=0;i<tmpjsonarray.length();i++)
                                    {
                                        subArray=tmpjsonarray.getJSONArray(i);
                                        // Rows that are not exactly eight columns wide are left
                                        // out of the result.
                                        if((subArray!=null)&&(subArray.length()==8))
                                        {
                                            id=jsonhasvalue(subArray,0,"");//ID
                                            name=jsonhasvalue(subArray,1,"");//名称
                                            lng=jsonhasvalue(subArray,2,"0");
                                            lat=jsonhasvalue(subArray,3,"0");
                                            address=jsonhasvalue(subArray,4,"");//地址
                                            phone=jsonhasvalue(subArray,5,"");
                                            mobile=jsonhasvalue(subArray,6,"");
                                            picurl=jsonhasvalue(subArray,7,"");

                                            String distance="0";

                                            childMap = new HashMap<String, Object>();

                                            childMap.put("id", id);
                                            childMap.put("name", name);
                                            childMap.put("lng", lng);
                                            childMap.put("lat",lat);
                                            childMap.put("address", address);
                                            childMap.put("phone", phone);
                                            childMap.put("mobile", mobile);
                                            childMap.put("picurl", picurl);

                                            if((!lng.equals(""))&&(!lat.equals("")))
                                            {
                                                //计算距离
                                                LatLng point1=null;
                                                LatLng point2=null;

                                                point1 = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));

                                                point2 = new LatLng(latitude,longitude);

                                                distance=""+ DistanceUtil.getDistance(point2, point1);

                                                distance=dealwithdistance(distance);

                                                childMap.put("distance", distance);
                                                // Unformatted distance kept for sorting. The
                                                // formatted text above is for display only.
                                                childMap.put("doubledistance",""+DistanceUtil.getDistance(point2, point1));
                                            } else
                                            {
                                                childMap.put("distance", "0（米）");
                                                childMap.put("doubledistance","0");
                                            }


                                            TempList.add(childMap);
                                        }
                                    }
                                }
                                else
                                {
                                    return null;
                                }
                            }
                            else
                            {
                                return null;
                            }
                        }
                        else
                        {
                            return null;
                        }
                    }
                    else
                    {
                        return null;
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    // Tag 5 marks a JSON failure in this last branch.
                    L.s("----附近--地址解析--5--抛异常----");
                    return null;
                }
            }
            else
            {
                // A type that matches none of the five resource strings returns null, even when
                // the reply has rows.
                return null;
            }


        }	//有数据判断
        else
            return null;


        // Reached only after a branch parsed without error. The caller gets the sorted list, and
        // TempList is emptied by the sort.
        return SortTheList(TempList);
    }//解析LIST


    //进行排序
    public ArrayList<HashMap<String, Object>> SortTheList(ArrayList<HashMap<String, Object>> TempList){

        // Each outer pass removes at least one map, because the smallest remaining distance always
        // passes the inner test. The loop therefore ends once TempList is empty.
        boolean flag=true;
        double tempdistance=0;
        // Receives the same map objects in ascending order of doubledistance, not copies.
        ArrayList<HashMap<String, Object>> ReturnArrayList=new ArrayList<HashMap<String, Object>> ();
        // Counts maps already placed, across all passes, and becomes each map's index value.
        int tempindex=0;
        while(flag!=false)
        {
            // A null or empty input stops the loop on the first pass and yields an empty list, not
            // null.
            if((TempList!=null)&&(TempList.size()>0))
            {
                // Example with doubledistance values 300, 100 and 100. The first pass skips 300,
                // takes the first 100 as index 0 and removes it; the second 100 slides to position
                // 1 and the pass ends. The second pass takes that 100 as index 1, and the third
                // takes 300 as index 2.
                for(int i=0;i<TempList.size();i++)
                {
                    // Distances are stored as strings and parsed again on every comparison. A map
                    // without doubledistance would give the text null and a NumberFormatException.
                    tempdistance=Double.parseDouble(""+TempList.get(i).get("doubledistance"));
                    //取剩下最小值
                    boolean bigger=true;

                    // A candidate counts as smallest when no entry is strictly smaller. Equal
                    // distances all qualify and come out in their list order.
                    for(int j=0;j<TempList.size();j++)
                    {	//与所有距离比较，如果比数组中所有的小就结束，否则计算下一个
                        if(tempdistance>Double.parseDouble(""+TempList.get(j).get("doubledistance")))
                            bigger=false;
                    }
                    if(bigger==true)
                    {
                        // Writes the sorted position, counted from 0, into the caller's own map
                        // objects.
                        TempList.get(i).put("index", tempindex);
                        ReturnArrayList.add(TempList.get(i));
                        // Removing while i keeps counting passes over the element that slides into
                        // slot i. The outer loop reaches it on a later pass.
                        TempList.remove(TempList.get(i));
                        tempindex++;
                    }
                }
            }	//长度判断
            else
            {
                // Runs only once every map has moved into ReturnArrayList.
                flag=false;
            }

        }

        return ReturnArrayList;
    }



    /**
     * Reads column listindex of a row as text. getString also turns numbers into text, so a
     * longitude sent as a number still arrives as a string. When the read throws JSONException,
     * for example for an index beyond the row, the exception is printed and defaultvalue is
     * returned instead of rethrown.
     */
    public String jsonhasvalue(JSONArray jsonob,int listindex,String defaultvalue)
    {
        try {
            if(jsonob.getString(listindex)!=null)
            {
                defaultvalue=jsonob.getString(listindex);
                return defaultvalue;
            }
            else
            {
                return defaultvalue;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, and returns the caller's fallback unchanged.
        return defaultvalue;
    }

    /**
     * Formats a distance in meters as text, keeping two decimals and choosing meters or kilometres
     * by size.
     */
    public String dealwithdistance(String distance)
    {
        // Empty input gives an empty result. Any other text must parse as a float, or
        // Float.parseFloat throws.
        if(!distance.equals(""))
        {
            // temp is the distance in kilometres. Below 1, the value is shown in meters.
            float temp=(Float.parseFloat(distance))/1000;
            if(temp<1)
            {
                // Example: 523.456 rounds half up to 523.46 and prints as 523.46(米). 999.996 is
                // still under 1 km here but rounds to 1000.00 and prints as 1000.0(米), because
                // floatValue drops trailing zeros.
                BigDecimal d = new BigDecimal(Float.parseFloat(distance));
                // The float is widened exactly into BigDecimal, so its binary rounding error is
                // present before the two-decimal half-up rounding.
                d = d.setScale(2, BigDecimal.ROUND_HALF_UP);
                distance=d.floatValue()+"(米)";
                return distance;
            }   //米直接返回
            else
            {
                //公里
                BigDecimal d = new BigDecimal(temp);
                // Example: 1999.999 meters gives temp near 1.999999, which rounds to 2.00 and
                // prints as 2.0(公里).
                d = d.setScale(2, BigDecimal.ROUND_HALF_UP);
                distance=d.floatValue()+"(公里)";
                return distance;
            }	//公里单位转换

        } else
        {
            // Only an empty input reaches this, and MapList never passes one, since it always
            // formats a number.
            return "";
        }

    }	//距离转换

}
