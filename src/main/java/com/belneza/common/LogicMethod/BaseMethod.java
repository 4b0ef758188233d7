/*
 * Declares two contracts with no bodies, so every behavior comes from whatever class implements
 * them. DataMethod covers data work: parsing detail fields from JSON, matching a key and field
 * name to a DetailParseBean, building lookup intents and applying lookup results. UIMethod covers
 * view work: dividing lines, relation content, photo paging and address relation views. BaseMethod
 * declares no members itself; it only groups the two, and an implementer may take either one or
 * both.
 */
package com.belneza.common.LogicMethod;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.PaymentPlan.view.DetailedView;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.common.bean.DetailParseBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public interface BaseMethod {
    /**
     * None of these methods has a default body, so a class that implements DataMethod must supply
     * all of them.
     */
    public interface  DataMethod{
         /**
          * The parameter is typed Object, so the contract fixes no date format; the implementer
          * decides which inputs it accepts.
          */
         Calendar timeJudge(Object endDate );

        void parseListFields(ArrayList<HashMap<String, Object>> mDetailParentList, HashMap<String, Object> mDetailChildItem, JSONObject jObj, int mDetailParentListIndex);

        boolean isType(String fieldtype, String modelName);



        void changeNext(String key);

        String getOwnerNameId();

        void intentNew(Context mContext, Intent intent, String moduleName, Bundle bundle , String nameKey );

        String checkModuleName(String moduleName, SharedPreferences mSharedPreferences);

       void  cluePoolAndCustPoolRejecterSeting(String moduleName);

        JSONObject totalCompareToContractAmount(JSONObject postParams, DetailedView view);

        /**
         * machingAll, maching and quoteMaching share the same parameters and result type; callers
         * choose between them by name, not by signature.
         */
        DetailParseBean machingAll(String mKey, String fieldname);

        DetailParseBean maching(String mKey , String fieldname );

        AddressBean parseAddress(Intent mIntent);

        DetailParseBean quoteMaching(String mKey, String fieldname);

        /**
         * Takes a DetailParseBean, so the result of any of the three matching methods above can be
         * passed straight in.
         */
        boolean checkMaching(String mKey,DetailParseBean parseBean);

        boolean specialTypeRestriction(String mKey,String name);

        /**
         * Of the three lookup-return handlers, the first two return a String and the third returns
         * nothing and takes an int body id instead of a key.
         */
        String chioceLookUpReturn10080(Intent mIntent, String mKey , String notify );

        String chioceLookUpReturn10079(Intent mIntent,String mKey ,String fieldtype,String notify);

        void chioceLookUpReturn10081(Intent mIntent , int bodyId );

        void setCopyContent(HashMap<String, PersonalDetailsModelItem> detailItem, HashMap<String, MultiselectModel> multiselectModels);

        /**
         *  用于查询的具体信息，根据search返回值为不同调用不同的方法
         */
        Intent lookUpMIntent(Bundle mBundle,String id , String name, String search, String returnField, String filterString, int requestCode, DetailParseBean LookUpField);

        /**
         *  用于查询的具体信息，根据search返回值为不同调用不同的方法
         */
        Intent lookUpNIntent(Bundle mBundle, String id , String name, String search, String returnField, String filterString, int requestCode, DetailParseBean LookUpField);

        boolean MultifieldSpecial(HashMap<String, PersonalDetailsModelItem> detailItem,
                                  HashMap<String, MultiselectModel> multiselectModels,
                                  String key, String returnField,
                                  String name, ArrayList<String> fieldLabel,
                                  ArrayList<String> id,
                                  String fieldtype, SharedPreferences mSharedPreferences
        );
    }



    /**
     * Every method here is abstract as well; implementing UIMethod means providing all of them.
     */
    public interface  UIMethod{
        /**
         * 添加分界线
         */
        String addDividingLine( String fieldtype, String typeofdata , String fieldlabel);

        void getRelationContent(HashMap<String, PersonalDetailsModelItem> detailItem, HashMap<String, MultiselectModel> multiselectModels, String key, String info, String notify, SharedPreferences mSharedPreferences);


        void multiselectModelsChange(String key);

        void myDropDownNext(String key, String moduleName, String notify);

        void openPhotoView(ViewPager mViewPage, ArrayList<Object> imageUrls, int i);

        void  getRelativeId(String module , Bundle mBundle);

        /**
         * Takes a RelationAddressView and also returns one, so the caller receives an instance
         * back from the implementer.
         */
        RelationAddressView addressRelation(RelationAddressView mRelationAddressView, String checkModuleName, Context mContext, String moduleName, String layoutMode,
                                  LinearLayout layout, int explainid, RelationAddressView.OnRelationAddressListener onRelationAddressListener);

        void setAddressPhone(String address, String name, String fieldlabel, String returnField);

        RelationAddressView copyAddress(Context mContext, String id, String moduleName);
    }
}
