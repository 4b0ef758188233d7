/*
 * Abstract base for the app's activities. onCreate opens the private "baihui_tempdata" preferences
 * and lets a subclass supply an RxAndroidTools through initRx. onResume and onPause bracket the
 * Umeng MobclickAgent session, and onResume and onActivityResult point context back at this
 * activity. The helpers read the stored userid and name to build request JSON: getJSON returns the
 * object for the caller to extend, while getModelData hands its request straight to a new
 * XUtilsPost. maching parses a detail response and copies its lookup values into lookup items and
 * multiselect widgets that are still empty.
 */
package com.belneza.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyrovio.legacy.R;
import com.umeng.analytics.MobclickAgent;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AutoLayoutActivity {

	public RxAndroidTools rx;
	
	public static String CURRENCY_SYMBOL;
	public SharedPreferences mySharedPreferences;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the hardware volume keys change media volume while this activity is in the
		// foreground.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mySharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		// Called after the preferences are opened, so an override can already read
		// mySharedPreferences.
		rx = initRx();
	}

	/**
	 * Hook for subclasses: the base version returns null, so rx stays null in any activity that
	 * does not override this.
	 */
	protected RxAndroidTools initRx(){
		return null;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause, so each foreground period is reported to
		// Umeng analytics.
		MobclickAgent.onResume(this);
		// Re-pointed on every resume, so the toasts and requests in the helpers below use this
		// activity.
		context = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Also reset here, because onActivityResult is delivered just before onResume and code
		// reacting to a result may already use context.
		context = this;
	}
	/**
	 * Returns a base request object holding requesttime, userId and userName. It returns null,
	 * after showing a toast, when no userid is stored or a put fails, so callers must check for
	 * null before adding fields.
	 */
	public JSONObject getJSON(){
		JSONObject batchJson = new JSONObject();
		try {
			String userId = mySharedPreferences.getString("userid", "");
			String userName = mySharedPreferences.getString("name", "");
			if (!userId.equals("")){
				batchJson.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(context));
				batchJson.put("userId", userId);
				batchJson.put("userName", userName);
			}else{
				ToastUtil.showToast(context, "未能获取当前用户信息");
				return null;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e1.toString());
			return null;
		}
		return batchJson;
	}

	/**
	 * Reads the user from the preferences passed in, not from mySharedPreferences, and builds a
	 * request carrying requestcommand, requesttime, id, formtemplateVer, userId and moduleId.
	 * Without a stored userid, or on a JSON error, it only shows a toast and no XUtilsPost is
	 * created.
	 */
	public void getModelData(SharedPreferences prefPublic,String requestcommand,String id,String formtemplateVer,String moduleId,Handler handler){
		JSONObject secondjsonObject = new JSONObject();
		try {
			String userId = prefPublic.getString("userid", "");
			String userName = prefPublic.getString("name", "");
			if (!userId.equals("")){
				secondjsonObject.put("requestcommand", requestcommand);
				secondjsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				secondjsonObject.put("id", id);
				secondjsonObject.put("formtemplateVer", formtemplateVer);
				secondjsonObject.put("userId", userId);
				secondjsonObject.put("moduleId", moduleId);
				// The instance is not kept: the API URL, request body, context, caller's handler
				// and loading text all go into the constructor.
				XUtilsPost xUtilsPost = new XUtilsPost(getResources().getString(R.string.apiurllink), secondjsonObject, context, handler, "加载数据...");

			}else{
				ToastUtil.showToast(context, "未能获取当前用户信息");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e1.toString());
		}
	}




	/**
	 * Parses msg.obj as text, together with fieldJson, into a DetailParseBean, fills empty UI
	 * fields in two passes and returns the bean. Targets are matched by module name and are filled
	 * only while their current text is blank, so values the user has already entered are kept.
	 */
	public  DetailParseBean maching(Message msg,String fieldJson, LinkedHashMap<String, PersonalDetailsModelItem> keyValueMapItem, LinkedHashMap<String,MultiselectModel> multiselectModelMap ){
		DetailParseBean detailParseBean = new DetailParse().parse(msg.obj.toString(), fieldJson, context);
		// The field-type, pojo-property, module and lookup-id lists are all read with the same
		// index i, so they must be parallel and at least as long as the field-type list.
		for (int i = 0; i < detailParseBean.getFieldTypeList().size(); i++) {
			//对多子模块数据操作
			//模块，名称，id
			String fielType = detailParseBean.getFieldTypeList().get(i);
			String pojoproperty = detailParseBean.getPojoPropertyList().get(i);
			if (fielType.equals("lookup")) {
				// Every lookup field except ownerName is copied; ownerName is never filled from
				// here.
				if (!pojoproperty.equals("ownerName")) {
					String module = detailParseBean.getModuleList().get(i);
					for (PersonalDetailsModelItem personalDetailsModelItem : keyValueMapItem.values()) {
						String fieldType = personalDetailsModelItem.getFieldType();
						// Example: a lookup for module X in the response fills each blank lookup
						// item of module X. The display text comes from getMapInfo under the pojo
						// property, and the id comes from the lookup-id list at i.
						if (fieldType.equals("lookup")&&personalDetailsModelItem.getModule().equals(module)&&personalDetailsModelItem.getContent().toString().trim().length()==0) {
							personalDetailsModelItem.setMyTextContent(detailParseBean.getMapInfo().get(pojoproperty).toString());
							personalDetailsModelItem.setNameOfId(detailParseBean.getLookUpIdList().get(i));
							personalDetailsModelItem.changeTextColor(2);
						}
					}
					for (MultiselectModel multiselectModel : multiselectModelMap.values()) {
						ArrayList<String> multiselectName = multiselectModel.getMultiselectName();
						// A multiselect widget can list several modules. It is filled when any of
						// its names equals this module, and its selector label becomes that
						// module's name from the widget's own bean map.
						for (int j = 0; j < multiselectName.size(); j++) {
							if (module.equals(multiselectName.get(j))&&multiselectModel.getItem_editor().getText().toString().trim().length() == 0) {
								multiselectModel.getItem_selecter().setText(multiselectModel.getMultiselectBeanMap().get(module).getModuleName());
								multiselectModel.setName(detailParseBean.getMapInfo().get(pojoproperty).toString());
								multiselectModel.getItem_editor().setText(detailParseBean.getMapInfo().get(pojoproperty).toString());
								multiselectModel.setNameOfId(detailParseBean.getLookUpIdList().get(i));
								multiselectModel.changeTextColor(2);
							}
						}
					}
				}
			}
		}
		// 每个多选对象只取第一个键
		ArrayList<HashMap<String, com.belneza.common.bean.MultiselectBean>> checkoutMultiselectAttribute = detailParseBean.getMultiselectBeanMapList();
		// The "first" key is whichever key the HashMap iterator yields first, which is not
		// insertion order. A map with no keys is skipped by the hasNext check.
		for (int i = 0; i < checkoutMultiselectAttribute.size(); i++) {
			Iterator<String> it = checkoutMultiselectAttribute.get(i).keySet().iterator();
			if (it.hasNext()) {
				String key = it.next();

				MultiselectBean multiselectBean = checkoutMultiselectAttribute.get(i).get(key);
				String module = multiselectBean.getModule();
				for (PersonalDetailsModelItem personalDetailsModelItem : keyValueMapItem.values()) {
					String fieldType = personalDetailsModelItem.getFieldType();
					if (fieldType.equals("lookup")&&personalDetailsModelItem.getModule().equals(module)&&personalDetailsModelItem.getContent().toString().trim().length()==0) {
						personalDetailsModelItem.setMyTextContent(multiselectBean.getContent());
						// Lookup items take the bean's getPojoPropertyId, while the multiselect
						// widgets below take getId, so the two can receive different ids from the
						// same bean.
						personalDetailsModelItem.setNameOfId(multiselectBean.getPojoPropertyId());
						personalDetailsModelItem.changeTextColor(2);
					}
				}
				for (MultiselectModel multiselectModel : multiselectModelMap.values()) {
					ArrayList<String> multiselectName = multiselectModel.getMultiselectName();
					for (int j = 0; j < multiselectName.size(); j++) {
						if (module.equals(multiselectName.get(j))&&multiselectModel.getItem_editor().getText().toString().trim().length() == 0) {
							multiselectModel.getItem_selecter().setText(multiselectModel.getMultiselectBeanMap().get(module).getModuleName());
							multiselectModel.getItem_editor().setText(multiselectBean.getContent());
							multiselectModel.setName(multiselectBean.getContent());
							multiselectModel.setNameOfId(multiselectBean.getId());
							multiselectModel.changeTextColor(2);
						}
					}
				}
			}
		}
		return detailParseBean;
	}

	/**
	 * Shows the text on context, which is the activity that last set it in onResume or
	 * onActivityResult.
	 */
	public void toast(final String text) {
		ToastUtil.showToast( context, text );
	}

}
