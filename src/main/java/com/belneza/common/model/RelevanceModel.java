/*
 * Drives the slide-out panel of a record detail screen that lists modules linked to the current
 * record in two tabs: modules holding related records, and modules in which a new linked record
 * can be created. Callers must run setParameter first, which stores the record context, loads
 * permitted module ports from shared preferences and wires the grid listeners. refreshData then
 * filters the incoming bean lists and installs the adapter for the active tab. A tile click, or
 * the public four-argument onItemClick, routes by module port to a fixed list screen, a relation
 * page, a chooser dialog or a generic link or create screen, first placing the record's lookup,
 * phone, address and filled multiselect values in static BaseApplication fields; touch and scroll
 * callbacks remember the last drag direction and snap the grid once scrolling stops.
 */
package com.belneza.common.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Address.activity.RelationAddressActivity;
import com.belneza.Attachment.activity.AttachmentActivity;
import com.belneza.ClientPublicPool.activity.Activity_GetTelPhoneNumber;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.Requirement.activity.Activity_RequirementList;
import com.belneza.Sales.activity.Activity_ContactRoleList;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.activity.Activity_ClaimBackList;
import com.belneza.common.activity.Activity_Relation;
import com.belneza.common.activity.Activity_StageHistoryList;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.common.activity.Link_Clue;
import com.belneza.common.adpater.DrawerRelationGridView;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.MyTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *
 *    desc   : 详情界面_右滑关联
 * </pre>
 */
public class RelevanceModel extends LinearLayout implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, View.OnTouchListener {
    /**
     * Tab headers for the related list and the can-create list; onClick swaps their two
     * backgrounds so that the active tab uses correlation_title_1.
     */
    @BindView(R.id.correlation_title_guanlian)
    TextView correlationTitleGuanlian;
    @BindView(R.id.correlation_title_new)
    TextView correlationTitleNew;
    /**
     * Grid showing the tiles of whichever list is active; its click, scroll and touch listeners
     * are attached in setParameter, not at inflation.
     */
    @BindView(R.id.drawer_content_details)
    CustomGridView drawerContentDetails;
    /**
     * Message shown in place of the grid when the active list is empty; refreshData and onClick
     * toggle these two views together so that only one of them is visible.
     */
    @BindView(R.id.drawer_notification)
    TextView drawerNotification;
    private Context context;
    /**
     * Id of the record being shown; it is passed to the launched screens as primarykey, dataId or
     * id, and is also written into the name item through setNameOfId.
     */
    private String primarykey;
    private String moduleType;
    /**
     * Derived from moduleType in setParameter through CheckMoudleIdType and sent along as moduleId
     * on relation and create launches.
     */
    private String moduleId;
    /**
     * Stored by setParameter, while specialRelevance is called with DetailsActivity.mainTask
     * rather than with this field.
     */
    private String mainTask;
    /**
     * Beans for the related tab after filtering; refreshData replaces a null list with an empty
     * one, so the size checks in onClick can rely on a list once refreshData has run.
     */
    private ArrayList<RelevanceBean> relevanceList;
    /**
     * Beans for the create tab, filtered by the same pass; grid positions index into this list
     * while isNew is true.
     */
    private ArrayList<RelevanceBean> newRelevanceList;
    private DrawerRelationGridView contentGridViewNew;
    /**
     * Selects the tab and therefore which list grid positions refer to; it starts false, so the
     * related tab is shown until the create header is clicked.
     */
    private boolean isNew;
    /**
     * Module ports the user may see, read from the stored function list; a related module missing
     * here is dropped unless specialRelevanceModule exempts its port.
     */
    private ArrayList<String> portList;
    /**
     * Module ports whose head operations include an identif of create, used to filter the create
     * tab in the same way.
     */
    private ArrayList<String> portListNew;
    /**
     * Field items of the current record; the launch paths scan all of its values to build the
     * context maps and read the entry stored under "name".
     */
    private LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;

    private SharedPreferences mySharedPreferences;
    /**
     * Multiselect editors of the current record; only entries whose editor text is non-empty are
     * copied into the map handed to the next screen.
     */
    private LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    private MethodManage methodManage;
    /**
     * Receives the attachment and address intents with a request code so the host can start them;
     * it must be set through setOnIntentListener before those tiles are tapped.
     */
    private OnIntentListener mListener;
    /**
     * Drawer that holds this panel; a click on the panel closes it, so it must be set before the
     * panel can be clicked.
     */
    private MultiDirectionSlidingDrawer mDrawer1;
    private DrawerRelationGridView contentGridView;
    /**
     * Delays the snap after scrolling stops; it is created in setParameter before the scroll
     * listener is attached.
     */
    private MyTimer scrollStateChangedTimer;
    /**
     * Latest first visible position reported by onScroll, used as the anchor for the snap.
     */
    private int firstVisibleItem;
    /**
     * Related beans keyed by module port after filtering; when two beans share a port, the later
     * one in the list replaces the earlier.
     */
    private HashMap<String, RelevanceBean> relevanceMap;
    /**
     * Y of the previous move event in view coordinates; it starts at 0, so the first move with a
     * positive y counts as a downward drag.
     */
    private int mLastY;
    /**
     * Direction of the last drag, set by onTouch and cleared once the snap uses it; at most one of
     * isUp and isDown is true at a time.
     */
    private boolean isUp;
    private boolean isDown;

    /**
     * Each constructor stores the context and runs onCreat, so inflation and view binding happen
     * the same way whether the view is built in code or from XML.
     */
    public RelevanceModel(Context context) {
        super(context);
        this.context = context;
        onCreat();
    }

