package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import com.cyrovio.legacy.R;
import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressItemView;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.Attachment.activity.AttachmentActivity;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.adpater.DrawerRelationGridView;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.tools.UploadFileTool;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 详情
 */
@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener,
		PinnedHeaderExpandableListView.OnHeaderUpdateListener,
		StickyLayout.OnGiveUpTouchEventListener,
		GestureDetector.OnGestureListener,
		RelationAddressView.OnRelationAddressListener,
		AdapterView.OnItemClickListener {
	protected ArrayList<String> fieldTypeList; // 每个字段的类型
	protected DrawerRelationGridView contentGridView;
	private TextView comment_num,
			correlation_title_guanlian, correlation_title_new;
	private ImageView calendars_remind;
	private CustomGridView drawer_content_1;
	public String moduleType, primarykey;
	protected int commentNum;
	public Context myContext;

	private RelationAddressView relationAddressView;
	private RelationAddressItemView editAddressItemView;

	private HashMap<String, RelevanceBean> relevanceMap;

	private CalendarTool calendarTool;

	private String addressPosition;

	public SharedPreferences mySharedPreferences;
	/**
	 * Keyed by field property name; addressKey, hasCustomerName and the "identification" extras
	 * are used to look up entries here.
	 */
	public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
	/**
	 * Keyed by related module type, which arrives as the "To" extra.
	 */
	public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;

	private boolean isNew;

	// 附件
	private int upLoadCount;
	private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;

	public DetailParseBean parseBean;
	public String singleSelectCustomerNameId;

	private boolean isRelevanceContentChange;
	private String hasCustomerName;
	private ArrayList<String> pojoPropertyList;

	private String addressKey;//地址key

	/*
	 * 获取值的匹配字段
	 */
	Handler matchingFieldResult;

	/**
	 * Results are matched twice, first on the request code and then on the result code, so one
	 * result can run in both switches. Every result is still passed to super at the end.
	 */
	@Override
	public void onActivityResult(final int requestCode, int responseCode, Intent intent) {
		switch (requestCode) {
			// 选择文件后上传附件
			case 100:
				if (intent != null && responseCode == RESULT_OK) {
					try {
						JSONArray array = new JSONArray(intent.getStringExtra("files"));
						int length = array.length();

						for (int i = 0; i < length; i++) {
							UpLoadFileMoudle moudle = new UpLoadFileMoudle(myContext, array.get(i).toString());
							// Files are appended, so entries from earlier picks stay in the list
							// handed to the upload tool.
							upLoadFileMoudles.add(moudle);
						}

						MyProgressDialog.getInstance().creatDialog(myContext, "", false, false);

						UploadFileTool.getInstance(myContext).setUpLoadFile(upLoadFileMoudles, primarykey, moduleType);
						UploadFileTool.getInstance(myContext).preUploadfile(new UploadFileTool.OnBindSucceedListener() {
							@Override
							public void onBindSucceed() {
								RelevanceBean bean = relevanceMap.get("bh_attachment");
								bean.setModuleRelNum(bean.getModuleRelNum() + upLoadCount);
								contentGridView.notifyDataSetChanged();
								Intent intent = new Intent();
								intent.setClass(myContext, AttachmentActivity.class);
								intent.putExtra("moduleType", moduleType);
								intent.putExtra("dataId", primarykey);
								// This screen's result is handled by case 1215 of the second
								// switch, which matches result codes, so the attachment screen has
								// to finish with result code 1215.
								startActivityForResult(intent, 1215);
							}
						});
					} catch (JSONException e) {
						L.s("----详情 附件 返回- 抛异常----");
					}
				}
				break;
			// 拍摄回调
			case 2101:
				cameraNext();
				break;
		}
		// The address, attachment and relation cases key on the code the child screen finishes
		// with, not on the code it was started with.
		switch (responseCode) {
			// 地址详情
			case 44:
				if (intent != null) {
					intent.getStringExtra("identification");

					String province = intent.getStringExtra("province");
					String city = intent.getStringExtra("city");
					String district = intent.getStringExtra("district");
					String address = intent.getStringExtra("address");
					String provinceId = intent.getStringExtra("provinceId");
					String cityId = intent.getStringExtra("cityId");
					String districtId = intent.getStringExtra("districtId");
					String itemId = intent.getStringExtra("itemId");
					boolean isDefault = intent.getBooleanExtra("isDefault", false);
					AddressBean bean = new AddressBean();
					bean.setProvince(province);
					bean.setCity(city);
					bean.setDistrict(district);
					bean.setAddress(address);
					bean.setProvinceId(provinceId);
					bean.setDistrictId(districtId);
					bean.setCityId(cityId);
					bean.setId(itemId);
					if (isDefault)
						bean.setDefault(true);
					// Request code 0 adds a new address item. Request code 1 updates
					// editAddressItemView, which must already point at the item being edited.
					if (requestCode == 0) {
						if (BaseApplication.isEdit) {
							relationAddressView.addAddressItem(bean, false);
						} else {
							relationAddressView.addAddressItem(bean, true);
						}
					} else if (requestCode == 1) {
						editAddressItemView.upDateAddress(bean);
					}

					// Only a default address is copied into the detail field. addressKey must have
					// been set by isHaveStType, or the map lookup gives null.
					if (isDefault) {
						allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem()
								.setText(addDividingLine(province, city, district) + address);
						if (BaseApplication.isEdit)
							allDetailsModelItempMap.get(addressKey).changeTextColor(1);
						else allDetailsModelItempMap.get(addressKey).changeTextColor(0);
						if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit)
							upData();
					}
				}
				break;
			// 地址关联
			case 45:
				if (intent != null) {
					ArrayList<?> addressList = intent.getParcelableArrayListExtra("addressList");
					// The relation count is replaced by the size of the returned list, while the
					// attachment counts below are added to the current number.
					relevanceMap.get(getResources().getString(R.string.app_adadress1))
							.setModuleRelNum(addressList.size());
					contentGridView.notifyDataSetChanged();

					String defaultAddress = intent.getStringExtra("defaultAddress");
					String defaultProvince = intent.getStringExtra("defaultProvince");
					String defaultCity = intent.getStringExtra("defaultCity");
					String defaultDistrict = intent.getStringExtra("defaultDistrict");
					// An empty default district means there is no default address, so the detail
					// field is left unchanged.
					if (defaultDistrict.length() == 0)
						break;
					allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem()
							.setText(addDividingLine(defaultProvince, defaultCity, defaultDistrict) + defaultAddress);
					if (BaseApplication.isEdit)
						allDetailsModelItempMap.get(addressKey).changeTextColor(1);
					else allDetailsModelItempMap.get(addressKey).changeTextColor(0);
					if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit)
						upData();

				}
				break;
			// 附件
			case 1215:
				// This runs on any 1215 result, even one without data. It switches back to the
				// relation tab and rebinds its grid before the count is updated.
				isNew = false;

				correlation_title_guanlian.setBackgroundResource(R.drawable.correlation_title_1);
				correlation_title_new.setBackgroundResource(R.drawable.correlation_title_2);

				drawer_content_1.setAdapter(contentGridView);

				if (intent != null) {
					if (intent.hasExtra("allCount")) {
						int allCount = intent.getIntExtra("allCount", 0);
						RelevanceBean bean = relevanceMap.get("bh_attachment");
						// The returned count is added to the shown one; for example, 3 shown plus
						// an allCount of 2 gives 5.
						bean.setModuleRelNum(bean.getModuleRelNum() + allCount);
						contentGridView.notifyDataSetChanged();

					}
				}
				break;
			// 转移联系人关联
			case 10079:
				if (intent == null) {
					break;
				}
				String transId1 = intent.getStringExtra("needtransid1");
				String transName1 = intent.getStringExtra("needtransname1");
				String transId2 = intent.getStringExtra("needtransid2");
				String transName2 = intent.getStringExtra("needtransname2");

				String address1 = intent.getStringExtra("address1");
				String phone1 = intent.getStringExtra("phone1");
				String address2 = intent.getStringExtra("address2");
				String phone2 = intent.getStringExtra("phone2");

				String To = intent.getStringExtra("To");
				int number = intent.getIntExtra("number", -1);
				String type = intent.getStringExtra("type");

				String identification = "";
				if (intent.getStringExtra("identification") != null)
					identification = intent.getStringExtra("identification");

				String address = "";
				String phone = "";

				if (number != -1) {
					if (type.equals("M")) {
						MultiselectModel model = multiselectModelsMap.get(To);
						model.setName(transName1);
						model.setNameOfId(transId1);
						model.getItem_editor().setText(transName1);
						model.changeTextColor(2);

						if (multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1))) {
							MultiselectModel model2 = multiselectModelsMap
									.get(getResources().getString(R.string.app_customer1));
							// The matched customer is written only while the customer field is
							// still empty, so an existing choice is kept. In that case the
							// customer's address2 and phone2 take priority over the contact's
							// address1 and phone1.
							if (model2.getModule().equals(getResources().getString(R.string.app_customer1)) && model2
									.getItem_editor().getText().length() == 0) {
								model2.setName(transName2);
								model2.setNameOfId(transId2);
								model2.getItem_editor().setText(transName2);
								model2.changeTextColor(2);

								if (address2 != null && address2.length() != 0)
									address = address2;
								else if (address1 != null && address1.length() != 0)
									address = address1;

								if (phone2 != null && phone2.length() != 0)
									phone = phone2;
								else if (phone1 != null && phone1.length() != 0)
									phone = phone1;
							} else {
								if (address1 != null && address1.length() != 0)
									address = address1;
								if (phone1 != null && phone1.length() != 0)
									phone = phone1;
							}
						}
					} else if (type.equals("N") && hasCustomerName.length() != 0) {
						// 转移联系人
						PersonalDetailsModelItem item = allDetailsModelItempMap.get(identification);
						item.setNameOfId(transId1);
						item.setMyTextContent(transName1);
						item.changeTextColor(2);
						// 匹配客户
						PersonalDetailsModelItem item2 = allDetailsModelItempMap.get(hasCustomerName);

						// The customer item is filled only when it is editable and the transfer
						// returned a customer id.
						if (item2.getReadOnly() == false && transId2.length() != 0) {
							item2.setNameOfId(transId2);
							item2.setMyTextContent(transName2);
							item2.changeTextColor(2);
							singleSelectCustomerNameId = transId2;

							if (address2 != null && address2.length() != 0)
								address = address2;
							else if (address1 != null && address1.length() != 0)
								address = address1;

							if (phone2 != null && phone2.length() != 0)
								phone = phone2;
							else if (phone1 != null && phone1.length() != 0)
								phone = phone1;
						} else {
							if (address1 != null && address1.length() != 0)
								address = address1;
							if (phone1 != null && phone1.length() != 0)
								phone = phone1;
						}
					}

					// Only outdoor and visit records take the address and phone. Empty strings are
					// passed when nothing was found.
					if (moduleType.equals(getResources().getString(R.string.app_outdoor1)) ||
							moduleType.equals(getResources().getString(R.string.app_visit1))) {
						setAddressPhone(address, phone, To);
					}
				}

				// The field-matching lookup runs for every result that has data, whether or not a
				// selection index came back. Its answer arrives through matchingFieldResult.
				MyProgressDialog.getInstance().creatDialog(myContext, "上传中", false, false);
				MyProgressDialog.setLoadingText("匹配字段...");
				getModelData(mySharedPreferences, MethodName.GET_METHOD(To), transId1,
						MethodName.GET_FORMTEMPLATE_VER_NAME(To),
						CheckMoudleIdType.GetModuleIdByModuleType(context, To), matchingFieldResult);

				break;
			// 转移关联
			case 10080:
				if (intent == null) {
					break;
				}
				// This stays true unless a selection index was returned and applied below.
				isRelevanceContentChange = true;

				String needtransid1 = intent.getStringExtra("needtransid1");
				String needtransname1 = intent.getStringExtra("needtransname1");
				String selLookupType = intent.getStringExtra("selLookupType");
				int numberTwo = intent.getIntExtra("number", -1);
				String typeTwo = intent.getStringExtra("type");

				String To2 = intent.getStringExtra("To");

				String addressTwo = "";
				if (intent.getStringExtra("address") != null)
					addressTwo = intent.getStringExtra("address");
				String phoneTwo = "";
				if (intent.getStringExtra("phone") != null)
					phoneTwo = intent.getStringExtra("phone");

				String identificationTwo = "";
				if (intent.getStringExtra("identification") != null)
					identificationTwo = intent.getStringExtra("identification");

				// -1 is the default when no "number" extra was sent; in that case none of the
				// fields below are updated.
				if (numberTwo != -1) {
					if (typeTwo.equals("M")) {
						MultiselectModel model = multiselectModelsMap.get(To2);
						model.setName(needtransname1);
						model.setNameOfId(needtransid1);
						model.getItem_editor().setText(needtransname1);

						model.changeTextColor(2);
					} else if (typeTwo.equals("N")) {
						PersonalDetailsModelItem item = allDetailsModelItempMap.get(identificationTwo);
						item.setNameOfId(needtransid1);
						item.setLookUpTo(To2);
						item.changeTextColor(2);
						// Lookup type "2" overrides the colour set just above, because the last
						// call wins.
						if (selLookupType.equals("2"))
							item.changeTextColor(1);
						item.setMyTextContent(needtransname1);
					}
					if (moduleType.equals(getResources().getString(R.string.app_outdoor1)) ||
							moduleType.equals(getResources().getString(R.string.app_visit1))) {
						setAddressPhone(addressTwo, phoneTwo, To2);
					}
					isRelevanceContentChange = false;
					if (To2.equals(getResources().getString(R.string.app_customer1))) {
						singleSelectCustomerNameId = needtransid1;
					}

				}
				MyProgressDialog.getInstance().creatDialog(myContext, "上传中", false, false);
				MyProgressDialog.setLoadingText("匹配字段...");
				getModelData(mySharedPreferences, MethodName.GET_METHOD(To2), needtransid1,
						MethodName.GET_FORMTEMPLATE_VER_NAME(To2),
						CheckMoudleIdType.GetModuleIdByModuleType(context, To2), matchingFieldResult);
				break;
		}

		if (responseCode == 1104) {
			if (intent != null) {
				// This assumes the result carries extras; getExtras() is not null-checked.
				int num = intent.getExtras().getInt("num");
				commentNum += num;
				// The count is concatenated into a string because TextView.setText(int) would read
				// a bare int as a string resource id.
				comment_num.setText("" + commentNum);
			}
		} else if (responseCode == 1106) {
			commentNum++;
			comment_num.setText("" + commentNum);
		}

		super.onActivityResult(requestCode, responseCode, intent);
	}

	/**
	 * 判断是否有特殊类型，如地址
	 */
	private void isHaveStType(int key) {
		// key indexes fieldTypeList, pojoPropertyList and the address position list together, so
		// all three must line up. With several address fields, the last one checked wins.
		if (fieldTypeList.get(key).equals("address")) {
			addressKey = pojoPropertyList.get(key);
			addressPosition = (String) parseBean.getAddressPositionList().get(key);
		}
		//时间类型字段且开启日程提醒时，显示提醒图标
		if ((fieldTypeList.get(key).equals("datetime")
				|| fieldTypeList.get(key).equals("date"))) {
			if (SPManager.getBoolean(context, "calendar_set", false)) {
				// A new CalendarTool is built for each date field while reminders are on, so only
				// the last one is kept.
				calendarTool = new CalendarTool(context, 0, new CalendarTool.onGetCalendarMsgListener() {

					@Override
					public String getTitle() {
						// The title is read from the "name" field when the reminder asks for it,
						// not when the tool is created. An entry under "name" must exist.
						return allDetailsModelItempMap.get("name").getContent();
					}
				});

				calendars_remind.setVisibility(View.VISIBLE);
			}
		}
	}
}
