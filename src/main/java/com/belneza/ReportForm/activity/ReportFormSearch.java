/*
 * Search screen for reports. onCreate hides the title, inflates the layout, finds the views in
 * initView and then hands the input box, the result list and this activity to a new presenter. The
 * presenter reports back through ReportFormSerarchView: showMyListView reveals the confirm bar and
 * the list and hides the hint, and setSureSize puts the picked count on the confirm button.
 * Tapping confirm asks the presenter for the result, and the back arrow closes the screen.
 */
package com.belneza.ReportForm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.ReportForm.presenter.ReportFormPresenter;
import com.belneza.ReportForm.view.ReportFormSerarchView;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.listadapter.XListView;

/**
 * 搜索图片的函数
 *
 */
public class ReportFormSearch extends AutoLayoutActivity implements OnClickListener,ReportFormSerarchView{
	private EditText de_ui_search;//搜索输入框,提示
	private TextView search_sure;//确定
	private XListView reportform_search_list;
	private ImageView search_back;
	private TextView tishi;
	private ReportFormPresenter reportFormPresenter;
	private RelativeLayout search_sure_ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//  1.关闭标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//  2.设置内容到界面
		setContentView(R.layout.activity_reportform_search);
		//  3.初始化数据
		initView();
		//  4.生成数据
		onCreate();
	}
	private void initView() {
		search_back= (ImageView) findViewById(R.id.search_back);
		search_sure= (TextView) findViewById(R.id.search_sure);//确定
		search_sure.setOnClickListener(this);
		tishi= (TextView) findViewById(R.id.tishi);
		search_sure_ll= (RelativeLayout) findViewById(R.id.search_sure_ll);//确定的那一块
		search_back.setOnClickListener(this);
		de_ui_search= (EditText) findViewById(R.id.de_ui_search);
		reportform_search_list= (XListView) findViewById(R.id.reportform_search_list);//搜索后的列表
	}
	/**
	 * 创建搜索的列表
	 */
	private void onCreate() {
		// null is passed as the view here, and this activity is passed as the search view through
		// setSearch instead.
		reportFormPresenter=new ReportFormPresenter(this, null);
		reportFormPresenter.setSearch(de_ui_search, reportform_search_list,this);
	}
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.search_back) {
			onBackPressed();
		} else if (viewId == R.id.search_sure) {
			reportFormPresenter.getSearchResult();
		}
	}
	@Override
	public void showMyListView() {
		search_sure_ll.setVisibility(View.VISIBLE);
		reportform_search_list.setVisibility(View.VISIBLE);
		tishi.setVisibility(View.GONE);
	}
	@Override
	public void setSureSize(int size) {
		// Example: with three reports picked, the button reads "确定 (3)".
		search_sure.setText("确定 ("+size+")");
	}
}
