/*
 * Drives the product create/edit form on top of ManualNewActivity. onCreate fills the inherited
 * configuration strings, then builds the view and loads the model. Before a save, upBefore asks
 * the server whether the product name is already taken. It then either continues to the inherited
 * save step or first shows a confirmation dialog. When a unit group comes back through
 * onActivityResult, the unit fields switch between editable and read-only, and a second request
 * fills the main, purchase, sale and stock units. Every step reads or writes
 * allDetailsModelItempMap, the form items keyed by field name.
 */
package com.belneza.product.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.NetTool;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ProductManualNew extends ManualNewActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, because Android only accepts
		// window feature requests before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pulic_pool_manual_new_no_head_img);
		// initInfo runs before initView and GetData_model, so the inherited names, cached template
		// version and bundle values are already set when those inherited calls run.
		initInfo();
		L.s(getClass().getCanonicalName());
		initView();
		GetData_model();
	}

	public void initInfo() {
		method = "product_getinfobyid";
		upDate = "product_cud";
		dataList = "productlist";
		cacheName = "product_cache";
		formtemplateVerName="product_version";
		// The stored template version falls back to "none" when nothing has been saved under
		// product_version.
		formtemplateVer=SPManager.getString(context,formtemplateVerName,"none");

		
		bundle = getIntent().getExtras();
		relationModular = bundle.getString("relationModular");
		// primarykey is read from the bundle only when relationModular is non-blank; otherwise it
		// keeps the inherited field's current value. moduleId is read in both cases.
		if (relationModular.trim().length() != 0) {
			primarykey = bundle.getString("primarykey");
			moduleId = bundle.getString("moduleId");
		}
		moduleId = bundle.getString("moduleId");

		// from holds the localized module name, which is later sent as moduleType in the
		// duplicate-name check.
		from = getResources().getString(R.string.app_product1);
	}

	/**
	 * 重写父类保存之前的方法//保存之前的验证
	 */
	@Override
	public void upBefore() {
		// A non-empty name hands the save to the asynchronous uniqueness check, which calls
		// super.upBefore itself when the save may go on. An empty name skips the check and
		// continues at once.
		String name = allDetailsModelItempMap.get("name").getContent();
		if(name.length()!=0){
			getFormuniqueData(name);
		}else{
			super.upBefore();
		}
	}
	/*************************************************
	 * 
	 * 重写父类方法添加的“可读”
	 * 
	 ************************************************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	      // Only result code 10081 carrying the key unitGroupName is acted on here; the chosen
	      // group name arrives in the parm1 extra.
	      if(resultCode==10081){ 
	          if(data!=null){ 
	              String name = data.getStringExtra("parm1"); 
	              String key = data.getStringExtra("key");
	                if(key.equals("unitGroupName")){
	                    if(allDetailsModelItempMap.containsKey("unitGroupType")){
	                        allDetailsModelItempMap.get("unitGroupType").setMyTextContent(name);
	                    }
	                    // The group named "无换算率" unlocks the main unit and locks the purchase,
	                    // sale and stock units. Any other group does the reverse.
	                    if(name.equals("无换算率")){
	                        if(allDetailsModelItempMap.containsKey("mainUnitName")){
	                            allDetailsModelItempMap.get("mainUnitName").setOnlyRead(false);
	                        }
	                        setOnlyRead("purchaseUnitName",true);
	                        setOnlyRead("saleUnitName",true);
	                        setOnlyRead("stockUnitName",true);
	                    }else{
	                        if(allDetailsModelItempMap.containsKey("mainUnitName")){
	                            allDetailsModelItempMap.get("mainUnitName").setOnlyRead(true);
	                        }
	                        setOnlyRead("purchaseUnitName",false);
	                        setOnlyRead("saleUnitName",false);
	                        setOnlyRead("stockUnitName",false);
	                        
	                    }
	                    // Whichever branch ran, the units of the newly chosen group are then
	                    // fetched and written into the unit fields.
	                    getClaimBackList();
	                } 
	             }
	           }
	        
	 }
	/**
     * 根据key是否存在，来设置是否可以编辑
     * @param key
     * @param isb
     */
    private void setOnlyRead(String key,boolean isb){
        // Keys missing from the current form are skipped, so templates without some unit fields
        // are handled.
        if(allDetailsModelItempMap.containsKey(key)){
            allDetailsModelItempMap.get(key).setOnlyRead(isb);
        }
    }
	/**
	 * 不可编辑指定的item
	 */
	@Override
	public boolean otherReadOnly(String key) {
		// These five fields are read-only in this form; every other key returns false.
		if(key.equals("unitGroupType")||key.equals("mainUnitName")
				||key.equals("property4")||key.equals("property5")||key.equals("property6")){
			return true;
		}else{
			return false;
		}
		
	}
	
	@Override
	public void otherView(LinearLayout layout_content) {
		// Both tax fields are prefilled with "17" when the form contains them.
		if(allDetailsModelItempMap.containsKey("outputTax")){
			allDetailsModelItempMap.get("outputTax").setMyTextContent("17");
		}
		if(allDetailsModelItempMap.containsKey("inputTax")){
			allDetailsModelItempMap.get("inputTax").setMyTextContent("17");
		}
	}
	
	/**
	 * 获取单位列表 
	 */
	private void getClaimBackList() {
	    	try {
	    		// Without a stored user id, no request is sent and a toast is shown instead.
	    		String userId=mySharedPreferences.getString("userid", "");
	    		if(!userId.equals("")){
	    		JSONObject entity = new JSONObject();
	    		entity.put("requestcommand", "product_basicbygroupid");
	    		// The group id comes from the unitGroupName item, which onActivityResult has just
	    		// updated.
	    		entity.put("id", allDetailsModelItempMap.get("unitGroupName").getNameOfId());
	    		entity.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
	    		entity.put("userId",userId);
	    		entity.put("searchVallist", "");
	    		
	    		new XUtilsPost(getResources().getString(R.string.apiurllink),
	    				entity, context, claimBackListResult, "");
	    		
	    		}else{
	    			ToastUtil.showToast(context, "未能上传成功信息");
	    		}
	    	} catch (JSONException e) {
	    		// Any open progress dialog is closed before the JSON error is reported.
	    		MyProgressDialog.getInstance().cancel();
	    		e.printStackTrace();
	    		ToastUtil.showToast(context, "错误信息：" + e.toString());
	    		
	    	}
	    
	    }
	/**
	 *
	 * 获取单位
	 */
	Handler claimBackListResult = new Handler() {
	    
	    public void handleMessage(Message msg) {
	    	// Only messages whose what is 2 and whose body is non-empty are parsed. Any other
	    	// message, or a code other than 200, leaves the fields unchanged.
	    	if (msg.what != 2) {
	    	
	    	} else {
	    		if (!msg.obj.toString().equals("")) {
	    			try {
	    				JSONObject entity = new JSONObject(msg.obj.toString());
	    				if (entity.getInt("code") != 200) {
	    					
	    					return;
	    				}
	    				
	    				JSONArray jsonarrary=entity.getJSONArray("data");
	    				// The first entry whose type is "是" becomes the main unit. The second loop
	    				// gives the first entry with any other type to the purchase, sale and
	    				// stock units. Example: entries
	    				// [{type:"是",name:"个",id:"1"},{type:"x",name:"箱",id:"2"}] set mainUnitName
	    				// to 个/1 and the other three to 箱/2.
	    				for (int i = 0; i < jsonarrary.length(); i++) {
	    					JSONObject listjson=jsonarrary.getJSONObject(i);
	    					if(listjson.getString("type").equals("是")){
	    						String name=listjson.getString("name");
	    						String id=listjson.getString("id");
	    					    getDetails("mainUnitName", name,id);
	    						break;
	    					}

	    				}
	    				for (int i = 0; i < jsonarrary.length(); i++) {
	    					JSONObject listjson=jsonarrary.getJSONObject(i);
	    					if(!listjson.getString("type").equals("是")){
	    						String name=listjson.getString("name");
	    						String id=listjson.getString("id");
	    						getDetails("purchaseUnitName", name,id);
	    						getDetails("saleUnitName", name,id);
	    						getDetails("stockUnitName", name,id);
	    						break;
	    					}

	    				}

	    			} catch (JSONException e) {
	    				ToastUtil.showToast(context, "没有币种数据");
	    				e.printStackTrace();
	    			}
	    		}
	    		
	    	}
	    }
	    
	};

	/**
	 * 按key设置显示内容和对应的id
	 */
	private void getDetails (String key, String name ,String id){
	    // The shown text and the stored id are set together; keys absent from the form are
	    // ignored.
	    if(allDetailsModelItempMap.containsKey(key)){
	    	allDetailsModelItempMap.get(key).setMyTextContent(name);
	    	allDetailsModelItempMap.get(key).setNameOfId(id);
	    }
	}

	
