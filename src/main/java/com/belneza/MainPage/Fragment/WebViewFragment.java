/*
 * Fragment that lists report entries and offers a popup chart picker for jumping within that list.
 * On each onResume it asks the report data source for the entries. Its ReportFormListData callback
 * then updates the empty-state hint, the list adapter and the popup's own list from the same data.
 * popChart shows the picker over a dimmed window, and picking an entry calls onChartDate, which
 * scrolls the list and closes the popup. initView must run before any of this, since it creates
 * the data source, the popup and the window parameters they use.
 */
package com.belneza.MainPage.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.CRM.activity.SelectCustModuleActivity;
import com.belneza.MainPage.View.ChoiceChartView;
import com.belneza.MainPage.adapter.WebAdapter;
import com.belneza.ReportForm.Data.ReportFormData;
import com.belneza.ReportForm.bean.ListBean;
import com.belneza.auto_layout.BaseFragment;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewFragment extends BaseFragment implements RxAndroidTools.OnObserverToolListener2, ReportFormData.ReportFormListDataListener, ChoiceChartView.OnChoiceDateListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.add_chart)
    Button addChart;
    @BindView(R.id.remind)
    LinearLayout remind;

    private RxAndroidTools rx;
    private JsonParseUtil parseUtil;
    private ReportFormData reportFormData;
    private WebAdapter webAdapter;

    private ChoiceChartView choiceChartView;
    private PopupWindow popChart;
    private int posX;
    private WindowManager.LayoutParams lp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected int initLayout() {
        return R.layout.fragment_web;
    }

    protected void initView() {
        parseUtil = JsonParseUtil.getInstance(getActivity());
        rx = new RxAndroidTools();
        // The observer registration lasts from view creation until onDestroy removes it.
        rx.addObserver(this);
        reportFormData = new ReportFormData(getContext());
        choiceChartView = new ChoiceChartView(getContext());
        choiceChartView.setOnChoiceDateListener(this);
        // lp is the window's attribute object, kept so showPopWindow and the dismiss listener can
        // change its alpha and reapply it.
        lp = getActivity().getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The chart view is measured with unspecified specs (0 encodes unspecified mode with size
        // 0) so its natural width is known before it is shown. For example, a 1080 px screen and a
        // 600 px chart give posX (1080 - 600) / 2 = 240.
        choiceChartView.measure(0, spec);
        // horizontal offset that centres the chart popup on screen
        posX = (screenWidth - choiceChartView.getMeasuredWidth()) / 2;
        // Focusable popup (last argument true), full width and content height, built once and
        // reused for every showing.
        popChart = new PopupWindow(choiceChartView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rx.deleteObservers();
    }

    @Override
    public void onNext(int code, Object... value) {

    }

    public void setData(JSONObject json) {

    }

    @Override
    public void ReportFormListData(ArrayList<ListBean> datas) {
        // With zero entries the remind hint shows and any other count hides it. The list is
        // updated either way.
        remind.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
        // The adapter is created on the first result and refreshed on later ones, so one instance
        // serves every onResume.
        if (webAdapter == null) {
            webAdapter = new WebAdapter(getActivity(), datas);
        } else {
            webAdapter.refresh(datas);
        }
        list.setAdapter(webAdapter);
        // The popup gets the same entries as the list, so a popup position maps directly onto a
        // list position in onChartDate.
        choiceChartView.setData(datas);
    }

    @OnClick(R.id.add_chart)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SelectCustModuleActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    public void popChart(View view) {
        showPopWindow(view, popChart, Gravity.NO_GRAVITY);
    }

    private void showPopWindow(View v, PopupWindow p, int gravity) {
        // Dims the host window to 70% opacity while the popup is open, and the dismiss listener
        // restores full opacity.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        p.setTouchable(true);
        // Gives the popup an empty bitmap drawable as background, so it has a background with no
        // visible content.
        p.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shows below the anchor, shifted right by posX and up 20 px.
        p.showAsDropDown(v, posX, -20);
        p.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onChartDate(int position) {
        // -1 comes from the popup's add-chart button and only dismisses. Any real position scrolls
        // that row to the top of the list.
        if (position > -1) {
            list.smoothScrollToPositionFromTop(position, 0);
        }
        popChart.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so the list and popup are refreshed on every
        // return.
        reportFormData.getReportFormListData(this);
    }
}
