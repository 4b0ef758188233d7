/*
 * One entry in a folder breadcrumb route: it shows a folder name next to an arrow. Clicking the
 * name or the arrow publishes a 619 message carrying the folder bean and this view, which list
 * pages treat as entering that folder. On a 624 message carrying the ordered route views, the
 * first entry turns its arrow back to pointing down and every later entry turns its arrow to -90
 * degrees. onCreate shows name and registers with subject, and only the five-argument constructor
 * assigns those before calling it.
 */
package com.belneza.DocumentManagement.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;

public class FolderRouteItemView extends LinearLayout implements RxAndroidTools.OnObserverToolListener {
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.text)
    TextView text;
    private Context context;
    /**
     * True while the arrow is at 0 degrees; it lets onNext skip the animation when the arrow is
     * already in the wanted position.
     */
    private boolean isDown = true;
    private String name;
    private String id;
    private ListDataBean bean;
    private RxAndroidTools subject;
    private MsgBean msgBean;

    public FolderRouteItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public FolderRouteItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    public FolderRouteItemView(Context context, String name, String id, ListDataBean bean, RxAndroidTools subject) {
        super(context);
        this.name = name;
        this.id = id;
        this.bean = bean;
        this.subject = subject;
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_folder_route, this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
        subject.addObserver(this);
        text.setText(name);
    }

    public void getListData() {
        msgBean.setType(619);
        msgBean.setMsg(bean);
        // Sending this view lets the receiver tell which breadcrumb entry was clicked.
        msgBean.setMsg2(this);
        subject.setMsg(msgBean);
    }

    public ListDataBean getBean() {
        return bean;
    }

    public String getmId() {
        return id;
    }

    @OnClick({R.id.text, R.id.arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击跳转到相应文件夹
            case R.id.text:
            case R.id.arrow:
                getListData();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the arrow between 0 and -90 degrees over 200 ms and flips isDown to match.
     */
    private void rotationAnim() {
        ObjectAnimator object = null;
        if (isDown) {
            object = ObjectAnimator.ofFloat(arrow, "rotation", 0f, -90f);
            isDown = false;
        } else {
            object = ObjectAnimator.ofFloat(arrow, "rotation", -90, 0f);
            isDown = true;
        }
        object.setDuration(200);
        object.start();
    }

    @Override
    public void onNext(Object o) {
        final MsgBean msgBean = (MsgBean) o;
        if (msgBean.getType() == 624) {
            ArrayList<FolderRouteItemView> views = (ArrayList<FolderRouteItemView>) msgBean.getMsg();
            //第一个元素的箭头朝下，之后元素的箭头都转过去
            int id = views.indexOf(this);
            if (id == 0) {
                if(isDown){
                    return;
                }else{
                    rotationAnim();
                }
            } else if (id > 0) {
                if(!isDown){
                    return;
                }else{
                    rotationAnim();
                }
            }
        }
    }
}
