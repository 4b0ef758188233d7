/*
 * Turns a form-template JSON response into a DetailParseBean that describes the fields of a detail
 * screen. parse reads data.formtemplate, appends one built-in contact-role form, and walks every
 * form. Type "1" forms add entries to many parallel lists, one entry per form or per property.
 * Type "2" forms build one module-keyed map of MultiselectBean per form. Instance fields that
 * parse does not assign are copied into the bean as they stand. parseTime writes into the mapInfo
 * map that parse creates, so parse must run first or parseTime throws NullPointerException.
 */
package com.belneza.Clue.activity;

import android.annotation.SuppressLint;

import com.belneza.common.bean.CommentBean;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**转换json*/
public class DetailParseConvert {
    /**
     * Copied unchanged into the bean; parse never assigns it, so it is empty unless set elsewhere
     * in this class.
     */
    private String iconPath = "";
    /**管理-锁*/
    private String isLock="1";
    /**
     * Keys are tableProperty values and each value is a JSON array of strings; for a type-1 form
     * whose tableProperty is a key here, that array becomes the form's checkContent entry.
     */
    private JSONObject merge;
    private String formtemplateVer;
    /**
     * commentNum, commentlist, commentsMap, formsSize, abbrName, isAttention and the permission
     * flags below are only handed to the bean by parse; commentlist is the only one parse
     * replaces, with a new empty list on each call.
     */
    int commentNum;
    private ArrayList<HashMap<String, Object>> commentlist;
    private HashMap<String, Object> commentsMap;
    private int formsSize;
    private ArrayList<String> abbrName;
    private String isAttention;
    private boolean isSee;
    private boolean isUpdate;
    private boolean isChangeOwner;

    /**
     * Created fresh at the start of every parse call and filled by parseTime, so values written
     * before a later parse call are not carried into it.
     */
    private HashMap<String, Object> mapInfo;
    /**查找器id*/
    private ArrayList<String> lookUpIdList;
    /**
     * Scratch value recomputed for every type-1 property before it is appended to isInvokPortList,
     * so no value leaks from one property into the next.
     */
    private boolean isInvokPort;
    private boolean isApply;

