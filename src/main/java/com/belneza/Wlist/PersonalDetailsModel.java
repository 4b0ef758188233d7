/*
 * A titled section that stacks form rows in a vertical container. The add methods build
 * PersonalDetailsModelItem rows or a MultiselectModel, append them, and usually register them in a
 * map the caller owns, keyed by Identification or module. Each add remembers the row it made
 * (detailsModelItem, multiselectModel or detailsModelItemTemp). The listener and delete methods
 * act on that remembered row, so they must be called after the matching add and reach only the
 * most recently added one.
 */
package com.belneza.Wlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;

import java.util.HashMap;

public class PersonalDetailsModel extends LinearLayout {
    private LinearLayout ll_activity_personal_details_model;
    private PersonalDetailsModelItem detailsModelItem;
    private MultiselectModel multiselectModel;

    private Context context;
    private TextView tv_title_activity_personal_details_model;

    private PersonalDetailsModelItem detailsModelItemTemp;
    /**
     * num and Identification are overwritten on every text add, so they describe the last row
     * added.
     */
    private int num;
    private LinearLayout ll_backguand;
    private String Identification = "";

    public PersonalDetailsModel(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.activity_personal_details_model,this);
        onCreate();
    }

    private void onCreate() {
        ll_activity_personal_details_model = findViewById(R.id.ll_activity_personal_details_model);
        ll_backguand = findViewById(R.id.ll_backguand);
        tv_title_activity_personal_details_model = findViewById(R.id.tv_title_activity_personal_details_model);

    }
//加入文本
    public void addMyView_1(String myTextTitle , final String Identification, String myTextContent, Boolean edit , String hint , int type, Boolean required , DetailParseBean detailParseBean ,int  num, final HashMap<String,PersonalDetailsModelItem> modelItemHashMap) {
        detailsModelItem = new PersonalDetailsModelItem (context, edit, hint,type,required,detailParseBean,num,modelItemHashMap,1);
        this.Identification = Identification;
        this.num = num;
        ll_activity_personal_details_model.addView(detailsModelItem);
        detailsModelItem.setDefaultName();
        detailsModelItem.setMyTextTitle(myTextTitle,Identification);
        detailsModelItem.setMyTextContent(myTextContent);
        modelItemHashMap.put(Identification,detailsModelItem);
    }

    /**
     * Like addMyView_1, but it passes 2, paints the background white and does not call
     * setDefaultName.
     */
    public void addMyView_Convert(String myTextTitle , final String Identification, String myTextContent, Boolean edit , String hint , int type, Boolean required , DetailParseBean detailParseBean ,int  num, final HashMap<String,PersonalDetailsModelItem> modelItemHashMap) {
        detailsModelItem = new PersonalDetailsModelItem (context, edit, hint,type,required,detailParseBean,num,modelItemHashMap,2);
        this.Identification = Identification;
        this.num = num;
        ll_backguand.setBackgroundColor(Color.WHITE);
        ll_activity_personal_details_model.addView(detailsModelItem);
        detailsModelItem.setMyTextTitle(myTextTitle,Identification);
        detailsModelItem.setMyTextContent(myTextContent);
        modelItemHashMap.put(Identification,detailsModelItem);
    }




    /**
     * The caller chooses the final argument through what. Here setDefaultName runs after the
     * title, the reverse of addMyView_1.
     */
    public void addMyView_Convert(String myTextTitle , final String Identification, String myTextContent, Boolean edit , String hint , int type, Boolean required , DetailParseBean detailParseBean ,int  num, final HashMap<String,PersonalDetailsModelItem> modelItemHashMap, int  what) {
        detailsModelItem = new PersonalDetailsModelItem (context, edit, hint,type,required,detailParseBean,num,modelItemHashMap,what);
        this.Identification = Identification;
        this.num = num;
        ll_backguand.setBackgroundColor(Color.WHITE);
        ll_activity_personal_details_model.addView(detailsModelItem);
        detailsModelItem.setMyTextTitle(myTextTitle,Identification);
        detailsModelItem.setDefaultName();
        detailsModelItem.setMyTextContent(myTextContent);
        modelItemHashMap.put(Identification,detailsModelItem);
    }






    //加入多选组件
    public void addViewMultiselect(HashMap<String, MultiselectBean>multiselectBeanMap, int what ,HashMap<String, MultiselectModel> multiselectModelsMap , DetailParseBean detailParseBean) {
        multiselectModel =  new MultiselectModel(context,multiselectBeanMap,what,multiselectModelsMap,detailParseBean);
        //加入多选组件进入Map
        multiselectModelsMap.put(multiselectModel.getModule(),multiselectModel);
        ll_activity_personal_details_model.addView(multiselectModel);
    }



    public void addMyView(String myTextTitle , final String Identification, String myTextContent, Boolean edit , String hint , int type, Boolean required , DetailParseBean detailParseBean ,int  num) {
        // This always passes true for required, whatever the argument says, and passes a null map,
        // so the row is not registered. It is kept as detailsModelItemTemp for the delete methods.
        PersonalDetailsModelItem item = new PersonalDetailsModelItem (context, edit, hint,type,Boolean.valueOf(true),detailParseBean,num,null,1);
        ll_activity_personal_details_model.addView(item);
        item.setMyTextTitle(myTextTitle,Identification);
        item.setDefaultName();
        item.setMyTextContent(myTextContent);
        detailsModelItemTemp = item;
        item.getDetail_comment_line().setVisibility(INVISIBLE);
    }


    public void addMyView_1(View v) {
        ll_activity_personal_details_model.addView(v);
    }


    public void setMyTextTitle(String title) {
        // An empty title hides the header; a non-empty one is shown as is.
        if (title.length() == 0){
            tv_title_activity_personal_details_model.setVisibility(GONE);
        }else {
            tv_title_activity_personal_details_model.setText(title);
        }
    }

    public void setDeleteVisibility(){
        //编辑时 ,单了删除
        detailsModelItemTemp.getEt_content_delete().setVisibility(VISIBLE);
    }
    //对外接口对认回调
    public void getDelete(View.OnClickListener onClickListener){
        detailsModelItemTemp.getEt_content_delete().setOnClickListener(onClickListener);
    }

    //对外提供多选接口对象
    public void setMyOnMultiselectModelListener(MultiselectModel.OnMultiselectModelListener multiselectModelListener){
        // Only the most recent multiselect row receives the listener; earlier ones keep whatever
        // they had.
        multiselectModel.setOnMultiselectModelListener(multiselectModelListener);
    }

    //文本的回调
    public void setMyOnPersonalDetailsModelItemListener(PersonalDetailsModelItem.OnPersonalDetailsModelItemListener onPersonalDetailsModelItemListener){
        // This goes to the last row from addMyView_1 or addMyView_Convert, not to rows from
        // addMyView.
        detailsModelItem.setOnPersonalDetailsModelItemListener(onPersonalDetailsModelItemListener);
    }



    public int getMyChildCount(){
        // The count includes every row type, including views added through addMyView_1(View).
        return ll_activity_personal_details_model.getChildCount();
    }
}
