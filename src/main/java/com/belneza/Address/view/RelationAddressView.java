/*
 * Shows a contact's address list as a vertical stack of RelationAddressItemView rows, with the
 * default address kept at the top, and talks to the server for loading and changes. Rows come in
 * through addAddressItem, either from the caller or from getServerAddressList's reply handler,
 * which rebuilds the whole stack. The status field sets what edits do: with 0 each default change,
 * edit or delete is sent at once through cudAddress, and with 2 deleted saved addresses are kept
 * for the caller. Deleted rows stay in relationAddressItemViewList and are only filtered out by
 * getAddressList, and mListener must be set before any row or the add button is used.
 */
package com.belneza.Address.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Address.bean.AddressBean;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人地址
 */

public class RelationAddressView extends LinearLayout {
	@BindView(R.id.all_address_view)
	LinearLayout allAddressView;
	@BindView(R.id.address_add)
	ImageView addressAdd;


	/**
	 * Reused output buffer for getAddressList; it is cleared and refilled on each call.
	 */
	private ArrayList<AddressBean> addressList;
	private ArrayList<AddressBean> deleteAddressList;
	/**
	 * Every row ever added since the last clear, deleted ones included.
	 */
	private ArrayList<RelationAddressItemView> relationAddressItemViewList;
	/**
	 * Rows the user deleted; getAddressList subtracts these from relationAddressItemViewList.
	 */
	private ArrayList<RelationAddressItemView> deleteAddressItemViewList;
	private OnRelationAddressListener mListener;
	/**
	 * -1 until setStatus is called; only 0 and 2 change behaviour, and any other value neither
	 * syncs nor records deletions.
	 */
	private int status = -1;
	private Context context;
	private SharedPreferences mySharedPreferences;

	/*-----------------传入参数---------*/
	private String id;//数据库中唯一标识
	private String moduleType;
	private final boolean isRequired;//是否为必填字段


	public RelationAddressView(Context context, String id, String moduleType, boolean isRequired) {
		super(context);
		this.context = context;
		this.id = id;
		this.moduleType = moduleType;
		this.isRequired = isRequired;

		// The layout is inflated into this view first so that ButterKnife.bind can find
		// all_address_view and address_add in it.
		LayoutInflater.from(context).inflate(R.layout.relation_address_view, this);
		ButterKnife.bind(this);

		initView();
	}


	private void initView() {
		addressList = new ArrayList<>();
		deleteAddressList = new ArrayList<>();
		relationAddressItemViewList = new ArrayList<>();
		deleteAddressItemViewList = new ArrayList<>();
		// The "userid" entry of these preferences gates every server request in this class.
		mySharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
	}


	public interface OnRelationAddressListener {

		void onCleanAddress();

		void onAdd();

		void onEdit(RelationAddressItemView relationAddressItemView);

		void onSetDefaultCheckBox(String province, String city, String area, String address);

	}

	/**
	 * 添加联系人地址
	 *
	 * @param addressBean
	 * @param uploadToServer 为true时只向服务器提交新增，不在界面上添加
	 */
	public void addAddressItem(final AddressBean addressBean, boolean uploadToServer) {


		if (uploadToServer) {
			cudAddress(addressBean, "add");
			return;
		}


		final RelationAddressItemView relationAddressItemView = new RelationAddressItemView(context, addressBean);
		relationAddressItemView.setOnRelationAddressItemListener(new RelationAddressItemView.OnRelationAddressItemListener() {

			@Override
			public void onSetDefaultCheckBox(AddressBean addressBean) {
				// Clears every row's default flag, deleted rows included, before this row becomes
				// the only default.
				clearAllCheck();
				relationAddressItemView.setDefaultAddress(true);
				// Moves the row to index 0 now that it is default.
				topAddress(relationAddressItemView);
				mListener.onSetDefaultCheckBox(addressBean.getProvince(), addressBean.getCity(), addressBean.getDistrict(), addressBean.getAddress());
				if (status == 0)
					cudAddress(addressBean, "update");
			}


			@Override
			public void onDelete() {
				// Deleting the default row tells the listener to clear the address it shows,
				// unless the field is required in immediate-sync mode, where the delete is
				// refused.
				if (relationAddressItemView.isDefault()) {
					if (isRequired && status == 0) {
						ToastUtil.showToast(context, "地址字段为必填字段,不可删除");
						return;
					} else
						mListener.onCleanAddress();
				}
				deleteAddressItemViewList.add(relationAddressItemView);

				// A blank id marks an address that was never saved, so there is nothing to delete
				// on the server later.
				if (addressBean.getId().trim().length() != 0) {
					//不是新增的数据
					if (status == 2) {
						deleteAddressList.add(addressBean);
					}
				}
				allAddressView.removeView(relationAddressItemView);
				if (status == 0)
					cudAddress(addressBean, "delete");
			}

			@Override
			public void onAfterChange(AddressBean addressBean) {
				if (status == 0)
					cudAddress(addressBean, "update");
			}

			@Override
			public void onEdit() {
				mListener.onEdit(relationAddressItemView);
			}
		});

		// A default row clears the flags of existing rows so that only one default remains.
		if (addressBean.isDefault())
			clearAllCheck();
		// Called before the row joins relationAddressItemViewList, so topAddress only adds it, at
		// index 0 if default or at the end otherwise.
		topAddress(relationAddressItemView);
		relationAddressItemViewList.add(relationAddressItemView);
	}