    /**
     * Builds a new bean on each call. A JSONException at any point stops the walk but still
     * returns the bean, so lists filled before the failing key keep their entries and may differ
     * in length. Form-level lists (pojoPropertyList, pojoPropertyNameList, tablePropertyList,
     * checkContentList, pojoPropertyIdList, selLookupTypeList, pojoPropertyUnitList) get one entry
     * per type-1 form. Per-field lists (fieldTypeList, moduleList, readOnlyList and the rest) get
     * one entry per property of those forms, so their index is not the form index.
     */
    @SuppressLint("UseSparseArrays")
    public  DetailParseBean parse(String json) {
        DetailParseBean detailParseBean = new DetailParseBean();


        //封装表格数据

        ArrayList<String> boardTitleList =new ArrayList<>();
        ArrayList<String> pojoPropertyNameList =new ArrayList<>();
        ArrayList<String> tablePropertyList=new ArrayList<>();
        ArrayList<ArrayList<String>> checkContentList=new ArrayList<>();
        ArrayList<String> pojoPropertyIdList=new ArrayList<>();
        ArrayList<String> pojoPropertyList=new ArrayList<>();
        ArrayList<String> pojoPropertyUnitList=new ArrayList<>();
        ArrayList<String> defaultValNameList=new ArrayList<>();
        ArrayList<Boolean> globalOnlyList=new ArrayList<>();
        ArrayList<String> pojoPropertyTypeList=new ArrayList<>();
        ArrayList<Integer> fieldSetSizeList=new ArrayList<>();
        HashMap<Integer,ArrayList<String>> optionParasNameMap=new HashMap<>();
        ArrayList<String> fieldTypeList=new ArrayList<>();
        ArrayList<String> moduleList=new ArrayList<>();
        HashMap<Integer,ArrayList<String>> resIsShowHideListMap=new HashMap<>();
        ArrayList<Boolean> isInvokPortList=new ArrayList<>();
        ArrayList<Boolean> readOnlyList=new ArrayList<>();
        ArrayList<Boolean> isHiddenList=new ArrayList<>();
        ArrayList<Boolean> visibleList=new ArrayList<>();
        ArrayList<Boolean> requiredList=new ArrayList<>();
        ArrayList<String> fieldDefaultValList=new ArrayList<>();
        ArrayList<String> digitslengthList=new ArrayList<>();
        ArrayList<String> maxlengthList=new ArrayList<>();
        ArrayList<String> isInvokNameList=new ArrayList<>();
        ArrayList<String> isInvokIdList=new ArrayList<>();
        ArrayList<String> dicTypeList=new ArrayList<>();
        ArrayList<String> dicRelFieldList=new ArrayList<>();
        ArrayList<String> selLookupTypeList=new ArrayList<>();


        // Reset here so that parseTime calls made after this parse call write into the map handed
        // to this bean.
        mapInfo = new HashMap<>();
        ArrayList<String> buttonName = new ArrayList<>();
        ArrayList<String> identifName = new ArrayList<>();
        ArrayList<CommentBean> commentBeansList = new ArrayList<>();
        commentlist = new ArrayList<>();
        ArrayList<String> praisesNameList = new ArrayList<>();
        ArrayList<String> praisesUserIdList = new ArrayList<>();
        ArrayList<RelevanceBean> relevanceList =new ArrayList<>();
        lookUpIdList=new ArrayList<>();
        ArrayList<RelevanceBean> newRelevanceList =new ArrayList<>();
        ArrayList<HashMap<String, MultiselectBean> >multiselectBeanMapList=new ArrayList<>();


        //关联的module表，每一个都可以是多选的。
        HashMap<String, MultiselectBean> multiselectMap;

        try {
            L.s("-----解析表格-----");

            // A missing data, contactRoles or formtemplate key throws JSONException here and skips
            // the whole walk, and the contact-role form is not appended; the bean then comes back
            // with empty lists.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jbs1 = jsonObject.getJSONObject("data");
            JSONArray contactRolesJSONArray=jbs1.getJSONArray("contactRoles");
            JSONArray formJsonArray = jbs1.getJSONArray("formtemplate");
            // The contact-role form is appended last, so it is always processed after every
            // server-sent form. Its only property is a required dropDown with no optionParas,
            // which sends it down the contactRoles fallback further down.
            formJsonArray.put(new JSONObject(contactRoleString));
            // running index of all type-1 properties across every form, used as the option map key
            int fieldIndex = 0;
            // Each form must have fieldTitle.pojoPropertyType. Any type other than "1" or "2" only
            // adds to pojoPropertyTypeList and is otherwise skipped.
            for(int dicRelF=0;dicRelF<formJsonArray.length();dicRelF++){
                JSONObject  formObj=formJsonArray.getJSONObject(dicRelF);
                JSONObject jsonObject5 = formObj.getJSONObject("fieldTitle");
                String pojoPropertyType=jsonObject5.getString("pojoPropertyType");
                pojoPropertyTypeList.add(pojoPropertyType);

                if(pojoPropertyType.equals("1")){
                    String pojoProperty = jsonObject5.getString("pojoProperty");
                    String tableProperty="";
                    if (jsonObject5.has("tableProperty")) {
                        tableProperty = jsonObject5.getString("tableProperty");
                    }
                    String pojoPropertyId="";
                    if (jsonObject5.has("pojoPropertyId")) {
                        pojoPropertyId = jsonObject5.getString("pojoPropertyId");
                    }
                    // selLookupType defaults to "1", while tableProperty and pojoPropertyId
                    // default to empty strings when absent.
                    String selLookupType="1";
                    if (jsonObject5.has("selLookupType")) {
                        selLookupType = jsonObject5.getString("selLookupType");
                    }
                    //checkContent
                    ArrayList<String>  checkContent=null;
                    // checkContent stays null when merge is null or has no entry for this
                    // tableProperty, so checkContentList can hold null elements.
                    if(merge!=null&&merge.has(tableProperty)){
                        checkContent=new ArrayList();
                        JSONArray jsonArray = merge.getJSONArray(tableProperty);
                        for(int i=0;i<jsonArray.length();i++){
                            checkContent.add(jsonArray.getString(i));

                        }
                    }


                    String unit="";

                    // Splits a "${name}unit" template into a property name and a unit. For
                    // "${price}USD" the "}" is at index 7, so unit is "USD" and pojoProperty is
                    // the text between index 2 and 7, "price". A "$" value with no braces makes
                    // substring throw StringIndexOutOfBoundsException, which the JSONException
                    // catch does not handle, so it leaves parse.
                    if (pojoProperty.startsWith("$")) {
                        unit=pojoProperty.substring(pojoProperty.indexOf("}")+1,pojoProperty.length());
                        pojoProperty=pojoProperty.substring(pojoProperty.indexOf("{")+1,pojoProperty.indexOf("}"));
                    }
                    // pojoPropertyName is required; a form without it ends the walk before any of
                    // its form-level entries are added.
                    String pojoPropertyName = jsonObject5.getString("pojoPropertyName");
                    selLookupTypeList.add(selLookupType);
                    pojoPropertyList.add(pojoProperty);
                    pojoPropertyUnitList.add(unit);
                    pojoPropertyNameList.add(pojoPropertyName);
                    tablePropertyList.add(tableProperty);
                    checkContentList.add(checkContent);
                    pojoPropertyIdList.add(pojoPropertyId);

                    // Every type-1 form must carry a property array. Each element adds exactly one
                    // entry to every per-field list, which keeps those lists aligned by index.
                    JSONArray property = formObj.getJSONArray("property");
                    for (int dicRel = 0; dicRel < property.length(); dicRel++) {
                        JSONObject jsonObject6 = property.getJSONObject(dicRel);

                        // Defaults for absent keys: fieldType "text", globalOnly false,
                        // fieldDefaultVal "", digitslength "10", visible true, readOnly false,
                        // ishidden false, required false. module and defaultVal have no default
                        // and are required.
                        String fieldType2="text";
                        if (jsonObject6.has("fieldType")) {
                            fieldType2 = jsonObject6.getString("fieldType");
                        }
                        fieldTypeList.add(fieldType2);
                        String module=jsonObject6.getString("module");
                        moduleList.add(module);
                        String defaultVal2=jsonObject6.getString("defaultVal");
                        defaultValNameList.add(defaultVal2);

                        boolean globalOnly=false;
                        if (jsonObject6.has("globalOnly")) {
                            globalOnly = jsonObject6.getBoolean("globalOnly");
                        }
                        globalOnlyList.add(globalOnly);

                        String fieldDefaultVal="";
                        if (jsonObject6.has("fieldDefaultVal")) {
                            fieldDefaultVal = jsonObject6.getString("fieldDefaultVal");
                        }
                        fieldDefaultValList.add(fieldDefaultVal);
                        String digitslength="10";
                        if (jsonObject6.has("digitslength")) {
                            digitslength = jsonObject6.getString("digitslength");
                        }
                        digitslengthList.add(digitslength);
                        boolean visible2 =true;
                        if (jsonObject6.has("visible")) {
                            visible2 = jsonObject6.getBoolean("visible");
                        }
                        visibleList.add(visible2);

                        boolean readOnly2=false;
                        if (jsonObject6.has("readOnly")) {
                            readOnly2 = jsonObject6.getBoolean("readOnly");
                        }
                        readOnlyList.add(readOnly2);
                        boolean ishidden=false;
                        if (jsonObject6.has("ishidden")) {
                            ishidden = jsonObject6.getBoolean("ishidden");
                        }
                        isHiddenList.add(ishidden);
                        boolean required=false;
                        if (jsonObject6.has("required")) {
                            required = jsonObject6.getBoolean("required");
                        }
                        requiredList.add(required);

                        // True only when the field is a lookup against the s_user module; every
                        // other field gets false.
                        if (fieldType2.equals("lookup")) {
                            if (module.equals("s_user")) {
                                isInvokPort = true;
                            }else{
                                isInvokPort = false;

                            }
                        }else {
                            isInvokPort = false;
                        }
                        /*查找器名字id*/
                        String invokName = "";
                        String invokId = "";

                        // invokName and invokId default to empty strings, so isInvokNameList and
                        // isInvokIdList stay aligned with the other per-field lists.
                        if (jsonObject6.has("invokName")) {
                            invokName = jsonObject6.getString("invokName");
                        }
                        isInvokNameList.add(invokName);
                        if (jsonObject6.has("invokId")) {
                            invokId = jsonObject6.getString("invokId");
                        }
                        isInvokIdList.add(invokId);

                        // An absent maxlength or the value "0" both become "20"; any other string,
                        // such as "100", is kept as is.
                        String maxlength2="";
                        if (jsonObject6.has("maxlength")) {
                            if (!jsonObject6.getString("maxlength").equals("0"))
                                maxlength2 = jsonObject6.getString("maxlength");
                            else maxlength2="20";
                        }else{
                            maxlength2="20";
                        }
                        maxlengthList.add(maxlength2);
                        isInvokPortList.add(isInvokPort);
                        String dicType="";
                        String dicRelField="";
                        // Dictionary type and related field are read only for dropDown fields.
                        // Every other type stores empty strings but still adds an entry, which
                        // keeps index alignment.
                        if (fieldType2.equals("dropDown")){
                            if (jsonObject6.has("dicType")) {
                                dicType = jsonObject6.getString("dicType");
                            }
                            if (jsonObject6.has("dicRelField")) {
                                dicRelField=jsonObject6.getString("dicRelField");
                            }
                        }
                        dicTypeList.add(dicType);
                        dicRelFieldList.add(dicRelField);
                        //下拉分组选择字段
                        if(jsonObject6.has("optionParas")){
                            JSONArray jbs6 = jsonObject6.getJSONArray("optionParas");
                            ArrayList<String> optionParasName= new ArrayList<>();
                            ArrayList<String> optionParasIdentity= new ArrayList<>();
                            for(int o=0;o<jbs6.length();o++){
                                JSONObject jbs7 = jbs6.getJSONObject(o);
                                String optionParasNameName = jbs7.getString("name");
                                String optionParasNameIdentity = jbs7.getString("identity");
                                optionParasName.add(optionParasNameName);
                                optionParasIdentity.add(optionParasNameIdentity);
                            }
                            // A property with an empty optionParas array maps to an empty list,
                            // not null.
                            optionParasNameMap.put(fieldIndex,optionParasName);
                        }else {
                            // pojoProperty here is the form-level name after the "$" split. The
                            // appended contact-role form matches it, so each string in
                            // data.contactRoles becomes both a name and an identity of its
                            // options.
                            if(pojoProperty.equals("contactRole")){

                                ArrayList<String> optionParasName= new ArrayList<>();
                                ArrayList<String> optionParasIdentity= new ArrayList<>();
                                for (int contactRolesListIndex=0;contactRolesListIndex<contactRolesJSONArray.length();contactRolesListIndex++){
                                    String contactRoleName=contactRolesJSONArray.getString(contactRolesListIndex);
                                    optionParasName.add(contactRoleName);
                                    optionParasIdentity.add(contactRoleName);
                                }
                                optionParasNameMap.put(fieldIndex,optionParasName);

                            }else{

                                // A null entry marks a property with no options, so readers must
                                // check for null before using the list.
                                optionParasNameMap.put(fieldIndex,null);
                            }

                        }
                        fieldIndex++;

                    }
                }
                else if(pojoPropertyType.equals("2")){
                    // A new map for each type-2 form, keyed by module. If pojoPropertyNames lists
                    // the same module twice, the later entry replaces the earlier bean.
                    multiselectMap=new HashMap<String, MultiselectBean>();
                    JSONArray pojoPropertyNames = jsonObject5.getJSONArray("pojoPropertyNames");
                    for(int multiselectMapLevel=0;multiselectMapLevel<pojoPropertyNames.length();multiselectMapLevel++){
                        MultiselectBean multiselectBean=new MultiselectBean();
                        JSONObject MultiselectJb = pojoPropertyNames.getJSONObject(multiselectMapLevel);
                        String moduleName = MultiselectJb.getString("moduleName");
                        String module = MultiselectJb.getString("module");
                        String dbFieldName = MultiselectJb.getString("dbFieldName");
                        String dbFieldId = MultiselectJb.getString("dbFieldId");
                        multiselectBean.setModule(module);
                        multiselectBean.setModuleName(moduleName);
                        multiselectBean.setDbFieldId(dbFieldId);
                        multiselectBean.setDbFieldName(dbFieldName);
                        multiselectMap.put(module, multiselectBean);
                    }
                    //分拨存储
                    JSONArray jbGroup = formObj.getJSONArray("property");

                    // these flags carry over from one property to the next
                    boolean readOnly=false;
                    boolean visible=true;
                    boolean required=false;
                    for(int i=0;i<jbGroup.length();i++){
                        // Unlike type-1 fields, maxlength here defaults to "50" and a "0" value is
                        // kept unchanged.
                        String  fieldType="text";
                        String maxlength="50";
                        String defaultVal = "";
                        String module = "";
                        JSONObject mJsonObject = jbGroup.getJSONObject(i);

                        if (mJsonObject.has("fieldType")) {
                            fieldType = mJsonObject.getString("fieldType");
                        }
                        if (mJsonObject.has("module")) {
                            module = mJsonObject.getString("module");
                        }
                        if (mJsonObject.has("maxlength")) {
                            maxlength = mJsonObject.getString("maxlength");
                        }
                        // defaultKey takes precedence over defaultVal; with neither present the
                        // default is a single space rather than an empty string.
                        if (mJsonObject.has("defaultKey")) {
                            defaultVal = mJsonObject.getString("defaultKey");

                        }else if (mJsonObject.has("defaultVal")) {
                            defaultVal = mJsonObject.getString("defaultVal");

                        }
                        else{
                            defaultVal = " ";

                        }
                        if (mJsonObject.has("readOnly")) {
                            readOnly = mJsonObject.getBoolean("readOnly");

                        }
                        if (mJsonObject.has("visible")) {
                            visible = mJsonObject.getBoolean("visible");
                        }
                        if (mJsonObject.has("required")) {
                            required = mJsonObject.getBoolean("required");
                        }
                        if (mJsonObject.has("isInvokPort")) {
                            mJsonObject.getBoolean("isInvokPort");
                        }
                        String pojoProperty="";
                        String lookupType="";

                        if (mJsonObject.has("lookupType")) {
                            lookupType = mJsonObject.getString("lookupType");
                        }
                        if (mJsonObject.has("pojoProperty")) {
                            pojoProperty = mJsonObject.getString("pojoProperty");
                        }

                        String pojoPropertyId="";
                        if (mJsonObject.has("pojoPropertyId")) {
                            pojoPropertyId = mJsonObject.getString("pojoPropertyId");
                        }

                        MultiselectBean multiselectBean=multiselectMap.get(module);
                        multiselectBean.setPojoProperty(pojoProperty);
                        multiselectBean.setPojoPropertyId(pojoPropertyId);
                        multiselectBean.setPojoPropertyModuleType(lookupType);
                        multiselectBean.setFieldType(fieldType);
                        multiselectBean.setMaxlength(maxlength);
                        multiselectBean.setDefaultVal(defaultVal);
                        multiselectBean.setReadOnly(readOnly);
                        multiselectBean.setVisible(visible);
                        multiselectBean.setRequired(required);
                    }
                    // Added only after every property has been applied, so one map per type-2 form
                    // goes into the list, in form order.
                    multiselectBeanMapList.add(multiselectMap);
                }
            }

        } catch (JSONException e) {
            // Only JSONException is handled; runtime exceptions from the string splitting or null
            // beans above leave parse.
            L.s("-----解析表格抛异常-----");

        }

        // From here everything gathered so far is copied into the bean, including lists that hold
        // partial results after an exception.
        detailParseBean.setBoardTitleOnlyList(boardTitleList);
        detailParseBean.setPojoPropertyNameList(pojoPropertyNameList);
        detailParseBean.setPojoPropertyList(pojoPropertyList);
        detailParseBean.setDefaultValNameList(defaultValNameList);
        detailParseBean.setFieldSetSizeList(fieldSetSizeList);
        detailParseBean.setFieldTypeList(fieldTypeList);
        detailParseBean.setIsInvokPortList(isInvokPortList);
        detailParseBean.setMapInfo(mapInfo);
        detailParseBean.setButtonName(buttonName);
        detailParseBean.setIdentifName(identifName);
        detailParseBean.setFormsSize(formsSize);
        detailParseBean.setResIsShowHideListMap(resIsShowHideListMap);
        detailParseBean.setCommentBeansList(commentBeansList);
        detailParseBean.setCommentNum(commentNum);
        detailParseBean.setCommentList(commentlist);
        detailParseBean.setCommentsMap(commentsMap);
        detailParseBean.setPraisesNameList(praisesNameList);
        detailParseBean.setPraisesUserIdList(praisesUserIdList);
        detailParseBean.setPojoPropertyUnitList(pojoPropertyUnitList);
        detailParseBean.setReadOnlyList(readOnlyList);
        detailParseBean.setMaxlengthList(maxlengthList);
        detailParseBean.setVisibleList(visibleList);
        detailParseBean.setRequiredList(requiredList);
        detailParseBean.setIsAttention(isAttention);
        detailParseBean.setIconPath(iconPath);
        // isLock starts as "1" and is never changed in parse, so the bean gets "1" unless the
        // instance was modified some other way.
        detailParseBean.setIsLock(isLock);
        detailParseBean.setSee(isSee);
        detailParseBean.setUpdate(isUpdate);
        detailParseBean.setChangeOwner(isChangeOwner);
        detailParseBean.setAbbrName(abbrName);
        detailParseBean.setFormtemplateVer(formtemplateVer);
        detailParseBean.setMultiselectBeanMapList(multiselectBeanMapList);
        detailParseBean.setPojoPropertyTypeList(pojoPropertyTypeList);
        detailParseBean.setModuleList(moduleList);
        detailParseBean.setLookUpIdList(lookUpIdList);
        detailParseBean.setIsHiddenList(isHiddenList);
        detailParseBean.setNewRelevanceList(newRelevanceList);
        detailParseBean.setRelevanceList(relevanceList);
        detailParseBean.setDicRelFieldList(dicRelFieldList);
        detailParseBean.setDicTypeList(dicTypeList);
        // Dictionary relations are always set to null by this method, so readers of the bean must
        // handle that value.
        detailParseBean.setDicRelsMapF(null);
        detailParseBean.setApply(isApply);
        detailParseBean.setOptionParasNameMap(optionParasNameMap);
        detailParseBean.setTablePropertyList(tablePropertyList);
        detailParseBean.setIsInvokNameList(isInvokNameList);
        detailParseBean.setIsInvokIdList(isInvokIdList);
        detailParseBean.setDigitslengthList(digitslengthList);
        detailParseBean.setFieldDefaultValList(fieldDefaultValList);
        detailParseBean.setCheckContentList(checkContentList);
        detailParseBean.setGlobalOnlyList(globalOnlyList);
        detailParseBean.setSelLookupTypeList(selLookupTypeList);
        detailParseBean.setPojoPropertyIdList(pojoPropertyIdList);
        return detailParseBean;
    }

