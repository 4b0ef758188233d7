/*
 * Shows a row of six file-type filters and publishes a 610 message on the RxAndroidTools channel
 * when one is tapped, carrying the filter code and the page the row was set up for.
 * setDefaultContent records that page and relabels the first five entries from
 * MsgBean.getTypeText, wrapping the chosen one in brackets. addSubject must be called before any
 * click can be handled, because onClick sends on the stored subject.
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.tools.RxAndroidTools;

public class ChioceFileType extends LinearLayout {
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.picture)
    TextView picture;
    @BindView(R.id.file)
    TextView file;
    @BindView(R.id.music)
    TextView music;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.star)
    TextView star;
    private final Context context;
    private MsgBean msgBean;
    private RxAndroidTools subject;
    private int page;

    public ChioceFileType(@NonNull Context context) {
        super(context);
        this.context = context;
        onCreate();
    }

    public ChioceFileType(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public ChioceFileType(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreate();
    }

    private void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.document_chioce_file_type, this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
    }

    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
    }

    @OnClick({R.id.all, R.id.picture, R.id.file, R.id.music, R.id.video, R.id.star})
    public void onClick(View view) {
        // Filter codes are all 0, file 1, picture 2, music 3, video 4 and star -1; codes 0 to 4
        // match the indexes in setContent. The single msgBean is reused, so each click overwrites
        // both of its payload fields.
        msgBean.setType(610);
        switch (view.getId()) {
            case R.id.all:
                msgBean.setMsg(0);
                break;
            case R.id.picture:
                msgBean.setMsg(2);
                break;
            case R.id.file:
                msgBean.setMsg(1);
                break;
            case R.id.music:
                msgBean.setMsg(3);
                break;
            case R.id.video:
                msgBean.setMsg(4);
                break;
            case R.id.star:
                msgBean.setMsg(-1);
                break;
        }
        // The page is the value last given to setDefaultContent, or 0 before any call.
        msgBean.setMsg2(page);
        subject.setMsg(msgBean);
    }

    /**
     * Example: type 2 first resets entries 0 to 4 to their plain text, then sets picture to the
     * bracketed text. Star, at index 5, is not reset by the loop and is only written when type is
     * 5.
     */
    public void setDefaultContent(int page, int type) {
        this.page = page;
        String newText = getTextChioce(msgBean.getTypeText(type));
        for (int i = 0; i < 5; i++) {
            setContent(i, msgBean.getTypeText(i));
        }
        setContent(type, newText);
    }

    /**
     * Indexes outside 0 to 5 are ignored.
     */
    private void setContent(int i, String typeText) {
        switch (i) {
            case 0:
                all.setText(typeText);
                break;
            case 1:
                file.setText(typeText);
                break;
            case 2:
                picture.setText(typeText);
                break;
            case 3:
                music.setText(typeText);
                break;
            case 4:
                video.setText(typeText);
                break;
            case 5:
                star.setText(typeText);
                break;
        }
    }

    @NonNull
    private String getTextChioce(String newText) {
        return "[ " + newText + " ]";
    }
}
