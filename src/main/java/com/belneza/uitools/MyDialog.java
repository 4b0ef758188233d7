/*
 * Builds one of twelve dialog layouts, chosen by an integer flag, and exposes their views so
 * callers can attach listeners and read input. Builder.create inflates the layout for the flag,
 * stores the views it finds in builder fields, and sizes the window to the screen width divided by
 * widthRax. The setters and getters only reach views that the chosen flag filled in; fields that
 * belong to other flags stay null. The remark-edit case stores its edit field and title in static
 * fields, which the dialog's own static and instance methods read, so the most recent case 0
 * dialog owns them. Number taps in the phone dialog pass a permission check before reaching the
 * shared call tool.
 */
package com.belneza.uitools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.DocumentManagement.view.ButtonDialogView;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.PermissionUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MyDialog extends Dialog {
	// 消息备注对话框
	private static EditText et_model_item_edit;
	private static TextView item_edit_title;

	public MyDialog(Context context) {
		super(context);
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MyDialog(Context context, boolean cancelable,
					   DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	private Button button;
	private ImageButton faceicon;


	/**
	 * 产品部接口使用的对话框
	 *
	 */
	public static class Builder {
		private Context context;
		// 对应全局的listview
		private ListView lv_dialog_custpool;
		// 绑定的布局
		private Button binding_yes;
		private Button binding_no;
		private EditText et_binding_new_phone;
		private EditText et_binding_account;
		private EditText et_binding_code;
		private TextView tv_binding_send_code;
		private ImageView delete;
		private LinearLayout ll_binding_code;

		private LayoutInflater inflater;
		private View layout;
		private MyDialog dialog;
		// 转发联系人
		private TextView et_forward_who;
		private EditText et_forward_content;
		private Button forward_yes;
		private Button forward_no;
		private ImageView at_who_re;
		private RelativeLayout dialog_sreach;
		private EditText et_public_search;
		// 消息备注对话框
		private Button bt1_model_item_edit;
		private Button bt2_model_item_edit;
		private TextView bt_model_item_remind;
		private ImageView single_delete;
		private LinearLayout bt_ll_dialog;
		private Button bt1_dialog_personal_details;
		private Button bt2_dialog_personal_details;

		// 通知提醒
		private TextView notice_later;
		private TextView notice_ensure;


		// 审核申请
		private EditText mApplyDesc;
		// apply_agree_btn
		private Button mApplyAgreeBt;
		// apply_rejected_btn
		private Button mApplyRejectedBt;
		// apply_cancel_btn
		private Button mApplyCancelBt;

		// 修改密码 倒数
		private TextView countdown;

		//　is_yes_or_no 是否 点击 list　按纽
		private TextView yes_or_no_dialog_title;
		private Button yes_bt_dialog;
		private Button no_bt_dialog;
		private ListView yes_or_no_list_dialog;

		private View line_1;
		private View line_2;
		/**
		 * 拨打手机或电话界面
		 */
		public TextView call_mobile_phone;
		public TextView call_phone;
		/**
		 * Divisor for the window width in create: with 1.2, a 1080 px wide screen gives a 1080 /
		 * 1.2 = 900 px dialog. Flags 7 and 9 reset it to 1.5 inside create, so a value from
		 * setWidthRax survives only for other flags.
		 */
		private double widthRax = 1.2;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Each call makes a new MyDialog and inflates a fresh layout, replacing the builder's
		 * dialog and layout. Fields filled by an earlier call with a different flag keep their old
		 * views. A flag outside 0 to 11 matches no case and leaves layout as it was.
		 */
		public MyDialog create(final int intentflag) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取服务对象
			// instantiate the dialog with the custom Theme
			dialog = new MyDialog(context, R.style.Dialog);
			Window window = dialog.getWindow();
			// These attributes are edited in place and applied only by setAttributes after the
			// switch, so the offset and width changes take effect together.
			WindowManager.LayoutParams params1 = window.getAttributes();
			switch (intentflag) {
				// 消息备注编辑框，延时弹出键盘
				case 0:
					// Only flag 0 sets an x/y offset; every other flag keeps the position the
					// theme gives.
					params1.x = 0;// 设置x坐标
					params1.y = -100;// 设置y坐标
					layout = inflater.inflate(R.layout.activity_personal_details_model_item_edit, null);
					et_model_item_edit = (EditText) layout
							.findViewById(R.id.et_model_item_edit);
					bt1_model_item_edit = (Button) layout
							.findViewById(R.id.bt1_model_item_edit);
					bt2_model_item_edit = (Button) layout
							.findViewById(R.id.bt2_model_item_edit);
					bt_model_item_remind = (TextView) layout
							.findViewById(R.id.bt_model_item_remind);
					single_delete = (ImageView) layout
							.findViewById(R.id.single_delete);
					countdown = (TextView) layout
							.findViewById(R.id.countdown);

					item_edit_title = (TextView) layout
							.findViewById(R.id.item_edit_title);
					// The Timer runs showKeyboard once, 200 ms later, on the timer's own thread.
					// By then the static edit field already points at this layout's field, because
					// it was assigned above.
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							showKeyboard();
						}
					};
					timer.schedule(task, 200);
					break;
				case 1:
					layout = inflater.inflate(
							R.layout.dialog_custpool_getcontacts, null);
					lv_dialog_custpool = (ListView) layout
							.findViewById(R.id.lv_dialog_custpool);
					dialog_sreach = (RelativeLayout) layout
							.findViewById(R.id.dialog_sreach);
					et_public_search = (EditText) layout
							.findViewById(R.id.et_public_search);
					delete = (ImageView) layout
							.findViewById(R.id.et_content_delete);

					bt_ll_dialog = (LinearLayout) layout
							.findViewById(R.id.bt_ll_dialog);
					bt1_dialog_personal_details = (Button) layout
							.findViewById(R.id.bt1_dialog_personal_details);
					bt2_dialog_personal_details = (Button) layout
							.findViewById(R.id.bt2_dialog_personal_details);

					break;
				// Flags 2 and 3 share the dialog_binding layout, and both stop the dialog from
				// closing on a touch outside it.
				case 2:
					layout = inflater.inflate(R.layout.dialog_binding, null);
					et_binding_account = (EditText) layout
							.findViewById(R.id.et_binding_account);
					et_binding_new_phone = (EditText) layout
							.findViewById(R.id.et_binding_new_phone);
					et_binding_code = (EditText) layout
							.findViewById(R.id.et_binding_code);
					tv_binding_send_code = (TextView) layout
							.findViewById(R.id.tv_binding_send_code);

					binding_yes = (Button) layout
							.findViewById(R.id.binding_yes);
					binding_no = (Button) layout.findViewById(R.id.binding_no);

					dialog.setCanceledOnTouchOutside(false);
					break;
				// Same layout as flag 2, but the new-phone row is relabelled as a prompt for a new
				// email address.
				case 3:
					layout = inflater.inflate(R.layout.dialog_binding, null);
					et_binding_account = (EditText) layout
							.findViewById(R.id.et_binding_account);
					et_binding_new_phone = (EditText) layout
							.findViewById(R.id.et_binding_new_phone);
					tv_binding_send_code = (TextView) layout
							.findViewById(R.id.tv_binding_send_code);
					et_binding_code = (EditText) layout
							.findViewById(R.id.et_binding_code);
					TextView tv_binding_new_phone = (TextView) layout
							.findViewById(R.id.tv_binding_new_phone);
					tv_binding_new_phone.setText("输入新的邮箱");
					ll_binding_code = (LinearLayout) layout
							.findViewById(R.id.ll_binding_code);
					binding_yes = (Button) layout
							.findViewById(R.id.binding_yes);
					binding_no = (Button) layout.findViewById(R.id.binding_no);
					dialog.setCanceledOnTouchOutside(false);
					break;
				case 4:
					layout = inflater.inflate(R.layout.dialog_forward, null);
					et_forward_who = (TextView) layout
							.findViewById(R.id.et_forward_who);
					et_forward_content = (EditText) layout
							.findViewById(R.id.et_forward_content);
					forward_yes = (Button) layout
							.findViewById(R.id.forward_yes);
					forward_no = (Button) layout.findViewById(R.id.forward_no);
					at_who_re = (ImageView) layout.findViewById(R.id.at_who_re);
					break;
				case 5:
					layout = inflater.inflate(R.layout.dialog_apply, null);
					mApplyDesc = (EditText) layout.findViewById(R.id.input_apply_desc_et);
					mApplyAgreeBt = (Button) layout.findViewById(R.id.apply_agree_btn);
					mApplyRejectedBt = (Button) layout.findViewById(R.id.apply_rejected_btn);
					mApplyCancelBt = (Button) layout.findViewById(R.id.apply_cancel_btn);
					break;
				// Reuses the forward layout as a cancel-reason form with the recipient row hidden,
				// so et_forward_who is not assigned here and getEt_forward_who returns whatever an
				// earlier call left, or null.
				case 6:
					layout = inflater.inflate(R.layout.dialog_forward, null);
					LinearLayout at_who_linear = (LinearLayout) layout
							.findViewById(R.id.ll_at_who);
					at_who_linear.setVisibility(View.GONE);
					et_forward_content = (EditText) layout
							.findViewById(R.id.et_forward_content);
					et_forward_content.setHint("请写下您的取消原因");
					forward_yes = (Button) layout
							.findViewById(R.id.forward_yes);
					forward_no = (Button) layout.findViewById(R.id.forward_no);
					forward_no.setText("取消");
					at_who_re = (ImageView) layout.findViewById(R.id.at_who_re);
					break;
				// yes_bt_dialog is bound to the layout's bt2 button and no_bt_dialog to bt1, so
				// the yes/no setters below attach to those ids.
				case 7:
					layout = inflater.inflate(
							R.layout.dialog_personal_details, null);
					yes_or_no_dialog_title = (TextView) layout
							.findViewById(R.id.tv_dialog_personal_details);
					yes_bt_dialog = (Button) layout
							.findViewById(R.id.bt2_dialog_personal_details);
					no_bt_dialog = (Button) layout
							.findViewById(R.id.bt1_dialog_personal_details);
					yes_or_no_list_dialog = (ListView) layout
							.findViewById(R.id.lv_dialog_personal_details);
					widthRax = 1.5;

					break;
				// Reuses the forward layout for a send-back form: the recipient field becomes a
				// reason picker with a visible search icon, and the content box asks for a
				// description.
				case 8:
					layout = inflater.inflate(R.layout.dialog_forward, null);
					et_forward_who = (TextView) layout
							.findViewById(R.id.et_forward_who);
					et_forward_who.setHint("请选择打回原因");
					at_who_re = (ImageView) layout.findViewById(R.id.at_who_re);
					at_who_re.setVisibility(View.VISIBLE);
					at_who_re.setImageResource(R.drawable.seacher);
					et_forward_content = (EditText) layout
							.findViewById(R.id.et_forward_content);
					et_forward_content.setHint("请写下您的打回描述");
					forward_yes = (Button) layout
							.findViewById(R.id.forward_yes);
					forward_no = (Button) layout.findViewById(R.id.forward_no);
					forward_no.setText("取消");
					break;
				case 9:
					layout = inflater.inflate(R.layout.dialog_call, null);
					call_mobile_phone = (TextView) layout
							.findViewById(R.id.call_mobile_phone);
					call_phone = (TextView) layout
							.findViewById(R.id.call_phone);
					line_1 = layout.findViewById(R.id.line_1);
					line_2 = layout.findViewById(R.id.line_2);
					TextView cancel = (TextView) layout
							.findViewById(R.id.call_cancel);

					// The cancel row is wired here because it needs no caller input; the two
					// number rows get their listeners later, in setCallNumber.
					cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
					widthRax = 1.5;

					break;
				case 10:
					layout = inflater
							.inflate(R.layout.notification_remind, null);
					notice_later = (TextView) layout
							.findViewById(R.id.notice_later);
					notice_ensure = (TextView) layout
							.findViewById(R.id.notice_ensure);
					break;
				// This content is built in code rather than inflated, and setTypeOnclickListener
				// later casts layout back to ButtonDialogView.
				case 11:
					// 可改变按钮个数的

					layout = new ButtonDialogView(context);
					break;
			}
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// create the dialog with th custom Theme
			dialog.setContentView(layout);
			// 更改宽度
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Example: on a 720 px wide screen with widthRax 1.5, the width is 480 px; the int
			// cast drops any fraction.
			params1.width = (int) (dm.widthPixels / widthRax);
			window.setAttributes(params1);

			return dialog;
		}

		/**
		 * Requires create(11), because layout is cast to ButtonDialogView and the cast fails for
		 * the other flags' layouts. For a file the old name goes to setType with num; otherwise
		 * the plain name is used.
		 */
		public void setTypeOnclickListener(ListDataBean bean, int num, ButtonDialogView.OnButtonClickListener listenerApprover) {
			ButtonDialogView dialogView = (ButtonDialogView) layout;
			if (bean.isFile()) {
				dialogView.setType(num, bean.getOldName());
			} else {
				dialogView.setType(num, bean.getName());
			}
			dialogView.setOnButtonClickListener(listenerApprover);
		}

		// 为列表填充数据

		public void setAdpter(BaseAdapter adapter) {
			// Only valid after create(1), which is the only flag that finds lv_dialog_custpool.
			lv_dialog_custpool.setAdapter(adapter);
		}

		/**
		 * 是否对话框 标题
		 */
		public void setYesOrNoTitle(String title) {
			// Needs create(7); for other flags the title view is null.
			yes_or_no_dialog_title.setText(title);

		}

		/**
		 * 是否对话框 adapter
		 */
		public void setYesOrNoAdpter(BaseAdapter adapter) {
			// The list is made visible only once an adapter arrives; without this call it keeps
			// the visibility the layout gives it.
			yes_or_no_list_dialog.setVisibility(View.VISIBLE);
			yes_or_no_list_dialog.setAdapter(adapter);
		}

		/**
		 * 是否对话框 yes_bt监听
		 */
		public void setYesOnClickListenner(android.view.View.OnClickListener listener) {
			yes_bt_dialog.setOnClickListener(listener);
		}

		/**
		 * 是否对话框 no_bt监听
		 */
		public void setNoOnClickListenner(android.view.View.OnClickListener listener) {
			no_bt_dialog.setOnClickListener(listener);
		}

		// 列表条目的点击监听
		public void setChangeListenner(AdapterView.OnItemClickListener listener) {
			// Item clicks go to the same flag 1 list that setAdpter fills.
			lv_dialog_custpool.setOnItemClickListener(listener);
		}

		// 备注对话框按钮（1／2）的监听
		public void setBt1ModelItemEditListenner(View.OnClickListener listener) {
			// Both remark buttons exist only after create(0).
			bt1_model_item_edit.setOnClickListener(listener);
		}

		public void setBt2ModelItemEditListenner(View.OnClickListener listener) {
			bt2_model_item_edit.setOnClickListener(listener);
		}

		public void setWidthRax(double i) {
			// Affects the next create only, and create overrides it for flags 7 and 9.
			widthRax = i;
		}

		public void setNoticeRemindListenner(View.OnClickListener listener,
											 View.OnClickListener listener2) {
			// The first listener goes to the ensure view and the second to the later view; both
			// exist only after create(10).
			notice_ensure.setOnClickListener(listener);
			notice_later.setOnClickListener(listener2);
		}

		public void setBtModelItemRemindListenner(View.OnClickListener listener) {
			bt_model_item_remind.setOnClickListener(listener);
		}

		/**
		 * @return 获取 对话框 的 内容
		 */

		public EditText getEtModelItemEditEdit() {
			// Returns the static field, so this is the edit field of the last case 0 dialog built
			// by any builder.
			return et_model_item_edit;
		}

		public TextView getBt_model_item_remind() {
			return bt_model_item_remind;
		}

		/**
		 * 点击内容清空
		 */
		public void setSingleDeleteOnClick(View.OnClickListener listener) {
			single_delete.setOnClickListener(listener);
		}

		// 绑定的
		public EditText getEt_binding_account() {
			return et_binding_account;
		}

		public EditText getEt_binding_new_phone() {
			return et_binding_new_phone;
		}

		public EditText getEt_binding_code() {
			return et_binding_code;
		}

		public Button getBinding_yes() {
			return binding_yes;
		}

		public Button getBinding_no() {
			return binding_no;
		}

		public TextView getTv_binding_send_code() {
			return tv_binding_send_code;
		}

		public ImageView getDelete() {
			// Set only by flag 1, from the et_content_delete view.
			return delete;
		}

		// 转发dialog 对应的布局
		public TextView getEt_forward_who() {
			return et_forward_who;
		}

		public EditText getEt_forward_content() {
			return et_forward_content;
		}

		public Button getForward_yes() {
			return forward_yes;
		}

		public Button getForward_no() {
			return forward_no;
		}

		public ImageView getAt_who_re() {
			return at_who_re;
		}

		public RelativeLayout getDialog_sreach() {
			return dialog_sreach;
		}

		public EditText getEt_public_search() {
			return et_public_search;
		}
		public EditText getApplyDesc() {
			// The four apply views are filled only by flag 5.
			return mApplyDesc;
		}

		public Button getApplyAgreeBt() {
			return mApplyAgreeBt;
		}

		public Button getApplyRejectedBt() {
			return mApplyRejectedBt;
		}

		public Button getApplyCancelBt() {
			return mApplyCancelBt;
		}


		public LinearLayout getBt_ll_dialog() {
			// Flag 1 button bar and its two buttons; null for other flags.
			return bt_ll_dialog;
		}
		
		public Button getBt1_dialog_personal_details() {
			return bt1_dialog_personal_details;
		}
		
		public Button getBt2_dialog_personal_details() {
			return bt2_dialog_personal_details;
		}

		/**
		 * 功能：设置 拨电话 和 电话 号码 以及监听
		 * moduletype 模块名
		 * primarykey 主键
		 * mobile 手机号
		 * phone 固话
		 */
		public void setCallNumber(final String moduletype, final String primarykey,
								  final String mobile, final String phone) {

			// 判断如果 手机号或固话没有具体内容设置不可见
			if (mobile == null || mobile.length() == 0) {
				// Needs create(9). A null or empty number hides its row and divider, but the text
				// and listener below are still set on the hidden view.
				call_mobile_phone.setVisibility(View.GONE);
				line_1.setVisibility(View.GONE);
			}
			if (phone == null || phone.length() == 0) {
				call_phone.setVisibility(View.GONE);
				line_2.setVisibility(View.GONE);
			}

			// Example: label 手机 with value 123 gives 手机 : 123, coloured from index 5 to 8; a null
			// value shows as the text null.
			call_mobile_phone.setText(changeTextColor(context, "手机", mobile));
			call_phone.setText(changeTextColor(context, "固话", phone));

			// Each listener captures its own number, so the mobile row always dials mobile and the
			// landline row always dials phone.
			call_mobile_phone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 打电話
					call(moduletype, primarykey, context, mobile);
				}
			});
			call_phone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 打电話
					call(moduletype, primarykey, context, phone);
				}
			});
		}
	}

	/**
	 * 取出 备注输入框 输入的文本
	 */
	public String getItemAttentionSay() {
		// Reads the static remark field, so it works only after some builder has run create(0).
		return et_model_item_edit.getText().toString();
	}

	/**
	 * 聊天界面消息长按备注发送
	 */
	public void getArgueSendMessage(android.view.View.OnClickListener listener) {
		button.setOnClickListener(listener);
	}

	/**
	 * 聊天界面消息长按备注标题
	 */
	public void setTitle(String strtitle) {
		// Overloads Dialog's setTitle with a String parameter, so calls with a String land here
		// and set the remark dialog's title view instead of the window title.
		item_edit_title.setText(strtitle);
	}

	public void getFaceicon(android.view.View.OnClickListener li) {
		faceicon.setOnClickListener(li);
	}

	/**
	 * 功能：拨打电话
	 */
	private static void call(final String moduletype,
							 final String primarykey, final Context context,
							 final String phone) {
		//添加权限验证
		PermissionUtils utils = new PermissionUtils((Activity) context);
		// The context is cast to Activity, so the builder must be given an Activity. When
		// needPermission returns false, the call stops here.
		final boolean bool = utils.needPermission(3);
		if (!bool) {
			return;
		}
		// 打电話
		String callPhone = "" + phone;
		// The concatenation turns a null number into the text null before it reaches the call
		// tool.
		CallActionTool.getInstance().call(moduletype, primarykey, callPhone);
	}

	/**
	 * 功能：显示 键盘
	 */
	public static void showKeyboard() {
		// The field is made focusable and focused first, because showSoftInput acts on the view
		// that should hold focus.
		et_model_item_edit.setFocusable(true);
		et_model_item_edit.setFocusableInTouchMode(true);
		et_model_item_edit.requestFocus();
		InputMethodManager imm = (InputMethodManager) et_model_item_edit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_model_item_edit, 0);
	}

	/**
	 * Joins name and value with a three-character separator and colours only the value part
	 * navyblue. The span runs from the end of the separator to the end of the string, so an empty
	 * value gives an empty span.
	 */
	public static SpannableString changeTextColor(Context context,
												  String sub_name, String sub_value) {
		SpannableString msp = new SpannableString(sub_name + " : " + sub_value);
		// 设置字体前景色
		msp.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.navyblue)), (sub_name + " : ").length(),
				(sub_name + " : " + sub_value).length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}
}
