/*
 * Builds and runs the detail screen for one record. generatingLayout turns the form JSON into
 * field rows, multiselect rows and a bottom button bar. A set of Handlers receives the server
 * replies for relations, saving, following, praising, change history, approvals, the timeline and
 * file uploads. editStatus switches the screen into editing and onBackPressed switches it back,
 * while upData collects the field values into one update request. State moves through the instance
 * maps of field views and through static flags on BaseApplication, so the layout must be built
 * before saving, and the public no-op methods near the end let subclasses change single steps.
 */
package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belneza.Address.activity.CityActivity;
import com.belneza.Address.activity.RelationAddressActivity;
import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressItemView;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.Attachment.activity.AttachmentActivity;
import com.belneza.BaiduMap.BaiduGeoCoder;
import com.belneza.ClientPublicPool.activity.Activity_GetTelPhoneNumber;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.ClientPublicPool.bean.CommunicationVisit;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Communication.activity.Activity_CommunicationtManualNew;
import com.belneza.Competitors.activity.Activity_CompetitorsManualNew;
import com.belneza.Complain.activity.Activity_ComplainManualNew;
import com.belneza.Contract.activity.Activity_ContractManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.Marketing.activity.Activity_MarkingManualNew;
import com.belneza.QandA.activity.Activity_QandAManualNew;
import com.belneza.Requirement.activity.Activity_RequirementList;
import com.belneza.Requirement.activity.Activity_RequirementNew;
import com.belneza.RoomService.activity.Activity_RoomServiceManualNew;
import com.belneza.Sales.activity.Activity_ContactRoleList;
import com.belneza.Sales.activity.Activity_SalesManualNew;
import com.belneza.TimeSelector.Utils.DateUtil;
import com.belneza.Visit.activity.Activity_VisitManualNew;
import com.belneza.Visit.bean.PhotoBean;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.assignment.activity.Activity_AssignmentManualNew;
import com.belneza.callback.activity.Activity_CallbackManualNew;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.adpater.DrawerRelationGridView;
import com.belneza.common.bean.ApprovalBean;
import com.belneza.common.bean.ChangeHistoryBean;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.product.activity.Activity_ProductManualNew;
import com.belneza.report.activity.Activity_ReportManualNew;
import com.belneza.supplier.Activity_SupplierManualNew;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.MyTimer;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.ShowTeachPage;
import com.belneza.tools.UploadFileTool;
import com.belneza.tools.Validator;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.MyHorizontalScrollView;
import com.belneza.uitools.NoScrollViewPager;
import com.belneza.uitools.PlaceHolderImageView;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;
import com.cyrovio.legacy.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 * <p>
 * Detail screen for one record. Each server call reports to its own Handler. In these, what == 2
 * means a response body arrived in msg.obj, and an empty body is ignored.
 * <p>
 * Detail screen built from form JSON. It creates one section per form, per-field edit callbacks
 * and a bottom button bar.
 * <p>
 * Detail screen for one record, identified by moduleType and primarykey; every click on the screen
 * is routed through onClick by view id.
 * <p>
 * Detail screen for one record of the module named by moduleType. It shows the change history, the
 * approval flow and a year-grouped timeline with pinned year headers, and it offers a quick menu
 * for adding related records.
 * <p>
 * Silences the lint check on color resource ids used as color values for the whole class.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity
		implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener,
		GestureDetector.OnGestureListener,RelationAddressView.OnRelationAddressListener,AdapterView.OnItemClickListener {
	
	//按钮集合
	public HashMap<String,ButtonModel> buttonModelItempMap;
	/**
	 * Insertion-ordered, so iteration follows the order the entries were added.
	 */
	// 存放下拉单选的信息
	/** 这里多个多选是否联动规则 */
	//所有多选的model
	/** 多选字段 */
	public LinkedHashMap<String,MultiselectModel> multiselectModelsMap;
	private String sendmessage;//发送的信息
	/**
	 * Filled from the display metrics in initView; ll_activity_personal_details uses it as its
	 * minimum height.
	 */
	public int screenHeight;
	/**
	 * Height of the slide-in panel above the fields: screenHeight / 8 * 3.5, with the integer
	 * division done first, so a 1920-pixel screen gives 240 * 3.5 = 840. The same value is the
	 * scroll offset that opens and closes the panel in the scroll listeners.
	 */
	public int screenMoreHeight;
	/**
	 * Field values keyed by property name, taken from the parsed detail. onBackPressed restores
	 * the rows from it when editing is cancelled, and after a successful save it is rebuilt from
	 * the request that was sent.
	 */
	public HashMap<String, Object> mapInfo;//编辑时用到的字段缓存
	/**
	 * Passed to the parse bean as the detail method, and to getModelData when editStatus reloads
	 * the record.
	 */
	public String methedDetails;

	/**
	 * Same value as the result-code case 44 in onActivityResult, where a chosen address is read;
	 * that switch uses the literal.
	 */
	public static final int ADDRESS_CHOICE = 44;

	// 获取详情返回的内容
	/** 详情界面获得的json数据 */
	public String detailJsonData;// 详情json string
	/**
	 * Static, so one value is shared by every instance; opening another details screen overwrites
	 * what an earlier one still reads.
	 */
	// 是否是主任务-活动任务
	/**
	 * 识别 模块 比如 账户 联系人
	 */
	//审批流程部分属性
	// 主页面的是否是主任务
	public static String mainTask;//任务类型
	/**
	 * Holds the static mainTask as it was when initView ran, if it was non-empty. onBackPressed
	 * first clears mainTask and then puts this value back, so the value set by the caller survives
	 * this screen.
	 */
	private String tempMainTask;
	// 模块名称
	// 模块的标识 标记
	/** 模块 中文 */
	public String moduleType;//模块类型  CRM/Task.....
	// 模块记录主键
	// XUtilsPost 上传的主键id
	/** 模块 记录id*/
	public String primarykey;//详情主键
	// 屏幕宽度（像素）
	public int screenWidth;//屏幕宽度
	/**
	 * Field values of the last update request, built by upDataIng. After a successful save,
	 * getlistresult_update turns it into mapInfo, so upDataIng must have filled it before that
	 * reply arrives.
	 */
	public JSONObject uploadfile;
	ImageView iv_teach;

	/**
	 * Handed to ButtonModel and ReturnLogin as the hosting activity.
	 */
	public Activity activity;

	/**
	 * Tab labels: rb1 selects the timeline page, rb2 the approval list and rb3 the change history.
	 * Each click also points listScrollView at that page's list.
	 */
	public TextView rb1_personal_details;
	public TextView rb2_personal_details;
	public TextView rb3_personal_details;

	/**
	 * Clicking it opens the head-image change only while single-field editing is on.
	 */
	public RoundImageView ri_headImg;// 头像
	// 关注
	public ImageView like;// 点赞
	/**
	 * Files picked for upload. case 100 of onActivityResult fills it. getlistresult_uploadfile
	 * completes one entry at a time at index upLoadCount, and getUpFileMsg clears it once the
	 * batch is reported.
	 */
	private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;// 需要上传的图片资源
	/**
	 * Loads the head image and the approver photos from the image base URL.
	 */
	private BitmapUtils bitmapUtils;

	/** 传值过程中所用到的buddle，方便增删 */
	public Bundle bundle;
	//参数字段-------------------------------------------------------------------------
	public Context myContext;

	/**
	 * Adapter for the year-grouped timeline. jsonToMap creates a new one on each timeline reply.
	 */
	private MyexpandableListAdapter adapter;
	/**
	 * Backs the change-history page. changeHistoryResult refills changeHistoryDataList and then
	 * notifies this adapter.
	 */
	private ChangeHistoryAdapter changeHistoryAdapter;
	/**
	 * Backs the approval page. approvaResult refills approvalList and then notifies this adapter.
	 */
	private MyBaseAdapter_3 myBaseAdapter_2;

	// 详情字段
	public String comments;// 沟通记录
	//JSON数组名称
	public String dataList;// 年月日时分
	/**
	 * Template version sent with the editStatus reload.
	 */
	public String formtemplateVer;// 模板版本
	/**
	 * Template version name passed to every DetailParse.parse call and to maching.
	 */
	public String formtemplateVerName;// 模板版本名称
	//模块ID
	/** 模块  接口里Module */
	public String moduleId;// 模块id
	//请求命令
	public String AAD;
	/**
	 * Approval mode flag. initView sets it to a non-empty value when the bundle carries viewType.
	 * In generatingLayout, a non-empty value or parseBean.isApply() replaces the usual button bar
	 * with a single approve button or with no bar.
	 */
	public String apply;

	// 获取整个详情页详情字段的list
	// 存放模块字段
	/** 详情页改动后的数据 */
	//所有的model
	/** 所有字段 */
	public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
	/**
	 * Section view for the form being built. generatingLayout replaces it for each form, so the
	 * listeners set in that loop attach to the current section.
	 */
	PersonalDetailsModel detailsModel;
	
	//存入时的类型
	// 每个字段的类型
	protected ArrayList<String> fieldTypeList;

	// 页头holderView
	/** 活动效果控件 */
	public TextView bt_activity_effect;// 底部点击鼠标效果view
	/** 分页组件 */
	public NoScrollViewPager nsvp_personal_details;// 基本资料，详情资料，签到Viewpager
	
	/**
	 * Message 1 scrolls the outer list to the bottom. Message 2 scrolls the bottom button bar to
	 * its start or to scrollAllWidth, following the direction last reported by the bar's scroll
	 * listener.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				listScrollView.fullScroll(ScrollView.FOCUS_DOWN); // 有滚动条的时候滚动至底部
			} else if (msg.what == 2) {
				if (isLeftBottomScroll) {
					group_bottom_sv.smoothScrollTo(0, 0);
				} else {
					group_bottom_sv.smoothScrollTo(scrollAllWidth, 0);
				}
			}
			super.handleMessage(msg);
		}
	};
	private Handler handler2 = new Handler();
	/**
	 * Finishes closing the slide-in panel. The TimerTask in setListScrollView sends message 1 once
	 * the scroll view has reached screenMoreHeight while TurnOffAnimation is set. The handler
	 * clears the flag, resets the scroll position, hides the panel and detaches the inner list
	 * from listScrollView.
	 */
	private Handler handler_more = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				TurnOffAnimation = false;
				listScrollView.scrollTo(0, 0);
				ll_more_personal_details.setVisibility(View.GONE);
				listScrollView.setListView(null);
			} else if (msg.what == 2) {
			}
			super.handleMessage(msg);
		}
	};

	// 地址弹出窗所需变量
	/** 关联地址项编辑 **/
	private RelationAddressItemView editAddressItemView;
	/**
	 * Created in addressRelation when allDetailsModelItempMap has the addressKey field, and added
	 * below the form sections; it stays null otherwise.
	 */
	private RelationAddressView relationAddressView;
	/**
	 * Same value as the result-code case 45 in onActivityResult, which updates the related-address
	 * count.
	 */
	private final int DEFAULT_ADDRESS_CODE = 45;
	/**
	 * Same value as the request code given to FileHomeActivity.actionStart in onItemClick; case
	 * 100 of onActivityResult uploads the chosen files.
	 */
	private final int REQUEST = 100;
	/**
	 * Opened in initView. The user id, user name and function list stored there drive every
	 * request in this screen.
	 */
	public SharedPreferences mySharedPreferences;

	// 编辑 保存键
	public TextView edit_save;// 右上角图
	//详细资料操作面板
	public View iv_more;

	/***************************************
	 * 滑动界面部分的
	 **************************/
	private float xDown;
	/**
	 * Touch positions read by the menu-swipe helpers, which compare xUp with xDown.
	 */
	private float xUp;
	private float yDown;
	private float yUp;
	/**
	 * 速度取样器
	 */
	private VelocityTracker mVelocityTracker;
	/**
	 * Same threshold as the literal 200 in shouldScrollToMenu and shouldScrollToContent, in pixels
	 * per second, because getScrollVelocity computes the speed over 1000 ms.
	 */
	public static final int SNAP_VELOCITY = 200;
	private View menu;
	/**
	 * 侧边菜单栏内边距
	 */
	private int menuPadding = 10;
	/**
	 * Built in initView with this activity as its listener, so onFling and the other gesture
	 * callbacks below receive its events.
	 */
	private GestureDetector detector;
	private boolean isMenuVisible;
	/** 隐藏和展开的内容界面 */
	public LinearLayout ll_more_personal_details;
	/**
	 * Whether the user follows this record. isLike() sends cancel while it is true and save while
	 * it is false; like_date flips it only after a reply with code 200.
	 */
	private boolean isLike = false;

	/**
	 * Drawer holding the related-module grid. opendrawer opens it, and it closes when content1 is
	 * tapped or when editing starts.
	 */
	private MultiDirectionSlidingDrawer mDrawer1;
	/** 下拉菜单的内容部分--GridView */
	private CustomGridView drawer_content_1;

	/**
	 * Shows commentNum; clicking it opens the comment list with request code 1.
	 */
	private TextView comment_num;// 沟通记录
	/**
	 * Shows praiseNum; clicking it lists praisesNameList.
	 */
	private TextView praise_num;// 点赞的条件
	private ImageView iv_comment;// 沟通
	private ImageView iv_praise;// 点赞

	/** 分页组件 */
	/** 图片查看器 **/
	private ViewPager mPager;
	/**
	 * Pages of the details ViewPager, in the order initView adds them; the PagerAdapter hands them
	 * out by position.
	 */
	private ArrayList<View> views;

	/**
	 * Praise and comment strip; editStatus hides it and onBackPressed shows it again.
	 */
	public LinearLayout praise_and_comment;//沟通记录，赞，
	
	//关联字段列表
	public LinearLayout ll_activity_personal_details;
	/**
	 * Timeline list on the first inflated page. listScrollView scrolls it while the panel is open
	 * on that page.
	 */
	private PinnedHeaderExpandableListView expandablelist;
	/** 批准信息list */
	private XListView xlv_fragment_personal_details_page_2;
	/**
	 * Module ports read from the stored function list. specialRelevance removes related entries
	 * whose port is missing from it.
	 */
	private ArrayList<String> portList;// 纳入关联的内容
	/**
	 * Ports whose headoperations include an entry with identif create. specialRelevance removes
	 * entries of the new-record tab whose port is missing from it.
	 */
	private ArrayList<String> portListNew;// 排除纳入关联的内容
	//全部记录
	/**时间轴-周**/
	private ArrayList<String> groupList;
	/**
	 * Parallel to groupList: childList.get(i) holds the timeline entries of the year
	 * groupList.get(i).
	 */
	private ArrayList<List<CommunicationVisit>> childList;
	/** 活动效果*/
	private ArrayList<PersonalDetailsModelItem> activityEffectList;
	/**
	 * Phone field chosen by setAddressPhone from the first of mobilePhone, phone, phoneContacts
	 * and mobile found in the map.
	 */
	private PersonalDetailsModelItem phone;
	/**
	 * Address field that setAddressPhone may overwrite; it is the row under addressKey.
	 */
	private PersonalDetailsModelItem address;
	/** 顶部各种view的内容 */
	private TextView personal_details_name;
	/**
	 * Root layout of the screen.
	 */
	private RelativeLayout all_ll;//activity_detials的根布局
	

	//提交变更日志 
	/** 操作记录list */
	private XListView changeHistoryList;
	/**
	 * Rows of the change-history page; changeHistoryResult clears and refills it.
	 */
	protected ArrayList<ChangeHistoryBean> changeHistoryDataList;
	/**
	 * Created in isHaveStType when the form has a date or datetime field and the calendar_set
	 * preference is on; it stays null otherwise, which is why the save and edit paths check it.
	 */
	private  CalendarTool calendarTool;
	
	//关联新样式
	protected DrawerRelationGridView contentGridView_New;
	/**
	 * Tab that shows the modules for which a new record can be added.
	 */
	private TextView correlation_title_new;
	/**
	 * Tab that shows the records already related to this one.
	 */
	private TextView correlation_title_guanlian;

	/**
	 * 当前界面数据是否有变化
	 */
	// 原数据是否有变化 默认false
	protected boolean ischanged;
	/**
	 * Whether the current user has praised this record. praiseResult flips it on code 200, and
	 * generatingLayout sets it when the user id is in the praise list.
	 */
	private boolean ispraise;
	/**
	 * From parseBean.isUpdate(). When false, generatingLayout adds every field read-only and turns
	 * single-field editing off.
	 */
	protected boolean isUpdate;
	protected boolean viewGONE;
	// 纬度
	protected String latitude = "";//经纬度
	// 经度
	protected String longitude = "";
	// 关联客户id
	public String singleSelectCustomerNameId = "";
	/**
	 * When true and the module is not app_activity1, a timeline page is added and opening the
	 * panel loads the timeline.
	 */
	public boolean haveTimeAxis = false;
	/**
	 * Reminder icon; isHaveStType makes it visible in the same step that creates calendarTool.
	 */
	private ImageView calendars_remind;
	private ImageView topview1_back_de;
	/**
	 * Left arrow of the button bar. It is hidden when the bar is scrolled to x 0, and a click
	 * scrolls back to the start.
	 */
	private ImageView mhsv_ll;
	/**
	 * Right arrow of the button bar. It is hidden at the far end, and generatingLayout shows it
	 * when there are more than four buttons.
	 */
	private ImageView mhsv_rr;

	//审批流程获取List<ApprovalBean>的value值
	/**审批列表**/
	private ArrayList<ApprovalBean> approvalList;
	/**
	 * Container of the bottom button bar. Hidden while editing, for locked records and in approval
	 * mode when the record is not up for approval.
	 */
	protected RelativeLayout group_bottom_rl;
	/**
	 * Horizontal scroller of the button bar; its listener keeps scrollAllWidth and the arrows up
	 * to date.
	 */
	private MyHorizontalScrollView group_bottom_sv;

	/**
	 * Defaults to false, so the page counts as not new until something sets it.
	 */
	// 是否新动态
	private boolean isNew = false;//页面是否是新建状态
	
	private final String FORMAT_STR = "yyyy-MM-dd";// 时间格式
	private final String FORMAT_STR_2 = "yyyy-MM-dd HH:mm";// 时间格式

    
    /**
     * Entries of the new-record tab, taken from the relation reply and pruned by specialRelevance;
     * onItemClick reads it by grid position while isNew is true.
     */
    private ArrayList<RelevanceBean> newRelevanceList;//关联集合
    /**
     * Entries of the related-records tab, pruned by specialRelevance; onItemClick reads names and
     * ids from it by grid position.
     */
    private ArrayList<RelevanceBean> relevanceList;
    /**
     * relevanceList indexed by module port, rebuilt on each relation reply. Upload and address
     * results look up their counters here by port.
     */
    private HashMap<String, RelevanceBean> relevanceMap;
    // 关联动态有变化
    /**
     * 编辑状态下是否有关联数据被修改
     */
    private boolean isRelevanceContentChange = false;

    /**
     * Set to true in the constructor; editStatus shows a toast and stops when it is false.
     */
    public boolean canEdit;//判断是否可以编辑

	/**
	 * Outer scroll view holding the fields and the slide-in panel. setListView tells it which
	 * inner list to scroll along with it.
	 */
	public ListScrollView listScrollView;
    /**
     * Direction of the last drag in the drawer grid, set by its touch listener and consumed once
     * by scrollhandler.
     */
    boolean isUp,isDown;
    /**
     * First visible grid position from the last scroll callback, and the base for the snap in
     * scrollhandler.
     */
    public int firstVisibleItem1 = -1;

    /**
     * Posts myTimer after a delay; initView posts it after 3000 ms.
     */
    private Handler timehandler = new Handler();
    /**
     * Selects what myTimer does when it runs.
     */
    private int switchTimer = 0;
    /**
     * Only the value 2 has an effect, setting BaseApplication.isInitialization; initView sets 2
     * before it posts.
     */
    Runnable myTimer = new Runnable() {
		@Override
		public void run() {
			switch (switchTimer) {
				case 2:
					BaseApplication.isInitialization = true;
					break;
			}
		}
	};
    /**
     * Snaps the drawer grid once scrolling stops. After an upward drag it moves to
     * firstVisibleItem1 + 4, so a first visible position of 8 scrolls to 12. After a downward drag
     * it moves back to firstVisibleItem1. Each flag is cleared once used.
     */
    private Handler scrollhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (isUp) {
					drawer_content_1.smoothScrollToPositionFromTop(firstVisibleItem1 + 4, 0, 200);
					isUp = false;
				}
				if (isDown) {
					drawer_content_1.smoothScrollToPositionFromTop(firstVisibleItem1, 0, 200);
					isDown = false;
				}
			}
			super.handleMessage(msg);
		}
	};
    /**
     * Shared by the grid scroll listener and the scrollTop listener; it is created lazily on the
     * first schedule.
     */
    public Timer timer;
    /**
     * Pending delayed message. Both listeners cancel the previous task before they schedule a new
     * 50 ms task, so a newer event replaces one that has not run yet.
     */
    public TimerTask task;

    /**
     * Last scroll offset reported by scrollTop. scrollMoreOPen opens the panel only when it is 0.
     */
    protected  int scrollViewHeightTemp;
	protected int num = 1;
	
	/**
	 * These handlers are package-private and stay null until assigned, so they must be created
	 * before any message is sent to them.
	 */
	//回调方法-------------------------------------------------------------------------
	/** 回调方法——变更记录信息的具体回调数据 */
	/** 回调方法——审批流程信息的具体回调数据 */
	/** 回调方法——时间轴信息的具体回调数据 */
	Handler getRelativeresult,getRelevanceresult,like_date,activityEffectResult,praiseResult,changeHistoryResult,approvaResult,//添加审批流程
	gettime_zhou;
	/**
	 * Reply to upDataIng; built in the constructor.
	 */
	public Handler getlistresult_update;
	/**
	 * Set to true in the constructor. onResume skips getRelative on its first call because
	 * initView already sent that request.
	 */
	boolean first;
	/**
	 * Reply for a single file upload; it reads message 1 instead of 2.
	 */
	Handler getlistresult_uploadfile;//上传地址
	/**
	 * Reply to upFileMsg, which registers the uploaded files with the record.
	 */
	Handler getUpFileMsg;//上传图片
	//获取修改地址成功
	Handler getLocaltion = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 得到经纬度
			if (msg.what == 1) {
				// Second geocoding step. It passes msg.obj and the address field's current text to
				// the geocoder, with getLocaltion_2 as the handler that receives the String array.
				new BaiduGeoCoder(myContext, msg.obj.toString(), allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().getText().toString(), moduleType, false, getLocaltion_2);
			}
		}
	};
	/**
	 * Last step of a save with an address. Positions 1 and 2 of the String array become latitude
	 * and longitude, and upBefore then saves, so upDataIng can add both coordinates to the
	 * request.
	 */
	Handler getLocaltion_2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String s[] = (String[]) msg.obj;
				latitude = s[1];
				longitude = s[2];
				upBefore();
			}
		}
	};

    /**
     * Total width of the button bar as reported by its scroll listener. The 2000 default is used
     * only until the first report.
     */
    protected int scrollAllWidth = 2000;
    /**
     * Read once in initView. When it is false, no scroll-more listener is installed and the panel
     * cannot be pulled open.
     */
    protected boolean canScrollMore = true;
    /**
     * Property name of the customer field, from the parse bean. When it is empty, the N branch of
     * case 10079 in onActivityResult is skipped.
     */
    private String hasCustomerName = "";//是否有此联系人
    
    /**
     * Set by timeJudge. upDataIng compares the start and end times only when both flags are true.
     */
    private boolean isHasStartTime;
    //时间轴部分属性
    private boolean isHasEndTime;
    /**
     * Parsed start time. timeJudge replaces it with a new Calendar on each call for a start field.
     */
    private Calendar startCalendar;
	/**
	 * Parsed end time. timeJudge replaces it with a new Calendar on each call for an end field.
	 */
	private Calendar endCalendar;
	/**
	 * Wall-clock time at the start of initView; generatingLayout subtracts it from endTime to
	 * report how long building the layout took.
	 */
	private long startTime;
	private long endTime;
	/**
	 * Position string of the address field, passed to CityActivity.
	 */
	private String addressPosition;
	//地址key
	/** 关联地址项添加 **/
	private String addressKey = "";
	// 上传文件的个数
	// 附件
	private int upLoadCount = 0;
	/** 动画 */
	private AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
	/**
	 * Fade-out of the photo viewer, 300 ms as set in initView.
	 */
	private AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);
	/**
	 * Displayed praise count. It starts as the size of praisesNameList and moves by one on each
	 * successful praise reply.
	 */
	private int praiseNum;
	/**
	 * Comment count. Result code 1104 adds the returned num and 1106 adds one.
	 */
	protected int commentNum;
	/**
	 * Whether the slide-in panel is open; it prevents opening twice and allows closing only when
	 * open.
	 */
	private boolean isOpen;
	/**
	 * Direction last reported by the button bar, used by message 2 of handler.
	 */
	private boolean isLeftBottomScroll;//tab是否可左右滑动
	/**
	 * Property names in field order, indexed by the itemMap counter in generatingLayout; upDataIng
	 * lists them in formFields.
	 */
	private ArrayList<String> pojoPropertyList;
	/**
	 * Names of the users who praised; praiseResult adds or removes the current user's name.
	 */
	protected ArrayList<String> praisesNameList;
	/** 下拉菜单的内容部分--滑动LinearLayout */
	// 底部按钮布局
	private LinearLayout personal_details_hsv_group_bottom_sv;
	/** 下拉菜单的内容部分--下拉按钮Layout */
	private LinearLayout personal_details_ll_group_bottom;
	/** 存放下载的图片string */
	private ArrayList<String> photoList;
	/**
	 * Adapter of the related-records tab; upload and address results notify it after changing
	 * counts in relevanceMap.
	 */
	protected DrawerRelationGridView contentGridView;
	/**
	 * Placeholder text shown in place of the grid when the current tab has no entries.
	 */
	private TextView drawer_notification;
	/** 传递过来的view类型 */
	private String viewType;//查看类型：选择 查看
	/**
	 * True while the panel is closing. The scroll view swallows touches during that time, and
	 * handler_more clears the flag.
	 */
	private boolean TurnOffAnimation = false;//关闭详情页面动画
	/**
	 * Container of the relation drawer; a tap on it closes the drawer.
	 */
	private LinearLayout content1;

	/**
	 * Result of the last DetailParse. Several replies overwrite it, so it holds whichever parse
	 * ran last.
	 */
	public DetailParseBean parseBean;

	/*
	 * 获取值的匹配字段
	 */
	Handler matchingFieldResult;
	/**
	 * Reply to checkUser.
	 */
	Handler checkUserResult;

	/**
	 * Reply to addressCud.
	 */
	public Handler upAddressResult;

    /**
     * Creates every reply Handler up front, so each exists before initView and the click paths
     * send their first requests. The Handlers are built on the thread that creates the activity,
     * which is where their messages arrive.
     */
    public Activity_Details() {
        super();

        canEdit = true;
        isUpdate = false;
        // Reply to getRelative. It parses the detail JSON again for its two relation lists, prunes
        // them, indexes relevanceList by port, and resets the drawer to the related-records tab.
        // specialRelevance reads portList and portListNew, which initView fills before it sends
        // this request.
        getRelativeresult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    // 解析模板详情
                    if (!msg.obj.toString().equals("")) {
                        // 获取的详细信息json
                        String s = msg.obj.toString();
                        DetailParse detailParse = new DetailParse();
                        parseBean = detailParse.parse(s, formtemplateVerName, myContext);
                        // 获取的关联信息
                        relevanceList = parseBean.getRelevanceList();
                        // A null list becomes an empty one, so the size checks here and the
                        // lookups in onItemClick do not have to test for null.
                        if (relevanceList == null) {
                            relevanceList = new ArrayList<RelevanceBean>();
                        }
                        // 特殊关联数据处理
                        specialRelevance();
                        newRelevanceList = parseBean.getNewRelevanceList();
                        if (newRelevanceList == null) {
                            newRelevanceList = new ArrayList<RelevanceBean>();
                        }
                        // Rebuilt from scratch on each reply; if two entries share a port, the
                        // later one is kept.
                        relevanceMap = new HashMap<String, RelevanceBean>();
                        for (int i = 0; i < relevanceList.size(); i++) {
                            RelevanceBean bean = relevanceList.get(i);
                            relevanceMap.put(bean.getModulePort(), bean);
                        }
                        // Selecting the related tab: isNew false with the two backgrounds swapped,
                        // matching what a click on correlation_title_guanlian does.
                        isNew = false;
                        correlation_title_guanlian.setBackgroundResource(R.drawable.correlation_title_1);
                        correlation_title_new.setBackgroundResource(R.drawable.correlation_title_2);
                        if (relevanceList.size() == 0) {
                            drawer_content_1.setVisibility(View.GONE);
                            drawer_notification.setVisibility(View.VISIBLE);
                            drawer_notification.setText("暂无关联模块!");
                        } else {
                            drawer_content_1.setVisibility(View.VISIBLE);
                            drawer_notification.setVisibility(View.GONE);
                        }
                        // Both adapters are rebuilt, but only the related one is attached; a click
                        // on correlation_title_new swaps in contentGridView_New.
                        contentGridView = new DrawerRelationGridView(myContext, relevanceList, 0);
                        contentGridView_New = new DrawerRelationGridView(myContext, newRelevanceList, 1);
                        drawer_content_1.setAdapter(contentGridView);
                    }
                }
            }
        };
        // Reply to the getModelData call in editStatus. It only refreshes mapInfo, so that
        // cancelling the edit restores values as they are on the server.
        getRelevanceresult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    // 解析模板详情
                    if (!msg.obj.toString().equals("")) {
                        // 获取的详细信息json
                        String s = msg.obj.toString();
                        DetailParse detailParse = new DetailParse();
                        parseBean = detailParse.parse(s, formtemplateVerName, myContext);
                        mapInfo = parseBean.getMapInfo();
                    }
                }
            }
        };
        // Reply to upDataIng. Any code other than 200 shows a failure toast, and the progress
        // dialog is cancelled for every message 2 that gets past the early return.
        getlistresult_update = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    if (!msg.obj.toString().equals("")) {
                        // 解析数据
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                // Marks the record as changed; onBackPressed turns this into
                                // BaseApplication.isNewOrchanged for the screen behind.
                                ischanged = true;
                                if (BaseApplication.isEdit) {
                                    if (calendarTool != null) {
                                        calendarTool.insetRemind();
                                    }
                                    // When the form has an address field and the address view
                                    // holds added or deleted items, those go out through
                                    // cudAddress and the method returns. upAddressResult then
                                    // shows success, leaves edit mode and cancels the dialog that
                                    // addressCud opened.
                                    if (addressKey.length() != 0 && (relationAddressView.getAddressList().size() != 0 || relationAddressView.getDeleteAddressList().size() != 0)) {
                                        // 添加的地址信息
                                        if (relationAddressView.getAddressList().size() != 0) {
                                            // 保存后地址的上传
                                            cudAddress("add", relationAddressView.getAddressList());
                                        }
                                        // 删除的地址信息
                                        if (relationAddressView != null && relationAddressView.getDeleteAddressList().size() != 0) {
                                            // 保存后地址的上传
                                            cudAddress("delete", relationAddressView.getDeleteAddressList());
                                        }
                                        return;
                                    } else {
                                        // Without address changes, the view-mode controls come
                                        // back right away. isEdit is cleared before onBackPressed,
                                        // so onBackPressed takes its leave branch and closes the
                                        // screen instead of asking to exit editing.
                                        edit_save.setVisibility(View.GONE);
                                        group_bottom_rl.setVisibility(View.VISIBLE);
                                        iv_more.setVisibility(View.VISIBLE);
                                        like.setVisibility(View.VISIBLE);
                                        ToastUtil.showToast(myContext, "保存成功!");
                                        BaseApplication.isEdit = false;
                                        onBackPressed();
                                    }
                                }
                                // upDateEnd is a hook. mapInfo is rebuilt from the request that
                                // was sent, so later restores show the saved values, and the title
                                // follows a changed name.
                                upDateEnd();
                                mapInfo = JsonParseUtil.json2Map(uploadfile.toString());
                                if (mapInfo.containsKey("name")) {
                                    personal_details_name.setText(mapInfo.get("name") + "");
                                }
                            } else {
                                ToastUtil.showToast(myContext, "保存失败!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    MyProgressDialog.cancel();
                }
            }
        };
        // Reply to likeData. Icon, toast and isLike change only on code 200, so a failed request
        // leaves the next one asking for the same change.
        like_date = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                MyProgressDialog.cancel();
                // 关注/取消关注结果
                if (msg.what == 2) {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                if (isLike) {
                                    like.setImageResource(R.drawable.like_no);
                                    ToastUtil.showToast(myContext, "取消关注");
                                    isLike = false;
                                } else {
                                    like.setImageResource(R.drawable.like);
                                    ToastUtil.showToast(myContext, "已关注");
                                    isLike = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Reply to getActivityEffect. It writes five labelled values into the rows that initView
        // creates for the app_activity1 module, so activityEffectList must hold at least five
        // items.
        activityEffectResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.has("data")) {
                                JSONObject js2 = js.getJSONObject("data");
                                String convertRate = JsonParseUtil.getInstance(myContext).getString("convertRate", js2);
                                String dealRate = JsonParseUtil.getInstance(myContext).getString("dealRate", js2);
                                String opportunityCount = JsonParseUtil.getInstance(myContext).getString("opportunityCount", js2);
                                String dealAmount = JsonParseUtil.getInstance(myContext).getString("dealAmount", js2);
                                String inputOutputRatio = JsonParseUtil.getInstance(myContext).getString("inputOutputRatio", js2);
                                activityEffectList.get(0).setMyTextTitle("线索转换率 :", "");
                                activityEffectList.get(0).setMyTextContent(convertRate);
                                activityEffectList.get(1).setMyTextTitle("线索成交率 :", "");
                                activityEffectList.get(1).setMyTextContent(dealRate);
                                activityEffectList.get(2).setMyTextTitle("销售机会数 :", "");
                                activityEffectList.get(2).setMyTextContent(opportunityCount);
                                activityEffectList.get(3).setMyTextTitle("成交额 :", "");
                                activityEffectList.get(3).setMyTextContent(dealAmount);
                                activityEffectList.get(4).setMyTextTitle("投入产出比 :", "");
                                activityEffectList.get(4).setMyTextContent(inputOutputRatio);
                            } else {
                                ToastUtil.showToast(myContext, "暂无更改记录信息");
                            }
                        } catch (JSONException e) {
                            L.s("-----解析活动效果 抛异常-----");
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Reply to praiseData. On code 200 it switches between praised and not praised, moving
        // praiseNum by one. Praising appends the current user's name from preferences; unpraising
        // removes the last name in praisesNameList.
        praiseResult = new Handler() {
            private String method;
            private boolean isInvokPort;
            private ArrayList<Boolean> isOptionParasList;
            private ArrayList<Boolean> isInvokPortList;
            private int formsSize;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                if (!ispraise) {
                                    iv_praise.setImageResource(R.drawable.dianzan_blue);
                                    ToastUtil.showToast(myContext, "赞 +1");
                                    praiseNum = praiseNum + 1;
                                    praise_num.setText(praiseNum + "");
                                    ispraise = true;
                                    String name = mySharedPreferences.getString("name", "");
                                    praisesNameList.add(name);
                                } else {
                                    iv_praise.setImageResource(R.drawable.praise);
                                    ToastUtil.showToast(myContext, "赞 -1");
                                    praiseNum = praiseNum - 1;
                                    praise_num.setText(praiseNum + "");
                                    ispraise = false;
                                    praisesNameList.remove(praisesNameList.size() - 1);
                                }
                            } else {
                                // Other codes show the server message, and the code is passed to
                                // ReturnLogin together with the activity.
                                ToastUtil.showToast(myContext, js.getString("message"));
                                // 是否需要重新登录
                                new ReturnLogin(js.getString("code"), activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    MyProgressDialog.cancel();

                }
            }
        };
        // Reply to getChangeHistory. data maps a date key to an array of field changes. Changes
        // whose old and new values are equal are skipped. The first kept row of a date carries the
        // date, handler and time. Later rows of that date leave handler and time blank when they
        // repeat the previous row's value.
        changeHistoryResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.has("data")) {
                                // 获取数据
                                changeHistoryDataList.clear();
                                JSONObject js2 = js.getJSONObject("data");
                                if (js2.length() == 0) {
                                    ToastUtil.showToast(myContext, "暂无更改记录");
                                }
                                // 获取hashmap
                                HashMap<String, Object> dateMap = JsonParseUtil.json2Map(js2 + "");
                                Iterator<String> keys = dateMap.keySet().iterator();
                                // Counts kept rows across all dates, so each bean's historyNum
                                // equals its position in the list; ChangeHistoryAdapter relies on
                                // this to decide where to show the date.
                                int historyNum = 0;
                                String handler = "";
                                String time = "";
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONArray ja = new JSONArray(dateMap.get(key) + "");
                                    int num = 0;
                                    for (int i = 0; i < ja.length(); i++) {
                                        ChangeHistoryBean changeHistoryBean = new ChangeHistoryBean();
                                        JSONObject jo = ja.getJSONObject(i);
                                        String oldValue = "";
                                        String newValue = "";
                                        if (jo.has("fieldVal")) {
                                            oldValue = jo.getString("fieldVal");
                                        }
                                        if (jo.has("nfieldVal")) {
                                            newValue = jo.getString("nfieldVal");
                                            // A blank new value becomes the placeholder text
                                            // before the comparison. An empty old value with a
                                            // blank new value therefore counts as a change and is
                                            // kept, while a row without both keys compares "" with
                                            // "" and is dropped.
                                            if (newValue.trim().length() == 0) {
                                                newValue = "空值";
                                            }
                                        }
                                        // fieldVal 与 nfieldVal一样就排除不显示
                                        if (!oldValue.equals(newValue)) {
                                            if (jo.has("fieldName")) {
                                                changeHistoryBean.setFieldName(jo.getString("fieldName"));
                                            }
                                            if (jo.has("fieldPojoName")) {
                                                changeHistoryBean.setFieldPojoName(jo.getString("fieldPojoName"));
                                            }
                                            if (jo.has("fieldShowName")) {
                                                changeHistoryBean.setFieldShowName(jo.getString("fieldShowName"));
                                            }
                                            // num restarts at 0 for every date key, so the first
                                            // kept row of each date sets handler and time again
                                            // even if the previous date ended with the same
                                            // values. Example: three changes by one handler at one
                                            // time show the handler and time on the first row and
                                            // blanks on the other two.
                                            if (num == 0) {
                                                if (jo.has("handler")) {
                                                    changeHistoryBean.setHandler(jo.getString("handler"));
                                                    handler = jo.getString("handler");
                                                }
                                                if (jo.has("time")) {
                                                    changeHistoryBean.setTime(jo.getString("time"));
                                                    time = jo.getString("time");
                                                }
                                                changeHistoryBean.setDate(key);
                                                changeHistoryBean.setSeeDate(true);
                                            } else {
                                                // 设置handler 没有就为""
                                                if (jo.has("handler")) {
                                                    if (jo.getString("handler").equals(handler)) {
                                                        changeHistoryBean.setHandler("");
                                                    } else {
                                                        changeHistoryBean.setHandler(jo.getString("handler"));
                                                    }
                                                    handler = jo.getString("handler");
                                                }
                                                if (jo.has("time")) {
                                                    if (jo.getString("time").equals(time)) {
                                                        changeHistoryBean.setTime("");
                                                    } else {
                                                        changeHistoryBean.setTime(jo.getString("time"));
                                                    }
                                                    time = jo.getString("time");
                                                }
                                                changeHistoryBean.setDate("");
                                                changeHistoryBean.setSeeDate(false);
                                            }
                                            changeHistoryBean.setFieldVal(oldValue);
                                            changeHistoryBean.setNfieldVal(newValue);
                                            changeHistoryBean.setHistoryNum(historyNum);
                                            changeHistoryDataList.add(changeHistoryBean);
                                            num = num + 1;
                                            historyNum = historyNum + 1;
                                        }

                                    }
                                }
                                changeHistoryAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(myContext, "暂无更改记录信息");
                            }
                        } catch (JSONException e) {
                            L.s("-----解析审批进度 抛异常-----");
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Reply to getApprovalData. data is an array of objects. Their entries are merged into one
        // LinkedHashMap, so a key seen again replaces the earlier value but keeps its first
        // position. Each value is then parsed as an array of approval steps. Example:
        // [{a:[s1]},{b:[s2,s3]}] gives the beans s1, s2, s3 in that order.
        approvaResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.has("data")) {
                                // 获取数据
                                approvalList.clear();
                                JSONArray ja = js.getJSONArray("data");
                                if (ja.length() == 0) {
                                    ToastUtil.showToast(myContext, "暂无审批数据");
                                }
                                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jb = ja.getJSONObject(i);
                                    HashMap<String, Object> dataMap = JsonParseUtil.json2Map(jb.toString());
                                    linkedHashMap.putAll(dataMap);
                                }
                                Iterator<Object> jbs = linkedHashMap.values().iterator();
                                while (jbs.hasNext()) {
                                    Object o = jbs.next();
                                    JSONArray jc = new JSONArray(o.toString());
                                    for (int i = 0; i < jc.length(); i++) {
                                        JSONObject jd = jc.getJSONObject(i);
                                        ApprovalBean approvalBean = new ApprovalBean();
                                        if (jd.has("approvalTime")) {
                                            approvalBean.setApprovalTime(jd.getString("approvalTime"));
                                        }
                                        if (jd.has("approvalDesc")) {
                                            approvalBean.setApprovalDesc(jd.getString("approvalDesc"));
                                        }
                                        if (jd.has("approvalStatus")) {
                                            approvalBean.setApprovalStatus(jd.getString("approvalStatus"));
                                        }
                                        if (jd.has("approverPhoto")) {
                                            approvalBean.setApproverPhoto(jd.getString("approverPhoto"));
                                        }
                                        if (jd.has("approverName")) {
                                            approvalBean.setApproverName(jd.getString("approverName"));
                                        }
                                        if (jd.has("operation")) {
                                            approvalBean.setOperation(jd.getString("operation"));
                                        }
                                        approvalList.add(approvalBean);
                                    }
                                }
                                myBaseAdapter_2.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(myContext, "暂无审批进度信息");
                            }
                        } catch (JSONException e) {
                            L.s("-----解析审批进度 抛异常-----");
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Reply to SetData. A non-empty data object is passed to jsonToMap; an empty one leaves
        // the timeline as it is.
        gettime_zhou = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.has("data")) {
                                // 获取数据
                                JSONObject jo = js.getJSONObject("data");
                                if (jo != null && jo.length() != 0) {
                                    jsonToMap(jo.toString());
                                }
                            } else {
                                ToastUtil.showToast(myContext, "暂无跟进轨迹信息");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Per-file upload reply, read on message 1. On code 200 it stores the returned url, size
        // and name on the entry at upLoadCount and advances the counter. If entries remain it
        // posts myTimer with switchTimer 3 after 100 ms; otherwise upFileMsg registers the whole
        // batch.
        getlistresult_uploadfile = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                // 获取文件上传返回信息
                                JSONObject data = js.getJSONObject("data");
                                JSONObject message = data.getJSONObject("message");
                                String fileUrl = message.getString("url");
                                String fileSize = message.getString("fileSize");
                                String fileName = message.getString("fileName");
                                // 填充附件数据到存储实体
                                upLoadFileMoudles.get(upLoadCount).setFileUrl(fileUrl);
                                upLoadFileMoudles.get(upLoadCount).setFileSize(fileSize);
                                upLoadFileMoudles.get(upLoadCount).setFileName(fileName);
                                // 上传的文件个数累加
                                upLoadCount++;
                                // 是否上传完毕
                                if (upLoadFileMoudles.size() > upLoadCount) {
                                    switchTimer = 3;
                                    timehandler.postDelayed(myTimer, 100);
                                } else {
                                    upFileMsg();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Reply to upFileMsg. On success, upLoadCount is added to the attachment count of the
        // bh_attachment relation before the attachment list opens with request code 1215. The list
        // and the counter are reset after every message 2, so a failed batch is also dropped.
        getUpFileMsg = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                ToastUtil.showToast(myContext, "上传附件成功");
                                RelevanceBean rb = relevanceMap.get("bh_attachment");
                                rb.setModuleRelNum(rb.getModuleRelNum() + upLoadCount);
                                contentGridView.notifyDataSetChanged();
                                Intent intent = new Intent();
                                intent.setClass(myContext, AttachmentActivity.class);
                                intent.putExtra("moduleType", moduleType);
                                intent.putExtra("dataId", primarykey);
                                startActivityForResult(intent, 1215);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    upLoadFileMoudles.clear();
                    // 恢复初始值
                    upLoadCount = 0;
                }
            }
        };
        first = true;
        // Reply to checkUser. The code is compared as the string 200. A match continues the save
        // through upDataIng; anything else cancels the dialog and reports the chosen owner's
        // account as disabled.
        checkUserResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2 && !msg.obj.toString().equals("")) {
                    try {
                        JSONObject js = new JSONObject(msg.obj.toString());
                        String code = "";
                        if (js.has("code")) {
                            code = js.getString("code");
                        }
                        if (code.equals("200")) {
                            upDataIng();
                        } else {
                            MyProgressDialog.cancel();
                            ToastUtil.showToast(myContext, "抱歉，该账号已禁用。");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Reply to the getModelData calls in onActivityResult after a related record was picked.
        // maching copies the matching values into the field and multiselect maps. Outside full
        // editing, single-field editing then saves right away.
        matchingFieldResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                // 解析数据
                                parseBean = maching(msg, formtemplateVerName, allDetailsModelItempMap, multiselectModelsMap);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //单独编辑声明周期数据获取成功后修改数据
                    if (BaseApplication.isSingleEdit && !BaseApplication.isEdit) {
                        upData();
                    }
                    MyProgressDialog.cancel();
                }
            }
        };
        // Reply to addressCud. On code 200 it leaves edit mode; isEdit is cleared first, so
        // onBackPressed closes the screen.
        upAddressResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2 && !msg.obj.toString().equals("")) {
                    try {
                        JSONObject js = new JSONObject(msg.obj.toString());
                        if (js.getInt("code") == 200) {
                            ToastUtil.showToast(myContext, "保存成功!");
                            BaseApplication.isEdit = false;
                            onBackPressed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MyProgressDialog.cancel();
            }
        };
    }

    /**
     * Reads bundle, moduleType, primarykey, moduleId and myContext without checks, so the caller
     * must set them and inflate the layout before calling. It ends by sending the relation
     * request, after initRelative has filled the permission lists that the reply uses.
     */
    public void initView() {
        startTime = System.currentTimeMillis();
        switchTimer = 2;
        timehandler.postDelayed(myTimer, 3000);
        mySharedPreferences = this.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        detailJsonData = bundle.getString("jsonData");
        // A viewType in the bundle puts the screen in approval mode: single-field editing is off
        // and apply is non-empty, which generatingLayout reads when building the bar.
        if (bundle != null && bundle.containsKey("viewType")) {
            BaseApplication.isSingleEdit = false;
            apply = "112";
            viewType = bundle.getString("viewType");
        } else {
            apply = "";
        }
        allDetailsModelItempMap = new LinkedHashMap<String, PersonalDetailsModelItem>();
        multiselectModelsMap = new LinkedHashMap<String, MultiselectModel>();
        buttonModelItempMap = new HashMap<String, ButtonModel>();

        calendars_remind = (ImageView) this.findViewById(R.id.calendars_remind);
        // 日程的提醒点击事件
        calendars_remind.setOnClickListener(this);
        // An empty static mainTask defaults to "0". Otherwise it is saved in tempMainTask so
        // onBackPressed can put it back.
        if (mainTask == null || mainTask.length() == 0) {
            mainTask = "0";
        } else
            tempMainTask = mainTask;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenMoreHeight = (int) (screenHeight / 8 * 3.5);
        bitmapUtils = new BitmapUtils(myContext);
        changeHistoryDataList = new ArrayList<ChangeHistoryBean>();
        approvalList = new ArrayList<ApprovalBean>();
        upLoadFileMoudles = new ArrayList<UpLoadFileMoudle>();
        detector = new GestureDetector(this, this);
        photoList = new ArrayList<String>();
        all_ll = (RelativeLayout) findViewById(R.id.all_ll);
        personal_details_name = (TextView) findViewById(R.id.personal_details_name);
        topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
        edit_save = (TextView) findViewById(R.id.edit_save);
        edit_save.setOnClickListener(this);
        praise_num = (TextView) findViewById(R.id.praise_num);
        comment_num = (TextView) findViewById(R.id.comment_num);
        comment_num.setOnClickListener(this);
        praise_num.setOnClickListener(this);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        iv_praise.setOnClickListener(this);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        iv_comment.setOnClickListener(this);
        iv_more = findViewById(R.id.topview1_forward_de);
        iv_more.setOnClickListener(this);
        like = (ImageView) findViewById(R.id.like);
        like.setOnClickListener(this);
        if (findViewById(R.id.ll_more_personal_details) != null) {
            ll_more_personal_details = (LinearLayout) findViewById(R.id.ll_more_personal_details);
        }
        // The panel starts at screenMoreHeight, the same offset the scroll listeners use to open
        // and close it.
        ll_more_personal_details.getLayoutParams().height = screenMoreHeight;
        praise_and_comment = (LinearLayout) findViewById(R.id.praise_and_comment);

        praise_and_comment.setVisibility(View.VISIBLE);
        group_bottom_rl = (RelativeLayout) findViewById(R.id.group_bottom_rl);

        if (findViewById(R.id.nsvp_personal_details) != null) {
            nsvp_personal_details = (NoScrollViewPager) findViewById(R.id.nsvp_personal_details);
        }
        if (findViewById(R.id.rb1_personal_details) != null) {
            rb1_personal_details = (TextView) findViewById(R.id.rb1_personal_details);
        }
        rb1_personal_details.setOnClickListener(this);

        if (findViewById(R.id.rb2_personal_details) != null) {
            rb2_personal_details = (TextView) findViewById(R.id.rb2_personal_details);
        }
        rb2_personal_details.setOnClickListener(this);
        if (findViewById(R.id.rb3_personal_details) != null) {
            rb3_personal_details = (TextView) findViewById(R.id.rb3_personal_details);
        }
        rb3_personal_details.setOnClickListener(this);
        if (findViewById(R.id.bt_activity_effect) != null) {
            bt_activity_effect = (TextView) findViewById(R.id.bt_activity_effect);
        }

        View personalDetailsPage1, personalDetailsPage2, personalDetailsPage3, view_activity_effect;
        LinearLayout ll_activity_effect;
        personalDetailsPage1 = LayoutInflater.from(this).inflate(R.layout.fragment_personal_details_page_1, null);
        personalDetailsPage2 = LayoutInflater.from(this).inflate(R.layout.fragment_personal_details_page_2, null);
        // Inflates the same layout as the second page, giving change history its own separate list
        // instance.
        personalDetailsPage3 = LayoutInflater.from(this).inflate(R.layout.fragment_personal_details_page_2, null);
        view_activity_effect = LayoutInflater.from(this).inflate(R.layout.activity_effect, null);
        ll_activity_effect = (LinearLayout) view_activity_effect.findViewById(R.id.ll_activity_effect);
        views = new ArrayList<View>();
        // For the app_activity1 module the effect page goes first, together with the five rows
        // that activityEffectResult fills.
        if (moduleType.equals(getResources().getString(R.string.app_activity1))) {
            bt_activity_effect.setOnClickListener(this);
            views.add(view_activity_effect);
            bt_activity_effect.setVisibility(View.VISIBLE);
            activityEffectList = new ArrayList<PersonalDetailsModelItem>();
            for(int i=0;i<5;i++){
                PersonalDetailsModelItem personalDetailsModelItem=new PersonalDetailsModelItem(myContext);
                activityEffectList.add(personalDetailsModelItem);
                ll_activity_effect.addView(personalDetailsModelItem);
            }
        }
        // Resulting page orders: timeline, approvals, history when haveTimeAxis is set for another
        // module; effect, approvals, history for app_activity1; otherwise approvals and history
        // only, with the timeline tab hidden.
        if (haveTimeAxis && !moduleType.equals(getResources().getString(R.string.app_activity1)))
            views.add(personalDetailsPage1);
        else {
            rb1_personal_details.setVisibility(View.GONE);
        }
        views.add(personalDetailsPage2);
        views.add(personalDetailsPage3);
        expandablelist = (PinnedHeaderExpandableListView) personalDetailsPage1.findViewById(R.id.expandablelist);
        xlv_fragment_personal_details_page_2 = (XListView) personalDetailsPage2.findViewById(R.id.xlv_fragment_personal_details_page_22);
        myBaseAdapter_2 = new MyBaseAdapter_3();
        xlv_fragment_personal_details_page_2.setAdapter(myBaseAdapter_2);
        xlv_fragment_personal_details_page_2.setPullLoadEnable(false);
        xlv_fragment_personal_details_page_2.setPullRefreshEnable(false);
        changeHistoryList =(XListView) personalDetailsPage3.findViewById(R.id.xlv_fragment_personal_details_page_22);
        changeHistoryAdapter = new ChangeHistoryAdapter();
        changeHistoryList.setAdapter(changeHistoryAdapter);
        changeHistoryList.setPullLoadEnable(false);
        changeHistoryList.setPullRefreshEnable(false);

        if ((ListScrollView) findViewById(R.id.listScrollView) != null) {
            listScrollView = (ListScrollView) findViewById(R.id.listScrollView);
        }
        setListScrollView();

        personal_details_ll_group_bottom = (LinearLayout) findViewById(R.id.personal_details_ll_group_bottom);
        personal_details_hsv_group_bottom_sv = (LinearLayout) findViewById(R.id.personal_details_hsv_group_bottom_sv);

        if (findViewById(R.id.ll_activity_personal_details) != null) {
            ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
        }
        ll_activity_personal_details.setMinimumHeight(screenHeight * 10 / 10);

        group_bottom_sv = (MyHorizontalScrollView) findViewById(R.id.group_bottom_sv);

        topview1_back_de.setOnClickListener(this);
        // Keeps the arrows in step with the bar. The left arrow hides at x 0 and the right one
        // when x plus the visible width reaches the total. Example: a total of 1000, a visible
        // width of 400 and x at 600 hide the right arrow.
        group_bottom_sv.setScrollBottomListener(new MyHorizontalScrollView.ScrollBottomListener() {
            @Override
            public void scrollBottom(int svScroll_x, int svScroll_allWidth, int svScroll_Width, boolean isHSVTouch, boolean isLeftScroll) {
                scrollAllWidth = svScroll_allWidth;
                Activity_Details.this.isLeftBottomScroll = isLeftScroll;

                if (svScroll_x == 0) {
                    mhsv_ll.setVisibility(View.GONE);
                } else {
                    mhsv_ll.setVisibility(View.VISIBLE);
                }
                if (svScroll_x + svScroll_Width == svScroll_allWidth) {
                    mhsv_rr.setVisibility(View.GONE);
                } else {
                    mhsv_rr.setVisibility(View.VISIBLE);
                }
            }
        });
        // Returns false, so the bar still handles its own scrolling.
        group_bottom_sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mhsv_ll = (ImageView) findViewById(R.id.mhsv_ll);
        mhsv_rr = (ImageView) findViewById(R.id.mhsv_rr);

        mhsv_rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group_bottom_sv.smoothScrollTo(scrollAllWidth, 0);
            }
        });
        mhsv_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group_bottom_sv.smoothScrollTo(0, 0);
            }
        });

        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.main_drawer1);
        content1 = (LinearLayout) findViewById(R.id.content1);
        drawer_content_1 = (CustomGridView) content1.findViewById(R.id.drawer_content_details);
        drawer_notification = (TextView) content1.findViewById(R.id.drawer_notification);
        correlation_title_guanlian = (TextView) content1.findViewById(R.id.correlation_title_guanlian);
        correlation_title_new = (TextView) content1.findViewById(R.id.correlation_title_new);
        correlation_title_guanlian.setOnClickListener(this);
        correlation_title_new.setOnClickListener(this);

        content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer1.animateClose();

            }
        });
        drawer_content_1.setOnItemClickListener(this);
        // The pages are the fixed views in views, and instantiateItem returns the view itself,
        // which is why isViewFromObject compares identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };

        nsvp_personal_details.setAdapter(pagerAdapter);
        nsvp_personal_details.setCurrentItem(0);


        listScrollView.setListView(expandablelist);

        // Pulling the scroll view onto the relation area opens the drawer through opendrawer; both
        // flags are fixed to true.
        listScrollView.setScrollRelationListener(new ListScrollView.ScrollRelationListener() {
            private boolean openornot = true;
            private boolean isshow = true;

            @Override
            public void scrollRelation() {
                opendrawer(isshow, openornot);
            }
        });
        if (canScrollMore)
            listScrollView.setScrollMoreListener(new ListScrollView.ScrollMoreListener() {

                @Override
                public boolean scrollMoreOPen() {
                    // 首先判断是否在滑动中；如果没有，将ListView设置为第一页，
                    // 打开ll_more_personal_details，将ScrollView拉到底部，防止拉出
                    if (scrollViewHeightTemp == 0 && !isOpen && !TurnOffAnimation) {
                        nsvp_personal_details.setCurrentItem(0);
                        listScrollView.setListView(expandablelist);
                        ll_more_personal_details.setVisibility(View.VISIBLE);
                        listScrollView.scrollTo(0, screenMoreHeight);
                        listScrollView.smoothScrollTo(0, 0);
                        if (haveTimeAxis && !moduleType.equals(getResources().getString(R.string.app_activity1))) {
                            SetData(primarykey);
                        } else if(moduleType.equals(getResources().getString(R.string.app_activity1))){
                            getActivityEffect();
                        }else{
                            getApprovalData();
                        }
                        isOpen = true;
                        return true;
                    }

                    return false;
                }

                @Override
                public boolean scrollMoreColse() {
                    // Starts closing: scrolls back to screenMoreHeight and detaches the list. The
                    // scrollTop listener sees that offset while TurnOffAnimation is set and
                    // finishes through handler_more.
                    if (isOpen && !TurnOffAnimation) {
                        TurnOffAnimation = true;
                        listScrollView.smoothScrollTo(0, screenMoreHeight);
                        listScrollView.setListView(null);
                        isOpen = false;
                        return true;
                    }
                    return false;
                }
            });

        // When the grid stops scrolling, a message to scrollhandler is scheduled 50 ms later. The
        // Timer runs on a background thread, so the snap is handed to the main thread through the
        // handler.
        drawer_content_1.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    if (task != null) {
                        task.cancel();
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            scrollhandler.sendMessage(message);
                        }

                    };
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(task, 50);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisibleItem1 = firstVisibleItem;
            }
        });
        // Records the drag direction for the snap. A rising y marks a downward drag; an equal or
        // smaller y marks an upward one. Returning false leaves the grid's own handling in place.
        drawer_content_1.setOnTouchListener(new View.OnTouchListener() {
            private int mLastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) event.getY();
                        if (y > mLastY) // 向下滚动
                        {
                            isUp = false;
                            isDown = true;
                        } else // 向上滚动
                        {
                            isUp = true;
                            isDown = false;
                        }
                        mLastY = y;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mPager = (ViewPager) findViewById(R.id.pager);
        in.setDuration(200);
        out.setDuration(300);
        // otherInitView is a subclass hook. initRelative must come before getRelative, because the
        // relation reply prunes its lists with portList and portListNew.
        otherInitView();
        ShowTeachPage showTeachPage = new ShowTeachPage();
        showTeachPage.ShowTeachPage(this, "detail");
        initRelative();
        getRelative();
    }

    /**
     * Touches are swallowed while the panel is closing. The scrollTop listener schedules the final
     * close step once the scroll view reaches screenMoreHeight during that close.
     */
    public void setListScrollView() {
        listScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (TurnOffAnimation)
                    return true;
                return false;
            }
        });
        listScrollView.setScrollTopListener(new ListScrollView.ScrollTopListener() {
            @Override
            public void scrollTop(int scrollViewHeight, int sl, int st) {
                scrollViewHeightTemp = scrollViewHeight;
                // 判断信息屏幕是否全部隐藏
                if (TurnOffAnimation && screenMoreHeight / 1 == scrollViewHeight) {
                    if (task != null) {
                        task.cancel();
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            handler_more.sendMessage(message);
                        }

                    };
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(task, 50);
                }
            }
        });
    }

    /**
     * Requests the related modules of the record (sys_modulesreldata) with getRelativeresult as
     * the reply. Without a stored user id it only shows a toast. Called from initView and from
     * later resumes.
     */
    private void getRelative(){
        JSONObject dataAsSend=new JSONObject();
        try {
            String userid = mySharedPreferences.getString("userid", "");
            if(!userid.equals("") ) {
                dataAsSend.put("requestcommand", "sys_modulesreldata");// 上传参数
                dataAsSend.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
                dataAsSend.put("id", primarykey);
                dataAsSend.put("userId", userid);
                dataAsSend.put("moduleId", moduleId);
                dataAsSend.put("moduleType", moduleType);
                new XUtilsPost(getResources().getString(R.string.apiurllink), dataAsSend, myContext, getRelativeresult, "加载数据...");
            }else{
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext,"错误信息："+e.toString());
        }
    }


    /**
     * Parses the stored function list. Each object adds its modulePort to portList, and adds it to
     * portListNew once per create entry in headoperations, so two create entries add the port
     * twice. A parse error stops the loop and keeps what was read so far.
     */
    private void initRelative() {

        portList = new ArrayList<String>();
        portListNew = new ArrayList<String>();
        String functionlist = mySharedPreferences.getString("functionlist", "");
        try {
            JSONArray array = new JSONArray(functionlist);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                portList.add(object.getString("modulePort"));
                JSONArray array2 = object.getJSONArray("headoperations");
                for (int j = 0; j < array2.length(); j++) {
                    JSONObject object1 = array2.getJSONObject(j);
                    if (object1.get("identif").equals("create")) {
                        portListNew.add(object.getString("modulePort"));
                    }
                }
            }
        } catch (JSONException e) {
            L.s("----普通详情--添加权限数据抛异常----");
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen from the detail JSON that initView took from the bundle.
     */
    public void GetData() {
        generatingLayout(detailJsonData);
    }

    /**
     * 动态生成layout
     */
    public void generatingLayout(String detailJsonData) {

        // otherParse is a hook that receives the raw JSON right after the shared parse.
        parseBean = new DetailParse().parse(detailJsonData, formtemplateVerName, myContext);
        otherParse(detailJsonData);

        parseBean.setModuleType(moduleType);
        parseBean.setMethodDetails(methedDetails);
        parseBean.setUpDate(AAD);
        parseBean.setDataList(dataList);
        parseBean.setId(primarykey);
        parseBean.setIdKey("id");
        parseBean.getMethod();

        int formsSize = parseBean.getFormsSize();

        // headOriginalUrl is relative. A non-blank value is loaded under the image base URL, and
        // upDataIng sends it back as iconPath.
        headOriginalUrl = parseBean.getIconPath();
        if (headOriginalUrl.trim().length() != 0) {
            bitmapUtils.display(ri_headImg, getResources().getString(R.string.imgurllink) + headOriginalUrl);
        }
        ArrayList<String> boardTitleOnlyList = parseBean.getBoardTitleOnlyList();
        ArrayList<String> pojoPropertyNameList = parseBean.getPojoPropertyNameList();
        pojoPropertyList = parseBean.getPojoPropertyList();

        ArrayList<Integer> fieldSetSizeList = parseBean.getFieldSetSizeList();

        fieldTypeList = parseBean.getFieldTypeList();
        ArrayList<Boolean> isInvokPortList = parseBean.getIsInvokPortList();

        if (parseBean.getMapInfo() != null) {
            mapInfo = parseBean.getMapInfo();
        }
        parseBean.getResIsShowHideListMap();
        commentNum = parseBean.getCommentNum();

        ArrayList<Boolean> readOnlyList = parseBean.getReadOnlyList();
        hasCustomerName = parseBean.getHasCustomerName();

        // 是否喜欢
        String isAttention = parseBean.getIsAttention();
        // yes shows the filled follow icon and sets isLike; any other value clears isLike; null
        // leaves both as they were.
        if (isAttention != null) {
            if (isAttention.equals("yes")) {
                like.setImageResource(R.drawable.like);
                isLike = true;
            } else
                isLike = false;
        }
        comment_num.setText(commentNum + "");
        praisesNameList = parseBean.getPraisesNameList();
        praiseNum = praisesNameList.size();
        praise_num.setText(praiseNum + "");

        ArrayList<String> buttonName = parseBean.getButtonName();
        ArrayList<String> abbrName = parseBean.getAbbrName();
        isUpdate = parseBean.isUpdate();

        // A record that cannot be updated turns single-field editing off, so changes in the rows
        // do not save by themselves.
        if (!isUpdate) {
            BaseApplication.isSingleEdit = false;
        }

        String isLock = parseBean.getIsLock();
        ArrayList<String> pojoPropertyTypeList = parseBean.getPojoPropertyTypeList();
        ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList = parseBean.getMultiselectBeanMapList();
        ArrayList<Boolean> isHiddenList = parseBean.getIsHiddenList();
        String userId = mySharedPreferences.getString("userid", "");
        ArrayList<String> praisesUserIdList = parseBean.getPraisesUserIdList();
        // The praise icon is filled when the current user's id appears in the praise user list.
        for (int i = 0; i < praisesUserIdList.size(); i++) {
            if (userId.equals(praisesUserIdList.get(i))) {
                iv_praise.setImageResource(R.drawable.dianzan_blue);
                ispraise = true;

            }

        }
        // Both containers are cleared first, so building the layout again does not duplicate
        // buttons or sections.
        personal_details_hsv_group_bottom_sv.removeAllViews();
        ll_activity_personal_details.removeAllViews();
        // sizeNumber is where the current form starts in pojoPropertyTypeList, itemMap counts
        // detail fields across forms, and mapMultiselect counts multiselect entries. Example: form
        // sizes [3,2] with types 1,2,1,1,1 give form 0 itemMap 0, multiselect 0 and itemMap 1,
        // then form 1 starts at index 3 with itemMap 2 and 3.
        int sizeNumber = 0;

        int itemMap = 0, mapMultiselect = 0;
        for (int m = 0; m < formsSize; m++) {
            detailsModel = new PersonalDetailsModel(myContext);
            ll_activity_personal_details.addView(detailsModel);

            detailsModel.setMyTextTitle(boardTitleOnlyList.get(m));
            for (int n = 0; n < fieldSetSizeList.get(m); n++) {

                if (pojoPropertyTypeList.get(n + sizeNumber).equals("1")) {// detail

                    // A property missing from mapInfo shows as empty.
                    String valueString = "";
                    if (mapInfo.containsKey(pojoPropertyList.get(itemMap))) {
                        valueString = mapInfo.get(pojoPropertyList.get(itemMap)).toString();
                    }

                    // For the assignment module, a non-blank fatherName makes mainTask "2" and
                    // anything else makes it "1". It is reassessed for every detail field and
                    // gives the same result each time.
                    if (moduleType.equals(getResources().getString(R.string.app_assignment1))) {
                        if (mapInfo.containsKey("fatherName")
                                && mapInfo.get("fatherName").toString().trim().length() != 0)
                            mainTask = "2";
                        else
                            mainTask = "1";
                    }

                    if (pojoPropertyList.get(itemMap).trim().equals("name")) {
                        personal_details_name.setText(valueString);
                    }

                    // A field gets a row only when it is visible, passes specialTypeRestriction
                    // and is accepted by CheckMoudleIdType.checkModule. Fields without a row still
                    // advance itemMap, so the indexes stay aligned with the parse lists.
                    if ((Boolean) parseBean.getVisibleList().get(itemMap) && specialTypeRestriction(pojoPropertyList.get(itemMap))
                            && CheckMoudleIdType.checkModule((String) parseBean.getFieldTypeList().get(itemMap), (String) parseBean.getModuleList().get(itemMap))) {
                        boolean isHidden = isHiddenList.get(itemMap);
                        if (!isUpdate) {
                            isHidden = true;
                        }
                        if (!isHidden) {
                            boolean resIsView = readOnlyList.get(itemMap);

                            // ownerName is read-only unless the owner may be changed, and the
                            // otherReadOnly hook can force any field read-only.
                            if (pojoPropertyList.get(itemMap).equals("ownerName")
                                    && !parseBean.isChangeOwner()) {
                                resIsView = true;
                            }
                            if (otherReadOnly(pojoPropertyList.get(itemMap))) {
                                resIsView = true;
                            }
                            // Records the address key and the reminder tool before the row is
                            // added, so the listener below already sees addressKey.
                            isHaveStType(itemMap);
                            detailsModel.addMyView_1(pojoPropertyNameList.get(itemMap), pojoPropertyList.get(itemMap),
                                    valueString, isInvokPortList.get(itemMap), fieldTypeList.get(itemMap), 0, resIsView,
                                    parseBean, itemMap, allDetailsModelItempMap);
                            // Copy of the index for the selector bundle, since itemMap keeps
                            // changing after the listener is created.
                            int number = itemMap;

                            detailsModel.setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {

                                @Override
                                public void setEditStatus() {

                                }

                                @Override
                                public void onCleanContent() {
                                    singleSelectCustomerNameId = "";
                                }

                                @Override
                                public void editTextChange(String content) {
                                }

                                @Override
                                public void setDropDownNext(String value, String field) {
                                    // Applies the dropdown rules first. Nothing is saved during
                                    // full editing; otherwise, with isFather and single-field
                                    // editing both set, the change is saved at once.
                                    myDropDownNext(value, field);
                                    if (BaseApplication.isEdit)
                                        return;
                                    if (BaseApplication.isFather && BaseApplication.isSingleEdit) {
                                        upData();
                                    }
                                }

                                @Override
                                public void lookUp(String identification, String strContent, String toName) {

                                    Intent intent = new Intent();
                                    intent.setClass(myContext, Activity_ListSelector.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from", moduleType);
                                    bundle.putString("to", identification);
                                    bundle.putString("toName", toName);
                                    bundle.putString("identification", strContent);
                                    bundle.putString("primarykey", primarykey);
                                    bundle.putString("moduleId", moduleId);
                                    getRelativeId(identification, bundle);
                                    bundle.putInt("number", number);
                                    bundle.putString("type", "N");
                                    bundle.putString("selLookupType", allDetailsModelItempMap.get(strContent).getSelLookupType());
                                    bundle.putBoolean("hasCustomer", parseBean.isHasCustomer());
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 1076);

                                }

                                @Override
                                public void chiocePicture() {
                                }

                                @Override
                                public void textChange(String content) {
                                    // Single-field save after a text change. A non-empty address
                                    // field geocodes first and saves through getLocaltion and
                                    // getLocaltion_2; without one, the save happens directly when
                                    // isFather is set. Clearing an address field also clears the
                                    // checks in the relation address view.
                                    if (!BaseApplication.isEdit && BaseApplication.isSingleEdit) {
                                        if (allDetailsModelItempMap.containsKey(addressKey)
                                                && allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().getText().toString().trim().length() != 0) {
                                            MyProgressDialog.getInstance().creatDialog(myContext, "上传中...", false, false);
                                            new BaiduGeoCoder(myContext, getLocaltion);
                                        } else if (BaseApplication.isFather) {
                                            upData();
                                        }
                                    }
                                    if (allDetailsModelItempMap.get(content).getFieldType().equals("address") && allDetailsModelItempMap.get(content).getTv_content_DetailsModelItem().getText().toString().trim().length() == 0) {
                                        // 地址字段内容为空时，清空关联地址组件
                                        relationAddressView.clearAllCheck();
                                    }
                                }

                                @Override
                                public void addressField(String strContent) {
                                    // Remembers which property holds the address, for the
                                    // geocoding and result paths.
                                    addressKey = strContent;// 记录地址字段
                                }

                                @Override
                                public void addressChoice(String strContent, String idContent) {
                                    intentNewAddress(idContent);
                                }
                            });

                        } else {
                            // Hidden fields are still added, but read-only.
                            detailsModel.addMyView_1(pojoPropertyNameList.get(itemMap),
                                    pojoPropertyList.get(itemMap), valueString, isInvokPortList.get(itemMap),
                                    fieldTypeList.get(itemMap), 0, true, parseBean, itemMap, allDetailsModelItempMap);
                        }
                    }

                    itemMap++;

                } else if (pojoPropertyTypeList.get(n + sizeNumber).equals("2")) {// multiselect

                    // A multiselect group is shown only when its bean map is non-empty and every
                    // bean in it is visible. Example: visible, visible, hidden gives false, and
                    // once false the value stays false.
                    boolean isShow = false;
                    if (multiselectBeanMapList.get(mapMultiselect).size() != 0) {
                        isShow = true;
                        for (MultiselectBean bean : multiselectBeanMapList.get(mapMultiselect).values()) {
                            if (isShow) {
                                isShow = bean.isVisible();

                            }

                        }
                    }

                    if (isShow) {
                        detailsModel.addViewMultiselect(multiselectBeanMapList.get(mapMultiselect), 0,
                                multiselectModelsMap, parseBean);
                        int number = mapMultiselect;

                        detailsModel.setMyOnMultiselectModelListener(new MultiselectModel.OnMultiselectModelListener() {

                            @Override
                            public void titleChange() {
                                // Reapplies the clue rule before saving, since picking or clearing
                                // a clue changes which other relations are editable.
                                titleChangeOther();
                                if (BaseApplication.isEdit)
                                    return;
                                if (BaseApplication.isSingleEdit) {
                                    upData();
                                }
                            }

                            @Override
                            public void setEditStatus() {

                            }

                            @Override
                            public void onCleanContent() {

                            }

                            @Override
                            public void onContentChange() {
                                if (BaseApplication.isSingleEdit && !BaseApplication.isEdit) {
                                    upData();
                                }
                            }

                            @Override
                            public void lookUp(String identification, String toName) {
                                Intent intent = new Intent();
                                intent.setClass(myContext, Activity_ListSelector.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("from", moduleType);
                                bundle.putString("to", identification);
                                bundle.putString("toName", toName);
                                getRelativeId(identification, bundle);
                                bundle.putString("moduleId", moduleId);
                                bundle.putInt("number", number);
                                bundle.putString("type", "M");
                                bundle.putBoolean("hasCustomer", multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1)));
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1080);
                            }
                        });

                    }
                    // Advances for every multiselect entry, shown or not, to stay aligned with
                    // multiselectBeanMapList.
                    mapMultiselect++;
                }

            }
            sizeNumber = fieldSetSizeList.get(m) + sizeNumber;
        }

        otherView(ll_activity_personal_details);

        cluePoolAndCustPoolRejecterSeting();

        // Hook for subclasses. The default returns the current button map untouched.
        buttonModelItempMap = otherButtonView(buttonModelItempMap, personal_details_hsv_group_bottom_sv, group_bottom_rl, mhsv_rr);

        ButtonModel editButtonModel = null;
        // Approval mode: a record up for approval gets a single approve button; otherwise the bar
        // is hidden.
        if (apply.length() != 0 || parseBean.isApply()) {
            if (parseBean.isApply()) {
                BaseApplication.isSingleEdit = false;
                group_bottom_rl.setVisibility(View.VISIBLE);
                ButtonModel buttonModel = new ButtonModel(myContext, "apply", moduleType, primarykey);
                buttonModel.setText("审批", 1);
                personal_details_hsv_group_bottom_sv.addView(buttonModel);
            } else {
                group_bottom_rl.setVisibility(View.GONE);
            }
        } else {

            // A lock value of "1" hides the bar and turns single-field editing off.
            if (!isLock.equals("1")) {
                group_bottom_rl.setVisibility(View.VISIBLE);

                // The default hook keeps the map non-null, so the else branch below runs only when
                // a subclass returns null.
                if (buttonModelItempMap != null) {
                    ButtonModel buttonModel = null;
                    if (BaseApplication.isSingleEdit) {
                        editButtonModel = new ButtonModel(myContext, "edit", parseBean);
                        buttonModelItempMap.put("编辑", editButtonModel);
                        personal_details_hsv_group_bottom_sv.addView(editButtonModel);

                    }

                    // One button per server button, keyed by its display name. A repeated name
                    // replaces the map entry, but both views stay in the bar.
                    for (int j = 0; j < buttonName.size(); j++) {
                        buttonModel = new ButtonModel(myContext, abbrName.get(j), activity,
                                primarykey, AAD, "ActivityClueDetails", null, parseBean, moduleId, moduleType);

                        buttonModelItempMap.put(buttonName.get(j), buttonModel);
                        personal_details_hsv_group_bottom_sv.addView(buttonModel);

                        // Delete buttons defer to the otherDelete hook.
                        if (buttonName.get(j).equals("删除")) {
                            buttonModel.setDeleteListener_1(new ButtonModel.DeleteListenerBt() {

                                @Override
                                public boolean delete() {

                                    return otherDelete();
                                }
                            });
                        }
                        buttonModel.setClaimDaHuiFailListener(new ButtonModel.ClaimDaHuiFailListener() {
                            @Override
                            public void openCloseSuccess() {
                            }

                            @Override
                            public void claimDaHuiFail() {
                                onBackPressed();
                            }
                        });
                    }

                    // 如果不是拜訪或外勤模組 添加複製事件
                    if (!moduleType.equals(getResources().getString(R.string.app_visit1))
                            && !moduleType.equals(getResources().getString(R.string.app_outdoor1))) {
                        // Copying is not offered for visit or outdoor records. Copy hands the
                        // field maps and the address view to the new-record screen through
                        // BaseApplication and marks the intent with the copy and relationModular
                        // extras.
                        buttonModel = new ButtonModel(myContext, "copy", parseBean);
                        buttonModel.setCopyListener(new ButtonModel.CopyListener() {
                            @Override
                            public void copy() {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                BaseApplication.detailsModelItemMapTemp = allDetailsModelItempMap;
                                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                                BaseApplication.relationAddressView = relationAddressView;
                                intentNew(intent, moduleType, bundle);
                                intent.putExtra("copy", "");// 复制标识
                                intent.putExtra("relationModular", "");// 关联模块 用来复制添加模块区分用的
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        });

                        buttonModelItempMap.put("复制", buttonModel);
                        personal_details_hsv_group_bottom_sv.addView(buttonModel);
                    }
                    // Label style depends on the button count. With more than four buttons each
                    // gets setTextFour and the right arrow appears; otherwise each gets setText
                    // with the count.
                    for (String btText : buttonModelItempMap.keySet()) {
                        ButtonModel buttonModel2 = buttonModelItempMap.get(btText);
                        if (buttonModelItempMap.size() > 4) {
                            mhsv_rr.setVisibility(View.VISIBLE);
                            buttonModel2.setTextFour(btText);

                        } else {
                            buttonModel2.setText(btText, buttonModelItempMap.size());
                        }

                    }
                } else {
                    // Without a button map, only a delete button is offered, and only when
                    // abbrName lists delete.
                    if (abbrName.contains("delete")) {
                        ButtonModel buttonModel = new ButtonModel(myContext, "delete", activity,
                                primarykey, AAD, "ActivityClueDetails", null, parseBean, moduleId, moduleType);

                        buttonModel.setText("删除", 1);
                        buttonModel.setDeleteListener_1(new ButtonModel.DeleteListenerBt() {

                            @Override
                            public boolean delete() {

                                return otherDelete();
                            }
                        });

                        personal_details_hsv_group_bottom_sv.addView(buttonModel);

                    }
                }

            } // 当isLock = 1 底部按钮布局为 隐藏
            else {
                group_bottom_rl.setVisibility(View.GONE);
                BaseApplication.isSingleEdit = false;
            }
        }

        // The edit button switches the screen into editing through editStatus.
        if (editButtonModel != null)
            editButtonModel.setEditStatusListener_1(new ButtonModel.EditStatusListenerBt() {

                @Override
                public void setEditStatus() {
                    Activity_Details.this.editStatus();
                }
            });
        // Hook, then the clue rule, then the related-address view, which needs addressKey set by
        // the loop above.
        otherView();

        titleChangeOther();

        addressRelation();

        MyProgressDialog.cancel();

        // Reports the time from the start of initView to the end of the layout build.
        endTime = System.currentTimeMillis();
        Date sDate = new Date(startTime);
        Date endDate = new Date(endTime);
        L.s("--本次详情解析时长--" + (endDate.getTime() - sDate.getTime()) + " 毫秒");

    }


    /**
     * 关联模块关联第一个Theme形式
     */
    private void getRelativeId(String relational_module, Bundle bundle) {
        // Picks the id the selector filters by. Choosing an opportunity uses the related contact's
        // id; choosing a contact uses the customer multiselect's id, or else the first single
        // field in order whose module is the customer. Other targets keep the id already in the
        // bundle.
        if (relational_module.equals(getResources().getString(R.string.app_opportunity1))
                && multiselectModelsMap
                .containsKey(getResources().getString(
                        R.string.app_contact1))) {
            bundle.putString(
                    "primarykey",
                    multiselectModelsMap.get(
                            getResources().getString(R.string.app_contact1)).getNameOfId());

        } else if (relational_module
                .equals(getResources().getString(R.string.app_contact1))
                && multiselectModelsMap
                .containsKey(getResources().getString(
                        R.string.app_customer1))) {
            bundle.putString(
                    "primarykey",
                    multiselectModelsMap.get(
                            getResources().getString(R.string.app_customer1)).getNameOfId());
        } else if (relational_module.equals(getResources().getString(
                R.string.app_contact1))) {
            Iterator it = allDetailsModelItempMap.values().iterator();
            while (it.hasNext()) {
                PersonalDetailsModelItem detailsModelItem = (PersonalDetailsModelItem) it
                        .next();
                if (detailsModelItem.getModule().equals(
                        getResources().getString(R.string.app_customer1))) {
                    bundle.putString("primarykey", detailsModelItem.getNameOfId()
                    );
                    break;
                }
            }
        }
    }

    /**
     * Opens CityActivity with request code 0; result code 44 then adds the chosen address as a new
     * item.
     */
    private void intentNewAddress(String modlueId) {
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("identification", modlueId);
        intent.putExtra("addressPosition", addressPosition);
        startActivityForResult(intent, 0);

    }

    /**
     * 有线索关联时其余关联只读，否则全部可选
     */
    public void titleChangeOther() {
        // When a clue relation exists, every other multiselect becomes read-only in colour 0;
        // without one, all of them become editable in colour 2.
        if (multiselectModelsMap.containsKey(getResources().getString(R.string.app_clue1))) {
            for (String key : multiselectModelsMap.keySet()) {
                if (!key.equals(getResources().getString(R.string.app_clue1))) {
                    multiselectModelsMap.get(key).setOnlyRead(true, false);
                    multiselectModelsMap.get(key).changeTextColor(0);
                }
            }
        } else {
            for (MultiselectModel model : multiselectModelsMap.values()) {
                model.setOnlyRead(false, false);
                model.changeTextColor(2);
            }
        }
    }

    /**
     * 外勤状态为取消时才可填写未完成原因
     */
    protected void myDropDownNext(String identification, String value) {
        // Rule for outdoor records: the status value 取消 opens unfinishReason for input with its
        // default hint, and any other status empties it and makes it read-only.
        if (moduleType.equals(getResources().getString(R.string.app_outdoor1)) && identification.equals("status")
                && allDetailsModelItempMap.containsKey("unfinishReason")) {
            PersonalDetailsModelItem reasonModel = allDetailsModelItempMap.get("unfinishReason");
            if (value.equals("取消")) {
                reasonModel.setOnlyRead(false);
                reasonModel.getEt_content_DetailsModelItem().setText("");
                reasonModel.getEt_content_DetailsModelItem().setHint(reasonModel.getDefaultValName());
            } else {
                reasonModel.setOnlyRead(true);
                reasonModel.getEt_content_DetailsModelItem().setText("");
                reasonModel.getEt_content_DetailsModelItem().setHint("");
            }
        }
    }

    /**
     * Hook that can rebuild the bottom buttons. The default ignores its arguments and returns the
     * current map.
     */
    public HashMap<String, ButtonModel> otherButtonView(HashMap<String, ButtonModel> buttonMap,
            LinearLayout buttonLayout, RelativeLayout bottomLayout, ImageView moreView) {
        return buttonModelItempMap;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBackPressed() {
        // Back is handled in three stages: it first closes an open photo viewer, then in edit mode
        // leaves editing, and otherwise leaves the screen.
        if (mPager != null
                && mPager.getVisibility() == View.VISIBLE) {
            mPager.setVisibility(View.GONE);
            return;
        }

        if (BaseApplication.isEdit) {// --是编辑状态
            // Stays in edit mode when MyTimer.doInTime returns false for the 2000 ms window.
            if (!MyTimer.getInstance().doInTime(2000, "再次点击,退出编辑状态!", context)) {
                return;
            }

            otherEditBackFirst(false);
            if (calendarTool != null) {
                calendarTool.setStatus(0);
            }
            edit_save.setVisibility(View.GONE);
            group_bottom_rl.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
            like.setVisibility(View.VISIBLE);
            praise_and_comment.setVisibility(View.VISIBLE);
            // 恢复各字段的显示内容
            Iterator iterator = allDetailsModelItempMap.values().iterator();
            while (iterator.hasNext()) {

                PersonalDetailsModelItem model = (PersonalDetailsModelItem) iterator.next();
                model.visibleSuffixIcon(true);


                if (mapInfo.containsKey(model.getIdentification())) {

                    Object obj = mapInfo.get(model.getIdentification());
                    String propertyValue = obj.toString();

                    if (model.getFieldType().equals("decisionbox")) {
                        if (propertyValue.equals("true")) {
                            model.getCheck_box_content().setChecked(true);
                        } else {
                            model.getCheck_box_content().setChecked(false);
                        }
                    } else {
                        model.getTv_content_DetailsModelItem().setText(propertyValue);
                        model.getEt_content_DetailsModelItem().setVisibility(
                                View.GONE);
                        model.getTv_content_DetailsModelItem().setVisibility(
                                View.VISIBLE);
                    }

                } else {
                    model.getEt_content_DetailsModelItem().setVisibility(
                            View.GONE);
                    model.getTv_content_DetailsModelItem().setVisibility(
                            View.VISIBLE);
                }
                if (model.getFieldType().equals("lookup") && !model.getIsInvokPort() && (!model.getReadOnly())) {
                    model.changeTextColor(2);
                } else {
                    model.changeTextColor(0);
                }
                model.aboutDeleteSearch(false);
                model.checkSetVisibility(false);
            }
            // 关联内容设置为不可编辑
            for (MultiselectModel model : multiselectModelsMap.values()) {

                model.aboutDeleteSearch(false);

                model.backRecovery();
                if (!model.isOnlyRead()) {
                    model.changeTextColor(2);
                }

            }

            // Reloads the related addresses, dropping unsaved changes, before editing is marked as
            // over.
            addressRelation();
            BaseApplication.isEdit = false;
            otherEditBackSecond();


        } else {

            // Leaving: a saved change is passed on through isNewOrchanged, single-field editing is
            // turned back on, mainTask is put back, and the static hand-off maps are cleared.
            if (ischanged) {// 原数据是否有变化
                BaseApplication.isNewOrchanged = true;
            }
            BaseApplication.isSingleEdit = true;


            mainTask = null;

            // 恢复之前的mainTask
            if (tempMainTask != null && tempMainTask.length() != 0) {
                mainTask = tempMainTask;
            }
            BaseApplication.detailsModelItemMapTemp = null;
            BaseApplication.multiselectModelsMapTemp = null;
            BaseApplication.relationAddressView = null;

            super.onBackPressed();
        }
    }

    /**
     * 提交数据，负责人有变化时先校验用户
     */
    public void upData() {

        // Nothing is saved while a related-record pick is pending. When the owner was changed to a
        // real id, the save waits for checkUser, whose reply calls upDataIng on success.
        if (isRelevanceContentChange) {
            MyProgressDialog.cancel();
        } else {
            if (allDetailsModelItempMap != null) {

                if (allDetailsModelItempMap.containsKey("ownerName")) {
                    if (allDetailsModelItempMap.get("ownerName").isChange() && allDetailsModelItempMap.get("ownerName").getNameOfId().length() != 0) {
                        MyProgressDialog.getInstance()
                                .creatDialog(myContext, "保存中...", false, false);
                        checkUser(allDetailsModelItempMap.get("ownerName")
                                .getNameOfId());
                    } else {
                        upDataIng();
                    }
                } else {
                    upDataIng();
                }
            } else {
                upDataIng();
            }


        }


    }

    /**
     * 真正的提交数据
     */
    private void upDataIng() {
        // Collects the field values into uploadfile and their names into formFields, stops with a
        // toast at the first check that fails, and sends one update request with
        // getlistresult_update as the reply.
        MyProgressDialog.getInstance().creatDialog(myContext, "保存中...", false,
                false);
        MyProgressDialog.getInstance().setLoadingText("保存中...");

        JSONArray dataList = new JSONArray();
        uploadfile = new JSONObject();
        JSONArray formFields = new JSONArray();
        if (headOriginalUrl.trim().length() != 0) {
            try {
                uploadfile.put("iconPath",
                        headOriginalUrl);
            } catch (JSONException e) {
                MyProgressDialog.getInstance().cancel();
                e.printStackTrace();
            }
        }

        // --小数据的model标记
        Iterator xiaoiterator = allDetailsModelItempMap.values().iterator();
        while (xiaoiterator.hasNext()) {

            PersonalDetailsModelItem xiaoModel = (PersonalDetailsModelItem) xiaoiterator.next();
            String propertyValue;
            String identification;
            // Full editing: plain text fields are read from the editor, or from the text view when
            // read-only, and are checked for duplicates and format. Picker-type fields are read
            // from the text view and feed the date check.
            if (BaseApplication.isEdit) {
                if (!xiaoModel.getIsInvokPort() && !xiaoModel.getFieldType().equals("datetime") && !xiaoModel.getFieldType().equals("address") && !xiaoModel.getFieldType().equals("date") && !xiaoModel.getFieldType().equals("multiselect")
                        && !xiaoModel.getFieldType().equals("dropDown") && !xiaoModel.getFieldType().equals("lookup")) {


                    if (xiaoModel.getReadOnly()) {
                        propertyValue = xiaoModel.getTv_content_DetailsModelItem().getText().toString();
                    } else {
                        propertyValue = xiaoModel.getEt_content_DetailsModelItem().getText().toString();
                    }
                    // A field flagged isRepeat with a value stops the save and reports the value
                    // as already existing.
                    if (xiaoModel.isRepeat() && propertyValue.toString().length() != 0) {
                        ToastUtil.showToast(myContext, propertyValue + ",  已存在,请重新填写!");
                        MyProgressDialog.cancel();
                        return;
                    }

                    identification = xiaoModel.getIdentification().toString();
                    if (xiaoModel.getFieldType().equals("address")) {
                        L.s("----经纬度----" + longitude + "---" + latitude);
                        if (propertyValue.length() != 0 && longitude.length() != 0 && latitude.length() != 0) {
                            try {
                                L.s("----劲如龙入----" + longitude + "---" + latitude);
                                uploadfile.put("longitude",
                                        longitude);
                                uploadfile.put("latitude",
                                        latitude);
                            } catch (JSONException e) {
                                L.s("----存入经纬度 抛异常-----");
                                MyProgressDialog.getInstance().cancel();
                                e.printStackTrace();
                            }

                        }
                    }

                    if (!isType(xiaoModel.getFieldType(), propertyValue)) {
                        MyProgressDialog.cancel();
                        return;
                    }
                } else {
                    propertyValue = xiaoModel.getTv_content_DetailsModelItem()
                            .getText().toString();
                    identification = xiaoModel.getIdentification().toString();
                    if (identification.trim().equals("startDate") || identification.trim().equals("beginTime")) {
                        timeJudge(propertyValue, 0);
                    } else if (identification.trim().equals("endDate") || identification.trim().equals("endTime")) {
                        timeJudge(propertyValue, 1);
                    }
                }
                // 不可编辑控制
                if(otherReadOnly(identification)){
                	propertyValue = xiaoModel.getTv_content_DetailsModelItem().getText().toString();
                }
            } else {
                propertyValue = xiaoModel.getTv_content_DetailsModelItem()
                        .getText().toString();
                identification = xiaoModel.getIdentification().toString();
                if (xiaoModel.getFieldType().equals("address")) {
                    L.s("----经纬度----" + longitude + "---" + latitude);
                    if (propertyValue.length() != 0 && longitude.length() != 0 && latitude.length() != 0) {
                        try {
                            L.s("----劲如龙入----" + longitude + "---" + latitude);
                            uploadfile.put("longitude",
                                    longitude);
                            uploadfile.put("latitude",
                                    latitude);
                        } catch (JSONException e) {
                            L.s("----存入经纬度 抛异常-----");
                            MyProgressDialog.getInstance().cancel();
                            e.printStackTrace();
                        }

                    }
                }
            }
            if (identification.trim().equals("startDate") || identification.trim().equals("beginTime")) {
                timeJudge(propertyValue, 0);
            } else if (identification.trim().equals("endDate") || identification.trim().equals("endTime")) {
                timeJudge(propertyValue, 1);
            }


            // The first required field left blank stops the save and is named in the toast.
            if (xiaoModel.getIsRequired()
                    && propertyValue.trim().length() == 0) {

                ToastUtil.showToast(myContext, "请填写必填项 : "
                        + xiaoModel.getTitle());
                MyProgressDialog.cancel();
                return;
            }
            // Checkboxes are sent as booleans, not text.
            if (xiaoModel.getFieldType().equals("decisionbox")) {
                try {

                    uploadfile.put(identification, xiaoModel.getCheck_box_content().isChecked());
                    formFields.put(identification);
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.s("详情添加复选框抛异常");
                }

            } else {
                // Creation and modification fields are never sent. A field with both a value and a
                // linked id also sends the id under its id property.
                if (!identification.trim().equals("modifiedTime") && !identification.trim().equals("createdTime") && !identification.trim().equals("modifierName") && !identification.trim().equals("creatorName")) {
                    try {
                        uploadfile.put(identification, propertyValue);
                        if (propertyValue.length() != 0 && xiaoModel.getNameOfId().length() != 0) {
                            uploadfile.put(xiaoModel.getPojoPropertyId(), xiaoModel.getNameOfId());
                            formFields.put(xiaoModel.getPojoPropertyId());
                        }
                    } catch (JSONException e) {
                        MyProgressDialog.getInstance().cancel();
                        e.printStackTrace();

                    }
                }

            }
        }

        // --多数据的model标记---------
        try {
            // Each multiselect sends its name and id, and its module type when it has one. A
            // required multiselect left empty stops the save.
            Iterator moreIterator = multiselectModelsMap.keySet().iterator();
            while (moreIterator.hasNext()) {
                String key = (String) moreIterator.next();
                MultiselectModel multiModel = multiselectModelsMap
                        .get(key);
                if (multiModel.getPojoPropertyModuleType().length() != 0) {
                    uploadfile.put(multiModel.getPojoPropertyModuleType(), key);
                    formFields
                            .put(multiModel.getPojoPropertyModuleType());
                }

                uploadfile.put(multiModel.getPojoProperty(), multiModel
                        .getName());
                uploadfile.put(multiModel.getPojoPropertyId(), multiModel
                        .getNameOfId());
                formFields.put(multiModel.getPojoProperty());
                formFields.put(multiModel.getPojoPropertyId());
                if (multiModel.isRequired()
                        && multiModel.getName().toString().length() == 0) {
                    ToastUtil.showToast(myContext, "请填写必填项 : "
                            + multiModel.getItem_selecter().getText()
                            .toString());
                    MyProgressDialog.cancel();
                    return;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyProgressDialog.getInstance().cancel();
            L.s("---- 多字段 选择 上传 -抛异常---");
        }
        // With both times known, a start later than the end stops the save.
        if (isHasStartTime && isHasEndTime) {
            if (startCalendar.getTime().getTime() > endCalendar.getTime().getTime()) {
                ToastUtil.showToast(myContext, "上传失败,起始时间应小于结束时间");
                MyProgressDialog.cancel();
                return;
            }
        }
        // Every property name except the four creation and modification fields is listed, so a
        // name already added above can appear twice in formFields.
        for (int i = 0; i < pojoPropertyList.size(); i++) {
            String pojoProperty = pojoPropertyList.get(i).toString();
            if (!pojoProperty.trim().equals("modifiedTime") && !pojoProperty.trim().equals("createdTime") && !pojoProperty.trim().equals("modifierName") && !pojoProperty.trim().equals("creatorName")) {
                formFields.put(pojoPropertyList.get(i).toString());
            }

        }
        if (longitude.length() != 0 && latitude.length() != 0) {
            formFields.put("longitude");
            formFields.put("latitude");
        }


        if (headOriginalUrl.trim().length() != 0) {
            formFields.put("iconPath");

        }
        // otherUp and otherFormFields are hooks that can change the payload. The data array is
        // sent under the key held by the dataList field, not under the word dataList.
        dataList.put(otherUp(uploadfile));
        try {
            String currentuserid = mySharedPreferences.getString("userid", "");
            String clientversion = mySharedPreferences.getString("name", "");
            if (!(currentuserid.equals(""))) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", AAD);
                jsonObject.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(this.myContext));
                jsonObject.put("userId", currentuserid);
                jsonObject.put("isCUD", "update");
                jsonObject.put("id", primarykey);
                jsonObject.put("moduleId",
                        moduleId);
                jsonObject.put(this.dataList, dataList);
                jsonObject.put("formFields", otherFormFields(formFields));


                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        jsonObject, this.myContext, getlistresult_update,
                        "正在上传,请稍后..");

            } else {
                ToastUtil.showToast(this.myContext, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            MyProgressDialog.getInstance().cancel();
            e.printStackTrace();
            ToastUtil.showToast(this.myContext, "错误信息：" + e.toString());
        }


    }

    /**
     * Sends the follow toggle (sys_attention); identif is cancel while following and save
     * otherwise, and like_date flips the local state.
     */
    public void likeData() {
        try {
            String currentuserid = mySharedPreferences.getString("userid", "");
            String clientversion = mySharedPreferences.getString("name", "");
            if (!(currentuserid.equals(""))) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("requestcommand", "sys_attention");
                jsonObject.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(this.myContext));
                jsonObject.put("userId", currentuserid);
                jsonObject.put("moduleType", moduleType);
                jsonObject.put("moduleId", moduleId);
                jsonObject.put("identif", isLike());
                jsonObject.put("id", primarykey);


                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        jsonObject, this.myContext, like_date,
                        "关注ing..,wait..");

            } else {
                ToastUtil.showToast(this.myContext, "未能关注成功!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(this.myContext, "错误信息：" + e.toString());
        }
    }

    private String isLike() {
        if (isLike) {
            return "cancel";
        } else {
            return "save";
        }
    }


    /**
     * The drawer opens only when both flags are true and the screen is not in edit mode; in edit
     * mode a toast refuses.
     */
    public void opendrawer(boolean isOpen, boolean isLook) {
        if (!BaseApplication.isEdit) {
            if (isLook) {
                if (isOpen) {
                    // 打开面板
                    mDrawer1.animateOpen();
                }
            }
        } else {
            ToastUtil.showToast(myContext, "不能操作关联面板");
        }

    }

    private boolean wantToShowContent() {
        // 手指想要显示ContentView时手指移动的距离<0并且菜单栏是显示时
        return xUp - xDown < 0 && isMenuVisible;
    }

    private boolean wantToShowMenu() {
        // 手指想要显示菜单栏时手指移动的距离>0并且菜单栏是隐藏时
        return xUp - xDown > 0 && !isMenuVisible;
    }

    /**
     * 判断是否应该滚动将菜单展示出来。
     *
     * @return 如果手指移动距离大于屏幕的1/2，或者手指移动速度大于200，
     * 就认为应该滚动将菜单展示出来。
     */
    private boolean shouldScrollToMenu() {
        // Example: on a 1080-pixel screen a rightward drag over 540 pixels, or a speed over 200,
        // opens the menu.
        return xUp - xDown > screenWidth / 2 || getScrollVelocity() > 200;
    }

    /**
     * 判断是否应该滚动将内容展示出来。
     *
     * @return 如果手指移动距离加上menuPadding大于屏幕的1/2，或者手指移动速度大于200，
     * 就认为应该滚动将内容展示出来。
     */
    private boolean shouldScrollToContent() {
        // With menuPadding 10 on a 1080-pixel screen, a leftward drag over 530 pixels, or a speed
        // over 200, shows the content.
        return xDown - xUp + menuPadding > screenWidth / 2
                || getScrollVelocity() > 200;
    }

    /**
     * 创建VelocityTracker对象，并将触摸content界面的滑动事件加入到VelocityTracker当中。
     *
     * @param event content界面的滑动事件
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 获取手指在content界面滑动的速度。
     */
    private int getScrollVelocity() {
        // The 1000 unit gives pixels per second. Only the horizontal speed counts, taken as an
        // absolute value, and createVelocityTracker must have run first.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    /**
     * 回收VelocityTracker。
     */
    private void recycleVelocityTracker() {
        // Leaves the field null, so the next createVelocityTracker obtains a new tracker.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

	@Override
	public void onClick(View v) {
		// Routes every click registered with this listener by view id.
		int id = v.getId();
		if (id == R.id.topview1_back_de) {
			onBackPressed();
		} else if (id == R.id.calendars_remind) {
			// The reminder icon becomes visible in the same step that creates calendarTool.
			calendarTool.openTimeSelecter();
		} else if (id == R.id.rb1_personal_details) {
			nsvp_personal_details.setCurrentItem(0);
			listScrollView.setListView(expandablelist);
		} else if (id == R.id.like) {
			// MyTimer.doOnceTime(2000, ...) gates the follow request.
			if (MyTimer.getInstance().doOnceTime(2000, "点的太快啦~")) {
				likeData();
			}
		} else if (id == R.id.ri_headImg) {
			if (BaseApplication.isSingleEdit) {
				showReviseHeadImage(ri_headImg, myContext, false);
			}
		} else if (id == R.id.rb2_personal_details) {
			// Page index 1 is the approval page when the timeline or effect page is first.
			nsvp_personal_details.setCurrentItem(1);
			listScrollView.setListView(xlv_fragment_personal_details_page_2);
			getApprovalData();
		} else if (id == R.id.rb3_personal_details) {
			nsvp_personal_details.setCurrentItem(2);
			listScrollView.setListView(changeHistoryList);
			getChangeHistory();
		} else if (id == R.id.bt_activity_effect) {
			nsvp_personal_details.setCurrentItem(0);
			listScrollView.setListView(null);
			getActivityEffect();
		} else if (id == R.id.comment_num) {
			// Opens the comment list with request code 1; result codes 1104 and 1106 in
			// onActivityResult update the count.
			BaseApplication.isNewOrchanged = false;
			Intent intent = new Intent(myContext, Activity_Comment_List.class);
			intent.putExtra("requestcommand", comments);
			intent.putExtra("from", moduleType);
			intent.putExtra("id", primarykey);
			startActivityForResult(intent, 1);
		} else if (id == R.id.iv_praise) {
			praiseData();
		} else if (id == R.id.topview1_forward_de) {
			// Opens the operations panel through an implicit action, passing the module and record
			// id.
			Intent i = new Intent("com.cyrovio.dynamic.Action");
			i.putExtra("module", moduleType);
			i.putExtra("id", primarykey);
			startActivity(i);
		} else if (id == R.id.iv_comment) {
			// Opens comment input with request code 15 for a new top-level comment, with empty
			// comment id and reply name.
			Intent itnews1 = new Intent(myContext, ArgueInputActivity.class);
			itnews1.putExtra("commentId", "");
			itnews1.putExtra("dataId", primarykey);
			itnews1.putExtra("from", moduleType);
			itnews1.putExtra("replyUserName", "");
			startActivityForResult(itnews1, 15);
		} else if (id == R.id.correlation_title_new) {
			// Shows the new-record tab and swaps its adapter into the grid, or the placeholder
			// when the list is empty.
			isNew = true;
			if (newRelevanceList.size() == 0) {
				drawer_content_1.setVisibility(View.GONE);
				drawer_notification.setVisibility(View.VISIBLE);
				drawer_notification.setText("暂无可新建的模块!");
			} else {
				drawer_content_1.setVisibility(View.VISIBLE);
				drawer_notification.setVisibility(View.GONE);
			}
			correlation_title_new
					.setBackgroundResource(R.drawable.correlation_title_1);
			correlation_title_guanlian
					.setBackgroundResource(R.drawable.correlation_title_2);
			drawer_content_1.setAdapter(contentGridView_New);
		} else if (id == R.id.correlation_title_guanlian) {
			isNew = false;
			if (relevanceList.size() == 0) {
				drawer_content_1.setVisibility(View.GONE);
				drawer_notification.setVisibility(View.VISIBLE);
				drawer_notification.setText("暂无关联模块!");
			} else {
				drawer_content_1.setVisibility(View.VISIBLE);
				drawer_notification.setVisibility(View.GONE);
			}
			correlation_title_guanlian
					.setBackgroundResource(R.drawable.correlation_title_1);
			correlation_title_new
					.setBackgroundResource(R.drawable.correlation_title_2);
			drawer_content_1.setAdapter(contentGridView);
		} else if (id == R.id.praise_num) {
			Intent itnews = new Intent(myContext, PraiseDetails.class);
			itnews.putStringArrayListExtra("name", praisesNameList);
			startActivity(itnews);
		} else if (id == R.id.edit_save) {
			// Save button: a non-empty address editor is geocoded first and saves through
			// getLocaltion_2; otherwise the save starts at once.
			BaseApplication.isInitialization = true;
			if ((allDetailsModelItempMap.containsKey(addressKey) && allDetailsModelItempMap
					.get(addressKey).getEt_content_DetailsModelItem().getText()
					.toString().trim().length() != 0)) {
				MyProgressDialog.getInstance().creatDialog(myContext,
						"上传中...", false, false);
				new BaiduGeoCoder(myContext, getLocaltion);
			} else {
				upBefore();
			}
		}
	}

	/**
	 * Requests the activity-effect figures (activity_results) with activityEffectResult as the
	 * reply.
	 */
	private void getActivityEffect() {
		JSONObject getDetails = new JSONObject();
		try {
			SharedPreferences mySharedPreferences = getSharedPreferences(
					"baihui_tempdata", 0);
			String reqUser = mySharedPreferences.getString("userid", "");
			String userName = mySharedPreferences.getString("name", "");
			if (!reqUser.equals("")) {
				getDetails.put("requestcommand", "activity_results");
				getDetails.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(myContext));
				getDetails.put("id", primarykey);
				getDetails.put("userId", reqUser);
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						getDetails, myContext, activityEffectResult, "加载数据...");
			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息：" + e.toString());
		}

	}

	/**
	 * Save entry point used by the save button and the geocoding reply; it goes straight to
	 * upData.
	 */
	public void upBefore() {
		upData();

	}

	/**
	 * Sends the praise toggle (sys_praise); praiseResult decides on the reply whether the count
	 * goes up or down.
	 */
	public void praiseData() {
		JSONObject praiseJson = new JSONObject();
		try {
			String mUserId = mySharedPreferences.getString("userid", "");
			String mUserName = mySharedPreferences.getString("name", "");
			if (!mUserId.equals("")) {
				praiseJson.put("requesttime",
						new BaihuiTimeChange().GetTimeBySP(myContext));
				praiseJson.put("userId", mUserId);
				praiseJson.put("userName", mUserName);
				praiseJson.put("moduleType", moduleType);
				praiseJson.put("id", primarykey);
				praiseJson.put("requestcommand", "sys_praise");
				// 调用UtilsPost初始化网络操作
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						praiseJson, myContext, praiseResult, "点赞中...");
				MyProgressDialog.getInstance().creatDialog(myContext, "点赞中...",
						false, false);
			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息：" + e.toString());
		}

	}

	@Override
	public void onActivityResult(final int requestCode, int responseCode, Intent intent) {
		// The request code is checked first, for file upload and camera, then the result code, for
		// addresses, attachments and related records, then the comment counts.
		switch (requestCode) {
			// 选择文件后上传附件
			case 100:
				// The files extra is a JSON array with one entry per chosen file; UploadFileTool
				// receives the list, and its bind callback updates the attachment count and opens
				// the attachment list.
				if (intent != null && responseCode == RESULT_OK) {
					try {
						JSONArray array = new JSONArray(intent.getStringExtra("files"));
						int length = array.length();

						for (int i = 0; i < length; i++) {
							UpLoadFileMoudle moudle = new UpLoadFileMoudle(myContext, array.get(i).toString());
							upLoadFileMoudles.add(moudle);
						}

						MyProgressDialog.getInstance().creatDialog(myContext, "", false, false);

						UploadFileTool.getInstance(myContext).setUpLoadFile(upLoadFileMoudles, primarykey, moduleType);
						UploadFileTool.getInstance(myContext).preUploadfile(new UploadFileTool.OnBindSucceedListener() {
							@Override
							public void onBindSucceed() {
								RelevanceBean bean = relevanceMap.get("bh_attachment");
								bean.setModuleRelNum(bean.getModuleRelNum() + upLoadCount);
								contentGridView.notifyDataSetChanged();
								Intent intent = new Intent();
								intent.setClass(myContext, AttachmentActivity.class);
								intent.putExtra("moduleType", moduleType);
								intent.putExtra("dataId", primarykey);
								startActivityForResult(intent, 1215);
							}
						});
					} catch (JSONException e) {
						L.s("----详情 附件 返回- 抛异常----");
					}
				}
				break;
			// 拍摄回调
			case 2101:
				cameraNext();
				break;
		}
		switch (responseCode) {
			// 地址详情
			case 44:
				// Result 44 builds an AddressBean from the extras. Request code 0 adds it as a new
				// item, with the flag depending on edit mode; request code 1 updates the item that
				// onEdit opened.
				if (intent != null) {
					intent.getStringExtra("identification");

					String province = intent.getStringExtra("province");
					String city = intent.getStringExtra("city");
					String district = intent.getStringExtra("district");
					String address = intent.getStringExtra("address");
					String provinceId = intent.getStringExtra("provinceId");
					String cityId = intent.getStringExtra("cityId");
					String districtId = intent.getStringExtra("districtId");
					String itemId = intent.getStringExtra("itemId");
					boolean isDefault = intent.getBooleanExtra("isDefault", false);
					AddressBean bean = new AddressBean();
					bean.setProvince(province);
					bean.setCity(city);
					bean.setDistrict(district);
					bean.setAddress(address);
					bean.setProvinceId(provinceId);
					bean.setDistrictId(districtId);
					bean.setCityId(cityId);
					bean.setId(itemId);
					if (isDefault)
						bean.setDefault(true);
					if (requestCode == 0) {
						if (BaseApplication.isEdit) {
							relationAddressView.addAddressItem(bean, false);
						} else {
							relationAddressView.addAddressItem(bean, true);
						}
					} else if (requestCode == 1) {
						editAddressItemView.upDateAddress(bean);
					}

					// A default address also becomes the field text. Example: province A, city B,
					// an empty district and address X give A|B|X.
					if (isDefault) {
						allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem()
								.setText(addDividingLine(province, city, district) + address);
						if (BaseApplication.isEdit)
							allDetailsModelItempMap.get(addressKey).changeTextColor(1);
						else allDetailsModelItempMap.get(addressKey).changeTextColor(0);
						if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit)
							upData();
					}
				}
				break;
			// 地址关联
			case 45:
				// Result 45 sets the related-address count to the size of the returned list. An
				// empty default district leaves the address field unchanged.
				if (intent != null) {
					ArrayList<?> addressList = intent.getParcelableArrayListExtra("addressList");
					relevanceMap.get(getResources().getString(R.string.app_adadress1))
							.setModuleRelNum(addressList.size());
					contentGridView.notifyDataSetChanged();

					String defaultAddress = intent.getStringExtra("defaultAddress");
					String defaultProvince = intent.getStringExtra("defaultProvince");
					String defaultCity = intent.getStringExtra("defaultCity");
					String defaultDistrict = intent.getStringExtra("defaultDistrict");
					if (defaultDistrict.length() == 0)
						break;
					allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem()
							.setText(addDividingLine(defaultProvince, defaultCity, defaultDistrict) + defaultAddress);
					if (BaseApplication.isEdit)
						allDetailsModelItempMap.get(addressKey).changeTextColor(1);
					else allDetailsModelItempMap.get(addressKey).changeTextColor(0);
					if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit)
						upData();

				}
				break;
			// 附件
			case 1215:
				// Coming back from the attachment list selects the related tab again and adds the
				// returned allCount to the attachment count.
				isNew = false;

				correlation_title_guanlian.setBackgroundResource(R.drawable.correlation_title_1);
				correlation_title_new.setBackgroundResource(R.drawable.correlation_title_2);

				drawer_content_1.setAdapter(contentGridView);

				if (intent != null) {
					if (intent.hasExtra("allCount")) {
						int allCount = intent.getIntExtra("allCount", 0);
						RelevanceBean bean = relevanceMap.get("bh_attachment");
						bean.setModuleRelNum(bean.getModuleRelNum() + allCount);
						contentGridView.notifyDataSetChanged();

					}
				}
				break;
			// 转移联系人关联
			case 10079:
				// Result 10079 carries up to two records: the chosen one, and optionally a
				// matching customer with its own address and phone.
				if (intent == null) {
					break;
				}
				String transId1 = intent.getStringExtra("needtransid1");
				String transName1 = intent.getStringExtra("needtransname1");
				String transId2 = intent.getStringExtra("needtransid2");
				String transName2 = intent.getStringExtra("needtransname2");

				String address1 = intent.getStringExtra("address1");
				String phone1 = intent.getStringExtra("phone1");
				String address2 = intent.getStringExtra("address2");
				String phone2 = intent.getStringExtra("phone2");

				String To = intent.getStringExtra("To");
				int number = intent.getIntExtra("number", -1);
				String type = intent.getStringExtra("type");

				String identification = "";
				if (intent.getStringExtra("identification") != null)
					identification = intent.getStringExtra("identification");

				String address = "";
				String phone = "";

				// A number of -1 skips the field updates, but the matching request below is still
				// sent.
				if (number != -1) {
					// M fills the multiselect named by To. An empty customer multiselect takes the
					// second record, and then the second record's address and phone win over the
					// first's.
					if (type.equals("M")) {
						MultiselectModel model = multiselectModelsMap.get(To);
						model.setName(transName1);
						model.setNameOfId(transId1);
						model.getItem_editor().setText(transName1);
						model.changeTextColor(2);

						if (multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1))) {
							MultiselectModel model2 = multiselectModelsMap
									.get(getResources().getString(R.string.app_customer1));
							if (model2.getModule().equals(getResources().getString(R.string.app_customer1)) && model2
									.getItem_editor().getText().length() == 0) {
								model2.setName(transName2);
								model2.setNameOfId(transId2);
								model2.getItem_editor().setText(transName2);
								model2.changeTextColor(2);

								if (address2 != null && address2.length() != 0)
									address = address2;
								else if (address1 != null && address1.length() != 0)
									address = address1;

								if (phone2 != null && phone2.length() != 0)
									phone = phone2;
								else if (phone1 != null && phone1.length() != 0)
									phone = phone1;
							} else {
								if (address1 != null && address1.length() != 0)
									address = address1;
								if (phone1 != null && phone1.length() != 0)
									phone = phone1;
							}
						}
					} else if (type.equals("N") && hasCustomerName.length() != 0) {
						// 转移联系人
						PersonalDetailsModelItem item = allDetailsModelItempMap.get(identification);
						item.setNameOfId(transId1);
						item.setMyTextContent(transName1);
						item.changeTextColor(2);
						// 匹配客户
						PersonalDetailsModelItem item2 = allDetailsModelItempMap.get(hasCustomerName);

						// The customer field takes the second record only when it is editable and
						// an id came back.
						if (item2.getReadOnly() == false && transId2.length() != 0) {
							item2.setNameOfId(transId2);
							item2.setMyTextContent(transName2);
							item2.changeTextColor(2);
							singleSelectCustomerNameId = transId2;

							if (address2 != null && address2.length() != 0)
								address = address2;
							else if (address1 != null && address1.length() != 0)
								address = address1;

							if (phone2 != null && phone2.length() != 0)
								phone = phone2;
							else if (phone1 != null && phone1.length() != 0)
								phone = phone1;
						} else {
							if (address1 != null && address1.length() != 0)
								address = address1;
							if (phone1 != null && phone1.length() != 0)
								phone = phone1;
						}
					}

					// Outdoor and visit records offer to copy the chosen record's address and
					// phone.
					if (moduleType.equals(getResources().getString(R.string.app_outdoor1)) ||
							moduleType.equals(getResources().getString(R.string.app_visit1))) {
						setAddressPhone(address, phone, To);
					}
				}

				MyProgressDialog.getInstance().creatDialog(myContext, "上传中", false, false);
				MyProgressDialog.setLoadingText("匹配字段...");
				// Loads the chosen record's template values; matchingFieldResult copies matching
				// fields and may save.
				getModelData(mySharedPreferences, MethodName.GET_METHOD(To), transId1,
						MethodName.GET_FORMTEMPLATE_VER_NAME(To),
						CheckMoudleIdType.GetModuleIdByModuleType(context, To), matchingFieldResult);

				break;
			// 转移关联
			case 10080:
				if (intent == null) {
					break;
				}
				// Blocks upData until the pick is applied; the flag is cleared in the number
				// branch below.
				isRelevanceContentChange = true;

				String needtransid1 = intent.getStringExtra("needtransid1");
				String needtransname1 = intent.getStringExtra("needtransname1");
				String selLookupType = intent.getStringExtra("selLookupType");
				int numberTwo = intent.getIntExtra("number", -1);
				String typeTwo = intent.getStringExtra("type");

				String To2 = intent.getStringExtra("To");

				String addressTwo = "";
				if (intent.getStringExtra("address") != null)
					addressTwo = intent.getStringExtra("address");
				String phoneTwo = "";
				if (intent.getStringExtra("phone") != null)
					phoneTwo = intent.getStringExtra("phone");

				String identificationTwo = "";
				if (intent.getStringExtra("identification") != null)
					identificationTwo = intent.getStringExtra("identification");

				if (numberTwo != -1) {
					if (typeTwo.equals("M")) {
						MultiselectModel model = multiselectModelsMap.get(To2);
						model.setName(needtransname1);
						model.setNameOfId(needtransid1);
						model.getItem_editor().setText(needtransname1);

						model.changeTextColor(2);
					} else if (typeTwo.equals("N")) {
						PersonalDetailsModelItem item = allDetailsModelItempMap.get(identificationTwo);
						item.setNameOfId(needtransid1);
						item.setLookUpTo(To2);
						item.changeTextColor(2);
						// A lookup type of 2 overrides the colour set just before.
						if (selLookupType.equals("2"))
							item.changeTextColor(1);
						item.setMyTextContent(needtransname1);
					}
					if (moduleType.equals(getResources().getString(R.string.app_outdoor1)) ||
							moduleType.equals(getResources().getString(R.string.app_visit1))) {
						setAddressPhone(addressTwo, phoneTwo, To2);
					}
					isRelevanceContentChange = false;
					if (To2.equals(getResources().getString(R.string.app_customer1))) {
						singleSelectCustomerNameId = needtransid1;
					}

				}
				MyProgressDialog.getInstance().creatDialog(myContext, "上传中", false, false);
				MyProgressDialog.setLoadingText("匹配字段...");
				getModelData(mySharedPreferences, MethodName.GET_METHOD(To2), needtransid1,
						MethodName.GET_FORMTEMPLATE_VER_NAME(To2),
						CheckMoudleIdType.GetModuleIdByModuleType(context, To2), matchingFieldResult);
				break;
		}

		// 1104 adds the returned num to the comment count; 1106 adds one.
		if (responseCode == 1104) {
			if (intent != null) {
				int num = intent.getExtras().getInt("num");
				commentNum += num;
				comment_num.setText("" + commentNum);
			}
		} else if (responseCode == 1106) {
			commentNum++;
			comment_num.setText("" + commentNum);
		}

		super.onActivityResult(requestCode, responseCode, intent);
	}

	/**
	 * 判断是否有特殊类型，如地址
	 */
	private void isHaveStType(int key) {
		// An address field sets addressKey and its position. Date and datetime fields create a new
		// reminder tool when calendar_set is on, so the last such field's tool is kept.
		if (fieldTypeList.get(key).equals("address")) {
			addressKey = pojoPropertyList.get(key);
			addressPosition = (String) parseBean.getAddressPositionList().get(key);
		}
		//时间类型字段且开启日程提醒时，显示提醒图标
		if ((fieldTypeList.get(key).equals("datetime")
				|| fieldTypeList.get(key).equals("date"))) {
			if (SPManager.getBoolean(context, "calendar_set", false)) {
				calendarTool = new CalendarTool(context, 0, new CalendarTool.onGetCalendarMsgListener() {

					@Override
					public String getTitle() {
						return allDetailsModelItempMap.get("name").getContent();
					}
				});

				calendars_remind.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	//封装方法-----------------------------------------------------------------------
	/** 添加对象快速菜单-------------------------------------------------------------- ----------*/
	@SuppressWarnings("deprecation")
	private void setDialog(final String port,boolean haveExist,final String name) {
		
		// 选择菜单框
		AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
		// Quick-add menu for a related module. Scan opens the new-record screen of five ports, the
		// phone-number entry stays hidden, new opens one of three ports, and add-existing appears
		// when haveExist is true.
		View view = LayoutInflater.from(myContext).inflate(
				R.layout.dialog_details_new, null);
		// 设置对话框
		final AlertDialog mAlertDialog = builder.create();
		// 扫码添加
		TextView saoTextView = (TextView) view
				.findViewById(R.id.dialog_details_sao);
		// 选择已有手机好码
		TextView daoTextView = (TextView) view.findViewById(R.id.dialog_details_dao);
		
		// 新增
		TextView newTextView = (TextView) view.findViewById(R.id.dialog_details_new);
		
		// 添加已有
		TextView otherTextView = (TextView) view
				.findViewById(R.id.dialog_details_other);
		view.findViewById(R.id.line_1);//第一条线，上边的线
		View line2 = view
				.findViewById(R.id.line_2);
		View line3 = view
				.findViewById(R.id.line_3);//隐藏的那条线

		// 选择已有手机号码一项始终隐藏
		daoTextView.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		// 可添加已有时显示"添加已有"
		if (haveExist) {
			line3.setVisibility(View.VISIBLE);
			otherTextView.setVisibility(View.VISIBLE);
			otherTextView.setText("添加已有");
		}
		// 添加已有
		otherTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				Intent toNext = new Intent(myContext, Activity_Relation.class);

				bundle.putString("primarykey", primarykey);
				bundle.putString("from", moduleType);
				bundle.putString("to",port);
				bundle.putString("moduleId", moduleId);

				toNext.putExtras(bundle);
				startActivity(toNext);
			}
		});

		// 扫码
		saoTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sendIntent = null;

				Bundle bundle = new Bundle();
				// Each new-record path hands over filled lookups keyed by module, phone and
				// address rows keyed by property, and the record's name row keyed by moduleType,
				// all through BaseApplication.
				if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					sendIntent = new Intent(myContext,
							Activity_CluePoolManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_clue1))) {
					sendIntent = new Intent(myContext,
							Activity_ClueManualNew.class);
				} else if (port
						.equals(getResources().getString(R.string.app_contact1))) {
					sendIntent = new Intent(myContext,
							Activity_ContactManualNew.class);
				} else if (port
						.equals(getResources().getString(R.string.app_customer1))) {
					sendIntent = new Intent(myContext, Activity_CustManualNew.class);
				}  else if (port
						.equals(getResources().getString(R.string.app_customer_pool1))) {
					sendIntent = new Intent(myContext, Activity_PublicPoolManualNew.class);
				}

				HashMap<String, PersonalDetailsModelItem> temp = new HashMap<String, PersonalDetailsModelItem>();
				HashMap<String, MultiselectModel> mTemp = new HashMap<String, MultiselectModel>();

				for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
					if (item.getFieldType().equals("lookup")
							&& !item.getIsInvokPort()
							&& item.getContent().trim().length() != 0) {
						temp.put(item.getModule(), item);
					}
					if (item.getIdentification().equals("mobilePhone")
							|| item.getIdentification().equals("mobile")
							|| item.getIdentification().equals("phoneContacts")
							|| item.getFieldType().equals("address")) {
						temp.put(item.getIdentification(), item);
					}
				}
				Set<String> keySet = multiselectModelsMap.keySet();
				for (String key : keySet) {
					int len = multiselectModelsMap.get(key).getItem_editor()
							.getText().toString().length();
					if (len == 0)
						continue;
					mTemp.put(key, multiselectModelsMap.get(key));
				}
				temp.put(moduleType, allDetailsModelItempMap.get("name"));
				// The name row gets this record's id, so the new screen can link the record it
				// creates back to this one.
				allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");

				bundle.putString("relationModular", "");//是否需要进行空判断 ??
				bundle.putString("NAME_CARD", "");//是否需要进行空判断 ??

				BaseApplication.detailsModelItemMapTemp = temp;// 主要数据传递都使用他
				BaseApplication.multiselectModelsMapTemp = mTemp;

				bundle.putString("primarykey", primarykey);
				bundle.putString("oldModule", moduleType);
				bundle.putString("toName", name);
				sendIntent.putExtras(bundle);
				startActivity(sendIntent);
				mAlertDialog.dismiss();
			}
		});
		
		daoTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setClass(myContext, Activity_GetTelPhoneNumber.class);
				if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					sendIntent.putExtra("method", "cluepool_cud");
				} else if (port.equals(getResources().getString(R.string.app_clue1))) {
					sendIntent.putExtra("method", "clue_cud");
				} else if (port
						.equals(getResources().getString(R.string.app_contact1))) {
					sendIntent.putExtra("method", "contactlist");
				}
				HashMap<String, PersonalDetailsModelItem> temp = new HashMap<String, PersonalDetailsModelItem>();
				HashMap<String, MultiselectModel> mTemp = new HashMap<String, MultiselectModel>();

				for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
					if (item.getFieldType().equals("lookup")
							&& !item.getIsInvokPort()
							&& item.getContent().trim().length() != 0) {
						temp.put(item.getModule(), item);
					}
					if (item.getIdentification().equals("mobilePhone")
							|| item.getIdentification().equals("mobile")
							|| item.getIdentification().equals("phoneContacts")
							|| item.getFieldType().equals("address")) {
						temp.put(item.getIdentification(), item);
					}
				}
				Set<String> keySet = multiselectModelsMap.keySet();
				for (String key : keySet) {
					int len = multiselectModelsMap.get(key).getItem_editor()
							.getText().toString().length();
					if (len == 0)
						continue;
					mTemp.put(key, multiselectModelsMap.get(key));
				}
				temp.put(moduleType, allDetailsModelItempMap.get("name"));
				allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
				BaseApplication.detailsModelItemMapTemp = temp;// 主要数据传递都使用他
				BaseApplication.multiselectModelsMapTemp = mTemp;// 主要数据传递都使用他
				bundle.putString("primarykey", primarykey);
				bundle.putString("oldModule", moduleType);
				bundle.putString("toName", name);
				sendIntent.putExtras(bundle);
				startActivity(sendIntent);
				mAlertDialog.dismiss();
			}
			
		});

		newTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				if (port.equals(getResources().getString(R.string.app_clue1))) {
					intent.setClass(myContext, Activity_ClueManualNew.class);
				} else if (port
						.equals(getResources().getString(R.string.app_contact1))) {
					intent.setClass(myContext, Activity_ContactManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					intent.setClass(myContext, Activity_CluePoolManualNew.class);
				}
				HashMap<String, PersonalDetailsModelItem> temp = new HashMap<String, PersonalDetailsModelItem>();
				HashMap<String, MultiselectModel> mTemp = new HashMap<String, MultiselectModel>();

				for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
					if (item.getFieldType().equals("lookup")
							&& !item.getIsInvokPort()
							&& item.getContent().trim().length() != 0) {
						temp.put(item.getModule(), item);
					}
					if (item.getIdentification().equals("mobilePhone")
							|| item.getIdentification().equals("mobile")
							|| item.getIdentification().equals("phoneContacts")
							|| item.getFieldType().equals("address")) {
						temp.put(item.getIdentification(), item);
					}
				}
				Set<String> keySet = multiselectModelsMap.keySet();
				for (String key : keySet) {
					int len = multiselectModelsMap.get(key).getItem_editor()
							.getText().toString().length();
					if (len == 0)
						continue;
					mTemp.put(key, multiselectModelsMap.get(key));
				}
				temp.put(moduleType, allDetailsModelItempMap.get("name"));
				allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
				BaseApplication.detailsModelItemMapTemp = temp;// 主要数据传递都使用他
				BaseApplication.multiselectModelsMapTemp = mTemp;

				bundle.putString("oldModule", moduleType);
				bundle.putString("relationModular", port);
				bundle.putString("primarykey", primarykey);
				bundle.putString("moduleId", moduleId);
				intent.putExtras(bundle);
				startActivity(intent);
				mAlertDialog.dismiss();
			}
		});
		
		// 显示
		mAlertDialog.show();
		mAlertDialog.setContentView(view);
		Window window = mAlertDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog width is two thirds of the screen, for example 720 on a 1080-pixel screen.
		int width2 = (int) (getResources().getDisplayMetrics().widthPixels / 1.5);
		lp.width = width2;
		window.setAttributes(lp);

	}
	
	
	/**<p>
	 * specialTypeRestriction(String identification)<br/>
	 * 特殊限制条件
	 *</p>
	 */
	private boolean specialTypeRestriction(String identification) {
		//#非主线任务拥有父任务（父任务为当前字段，不是添加已有关系）
		if(identification.equals("fatherName") && mainTask.equals("1"))
			return false;
		// Only fatherName with mainTask "1" is refused; every other field passes.
		return true;
	}
	
	
	
	/**<p>
	 * timeJudge(String texttime,int content)<br/>
	 * 给开始时间和结束时间附赋值
	 * @param texttime		时间字符串
	 * @param content		需要将该时间赋值到哪儿 0：开始 1：结束
	 *</p>
	 */
	private void timeJudge(String texttime,int content){
		// A value of exactly ten characters, the length of yyyy-MM-dd, is parsed as a date; any
		// other value as yyyy-MM-dd HH:mm. A blank value clears the matching flag, so no
		// start-before-end check runs.
		if(texttime == null || texttime == "") return;
		
		switch (content) {
		case 0://将当前值赋值给isHasStartTime
			startCalendar = Calendar.getInstance();
			if(startCalendar == null){
				ToastUtil.showToast(myContext, "选择时间错误，请重新选择！");
			}
			if (texttime.trim().length() == 0) {
				isHasStartTime = false;
			}else{
				if(texttime.length() == "yyyy-MM-dd".length()){
					startCalendar.setTime(DateUtil.parse(texttime, "yyyy-MM-dd"));
				}else{
					startCalendar.setTime(DateUtil.parse(texttime, "yyyy-MM-dd HH:mm"));
				}
				isHasStartTime = true;
			}
			break;
		case 1://将当前值赋值给isHasEndTime
			endCalendar = Calendar.getInstance();
			if(endCalendar == null){
				ToastUtil.showToast(myContext, "选择时间错误，请重新选择！");
			}
			if(texttime.trim().length() == 0){
				isHasEndTime = false;
			}else{
				isHasEndTime = true;
				if(texttime.length() == "yyyy-MM-dd".length()){
					endCalendar.setTime(DateUtil.parse(texttime, "yyyy-MM-dd"));
				}else{
					endCalendar.setTime(DateUtil.parse(texttime, "yyyy-MM-dd HH:mm"));
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	
	/**<p>
	 * 变更记录网络访问请求
	 * getChangeHistory()<br/>
	 *</p>
	 */
	public void getChangeHistory(){
		// Requests the field change history (sys_fieldhistory) with changeHistoryResult as the
		// reply; without a stored user id it only shows a toast.
		JSONObject requestJson = new JSONObject();
		String userId = "";
		try {
			//获取本地所存储的用户id和用户名
			SharedPreferences userIdPreferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
			userId = userIdPreferences.getString("userid", "");
			userIdPreferences.getString("name", "");
			//userid 用户id
			if(!userId.equals("")){		
				requestJson.put("requestcommand", "sys_fieldhistory");
				requestJson.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				requestJson.put("id", primarykey);
				requestJson.put("userId", userId);

				new XUtilsPost(getResources().getString(R.string.apiurllink), requestJson, myContext,
						changeHistoryResult, "加载数据...");
				MyProgressDialog.getInstance().creatDialog(myContext, "正在刷新...", false, false);
			}else{
				ToastUtil.showToast(myContext,"未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext,"错误信息："+e.toString());
		}
	}
	
	
	/**<p>
	 * 审批流程网络访问请求
	 * getApprovalData()<br/>
	 *</p>
	 */
	public void getApprovalData(){
		// Requests the approval steps (sys_getdataapprovals); the record id goes under dataId, and
		// approvaResult is the reply.
		JSONObject requestJson = new JSONObject();
		String userId = "";
		try {
			//获取本地所存储的用户id和用户名
			SharedPreferences userIdPreferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
			userId = userIdPreferences.getString("userid", "");
			userIdPreferences.getString("name", "");
			//userid 用户id
			if(!userId.equals("")){	
				requestJson.put("requestcommand", "sys_getdataapprovals");
				requestJson.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				requestJson.put("dataId", primarykey);
				requestJson.put("userId", userId);

				new XUtilsPost(getResources().getString(R.string.apiurllink), requestJson, myContext,
						approvaResult, "加载数据...");
			}else{
				ToastUtil.showToast(myContext,"未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext,"错误信息："+e.toString());
		}
	}
	
	
	/**方法——初始化本activity时间轴列表数据到网络
	 * 
	 * @param identification
	 */
	public void SetData(String identification){
		// Requests the timeline (sys_getdatatimershaft) for primarykey and moduleType;
		// gettime_zhou passes the reply on to jsonToMap.
		JSONObject requestJson = new JSONObject();
		String userId = "";
		try {
			//获取本地所存储的用户id和用户名
			SharedPreferences userIdPreferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
			userId = userIdPreferences.getString("userid", "");
			userIdPreferences.getString("name", "");
			//userid 用户id
			if(!userId.equals("")){		
				requestJson.put("requestcommand", "sys_getdatatimershaft");
				requestJson.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				requestJson.put("id", primarykey);
				requestJson.put("userId", userId);
				requestJson.put("moduleType", moduleType);

				new XUtilsPost(getResources().getString(R.string.apiurllink), requestJson, myContext,
						gettime_zhou, "加载数据...");
			}else{
				ToastUtil.showToast(myContext,"未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext,"错误信息："+e.toString());
		}
	}
	
	
	
	/**
	 * @param addwork
	 * json格式的字符串按年份分组，填充时间轴列表
	 * @throws JSONException
	 */
	@SuppressLint("NewApi") public void jsonToMap(String addwork) throws JSONException{
		// Keys of data are year strings, each mapped to an array of timeline entries.
		JSONObject data = new JSONObject(addwork);
		Map<String,List<CommunicationVisit>> tree = new TreeMap<String,List<CommunicationVisit>>();
		List<String> datalist = new ArrayList<String>();
		for(int i=0;i<data.names().length();i++){
			datalist.add(data.names().get(i).toString());
		}
		// 年份从大到小排列
		Collections.sort(datalist,new Comparator<Object>(){
			@Override
			public int compare(Object o1, Object o2) {
			if (Integer.parseInt(o1.toString()) > Integer.parseInt(o2.toString())) {
				if(Integer.parseInt(o1.toString()) == Integer.parseInt(o2.toString())) {
					return 0;
				}
		        return -1; 
		    }
		    return 1;
			}
		});
		
		Iterator keys = datalist.iterator();
		Map<String,List<CommunicationVisit>> datamap = new LinkedHashMap<String,List<CommunicationVisit>>();
		while(keys.hasNext()){
			String nian = keys.next().toString();
			L.s("年份是"+nian);
			List<CommunicationVisit> value = new LinkedList<CommunicationVisit>();
			
			// Every listed key is read with getString, so one missing key throws JSONException;
			// gettime_zhou catches it and the previous timeline stays in place.
			JSONArray ja = (JSONArray) data.get(nian);
			for(int j = 0;j<ja.length();j++){
				CommunicationVisit communicationVisit = new CommunicationVisit();
				JSONObject obj = ja.getJSONObject(j);
				communicationVisit.setComTime(obj.getString("comTime"));
				communicationVisit.setCreatedTime(obj.getString("createdTime"));
				communicationVisit.setEntityName(obj.getString("entityName"));
				communicationVisit.setId(obj.getString("id"));
				communicationVisit.setMdhm(obj.getString("mdhm"));
				communicationVisit.setPlanTime(obj.getString("planTime"));
				communicationVisit.setResult(obj.getString("result"));
				communicationVisit.setStatus(obj.getString("status"));
				communicationVisit.setTheme(obj.getString("theme"));
				communicationVisit.setYear(obj.getString("year"));
				communicationVisit.setTableName(obj.getString("tableName"));
				
				value.add(communicationVisit);
			}
			datamap.put(nian, value);
		}
		
		tree = datamap;
		// An empty reply returns before the lists are replaced, keeping the previous timeline.
		if(tree.size() == 0){
			return;
		}
		groupList = new ArrayList<String>();
		childList = new ArrayList<List<CommunicationVisit>>();
		for(String key:tree.keySet()){
			groupList.add(key);
			List<CommunicationVisit> abc = tree.get(key);
			childList.add(abc);
		}
		// A new adapter each time, with every group expanded; the listeners are set after the
		// adapter.
		adapter = new MyexpandableListAdapter(this);
		expandablelist.setAdapter(adapter);
		int groupCount = expandablelist.getCount();
		for (int i = 0; i < groupCount; i++) {
			expandablelist.expandGroup(i);
		}
		
		expandablelist.setOnHeaderUpdateListener(this);
		expandablelist.setOnChildClickListener(this);
		expandablelist.setOnGroupClickListener(this);
	}
	
	
	/**
	 * 列表已滚动到顶部时放弃触摸事件，交由StickyLayout处理
	 */
	@Override
	public boolean giveUpTouchEvent(MotionEvent event) {
		// Gives the touch to StickyLayout only when the first row is at the top and fully in view.
		if (expandablelist.getFirstVisiblePosition() == 0) {                
            View view = expandablelist.getChildAt(0);                
            if (view != null && view.getTop() >= 0) {                    
                return true;                
            }            
        }
		return false;
	}
	
	

	
	/**
	 * 当你收起伸缩列表的时候保持第一个父节点的显示，这里view既是该plv也是你的父类Activity的的homelayout的容器
	 */
	@SuppressLint("InflateParams") @Override
	public View getPinnedHeader() {
		// Inflates the year header that the pinned list draws over its first visible group.
		ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.time_zhou_year, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));     
		return headerView;
	}
	
	
	
	/**
	 * 设置 group悬浮的text
	 */
	@Override
	public void updatePinnedHeader(View headerView, int headerPosition) {
		// The year group 0000 hides the header; any other year is shown.
		if(groupList.size() == 0){
			return;
		}
		String groupData = (String) groupList.get(headerPosition);
		TextView convertView = (TextView) headerView.findViewById(R.id.time_zhou_year_year);
		LinearLayout valueView = (LinearLayout) headerView.findViewById(R.id.time_zhou_year);
		if(groupData.toString().equals("0000")){
			valueView.setVisibility(View.GONE);
		}else{
			valueView.setVisibility(View.VISIBLE);
			convertView.setText(groupData);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Shows the entry id as a toast and returns false; the row's own click listener in the
		// adapter does the navigation.
		ToastUtil.showToast(myContext, childList.get(groupPosition).get(childPosition).getId());

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 进入对应的模块的详情界面
		if (isNew) {
			Intent intent = new Intent();
			String tomoduleType = newRelevanceList.get(position).getModulePort();
			if (tomoduleType.equals(getResources().getString(R.string.app_adjunct1))) {// 进入对应的附件界面
				FileHomeActivity.actionStart(myContext, Environment.getDataDirectory().getAbsolutePath(),
						100, "files");
				return;
			}
			// 新建地址模块
			if (tomoduleType.equals(getResources().getString(R.string.app_adadress1))) {
				intentNewAddress(addressKey);
				return;
			}
			// 附件和地址没有新建的情况。判断该模块是否支持新建
			if (isToNew(tomoduleType, relevanceList.get(position).getModuleName())) {
				Bundle bundle = new Bundle();
				intentNew(intent, tomoduleType, bundle);

				HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
				HashMap<String, MultiselectModel> multiselectTempMap = new HashMap<String, MultiselectModel>();
				// Filled lookups are keyed by module; phone and address rows are also keyed by
				// property name, so a lookup of that kind appears under both keys.
				for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
					// 判断是关联其他模块（一对多）
					if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort()
							&& detailsModelItem.getContent().trim().trim().length() != 0) {
						detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
						// 解决 建立关联的 附表 的问题
						if (detailsModelItem.getIdentification().equals("mobilePhone")
								|| detailsModelItem.getIdentification().equals("mobile")
								|| detailsModelItem.getIdentification().equals("phoneContacts")
								|| detailsModelItem.getFieldType().equals("address")) {
							detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
						}
						continue;
					}
					// 关联附表 开始
					if (detailsModelItem.getIdentification().equals("mobilePhone")
							|| detailsModelItem.getIdentification().equals("mobile")
							|| detailsModelItem.getIdentification().equals("phoneContacts")
							|| detailsModelItem.getFieldType().equals("address")) {
						detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
					}
					// 关联附表 结束
				}
				// 存储多选框的值
				Set<String> keySet = multiselectModelsMap.keySet();
				for (String key : keySet) {
					if (multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
						multiselectTempMap.put(key, multiselectModelsMap.get(key));
					}
				}
				// 存储当前对象名称(主对象传给子对象)
				detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
				// 把该对象的请求的id（可以）传给子对象(在新建子对象上传给服务器的)
				allDetailsModelItempMap.get("name").setNameOfId("" + primarykey);
				// 保存模糊查找信息，联系人、联系电话
				BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
				BaseApplication.multiselectModelsMapTemp = multiselectTempMap;
				bundle.putString("oldModule", moduleType);// 主模块
				bundle.putString("relationModular", tomoduleType);// 关联模块
				bundle.putString("primarykey", primarykey);// 主模块的ID
				bundle.putString("moduleId", moduleId);// 关联一对多的标识符
				bundle.putString("toModuleId", relevanceList.get(position).getModuleId());// 子模块ID
				bundle.putString("toName", relevanceList.get(position).getModuleName());// 关联模块名称
				bundle.putString("toModuleInvefield", relevanceList.get(position).getModuleInvefield());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else {

			Intent intent = new Intent();
			// On the related tab, four ports open their own screens: attachments with request
			// 1215, addresses with request 0, claims and refunds, and stage history. Other ports
			// open a list screen filtered by this record.
			String tomoduleType = relevanceList.get(position).getModulePort();
			if (tomoduleType.equals(getResources().getString(R.string.app_adjunct1))) {
				intent.setClass(myContext, AttachmentActivity.class);
				intent.putExtra("moduleType", moduleType);
				intent.putExtra("dataId", primarykey);
				startActivityForResult(intent, 1215);
				return;
			}
			if (tomoduleType.equals(getResources().getString(R.string.app_adadress1))) {
				intent.setClass(myContext, RelationAddressActivity.class);
				intent.putExtra("moduleType", moduleType);
				intent.putExtra("id", primarykey);
				startActivityForResult(intent, 0);
				return;
			}
			if (tomoduleType.equals(getResources().getString(R.string.app_claimandback))) {
				// 索赔和退款
				intent.setClass(myContext, Activity_ClaimBackList.class);
				intent.putExtra("dataId", primarykey);

				startActivity(intent);
				return;
			}
			if (tomoduleType.equals(getResources().getString(R.string.app_opportunity_stage_history))) {
				// 销售阶段记录
				intent.setClass(myContext, Activity_StageHistoryList.class);
				intent.putExtra("dataId", primarykey);
				startActivity(intent);
				return;
			}

			HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
			HashMap<String, MultiselectModel> multiselectTempMap = new HashMap<String, MultiselectModel>();
			for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
				// 判断是关联其他模块（一对多）
				if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort()
						&& detailsModelItem.getContent().trim().length() != 0) {
					detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
					// 解决 建立关联的 附表 的问题
					if (detailsModelItem.getIdentification().equals("mobilePhone")
							|| detailsModelItem.getIdentification().equals("mobile")
							|| detailsModelItem.getIdentification().equals("phoneContacts")
							|| detailsModelItem.getFieldType().equals("address")) {
						detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
					}
					continue;
				}
				// 关联附表 开始
				if (detailsModelItem.getIdentification().equals("mobilePhone")
						|| detailsModelItem.getIdentification().equals("mobile")
						|| detailsModelItem.getIdentification().equals("phoneContacts")
						|| detailsModelItem.getFieldType().equals("address")) {
					detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
				}
				// 关联附表 结束
			}
			// 存储多选框的值
			Set<String> keySet = multiselectModelsMap.keySet();
			for (String key : keySet) {
				if (multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
					multiselectTempMap.put(key, multiselectModelsMap.get(key));
				}
			}
			// 存储当前对象名称(主对象传给子对象)
			detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
			// 把该对象的请求的id（可以）传给子对象(在新建子对象上传给服务器的)
			allDetailsModelItempMap.get("name").setNameOfId("" + primarykey);
			BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
			BaseApplication.multiselectModelsMapTemp = multiselectTempMap;
			Bundle bundle = new Bundle();
			// Contacts related to an opportunity open the contact role list, requirements open the
			// requirement list, and everything else opens the general related list.
			if (moduleType.equals(getResources().getString(R.string.app_opportunity1))
					&& tomoduleType.equals(getResources().getString(R.string.app_opportunity_contact))) {
				// 销售机会里面的关联联系人的特别处理
				intent.setClass(myContext, Activity_ContactRoleList.class);
				bundle.putBoolean("isNew", false);// 是否新建角色
			} else if(tomoduleType.equals(getResources().getString(R.string.app_requirement))) {
				intent.setClass(myContext,Activity_RequirementList.class);
				bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
			}else {
				intent.setClass(myContext, Link_Clue.class);
			}
			bundle.putString("from", moduleType); // 当前模块
			bundle.putString("to", tomoduleType); // 关联模块
			bundle.putString("toName", relevanceList.get(position).getModuleName());// 关联模块名称
			bundle.putString("toModuleId", relevanceList.get(position).getModuleId());// 关联模块id
			bundle.putString("primarykey", primarykey); // 主模块的ID
			bundle.putString("moduleId", moduleId);// 主模块的类ID
			bundle.putString("oldModule", moduleType); // 主模块
			bundle.putString("toModuleInvefield", relevanceList.get(position).getModuleInvefield());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 新建子模块(需要传信息的)
	 *
	 * @param intent
	 * @param tomoduleType
	 * @param bundle
	 */
	private void intentNew(Intent intent, String tomoduleType, Bundle bundle) {
		// Chooses the new-record activity for a target module and adds its extras. Opportunity
		// contacts get a class only when the current record is an opportunity; a port matching no
		// branch leaves the class unset.
		if (tomoduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
			// 公用池
			intent.setClass(myContext, Activity_PublicPoolManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_customer1))) {
			// 客户
			intent.setClass(myContext, Activity_CustManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_clue_pool1))) {
			// 线索池
			intent.setClass(myContext, Activity_CluePoolManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_clue1))) {
			// 线索
			intent.setClass(myContext, Activity_ClueManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_opportunity_contact))) {
			if (moduleType.equals(getResources().getString(R.string.app_opportunity1))) {
				// 销售机会里面的关联联系人的特别处理
				intent.setClass(myContext, Activity_ContactRoleList.class);
				bundle.putBoolean("isNew", true);// 是否新建角色
			}
		} else if (tomoduleType.equals(getResources().getString(R.string.app_contact1))) {
			// 联系人
			intent.setClass(myContext, Activity_ContactManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_opportunity1))) {
			// 销售机会
			intent.setClass(myContext, Activity_SalesManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_visit1))) {
			// 拜访
			intent.setClass(myContext, Activity_VisitManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_complaint1))) {
			// 投诉管理
			intent.setClass(myContext, Activity_ComplainManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_competitor1))) {
			// 竞争对手
			intent.setClass(myContext, Activity_CompetitorsManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_communication1))) {
			//沟通
			intent.setClass(myContext, Activity_CommunicationtManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_outdoor1))) {
			//室外服务
			intent.setClass(myContext, Activity_RoomServiceManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_activity1))) {
			//营销活动
			intent.setClass(myContext, Activity_MarkingManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_contract1))) {
			//合同
			intent.setClass(myContext, Activity_ContractManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_product1))) {

			//产品
			intent.setClass(myContext, Activity_ProductManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_question_answer1))) {

			//问答
			intent.setClass(myContext, Activity_QandAManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_callback1))) {

			//回访
			intent.setClass(myContext, Activity_CallbackManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_supplier1))) {

			//供应商
			intent.setClass(myContext, Activity_SupplierManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_report1))) {

			//工作报告
			intent.setClass(myContext, Activity_ReportManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_assignment1))) {

			//任务
			intent.setClass(myContext, Activity_AssignmentManualNew.class);
			// A task created from another task gets mainTask "2"; one created from any other
			// module gets "1".
			if(moduleType.equals(getResources().getString(R.string.app_assignment1))){
				bundle.putString("mainTask","2");//父任务栏建立子任务 mainTask ==2
			}else{
				bundle.putString("mainTask","1");//其他模块跳转过来的 mainTask==1
			}

		}else if (tomoduleType.equals(getResources().getString(R.string.app_requirement))) {
			//需求
			intent.setClass(myContext, Activity_RequirementNew.class);
			bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
		}else if (tomoduleType.startsWith(getResources().getString(R.string.app_custom_mod))) {
			//自定义对象
			String moduleTypeName=tomoduleType.substring(tomoduleType.lastIndexOf("_")+1,tomoduleType.length());
			intent.setClass(myContext, Activity_CustomMod_ManualNew.class);
			bundle.putString("from", "");
			bundle.putString("primarykey", "");
			bundle.putString("moduleId", "");
			bundle.putString("relationModular", "");
			bundle.putString("get_functionname", "custom"+moduleTypeName+"_cud");
			bundle.putString("get_infoname", "custom"+moduleTypeName+"_getinfobyid");// 获取详情信息
			bundle.putString("get_moduletype", tomoduleType);
		}
	}


	@Override
	public void avatarChange() {
		upData();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling counts when it travels more than 120 pixels; since the speed limits are zero,
		// any non-zero speed passes. Horizontal moves are checked before vertical ones, and the
		// return value is false.
		final float distance = (float) 120.0;
		final float xVelocity = (float) 0.0;
		final float yVelocity = (float) 0.0;

		float x1 = e1.getX();
		float x2 = e2.getX();
		float y1 = e1.getY();
		float y2 = e2.getY();
		// 左右滑动
		if ((x1 - x2) > distance && Math.abs(velocityX) > xVelocity) {
			// 左滑
			ToastUtil.showToast(this, velocityX + "左滑");
		} else if ((x2 - x1) > distance && Math.abs(velocityX) > xVelocity) {
			// 右滑
			ToastUtil.showToast(this, velocityX + "右滑");
		} else if ((y1 - y2) > distance && Math.abs(velocityY) > yVelocity) {
			// 上滑
			ToastUtil.showToast(this, velocityX + "上滑");
		} else if ((y2 - y1) > distance && Math.abs(velocityY) > yVelocity) {
			// 下滑
			ToastUtil.showToast(this, velocityX + "下滑");
		}

		return false;
	}

	@Override
	protected void onResume() {
		// Reloads the relations on every resume after the first, so counts changed elsewhere show
		// up here.
		super.onResume();
		if(!first){
			getRelative();
		}
		first = false;
	}

	private boolean isType(String type, String content) {
		// Blank values always pass. For email, mobile phone, landline, id number and URL, a failed
		// check shows a toast and returns false, which stops the save.
		if (content.trim().length() != 0) {

			if (type.equals("email")) {// 邮箱
				if (!Validator.isEmail(content)) {
					ToastUtil.showToast(myContext, "请输入正确的邮箱格式!");
					return false;
				}
			} else if (type.equals("mobilephone")) {// 手机号码
				if (!Validator.isMobilePhone(content)) {
					ToastUtil.showToast(myContext, " 手机号码格式不正确,请重新输入!");
					return false;
				}
			} else if (type.equals("phone")) {// 固定电话
				if (!Validator.isMobile(content)) {
					ToastUtil.showToast(myContext, "固定电话号码格式不正确,请重新输入! ");
					return false;
				}
			} else if (type.equals("idnumber")) {// 身份证号码
				if (!IdcardUtils.validateCard(content)) {
					ToastUtil.showToast(myContext, "身份证号码格式不正确,请重新输入!");
					return false;
				}
			} else if (type.equals("url")) {// 网址
				if (!Validator.isUrl(content)) {
					ToastUtil.showToast(myContext, "网址格式不正确,请重新输入!");
					return false;
				}
			}
		}
		return true;
	}

	protected void upFileMsg() {
		// Registers the uploaded files with the record (sys_uploadimgdur), sending url, size, name
		// and the original name of each.
		JSONObject json = new JSONObject();
		try {
			SharedPreferences preferences = getSharedPreferences("baihui_tempdata",
					android.content.Context.MODE_PRIVATE);
			String userid = preferences.getString("userid", "");
			preferences.getString("name", "");
			if (!userid.equals("")) {
				json.put("requestcommand", "sys_uploadimgdur");
				json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));

				json.put("dataId", primarykey);
				json.put("userId", userid);
				json.put("moduleType", moduleType);
				if (upLoadFileMoudles.size() != 0) {
					JSONArray array = new JSONArray();
					for (int i = 0; i < upLoadFileMoudles.size(); i++) {
						JSONObject json1 = new JSONObject();
						UpLoadFileMoudle upLoadFileMoudle = upLoadFileMoudles.get(i);
						json1.put("url", upLoadFileMoudle.getFileUrl());
						json1.put("fileSize", upLoadFileMoudle.getFileSize());
						json1.put("fileName", upLoadFileMoudle.getFileName());
						json1.put("oldFileName", upLoadFileMoudle.getOldFileName());
						array.put(json1);
					}
					json.put("files", array);
				}
				new XUtilsPost(getResources().getString(R.string.apiurllink), json, myContext,
						getUpFileMsg,"加载数据...");
			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息：" + e1.toString());
		}
	}
	/*
	* 线索池和客户池：如果没有被拒绝，那么部分数据隐藏
	* */
	private void cluePoolAndCustPoolRejecterSeting() {
		// For clue-pool and customer-pool records, the rejection count, time and rejecter rows are
		// hidden when the count is empty or 0.
		if (moduleType.equals(getResources().getString(R.string.app_clue_pool1)) || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
			if (allDetailsModelItempMap.containsKey("rejectedNumber")) {
				if(allDetailsModelItempMap.get("rejectedNumber").getTv_content_DetailsModelItem().getText().toString().length() == 0){
					allDetailsModelItempMap.get("rejectedNumber").setMyVisibility();
					if (allDetailsModelItempMap.containsKey("rejectedTime")) {
						allDetailsModelItempMap.get("rejectedTime").setMyVisibility();
					}
					if (allDetailsModelItempMap.containsKey("rejecterName")) {

						allDetailsModelItempMap.get("rejecterName").setMyVisibility();
					}
				}else{
					//被拒绝次数
					Integer rejectNum = Integer.valueOf(allDetailsModelItempMap.get("rejectedNumber").getTv_content_DetailsModelItem().getText().toString());

					if(rejectNum == 0){
						allDetailsModelItempMap.get("rejectedNumber").setMyVisibility();
						if (allDetailsModelItempMap.containsKey("rejectedTime")) {
							allDetailsModelItempMap.get("rejectedTime").setMyVisibility();
						}
						if (allDetailsModelItempMap.containsKey("rejecterName")) {

							allDetailsModelItempMap.get("rejecterName").setMyVisibility();
						}
					}
				}
			}
		}
	}

    public boolean isToNew(String to, String fullName) {
        // Returns true only when no rule handled the click. Returning false means a toast was
        // shown, the add-existing screen opened, or setDialog offered a choice. Example: a
        // competitor record choosing contacts opens Activity_Relation.
        if (moduleType.equals(getResources().getString(R.string.app_customer1))
                || moduleType.equals(getResources().getString(R.string.app_activity1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
            if (to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_activity1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1))) {
                ToastUtil.showToast(myContext, "该模块关联新建功能暂不开放");
                return false;
            }
        }
        if (moduleType.equals(getResources().getString(R.string.app_clue1))
                || moduleType.equals(getResources().getString(R.string.app_clue_pool1))
                || moduleType.equals(getResources().getString(R.string.app_customer1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1))
                || moduleType.equals(getResources().getString(R.string.app_contact1))
                || moduleType.equals(getResources().getString(R.string.app_opportunity1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
            if (to.equals(getResources().getString(R.string.app_activity1))
                    || to.equals(getResources().getString(R.string.app_competitor1))) {
                Intent intent = new Intent(myContext, Activity_Relation.class);
                bundle.putString("primarykey", primarykey);
                bundle.putString("from", moduleType);
                bundle.putString("to", to);
                bundle.putString("moduleId", moduleId);
                intent.putExtras(bundle);
                startActivity(intent);
                return false;
            }
        }
        if (moduleType.equals(getResources().getString(R.string.app_competitor1))) {
            if (to.equals(getResources().getString(R.string.app_clue1))
                    || to.equals(getResources().getString(R.string.app_clue_pool1))
                    || to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1))
                    || to.equals(getResources().getString(R.string.app_contact1))
                    || to.equals(getResources().getString(R.string.app_opportunity1))) {
                Intent intent = new Intent(myContext, Activity_Relation.class);
                bundle.putString("primarykey", primarykey);
                bundle.putString("from", moduleType);
                bundle.putString("to", to);
                bundle.putString("moduleId", moduleId);
                intent.putExtras(bundle);
                startActivity(intent);
                return false;
            }
        }
        if (moduleType.equals(getResources().getString(R.string.app_activity1))) {
            if (to.equals(getResources().getString(R.string.app_clue1))
                    || to.equals(getResources().getString(R.string.app_clue_pool1))
                    || to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1))
                    || to.equals(getResources().getString(R.string.app_contact1))) {
                setDialog(to, true, fullName);// 关联
                return false;
            }
        }
        if (to.equals(getResources().getString(R.string.app_clue1))
                || to.equals(getResources().getString(R.string.app_clue_pool1))
                || to.equals(getResources().getString(R.string.app_customer1))
                || to.equals(getResources().getString(R.string.app_customer_pool1))
                || to.equals(getResources().getString(R.string.app_contact1))) {
            setDialog(to, false, fullName);// 新建
            return false;
        }
        return true;
    }


    private void setAddressPhone(String key, String value, String name) {
        // Copies a chosen record's address and phone. A field that is empty takes the new value
        // directly. A field that already has text is offered in a dialog, and only checked items
        // overwrite it. Example: empty address and filled phone write the address now and ask
        // about the phone.
        if (key == null && value == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        final View completeView = LayoutInflater.from(myContext).inflate(R.layout.dialog_choice, null);
        final AlertDialog mAlertDialog = builder.create();
        TextView titleView = (TextView) completeView.findViewById(R.id.item_edit_title);
        final CheckBox chioce_phone_cb = (CheckBox) completeView.findViewById(R.id.chioce_phone_cb);
        final TextView phoneTextView = (TextView) completeView.findViewById(R.id.chioce_phone_tv);
        final CheckBox chioce_address_cb = (CheckBox) completeView.findViewById(R.id.chioce_address_cb);
        final TextView addressTextView = (TextView) completeView.findViewById(R.id.chioce_address_tv);
        final LinearLayout phoneLayout = (LinearLayout) completeView.findViewById(R.id.chioce_phone);
        final LinearLayout addressLayout = (LinearLayout) completeView.findViewById(R.id.chioce_address);
        if (allDetailsModelItempMap.containsKey(addressKey)) {
            address = allDetailsModelItempMap.get(addressKey);
        }
        if (allDetailsModelItempMap.containsKey("mobilePhone")) {
            phone = allDetailsModelItempMap.get("mobilePhone");
        } else if (allDetailsModelItempMap.containsKey("phone")) {
            phone = allDetailsModelItempMap.get("phone");
        } else if (allDetailsModelItempMap.containsKey("phoneContacts")) {
            phone = allDetailsModelItempMap.get("phoneContacts");
        } else if (allDetailsModelItempMap.containsKey("mobile")) {
            phone = allDetailsModelItempMap.get("mobile");
        }
        if (name.equals(getResources().getString(R.string.app_customer1))) {
            titleView.setText("客户相关信息");
        } else if (name.equals(getResources().getString(R.string.app_contact1))) {
            titleView.setText("联系人相关信息");
        }

        // The address choice appears only when the current address and the new value are both
        // non-empty.
        if (address != null && address.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0
                && key != null && key.length() != 0) {
            addressLayout.setVisibility(View.VISIBLE);
            if (key != null) {
                addressTextView.setText("地址 : " + key);
            }
        }
        if (phone != null && phone.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0
                && value != null && value.length() != 0) {
            phoneLayout.setVisibility(View.VISIBLE);
            if (phoneTextView != null) {
                phoneTextView.setText("电话 : " + value);
            }
        }

        // With nothing to ask, both values are written directly and no dialog opens.
        if (phoneLayout.getVisibility() == View.GONE && addressLayout.getVisibility() == View.GONE) {
            if (key != null && address != null && key.length() != 0) {
                address.getEt_content_DetailsModelItem().setText(key + "");
            }
            if (value != null && phone != null && value.length() != 0) {
                phone.getEt_content_DetailsModelItem().setText(value + "");
            }
            return;
        }

        if (key != null && address != null) {
            if (addressLayout.getVisibility() == View.GONE && key.length() != 0) {
                address.getEt_content_DetailsModelItem().setText(key + "");
            }
        }
        if (value != null && phone != null) {
            if (phoneLayout.getVisibility() == View.GONE && value.length() != 0) {
                phone.getEt_content_DetailsModelItem().setText(value + "");
            }
        }
        Button btcancel = (Button) completeView.findViewById(R.id.bt1_dialog_personal_details);
        Button btinsert = (Button) completeView.findViewById(R.id.bt2_dialog_personal_details);
        btinsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chioce_phone_cb.isChecked()) {
                    if (value != null) {
                        phone.getEt_content_DetailsModelItem().setText(value + "");
                    }
                }
                if (chioce_address_cb.isChecked()) {
                    if (key != null) {
                        address.getEt_content_DetailsModelItem().setText(key + "");
                    }
                }
                mAlertDialog.dismiss();
            }
        });
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
        mAlertDialog.setContentView(completeView);
        Window dialogWindow = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.2); //设置窗口宽度
        dialogWindow.setAttributes(lp);
    }


    /**
     * 设置编辑状态
     */
    public void editStatus() {//修改状态
        // When the record changed elsewhere, a reload refreshes mapInfo; the reply arrives later,
        // after the rows have already switched. Without edit rights the method stops before any
        // state changes.
        if (BaseApplication.isNewOrchanged) {
            getModelData(mySharedPreferences, methedDetails, primarykey,
                    formtemplateVer, moduleId, getRelevanceresult);
        }
        if (!canEdit) {
            ToastUtil.showToast(myContext, "对不起,您没有修改权限!");
            return;
        }

        BaseApplication.isEdit = true;
        otherEdit();
        if (calendarTool != null) {
            calendarTool.setStatus(2);
        }
        edit_save.setVisibility(View.VISIBLE);
        group_bottom_rl.setVisibility(View.GONE);
        if (iv_more != null) {
            iv_more.setVisibility(View.GONE);
        }
        like.setVisibility(View.GONE);
        praise_and_comment.setVisibility(View.GONE);

        // 遍历所有字段
        for (PersonalDetailsModelItem p : allDetailsModelItempMap.values()) {
            p.visibleSuffixIcon(false);// 隐藏图标

            if (p.getIsInvokPort() || p.getFieldType().equals("datetime") || p.getFieldType().equals("date") || p.getFieldType().equals("multiselect") || p.getFieldType().equals("dropDown")
                    || p.getFieldType().equals("lookup") || p.getFieldType().equals("decisionbox") || p.getFieldType().equals("address")) {
                if (!p.getReadOnly()) {
                    p.aboutDeleteSearch(true);// 显示删除按钮
                }
            } else {
                if (!p.getReadOnly()) {
                    p.getEt_content_DetailsModelItem().setText(p.getTv_content_DetailsModelItem().getText()); // tv -> et
                    p.getEt_content_DetailsModelItem().setVisibility(View.VISIBLE);// 显示出
                    p.getTv_content_DetailsModelItem().setVisibility(View.GONE);// 隐藏掉
                    p.checkSetVisibility(true);
                }
            }
            if (p.getFieldType().equals("lookup") && !p.getReadOnly() && !p.getIsInvokPort()) {
                p.changeTextColor(2);
            } else {
                if (!p.getReadOnly()) {
                    p.changeTextColor(1);
                }
            }
        }
        for (MultiselectModel m : multiselectModelsMap.values()) {
            m.changeTextColor(2);
            if (!m.isOnlyRead()) {
                m.aboutDeleteSearch(true);
            }
        }
        // The address view and the drawer follow edit mode: the view switches to state 2 and an
        // open drawer closes.
        if (relationAddressView != null) {
            relationAddressView.setStatus(2);
        }
        if (mDrawer1.isOpened()) {
            mDrawer1.animateClose();
        }
    }

    /**
     * 对右滑关联进行特殊处理
     */
    private void specialRelevance() {
        // Collects the indexes to drop first and removes them from the end backwards, so earlier
        // indexes stay valid. Example: indexes 1 and 3 are removed as 3, then 1. Any exception is
        // caught and the lists are kept as far as they were changed.
        try {
            ArrayList<Integer> integers = new ArrayList<>();
            ArrayList<Integer> integersnew = new ArrayList<>();
            for (int i = 0; i < relevanceList.size(); i++) {
                if (moduleType.equals(getResources().getString(R.string.app_assignment1)) && mainTask.equals("2")) {// 如果是子任务
                    if (relevanceList.get(i).getModuleName().equals("子任务")) {
                        relevanceList.remove(i);
                        newRelevanceList.remove(i);
                    }
                } else {
                    if (!portList.contains(relevanceList.get(i).getModulePort())) {
                        if (specialRelevanceModule(relevanceList, i)) {

                            integers.add(i);
                        }
                    }
                }
            }
            for (int i = 0; i < newRelevanceList.size(); i++) {
                if (!portListNew.contains(newRelevanceList.get(i).getModulePort())) {
                    if (specialRelevanceModule(newRelevanceList, i)) {
                        integersnew.add(i);
                    }
                } else {
                    // For pool records, new-record entries whose port is allowed are still dropped
                    // when the relevanceList entry at the same index is not a special port.
                    if (moduleType.equals(getResources().getString(R.string.app_clue_pool1))
                            || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
                        if (specialRelevanceModule(relevanceList, i)) {
                            integersnew.add(i);
                        }
                    }
                }
            }
            for (int i = integersnew.size() - 1; i >= 0; i--) {
                int index = integersnew.get(i);
                newRelevanceList.remove(index);
            }
            for (int i = integers.size() - 1; i >= 0; i--) {
                int index = integers.get(i);
                relevanceList.remove(index);
            }
        } catch (Exception e) {
            L.s("----右滑关联中相关的特殊处理--抛异常--");
        }
    }

    private boolean specialRelevanceModule(ArrayList<RelevanceBean> list, int i) {
        // True when the port is none of the seven special ports; special ports are kept whatever
        // the permissions.
        return !list.get(i).getModulePort().equals(getResources().getString(R.string.app_adjunct1))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_claimandback))// 索回
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_requirement))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_task_process))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_opportunity_contact))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_opportunity_stage_history))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_adadress1));
    }

    @Override
    protected void onDestroy() {
        // Turns single-field editing back on, since earlier steps may have switched it off.
        BaseApplication.isSingleEdit = true;
        super.onDestroy();
    }

    private void checkUser(String primarykey) {
        // 构造Json数据
        JSONObject jsonObject2 = new JSONObject();
        // The parameter is the chosen owner's id, sent as userId in the check (user_veruser).
        try {
            SharedPreferences sPreferences = myContext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            String str = sPreferences.getString("name", "");
            if (!primarykey.equals("")) {
                jsonObject2.put("requestcommand", "user_veruser");
                jsonObject2.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
                jsonObject2.put("userId", primarykey);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject2, myContext, checkUserResult, "加载数据...");
            } else {
                Toast.makeText(myContext, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(myContext, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    private void cudAddress(String isCUD, ArrayList<AddressBean> list) {
        try {
            String userId = mySharedPreferences.getString("userid", "");
            if (!userId.equals("")) {
                JSONObject jsonObject2 = new JSONObject();
                JSONArray jsonArrayitem = new JSONArray();
                // For deletions, each item's id is placed in jsonObject2 and sent through
                // addressCud.
                if (isCUD.equals("delete")) {
                    for (int i = 0; i < list.size(); i++) {
                        jsonObject2.put("id", list.get(i).getId());
                        addressCud(isCUD, userId, jsonObject2, jsonArrayitem, primarykey);
                    }
                } else {
                    // The add path builds one entry per new address and sends them all in one
                    // maddresslist.
                    for (int i = 0; i < list.size(); i++) {
                        AddressBean item = list.get(i);
                        JSONObject jsonObject3 = new JSONObject();
                        jsonObject3.put("moduleType", moduleType);
                        jsonObject3.put("defaultStatus", item.isDefault());
                        jsonObject3.put("province", item.getProvince());
                        jsonObject3.put("city", item.getCity());
                        jsonObject3.put("district", item.getDistrict());
                        jsonObject3.put("provinceId", item.getProvinceId());
                        jsonObject3.put("cityId", item.getCityId());
                        jsonObject3.put("districtId", item.getDistrictId());
                        jsonObject3.put("detail", item.getAddress());
                        jsonObject3.put("uuId", item.getId());
                        jsonArrayitem.put(jsonObject3);
                    }
                }
                addressCud(isCUD, userId, jsonObject2, jsonArrayitem, primarykey);
            } else {
                ToastUtil.showToast(context, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }

    }

    private void addressCud(String isCUD, String userId, JSONObject jsonObject2, JSONArray jsonArrayitem, String primarykey)
            throws JSONException {
        // Posts the address change (sys_maddresscud) with its own progress dialog; upAddressResult
        // cancels it.
        jsonObject2.put("requestcommand", "sys_maddresscud");
        jsonObject2.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
        jsonObject2.put("dataId", primarykey);
        jsonObject2.put("userId", userId);
        jsonObject2.put("isCUD", isCUD);
        jsonObject2.put("maddresslist", jsonArrayitem);
        MyProgressDialog.getInstance().creatDialog(context, "上传中", false,
                false);
        new XUtilsPost(getResources().getString(R.string.apiurllink),
                jsonObject2, context, upAddressResult, "正在上传,请稍后..");
    }

    /**
     * 地址关联
     */
    private void addressRelation() {
        // Only when the form has an address field; the view is created once, then reset to state 0
        // and reloaded from the server.
        if (allDetailsModelItempMap.containsKey(addressKey)) { // 判断模块是否有这个字段
            if (relationAddressView == null) {// 按需创建
                relationAddressView = new RelationAddressView(context, primarykey, moduleType, allDetailsModelItempMap.get(addressKey).getIsRequired());
                ll_activity_personal_details.addView(relationAddressView);
                relationAddressView.setOnRelationAddressListener(this);
            }
            relationAddressView.setStatus(0);
            relationAddressView.getServerAddressList();// 从服务器上拿到数据,在判断显示
        }
    }

    @Override
    public void onSetDefaultCheckBox(String province, String city, String disrity, String detail) {
        // A new default address from the address view becomes the field text; outside full
        // editing, with isFather and single-field editing set, it is saved at once.
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().setText(addDividingLine(province, city, disrity) + detail);
        if (BaseApplication.isEdit) {
            allDetailsModelItempMap.get(addressKey).changeTextColor(1);
        } else {
            allDetailsModelItempMap.get(addressKey).changeTextColor(0);
        }

        if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit) {
            upData();
        }
    }

    @Override
    public void onCleanAddress() {
        // Clearing the default address empties the field and, under the same conditions, saves.
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().setText("");
        if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit) {
            upData();
        }
    }
	/** 关联地址项编辑传值 **/
	@Override
	public void onEdit(RelationAddressItemView addressView) {
		// Opens CityActivity with request code 1, prefilled from the item; result code 44 with
		// request code 1 then updates this item.
		editAddressItemView = addressView;
		Intent intent = new Intent( context ,CityActivity.class );
		intent.putExtra("moduleType", moduleType);
		intent.putExtra("defaultAddress", addressView.getDefaultAddress() );//街道信息
		intent.putExtra("defaultCity", addressView.getDefaultCity() );//市信息
		intent.putExtra("defaultDistrict", addressView.getDefaultDistrict() );//区信息
		intent.putExtra("defaultProvince", addressView.getDefaultProvince() );//省信息
		intent.putExtra("provinceId", addressView.getProvinceId() );//省信息
		intent.putExtra("cityId", addressView.getCityId() );//市信息
		intent.putExtra("districtId", addressView.getDistrictId() );//区信息
		intent.putExtra("isDefault", addressView.isDefault() );//是否默认
		intent.putExtra("itemId", addressView.getItemId() );//默认信息ID
		intent.putExtra("addressPosition", addressPosition );
		startActivityForResult(intent,1);
	}

	/** 添加关联地址传值 **/
	@Override
	public void onAdd() {
		// Adding a related address opens CityActivity with request code 0.
		intentNewAddress(addressKey);
	}
	/** 画字符串之间的分隔线 **/
	private String addDividingLine( String city , String district , String street ) {
		// Joins the non-empty parts, each followed by a bar. Example: A, an empty part and C give
		// A|C|, to which callers append the street address.
		String dividingLine = "" ;
		if( city.length() != 0 ) {
			dividingLine += city + "|";
		}

		if( district.length() != 0 ) {
			dividingLine += district + "|";
		}

		if( street.length() != 0 ) {
			dividingLine += street + "|";
		}

		return dividingLine;
	}

	/**
	 * 图片展示器
	 * @param btl 图片展示数据
	 * @param position 展示图片下标
	 **/
	public void openPhotoView( final ArrayList<Object> btl , int position ) {

		// Keeps six pages on each side in memory. PhotoBean entries load from the image base URL
		// and other entries from the pictures folder; tapping an image or pressing back hides the
		// viewer.
		mPager.setOffscreenPageLimit(6);
		mPager.startAnimation(in);
		mPager.setVisibility(View.VISIBLE);
		mPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return btl.size();
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PlaceHolderImageView img = new PlaceHolderImageView( context );
				img.setControl( true );
				img.setPlaceHolder( -1 );
				if( btl.get(position) instanceof PhotoBean ) {
					img.loadImage( getResources().getString( R .string.imgurllink )  + ( (PhotoBean) btl.get(position) ).getOriginalUrlList() );
				} else {
					img.loadImage( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/baihui/" + btl.get(position) );
				}
				img.setPHOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPager.startAnimation(out);
						mPager.setVisibility(View.GONE);
					}
				});
				container.addView(img);

				return img;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView( (View) object );
			}

			@Override
			public boolean isViewFromObject(View view, Object obj) {
				return (view == obj);
			}

		});

		mPager.setCurrentItem(position);
	}

	/**
	 * Empty hooks and pass-throughs that subclasses override to add views, parsing, read-only
	 * rules, edit steps and changes to the upload payload.
	 */
	public void cameraNext(){
		
	}

	public void otherView(){
		
	}
	public void otherView( LinearLayout layout ){
		
	}
	public void otherEdit(){

	}
	public boolean otherDelete(){
		return false;
	}
	public void otherEditBackFirst(boolean success){}

	/**解析数据**/
	public void otherParse(String jsonString){

	}
	public boolean otherReadOnly(String fieldName){
		return false;
	}
	public void otherInitView(){

	}
	public void upDateEnd(){}

	public void otherEditBackSecond() {}


	public JSONObject otherUp(JSONObject jsonObject){
		return jsonObject;
	}


	public JSONArray otherFormFields(JSONArray jsonArray){
		return jsonArray;
	}

	/**
	 * Adapter for the approval page over approvalList. Status codes 0 to 4 map to fixed labels,
	 * and each approver photo's cache entry is cleared before display so a changed photo is
	 * fetched again.
	 */
	class MyBaseAdapter_3 extends  BaseAdapter{


		@Override
		public int getCount() {
			return approvalList.size();
		}

		@Override
		public Object getItem(int position) {
			if(approvalList != null && approvalList.size() != 0){
				return  approvalList.get(position);
			}else{
				return position;
			}

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position,View convertView,ViewGroup parent) {


			Holder holder = null;
			if( convertView == null ) {
				convertView = LayoutInflater.from( myContext ).inflate( R.layout.fragment_personal_details_page_2_item , null );
				holder = new Holder( convertView );
				convertView.setTag( holder );
			} else {
				holder = (Holder) convertView.getTag();
			}

			//绑定数据
			final ApprovalBean approvalBean = approvalList.get(position);
			holder.approval_desc.setText(approvalBean.getApprovalDesc());
			holder.approver_name.setText(approvalBean.getApproverName());
			if(approvalBean.getApprovalStatus().equals("0")){
				holder.approval_status.setText("审批中");
			}else if(approvalBean.getApprovalStatus().equals("1")){
				holder.approval_status.setText("已通过");
			}else if(approvalBean.getApprovalStatus().equals("2")){
				holder.approval_status.setText("驳回");
			}else if(approvalBean.getApprovalStatus().equals("3")){
				holder.approval_status.setText("审批被撤销");
			}else if(approvalBean.getApprovalStatus().equals("4")){
				holder.approval_status.setText("撤销");
			}
			holder.approval_time.setText(approvalBean.getApprovalTime());
			if(approvalBean.getApproverPhoto().length() != 0){
				bitmapUtils.clearCache( getResources().getString(R.string.imgurllink)+approvalBean.getApproverPhoto() );
				bitmapUtils.display( holder.approver_photo,getResources().getString(R.string.imgurllink)+approvalBean.getApproverPhoto() );
			}else{
				holder.approver_photo.setImageResource(R.drawable.user_icon);
			}
			return convertView;
		}

		public class Holder {
			public ImageView approver_photo;
			public TextView approval_status;
			public TextView approver_name;
			public TextView approval_desc;
			public TextView approval_time;

			public Holder(View view) {
				approver_photo = (ImageView) view.findViewById(R.id.approver_photo);
				approval_status = (TextView) view.findViewById(R.id.approval_status);
				approver_name = (TextView) view.findViewById(R.id.approver_name);
				approval_desc = (TextView) view.findViewById(R.id.approval_desc);
				approval_time = (TextView) view.findViewById(R.id.approval_time);

			}
		}

	}

	/**修改履历**/
	class ChangeHistoryAdapter extends BaseAdapter {

		/**
		 * Adapter for the change-history page over changeHistoryDataList, with rows prepared by
		 * changeHistoryResult.
		 */
		@Override
		public int getCount() {
			return changeHistoryDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return changeHistoryDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView( int position , View convertView , ViewGroup parent) {

			Holder holder = null;
			if( convertView == null ) {
				convertView = LayoutInflater.from( myContext ).inflate( R.layout.change_history_item,null );
				holder = new Holder( convertView );
				convertView.setTag( holder );
			} else {
				holder = (Holder) convertView.getTag();
			}

			ChangeHistoryBean data = changeHistoryDataList.get( position );
			// The date header shows only on a row whose historyNum equals its position and whose
			// seeDate is set, which is the first row of each date.
			if( data.getHistoryNum() == position ) {
				if( data.isSeeDate() ) {
					holder.history_date.setText( data.getDate() );
					holder.history_date.setVisibility( View.VISIBLE );
				} else {
					holder.history_date.setVisibility( View.GONE );
				}
			} else {
				holder.history_date.setVisibility( View.GONE );
			}
			holder.history_time.setText( data.getTime() );

			// Blank old or new values are replaced in the bean itself, so the span offsets below
			// use the placeholder text.
			if( data.getFieldVal().trim().length() == 0 ) {
				data.setFieldVal("空值");
			}

			if( data.getNfieldVal().trim().length() == 0 ) {
				data.setNfieldVal("空值");
			}

			// The handler name and both values get their own colours. The offsets are the lengths
			// of the text before and through each part; example: a three-character handler gives
			// the first span 0 to 3.
			SpannableString content = new SpannableString( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " + data.getFieldVal() + " 变更为 " + data.getNfieldVal());
			content.setSpan( new ForegroundColorSpan(Color.parseColor("#8ec6f0")) , 0 , data.getHandler().length() ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
			content.setSpan( new ForegroundColorSpan(Color.parseColor("#f27676")) ,( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " ).length(),( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " + data.getFieldVal() ).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
			content.setSpan( new ForegroundColorSpan(Color.parseColor("#f27676")) ,( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " + data.getFieldVal() + " 变更为 " ).length(),( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " + data.getFieldVal() + " 变更为 " + data.getNfieldVal() ).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
			holder.history_content.setText( content );
			return convertView;
		}

		public class Holder {
			public TextView history_date;
			public TextView history_time;
			public TextView history_content;

			public Holder(View view) {
				history_date = (TextView) view.findViewById(R.id.history_date);
				history_time = (TextView) view.findViewById(R.id.history_time);
				history_content = (TextView) view.findViewById(R.id.history_content);
			}
		}

	}
	/**
	 * Returning false keeps the default expand and collapse behaviour.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}
	/**
	 * The gesture callbacks other than onFling take no action and return false.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {


	}

	/**
	 * Timeline adapter over groupList and childList. Ids are the positions, reported as stable.
	 */
	class MyexpandableListAdapter extends BaseExpandableListAdapter{


		private Context context;
		private LayoutInflater inflater;

		public MyexpandableListAdapter(Context context){
			this.context=context;
			inflater=LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			return groupList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return childList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childList.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			GroupHolder groupHolder=null;
			if(convertView==null){
				groupHolder=new GroupHolder();
				convertView=inflater.inflate(R.layout.time_zhou_year, null);
				groupHolder.textView= (TextView) convertView.findViewById(R.id.time_zhou_year_year);
				groupHolder.time_zhou_year = (LinearLayout) convertView.findViewById(R.id.time_zhou_year);
				convertView.setTag(groupHolder);
			}else{
				groupHolder=(GroupHolder) convertView.getTag();
			}

			if( groupList.get(groupPosition).toString().equals("0000") ) {
				groupHolder.time_zhou_year.setVisibility( View.GONE );
			} else {
				groupHolder.time_zhou_year.setVisibility( View.VISIBLE );
				groupHolder.textView.setText(""+groupList.get(groupPosition));
			}


			return convertView;
		}

		@Override
		public View getChildView(final int mGroupPosition, final int mChildPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder childHolder=null;
			if(convertView==null){
				childHolder=new ChildHolder();
				convertView=inflater.inflate(R.layout.time_zhou_detail, null);
				childHolder.time_zhou_plantime=(TextView) convertView.findViewById(R.id.time_zhou_plantime);
				childHolder.time_zhou_content=(TextView) convertView.findViewById(R.id.time_zhou_content);
				childHolder.time_zhou_status = (TextView)convertView.findViewById(R.id.time_zhou_status);
				childHolder.time_zhou_comtime = (TextView)convertView.findViewById(R.id.time_zhou_comtime);
				childHolder.time_zhou_isclick = (ImageView) convertView.findViewById(R.id.time_zhou_isclick);
				convertView.setTag(childHolder);
			}else{
				childHolder=(ChildHolder)convertView.getTag();
			}
			// A non-blank plan time drops its first five characters, removing the yyyy- prefix.
			// Otherwise createdTime loses its last three characters, for example trailing :ss
			// seconds.
			if(((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getPlanTime().toString().trim().length() != 0){
				String plan_time = ((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getPlanTime();
				childHolder.time_zhou_plantime.setText( plan_time.subSequence( 5,plan_time.length() ) );
			}else{
				String plan_time = ((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getCreatedTime();
				childHolder.time_zhou_plantime.setText( plan_time.substring( 0,plan_time.length() - 3 ) );
			}

			String statusString = ((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getStatus();
			// Planned and cancelled entries are grey, finished ones black, running ones green.
			if (statusString.equals("计划中")||statusString.equals("取消")) {
				setTextColor(childHolder, getResources().getColor(R.color.grey_deep));
			} else if (statusString.equals("已完成")) {
				setTextColor(childHolder, getResources().getColor(R.color.black));
			} else if (statusString.equals("进行中")) {
				setTextColor(childHolder, getResources().getColor(R.color.green));
			}
			childHolder.time_zhou_content.setText(((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getTheme());
			childHolder.time_zhou_comtime.setText(((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getComTime());
			if (statusString.trim().length()!=0) {
				childHolder.time_zhou_status.setVisibility(View.VISIBLE);
				childHolder.time_zhou_status.setText(statusString);
			}else{
				childHolder.time_zhou_status.setVisibility(View.GONE);
			}

			// The source table chooses the icon for visits and communications, and a click on the
			// row checks permission before opening that record.
			final String from = ((CommunicationVisit) getChild( mGroupPosition, mChildPosition )).getTableName();
			System.out.println( "!!!!!!!from is "+from );
			if (from.equals(getResources().getString(R.string.app_visit1))) {
				childHolder.time_zhou_isclick.setImageResource(R.drawable.item_visit);
			}if (from.equals(getResources().getString(R.string.app_communication1))) {
				childHolder.time_zhou_isclick.setImageResource(R.drawable.item_communication);
			}

			convertView.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {
					new PrimissionValidate(myContext,((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getId(), from, "", "", "" );

				}
			} );


			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Applies one colour to the four text views of a timeline row.
		 */
		public void setTextColor(ChildHolder childHolder , int color ){
			childHolder.time_zhou_content.setTextColor(color);
			childHolder.time_zhou_plantime.setTextColor(color);
			childHolder.time_zhou_comtime.setTextColor(color);
			childHolder.time_zhou_status.setTextColor(color);

		}
		
	}
	/**
	 * Views of one timeline entry, kept as the row's tag for reuse.
	 */
	class ChildHolder{
		TextView time_zhou_plantime;
		TextView time_zhou_content;
		TextView time_zhou_comtime;
		TextView time_zhou_status;
		ImageView time_zhou_isclick;
	}
	/**
	 * Views of one year header, kept as the row's tag for reuse.
	 */
	class GroupHolder{
		TextView textView;
		LinearLayout time_zhou_year;
	}

}
