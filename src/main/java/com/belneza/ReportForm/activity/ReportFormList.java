/*
 * A LinearLayout that inflates the report list page and sets its XListView to pull-to-refresh
 * only, with loading further pages turned off. The presenter is created only in create(), so
 * create must be called before the user pulls to refresh, or onRefresh will find no presenter.
 */
package com.belneza.ReportForm.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;
import com.belneza.ReportForm.presenter.ReportFormPresenter;
import com.belneza.listadapter.XListView;
import com.belneza.listadapter.XListView.IXListViewListener;

/**
 * 报表首页的列表界面
 *
 */
public class ReportFormList extends LinearLayout implements IXListViewListener{
	private XListView reportform_list;	
	private ReportFormPresenter reportFormPresenter;
	private Context context;
	public ReportFormList(Context context) {
		super(context);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.fragment_mainpage_page2, this);
		initView();
	}
	//初始化数据
	private void initView() {
		reportform_list= (XListView) findViewById(R.id.reportform_list);
		reportform_list.setSelector(R.color.qianhuise);//设置被选中的项目的背景颜色
		reportform_list.setPullRefreshEnable(true);//设置是否可以下拉刷新
		reportform_list.setPullLoadEnable(false);//设置是否可以上拉加载下一页的内容
		reportform_list.setXListViewListener(this);//设置监听器,当拉动时候获取数据
	}
	//生成数据
	public void create() {
		// Unlike the details screen, the presenter gets null as its view and fills reportform_list
		// itself.
		reportFormPresenter=new ReportFormPresenter(context, null);
		reportFormPresenter.GenerateList(reportform_list);
	}
	@Override
	public void onRefresh() {
		reportFormPresenter.refresh();
	}
	@Override
	public void onLoadMore() {}
}