    public RelevanceModel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreat();
    }


    public RelevanceModel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreat();
    }

    /**
     * Inflates pen_content_correlation_2 into this layout and then binds the annotated views;
     * binding must follow inflation because ButterKnife looks the ids up among the inflated
     * children.
     */
    private void onCreat() {
        LayoutInflater.from(context).inflate(R.layout.pen_content_correlation_2, this);
        ButterKnife.bind(this);
        // A click on the panel itself closes the drawer; mDrawer1 stays null until setParameter,
        // so this needs setParameter to have run.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer1.animateClose();
            }
        });
    }

    /**
     * Must be called before refreshData and before any click: it stores the record context,
     * derives moduleId, reads the permission ports, creates the snap timer and attaches the grid
     * listeners. The maps and the drawer are kept by reference, so later changes the caller makes
     * to them are seen here.
     */
    public void setParameter(String moduleType, String mainTask, String primarykey, LinkedHashMap<String, MultiselectModel> multiselectModelsMap,
                             LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap, MethodManage methodManage, MultiDirectionSlidingDrawer mDrawer1) {
        this.moduleType = moduleType;
        this.methodManage = methodManage;
        this.primarykey = primarykey;
        this.mainTask = mainTask;
        this.multiselectModelsMap = multiselectModelsMap;
        this.allDetailsModelItempMap = allDetailsModelItempMap;
        this.mDrawer1 = mDrawer1;
        moduleId = CheckMoudleIdType.GetModuleIdByModuleType(context, moduleType);
        // Source of the "functionlist" JSON that initRelative reads; the preferences file is
        // opened in private mode.
        mySharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        // Fills portList and portListNew, which specialRelevance needs when refreshData runs.
        initRelative();
        scrollStateChangedTimer = new MyTimer();
        drawerContentDetails.setOnItemClickListener(this);
        drawerContentDetails.setOnScrollListener(this);
        // The touch listener only records drag direction and returns false, so the grid still
        // scrolls normally.
        drawerContentDetails.setOnTouchListener(this);

        // Runs the routing checks of isToNew with a fixed port and module name; the result is
        // discarded, so only a branch that starts an activity or opens a dialog has any effect
        // here.
        isToNew("bh_custom_module_1", "bh_customer");
    }

    /**
     * Takes the related and create lists from the parsed detail bean, filters them, indexes the
     * related ones by port and installs a fresh adapter for the active tab; calling it again
     * rebuilds both adapters from the new bean.
     */
    public void refreshData(DetailParseBean bean) {
        this.relevanceList = bean.getRelevanceList();
        // A missing list becomes an empty one, so the filter loops and size checks below run over
        // zero items instead of failing.
        if (relevanceList == null)
            this.relevanceList = new ArrayList<RelevanceBean>();
        this.newRelevanceList = bean.getNewRelevanceList();
        if (newRelevanceList == null)
            this.newRelevanceList = new ArrayList<RelevanceBean>();

        // 各个模块关联的过滤
        specialRelevance(moduleType, DetailsActivity.mainTask);

        // Built after specialRelevance has removed entries, so filtered modules are absent from
        // this index as well.
        this.relevanceMap = new HashMap<>();
        // 按模块端口建立索引
        for (int i = 0; i < relevanceList.size(); i++) {
            RelevanceBean relevanceBean = relevanceList.get(i);
            relevanceMap.put(relevanceBean.getModulePort(), relevanceBean);
        }

        // 显示没有关联模块
        if (!isNew && relevanceList.size() == 0) {
            // Only the related tab's emptiness is tested here; with isNew true the grid is shown
            // whatever the size of the create list, until a header is clicked.
            drawerContentDetails.setVisibility(View.GONE);
            drawerNotification.setVisibility(View.VISIBLE);
            drawerNotification.setText("暂无关联模块!");
        } else {
            drawerContentDetails.setVisibility(View.VISIBLE);
            drawerNotification.setVisibility(View.GONE);
        }
        // Both adapters are rebuilt every time so that the tab headers can switch between them
        // without re-parsing; the third argument is 0 for the related list and 1 for the create
        // list.
        contentGridView = new DrawerRelationGridView(context, relevanceList, 0);
        contentGridViewNew = new DrawerRelationGridView(context, newRelevanceList, 1);
        // The adapter follows isNew so that positions passed to onItemClick index the list that
        // isNew selects.
        if (isNew) {
            drawerContentDetails.setAdapter(contentGridViewNew);
        } else {
            drawerContentDetails.setAdapter(contentGridView);
        }
    }

    /**
     * Tab switch: sets isNew, shows the grid or the matching empty message, swaps the header
     * backgrounds and swaps the adapter. It requires refreshData to have run, since it reads both
     * lists and both adapters.
     */
    @OnClick({R.id.correlation_title_guanlian, R.id.correlation_title_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.correlation_title_guanlian:
                isNew = false;
                // 显示没有关联模块
                if (relevanceList.size() == 0) {
                    drawerContentDetails.setVisibility(View.GONE);
                    drawerNotification.setVisibility(View.VISIBLE);
                    drawerNotification.setText("暂无关联模块!");
                } else {
                    drawerContentDetails.setVisibility(View.VISIBLE);
                    drawerNotification.setVisibility(View.GONE);
                }
                correlationTitleGuanlian.setBackgroundResource(R.drawable.correlation_title_1);
                correlationTitleNew.setBackgroundResource(R.drawable.correlation_title_2);
                drawerContentDetails.setAdapter(contentGridView);
                break;
            case R.id.correlation_title_new:
                isNew = true;
                // 显示没有可新建模块
                if (newRelevanceList.size() == 0) {
                    drawerContentDetails.setVisibility(View.GONE);
                    drawerNotification.setVisibility(View.VISIBLE);
                    drawerNotification.setText("暂无可新建的模块!");
                } else {
                    drawerContentDetails.setVisibility(View.VISIBLE);
                    drawerNotification.setVisibility(View.GONE);
                }
                correlationTitleNew.setBackgroundResource(R.drawable.correlation_title_1);
                correlationTitleGuanlian.setBackgroundResource(R.drawable.correlation_title_2);
                drawerContentDetails.setAdapter(contentGridViewNew);
                break;
        }
    }

    /**
     * Drops beans the current module should not show, in two passes that first collect indexes and
     * only then remove them, so no removal can shift positions during the scan. The checks form
     * else-if chains, so for each bean the first matching module rule alone decides. An exception
     * thrown while scanning is logged and leaves both lists unfiltered, since no removal has
     * happened yet.
     */
    private void specialRelevance(String moduleType, String mainTask) {
        try {
            ArrayList<Integer> relevanceNeedDelIndex = new ArrayList<>();
            ArrayList<Integer> relevanceNeedDelIndexNew = new ArrayList<>();

            for (int i = 0; i < relevanceList.size(); i++) {
                // When the module is app_assignment1 or app_contract1 and mainTask is "2", only
                // tiles named 子任务 (subtask) or 子合同 (subcontract) are dropped, and the permission
                // rule below is not applied to any bean.
                if ((moduleType.equals(getResources().getString(R.string.app_assignment1)) || moduleType.equals(getResources().getString(R.string.app_contract1))) && mainTask.equals("2")) {
                    if (relevanceList.get(i).getModuleName().equals("子任务") || relevanceList.get(i).getModuleName().equals("子合同")) {
                        relevanceNeedDelIndex.add(i);
                    }
                } else if (moduleType.equals(getResources().getString(R.string.app_contract1))) {
                    // For app_contract1 otherwise, paymentDirection picks the pair to hide: with
                    // content 收 (receive) the payment tiles 实际付款 and 付款计划 go; with other content
                    // or no such field the receipt tiles 收款计划 and 实际收款 go. The permission rule is
                    // again skipped.
                    if (allDetailsModelItempMap.containsKey("paymentDirection") && allDetailsModelItempMap.get("paymentDirection").getContent().equals("收")) {
                        if (relevanceList.get(i).getModuleName().equals("实际付款") || relevanceList.get(i).getModuleName().equals("付款计划")) {
                            relevanceNeedDelIndex.add(i);
                        }
                    } else {
                        if (relevanceList.get(i).getModuleName().equals("收款计划") || relevanceList.get(i).getModuleName().equals("实际收款")) {
                            relevanceNeedDelIndex.add(i);
                        }
                    }
                } else if (!portList.contains(relevanceList.get(i).getModulePort()) && specialRelevanceModule(relevanceList, i)) {//没有权限的模块不显示
                    // For other modules a bean is dropped when its port is not in portList, unless
                    // the port is exempt; for example a port missing from the function list but
                    // equal to app_adjunct1 stays.
                    relevanceNeedDelIndex.add(i);
                }
            }

            // The create-tab pass mirrors the related rules and adds more; it records indexes into
            // newRelevanceList.
            for (int i = 0; i < newRelevanceList.size(); i++) {
                if ((moduleType.equals(getResources().getString(R.string.app_assignment1)) || moduleType.equals(getResources().getString(R.string.app_contract1))) && mainTask.equals("2")) {
                    if (relevanceList.get(i).getModuleName().equals("子任务") || relevanceList.get(i).getModuleName().equals("子合同")) {
                        relevanceNeedDelIndexNew.add(i);
                    }
                } else if (moduleType.equals(getResources().getString(R.string.app_contract1))) {
                    if (allDetailsModelItempMap.containsKey("paymentDirection") && allDetailsModelItempMap.get("paymentDirection").getContent().equals("收")) {
                        if (relevanceList.get(i).getModuleName().equals("实际付款") || relevanceList.get(i).getModuleName().equals("付款计划")) {
                            relevanceNeedDelIndexNew.add(i);
                        }
                    } else {
                        if (relevanceList.get(i).getModuleName().equals("收款计划") || relevanceList.get(i).getModuleName().equals("实际收款")) {
                            relevanceNeedDelIndexNew.add(i);
                        }
                    }
                } else if (moduleType.equals(getResources().getString(R.string.bh_pay1)) || moduleType.equals(getResources().getString(R.string.bh_pay_actual1))
                        || moduleType.equals(getResources().getString(R.string.bh_receive1)) || moduleType.equals(getResources().getString(R.string.bh_receive_actual1))) {
                    // For the four payment and receipt modules bh_pay1, bh_pay_actual1,
                    // bh_receive1 and bh_receive_actual1, creating any of those same four modules
                    // from here is hidden, and the permission rule below is not reached for them.
                    if (newRelevanceList.get(i).getModulePort().equals(getResources().getString(R.string.bh_pay1)) || newRelevanceList.get(i).getModulePort().equals(getResources().getString(R.string.bh_pay_actual1))
                            || newRelevanceList.get(i).getModulePort().equals(getResources().getString(R.string.bh_receive1)) || newRelevanceList.get(i).getModulePort().equals(getResources().getString(R.string.bh_receive_actual1))) {
                        relevanceNeedDelIndexNew.add(i);
                    }
                } else if (!portListNew.contains(newRelevanceList.get(i).getModulePort()) && specialRelevanceModule(newRelevanceList, i)) {
                    // Create permission: a port not in portListNew is dropped unless exempt; when
                    // this test does not drop the bean, the next two rules still run.
                    relevanceNeedDelIndexNew.add(i);
                } else if (moduleType.equals(getResources().getString(R.string.app_clue_pool1)) || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
                    // For app_clue_pool1 and app_customer_pool1 every non-exempt port is dropped
                    // even when permitted, so from a pool record only the exempt tiles remain on
                    // the create tab.
                    if (specialRelevanceModule(newRelevanceList, i)) {
                        relevanceNeedDelIndexNew.add(i);
                    }
                }
                else if (newRelevanceList.get(i).getModulePort().equals(getResources().getString(R.string.bh_close_open_record1))) {
                    // Beans that reach this last rule are dropped when their port is
                    // bh_close_open_record1.
                    relevanceNeedDelIndexNew.add(i);
                }
            }

            // Indexes are stored in ascending order, so removing from the end keeps the rest
            // valid: with indexes 1 and 3 in a five-item list, removing 3 first leaves item 1 in
            // place, while removing 1 first would shift the old item 3 to position 2.
            for (int i = relevanceNeedDelIndexNew.size() - 1; i >= 0; i--) {
                int index = relevanceNeedDelIndexNew.get(i);
                // The Integer is unboxed into an int so that ArrayList.remove(int) removes by
                // position; passing the Integer would select remove(Object) and search for an
                // equal element.
                newRelevanceList.remove(index);
            }
            for (int i = relevanceNeedDelIndex.size() - 1; i >= 0; i--) {
                int index = relevanceNeedDelIndex.get(i);
                relevanceList.remove(index);
            }
        } catch (Exception e) {
            // Any runtime failure in the scan, such as a null portList when setParameter has not
            // run, ends here without being rethrown.
            L.s("----右滑关联中相关的特殊处理--抛异常--");
        }
    }

    /**
     * Returns true when the port is none of seven exempt ports (app_adjunct1, app_claimandback,
     * app_requirement, app_task_process, app_opportunity_contact, app_opportunity_stage_history,
     * app_adadress1); callers drop only non-exempt beans, so these tiles bypass the permission
     * lists.
     */
    private boolean specialRelevanceModule(ArrayList<RelevanceBean> relevanceList, int i) {
        return !relevanceList.get(i).getModulePort().equals(getResources().getString(R.string.app_adjunct1))
                && !relevanceList.get(i).getModulePort().equals(getResources().getString(R.string.app_claimandback))
                && !relevanceList.get(i).getModulePort().equals(getResources().getString(R.string.app_requirement))
                && !relevanceList.get(i).getModulePort().equals(getResources().getString(R.string.app_task_process))
                && !relevanceList.get(i).getModulePort().equals(getResources().getString(R.string.app_opportunity_contact))
                && !relevanceList.get(i).getModulePort().equals(getResources().getString(R.string.app_opportunity_stage_history))
                && !relevanceList.get(i).getModulePort().equals(getResources().getString(R.string.app_adadress1));
    }

    /**
     * Rebuilds both permission lists from the stored JSON array: each object adds its modulePort
     * to portList and, for each of its headoperations whose identif is create, also to
     * portListNew; a repeated port does no harm because the lists are only queried with contains.
     */
    private void initRelative() {
        portList = new ArrayList<String>();
        portListNew = new ArrayList<String>();
        // With no stored list the empty default fails to parse as an array, the catch runs and
        // both lists stay empty, so every non-exempt bean is later filtered out.
        String functionlist_data = mySharedPreferences.getString("functionlist", "");
        try {
            JSONArray functionlist_dataArray = new JSONArray(functionlist_data);
            for (int i = 0; i < functionlist_dataArray.length(); i++) {
                JSONObject functionlist_obj = functionlist_dataArray.getJSONObject(i);
                // The port joins portList before headoperations is read, so an object lacking that
                // array still counts as visible, but its exception stops parsing of all later
                // objects.
                portList.add(functionlist_obj.getString("modulePort"));
                JSONArray headoperations_array = functionlist_obj.getJSONArray("headoperations");
                for (int j = 0; j < headoperations_array.length(); j++) {
                    JSONObject headoperations_obj = headoperations_array.getJSONObject(j);
                    // get returns an Object and equals compares it with the String, so a
                    // non-string identif never matches.
                    if (headoperations_obj.get("identif").equals("create")) {
                        portListNew.add(functionlist_obj.getString("modulePort"));
                    }
                }
            }
        } catch (JSONException e) {
            L.s("----普通详情--添加权限数据抛异常----");
            e.printStackTrace();
        }
    }

    /**
     * Grid tile click: position indexes newRelevanceList on the create tab and relevanceList on
     * the related tab, matching the adapter installed for the same isNew value.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isNew) {
            Intent intent = new Intent();
            String name = newRelevanceList.get(position).getModulePort();
            // 附件
            if (name.equals(getResources().getString(R.string.app_adjunct1))) {
                // The attachment tile on the create tab opens the file picker at the device data
                // directory instead of a create screen.
                FileHomeActivity.actionStart(context, Environment.getDataDirectory().getAbsolutePath(), 100, "files");
            } else if (isToNew(name, newRelevanceList.get(position).getModuleName())) {
                // isToNew returns true only when it neither started the relation page nor showed
                // the chooser dialog, so this generic create path runs only for the remaining
                // ports.
                Bundle bundle = new Bundle();
                // The intent has no target yet; it goes with the bundle to methodManage.intentNew
                // along with the target port, and is started at the end of this branch after more
                // extras are added.
                methodManage.intentNew(context, intent, name, bundle, moduleType);
                HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<>();
                HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<>();
                // Collects context for the new record: non-blank lookup items that are not
                // invoke-port fields, keyed by their module, plus phone-type and address items
                // keyed by identification; an item meeting both tests can appear under both keys.
                for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
                    if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort() && detailsModelItem.getContent().trim().trim().length() != 0) {
                        detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
                    }
                    if (detailsModelItem.getIdentification().equals("mobilePhone") || detailsModelItem.getIdentification().equals("mobile") || detailsModelItem.getIdentification().equals("phoneContacts") || detailsModelItem.getFieldType().equals("address")) {
                        detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
                    }
                }
                // Copies only multiselect entries with non-empty editor text into the local map,
                // which shadows the field of the same name inside this block.
                for (String key : this.multiselectModelsMap.keySet()) {//用map存储
                    if (this.multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
                        multiselectModelsMap.put(key, this.multiselectModelsMap.get(key));
                    }
                }
                // The current record's name item is stored under its own module type after the
                // loop, so it replaces any lookup item that had the same module key; an entry
                // under "name" is needed here, since setNameOfId is called on it next without a
                // check.
                detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
                // primarykey + "" turns a null id into the text "null" rather than passing null.
                allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
                // The maps are handed over through static fields on BaseApplication, replacing
                // whatever an earlier launch left there.
                BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;

                // The extras name the source module and record plus the target port and the
                // target's id, name and Invefield value taken from the tapped bean.
                bundle.putString("oldModule", moduleType);
                bundle.putString("relationModular", name);
                bundle.putString("primarykey", primarykey);
                bundle.putString("moduleId", moduleId);
                bundle.putString("toModuleId", newRelevanceList.get(position).getModuleId());
                bundle.putString("toName", newRelevanceList.get(position).getModuleName());
                bundle.putString("toModuleInvefield", newRelevanceList.get(position).getModuleInvefield());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            // On the related tab, the five ports checked next open fixed screens and return before
            // any context is gathered.
            String name = relevanceList.get(position).getModulePort();
            // 附件
            if (name.equals(getResources().getString(R.string.app_adjunct1))) {
                intent.setClass(context, AttachmentActivity.class);
                intent.putExtra("moduleType", moduleType);
                intent.putExtra("dataId", primarykey);
                // Attachment and address go through mListener with request codes 1215 and 0; the
                // other fixed screens are started directly on context.
                mListener.onIntent(intent, 1215);
                return;
            } else if (name.equals(getResources().getString(R.string.app_adadress1))) {// 地址
                intent.setClass(context, RelationAddressActivity.class);
                intent.putExtra("moduleType", moduleType);
                intent.putExtra("id", primarykey);
                mListener.onIntent(intent, 0);
                return;
            } else if (name.equals(getResources().getString(R.string.app_claimandback))) { // 认领作废
                intent.setClass(context, Activity_ClaimBackList.class);
                intent.putExtra("dataId", primarykey);
                context.startActivity(intent);
                return;
            } else if (name.equals(getResources().getString(R.string.bh_close_open_record1))) { // 结单记录
                // The close record list reuses Activity_ClaimBackList and marks the request with a
                // contract extra of true.
                intent.setClass(context, Activity_ClaimBackList.class);
                intent.putExtra("dataId", primarykey);
                intent.putExtra("contract", true);
                context.startActivity(intent);
                return;
            } else if (name.equals(getResources().getString(R.string.app_opportunity_stage_history))) { // 阶段历史.
                intent.setClass(context, Activity_StageHistoryList.class);
                intent.putExtra("dataId", primarykey);
                context.startActivity(intent);
                return;
            }

            // Same context gathering as the create path, except that the name item is updated only
            // when present.
            HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<>();
            HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<>();
            for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
                if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort() && detailsModelItem.getContent().trim().length() != 0) {
                    detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
                }
                if (detailsModelItem.getIdentification().equals("mobilePhone") || detailsModelItem.getIdentification().equals("mobile") || detailsModelItem.getIdentification().equals("phoneContacts") || detailsModelItem.getFieldType().equals("address")) {
                    detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
                }
            }
            for (String key : this.multiselectModelsMap.keySet()) {//用map存储
                if (this.multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
                    multiselectModelsMap.put(key, this.multiselectModelsMap.get(key));
                }
            }
            detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
            // With the guard, a record without a name item leaves a null value under moduleType,
            // which HashMap accepts, and skips setNameOfId.
            if (allDetailsModelItempMap.containsKey("name")) {
                allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
            }
            BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
            BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;

            Bundle bundle = new Bundle();


            // Target screen: the contact role list for an opportunity's contact tile, the
            // requirement list for the requirement tile, and Link_Clue for every other port.
            if (moduleType.equals(getResources().getString(R.string.app_opportunity1)) && name.equals(getResources().getString(R.string.app_opportunity_contact))) {
                intent.setClass(context, Activity_ContactRoleList.class);
                bundle.putBoolean("isNew", false);
            } else if (name.equals(getResources().getString(R.string.app_requirement))) {
                intent.setClass(context, Activity_RequirementList.class);
                // Reads the name item without a check, so the requirement tile needs a record that
                // has one.
                bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
            } else {
                intent.setClass(context, Link_Clue.class);
            }
            // Both from and oldModule carry moduleType; toModuleInvefield comes from the tapped
            // bean, while the four-argument onItemClick sends it empty.
            bundle.putString("from", moduleType);
            bundle.putString("to", name);
            bundle.putString("toName", relevanceList.get(position).getModuleName());
            bundle.putString("toModuleId", relevanceList.get(position).getModuleId());
            bundle.putString("primarykey", primarykey);
            bundle.putString("moduleId", moduleId);
            bundle.putString("oldModule", moduleType);
            bundle.putString("toModuleInvefield", relevanceList.get(position).getModuleInvefield());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Decides whether a target port bypasses the generic create screen, returning false once it
     * has already acted and true when the caller should continue. The rules are tested in order
     * and the first match wins: relation pages for some module pairs, a chooser dialog with an
     * add-existing option for some targets from app_activity1, and a chooser without it for the
     * remaining record-type targets.
     */
    public boolean isToNew(String name, String moduleName) {
        Bundle b = new Bundle();
        // Rule one: a source among app_clue1, app_clue_pool1, app_customer1, app_customer_pool1,
        // app_activity1, app_contact1 and app_opportunity1, with a target among app_activity1,
        // app_competitor1, app_customer1 and app_customer_pool1, opens Activity_Relation.
        if ((moduleType.equals(getResources().getString(R.string.app_clue1)) || moduleType.equals(getResources().getString(R.string.app_clue_pool1))
                || moduleType.equals(getResources().getString(R.string.app_customer1)) || moduleType.equals(getResources().getString(R.string.app_customer_pool1))
                || moduleType.equals(getResources().getString(R.string.app_activity1)) || moduleType.equals(getResources().getString(R.string.app_contact1))
                || moduleType.equals(getResources().getString(R.string.app_opportunity1)) || moduleType.equals(getResources().getString(R.string.app_customer_pool1)))
                && (name.equals(getResources().getString(R.string.app_activity1)) || name.equals(getResources().getString(R.string.app_competitor1))
                || name.equals(getResources().getString(R.string.app_customer1)) || name.equals(getResources().getString(R.string.app_customer_pool1)))) {
            Intent intent = new Intent(context, Activity_Relation.class);// 关联页面
            b.putString("primarykey", primarykey);
            b.putString("from", moduleType);
            b.putString("to", name);
            b.putString("moduleId", moduleId);
            intent.putExtras(b);
            context.startActivity(intent);
            return false;
        } else if (moduleType.equals(getResources().getString(R.string.app_competitor1))
                && (name.equals(getResources().getString(R.string.app_clue1)) || name.equals(getResources().getString(R.string.app_clue_pool1))
                || name.equals(getResources().getString(R.string.app_customer1)) || name.equals(getResources().getString(R.string.app_customer_pool1)) || name.equals(getResources().getString(R.string.app_contact1))
                || name.equals(getResources().getString(R.string.app_opportunity1)))) {
            // Rule two: from app_competitor1, a target among app_clue1, app_clue_pool1,
            // app_customer1, app_customer_pool1, app_contact1 and app_opportunity1 also opens
            // Activity_Relation.
            Intent intent = new Intent(context, Activity_Relation.class);// 关联页面
            b.putString("primarykey", primarykey);
            b.putString("from", moduleType);
            b.putString("to", name);
            b.putString("moduleId", moduleId);
            intent.putExtras(b);
            context.startActivity(intent);
            return false;
        } else if (moduleType.equals(getResources().getString(R.string.app_activity1))
                && (name.equals(getResources().getString(R.string.app_clue1)) || name.equals(getResources().getString(R.string.app_clue_pool1))
                || name.equals(getResources().getString(R.string.app_customer1)) || name.equals(getResources().getString(R.string.app_customer_pool1)) || name.equals(getResources().getString(R.string.app_contact1)))) {
            // Rule three sees only what rule one let through: from app_activity1 a customer or
            // customer-pool target already matched rule one, so this dialog with the add-existing
            // option appears for app_clue1, app_clue_pool1 and app_contact1 targets.
            setDialog(name, true, moduleName);
            return false;
        } else if (name.equals(getResources().getString(R.string.app_clue1)) || name.equals(getResources().getString(R.string.app_clue_pool1))
                || name.equals(getResources().getString(R.string.app_customer1)) || name.equals(getResources().getString(R.string.app_customer_pool1)) || name.equals(getResources().getString(R.string.app_contact1))) {
            // Rule four: from any other source these five targets get the dialog without the
            // add-existing option; for example app_opportunity1 to app_clue1 lands here, while
            // app_opportunity1 to app_customer1 was caught by rule one.
            setDialog(name, false, moduleName);
            return false;
        }
        // No rule matched, so the caller builds the generic create intent itself.
        return true;
    }

    /**
     * Builds the chooser dialog for creating or linking a record of the target module; isShowAdd
     * reveals the add-existing entry. Each name that isToNew passes in is one of app_clue1,
     * app_clue_pool1, app_customer1, app_customer_pool1 and app_contact1.
     */
    private void setDialog(final String name, boolean isShowAdd, final String moduleName) {
        View view;
        TextView sao, dao, newly, other;
        View line_1, line_2, line_3;
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_details_new, null);
        // The dialog is created before the listeners so that each listener can capture alertDialog
        // and dismiss it after starting its activity.
        final AlertDialog alertDialog = ad.create();

        sao = (TextView) view.findViewById(R.id.dialog_details_sao);
        dao = (TextView) view.findViewById(R.id.dialog_details_dao);
        newly = (TextView) view.findViewById(R.id.dialog_details_new);
        other = (TextView) view.findViewById(R.id.dialog_details_other);
        line_1 = view.findViewById(R.id.line_1);
        line_2 = view.findViewById(R.id.line_2);
        line_3 = view.findViewById(R.id.line_3);

        // The dao entry and its separator line_2 are hidden on every call, whatever isShowAdd is.
        dao.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);

        // This only turns the add-existing entry on; when isShowAdd is false its visibility stays
        // as the layout defines it.
        if (isShowAdd) {
            line_3.setVisibility(View.VISIBLE);
            other.setVisibility(View.VISIBLE);
            other.setText("添加已有");
        }
        // Add existing: opens Activity_Relation with the same extras that the relation rules of
        // isToNew send, then closes the dialog.
        other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle b = new Bundle();
                Intent intent = new Intent(context, Activity_Relation.class);// 关联页面
                b.putString("primarykey", primarykey);
                b.putString("from", moduleType);
                b.putString("to", name);
                b.putString("moduleId", moduleId);
                intent.putExtras(b);
                context.startActivity(intent);
                alertDialog.dismiss();
            }
        });

        // Manual create: picks the create screen matching the target, gathers the same context
        // maps as the tile paths, and starts it with primarykey, oldModule and toName, sending
        // relationModular and NAME_CARD as empty strings.
        sao.setOnClickListener(new OnClickListener() {
            // Reset at the start of each click, so an intent from an earlier click is never
            // reused.
            private Intent sendIntent;

            @Override
            public void onClick(View v) {
                sendIntent = null;
                Bundle bundle = new Bundle();
                // Each of the five names that isToNew can pass maps to one create screen here, so
                // sendIntent is set before putExtras is called on it.
                if (name.equals(getResources().getString(R.string.app_clue_pool1))) {
                    sendIntent = new Intent(context, Activity_CluePoolManualNew.class);
                } else if (name.equals(getResources().getString(R.string.app_clue1))) {
                    sendIntent = new Intent(context, Activity_ClueManualNew.class);
                } else if (name.equals(getResources().getString(R.string.app_contact1))) {
                    sendIntent = new Intent(context, Activity_ContactManualNew.class);
                } else if (name.equals(getResources().getString(R.string.app_customer1))) {
                    sendIntent = new Intent(context, Activity_CustManualNew.class);
                } else if (name.equals(getResources().getString(R.string.app_customer_pool1))) {
                    sendIntent = new Intent(context, Activity_PublicPoolManualNew.class);
                }
                HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<>();
                HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<>();
                for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
                    if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort() && detailsModelItem.getContent().trim().length() != 0) {
                        detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
                    }
                    if (detailsModelItem.getIdentification().equals("mobilePhone") || detailsModelItem.getIdentification().equals("mobile") || detailsModelItem.getIdentification().equals("phoneContacts") || detailsModelItem.getFieldType().equals("address")) {
                        detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
                    }
                }
                for (String key : RelevanceModel.this.multiselectModelsMap.keySet()) {//用map存储
                    if (RelevanceModel.this.multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
                        multiselectModelsMap.put(key, RelevanceModel.this.multiselectModelsMap.get(key));
                    }
                }
                detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
                allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
                bundle.putString("relationModular", "");
                bundle.putString("NAME_CARD", "");

                BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                bundle.putString("primarykey", primarykey);
                bundle.putString("oldModule", moduleType);
                bundle.putString("toName", moduleName);
                sendIntent.putExtras(bundle);
                context.startActivity(sendIntent);
                alertDialog.dismiss();
            }
        });

        // Builds an Activity_GetTelPhoneNumber launch whose method extra is chosen from the target
        // (cluepool_cud, clue_cud or contactlist), with the same context maps and extras as the
        // manual create path.
        dao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                intent.setClass(context, Activity_GetTelPhoneNumber.class);
                if (name.equals(getResources().getString(R.string.app_clue_pool1))) {
                    intent.putExtra("method", "cluepool_cud");
                } else if (name.equals(getResources().getString(R.string.app_clue1))) {
                    intent.putExtra("method", "clue_cud");
                } else if (name.equals(getResources().getString(R.string.app_contact1))) {
                    intent.putExtra("method", "contactlist");
                }
                HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<>();
                HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<>();
                for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
                    if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort() && detailsModelItem.getContent().trim().length() != 0) {
                        detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
                    }
                    if (detailsModelItem.getIdentification().equals("mobilePhone") || detailsModelItem.getIdentification().equals("mobile") || detailsModelItem.getIdentification().equals("phoneContacts") || detailsModelItem.getFieldType().equals("address")) {
                        detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
                    }
                }
                for (String key : RelevanceModel.this.multiselectModelsMap.keySet()) {//用map存储
                    if (RelevanceModel.this.multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
                        multiselectModelsMap.put(key, RelevanceModel.this.multiselectModelsMap.get(key));
                    }
                }
                detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
                allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");

                BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                bundle.putString("primarykey", primarykey);
                bundle.putString("oldModule", moduleType);
                bundle.putString("toName", moduleName);
                intent.putExtras(bundle);
                context.startActivity(intent);
                alertDialog.dismiss();

            }
        });

        // Create entry: targets a create screen for app_clue1, app_contact1 and app_clue_pool1,
        // and unlike manual create it sends relationModular as the target name together with
        // moduleId.
        newly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                if (name.equals(getResources().getString(R.string.app_clue1))) {
                    intent.setClass(context, Activity_ClueManualNew.class);
                } else if (name.equals(getResources().getString(R.string.app_contact1))) {
                    intent.setClass(context, Activity_ContactManualNew.class);
                } else if (name.equals(getResources().getString(R.string.app_clue_pool1))) {
                    intent.setClass(context, Activity_CluePoolManualNew.class);
                }
                HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<>();
                HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<>();
                for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
                    if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort() && detailsModelItem.getContent().trim().length() != 0) {
                        detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
                    }
                    if (detailsModelItem.getIdentification().equals("mobilePhone") || detailsModelItem.getIdentification().equals("mobile") || detailsModelItem.getIdentification().equals("phoneContacts") || detailsModelItem.getFieldType().equals("address")) {
                        detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
                    }
                }
                for (String key : RelevanceModel.this.multiselectModelsMap.keySet()) {//用map存储
                    if (RelevanceModel.this.multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
                        multiselectModelsMap.put(key, RelevanceModel.this.multiselectModelsMap.get(key));
                    }
                }

                detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
                allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
                BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                bundle.putString("oldModule", moduleType);
                bundle.putString("relationModular", name);
                bundle.putString("primarykey", primarykey);
                bundle.putString("moduleId", moduleId);
                bundle.putString("toName", moduleName);
                intent.putExtras(bundle);
                context.startActivity(intent);
                alertDialog.dismiss();
            }
        });

        // setContentView comes after show because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        alertDialog.show();
        alertDialog.setContentView(view);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Dividing by 1.5 gives two thirds of the screen width: a 1080-pixel-wide screen yields a
        // 720-pixel dialog, and the cast drops any fraction.
        lp.width = (int) (d.widthPixels / 1.5); // 宽度设置为屏幕的2/3
        dialogWindow.setAttributes(lp);
    }

    /**
     * Must be called before attachment or address tiles are tapped, since those paths call
     * mListener without a null check.
     */
    public void setOnIntentListener(OnIntentListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host, which receives the intent and request code and decides how to start
     * it.
     */
    public interface OnIntentListener {
        void onIntent(Intent intent, int requestCode);
    }

    /**
     * When the grid comes to rest, waits on the timer for 50, then snaps by the last drag
     * direction: after an upward drag to four positions past the first visible one, after a
     * downward drag back to the first visible one.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollStateChangedTimer.doTimeEnd(50, new MyTimer.OnTimeEndListener() {
                @Override
                public void onTimeEnd() {
                    if (isUp) {
                        // Example: with firstVisibleItem 8, an upward drag scrolls item 12 to the
                        // top edge over 200 ms.
                        drawerContentDetails.smoothScrollToPositionFromTop(firstVisibleItem + 4, 0, 200);// 滚动到指定条目
                        isUp = false;
                    }
                    if (isDown) {
                        // The flags are cleared right after each snap starts, so the idle state
                        // reached when the snap ends finds both false and does not snap again.
                        drawerContentDetails.smoothScrollToPositionFromTop(firstVisibleItem, 0, 200);// 滚动到指定条目
                        isDown = false;
                    }
                }
            });

        }
    }

    /**
     * Only the first visible position is kept; the counts are not needed for the snap.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * Compares each move event's y with the previous one to record the drag direction; other
     * actions leave the flags and mLastY unchanged.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int y = (int) event.getY();
            // A larger y means the finger moved down the screen; an equal y counts as an upward
            // move.
            if (y > mLastY) { // 手指向下移动
                isUp = false;
                isDown = true;
            } else { // 手指向上移动
                isUp = true;
                isDown = false;
            }
            mLastY = y;
        }
        // Returning false leaves the event to the grid, so normal scrolling and item clicks still
        // work.
        return false;
    }

    /**
     * 外键传值
     *
     * @param name
     * @param moduleName
     * @param newModel   是否是新建界面跳入
     */
    public void onItemClick(String name, String moduleName, final String moduleTypeId, boolean newModel) {
        // Entry point for callers that already know the target port, name and module id; it needs
        // the same setup as tile clicks because it reads the record context stored by
        // setParameter.
        if (newModel) {// 新建界面跳入
            Intent intent = new Intent();
            // 附件
            if (name.equals(getResources().getString(R.string.app_adjunct1))) {
                FileHomeActivity.actionStart(context, Environment.getDataDirectory().getAbsolutePath(), 100, "files");
            } else if (isToNew(name, moduleName)) {
                // Same as the grid's create path, except that the module id and name come from the
                // arguments and toModuleInvefield is sent empty.
                Bundle bundle = new Bundle();
                methodManage.intentNew(context, intent, name, bundle, moduleType);
                HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<>();
                HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<>();
                for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
                    if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort() && detailsModelItem.getContent().trim().trim().length() != 0) {
                        detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
                    }
                    if (detailsModelItem.getIdentification().equals("mobilePhone") || detailsModelItem.getIdentification().equals("mobile") || detailsModelItem.getIdentification().equals("phoneContacts") || detailsModelItem.getFieldType().equals("address")) {
                        detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
                    }
                }
                for (String key : this.multiselectModelsMap.keySet()) {//用map存储
                    if (this.multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
                        multiselectModelsMap.put(key, this.multiselectModelsMap.get(key));
                    }
                }
                detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
                allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
                BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;

                bundle.putString("oldModule", moduleType);
                bundle.putString("relationModular", name);
                bundle.putString("primarykey", primarykey);
                bundle.putString("moduleId", moduleId);
                bundle.putString("toModuleId", moduleTypeId);
                bundle.putString("toName", moduleName);
                bundle.putString("toModuleInvefield", "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {// 其他界面跳入
            Intent intent = new Intent();
            // The caller-supplied module id becomes toModuleId for the target screen.
            String toModuleId = moduleTypeId;
            // 附件
            if (name.equals(getResources().getString(R.string.app_adjunct1))) {
                intent.setClass(context, AttachmentActivity.class);
                intent.putExtra("moduleType", moduleType);
                intent.putExtra("dataId", primarykey);
                // Same fixed-screen ports as the grid's related tab, sent through mListener or
                // started directly before any context is gathered.
                mListener.onIntent(intent, 1215);
                return;
            } else if (name.equals(getResources().getString(R.string.app_adadress1))) {// 地址
                intent.setClass(context, RelationAddressActivity.class);
                intent.putExtra("moduleType", moduleType);
                intent.putExtra("id", primarykey);
                mListener.onIntent(intent, 0);
                return;
            } else if (name.equals(getResources().getString(R.string.app_claimandback))) { // 认领作废
                intent.setClass(context, Activity_ClaimBackList.class);
                intent.putExtra("dataId", primarykey);
                context.startActivity(intent);
                return;
            } else if (name.equals(getResources().getString(R.string.bh_close_open_record1))) { // 结单记录
                intent.setClass(context, Activity_ClaimBackList.class);
                intent.putExtra("dataId", primarykey);
                intent.putExtra("contract", true);
                context.startActivity(intent);
                return;
            } else if (name.equals(getResources().getString(R.string.app_opportunity_stage_history))) { // 阶段历史
                intent.setClass(context, Activity_StageHistoryList.class);
                intent.putExtra("dataId", primarykey);
                context.startActivity(intent);
                return;
            }

            // Same context gathering and target choice as the related-tab tile path; only the
            // target name and id come from the arguments.
            HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<>();
            HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<>();
            for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
                if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort() && detailsModelItem.getContent().trim().length() != 0) {
                    detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
                }
                if (detailsModelItem.getIdentification().equals("mobilePhone") || detailsModelItem.getIdentification().equals("mobile") || detailsModelItem.getIdentification().equals("phoneContacts") || detailsModelItem.getFieldType().equals("address")) {
                    detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
                }
            }
            for (String key : this.multiselectModelsMap.keySet()) {//用map存储
                if (this.multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
                    multiselectModelsMap.put(key, this.multiselectModelsMap.get(key));
                }
            }
            detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
            if (allDetailsModelItempMap.containsKey("name")) {
                allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
            }
            BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
            BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;

            Bundle bundle = new Bundle();

            if (moduleType.equals(getResources().getString(R.string.app_opportunity1)) && name.equals(getResources().getString(R.string.app_opportunity_contact))) {
                intent.setClass(context, Activity_ContactRoleList.class);
                bundle.putBoolean("isNew", false);
            } else if (name.equals(getResources().getString(R.string.app_requirement))) {
                intent.setClass(context, Activity_RequirementList.class);
                bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
            } else {
                intent.setClass(context, Link_Clue.class);
            }
            bundle.putString("from", moduleType);
            bundle.putString("to", name);
            bundle.putString("toName", moduleName);
            bundle.putString("toModuleId", toModuleId);
            bundle.putString("primarykey", primarykey);
            bundle.putString("moduleId", moduleId);
            bundle.putString("oldModule", moduleType);
            bundle.putString("toModuleInvefield", "");
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