	//将默认地址显示于顶部
	private void topAddress(RelationAddressItemView relationAddressItemView) {
		// Rows already shown are removed first, because addView throws for a child that already
		// has a parent.
		if (relationAddressItemViewList.contains(relationAddressItemView))
			allAddressView.removeView(relationAddressItemView);
		if (relationAddressItemView.isDefault())
			allAddressView.addView(relationAddressItemView, 0);
		else
			allAddressView.addView(relationAddressItemView);
	}

	public void clearAllCheck() {
		for (int i = 0; i < relationAddressItemViewList.size(); i++) {
			relationAddressItemViewList.get(i).getAddressBean().setDefault(false);
			relationAddressItemViewList.get(i).setDefaultAddress(false);
		}
	}

	public void clearAllAddress() {
		// Resets the view but not deleteAddressList, so recorded deletions survive.
		allAddressView.removeAllViews();
		relationAddressItemViewList.clear();
		deleteAddressItemViewList.clear();
	}

	/**
	 * 获取服务器地址信息
	 */
	public void getServerAddressList() {
		try {
			// An empty userid stops the request and only shows a toast.
			String userid = mySharedPreferences.getString("userid", "");
			//没有获取到用户id的情况下,不进行数据上传，只提示
			if (!userid.equals("")) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("requestcommand", "sys_maddresslist");
				jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				jsonObject.put("userId", userid);
				jsonObject.put("moduleType", moduleType);
				jsonObject.put("relDataId", id);
				MyProgressDialog.getInstance().creatDialog(context, "加载数据...", false, false);
				new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getAddressListResult, "正在上传,请稍后..");
			} else {
				ToastUtil.showToast(context, "未能上传成功客户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e.toString());
		}
	}

	/**
	 * 加载地址列表
	 */
	public Handler getAddressListResult = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						// Only code 200 replaces the rows; other codes leave the current stack
						// unchanged.
						if (jsonObject.getInt("code") == 200) {
							if (relationAddressItemViewList != null && relationAddressItemViewList.size() > 0) {
								relationAddressItemViewList.clear();
							}
							// deleteAddressItemViewList is not cleared here, but the rebuilt rows
							// are new objects, so old entries no longer filter anything.
							allAddressView.removeAllViews();
							JSONObject data = jsonObject.getJSONObject("data");
							JSONArray dataList = data.getJSONArray("list");
							for (int i = 0; i < dataList.length(); i++) {
								JSONObject jsonObject1 = dataList.getJSONObject(i);
								AddressBean addressBean = new AddressBean();
								addressBean.setProvince(JsonParseUtil.getInstance(context).getString("province", jsonObject1));
								addressBean.setCity(JsonParseUtil.getInstance(context).getString("city", jsonObject1));
								addressBean.setDistrict(JsonParseUtil.getInstance(context).getString("district", jsonObject1));
								addressBean.setAddress(JsonParseUtil.getInstance(context).getString("detail", jsonObject1));
								addressBean.setId(JsonParseUtil.getInstance(context).getString("uuId", jsonObject1));

								addressBean.setProvinceId(JsonParseUtil.getInstance(context).getString("provinceId", jsonObject1));
								addressBean.setCityId(JsonParseUtil.getInstance(context).getString("cityId", jsonObject1));
								addressBean.setDistrictId(JsonParseUtil.getInstance(context).getString("districtId", jsonObject1));
								// getBoolean throws when defaultStatus is missing, which ends the
								// loop; rows added before that item stay.
								addressBean.setDefault(jsonObject1.getBoolean("defaultStatus"));
								// false builds a visible row without sending the address back to
								// the server.
								addAddressItem(addressBean, false);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			MyProgressDialog.cancel();
		}
	};

