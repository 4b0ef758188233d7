/*
 * Holds the parsed description of one detail form as a mutable bean. It carries form-level strings
 * and flags, a set of per-field lists (types, names, defaults, lengths, dictionary and lookup
 * data), relevance rules, and comment and praise data. Callers fill it through setters and read it
 * back through getters. Every getter returns the stored object itself, so a change a caller makes
 * to a returned list or map is seen by every other holder of this bean. The class can travel
 * between Android components as a Parcelable, but only part of its state crosses that boundary.
 */
package com.belneza.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Most fields have no access modifier, so classes in the same package can read and write them
 * directly without the setters; only isAttention, isLock, isChangeOwner, method, formsSize and
 * isApply are private.
 */
public class DetailParseBean implements Serializable, Parcelable {
	/**
	 * Starts as an empty string rather than null, so a bean built with the no-argument constructor
	 * returns "" from getModuleType until it is set; a bean rebuilt from a Parcel takes whatever
	 * string was written, which may be null.
	 */
	String moduleType="";
	String formtemplateVer;
	String methodDetails;
	String upDate;
	String dataList;
	boolean isHasIcon;
	String iconPath;
	private String isAttention;
	boolean isSee;
	boolean isUpdate;

	String id;
	String idKey;
	private String isLock;
	/**
	 * map and mapInfo are generic key-value holders stored by reference; neither is written to a
	 * Parcel, so both come back null after a Parcel round trip.
	 */
	HashMap<String, Object> map;
	HashMap<String, Object> mapInfo;
	private boolean isChangeOwner;
	/**
	 * Two-level lists of string maps; writeToParcel writes neither of them, so a bean rebuilt from
	 * a Parcel has both set to null.
	 */
	ArrayList<ArrayList<HashMap<String, String>>> allParasList;
	ArrayList<ArrayList<HashMap<String, String>>> allResParasList;

	/**
	 * Each of the per-field lists below is set on its own; nothing in this class checks that they
	 * have the same length or matching positions, so any code that indexes them together has to
	 * keep them aligned itself.
	 */
	ArrayList<String> maxlengthList;
	ArrayList<String> abbrName;
	ArrayList<String> buttonName;
	ArrayList<String> identifName;
	ArrayList<String> boardTitleOnlyList;
	ArrayList<String> pojoPropertyList;
	ArrayList<String> pojoPropertyNameList;
	ArrayList<String> defaultValNameList;
	ArrayList<String> fieldTypeList;
	ArrayList<String> fieldDefaultValList;
	ArrayList<String> digitslengthList;
	ArrayList<String> lookUpIdList;
	ArrayList<String> pojoPropertyIdList;
	ArrayList<String> selLookupTypeList;
	ArrayList<String> addressPositionList;
	ArrayList<String> fromTypeList;
	ArrayList<String> isInvokNameList;
	ArrayList<String> isInvokIdList;
	ArrayList<String> dicTypeList;
	ArrayList<String> dicRelFieldList;
	ArrayList<String> tablePropertyList;
	ArrayList<String> moduleList;
	/**
	 * The Boolean lists (readOnlyList through globalOnlyList) and checkContentList, quoteList,
	 * relevanceList and newRelevanceList are kept only in memory; writeToParcel skips them, so
	 * they are null in a bean created by CREATOR.
	 */
	ArrayList<Boolean> readOnlyList;
	ArrayList<Boolean> isHiddenList;
	ArrayList<Boolean> requiredList;
	ArrayList<Boolean> visibleList;
	ArrayList<Boolean> isInvokPortList;
	ArrayList<Boolean> isencryList;
	ArrayList<Boolean> globalOnlyList;
	ArrayList<ArrayList<String>> checkContentList;
	ArrayList<JSONObject> quoteList;
	ArrayList<String> pojoPropertyTypeList;
	ArrayList<RelevanceBean> relevanceList;
	ArrayList<RelevanceBean> newRelevanceList;
	HashMap<Integer, ArrayList<String>> optionParasNameMap; //从option中取出的参数名称

	/**
	 * Explicitly null, which is also the default for an object field; this map is not written to a
	 * Parcel either.
	 */
	HashMap<String, Object> dicRelsMapF=null;

	public ArrayList<JSONObject> getQuoteList() {
		return quoteList;
	}

