/*
 * Builds the main page's title bar. It sets the title text at textsize1_16 and wires the left
 * notification area and the right personal-centre area, each showing a ShowInfo notice when
 * tapped. The view is inflated and stored in onCreateView. Everything else is wired in
 * onActivityCreated, which relies on that stored view.
 */
package com.belneza.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.tools.L;
import com.belneza.uitools.SetTextSize;
import com.belneza.uitools.ShowInfo;

public class Fragment_Mainpage_Title extends Fragment {
    private View view;
    private TextView main_title_content;
    private LinearLayout main_title_noti, main_title_myacc;
    float textsize1_16, textsize1_20, textsize1_22, textsize1_25;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mainpage_title, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.s(this.getClass().getCanonicalName()); //输出debug日志

        // Four sizes are computed from this context through SetTextSize. Only textsize1_16 is
        // applied here, to the title.
        SetTextSize setTextSize = new SetTextSize();
        textsize1_16 = setTextSize.DefaultTextSize1_16(view.getContext());
        textsize1_20 = setTextSize.DefaultTextSize1_20(view.getContext());
        textsize1_22 = setTextSize.DefaultTextSize1_22(view.getContext());
        textsize1_25 = setTextSize.DefaultTextSize1_25(view.getContext());
        //顶部标题内容
        main_title_content = (TextView) view.findViewById(R.id.main_title_content);
        main_title_content.setText("示例CRM");
        main_title_content.setTextSize(textsize1_16);
        //顶部标题左侧通知键
        main_title_noti = (LinearLayout) view.findViewById(R.id.main_title_noti);
        main_title_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ShowInfo is created on each tap, and its notice names the tapped area.
                ShowInfo showinfo = new ShowInfo();
                showinfo.showInfo(view.getContext(), "注意", "点击了通知");
            }
        });
        //顶部标题右侧个人中心键
        main_title_myacc = (LinearLayout) view.findViewById(R.id.main_title_myacc);
        main_title_myacc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowInfo showinfo = new ShowInfo();
                showinfo.showInfo(view.getContext(), "注意", "点击了个人中心");
            }
        });
    }

}
