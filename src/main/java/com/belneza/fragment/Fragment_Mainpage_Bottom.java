/*
 * Builds the main page's bottom bar. It sets the left and right button labels and sizes the centre
 * round background and round button from the display metrics. Each side button shows a ShowInfo
 * notice when clicked. All setup happens in onActivityCreated, which needs the view stored by
 * onCreateView.
 */
package com.belneza.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.tools.L;
import com.belneza.uitools.SetTextSize;
import com.belneza.uitools.ShowInfo;

public class Fragment_Mainpage_Bottom extends Fragment {
    private View view;
    private LinearLayout main_bottom_leftbutton,main_bottom_rightbutton;
    private TextView main_bottom_leftcontent,main_bottom_rightcontent;
    private TextView main_bottom_centerroundbg;
    private ImageButton main_bottom_centerroundbt;
    float textsize1_16, textsize1_20, textsize1_22, textsize1_25;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mainpage_bottom, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.s(this.getClass().getCanonicalName()); //输出debug日志

        // The four sizes come from SetTextSize for this context. Both labels below use
        // textsize1_25.
        SetTextSize setTextSize = new SetTextSize();
        textsize1_16 = setTextSize.DefaultTextSize1_16(view.getContext());
        textsize1_20 = setTextSize.DefaultTextSize1_20(view.getContext());
        textsize1_22 = setTextSize.DefaultTextSize1_22(view.getContext());
        textsize1_25 = setTextSize.DefaultTextSize1_25(view.getContext());
        //底部按钮内容
        main_bottom_leftbutton = (LinearLayout) view.findViewById(R.id.main_bottom_leftbutton);
        main_bottom_rightbutton = (LinearLayout) view.findViewById(R.id.main_bottom_rightbutton);
        main_bottom_leftcontent = (TextView) view.findViewById(R.id.main_bottom_leftcontent);
        main_bottom_rightcontent = (TextView) view.findViewById(R.id.main_bottom_rightcontent);
        main_bottom_leftcontent.setText("主页");
        main_bottom_leftcontent.setTextSize(textsize1_25);
        main_bottom_rightcontent.setText("企信");
        main_bottom_rightcontent.setTextSize(textsize1_25);

        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        float fontScale = dm.scaledDensity;
        float screenWidth  = dm.widthPixels;
        float screenHeight = dm.heightPixels;
        //中间圆形按钮的尺寸，按屏幕大小计算
        int Hor = (int)(screenWidth*2/(float)fontScale);
        int Ver = (int)(screenHeight*2/(float)fontScale);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(Hor, Ver);
        // The int cast truncates: 1080/35 ≈ 30.86 becomes 30. The negative bottom margin then
        // moves the view's bottom edge 30 px past the spot its layout rules place it.
        int value = (int)(screenWidth/(float)35);
        lp1.setMargins(0, 0, 0, (0-value));
        // A second, identical params object is built so each view owns its own instance.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(Hor, Ver);
        lp2.setMargins(0, 0, 0, (0-value));

        main_bottom_centerroundbg = (TextView) view.findViewById(R.id.main_bottom_centerroundbg);
        main_bottom_centerroundbt = (ImageButton) view.findViewById(R.id.main_bottom_centerroundbt);
        // These RelativeLayout params carry no alignment rules. Setting them replaces any rules or
        // margins given in the layout file for these two views, and the parent must be a
        // RelativeLayout.
        main_bottom_centerroundbg.setLayoutParams(lp1);
        main_bottom_centerroundbt.setLayoutParams(lp2);

        //左键
        main_bottom_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new ShowInfo and shows a notice with a fixed title and a
                // message naming the button.
                ShowInfo showinfo = new ShowInfo();
                showinfo.showInfo(view.getContext(), "注意", "点击了主页");
            }
        });
        //右键
        main_bottom_rightbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowInfo showinfo = new ShowInfo();
                showinfo.showInfo(view.getContext(), "注意", "点击了企信");
            }
        });
    }

}