	public void setQuoteList(ArrayList<JSONObject> quoteList) {
		this.quoteList = quoteList;
	}

	public ArrayList<String> getAddressPositionList() {
		return addressPositionList;
	}

	/**
	 * The parameter name differs from the field, but the value is stored unchanged in
	 * addressPositionList, which is written to and read from a Parcel.
	 */
	public void setAddressPositionList(ArrayList<String> oriStartEndList) {
		this.addressPositionList = oriStartEndList;
	}

	/**
	 * hasCustomerName starts as "" and hasCustomer starts false; both are written to a Parcel, the
	 * flag as a single byte.
	 */
	String hasCustomerName="";
	boolean hasCustomer;
	public String getHasCustomerName() {
		return hasCustomerName;
	}

	public void setHasCustomerName(String hasCustomerName) {
		this.hasCustomerName = hasCustomerName;
	}

	public boolean isHasCustomer() {
		return hasCustomer;
	}

	public void setHasCustomer(boolean hasCustomer) {
		this.hasCustomer = hasCustomer;
	}

	/**
	 * commentNum is written to the Parcel as an int near the end of the stream, while the comment
	 * data stored beside it (commentsMap, commentList, commentBeansList) is not.
	 */
	int commentNum;
	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public ArrayList<String> getIsInvokNameList() {
		return isInvokNameList;
	}

	public void setIsInvokNameList(ArrayList<String> isInvokNameList) {
		this.isInvokNameList = isInvokNameList;
	}

	public ArrayList<Boolean> getIsencryList() {
		return isencryList;
	}

	public void setIsencryList(ArrayList<Boolean> isencryList) {
		this.isencryList = isencryList;
	}

	public ArrayList<String> getIsInvokIdList() {
		return isInvokIdList;
	}

	public void setIsInvokIdList(ArrayList<String> isInvokIdList) {
		this.isInvokIdList = isInvokIdList;
	}

	public ArrayList<String> getTablePropertyList() {
		return tablePropertyList;
	}

	public void setTablePropertyList(ArrayList<String> tablePropertyList) {
		this.tablePropertyList = tablePropertyList;
	}

	public HashMap<Integer, ArrayList<String>> getOptionParasNameMap() {
		return optionParasNameMap;
	}

	public void setOptionParasNameMap(
			HashMap<Integer, ArrayList<String>> optionParasNameMap) {
		this.optionParasNameMap = optionParasNameMap;
	}

	public HashMap<String, Object> getDicRelsMapF() {
		return dicRelsMapF;
	}

	public void setDicRelsMapF(HashMap<String, Object> dicRelsMapF) {
		this.dicRelsMapF = dicRelsMapF;
	}

	public ArrayList<String> getDicTypeList() {
		return dicTypeList;
	}

	public void setDicTypeList(ArrayList<String> dicTypeList) {
		this.dicTypeList = dicTypeList;
	}

	public ArrayList<String> getDicRelFieldList() {
		return dicRelFieldList;
	}

	public void setDicRelFieldList(ArrayList<String> dicRelFieldList) {
		this.dicRelFieldList = dicRelFieldList;
	}

	public ArrayList<RelevanceBean> getRelevanceList() {
		return relevanceList;
	}

	public void setRelevanceList(ArrayList<RelevanceBean> relevanceList) {
		this.relevanceList = relevanceList;
	}

	public ArrayList<RelevanceBean> getNewRelevanceList() {
		return newRelevanceList;
	}

