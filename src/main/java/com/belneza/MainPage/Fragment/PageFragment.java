/*
 * Fragment that fills its inflated layout with one schedule view. onCreateView runs its steps in a
 * fixed order. It inflates the layout chosen by initLayout, binds the fields against that tree,
 * and then calls initView, which reads the bound container and so needs the binding done first.
 */
package com.belneza.MainPage.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.MainPage.View.SchedulePageView;
import com.belneza.auto_layout.BaseFragment;
import com.belneza.tools.JsonParseUtil;

public class PageFragment extends BaseFragment {

    @BindView(R.id.base_container)
    LinearLayout baseContainer;

    private JsonParseUtil parseUtil;
    boolean isGoneParam = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected int initLayout() {
        return R.layout.fragment_main_page;
    }

    protected void initView() {
        parseUtil = JsonParseUtil.getInstance(getActivity());
        addSch();
    }

    private void addSch(){
        // Each onCreateView inflates a fresh container, so every call adds one schedule view to a
        // new container and views never pile up in one container.
        SchedulePageView schedulePageView = new SchedulePageView(getContext());
        baseContainer.addView(schedulePageView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
