/*
 * Creates a new collection-plan record on the inherited SignNewActivity screen. onCreate registers
 * this activity as an observer of a new RxAndroidTools subject and fills server method names,
 * cache name and template version through initInfo. It sets up the contract pager and detail view,
 * then calls initView, GetData_model and methodManage.getMoney. otherView presets orderDate, and
 * onActivityResult proposes a record name once a contract has been picked.
 */
package com.belneza.CollectionPlan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.SignNewActivity;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;

/**
 * @ClassName: ActivityCollectionPlancManualNew
 * @Description: 收款计划
 */
public class ActivityCollectionPlancManualNew extends SignNewActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_new);
        ButterKnife.bind(this);
        subject = new RxAndroidTools();// 需要注册的观察者对象
        subject.addObserver(this);// 注册观察者对象
        // initInfo fills the fields that the later view and data calls read, so it runs before
        // them.
        initInfo();
        initContractViewPaper();
        detailedView.setModel(1);
        initTitle("收款计划","收款计划明细");
        initView();
        GetData_model();
        methodManage.getMoney();
    }

    /**
     * currencyRate is read-only here too; other identifications use the inherited rule.
     */
    @Override
    public boolean otherReadOnly(String identification) {
        if (identification.equals("currencyRate")) {
            return true;
        } else {
            return super.otherReadOnly(identification);
        }
    }

    @Override
    public void otherView(LinearLayout linearLayout) {
        super.otherView(linearLayout);
        // orderDate starts as the time from GetTimeBySP, converted by StampToDateString into a
        // date string.
        setTime(BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(context)), "orderDate");
    }

    public void initInfo() {
        method = "receive_getinfobyid";
        upDate = "receive_cud";
        dataList = "receiveslist";
        cacheName = "receive_cache";
        formtemplateVerName = "receive_version";
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");

        bundle = getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        // The null check lets intents without relationModular through, and primarykey is read only
        // when that value is non-blank. moduleId is then read on every path.
        if (relationModular != null && relationModular.trim().length() != 0) {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        moduleId = bundle.getString("moduleId");
        from = getResources().getString(R.string.bh_receive1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 10080 are handled, and the returned identification extra selects
        // which field reacts.
        if (resultCode == 10080) {
            switch (data.getStringExtra("identification")) {
                case "contractName":
                    // The name is filled only while it is still empty, so a name the user typed is
                    // kept. For example, a picked contract whose needtransname1 is "A" produces
                    // "A--收款计划".
                    if (allDetailsModelItempMap.get("name").getContent().length() == 0) {
                        allDetailsModelItempMap.get("name").setMyTextContent(data.getStringExtra("needtransname1") + "--收款计划");
                    }

                    break;

                default:
                    break;


            }
        }
    }
}
