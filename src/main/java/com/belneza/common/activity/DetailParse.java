/*
 * Turns a record-detail JSON response into a DetailParseBean that describes a dynamic form and its
 * values. parse reads the data object in stages guarded by separate try blocks, so one bad section
 * leaves the others filled: template key and lock flags, permissions, duplicate-check merge rules,
 * praises, related modules, the form template, and finally the record values in formInfo. The
 * template comes from the response and is cached in SPManager under a module-type key, or is read
 * back from that cache when the response omits it. Field metadata is flattened into many parallel
 * lists that share an index. Values land in the mapInfo field, which parseTime also writes, so
 * parseTime only works after parse has reset mapInfo.
 */
package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cyrovio.legacy.R;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.bean.CommentBean;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容详情解析器
 */

public class DetailParse {

	/**
	 * Duplicate-check rules: maps a table name (a field's tableProperty) to a JSON array of
	 * strings, consulted once for each single-property field.
	 */
	private JSONObject merge;
	private int formsSize;
	/**
	 * One entry per single-property field, aligned with pojoPropertyList: the lookup id from
	 * formInfo, or an empty string when the field is not a lookup or has no id.
	 */
	private ArrayList<String> lookUpIdList;
	/**
	 * Record values keyed by property name, plus the id property name for lookups; rebuilt on each
	 * parse and also written by parseTime.
	 */
	private HashMap<String, Object> mapInfo;
	private String iconPath = "";
	/**
	 * These three flags come from the view, update and changeOwner permission abbreviations and
	 * are only ever switched to true inside parse.
	 */
	private boolean isSee;
	private boolean isUpdate;
	private boolean isChangeOwner;
	/**
	 * Abbreviations of the permissions that become buttons, parallel to the button name list built
	 * in parse.
	 */
	private ArrayList<String> abbrName;
	/**
	 * Template version from the response; also saved to SPManager under the module-type key when a
	 * fresh template arrives.
	 */
	private String formtemplateVer;
	private JsonParseUtil jsonParseUtil;
	private String isAttention ;
	int commentNum;
	private ArrayList<HashMap<String , Object>> commentlist;
	private HashMap<String , Object> commentsMap;
	private boolean isApply;
	/**
	 * Holds the literal isLock value only when it is "1"; any other value leaves the field
	 * unchanged.
	 */
	private String isLock = "";
	/**
	 * Scratch flag recomputed for each property element: true only for a lookup field whose module
	 * is s_user, then copied into the per-property list.
	 */
	private boolean isInvokPort;

