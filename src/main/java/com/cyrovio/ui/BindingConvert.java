package com.cyrovio.ui;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.cyrovio.CyrovioApp;
import com.cyrovio.android.R;
import com.cyrovio.data.api.rsp.model.chart.ChartData;
import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.data.model.ApprovalGroup;
import com.cyrovio.data.model.CountDown;
import com.cyrovio.ui.module.detail.PermissionEnum;
import com.cyrovio.ui.webview.AdvancedWebView;
import com.cyrovio.utils.Spannable;
import com.squareup.picasso.Picasso;
import com.belneza.TimeSelector.Utils.TextUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * databinding 数据处理层
 */
public class BindingConvert {

	/**
	 * Backgrounds chosen by index modulo 5, so the length must stay in step with the 5 used below.
	 */
	static int[] MODULE_DRAWABLES = {
		R.drawable.module_1,
		R.drawable.module_2,
		R.drawable.module_3,
		R.drawable.module_4,
		R.drawable.module_5
	};

	/**
	 * Maps an approval reason key to the label used in the reason text; keys not listed here give
	 * an empty label.
	 */
	private static Map<String, String> operationNames = new HashMap<>();

	static {
		operationNames.put("create", "创建");
		operationNames.put("update", "编辑");
		operationNames.put("delete", "删除");
		operationNames.put("updateField", "更新字段");
		operationNames.put("customerBack", "客户打回");
		operationNames.put("clueClaim", "线索池认领");
		operationNames.put("customerClaim", "客户池认领");
		operationNames.put("clueBack", "线索打回");
		operationNames.put("clueConvert", "线索转换");
	}

	/**
	 * Private so the class is used only through its static adapters.
	 */
	private BindingConvert() {

	}

	/**
	 * The short-hand module gets the settings icon whatever its index; any other module cycles the
	 * array, so index 7 gives 7 % 5 = 2, module_3. The index must not be negative.
	 */
	@BindingAdapter({"moduleIndex", "moduleId"})
	public static void bindModuleBackground(View view, int index, String moduleId) {
		if (TextUtils.equals("short_hand_module", moduleId)) {
			view.setBackgroundResource(R.drawable.ic_module_setting);
		} else {
			view.setBackgroundResource(MODULE_DRAWABLES[index % 5]);
		}
	}

	@BindingAdapter("bgIndex")
	public static void bindBackgroundByIndex(View view, int index) {
		view.setBackgroundResource(MODULE_DRAWABLES[index % 5]);
	}

	/**
	 * Each entry is followed by a newline, the last one included; a null or empty list leaves the
	 * current text untouched.
	 */
	@BindingAdapter("content_list")
	public static void bindContentList(TextView view, List<CharSequence> contentList) {
		if (contentList == null || contentList.isEmpty()) {
			return;
		}
		Spannable spannable = new Spannable();
		for (CharSequence s : contentList) {
			spannable.append(s).append("\n");
		}
		view.setText(spannable);
	}

	/**
	 * An unrecognized permission, for which PermissionEnum.of returns null, leaves the image
	 * unchanged.
	 */
	@BindingAdapter("permission")
	public static void bindMenuIcon(ImageView imageView, String permission) {
		PermissionEnum permissionEnum = PermissionEnum.of(permission);
		if (permissionEnum == null) {
			return;
		}
		imageView.setImageResource(permissionEnum.getResId());
	}

	@BindingAdapter("imageUrl")
	public static void bindImageUrl(ImageView img, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (TextUtils.equals("icon_short_hand_module", url)) {
			return;
		}
		String targetUrl = url;
		// Relative paths are resolved against the host string resource, so "/a.png" becomes host +
		// "/a.png"; other URLs load as given.
		if (url.startsWith("/")) {
			targetUrl = img.getContext().getString(R.string.host) + url;
		}
		Picasso.get().load(targetUrl).into(img);
	}

	/**
	 * Loads the chart page built from the host, the chart's flip id and the current user id;
	 * chartData must not be null.
	 */
	@BindingAdapter("chartData")
	public static void bindChartData(AdvancedWebView webView, ChartData chartData) {
		Context context = webView.getContext();
		StringBuilder builder = new StringBuilder(context.getString(R.string.host))
			.append("/chartMobileSyn/chartFlipMobileView?chartFlipId=")
			.append(chartData.getFlipId())
			.append("&userId=")
			.append(CyrovioApp.USER_ID);
		Logger.t("bindChartData").w(builder.toString());
		webView.loadUrl(builder.toString());
	}

	@BindingAdapter({"todoView", "todo"})
	public static void bindTodoTimeLine(TextView time, int index, Todo todo) {
		if (!todo.isShowTime()) {
			time.setVisibility(View.INVISIBLE);
		} else {
			time.setVisibility(View.VISIBLE);
			Context context = time.getContext();
			if (index == 0) {
				time.setText(todo.getTime());
			} else {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(todo.getMillis());
				int month = calendar.get(Calendar.MONTH) + 1;
				int date = calendar.get(Calendar.DATE);
				if (index == 1) {
					time.setText(String.format(context.getString(R.string.todo_month_time), date));
				} else {
					time.setText(String.format(context.getString(R.string.todo_year_time), month, date));
				}
			}
		}
	}

	/**
	 * Status 0 to 5 indexes the approval_status array and anything above 5 hides the view; 0 and 1
	 * get the warning background, 2 to 5 the error one, so status 3 shows the fourth label on the
	 * error background.
	 */
	@BindingAdapter("approvalStatus")
	public static void bindApprovalStatus(TextView tvStatus, int status) {
		if (status > 5) {
			tvStatus.setVisibility(View.GONE);
			return;
		}
		tvStatus.setVisibility(View.VISIBLE);
		String[] approvalStatus = tvStatus.getContext().getResources().getStringArray(R.array.approval_status);
		tvStatus.setText(approvalStatus[status]);
		if (status <= 1) {
			tvStatus.setBackgroundResource(R.drawable.ic_status_warning);
		} else {
			tvStatus.setBackgroundResource(R.drawable.ic_status_error);
		}
	}

	/**
	 * A null group leaves the view as it is and a status above 5 hides it; otherwise the mapped
	 * reason label and the status label fill the approval_reason format.
	 */
	@BindingAdapter("approvalReason")
	public static void bindApprovalReason(TextView tvReason, ApprovalGroup approvalGroup) {
		if (approvalGroup == null) {
			return;
		}
		if (approvalGroup.status > 5) {
			tvReason.setVisibility(View.GONE);
			return;
		}
		Context context = tvReason.getContext();
		String[] approvalStatus = context.getResources().getStringArray(R.array.approval_status);
		String operation = operationNames.get(approvalGroup.reason);
		if (TextUtil.isEmpty(operation)) {
			operation = "";
		}
		tvReason.setText(String.format(context.getString(R.string.approval_reason), operation, approvalStatus[approvalGroup.status]));
	}

	/**
	 * While the countdown runs the remaining count is shown; in any other state the get-SMS-code
	 * text is shown.
	 */
	@BindingAdapter("countDown")
	public static void bindCountDown(TextView tvSms, CountDown countDown) {
		Context context = tvSms.getContext();
		if (countDown.isStart()) {
			tvSms.setText(String.format(context.getString(R.string.count_down_format), countDown.getCount()));
		} else if (countDown.isEnd()) {
			tvSms.setText(R.string.get_sms_code);
		} else {
			tvSms.setText(R.string.get_sms_code);
		}
	}

}
