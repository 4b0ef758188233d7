/*
 * Shows one report chart inside an embedded web view. onCreate hides the title bar, sets the
 * layout and calls initView. initView reads the user id from private shared preferences and takes
 * the chart id, follow id and name from the launching intent. It then wires the back and unfollow
 * buttons, configures the web view and, as its last step, asks the presenter to generate details.
 * showWebView, implemented for ReportFormDetailsView, builds the chart URL from the chartFlipId
 * and userid gathered earlier, so it depends on initView having run first.
 */
package com.belneza.ReportForm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.ReportForm.presenter.ReportFormPresenter;
import com.belneza.ReportForm.view.ReportFormDetailsView;
import com.belneza.Wlist.ProgressWebView;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;

public class ReportFormDetails extends AutoLayoutActivity implements ReportFormDetailsView,OnClickListener{
	private ProgressWebView reportform_web;
	private ProgressBar progress_bar;
	/**
	 * These fields start as empty strings and stay empty when the matching extra is absent;
	 * showWebView relies on that for its length check.
	 */
	private String chartFlipId="";//报表图片展示的地址
	private String id="";//关注图片
	private String userid="";//用户的id
	private String name="";//报表的名称
	private ImageView topview1_back_de;//左上角返回按钮
	private TextView reportform_name;//标题
	private TextView reportform_cancel_attention;//取消关注
	private ReportFormPresenter reportFormPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//  1.关闭标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//  2.设置内容到界面
		setContentView(R.layout.activity_reportform_details);
		//  3.初始化 从上个界面传送的数据,有网址,图片地址
		initView();
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		//从上个界面传送过来的数据
		Intent intent=getIntent();
		// userid comes from a private preferences file and falls back to an empty string, which is
		// still sent as userId in the chart URL.
		SharedPreferences preferences=getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		userid=preferences.getString("userid", "");
		if (intent.hasExtra("chartFlipId")) {
			chartFlipId=intent.getStringExtra("chartFlipId");
		}else {
			// Without chartFlipId only a toast is shown and setup continues; showWebView later
			// skips loading because the id is still empty.
			ToastUtil.showToast(this, "地址失效,请稍后再试!");
		}
		if (intent.hasExtra("id")) {
			id=intent.getStringExtra("id");
		}
		if (intent.hasExtra("name")) {
			name=intent.getStringExtra("name");
		}
		// The presenter receives this activity both as its context and as the details view.
		reportFormPresenter=new ReportFormPresenter(this, this);
		topview1_back_de= (ImageView) findViewById(R.id.topview1_back_de);
		topview1_back_de.setOnClickListener(this);//左上角返回按钮
		reportform_cancel_attention= (TextView) findViewById(R.id.reportform_cancel_attention);//取消关注
		reportform_name= (TextView) findViewById(R.id.reportform_name);//标题
		reportform_name.setText(name);
		reportform_cancel_attention.setOnClickListener(this);
		reportform_web= (ProgressWebView) findViewById(R.id.reportform_web);//显示网址内容
		progress_bar= (ProgressBar) findViewById(R.id.progress_bar);
		reportform_web.getSettings().setJavaScriptEnabled(true);  //设置JS可用
		reportform_web.getSettings().setSupportZoom(true);  //支持变焦
		reportform_web.getSettings().setBuiltInZoomControls(true);  //设置可以缩放
		reportform_web.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小
		reportform_web.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
		reportform_web.getSettings().setLoadWithOverviewMode(true);  
		reportform_web.getSettings().setDisplayZoomControls(true); //设置显示缩放控件
		reportform_web.setProgressBar(progress_bar);
		WebSettings settings=reportform_web.getSettings();  
		settings.setSupportZoom(true);  
		settings.setBuiltInZoomControls(true);//显示放大缩小 controler 
		reportform_web.setLayerType(View.LAYER_TYPE_HARDWARE, null); 
		reportform_web.getSettings().setLoadWithOverviewMode(true);
		// Links clicked inside the page load in this same web view, and returning true keeps an
		// outside browser from opening; a page with a certificate error is cancelled instead of
		// loaded.
		reportform_web.setWebViewClient(new WebViewClient() {  
		    //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。   
		    @Override  
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		        view.loadUrl(url);  
		        return true;  
		    }  
		    @Override  
		    public void onReceivedSslError(WebView view, SslErrorHandler handler,  
		            SslError error) {  
		        handler.cancel();  
		    }  
		});  
		// Runs last, after every view and web setting above is in place.
		reportFormPresenter.GenerateDetails();//生成数据
	}
	@Override
	public void onClick(View v) {
		// The back button closes the screen through onBackPressed; the unfollow button sends the
		// id from the intent, which is empty if none was given.
		int viewId = v.getId();
		if (viewId == R.id.topview1_back_de) {
			onBackPressed();
		} else if (viewId == R.id.reportform_cancel_attention) {
			reportFormPresenter.cancelReportformAttention(id);
		}
	}
	@Override
	public void showWebView() {
		//显示网页
		if (chartFlipId.length()!=0) {
			// Example: with chartFlipId "42" and userid "7", the URL is the imgurllink string
			// resource followed by /chartMobileSyn/chartFlipMobileView?chartFlipId=42&userId=7;
			// the same string is logged on the next line.
			reportform_web.loadUrl(getResources().getString(R.string.imgurllink)+"/chartMobileSyn/chartFlipMobileView?chartFlipId="+chartFlipId+"&userId="+userid);
			L.s("----报表网址----"+getResources().getString(R.string.imgurllink)+"/chartMobileSyn/chartFlipMobileView?chartFlipId="+chartFlipId+"&userId="+userid);
		}
	}
	
}