	/**
	 * Parses jsonData into a new DetailParseBean. typeT is the fallback key for the template
	 * cache, used when the response has no non-empty myModuleType. context supplies the
	 * JsonParseUtil instance, SPManager storage and the string resources used in comparisons.
	 * Failures are logged and skip the rest of the affected section; a bean is still returned,
	 * holding whatever was filled before the failure.
	 */
	@SuppressLint("UseSparseArrays") 
	public DetailParseBean parse(String jsonData , String typeT , Context context ){
		
		jsonParseUtil = JsonParseUtil.getInstance(context);
		DetailParseBean detailParseBean = new DetailParseBean() ;
		/* 外框的自定义内容 */
		ArrayList<String> boardTitleOnlyList  = new ArrayList<String>();//表格名称
		ArrayList<String> pojoPropertyNameList   = new ArrayList<String>();//属性名称
		ArrayList<String> tablePropertyList   = new ArrayList<String>();//所在表格名称
		ArrayList<ArrayList<String>> checkContentList  = new ArrayList<ArrayList<String>>();//查重数据
		ArrayList<String> pojoPropertyList = new ArrayList<String>();//属性字段名
		ArrayList<String> pojoPropertyIdList = new ArrayList<String>();//属性id
		ArrayList<String> selLookupTypeList = new ArrayList<String>();//选择类型
		ArrayList<String> pojoPropertyUnitList  = new ArrayList<String>();//属性单元（单位 ： 元 ，天等）
		ArrayList<String> defaultValNameList   = new ArrayList<String>();//默认值
		ArrayList<String> fieldDefaultValList = new ArrayList<String>();
		ArrayList<String> digitslengthList = new ArrayList<String>();

		ArrayList<Boolean> globalOnlyList  = new ArrayList<Boolean>();//表格默认值是否全局唯一      
		ArrayList<Boolean> isencryList = new ArrayList<Boolean>();    // 是否传输加密
		ArrayList<Boolean> readOnlyList = new ArrayList<Boolean>();         //显示的属性是可编辑还是只读
		ArrayList<Boolean> isHiddenList = new ArrayList<Boolean>();         //属性是否隐藏
		ArrayList<Boolean> visibleList = new ArrayList<>();            //属性是否隐藏字段,为false则不显示这个字段		
		ArrayList<Boolean> requiredList = new ArrayList<>();			  //这个参数值为true时，表示此字段为必填。
		ArrayList<Boolean> isInvokPortList = new ArrayList<>();          //表单中属性字段是否调用接口
		ArrayList<String> maxlengthList = new ArrayList<>();		      //属性的输入长度
		/*
		 * 调用接口
		 */
		ArrayList<String> isInvokNameList = new ArrayList<String>();
		ArrayList<String> isInvokIdList = new ArrayList<String>();

		
		/**
		 * 下拉框的数据
		 */
		ArrayList<String> dicTypeList = new ArrayList<String>();
		ArrayList<String> dicRelFieldList = new ArrayList<String>();

		ArrayList<String> identifNameList = new ArrayList<String>();
		ArrayList<String> buttonNameList = new ArrayList<String>();
		ArrayList<String> fromTypeList = new ArrayList<String>();
		
		/* 每个表格 fieldSet 的 size */
		ArrayList<Integer> fieldSetSizeList = new ArrayList<Integer>();
		// Keyed by the running property counter tt rather than by field, so key n matches entry n
		// of fieldTypeList; the value is null for properties without optionParas.
		HashMap<Integer, ArrayList<String>> optionParasNameMap = new HashMap<Integer, ArrayList<String>>(); //可选的下拉菜单选项
		ArrayList<String> fieldTypeList = new ArrayList<String>();//属性字段类型

		ArrayList<JSONObject> quoteList  = new ArrayList<JSONObject>();//调用接口需要的数据
		
		ArrayList<String> moduleList = new ArrayList<>(); //属性模块名
		HashMap<Integer, ArrayList<String>> resIsShowHideListMap = new  HashMap<Integer, ArrayList<String>>();
		
		/* 属性地址*/
		ArrayList<String> addressPositionListT = new ArrayList<>();

		mapInfo = new HashMap<>();
		ArrayList<CommentBean> commentBeanlist = new ArrayList<>();
		commentlist = new ArrayList<>();
		ArrayList<String> praisesNameList = new ArrayList<>();
		ArrayList<String> praisesUserIdList = new ArrayList<>();
		ArrayList<RelevanceBean> relevanceList = new ArrayList<RelevanceBean>();
		lookUpIdList = new ArrayList<>();
		ArrayList<RelevanceBean> newRelevanceList = new ArrayList<>();
		// 复选框的数据
		ArrayList<HashMap<String , MultiselectBean>> multiselectBeanMapList = new ArrayList<HashMap<String,MultiselectBean>>();
		ArrayList<String> pojoPropertyTypeList = new ArrayList<String>();//属性类型
		
		String myModuleType = typeT;

		// obj stays null if the outer JSON or its data member fails to parse; later stages test
		// for it or fail inside their own try blocks.
		JSONObject object;
		JSONObject object3 = null;
		JSONObject obj = null;
		try {
			 object =	new JSONObject(jsonData) ;
			 obj =	object.getJSONObject("data") ;
			 	/*
			 	 *  更换模板的key
			 	 */
			 if (object.has( "myModuleType")) {
				 String moduleType = object.getString( "myModuleType");
				 if(moduleType.length() !=0){
					 myModuleType = MethodName.GET_FORMTEMPLATE_VER_NAME(moduleType);
				 }else{
					 myModuleType = typeT ;
				 }
				}  else{
					myModuleType = typeT ;
				}

			/*
			 * 申请管理
			 */
			if (obj.has("approvalFalg" ) ) {
				if ( obj.getString("approvalFalg" ).equals("1")) {
					isApply = true;
				}
			}
			if (obj.has("isLock" ) ) {
				if ( obj.getString("isLock" ).equals("1")) {
					isLock =  obj.getString("isLock" );
				}
			}
			if(obj.has("formtemplateVer") ){
				formtemplateVer = obj.getString("formtemplateVer") ;
			}

		}catch (JSONException e) {
			L.s("--- 解析 data 相关数据 抛异常---");
			e.printStackTrace();
		}
		
		// Permissions split into three flags and a button list: view, update and changeOwner set
		// flags, create is dropped, and any other abbreviation adds its name and abbr at the same
		// index of buttonNameList and abbrName. The broad catch also covers obj being null.
		try {
			buttonNameList = new ArrayList<>();
			abbrName = new ArrayList<String>();
			JSONArray permissionsArr = obj.getJSONArray("permissions");
			for(int i = 0 ; i< permissionsArr.length() ; i++) {
				JSONObject permissionOBJ = permissionsArr.getJSONObject(i);
				String abbr = permissionOBJ.getString("abbr");
				String name = permissionOBJ.getString("name");
				if (abbr.equals("view")) {
					isSee = true;
					 
				}else if(abbr.equals("update")){
					isUpdate =  true;
				}else if (abbr.equals("changeOwner")) {
					isChangeOwner =true;
				}else if (!abbr.equals("create")) {
					buttonNameList.add(name);
					abbrName.add(abbr);
				}
			}
		} catch (Exception e) {
			L.s("-----解析  下标 按键-抛异常----");
		}
		
		try {
			if (obj != null) {
				// merge is optional: a JSONException here is logged and parsing continues.
				merge = obj.getJSONObject("merge");
			}
		} catch (JSONException e) {
			L.s("-----解析 查重-抛异常----");
		}

		HashMap<String, Object> dicRelsMap = null;
		if (obj != null ) {
			try {
				// Praises and the comment count are read only when formInfoComAndPraise is
				// non-empty; praises and commentsNum are then required, and the praise names and
				// user ids are kept as parallel lists.
				object3 = obj.getJSONObject("formInfoComAndPraise");
				if (object3.length() > 0) {
					JSONArray praiseArr =  object3.getJSONArray("praises");
					commentNum = object3.getInt("commentsNum");
					if (object3.has("isAttention" )){
						isAttention = object3.getString("isAttention");
					}
					for (int i = 0; i < praiseArr.length(); i++) {
						JSONObject jsonObject = praiseArr.getJSONObject(i);
						praisesNameList.add(jsonObject.getString("userName"));
						praisesUserIdList.add(jsonObject.getString("userId"));
					}
				}
			} catch (JSONException e2) {
				L.s("----解析评论点赞抛异常----");
				e2.printStackTrace();
			}

			try {
				 if (obj.length() > 0) {
						// Both arrays are fetched before either loop, so a response lacking add
						// leaves relevanceList empty as well.
						JSONArray relevanceArr = obj.getJSONArray("relevance") ;
						JSONArray newRelevanceArr = obj.getJSONArray("add") ;
						for(int k = 0 ;k<relevanceArr.length() ;k++) {
							JSONObject relevanceListOBJ  =   relevanceArr.getJSONObject(k);
							RelevanceBean relevanceBean = new RelevanceBean();
							String moduleId = "";
							if (relevanceListOBJ.has("moduleId")) {
								moduleId = relevanceListOBJ.getString("moduleId");
							}
							String moduleName = relevanceListOBJ.getString("moduleName");
							String modulePort = relevanceListOBJ.getString("modulePort");
							String moduleUrl = relevanceListOBJ.getString("moduleUrl");
							int moduleRelNum = 0;
							if (relevanceListOBJ.has("moduleRelNum")) {
								moduleRelNum = relevanceListOBJ.getInt("moduleRelNum");
							}
							String moduleInvefield = "";
							// Entries from relevance are kept only when moduleRelNum is present
							// and non-zero; a missing value defaults to 0 and drops the entry.
							if (moduleRelNum != 0) {
								if (relevanceListOBJ.has("moduleInvefield")) {
									moduleInvefield = relevanceListOBJ.getString("moduleInvefield");
								}
								relevanceBean.setModuleId(moduleId);
								relevanceBean.setModuleName(moduleName);
								relevanceBean.setModulePort(modulePort);
								relevanceBean.setModuleUrl(moduleUrl);
								relevanceBean.setModuleRelNum(moduleRelNum);
								relevanceBean.setModuleInvefield(moduleInvefield);
								relevanceList.add(relevanceBean);
							}
						}
					for(int k = 0 ;k<newRelevanceArr.length() ;k++) {
							JSONObject relevanceListOBJ  =   newRelevanceArr.getJSONObject(k);
							RelevanceBean newRelevanceBean = new RelevanceBean();
							String moduleId = "";
							if (relevanceListOBJ.has("moduleId")) {
								moduleId = relevanceListOBJ.getString("moduleId");
							}
							String moduleName = relevanceListOBJ.getString("moduleName");
							String modulePort = relevanceListOBJ.getString("modulePort");
							String moduleUrl = relevanceListOBJ.getString("moduleUrl");
							// Entries from add are all kept; -1 marks a missing moduleRelNum,
							// keeping it apart from a real count of 0.
							int moduleRelNum = -1;
							if (relevanceListOBJ.has("moduleRelNum")) {
								moduleRelNum = relevanceListOBJ.getInt("moduleRelNum");
							}
							String moduleInvefield = "";
							if (relevanceListOBJ.has("moduleInvefield")) {
								moduleInvefield = relevanceListOBJ.getString("moduleInvefield");
							}
							newRelevanceBean.setModuleId(moduleId);
							newRelevanceBean.setModuleName(moduleName);
							newRelevanceBean.setModulePort(modulePort);
							newRelevanceBean.setModuleUrl(moduleUrl);
							newRelevanceBean.setModuleRelNum(moduleRelNum);
							newRelevanceBean.setModuleInvefield(moduleInvefield);
							newRelevanceList.add(newRelevanceBean);
						}

					}
			} catch (JSONException e2) {
				L.s("----解析关联数据抛异常----");
			}
			
			
			JSONObject dicRelsJObject = null;
			 L.s(  "-----解析表格-----");
			try {
				JSONArray formsRray;
				// A non-empty formtemplate is cached under keys derived from myModuleType: the
				// forms array under _model, dicRels under _dicRels, and the version under the bare
				// key. When formtemplate is absent or empty, forms and dicRels are read back from
				// that cache instead, so an earlier call for the same module type must have stored
				// them.
				if (obj.has("formtemplate") ) {
					JSONObject	formtemplateObject  =	obj.getJSONObject("formtemplate");
					if (formtemplateObject.length() != 0) {
						formsRray =	  formtemplateObject.getJSONArray("forms");
						SPManager.putString(context ,myModuleType+"_model" , formsRray.toString());
						if (formtemplateObject.has("dicRels")){
							dicRelsJObject =  formtemplateObject.getJSONObject( "dicRels");
							SPManager.putString(context ,myModuleType+"_dicRels" , dicRelsJObject.toString());
						}
						SPManager.putString(context ,myModuleType , formtemplateVer);
					}else{
						formsRray = new JSONArray( SPManager.getString(context, myModuleType+"_model" , "" ));
						dicRelsJObject = new JSONObject(SPManager.getString(context ,myModuleType+"_dicRels" , ""));
					}
				}
				else{
					formsRray = new JSONArray( SPManager.getString(context, myModuleType+"_model" , "" ));
					dicRelsJObject = new JSONObject(SPManager.getString(context ,myModuleType+"_dicRels" , ""));
				}
				
				// Converts dicRels in place: each key's JSON array of {name, sondic} objects
				// becomes a map from name to the list of sondic names, e.g. [{name:"A",
				// sondic:[{name:"x"},{name:"y"}]}] becomes {A: [x, y]}. Only values of existing
				// keys are replaced, so the key set being iterated does not change. A sondic entry
				// without name adds an empty string, keeping positions aligned.
				if ( dicRelsJObject != null && dicRelsJObject.length() != 0){
					dicRelsMap  = JsonParseUtil.json2Map(dicRelsJObject.toString());
					for (Iterator<?> it = dicRelsMap.keySet().iterator(); it.hasNext(); ) {
						String key = (String) it.next();
						JSONArray ar = (JSONArray)dicRelsMap.get(key);
						HashMap<String, Object> maps = new 	HashMap<String, Object>() ;
						for( int n = 0 ; n < ar.length();n++){
							ArrayList<String> listvalue = new ArrayList<String>() ;
						JSONObject	jsonObject = ar.getJSONObject(n);
						String pojoPropertyT =  jsonObject.getString("name");
						JSONArray jary_pent = jsonObject.getJSONArray("sondic");
						for( int m=0;m<jary_pent.length();m++ ){
							JSONObject json_ob = jary_pent.getJSONObject(m);
							String valueTT = "";
							if (json_ob.has("name" )){
								valueTT = json_ob.getString("name");	
							}
							listvalue.add(valueTT);
						}
						maps.put( pojoPropertyT ,listvalue );
						}
							dicRelsMap.put(key, maps);
						}
				}

				
				formsSize = formsRray.length();
				// tt counts property elements across all forms and fields and supplies the
				// optionParasNameMap key for each.
				int tt  = 0;
				for(int i=0 ; i<formsSize ;i++){
				JSONObject formsOBJ = formsRray.getJSONObject(i);
				// boardTitleOnly and fieldSet are required in each form; a missing one ends the
				// whole form section with the lists partly filled.
				String boardTitleOnly = formsOBJ.getString("boardTitleOnly");
				boardTitleOnlyList.add(boardTitleOnly);
				JSONArray fieldSetArr = formsOBJ.getJSONArray("fieldSet");
				Integer listSize =  fieldSetArr.length() ;
				fieldSetSizeList.add(listSize);
				
					for(int j=0; j < fieldSetArr.length() ; j++) {
						JSONObject  property = fieldSetArr.getJSONObject(j);
						JSONObject fieldTitle =  property.getJSONObject("fieldTitle");//找到标题
						// pojoPropertyType is required; fromType is read through
						// JsonParseUtil.getString.
						String pojoPropertyType = fieldTitle.getString("pojoPropertyType");
						String fromType = jsonParseUtil.getString("fromType", fieldTitle);
						// Single-property path: type "1" fields, except those SpecialLogicModule
						// routes to the multiselect branch. Each such field adds one entry to the
						// per-field lists (pojoPropertyList, unit, name, table, merge rules, id,
						// selLookupType) and one entry per element of its property array to the
						// per-property lists (fieldTypeList, quoteList, defaults, flags).
						if (pojoPropertyType.equals("1") && SpecialLogicModule(fieldTitle, property ,context)) {
							/*
							 * 具体属性
							 */
							String pojoProperty = fieldTitle.getString("pojoProperty");
							String tableTitle = "";
							if (fieldTitle.has("tableProperty")) {
								tableTitle = fieldTitle.getString("tableProperty");
							}
							String pojoPropertyId = "";
							if (fieldTitle.has("pojoPropertyId")) {
								pojoPropertyId = fieldTitle.getString("pojoPropertyId");
							}

							String selLookupType = "1";
							if (fieldTitle.has("selLookupType")) {
								selLookupType = fieldTitle.getString("selLookupType");
							}

							// mergs stays null unless merge holds an array for this field's table,
							// so checkContentList can contain null entries.
							ArrayList<String>  mergs = null;
							if(merge != null  ){
							if(merge.has(tableTitle)){
							mergs =  new ArrayList<>();
							JSONArray mergeArr =	merge.getJSONArray(tableTitle);
							for(int mergi =0;mergi<mergeArr.length() ;mergi++){
							String	mergStr = mergeArr.getString(mergi);
								mergs.add(mergStr);
							}
							}
							}
							// "${字段}单位" 形式：拆出字段名和单位
							String pojoPropertyUnit = "";
							// For "${amount}元", indexOf("{") is 1 and indexOf("}") is 8, so
							// substring(2, 8) gives "amount" and the text after index 8 gives the
							// unit "元".
							if (pojoProperty.startsWith("$")) {
								String type = pojoProperty.substring(pojoProperty.indexOf("{")+1 , pojoProperty.indexOf("}" )) ;
								String lastName = pojoProperty.substring(pojoProperty.indexOf("}")+1 , pojoProperty.length());
								pojoProperty = type;
								pojoPropertyUnit = lastName;
							}
							String pojoPropertyName = fieldTitle.getString("pojoPropertyName");
							selLookupTypeList.add(selLookupType);
							pojoPropertyList .add(pojoProperty);
							pojoPropertyUnitList .add(pojoPropertyUnit);
							pojoPropertyNameList.add(pojoPropertyName);
							tablePropertyList .add(tableTitle);
							checkContentList.add(mergs);
							pojoPropertyIdList .add(pojoPropertyId);
						
							JSONArray detailTitleArray = property.getJSONArray("property");
							for(int pojoi=0;pojoi<detailTitleArray.length();pojoi++){
								JSONObject detailTitleObj	=  detailTitleArray.getJSONObject(pojoi);
								JSONObject quoteOBJ = null;
								if (detailTitleObj.has("quote")){
									quoteOBJ	=  detailTitleObj.getJSONObject("quote");
								}
								// quoteList takes null for properties without quote, so its index
								// stays aligned with fieldTypeList.
								quoteList.add(quoteOBJ);
								String fieldType = "text";
								if (detailTitleObj.has("fieldType")) {
									fieldType = detailTitleObj.getString("fieldType");
								}
								fieldTypeList.add(fieldType);
								String addressPositionT = "";
								if (detailTitleObj.has("addressPosition")) {
									addressPositionT = detailTitleObj.getString("addressPosition");
								}
								// 地址类型
								addressPositionListT.add(addressPositionT);
								String modulePort = detailTitleObj.getString("module");
								moduleList.add(modulePort);
								// A property whose module equals the app_customer1 resource string
								// marks the bean as having a customer field and records this
								// field's name; a later match overwrites the name.
								if (modulePort.equals(context.getResources().getString(R.string
										.app_customer1))) {
									detailParseBean.setHasCustomer(true);
									detailParseBean.setHasCustomerName(pojoProperty);
								}
								// defaultVal is required in each property element; a missing one
								// throws and ends the form section.
								defaultValNameList.add(detailTitleObj.getString("defaultVal"));
								boolean globalOnly = false; // 默认表格中数字为不全局唯一
								if (detailTitleObj.has("globalOnly")) {
									globalOnly = detailTitleObj.getBoolean("globalOnly");
								}
								globalOnlyList.add(globalOnly);
								
								boolean isencry = false;
								if (detailTitleObj.has("isencry")) {
									isencry = detailTitleObj.getBoolean("isencry");
								}
								isencryList.add(isencry);
								String fieldDefaultVal = "";
								if (detailTitleObj.has("fieldDefaultVal")) {
									fieldDefaultVal = detailTitleObj.getString("fieldDefaultVal");
								}
								fieldDefaultValList.add(fieldDefaultVal);
								// Defaults when a key is absent: two digits, visible, editable,
								// not hidden, not required, not globally unique, not encrypted.
								String digitslength = "2";
								if (detailTitleObj.has("digitslength")) {
									digitslength = detailTitleObj.getString("digitslength");
								}
								digitslengthList.add(digitslength);
								boolean visible = true;
								if (detailTitleObj.has("visible")) {
									visible = detailTitleObj.getBoolean("visible");
								}
								visibleList.add(visible);
								boolean readOnly = false;
								if (detailTitleObj.has("readOnly")) {
									readOnly = detailTitleObj.getBoolean("readOnly");
								}
								readOnlyList.add(readOnly);

								boolean ishidden = false;
								if (detailTitleObj.has("ishidden")) {
									ishidden = detailTitleObj.getBoolean("ishidden");
								}
								isHiddenList.add(ishidden);

								boolean required = false;
								if (detailTitleObj.has("required")) {
									required = detailTitleObj.getBoolean("required");
								}
								requiredList.add(required);
								if (fieldType.equals("lookup") && modulePort.equals("s_user")) {
									isInvokPort = true;
								}else {
									isInvokPort = false;
								}
								String invokName ="";
								if (detailTitleObj.has("invokName")) {
									invokName = detailTitleObj.getString("invokName");
								}
								isInvokNameList.add(invokName);

								String pojoPropertyTypeT = "";
								if (detailTitleObj.has("invokId")) {
									pojoPropertyTypeT = detailTitleObj.getString("invokId");
								}
								isInvokIdList.add(pojoPropertyTypeT);


								// An absent maxlength and one equal to "0" both give "20"; e.g.
								// "0" yields "20", while "100" is kept as "100".
								String maxlength = "20";
								if (detailTitleObj.has("maxlength")) {
									if (!detailTitleObj.getString("maxlength").equals("0")){
										maxlength = detailTitleObj.getString("maxlength");
									}
								}
								maxlengthList.add(maxlength);
								isInvokPortList.add(isInvokPort);
								String dicType = "";
								String dicRelField = "";
								// Dictionary type and related field are read only for dropDown
								// fields; other fields add empty strings to keep the lists
								// aligned.
								if (fieldType.equals("dropDown")){
									if (detailTitleObj.has("dicType")) {
										dicType = detailTitleObj.getString("dicType");
									}
									if (detailTitleObj.has("dicRelField")) {
										dicRelField = detailTitleObj.getString("dicRelField");
									}
								}
								dicTypeList.add(dicType);
								dicRelFieldList.add(dicRelField);
								// Only the option names are stored, in JSON order; each option
								// must carry both name and identity or the form section ends.
								if (detailTitleObj.has("optionParas")) {
									JSONArray  optionParas = detailTitleObj.getJSONArray("optionParas");
									ArrayList<String> optionParasNameList = new ArrayList<>();
									ArrayList<String> valueList = new ArrayList<>();
									for (int k= 0;k<optionParas.length();k++){

										JSONObject optionParasT = optionParas.getJSONObject(k);
										String name = optionParasT.getString("name");
										String identity = optionParasT.getString("identity");
										optionParasNameList.add(name);
										valueList.add(identity);
									}
									optionParasNameMap.put(tt , optionParasNameList);

								}else{
									optionParasNameMap.put(tt, null);
								}
								tt++;
							}
						} else if ( pojoPropertyType.equals("2") || fieldTitle.has("pojoPropertyNames") ){
							LinkedHashMap<String, MultiselectBean> multimBeans = new LinkedHashMap<String, MultiselectBean>();
							JSONArray  pojoPropertyNames = fieldTitle.getJSONArray("pojoPropertyNames");
							for(int i2=0;i2<pojoPropertyNames.length() ;i2++){
								MultiselectBean multiselectBean = new MultiselectBean();
								JSONObject property2   = pojoPropertyNames.getJSONObject(i2);
								String moduleName   = property2.getString("moduleName");
								String module   = property2.getString("module");
								if (CheckMoudleIdType.checkModule("lookup", module)){
									String dbFieldName   = property2.getString("dbFieldName");
									String dbFieldId  = property2.getString("dbFieldId");
									multiselectBean.setModule(module);
									multiselectBean.setModuleName(moduleName);
									multiselectBean.setDbFieldId(dbFieldId);
									multiselectBean.setDbFieldName(dbFieldName);
									multimBeans.put(module , multiselectBean);
								}
							}
							JSONArray  moduleProperty = property.getJSONArray("property");
							String module;
							String pojoPropertyTT = "";
							String lookUpName = "";
							String content = "";
							String fieldType2  = "text";
							String maxlength ="50";
							String defaultKey =" ";
							// 只读、可见、必填在各属性之间沿用上一个值
							boolean readOnly = false;
							boolean visible = true;
							boolean required = false;
							// Fills the bean whose module matches each property element; elements
							// for modules without a bean are read but ignored. pojoProperty and
							// pojoPropertyId fall back to the fieldTitle values, and defaultKey
							// falls back to defaultVal, then to a single space.
							for (int i2 = 0; i2 < moduleProperty.length(); i2++) {
								JSONObject	propertyObj = moduleProperty.getJSONObject(i2);
								fieldType2 ="text" ;
								if (propertyObj.has("fieldType")) {
									fieldType2 = propertyObj.getString("fieldType");
								}
								module = "";
								if (propertyObj.has("module")) {
									module  =  propertyObj.getString("module");
								}
								maxlength = "50";
								if (propertyObj.has("maxlength")) {
									maxlength =  propertyObj.getString("maxlength");
								}
								defaultKey = " ";
								if (propertyObj.has("defaultKey")) {
									defaultKey =  propertyObj.getString("defaultKey");
								}else if (propertyObj.has("defaultVal")) {
									defaultKey =  propertyObj.getString("defaultVal");
								}
								if (propertyObj.has("readOnly")) {
									readOnly =	 propertyObj.getBoolean("readOnly");
								}
								if (propertyObj.has("visible")) {
									visible =   propertyObj.getBoolean("visible");
								}
								if(propertyObj.has("required")){
									required =	  propertyObj.getBoolean("required");
								}
								if (propertyObj.has("isInvokPort")) {
									propertyObj.getBoolean("isInvokPort");
								}
								pojoPropertyTT = "";
								if (propertyObj.has("pojoProperty")) {
									pojoPropertyTT = propertyObj.getString("pojoProperty");
								}else if (fieldTitle.has("pojoProperty")) {
									pojoPropertyTT = fieldTitle.getString("pojoProperty");
								}
								lookUpName = "";
								if (propertyObj.has("lookupType")) {
									lookUpName = propertyObj.getString("lookupType");
								}
								content = "";
								if (propertyObj.has("pojoPropertyId")) {
									content = propertyObj.getString("pojoPropertyId");
								}else if (fieldTitle.has("pojoPropertyId")) {
									content = fieldTitle.getString("pojoPropertyId");
								}
								if(multimBeans.containsKey(module)){
									MultiselectBean multiselectBean2 = multimBeans.get(module);
									multiselectBean2.setPojoProperty(pojoPropertyTT );
									multiselectBean2.setPojoPropertyId(content);
									multiselectBean2.setPojoPropertyModuleType(lookUpName);
									multiselectBean2.setFieldType(fieldType2);
									multiselectBean2.setMaxlength(maxlength);
									multiselectBean2.setDefaultVal(defaultKey);
									multiselectBean2.setReadOnly(readOnly);
									multiselectBean2.setVisible(visible);
									multiselectBean2.setRequired(required);}
							}
							multiselectBeanMapList.add(multimBeans);
							// Set to "2" so pojoPropertyTypeList marks this field as multiselect
							// even when it arrived as "1".
							pojoPropertyType = "2";
						}

						/*
						 * 最后的类型
						 */
						pojoPropertyTypeList.add(pojoPropertyType);
						fromTypeList.add(fromType);
					}
				}
			} catch (JSONException e) {
				L.s("-----解析表格抛异常-----");
			}
			
			
			
			L.s(  "-----解析详细信息 -----");
			try {
				JSONObject detailObject = obj.getJSONObject("formInfo");
				if(detailObject.length() != 0 ){
				// Values are matched to fields by pojoPropertyList index. The lookup check below
				// reads fieldTypeList with the same i, but fieldTypeList has one entry per
				// property element, so the two line up only while each single-property field has
				// exactly one property element.
				for(int i = 0 ;i< pojoPropertyList.size() ; i++){
					// Properties missing from formInfo get no mapInfo entry at all.
					if (detailObject.has(pojoPropertyList.get(i))) {
						// 时间类属性需要格式化
						if (pojoPropertyList.get(i).equals("modifiedTime")
								|| pojoPropertyList.get(i).equals("createdTime")
								|| pojoPropertyList.get(i).equals("latestTime")
								|| pojoPropertyList.get(i).equals("colsedTime")
								|| pojoPropertyList.get(i).equals("openedTime") ){
							// These time fields arrive as objects carrying a time stamp; parseTime
							// formats them and stores an empty string if the structure does not
							// match.
							parseTime(pojoPropertyList, detailObject,
									pojoPropertyList.get(i), i);
						} else {
							try {
								mapInfo.put(pojoPropertyList.get(i), detailObject.getString(pojoPropertyList.get(i)));
							} catch (JSONException e) {
								L.s("----解析 普通内容时-抛异常--");
								mapInfo.put(pojoPropertyList.get(i), "");
							}
						}
					}

					// Lookups also store their id in mapInfo under the id property name. Every
					// iteration adds one lookUpIdList entry, an empty string when there is no id,
					// so that list stays aligned with pojoPropertyList.
					if (fieldTypeList.get(i).equals("lookup" ) && detailObject.has((pojoPropertyIdList.get(i)))){
						lookUpIdList.add( detailObject.get((pojoPropertyIdList.get(i))).toString() );
						mapInfo.put(pojoPropertyIdList.get(i), detailObject.get((pojoPropertyIdList.get(i))).toString() );
					}
					else{
						lookUpIdList.add("" );
					}
			
				}

				if (detailObject.has("iconPath")){
					iconPath = detailObject.getString("iconPath");
					detailParseBean.setHasIcon(true);
				}else{
					detailParseBean.setHasIcon(false);
				}

				// Fills each multiselect bean whose property is present in formInfo: content is
				// the raw value, Chioce is the bean's moduleName when it is the only bean in its
				// map or when the matching ...Type property names its module, and the id comes
				// from pojoPropertyId.
				for( int k = 0 ; k < multiselectBeanMapList.size() ; k++){
					HashMap<String, MultiselectBean> multiselectBeanMap = multiselectBeanMapList.get(k);
					Iterator<MultiselectBean> iterator  = multiselectBeanMap.values().iterator();
					while (iterator.hasNext()) {
						MultiselectBean multiselectBean = iterator.next();
						if (detailObject.has(multiselectBean.getPojoProperty())) {
							String content = detailObject.get(multiselectBean.getPojoProperty()).toString();
							String Chioce = "";
							if (multiselectBean.getPojoProperty().endsWith("Name")){
								String poject = multiselectBean.getPojoProperty();
								// replace swaps every "Name" in the property; for relateName with
								// relateType "customer", the bean whose module is customer gets
								// its own moduleName as the choice.
								String newPoject = poject.replace("Name", "Type");
								if (detailObject.has(newPoject)){
									 String pojoPropertyModuleType =	detailObject.get(multiselectBean.getPojoProperty().replace("Name", "Type")).toString();
									if (multiselectBean.getModule().equals(pojoPropertyModuleType)){
										Chioce = multiselectBean.getModuleName();
									}else if (multiselectBeanMap.size() == 1 ){
										Chioce = multiselectBean.getModuleName();
									}
								}
							}
							if (multiselectBeanMap.size() == 1 ){
								Chioce = multiselectBean.getModuleName();
							}
							multiselectBean.setContent(content);
							multiselectBean.setChioce(Chioce);
							// getString throws when the id property is absent, which ends the
							// formInfo section for any remaining beans.
							multiselectBean.setId(detailObject.getString(multiselectBean.getPojoPropertyId()));
						}
					}
				}
				}
			} catch (JSONException e) {
				L.s("----解析内容详情抛异常---");
			}
		}

		// The bean is filled even after failed sections; lists created at the top are never null,
		// while dicRelsMap, isAttention and formtemplateVer may be null when their sections found
		// nothing.
		detailParseBean.setBoardTitleOnlyList(boardTitleOnlyList);
		detailParseBean.setPojoPropertyNameList(pojoPropertyNameList);
		detailParseBean.setPojoPropertyList(pojoPropertyList);
		detailParseBean.setDefaultValNameList(defaultValNameList);
		detailParseBean.setFieldSetSizeList(fieldSetSizeList);
		detailParseBean.setFieldTypeList(fieldTypeList);
		detailParseBean.setIsInvokPortList(isInvokPortList);
		detailParseBean.setMapInfo(mapInfo);
		detailParseBean.setButtonName(buttonNameList);
		detailParseBean.setIdentifName(identifNameList);
		detailParseBean.setFormsSize(formsSize);
		detailParseBean.setResIsShowHideListMap(resIsShowHideListMap);
		detailParseBean.setCommentBeansList(commentBeanlist);//评论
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
		detailParseBean.setIsLock(isLock);
		
		// 权限
		detailParseBean.setSee(isSee);
		detailParseBean.setUpdate(isUpdate);
		detailParseBean.setChangeOwner(isChangeOwner);
		detailParseBean.setAbbrName(abbrName);
		
		detailParseBean.setFormtemplateVer(formtemplateVer);
		
		// 模块填充
		detailParseBean.setMultiselectBeanMapList(multiselectBeanMapList);
		detailParseBean.setPojoPropertyTypeList(pojoPropertyTypeList);
		//属性模块名称
		detailParseBean.setModuleList(moduleList);
		
		detailParseBean.setLookUpIdList(lookUpIdList);
		// 是否隐藏
		detailParseBean.setIsHiddenList(isHiddenList);
		// 关联模块
		detailParseBean.setNewRelevanceList(newRelevanceList);
		detailParseBean.setRelevanceList(relevanceList);
		
		
		detailParseBean.setDicRelFieldList(dicRelFieldList);
		detailParseBean.setDicTypeList(dicTypeList);
		detailParseBean.setDicRelsMapF(dicRelsMap);
		detailParseBean.setApply(isApply);
		detailParseBean.setQuoteList(quoteList);
		detailParseBean.setOptionParasNameMap(optionParasNameMap);
		detailParseBean.setTablePropertyList(tablePropertyList);
		detailParseBean.setIsInvokNameList(isInvokNameList);
		detailParseBean.setFromTypeList(fromTypeList);
		detailParseBean.setIsInvokIdList(isInvokIdList);
		detailParseBean.setDigitslengthList(digitslengthList);
		detailParseBean.setFieldDefaultValList(fieldDefaultValList);
		detailParseBean.setCheckContentList(checkContentList);
		detailParseBean.setGlobalOnlyList(globalOnlyList);
		detailParseBean.setIsencryList(isencryList);
		detailParseBean.setSelLookupTypeList(selLookupTypeList);
		detailParseBean.setPojoPropertyIdList(pojoPropertyIdList);
		detailParseBean.setAddressPositionList(addressPositionListT);
		return detailParseBean ;
	}
	
	
	/*
	 * 解析时间
	 */
	private void parseTime(ArrayList<String> pojoPropertyList, JSONObject detailObject, String type,int i) {
		try {
			String momentTime = detailObject.getJSONObject(type).getString("time");
			String time = BaihuiTimeChange.StampToDateString(momentTime);
			mapInfo.put(pojoPropertyList.get(i),time);
		} catch (JSONException e) {
			L.s("----解析 "+type+"时-抛异常--");
			mapInfo.put(pojoPropertyList.get(i), "");
		}
	}

	/**
	 * Returns true when a field should take the single-property path. Fields without
	 * pojoPropertyNames always do; fields with it do only when the module of their first property
	 * element differs from the app_opportunity1 resource string. A failure to read that module is
	 * printed and leaves moduleName at its initial value.
	 */
	private boolean SpecialLogicModule(JSONObject data, JSONObject jsonObjectM, Context context) {
		String moduleName  = "";
		boolean flag;
		JSONArray	 moduleNameArr;
		try {
			moduleNameArr = jsonObjectM.getJSONArray("property");
			JSONObject proOBJ = moduleNameArr.getJSONObject(0);
			moduleName = proOBJ .getString("module");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (! data.has("pojoPropertyNames")){
			flag = true;
			return flag;
		}else{
			if (moduleName.equals( context.getResources().getString(R.string.app_opportunity1) )){
				flag = false;
				return flag;
			}else{
				flag = true;
				return flag;
			}
		}
	}

}
