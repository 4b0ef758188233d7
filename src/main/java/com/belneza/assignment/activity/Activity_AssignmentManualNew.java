/*
 * Builds the create/edit form for an assignment on top of ManualNewActivity. initInfo sets the
 * request names, cache name and intent values before initView and GetData_model run. For tasks
 * that are not sub-tasks, otherView adds a RepeatView, and otherUp turns its inputs into repeat
 * parameters, refusing with a toast when a choice is missing. getNewDetailsUpParameter adds a
 * formFields array to the base upload parameters.
 */
package com.belneza.assignment.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;
import com.belneza.TimeSelector.Utils.DateUtil;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.assignment.view.RepeatView;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ToastUtil;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_AssignmentManualNew extends ManualNewActivity implements
		View.OnClickListener {
	/**
	 * Stays null for sub-tasks and for launches without mainTask; otherUp reads that as no repeat
	 * settings.
	 */
	private RepeatView repeatView;
	/**
	 * Both calendars are rebuilt on every otherUp call and are used only to compare the chosen
	 * start and end dates.
	 */
	private  Calendar event_end_dateC;
	private  Calendar event_start_dateC;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pulic_pool_manual_new_no_head_img);
		initInfo();
		L.s(getClass().getCanonicalName());
		initView();
		GetData_model();
	}

	/**
	 * Must run before initView and GetData_model, which read these inherited names.
	 */
	public void initInfo() {
		method = "assignment_getinfobyid";
		upDate = "assignment_cud";
		dataList="assignmentlist";
		otherPara = "assigpara";
		cacheName="assignment_cache";
		formtemplateVerName="assignment_version";
		formtemplateVer=SPManager.getString(context, formtemplateVerName,"none");
		bundle = this.getIntent().getExtras();
		relationModular = bundle.getString("relationModular");
		if (relationModular.trim().length() != 0) {
			primarykey = bundle.getString("primarykey");
			moduleId = bundle.getString("moduleId");
		}
		// moduleId is read from the extras again here, so it is set even when relationModular is
		// blank.
		moduleId=bundle.getString("moduleId");
		mainTask = bundle.getString("mainTask");// 1:主任务 2:子任务
		from = this.getResources().getString(R.string.app_assignment1);
	}

	/**
	 * 重写创建相关view的方法
	 * 
	 * @param dhead
	 */
	@Override
	public void otherView(LinearLayout dhead) {
		super.otherView(dhead);
		// 重写重复事件类表格
		if (mainTask != null && !mainTask.equals("2")) {
			repeatView = new RepeatView(this);
			dhead.addView(repeatView);
		}

	}

	/**
	 *其他的参数 
	 */
	@Override
	public JSONObject otherUp() {
		// Returns the extra upload fields, possibly empty. It returns null after showing a toast
		// when a repeat setting fails a check.
		JSONObject otherPara = new JSONObject();
		try {
			// 上级任务
			if (allDetailsModelItempMap.containsKey("fatherName")) {
				PersonalDetailsModelItem fatherName = allDetailsModelItempMap
						.get("fatherName");
				// fatherId is sent only when the chosen parent task has a non-empty id.
				if (fatherName.getNameOfId().length() != 0) {
					otherPara.put("fatherId", fatherName.getNameOfId());
				}
			}
			//添加需要的参数如下======================================
			if (repeatView != null && repeatView.isActivity()) {
				event_start_dateC = Calendar.getInstance();
				event_end_dateC = Calendar.getInstance();
				String event_start_date = repeatView.getEvent_start_date()
						.getText().toString();
				String event_end_date = repeatView.getEvent_end_date()
						.getText().toString();
				// A date button that still shows its placeholder text means no date was picked.
				if (event_start_date.equals("选择日期")
						|| event_end_date.equals("选择日期")) {
					ToastUtil.showToast(context, "请选择日期");
					MyProgressDialog.cancel();
					return null;
				}
				event_start_dateC.setTime(DateUtil.parse(event_start_date,
						"yyyy-MM-dd"));
				event_end_dateC.setTime(DateUtil.parse(event_end_date,
						"yyyy-MM-dd"));
				// Start must be strictly earlier than end, so choosing the same day for both is
				// rejected.
				if (event_start_dateC.getTime().getTime() >= event_end_dateC
						.getTime().getTime()) {
					ToastUtil.showToast(context, "起始时间应小于结束时间");
					return null;
				}
				// The label picks one branch. A label matching none of them adds no repeatType but
				// still adds beginDate and endDate below.
				String haveRepeat=repeatView.getEvent_type().getText().toString();
				if(haveRepeat.equals("无")){
					ToastUtil.showToast(context, "请选择重复类型");
					return null;
				}else if(haveRepeat.equals("每日")){//repeatType:aday(每天)  adaySpace
					// Rejected when neither box is checked, or when box 0 is checked with an empty
					// interval, even if box 1 is also checked. Box 1 wins when both are valid,
					// sending aday "1" instead of adaySpace.
					if((!repeatView.getEvery_day_box_1().isChecked())&&(!repeatView.getEvery_day_box_0().isChecked())
							||((repeatView.getEvery_day_box_0().isChecked())&&repeatView.getInterval_days().getText().toString().length()==0)){
						ToastUtil.showToast(context, "请选择任选其中一项");
						return null;
					}
					otherPara.put("repeatType", "aday");
					if(repeatView.getEvery_day_box_1().isChecked()){
						otherPara.put("aday", "1");
					}else if(repeatView.getEvery_day_box_0().isChecked()){
						otherPara.put("adaySpace", repeatView.getInterval_days().getText().toString());
					}
				}else if(haveRepeat.equals("每周")){//repeatType:aweek(每周)   aweekNum("1到7") 星期几 aweekSpace
					// repeatType is put before the weekday check; on failure the whole object is
					// discarded through the null return.
					otherPara.put("repeatType", "aweek");
					if(!repeatView.getWeekly_C_1().isChecked()&&!repeatView.getWeekly_C_2().isChecked()&&
							!repeatView.getWeekly_C_3().isChecked()&&!repeatView.getWeekly_C_4().isChecked()&&
							!repeatView.getWeekly_C_5().isChecked()&&!repeatView.getWeekly_C_6().isChecked()&&
							!repeatView.getWeekly_C_7().isChecked()){
						ToastUtil.showToast(context, "请至少选择其中一项");
						return null;
					}
					// Weekdays are collected in box order as strings; for example, boxes 1 and 5
					// checked give ["1","5"].
					JSONArray aweekNum=new JSONArray();
					
					if(repeatView.getWeekly_C_1().isChecked()){
						aweekNum.put("1");
					}
					if(repeatView.getWeekly_C_2().isChecked()){
						aweekNum.put("2");
					}
					if(repeatView.getWeekly_C_3().isChecked()){
						aweekNum.put("3");
					}
					if(repeatView.getWeekly_C_4().isChecked()){
						aweekNum.put("4");
					}
					if(repeatView.getWeekly_C_5().isChecked()){
						aweekNum.put("5");
					}
					if(repeatView.getWeekly_C_6().isChecked()){
						aweekNum.put("6");
					}
					if(repeatView.getWeekly_C_7().isChecked()){
						aweekNum.put("7");
					}
					otherPara.put("aweekNum", aweekNum);
					// aweekSpace is sent only when the trimmed interval text is non-empty.
					if(repeatView.getInterval_weeks().getText().toString().trim().length()!=0){
						otherPara.put("aweekSpace", repeatView.getInterval_weeks().getText().toString().trim());
					}
				}else if(haveRepeat.equals("每月")){//repeatType:amonth（每月）amonthNum  amonthDayNum
					otherPara.put("repeatType", "amonth");
					// "月份" and "天数" are the unselected placeholders; month is checked before day.
					if(repeatView.getMonthly_M_count().getText().toString().trim().equals("月份")){
						ToastUtil.showToast(context, "请选择月份");
						return null;
					}else if(repeatView.getMonthly_D_count().getText().toString().trim().equals("天数")){
						ToastUtil.showToast(context, "请选择天数");
						return null;
					}
					otherPara.put("amonth", "1");
					otherPara.put("amonthNum", repeatView.getMonthly_M_count().getText().toString().trim());
					otherPara.put("amonthDayNum",repeatView.getMonthly_D_count().getText().toString().trim());
				}else if(haveRepeat.equals("每年")){//repeatType:ayear（每年）amonthNum  amonthDayNum
					otherPara.put("repeatType", "ayear");
					if(repeatView.getAnnually_M_count().getText().toString().trim().equals("月份")){
						ToastUtil.showToast(context, "请选择月份");
						return null;
					}else if(repeatView.getAnnually_D_count().getText().toString().trim().equals("天数")){
						ToastUtil.showToast(context, "请选择天数");
						return null;
					}
					// Yearly repeats reuse the amonthNum and amonthDayNum keys, flagged by ayear
					// instead of amonth.
					otherPara.put("ayear", "1");
					otherPara.put("amonthNum", repeatView.getAnnually_M_count().getText().toString().trim());
					otherPara.put("amonthDayNum", repeatView.getAnnually_D_count().getText().toString().trim());
				}
				// Dates are sent as the picked text in yyyy-MM-dd form, not as parsed values.
				otherPara.put("beginDate", event_start_date);
				otherPara.put("endDate",event_end_date);	
			}
			
			
		} catch (JSONException e) {
			// A JSONException is only printed; the object built so far is still returned.
			e.printStackTrace();
		}
		
		return otherPara;
	}
	/**
	 * 添加动态需要上传的参数
	 */
	@Override
	public JSONObject getNewDetailsUpParameter() {
		// Adds formFields, a one-element array holding "aaa", to the base parameters. Null is
		// returned only if that put throws.
		JSONObject getNewDetailsUpParameter=super.getNewDetailsUpParameter();
		JSONArray jsonArray=new JSONArray();
		jsonArray.put("aaa");
		try {
			getNewDetailsUpParameter.put("formFields", jsonArray);
			return getNewDetailsUpParameter;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}



}
