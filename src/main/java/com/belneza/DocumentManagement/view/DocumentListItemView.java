/*
 * A swipe-refreshable list page that shows documents and folders parsed from JSON arriving as
 * messages on a shared RxAndroidTools subject. After addSubject registers it as an observer,
 * onRefresh and onLoad publish requests (707 pull-down, 708 pull-up) carrying the page index, page
 * type and page sign. A 706 reply whose msg2 equals this view's pageSign is parsed by setListData
 * into listDataBeans and shown through ListAdapter. Other message types select or clear every item
 * (607, reported back item by item as 608), record the visible page (613), update page type (610)
 * or sort type (709), and record the folder being entered (617, 618, 619). addSubject must be
 * called before any refresh, load or 607 message, since all of these publish through listSubject.
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.adapter.ListAdapter;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.SwipeRefreshView;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentListItemView extends RelativeLayout implements RxAndroidTools.OnObserverToolListener, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadListener {
    private Context context;
    @BindView(R.id.document_list_view)
    ListView documentListView;
    @BindView(R.id.refresh_view)
    SwipeRefreshView refreshView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.notice_text)
    LinearLayout noticeText;
    private int page;//此文档列表在页面列表中的下标
    private ArrayList<ListDataBean> listDataBeans;
    private ListAdapter listAdapter;
    /**
     * Size of listDataBeans after the last parse, counting every accumulated item and not only the
     * latest batch; sent as msg2 with each 608 message.
     */
    private int dataCount;
    /**
     * One outgoing message object reused for every publish, so each send overwrites the fields of
     * the previous one.
     */
    private MsgBean msgBean;
    /**
     * Set from msg4 of a matching 706 reply or from a 610 message, and sent back as msg2 in each
     * 707 or 708 request.
     */
    private int pageType = 0;
    /**
     * Starts at 1 and is changed only by a 709 message aimed at this page; it is read from outside
     * through getSortType.
     */
    private int sortType = 1;
    /**
     * Folder most recently entered while this page was the one shown; it stays null until such a
     * message arrives.
     */
    private ListDataBean folderBean;
    private RxAndroidTools listSubject;
    private boolean isOnlyShowFolder;//只显示文件夹
    private int nowPage;    //展示的页面
    /**
     * Page sign of the page last selected in the pager, taken from 613 messages; compared with
     * pageSign to decide whether folderBean should change.
     */
    private int nowPageSign;
    /**
     * Identifying number set by setPageSign; 706 replies are matched against it rather than
     * against page.
     */
    private int pageSign;

    /**
     * Used by DocumentListView with the page index; the other constructors leave page at 0.
     */
    public DocumentListItemView(Context context, int i) {
        super(context);
        this.context = context;
        this.page = i;
        onCreate();
    }

    public DocumentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public DocumentListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        onCreate();
    }

    public DocumentListItemView(Context context) {
        super(context);
        this.context = context;
        onCreate();
    }

    /**
     * Inflating into this view and binding must come before the listener calls, since binding is
     * what fills refreshView.
     */
    private void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.document_list_item, this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
        listDataBeans = new ArrayList<>();
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadListener(this);
    }

    public void setContent(String content) {
        text.setText(content);
    }

    @OnClick(R.id.text)
    public void onClick() {

    }

    /**
     * Every page on the subject gets every message, so each branch filters by page, pageSign or
     * nowPageSign before changing state.
     */
    @Override
    public void onNext(Object o) {
        if (o instanceof MsgBean) {
            MsgBean bean = (MsgBean) o;
            if (bean.getType() == 706) {
                //接收列表数据并显示
                if ((Integer) bean.getMsg2() == pageSign) {
                    pageType = (Integer) bean.getMsg4();
                    setListData(bean, page);
                }
            } else if (bean.getType() == 607) {
                //全选状态下改变所有条目的check状态
                boolean isChecked = (boolean) bean.getMsg();
                // Select-all is matched by page index, not by page sign.
                if ((int) bean.getMsg2() == page) {
                    // One 608 message is published per item, each carrying that item and the
                    // current dataCount; with 3 items, three 608 messages go out before the
                    // adapter redraws once.
                    for (int i = 0; i < listDataBeans.size(); i++) {
                        ListDataBean listDataBean = listDataBeans.get(i);
                        listDataBean.setSelected(isChecked);
                        msgBean.setType(608);
                        msgBean.setMsg(listDataBean);
                        msgBean.setMsg2(dataCount);
                        listSubject.setMsg(msgBean);
                    }
                    listAdapter.notifyDataSetChanged();
                }
            } else if (bean.getType() == 613) {
                // Every page records the selected position and sign, so each page knows whether it
                // is the one being shown.
                nowPage = (int) bean.getMsg();
                nowPageSign = (int) bean.getMsg2();
            } else if (bean.getType() == 610) {
                //更新此页面的页面类型
                if ((int) bean.getMsg2() == page) {
                    pageType = (int) bean.getMsg();
                }
            } else if (bean.getType() == 709) {
                //开始刷新，并更新此页面的排序方式
                refreshView.setRefreshing(true);
                int changePage = (int) bean.getMsg2();
                if (page == changePage) {
                    sortType = (int) bean.getMsg();
                }
            } else if (bean.getType() == 617 || bean.getType() == 619 || bean.getType() == 618) {
                //进入文件夹时开始刷新，并记录当前文件夹
                ListDataBean clickListDataBean = (ListDataBean) bean.getMsg();
                // All pages start refreshing here, while nowPageSign == pageSign limits the
                // folderBean change to the page being shown.
                refreshView.setRefreshing(true);
                if (nowPageSign == pageSign) {
                    //只在当前展示的页面更改folderBean
                    folderBean = clickListDataBean;
                }
            }
        }
    }

    /**
     * Walks data.listdata.list in the reply's JSON. msg3 true replaces the list (refresh) and
     * false appends to it (load more): with 20 items shown and a 10-item append, dataCount becomes
     * 30. An empty list shows the notice when nothing is shown, or toasts "no more data" when
     * items remain. Missing keys or a JSONException add nothing, but the adapter update and
     * spinner stop below still run.
     */
    private void setListData(MsgBean bean, int i) {
        try {
            //判断是否清空列表元素
            if ((boolean) bean.getMsg3()) {
                listDataBeans.clear();
            }
            JSONObject json = new JSONObject((String) bean.getMsg());
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                if (data.has("listdata")) {
                    JSONObject listData = data.getJSONObject("listdata");
                    if (listData.has("list")) {
                        JSONArray list = listData.getJSONArray("list");
                        if (list.length() == 0) {
                            if (listDataBeans.size() == 0) {
                                noticeText.setVisibility(VISIBLE);
                            } else {
                                ToastUtil.showToast(context, "没有更多数据");
                            }
                        } else {
                            JsonParseUtil jsonParseUtil = JsonParseUtil.getInstance(context);
                            for (int j = 0; j < list.length(); j++) {
                                JSONObject listObj = list.getJSONObject(j);
                                ListDataBean listDataBean = new ListDataBean();
                                // fileType is set first because the folder-only filter below asks
                                // the bean whether it is a file.
                                listDataBean.setFileType(jsonParseUtil.getString("fileType", listObj));
                                if (isOnlyShowFolder && listDataBean.isFile()) {
                                    continue;
                                }
                                if (isOnlyShowFolder) {
                                    listDataBean.setSingle(true);
                                }
                                // Every entry is marked single, whether or not only folders are
                                // shown.
                                listDataBean.setSingle(true);
                                listDataBean.setIsCollect(jsonParseUtil.getInt("isCollect", listObj));
                                listDataBean.setId(jsonParseUtil.getString("id", listObj));
                                listDataBean.setOldName(jsonParseUtil.getString("oldName", listObj));
                                listDataBean.setFileSize(jsonParseUtil.getString("fileSize", listObj));
                                listDataBean.setCreatedTime(jsonParseUtil.getString("createdTime", listObj));
                                listDataBean.setIsLock(jsonParseUtil.getString("isLock", listObj));
                                listDataBean.setApprovalStatus(jsonParseUtil.getString("approvalStatus", listObj));
                                listDataBean.setFolderId(jsonParseUtil.getString("folderId", listObj));
                                listDataBean.setCreatorName(jsonParseUtil.getString("creatorName", listObj));
                                listDataBean.setName(jsonParseUtil.getString("name", listObj));
                                listDataBean.setLevel(jsonParseUtil.getInt("level", listObj));
                                listDataBean.setIsUploadMessage(jsonParseUtil.getInt("isUploadMessage", listObj));
                                listDataBean.setIsShared(jsonParseUtil.getInt("isShared", listObj));
                                listDataBean.setIsShareMessage(jsonParseUtil.getInt("isShareMessage", listObj));
                                listDataBean.setPermissionName(jsonParseUtil.getString("permissionName", listObj));
                                listDataBean.setPid(jsonParseUtil.getString("pid", listObj));
                                listDataBean.setOldFileName(jsonParseUtil.getString("oldFileName", listObj));
                                listDataBean.setModifiedTime(jsonParseUtil.getString("modifiedTime", listObj));
                                listDataBean.setModifierName(jsonParseUtil.getString("modifierName", listObj));
                                listDataBean.setCreatorId(jsonParseUtil.getString("creatorId", listObj));
                                listDataBean.setPermissionType(jsonParseUtil.getString("permissionType", listObj));
                                listDataBean.setSuffix(jsonParseUtil.getString("suffix", listObj));
                                listDataBean.setOldNameIndex(jsonParseUtil.getString("oldNameIndex", listObj));
                                // Each entry is tagged with this page's sign and with the page
                                // index passed in as i.
                                listDataBean.setPageSign(pageSign);
                                listDataBean.setPage(i);
                                listDataBeans.add(listDataBean);
                            }
                            dataCount = listDataBeans.size();
                            if (dataCount > 0) {
                                noticeText.setVisibility(GONE);
                            } else {
                                noticeText.setVisibility(VISIBLE);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is created on the first reply and wraps listDataBeans itself, so later
        // clears and appends only need notifyDataSetChanged.
        if (listAdapter == null) {
            listAdapter = new ListAdapter(context, listDataBeans, listSubject);
            documentListView.setAdapter(listAdapter);
        } else {
            listAdapter.removeAllObservers();
            listAdapter.notifyDataSetChanged();
        }
        //刷新数据后，移除刷新状态
        refreshView.setRefreshing(false);
        refreshView.setLoading(false);
    }

    /**
     * The reply is expected as a 706 message whose msg2 equals pageSign; its msg3 decides whether
     * the list is cleared.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        msgBean.setType(707);
        msgBean.setMsg(page);
        msgBean.setMsg2(pageType);
        msgBean.setMsg3(pageSign);
        listSubject.setMsg(msgBean);
    }

    /**
     * This page publishes and receives on the same subject as its siblings.
     */
    public void addSubject(RxAndroidTools subject) {
        listSubject = subject;
        listSubject.addObserver(this);
    }

    /**
     * One flag turns both pull-down refresh and pull-up loading on or off.
     */
    public void setRefresh(boolean isRefresh) {
        refreshView.setPullRefreshEnable(isRefresh);
        refreshView.setPullLoadEnable(isRefresh);
    }

    public void setOnlyShowFolder(boolean onlyShowFolder) {
        isOnlyShowFolder = onlyShowFolder;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * nowPageSign is set too, so a freshly built page counts as the shown page until a 613 message
     * says otherwise.
     */
    public void setPageSign(int pageSign) {
        this.pageSign = pageSign;
        nowPageSign = pageSign;
    }

    public int getPageSign() {
        return pageSign;
    }

    public int getPage() {
        return page;
    }

    public int getPageType() {
        return pageType;
    }

    public int getSortType() {
        return sortType;
    }

    public ListDataBean getFolderBean() {
        return folderBean;
    }

    /**
     * Sends the same fields as onRefresh, under type 708.
     */
    @Override
    public void onLoad() {
        //上拉加载
        msgBean.setType(708);
        msgBean.setMsg(page);
        msgBean.setMsg2(pageType);
        msgBean.setMsg3(pageSign);
        listSubject.setMsg(msgBean);
    }
}