	/**
	 * Holds the operation of the latest cudAddress call, which upAddressResult reads; a later call
	 * overwrites it before an earlier reply comes back.
	 */
	private String cud = "";

	/*向服务器提交地址的新增、修改或删除*/
	private void cudAddress(final AddressBean addressBean, String cudStatus) {
		// Set before the checks, so even an unknown operation or a missing userid changes cud.
		cud = cudStatus;
		try {
			String userid = mySharedPreferences.getString("userid", "");
			//没有获取到用户id的情况下,不进行数据上传，只提示
			if (!userid.equals("")) {
				JSONObject jsonObject = new JSONObject();
				JSONArray jsonArrays = new JSONArray();
				JSONObject jsonObject_item = new JSONObject();
				jsonObject_item.put("moduleType", moduleType);
				jsonObject_item.put("defaultStatus", addressBean.isDefault());
				jsonObject_item.put("province", addressBean.getProvince());
				jsonObject_item.put("city", addressBean.getCity());
				jsonObject_item.put("district", addressBean.getDistrict());

				jsonObject_item.put("provinceId", addressBean.getProvinceId());
				jsonObject_item.put("cityId", addressBean.getCityId());
				jsonObject_item.put("districtId", addressBean.getDistrictId());

				jsonObject_item.put("detail", addressBean.getAddress());
				// "add" sends the item without uuId, "update" adds uuId, and "delete" sends only
				// the top-level id with an empty maddresslist array.
				if (cudStatus.equals("add")) {
					jsonArrays.put(jsonObject_item);
				} else if (cudStatus.equals("update")) {
					jsonObject_item.put("uuId", addressBean.getId());
					jsonArrays.put(jsonObject_item);
				} else if (cudStatus.equals("delete")) {
					jsonObject.put("id", addressBean.getId());
				} else {
					// Any other operation string returns without sending a request or opening the
					// dialog.
					return;
				}
				jsonObject.put("requestcommand", "sys_maddresscud");
				jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				jsonObject.put("dataId", id);
				jsonObject.put("userId", userid);
				jsonObject.put("isCUD", cudStatus);
				jsonObject.put("maddresslist", jsonArrays);
				MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
				new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context,
						upAddressResult, "正在上传,请稍后..");
			} else {
				ToastUtil.showToast(context, "未能上传成功客户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e.toString());
		}
	}

	public Handler upAddressResult = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jo = new JSONObject(msg.obj.toString());
						if (jo.getInt("code") == 200) {
							// After a successful add in immediate-sync mode, the list is reloaded
							// so the new row appears with its server uuId; add requests made
							// through addAddressItem never create a row locally.
							if (status == 0 && cud.equals("add")) {
								getServerAddressList();
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
			MyProgressDialog.cancel();

		}
	};


	/**
	 * 获取联系人地址集合
	 *
	 * @return
	 */
	public ArrayList<AddressBean> getAddressList() {
		addressList.clear();
		for (int i = 0; i < relationAddressItemViewList.size(); i++) {
			//当前RelationAddressView中需要上传的联系人地址
			if (!deleteAddressItemViewList.contains(relationAddressItemViewList.get(i)))
				addressList.add(relationAddressItemViewList.get(i).getAddressBean());
		}
		return addressList;
	}

	/**
	 * 获取状态
	 * 0:修改立即同步到服务器
	 * 2:删除的已保存地址记录到deleteAddressList
	 *
	 * @return
	 */
	public int getStatus() {
		return status;
	}

	public ArrayList<RelationAddressItemView> getDeleteAddressItemViewList() {
		// Returns the live internal list, not a copy.
		return deleteAddressItemViewList;
	}

	/**
	 * 获取状态为2时删除的已保存地址
	 *
	 * @return
	 */
	public ArrayList<AddressBean> getDeleteAddressList() {
		return deleteAddressList;
	}

	/**
	 * @param status 状态值
	 *               0:修改立即同步到服务器
	 *               2:删除的已保存地址记录到deleteAddressList
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setOnRelationAddressListener(OnRelationAddressListener onRelationAddressListener) {
		mListener = onRelationAddressListener;
	}

	@OnClick(R.id.address_add)
	public void onClick() {
		// Only forwards the click; adding a row is left to the listener.
		mListener.onAdd();

	}
}