	public void setNewRelevanceList(ArrayList<RelevanceBean> newRelevanceList) {
		this.newRelevanceList = newRelevanceList;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	/**
	 * The declared position of method does not matter to a Parcel; what counts is that it is
	 * written after commentNum and read back at that same point.
	 */
	private String method;

	public boolean isChangeOwner() {
		return isChangeOwner;
	}

	public void setChangeOwner(boolean isChangeOwner) {
		this.isChangeOwner = isChangeOwner;
	}

	public ArrayList<String> getModuleList() {
		return moduleList;
	}

	public void setModuleList(ArrayList<String> moduleList) {
		this.moduleList = moduleList;
	}

	public ArrayList<String> getPojoPropertyTypeList() {
		return pojoPropertyTypeList;
	}

	public void setPojoPropertyTypeList(ArrayList<String> pojoPropertyTypeList) {
		this.pojoPropertyTypeList = pojoPropertyTypeList;
	}

	/**
	 * Each entry maps string keys to MultiselectBean objects; this list is not written to a
	 * Parcel.
	 */
	ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList;

	public ArrayList<HashMap<String, MultiselectBean>> getMultiselectBeanMapList() {
		return multiselectBeanMapList;
	}

	public void setMultiselectBeanMapList(
			ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList) {
		this.multiselectBeanMapList = multiselectBeanMapList;
	}

	public String getFormtemplateVer() {
		return formtemplateVer;
	}

	public void setFormtemplateVer(String formtemplateVer) {
		this.formtemplateVer = formtemplateVer;
	}

	public boolean isHasIcon() {
		return isHasIcon;
	}

	public void setHasIcon(boolean isHasIcon) {
		this.isHasIcon = isHasIcon;
	}

	public ArrayList<String> getAbbrName() {
		return abbrName;
	}

	public void setAbbrName(ArrayList<String> abbrName) {
		this.abbrName = abbrName;
	}

	public boolean isSee() {
		return isSee;
	}

	public void setSee(boolean isSee) {
		this.isSee = isSee;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getMethodDetails() {
		return methodDetails;
	}

	public void setMethodDetails(String methodDetails) {
		this.methodDetails = methodDetails;
	}

	public String getUpDate() {
		return upDate;
	}

	public void setUpDate(String upDate) {
		this.upDate = upDate;
	}

	public String getDataList() {
		return dataList;
	}

	public void setDataList(String dataList) {
		this.dataList = dataList;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getIsLock() {
		return isLock;
	}

	public void setIsLock(String isLock) {
		this.isLock = isLock;
	}

	public ArrayList<Boolean> getVisibleList() {
		return visibleList;
	}

	public void setVisibleList(ArrayList<Boolean> visibleList) {
		this.visibleList = visibleList;
	}

	public ArrayList<Boolean> getRequiredList() {
		return requiredList;
	}

	public void setRequiredList(ArrayList<Boolean> requiredList) {
		this.requiredList = requiredList;
	}

	public ArrayList<String> getMaxlengthList() {
		return maxlengthList;
	}

	public void setMaxlengthList(ArrayList<String> maxlengthList) {
		this.maxlengthList = maxlengthList;
	}

	public ArrayList<Boolean> getReadOnlyList() {
		return readOnlyList;
	}

	public void setReadOnlyList(ArrayList<Boolean> readOnlyList) {
		this.readOnlyList = readOnlyList;
	}

	/**
	 * Of this group only pojoPropertyUnitList, praisesUserIdList and praisesNameList are written
	 * to a Parcel, as string lists; the maps, commentBeansList and fieldSetSizeList are not.
	 */
	ArrayList<String> pojoPropertyUnitList;
	ArrayList<String> praisesUserIdList;
	HashMap<String, Object> commentsMap;
	ArrayList<String> praisesNameList;
	ArrayList<HashMap<String, Object>> commentList;
	ArrayList<CommentBean> commentBeansList;
	ArrayList<Integer> fieldSetSizeList;

	public ArrayList<String> getPojoPropertyUnitList() {
		return pojoPropertyUnitList;
	}

	public void setPojoPropertyUnitList(ArrayList<String> pojoPropertyUnitList) {
		this.pojoPropertyUnitList = pojoPropertyUnitList;
	}

	public ArrayList<String> getPraisesUserIdList() {
		return praisesUserIdList;
	}

	public void setPraisesUserIdList(ArrayList<String> praisesUserIdList) {
		this.praisesUserIdList = praisesUserIdList;
	}

	public HashMap<String, Object> getCommentsMap() {
		return commentsMap;
	}

	public void setCommentsMap(HashMap<String, Object> commentsMap) {
		this.commentsMap = commentsMap;
	}

	public ArrayList<String> getPraisesNameList() {
		return praisesNameList;
	}

	public void setPraisesNameList(ArrayList<String> praisesNameList) {
		this.praisesNameList = praisesNameList;
	}

	public ArrayList<HashMap<String, Object>> getCommentList() {
		return commentList;
	}

	public void setCommentList(ArrayList<HashMap<String, Object>> commentList) {
		this.commentList = commentList;
	}

	public ArrayList<CommentBean> getCommentBeansList() {
		return commentBeansList;
	}

	public void setCommentBeansList(ArrayList<CommentBean> commentBeansList) {
		this.commentBeansList = commentBeansList;
	}

	public HashMap<String, Object> getMap() {
		return map;
	}

	public void setMap(HashMap<String, Object> map) {
		this.map = map;
	}

	public String getIdKey() {
		return idKey;
	}

	public void setIdKey(String idKey) {
		this.idKey = idKey;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Keyed by Integer, like optionParasNameMap; neither map is written to a Parcel.
	 */
	HashMap<Integer, ArrayList<String>> resIsShowHideListMap;
	
	public HashMap<Integer, ArrayList<String>> getResIsShowHideListMap() {
		return resIsShowHideListMap;
	}

	public void setResIsShowHideListMap(
			HashMap<Integer, ArrayList<String>> resIsShowHideListMap) {
		this.resIsShowHideListMap = resIsShowHideListMap;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * formsSize is a plain int that this class never derives from other fields; it holds whatever
	 * the caller sets, defaults to 0, and is the last value written to a Parcel.
	 */
	private int formsSize;

	public int getFormsSize() {
		return formsSize;
	}

	public void setFormsSize(int formsSize) {
		this.formsSize = formsSize;
	}

	public HashMap<String, Object> getMapInfo() {
		return mapInfo;
	}

	public void setMapInfo(HashMap<String, Object> mapInfo) {
		this.mapInfo = mapInfo;
	}

	public ArrayList<String> getButtonName() {
		return buttonName;
	}

	public void setButtonName(ArrayList<String> buttonName) {
		this.buttonName = buttonName;
	}

	public ArrayList<String> getIdentifName() {
		return identifName;
	}

	public void setIdentifName(ArrayList<String> identifName) {
		this.identifName = identifName;
	}

	public ArrayList<String> getBoardTitleOnlyList() {
		return boardTitleOnlyList;
	}

	public void setBoardTitleOnlyList(ArrayList<String> boardTitleOnlyList) {
		this.boardTitleOnlyList = boardTitleOnlyList;
	}

	public ArrayList<String> getPojoPropertyNameList() {
		return pojoPropertyNameList;
	}

	public void setPojoPropertyNameList(ArrayList<String> pojoPropertyNameList) {
		this.pojoPropertyNameList = pojoPropertyNameList;
	}

	public ArrayList<String> getPojoPropertyList() {
		return pojoPropertyList;
	}

	public void setPojoPropertyList(ArrayList<String> pojoPropertyList) {
		this.pojoPropertyList = pojoPropertyList;
	}

	public ArrayList<String> getDefaultValNameList() {
		return defaultValNameList;
	}

	public void setDefaultValNameList(ArrayList<String> defaultValNameList) {
		this.defaultValNameList = defaultValNameList;
	}

	public ArrayList<Integer> getFieldSetSizeList() {
		return fieldSetSizeList;
	}

	public void setFieldSetSizeList(ArrayList<Integer> fieldSetSizeList) {
		this.fieldSetSizeList = fieldSetSizeList;
	}

	public ArrayList<ArrayList<HashMap<String, String>>> getAllParasList() {
		return allParasList;
	}

	public void setAllParasList(
			ArrayList<ArrayList<HashMap<String, String>>> allParasList) {
		this.allParasList = allParasList;
	}

	public ArrayList<ArrayList<HashMap<String, String>>> getAllResParasList() {
		return allResParasList;
	}

	public void setAllResParasList(
			ArrayList<ArrayList<HashMap<String, String>>> allResParasList) {
		this.allResParasList = allResParasList;
	}

	public ArrayList<String> getFieldTypeList() {
		return fieldTypeList;
	}

	public void setFieldTypeList(ArrayList<String> fieldTypeList) {
		this.fieldTypeList = fieldTypeList;
	}

	public ArrayList<Boolean> getIsInvokPortList() {
		return isInvokPortList;
	}

	public void setIsInvokPortList(ArrayList<Boolean> isInvokPortList) {
		this.isInvokPortList = isInvokPortList;
	}

	public ArrayList<String> getLookUpIdList() {
		return lookUpIdList;
	}

	public void setLookUpIdList(ArrayList<String> lookUpIdList) {
		this.lookUpIdList = lookUpIdList;
	}

	public ArrayList<Boolean> getIsHiddenList() {
		return isHiddenList;
	}

	public void setIsHiddenList(ArrayList<Boolean> isHiddenList) {
		this.isHiddenList = isHiddenList;
	}

	public ArrayList<String> getFieldDefaultValList() {
		return fieldDefaultValList;
	}

	public void setFieldDefaultValList(ArrayList<String> fieldDefaultValList) {
		this.fieldDefaultValList = fieldDefaultValList;
	}

	public ArrayList<String> getDigitslengthList() {
		return digitslengthList;
	}

	public void setDigitslengthList(ArrayList<String> digitslengthList) {
		this.digitslengthList = digitslengthList;
	}

	public ArrayList<ArrayList<String>> getCheckContentList() {
		return checkContentList;
	}

	public void setCheckContentList(ArrayList<ArrayList<String>> checkContentList) {
		this.checkContentList = checkContentList;
	}

	public ArrayList<Boolean> getGlobalOnlyList() {
		return globalOnlyList;
	}

	public void setGlobalOnlyList(ArrayList<Boolean> globalOnlyList) {
		this.globalOnlyList = globalOnlyList;
	}

	/**
	 * isApply is written to a Parcel as a byte, between selLookupTypeList and addressPositionList.
	 */
	private boolean isApply;
	public boolean isApply() {
		return isApply;
	}

	public void setApply(boolean isApply) {
		this.isApply = isApply;
	}

	public ArrayList<String> getPojoPropertyIdList() {
		return pojoPropertyIdList;
	}

	public void setPojoPropertyIdList(ArrayList<String> pojoPropertyIdList) {
		this.pojoPropertyIdList = pojoPropertyIdList;
	}

	public ArrayList<String> getSelLookupTypeList() {
		return selLookupTypeList;
	}

	public void setSelLookupTypeList(ArrayList<String> selLookupTypeList) {
		this.selLookupTypeList = selLookupTypeList;
	}

	/**
	 * fromTypeList is the only string list with a getter and setter that writeToParcel skips;
	 * after a Parcel round trip it is null.
	 */
	public ArrayList<String> getFromTypeList() {
		return fromTypeList;
	}

	public void setFromTypeList(ArrayList<String> fromTypeList) {
		this.fromTypeList = fromTypeList;
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild beans from a Parcel;
	 * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
	 * array of the requested size whose slots are all null.
	 */
	public static final Parcelable.Creator<DetailParseBean> CREATOR = new Parcelable.Creator<DetailParseBean>() {
		@Override
		public DetailParseBean createFromParcel(Parcel in) {
			return new DetailParseBean(in);
		}

		@Override
		public DetailParseBean[] newArray(int size) {
			return new DetailParseBean[size];
		}
	};

	/**
	 * Leaves every field at its declared default: moduleType and hasCustomerName are "", numbers
	 * are 0, flags are false, and every list and map is null.
	 */
	public DetailParseBean() {

	}


	/**
	 * Reads values in exactly the order writeToParcel wrote them; a Parcel carries no field names,
	 * so reading one item early or late shifts every later value onto the wrong field. Fields not
	 * read here keep the same defaults the no-argument constructor gives them.
	 */
	protected DetailParseBean(Parcel in) {
		this.methodDetails = in.readString();
		this.upDate = in.readString();
		this.dataList = in.readString();
		this.formtemplateVer = in.readString();
		this.moduleType = in.readString();
		// Each boolean travels as one byte; any nonzero byte reads as true, matching the 1 or 0
		// that writeToParcel writes.
		this.isHasIcon = in.readByte() != 0;
		this.hasCustomer = in.readByte() != 0;
		this.hasCustomerName = in.readString();
		this.isSee = in.readByte() != 0;
		this.isUpdate = in.readByte() != 0;
		this.id = in.readString();
		this.iconPath = in.readString();
		this.idKey = in.readString();
		// createStringArrayList builds a new ArrayList from the strings in the Parcel, so the
		// rebuilt bean does not share lists with the bean that was written.
		this.maxlengthList = in.createStringArrayList();
		this.isAttention = in.readString();
		this.lookUpIdList = in.createStringArrayList();
		this.pojoPropertyUnitList = in.createStringArrayList();
		this.praisesUserIdList = in.createStringArrayList();
		this.pojoPropertyTypeList = in.createStringArrayList();
		this.praisesNameList = in.createStringArrayList();
		this.boardTitleOnlyList = in.createStringArrayList();
		this.pojoPropertyNameList = in.createStringArrayList();
		this.pojoPropertyList = in.createStringArrayList();
		this.defaultValNameList = in.createStringArrayList();
		this.isLock = in.readString();
		this.fieldTypeList = in.createStringArrayList();
		this.buttonName = in.createStringArrayList();
		this.identifName = in.createStringArrayList();
		this.digitslengthList = in.createStringArrayList();
		this.abbrName = in.createStringArrayList();
		this.moduleList = in.createStringArrayList();
		this.fieldDefaultValList = in.createStringArrayList();
		this.isChangeOwner = in.readByte() != 0;
		this.dicTypeList = in.createStringArrayList();
		this.dicRelFieldList = in.createStringArrayList();
		this.tablePropertyList = in.createStringArrayList();
		this.isInvokNameList = in.createStringArrayList();
		this.isInvokIdList = in.createStringArrayList();
		this.pojoPropertyIdList = in.createStringArrayList();
		this.selLookupTypeList = in.createStringArrayList();
		this.isApply = in.readByte() != 0;
		this.addressPositionList = in.createStringArrayList();
		this.commentNum = in.readInt();
		this.method = in.readString();
		// formsSize is the last value read, matching the last value written.
		this.formsSize = in.readInt();
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes a fixed sequence of strings, string lists, flag bytes and ints, and does not use the
	 * flags argument. A field added here must be read at the same position in the Parcel
	 * constructor, and a field left out here is lost when the bean crosses a Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.methodDetails);
		dest.writeString(this.upDate);
		dest.writeString(this.dataList);
		dest.writeString(this.formtemplateVer);
		dest.writeString(this.moduleType);
		// Turns each boolean into byte 1 or 0; for example, isHasIcon true writes 1, and the
		// constructor turns that back into true by testing it against 0.
		dest.writeByte((byte) (this.isHasIcon ? 1 : 0));
		dest.writeByte((byte) (this.hasCustomer ? 1 : 0));
		dest.writeString(this.hasCustomerName);
		dest.writeByte((byte) (this.isSee ? 1 : 0));
		dest.writeByte((byte) (this.isUpdate ? 1 : 0));
		dest.writeString(this.id);
		dest.writeString(this.iconPath);
		dest.writeString(this.idKey);
		// writeStringList writes the list's size followed by each string, which
		// createStringArrayList reads back in the same order.
		dest.writeStringList(this.maxlengthList);
		dest.writeString(this.isAttention);
		dest.writeStringList(this.lookUpIdList);
		dest.writeStringList(this.pojoPropertyUnitList);
		dest.writeStringList(this.praisesUserIdList);
		dest.writeStringList(this.pojoPropertyTypeList);
		dest.writeStringList(this.praisesNameList);
		dest.writeStringList(this.boardTitleOnlyList);
		dest.writeStringList(this.pojoPropertyNameList);
		dest.writeStringList(this.pojoPropertyList);
		dest.writeStringList(this.defaultValNameList);
		dest.writeString(this.isLock);
		dest.writeStringList(this.fieldTypeList);
		dest.writeStringList(this.buttonName);
		dest.writeStringList(this.identifName);
		dest.writeStringList(this.digitslengthList);
		dest.writeStringList(this.abbrName);
		dest.writeStringList(this.moduleList);
		dest.writeStringList(this.fieldDefaultValList);
		// isChangeOwner is written as a byte in the middle of the string lists, so its position
		// here and in the constructor must stay paired.
		dest.writeByte((byte) (this.isChangeOwner ? 1 : 0));
		dest.writeStringList(this.dicTypeList);
		dest.writeStringList(this.dicRelFieldList);
		dest.writeStringList(this.tablePropertyList);
		dest.writeStringList(this.isInvokNameList);
		dest.writeStringList(this.isInvokIdList);
		dest.writeStringList(this.pojoPropertyIdList);
		dest.writeStringList(this.selLookupTypeList);
		dest.writeByte((byte) (this.isApply ? 1 : 0));
		dest.writeStringList(this.addressPositionList);
		// commentNum and formsSize are written with writeInt and must be read back with readInt;
		// method sits between them as a string.
		dest.writeInt(this.commentNum);
		dest.writeString(this.method);
		dest.writeInt(this.formsSize);
	}
}