    /**联系人角色*/
    private String contactRoleString="{\"fieldTitle\": {\"pojoProperty\": \"contactRole\", \"tableProperty\": \"CONTACT_ROLE\", \"pojoPropertyName\": \"联系人角色\", \"pojoPropertyType\": \"1\", \"ishidden\":false,\"show\":true},\"property\":[{\"fieldType\":\"dropDown\",\"module\":\"bh_opportunity_contact\",\"readOnly\": false,\"visible\": true,\"required\": true, \"ishidden\": false,\"maxlength\": \"50\", \"globalOnly\":false,\"defaultVal\": \"请选择联系人角色\"}]}";

    /**
     * Reads linfoName[TiemName].time, formats it with BaihuiTimeChange.StampToDateString, and
     * stores it in mapInfo under allList.get(i), not under TiemName. For example, with allList
     * ["name","start"], i 1 and TiemName "begin", the formatted begin time is stored under
     * "start". If the object or its time key is missing, that key gets "" instead. An index i
     * outside allList throws IndexOutOfBoundsException, which is not caught.
     */
    private void parseTime (ArrayList<String> allList, JSONObject linfoName, String TiemName, int i) {
        String nameUse="";
        try {
            String beginTime = linfoName.getJSONObject(TiemName).getString("time");
            nameUse=BaihuiTimeChange.StampToDateString(beginTime);
            mapInfo.put(allList.get(i), nameUse);

        } catch (JSONException e) {
            L.s("----解析 "+TiemName+"时-抛异常--");
            // Writing the empty string on failure means the key always exists after the call, so
            // readers see "" rather than a missing entry.
            mapInfo.put(allList.get(i), nameUse);

        }
    }

}