/*********************************************************************************************************
 * 
 * 重复提交验证
 * 
 ********************************************************************************************************/
	
	/**
	 * 重复提交验证
	 */
	private void getFormuniqueData(String name){
		// A null or blank name returns without calling super.upBefore, so the save does not
		// continue.
		if(name==null|| name.trim().length()==0){
			return;
		}
			// The trailing arguments are passed as alternating names and values: the record's
			// primarykey, the module name, the name field's table property and the typed name.
			new NetTool(new NetTool.OnResultListener() {
				
				@Override
				public void onResult(JSONObject j) throws JSONException {
					// If the response says isRepeat is "yes", the dialog is shown. Any other
					// answer continues through the outer class's super.upBefore. A non-200 code
					// ends here without saving or any message.
					int code = j.getInt("code");
					if (code == 200) {
						JSONObject jsObject = j.getJSONObject("data");
						String str = jsObject.getString("isRepeat");
						if (str.equals("yes")) {
							showRepeatMsg();
						}else{
							Activity_ProductManualNew.super.upBefore();
						}

					}else{
					}

				}
			}, "sys_formunique", "dataId", primarykey, "moduleType", from, "fieldName",
					allDetailsModelItempMap.get("name").getTableProperty(), "fieldVal", name);

	}
	/**
	 * 提示信息
	 */
	private void showRepeatMsg() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
	
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_personal_details, null);

		final AlertDialog mAlertDialog = builder.create();
		TextView tv_personal_details = (TextView) view.findViewById(R.id.tv_dialog_personal_details);
		TextView itemName = (TextView) view.findViewById(R.id.item_edit_title);
		itemName.setText("   已有相同产品名称");
		tv_personal_details.setText("是否继续保存数据?");
		Button bt2= (Button) view.findViewById(R.id.bt2_dialog_personal_details);
		Button bt1 = (Button) view.findViewById(R.id.bt1_dialog_personal_details);
		
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm button saves despite the duplicate; the other button only closes the
				// dialog, so the save is dropped.
				Activity_ProductManualNew.super.upBefore();
				mAlertDialog.dismiss();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
		// The inflated layout is set only after show, replacing the dialog's default content.
		mAlertDialog.setContentView(view);
		Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //获取屏幕宽、高用
        DisplayMetrics dm;
		dm = getResources().getDisplayMetrics();
		// The dialog is two thirds of the screen width; for example, a 1080 px wide screen gives a
		// 720 px dialog.
		int width = (int) (dm.widthPixels/1.5);
        params.width = width;//宽高可设置具体大小
		window.setAttributes(params);
		
	}
	
}
