/*
 * Renders one action button in a record detail screen's bottom bar and performs the action chosen
 * by the name given at construction. A tap is routed first by that name (delete, claim, share,
 * copy, edit, apply, delegate, open, close) and then by the label set through setText or
 * setTextFour (打回, 转换). Each action opens a dialog, starts another activity, calls a registered
 * listener, or posts a JSON request built from the user id in the "baihui_tempdata" preferences.
 * Each request gets its own Handler for the reply; most successful replies set
 * BaseApplication.isNewOrchanged and finish the hosting activity. The reason list, the selected
 * reason and the reason TextView are shared by the close dialog, the 打回 dialog, the reason chooser
 * and the reason-fetch reply.
 */
package com.belneza.Wlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Clue.activity.ActivityClueConvert;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.Activity_Share_Choice_Next;
import com.belneza.common.activity.DelegateActivity;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.SerializableMap;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LinearLayout that inflates button_model_item into itself and owns the click dispatch for that
 * layout's group view.
 */
public class ButtonModel extends LinearLayout {

	private LinearLayout personal_details_ll_group_bottom;
	private TextView button_bottom;
	private String identifName;
	private Context context;
	private Activity activity;
	private String primarykey;
	private String contractIds[];
	private String method;
	private String page;
	private DetailParseBean jb;
String pram1,pram2,pram3;
	/**
	 * Only this constructor sets activity, method, page and contractIds, which the delete, claim
	 * and 打回 flows read; the approvalId argument is stored as moduleId and sent with share and
	 * delete requests.
	 */
	public ButtonModel(Context context, String name,Activity activity,String primarykey,String method,String page,String[] contractIds,DetailParseBean jb,String approvalId,String moduleType) {
		super(context);
		this.identifName = name;
		this.context=context;
		this.activity=activity;
		this.primarykey=primarykey;
		this.method=method;
		this.page=page;
		this.jb=jb;
		this.contractIds=contractIds;
		moduleId=approvalId;
		this.moduleType=moduleType;
		// Passing this as the root attaches the inflated layout to this view, so onCreate must run
		// afterwards for findViewById to find the group and the label.
		LayoutInflater.from(context).inflate(R.layout.button_model_item,
				this);
		onCreate();
	}
	/**
	 * Leaves primarykey, moduleType, method and page null, so it suits only actions that read just
	 * jb, such as 转换 or edit.
	 */
	public ButtonModel(Context context, String name,DetailParseBean jb) {
		super(context);
		this.context=context;
		this.identifName = name;
		this.jb=jb;
		LayoutInflater.from(context).inflate(R.layout.button_model_item,
				this);
		onCreate();
	}
	/**
	 * Sets only the id and module type, which is enough for share, delegate and apply but not for
	 * delete, claim or 打回, which read method or page.
	 */
	public ButtonModel(Context context, String name,String moduleType, String primarykey) {
		super(context);
		this.context=context;
		this.identifName = name;
		this.primarykey=primarykey;
		this.moduleType=moduleType;
		LayoutInflater.from(context).inflate(R.layout.button_model_item,
				this);
		onCreate();
	}
	@SuppressLint("ResourceAsColor")
	private void onCreate() {
		personal_details_ll_group_bottom = (LinearLayout) findViewById(R.id.personal_details_ll_group_bottom);
		button_bottom = (TextView) findViewById(R.id.button_bottom);
		personal_details_ll_group_bottom.setOnClickListener(new OnClickListener() {

			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// identifName is checked first, so the label-based 打回 and 转換 branches below are
				// reached only when the name matches none of delete, claim, share or copy.
				if(identifName.equals("delete")){
					setDialog("delete");
				}
				else if(identifName.equals("claim")){
					setDialog("claim");
				}
				else if(identifName.equals("share")){//转移
					Intent intent=new Intent(context, Activity_Share_Choice_Next.class);
					intent.putExtra("id", primarykey);
					intent.putExtra("moduleId", moduleId);
					intent.putExtra("moduleType", moduleType);
					context.startActivity(intent);
					
				}else if(identifName.equals("copy")){//复制新建
					// Needs setCopyListener to have been called before a copy button is tapped.
					copyListener.copy();
				}else if(buttonName.equals("打回")){//打回
					// The method string picks the module type sent with the 打回 request: clue_cud
					// for clues, cust_cud for customers.
					if(method.equals("clue_cud")){//线索打回
						moduleType=context.getResources().getString(R.string.app_clue1);
					}else if(method.equals("cust_cud")){//客户打回
						moduleType=context.getResources().getString(R.string.app_customer1);
					}
					// A fresh empty list is filled by the reply to the reason request that daHui
					// sends.
					reasonList=new ArrayList<String>();
					daHui();
				}else if(buttonName.equals("转换")){//线索转换
					String id= jb.getId();
					jb.getIdKey();
					
					HashMap<String, Object> map = new HashMap<String, Object>();

					// A missing contact name becomes an empty string, so the conversion screen
					// always receives the key.
					if(jb.getMapInfo().get("contactName")==null){
						map.put("contactName", "");
					}else{
						map.put("contactName", jb.getMapInfo().get("contactName"));
					}
					map.put("name", jb.getMapInfo().get("name"));
					Intent intent = new Intent(context,
							ActivityClueConvert.class);
					// The map is wrapped in SerializableMap so it can travel in the Bundle under
					// "map".
					SerializableMap mapNegotiationInfo = new SerializableMap();
					mapNegotiationInfo.setMap(map);
					Bundle bundle = new Bundle();
					bundle.putSerializable("map", mapNegotiationInfo);
					bundle.putString("primarykey", id);
					intent.putExtras(bundle);
					context.startActivity(intent);
					
				}
				else if(identifName.equals("edit")){
					// With no edit listener registered the tap does nothing.
					if( editStatusListener_1!=null){
						editStatusListener_1.setEditStatus();
					}
				}
				else if(identifName.equals("apply")){
					showDialog_apply();
				}
				else if(identifName.equals("delegate")){
					Intent intent=new Intent(context,DelegateActivity.class);
					// pram1 must be set through setPram1 before tapping; it is passed on as the
					// approval id.
					intent.putExtra("approvalId", pram1);
					intent.putExtra("primarykey", primarykey);
					intent.putExtra("moduleType", moduleType);
					context.startActivity(intent);
					
				}
				else if(identifName.equals("open")){
					// Status 0 selects the "open" operation; the description is empty because
					// reopening asks for none.
					openCloseData(0, moduleType, "");
				}
				else if(identifName.equals("close")){//合同关闭
					// Closing uses a fixed list of four reasons instead of fetching them from the
					// server the way 打回 does.
					reasonList=new ArrayList<String>();
					reasonList.add("合同作废");
					reasonList.add("合同条款未达成");
					reasonList.add("重新签订");
					reasonList.add("其他");
					
					showOpenCloseDialog();
				}
			}
		});

	}
	/**
	 * Shared by the close dialog, the 打回 dialog, the chooser in dahuiChoice and getReasonResult;
	 * each dialog reassigns it to its own field when built.
	 */
	private TextView dahuiReasonTV;
	/**
	 * Builds dialog layout 8 with a reason field and a free-text field, preselects the first
	 * reason, and on confirm sends a close request carrying the selected reason and the typed
	 * text.
	 */
	private void showOpenCloseDialog(){
		MyDialog.Builder dialog_upload = new MyDialog.Builder(context);
		final MyDialog dialog=dialog_upload.create(8);
						dahuiReasonTV=dialog_upload.getEt_forward_who();
						dialog_upload.getEt_forward_content();
						dahuiReasonTV.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dahuiChoice(reasonList);
							}
						});
						// reasonList has four entries here, so index 0 exists, and reason starts
						// in step with the field.
						dahuiReasonTV.setText(reasonList.get(0));
						reason=reasonList.get(0);
						dialog_upload.getEt_forward_content().setHint("请输入关闭原因");
						final EditText et1=dialog_upload.getEt_forward_content();
						dialog_upload.getForward_no().setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						dialog_upload.getForward_yes().setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MyProgressDialog.getInstance().creatDialog(context, "122221", false, false);
								MyProgressDialog.setLoadingText("正在关闭...");
								// Both flags are set before the request is sent, regardless of
								// whether it later succeeds.
								BaseApplication.isInitialization=true;
								BaseApplication.isNewOrchanged=true;
								// Status 1 selects the close branch of openCloseData, which adds
								// closeReason and closeDesc.
								openCloseData(1,moduleType,et1.getText().toString());
								dialog.dismiss();
							}
						});
						dialog.show();
	}
	/**
	 * Adds into the inner group view rather than into this layout.
	 */
	public void addView(TextView button) {
		this.personal_details_ll_group_bottom.addView(button);

	}
	/**
	 * Splits the screen width evenly among num buttons with integer division, e.g. 1080 px over 3
	 * buttons gives 360 px each, and records the label for the click dispatch.
	 */
	public void setText(String text,int num) {
		int width = getResources().getDisplayMetrics().widthPixels;

		buttonName=text;
		button_bottom.setWidth(width / num);
		button_bottom.setText(text);

	}
	/**
	 * Changes only the label; because buttonName is left as it was, a button labelled this way
	 * cannot trigger the 打回 or 转换 branches.
	 */
	public void setText(String text) {

		button_bottom.setText(text);

	}
	@SuppressLint("ResourceAsColor")
	public void changeColor() {

		button_bottom.setTextColor(getResources().getColor(R.color.navyblue));

	}
	/**
	 * Same as setText(text, 4): the width is a quarter of the screen, e.g. 1080 px gives 270 px.
	 */
	public void setTextFour(String text) {
		buttonName=text;
		int width = getResources().getDisplayMetrics().widthPixels;

		button_bottom.setWidth(width / 4);
		button_bottom.setText(text);

	}
	/**
	 * Sends a delete request for primarykey with moduleId, adding contractIds[0] for the two
	 * payment pages, then shows a progress dialog that a ten-second timer closes if no reply
	 * arrives.
	 */
	public void deleteData(){
		JSONObject jsonObj = new JSONObject();
			try {
				//登陆后读取保存在本地的用户信息
				SharedPreferences sp_userinfo = context.getSharedPreferences(
						"baihui_tempdata", 0);
				// An empty default means no saved login, in which case nothing is sent and only a
				// toast is shown.
				String userID = sp_userinfo.getString("userid", "");
				String userName=sp_userinfo.getString("name", "");
				//判断用户ID是否为空
				if (!userID.equals("")) {
					//创建json对象，里面包括请求参数

					jsonObj.put("requestcommand", method);
					//获取当前时间
					BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
					String time = baihuiTimeChange.GetTimeBySP(context);
					//向json对象中添加参数
					jsonObj.put("requesttime", time);
					jsonObj.put("userId", userID);
                    jsonObj.put("isCUD", "delete");//删除
					jsonObj.put("id", primarykey);
					jsonObj.put("moduleId", moduleId);
					// page must be non-null here, which holds only when the full constructor was
					// used.
					if(page.equals("payment_plancud")||page.equals("payment_actualcud")){
						jsonObj.put("contractId", contractIds[0]);
					}	
					/**
					 * 创建耗时操作对象，并执行
					 * jsonObj：请求参数
					 * handler：用于更新UI
					 * LoadingText：读取时显示的文字提示 
					 * */
					new XUtilsPost(getResources().getString(R.string.apiurllink),jsonObj,
							context, result_delete,
							"正在上传,请稍后..");
					MyProgressDialog.getInstance().creatDialog(context, "删除中...",false, false);
					// 10 * 1000 ms is ten seconds; result_delete removes this callback when a
					// reply arrives first.
					handler2.postDelayed(runnable, 10*1000);//发请求后10s取消

				} else {
					Toast.makeText(context, "未能上传成功客户信息", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
			}
	}
	/**
	 * One Handler and one Runnable are shared by all requests, so removeCallbacks from any reply
	 * handler cancels whichever timeout is pending.
	 */
	private Handler handler2 = new Handler();
	Runnable runnable = new Runnable() {  
		@Override  
		public void run() {  
			MyProgressDialog.cancel();//取消
		}  
	}; 
	/**
	 * Acts only on messages whose what is 2 and whose body is non-empty; on code 200 it marks
	 * lists for refresh and finishes the activity given to the full constructor, while any other
	 * code is dropped without a message.
	 */
	Handler result_delete = new Handler() {
				public void handleMessage(Message msg) {
					if (msg.what == 2) {
						if (!msg.obj.toString().equals("")) {
							try {
								MyProgressDialog.cancel();//取消
								} 
								catch (Exception e) {
									e.printStackTrace();
								}
								handler2.removeCallbacks(runnable); //成功返回后取消超时dialog
								JSONObject jsonObj;
								try {
									jsonObj = new JSONObject(msg.obj.toString());
									int code = jsonObj.getInt("code");

									if (code == 200) {
										//成功
										Toast.makeText(context, "删除成功",
												Toast.LENGTH_SHORT).show();
										// Lists showing the deleted record read this flag to know
										// they must reload.
										BaseApplication.isNewOrchanged=true;//删除了数据之后，被删除的内容所对应的列表就得刷新一下
										activity.finish();
									} 
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}
				}
		};
	/**
	 * Reply to claim and 打回 requests; on success it finishes the activity that the context belongs
	 * to, and otherwise shows the server's message, where duration 0 is Toast.LENGTH_SHORT.
	 */
	Handler claimDaHuiResult = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						MyProgressDialog.cancel();//取消
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
					handler2.removeCallbacks(runnable); //成功返回后取消超时dialog
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(msg.obj.toString());
						int code = jsonObj.getInt("code");

						if (code == 200) {
							BaseApplication.isNewOrchanged=true;
							((Activity) context).finish();
						} else {
							Toast.makeText(context, jsonObj.getString( "message"), 0).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}
	;
	};
	private String moduleType;
	/**
	 * Stays empty unless the full constructor supplied an approval id.
	 */
	private String moduleId="";
	/**
	 * dahui selects the request shape: 0 (claim) sends only id and module type, 1 (打回) also sends
	 * the selected reason and the description; command is chosen by the caller, e.g.
	 * clue_claimback or custpool_claim.
	 */
	public void claimDaHuiData(int dahui,String moduletype,String command,String daHuiDesc){
		JSONObject jsonObj = new JSONObject();
		try {
			//登陆后读取保存在本地的用户信息
			SharedPreferences sp_userinfo = context.getSharedPreferences(
					"baihui_tempdata", 0);
			String userID = sp_userinfo.getString("userid", "");
			String userName=sp_userinfo.getString("name", "");
			//判断用户ID是否为空
			if (!userID.equals("")) {
				//创建json对象，里面包括请求参数

				jsonObj.put("requestcommand", command);
				//获取当前时间
				BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
				String time = baihuiTimeChange.GetTimeBySP(context);
				//向json对象中添加参数
				jsonObj.put("requesttime", time);
				jsonObj.put("userId", userID);
				jsonObj.put("id", primarykey);
                // The reason sent is the field value last written by a chooser or by
                // getReasonResult, not a parameter.
                if(dahui==1){
                	jsonObj.put("reason", reason);
					jsonObj.put("backDesc", daHuiDesc);
                }				
				jsonObj.put("moduleType", moduletype);
				/**
				 * 创建耗时操作对象，并执行
				 * jsonObj：请求参数
				 * handler：用于更新UI
				 * LoadingText：读取时显示的文字提示
				 * */
				new XUtilsPost(getResources().getString(R.string.apiurllink),jsonObj,
						context, claimDaHuiResult,
						"加载数据...");
				// No timeout is posted for this request, so the progress dialog is closed by
				// claimDaHuiResult.
				MyProgressDialog.getInstance().creatDialog(context, "加载数据...",false, false);
			} else {
				Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Reply to open and close requests; on code 200 it calls openCloseSuccess, so
	 * setClaimDaHuiFailListener must have been called first.
	 */
	Handler openCloseResult =new Handler()
    {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						MyProgressDialog.cancel();//取消
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
					handler2.removeCallbacks(runnable); //成功返回后取消超时dialog
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(msg.obj.toString());
						int code = jsonObj.getInt("code");

						if (code == 200) {
							ToastUtil.showToast(context,"操作成功");
							claimDaHuiFailListener.openCloseSuccess();
						} else {
							Toast.makeText(context, jsonObj.getString( "message"), 0).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};
    };
    /**
     * The currently selected reason, written by the choosers and by getReasonResult and read when
     * a close or 打回 request is built.
     */
    private String reason="";
    /**
     * Holds the choices shown by the choosers; set to a new list before each close or 打回 flow
     * starts.
     */
    protected ArrayList<String> reasonList;
	/**
	 * status 1 sends operType close with the reason and description; any other value sends
	 * operType open; theme comes from jb's name, so jb must be set.
	 */
	public void openCloseData(int status,String moduletype,String daHuiDesc){
		JSONObject jsonObj = new JSONObject();
		try {
			//登陆后读取保存在本地的用户信息
			SharedPreferences sp_userinfo = context.getSharedPreferences(
					"baihui_tempdata", 0);
			String userID = sp_userinfo.getString("userid", "");
			String userName=sp_userinfo.getString("name", "");
			//判断用户ID是否为空
			if (!userID.equals("")) {
				//创建json对象，里面包括请求参数

				jsonObj.put("requestcommand", "contract_closeopen");
				//获取当前时间
				BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
				String time = baihuiTimeChange.GetTimeBySP(context);
				//向json对象中添加参数
				jsonObj.put("requesttime", time);
				jsonObj.put("userId", userID);
				jsonObj.put("theme", jb.getMapInfo().get("name"));			
				jsonObj.put("id", primarykey);
                if(status==1){
                	jsonObj.put("closeReason", reason);//关闭
					jsonObj.put("closeDesc", daHuiDesc);
					jsonObj.put("operType", "close");
                }else{
					jsonObj.put("operType", "open");
                }
				jsonObj.put("moduleType", moduletype);
				/**
				 * 创建耗时操作对象，并执行
				 * jsonObj：请求参数
				 * handler：用于更新UI
				 * LoadingText：读取时显示的文字提示
				 * */
				new XUtilsPost(getResources().getString(R.string.apiurllink),jsonObj,
						context, openCloseResult,
						"加载数据...");
				MyProgressDialog.getInstance().creatDialog(context, "加载数据...",false, false);
			} else {
				Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Replaces the reason list with the server's data array; if the reason field is still empty
	 * and at least one reason came back, the first is preselected, otherwise the chooser opens so
	 * the user can pick.
	 */
	Handler getReasonResult =new Handler()
    {
		public void handleMessage(final Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(msg.obj.toString());
						int code = jsonObj.getInt("code");

						if (code == 200) {
							JSONArray datas= jsonObj.getJSONArray("data");
							// Clearing before refilling keeps a repeated fetch from adding
							// duplicate reasons.
							if(reasonList.size()>0){
								reasonList.clear();
							}
							for(int i=0;i<datas.length();i++){
								String obj=datas.getString(i);
								reasonList.add(obj);
							}
							// On the first reply after daHui the field is empty, so with replies
							// like [A, B] the field and reason both become A; a later reply while
							// the field shows A opens the chooser instead.
							if(dahuiReasonTV.getText().toString().length()==0&&reasonList.size()>0){								
								reason=reasonList.get(0);
								dahuiReasonTV.setText(reasonList.get(0));
							}else{
								
								dahuiChoice(reasonList);	
							}
						} else {
							Toast.makeText(context, jsonObj.getString( "message"), 0).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};
    };
	/**
	 * Requests the 打回 reasons for the current moduleType; the reply arrives through
	 * getReasonResult on a later message, after daHui has assigned dahuiReasonTV.
	 */
	public void daHuiReason() {
	JSONObject jsonObj = new JSONObject();
	try {
		//登陆后读取保存在本地的用户信息
		SharedPreferences sp_userinfo = context.getSharedPreferences(
				"baihui_tempdata", 0);
		String userID = sp_userinfo.getString("userid", "");
		String userName=sp_userinfo.getString("name", "");
		//判断用户ID是否为空
		if (!userID.equals("")) {
			//创建json对象，里面包括请求参数

			jsonObj.put("requestcommand", "cust_backreason");
			//获取当前时间
			BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
			String time = baihuiTimeChange.GetTimeBySP(context);
			//向json对象中添加参数
			jsonObj.put("requesttime", time);
			jsonObj.put("userId", userID);
			
				jsonObj.put("moduleType", moduleType);
			
			/**
			 * 创建耗时操作对象，并执行
			 * jsonObj：请求参数
			 * handler：用于更新UI
			 * LoadingText：读取时显示的文字提示
			 * */
			new XUtilsPost(getResources().getString(R.string.apiurllink),jsonObj,
					context, getReasonResult,
					"加载数据...");
			// Posts the shared ten-second timeout even though this request opens no progress
			// dialog of its own.
			handler2.postDelayed(runnable, 10*1000);//发请求后10s取消

		} else {
			Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
		}
	} catch (JSONException e) {
		e.printStackTrace();
		Toast.makeText(context, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
	}
}

	/**
	 * Index of the highlighted row in the reason list of setDialog, reset to 0 whenever that list
	 * is built.
	 */
	private int choice;
	@SuppressLint("NewApi")
	private void setDialog(final String type) {
		MyDialog.Builder b = new MyDialog.Builder(context);
		final MyDialog dialog=b.create(7);
		
		
		if (type.equals("delete")) {
			
		}else if(type.equals("打回")){
			b.setYesOrNoTitle("请选择打回原因");
			choice=0;
			b.setYesOrNoAdpter(new BaseAdapter() {

				@Override
				public View getView(final int position, View convertView,
						ViewGroup parent) {
					if (convertView == null) {
						convertView = LayoutInflater.from(context).inflate(
								R.layout.public_select_item, null);
					}
					ImageView image = (ImageView) convertView
							.findViewById(R.id.is_choice);
					// Only the row at choice shows the check mark; tapping a row moves choice and
					// reason there and redraws the list.
					if (choice == position)
						image.setVisibility(View.VISIBLE);
					else
						image.setVisibility(View.GONE);
					TextView title = (TextView) convertView
							.findViewById(R.id.title);
					title.setText(reasonList.get(position));
					title.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							choice = position;							
							reason=reasonList.get(position);
							notifyDataSetChanged();
						}
					});
					return convertView;
				}

				@Override
				public long getItemId(int position) {
					return 0;
				}

				@Override
				public Object getItem(int position) {
					return reasonList.get(position);
				}

				@Override
				public int getCount() {
					return reasonList.size();
				}
			});
		}else if(type.equals("claim")){
			b.setYesOrNoTitle("是否认领该条数据?");
		}
		b.setYesOnClickListenner(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type.equals("delete")) {
				this.delete();	
				}else if(type.equals("claim")){
					// Claim supports only the two pool methods; with any other method nothing is
					// sent, but the dialog still closes.
					if(method.equals("cluepool_cud")){//线索认领
						claimDaHuiData(0, getResources().getString(R.string.app_clue_pool1),"cluepool_claim","");
					}else if(method.equals("custpool_cud")){//客户认领
						claimDaHuiData(0, getResources().getString(R.string.app_customer_pool1),"custpool_claim","");
					}
				}
				dialog.dismiss();
			}

			// A registered delete listener returning true means it handled the deletion itself;
			// false falls back to deleteData, and with no listener nothing is deleted.
			private void delete() {
            if(deleteListener_1!=null){
			  if(!deleteListener_1.delete()){
					deleteData();
			  }
            }
				
			}
		});
		b.setNoOnClickListenner(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}

				});
		 dialog.show();
	}
   /**
    * Reports whether the inner group view, not this layout, is visible.
    */
   public boolean getMyVisibility(){
	   return personal_details_ll_group_bottom.getVisibility()==VISIBLE;
   }
   public void setMyVisibility(boolean isVisibility){
	   if(isVisibility){
		   this.personal_details_ll_group_bottom.setVisibility(VISIBLE);
	   }else{
		   // GONE also frees the group's layout space, unlike INVISIBLE.
		   this.personal_details_ll_group_bottom.setVisibility(GONE);
	   }
   }
    private EditStatusListenerBt editStatusListener_1;
    private DeleteListenerBt deleteListener_1;
    private ClaimDaHuiFailListener claimDaHuiFailListener;
    private CopyListener copyListener;
    public interface EditStatusListenerBt{
    	void setEditStatus();
    }
    public interface DeleteListenerBt{
    	/**
    	 * Returns true when the implementation handled the deletion, which skips the built-in
    	 * delete request.
    	 */
    	boolean delete();
    }
    public interface ClaimDaHuiFailListener{
    	void claimDaHuiFail();
    	void openCloseSuccess();
    }
    
    public interface CopyListener{
    	void copy();
    }
   /**
    * Replaces the dispatch listener set in onCreate, so none of the built-in actions run
    * afterwards.
    */
   public void setMyButtonOnClick(OnClickListener listener){
	   personal_details_ll_group_bottom.setOnClickListener(listener);
   }
   private String buttonName;
   /**
	 * 审批弹出框
	 */
	private void showDialog_apply() {
		MyDialog.Builder dialog_upload = new MyDialog.Builder(context);
		MyDialog dialog=dialog_upload.create(5);
		
		EditText applyDesc=dialog_upload.getApplyDesc();
		final Button applyAgreeBt=dialog_upload.getApplyAgreeBt();
		final Button applyCancelBt=dialog_upload.getApplyCancelBt();
		Button applyRejectedBt=dialog_upload.getApplyRejectedBt();
		applyAgreeBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String desc=applyDesc.getText().toString();
				approvalAudit("yes", desc);
			}
		});
		applyCancelBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		applyRejectedBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String desc=applyDesc.getText().toString();
				approvalAudit("no", desc);
							}
		});
		dialog.show();
		
	}
	/**
	 * Sends an apply_audit request; the progress dialog is shown before the post and the shared
	 * timeout closes it after ten seconds if no reply arrives.
	 */
	public void approvalAudit(String whethertConsent,String approvalContent) {
		JSONObject jsonObj = new JSONObject();

		try {
			//登陆后读取保存在本地的用户信息
			SharedPreferences sp_userinfo = context.getSharedPreferences(
					"baihui_tempdata", 0);
			String userID = sp_userinfo.getString("userid", "");
			String userName=sp_userinfo.getString("name", "");
			//判断用户ID是否为空
			if (!userID.equals("")) {
				//创建json对象，里面包括请求参数

				jsonObj.put("requestcommand", "apply_audit");
				//获取当前时间
				BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
				String time = baihuiTimeChange.GetTimeBySP(context);
				//向json对象中添加参数
				jsonObj.put("requesttime", time);
				jsonObj.put("userId", userID);
				
				jsonObj.put("approvalAdvice", whethertConsent);
				jsonObj.put("id", primarykey);
				jsonObj.put("moduleType", moduleType);
				jsonObj.put("approvalDesc", approvalContent);
				// pram1 must have been set through setPram1; it identifies the approval being
				// decided.
				jsonObj.put("approvalId",pram1);
				/**
				 * 创建耗时操作对象，并执行
				 * jsonObj：请求参数
				 * handler：用于更新UI
				 * LoadingText：读取时显示的文字提示
				 * */
				MyProgressDialog.getInstance().creatDialog(context, "审批中...",false, false);
				new XUtilsPost(getResources().getString(R.string.apiurllink),jsonObj,
						context, getApprovalResult,
						"加载数据...");
				handler2.postDelayed(runnable, 10*1000);//发请求后10s取消
			} else {
				Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Closes the progress dialog for every message whose what is 2, even one with an empty body;
	 * on code 200 it finishes the activity that the context belongs to.
	 */
	Handler getApprovalResult = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				MyProgressDialog.cancel();//取消
				if (!msg.obj.toString().equals("")) {
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(msg.obj.toString());
						int code = jsonObj.getInt("code");

						if (code == 200) {

							//成功
							ToastUtil.showToast(context,"审批成功" );
							BaseApplication.isNewOrchanged=true;
							((Activity) context).finish();
						} else {
							Toast.makeText(context, jsonObj.getString( "message"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};
	};
	/**
	 * Starts the reason fetch first, then builds dialog layout 8 whose reason field opens the
	 * chooser once reasons exist, or fetches them again while the list is empty.
	 */
	private void daHui() {
		daHuiReason();//获取打回原因
			MyDialog.Builder dialog_upload = new MyDialog.Builder(context);
			MyDialog dialog=dialog_upload.create(8);
			
			dahuiReasonTV=dialog_upload.getEt_forward_who();
			final EditText et=dialog_upload.getEt_forward_content();
			dahuiReasonTV.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(reasonList!=null&&reasonList.size()>0){
					dahuiChoice(reasonList);
					}else{
						daHuiReason();//重新获取打回原因
					}
				}
			});
			final MyDialog dialog1=dialog;
			dialog_upload.getForward_yes().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A reason must be chosen before sending; an empty description is sent as "无".
					if (dahuiReasonTV.getText().length()==0) {
						Toast.makeText(context, "请您选择打回原因", 0).show();
					} else {
						
						// method chooses both the command and the module type; with any other
						// method confirming sends nothing.
						if (method.equals("clue_cud")) {//线索打回
							if(et.getText().toString().length()!=0){
								claimDaHuiData(1, getResources().getString(R.string.app_clue1), "clue_claimback",et.getText().toString());
							}else{

								claimDaHuiData(1, getResources().getString(R.string.app_clue1), "clue_claimback","无");
							}
						}else if(method.equals("cust_cud")){//客户打回
							if(et.getText().toString().length()!=0){
								claimDaHuiData(1, getResources().getString(R.string.app_customer1), "cust_claimback",et.getText().toString());
							}else{

								claimDaHuiData(1, getResources().getString(R.string.app_customer1), "cust_claimback","无");
							}
						}
					}
				}
			});
			dialog_upload.getForward_no().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog1.dismiss();
				}
			});
			dialog.show();
		
	}
	/**
	 * Builds dialog layout 1 listing the given reasons; the row whose text equals the reason field
	 * gets the check mark, and tapping a row stores it as reason, shows it in the field and closes
	 * the chooser.
	 */
	private void dahuiChoice(final ArrayList<String> list) {
		MyDialog.Builder builder = new MyDialog.Builder(context);
		final MyDialog dialog = builder.create(1);
		
		
		builder.getDelete().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		builder.setAdpter(new BaseAdapter() {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.public_select_item, null);
				}
				final TextView title = (TextView) convertView
						.findViewById(R.id.title);
				title.setText(list.get(position));
				final ImageView image = (ImageView) convertView
						.findViewById(R.id.is_choice);
				// Each row's text is trimmed before it is compared with the field, so surrounding
				// spaces in server reasons do not block the match.
				if (dahuiReasonTV.getText()
						.equals(list.get(position).toString().trim()))
					image.setVisibility(View.VISIBLE);
				else
					image.setVisibility(View.GONE);
				if (title != null) {

					title.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							reason=list.get(position);
							
							dahuiReasonTV.setText(list.get(position));
								dialog.dismiss();
						}
					});

				}
				return convertView;
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}
		});
		dialog.show();
	}
	/**
	 * Must be set before an open or close reply arrives, because openCloseResult calls
	 * openCloseSuccess on success.
	 */
	public void setClaimDaHuiFailListener(ClaimDaHuiFailListener claimDaHuiFailListener){
		this.claimDaHuiFailListener=claimDaHuiFailListener;
	}
   public void setEditStatusListener_1(EditStatusListenerBt editStatusListener){
	   this.editStatusListener_1=editStatusListener;
   }
	/**
	 * Without this listener the delete confirmation sends nothing.
	 */
	public void setDeleteListener_1(DeleteListenerBt deleteListener) {
		this.deleteListener_1=deleteListener;
}
	public void setCopyListener(CopyListener copyListener) {
		this.copyListener=copyListener;
	}
	
	/**
	 * Stores the approval id that the delegate screen and approvalAudit read.
	 */
	public void setPram1(String pram1){
		this.pram1=pram1;
	}
	
	public void setPram2(String pram2){
		this.pram2=pram2;
	}
	
	public void setPram3(String pram3){
		this.pram3=pram3;
	}

}
