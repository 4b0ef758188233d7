package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.belneza.Address.view.RelationAddressItemView;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.ClientPublicPool.bean.CommunicationVisit;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.common.adpater.DrawerRelationGridView;
import com.belneza.common.bean.ApprovalBean;
import com.belneza.common.bean.ChangeHistoryBean;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.listadapter.XListView;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.MyHorizontalScrollView;
import com.belneza.uitools.NoScrollViewPager;
import com.belneza.uitools.RoundImageView;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

/**
 * Silences the lint check on color resource ids used as color values for the whole class.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity
		implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener,
		GestureDetector.OnGestureListener,RelationAddressView.OnRelationAddressListener,AdapterView.OnItemClickListener {
	
	public HashMap<String,ButtonModel> buttonModelItempMap;
	/**
	 * Insertion-ordered, so iteration follows the order the entries were added.
	 */
	public LinkedHashMap<String,MultiselectModel> multiselectModelsMap;
	private String sendmessage;//发送的信息
	public int screenHeight;
	public int screenMoreHeight;
	/**
	 * Values are plain Object, so every read needs a cast that fails at runtime if the stored type
	 * differs.
	 */
	public HashMap<String, Object> mapInfo;//编辑时用到的字段缓存
	public String methedDetails;

	/**
	 * A compile-time constant is inlined into every class that references it, so those classes
	 * must be rebuilt when the value changes.
	 */
	public static final int ADDRESS_CHOICE = 44;

	// 获取详情返回的内容
	public String detailJsonData;// 详情json string
	/**
	 * Static, so one value is shared by every instance; opening another details screen overwrites
	 * what an earlier one still reads.
	 */
	public static String mainTask;//任务类型
	private String tempMainTask;
	public String moduleType;//模块类型  CRM/Task.....
	public String primarykey;//详情主键
	public int screenWidth;//屏幕宽度
	public JSONObject uploadfile;
	ImageView iv_teach;

	public Activity activity;

	public TextView rb1_personal_details;
	public TextView rb2_personal_details;
	public TextView rb3_personal_details;

	public RoundImageView ri_headImg;// 头像
	public ImageView like;// 点赞
	private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;// 需要上传的图片资源
	private BitmapUtils bitmapUtils;

	public Bundle bundle;
	public Context myContext;

	private MyexpandableListAdapter adapter;
	private ChangeHistoryAdapter changeHistoryAdapter;
	private MyBaseAdapter_3 myBaseAdapter_2;

	// 详情字段
	public String comments;// 沟通记录
	public String dataList;// 年月日时分
	public String formtemplateVer;// 模板版本
	public String formtemplateVerName;// 模板版本名称
	public String moduleId;// 模块id
	public String AAD;
	public String apply;

	// 获取整个详情页详情字段的list
	public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
	PersonalDetailsModel detailsModel;
	
	//存入时的类型
	protected ArrayList<String> fieldTypeList;

	// 页头holderView
	public TextView bt_activity_effect;// 底部点击鼠标效果view
	public NoScrollViewPager nsvp_personal_details;// 基本资料，详情资料，签到Viewpager
	
	public Handler handler;
	/**
	 * A no-argument Handler binds to the Looper of the thread that creates the activity, so posted
	 * work runs on that thread rather than in the background.
	 */
	private Handler handler2 = new Handler();
	private Handler handler_more;

	// 地址弹出窗所需变量
	private RelationAddressItemView editAddressItemView;
	private RelationAddressView relationAddressView;
	/**
	 * DEFAULT_ADDRESS_CODE and REQUEST are blank finals, so every constructor must assign each
	 * exactly once or the class will not compile.
	 */
	private final int DEFAULT_ADDRESS_CODE;
	private final int REQUEST;
	public SharedPreferences mySharedPreferences;

	public TextView edit_save;// 右上角图
	public View iv_more;

	private float xDown;
	private float xUp;
	private float yDown;
	private float yUp;
	private VelocityTracker mVelocityTracker;
	public static final int SNAP_VELOCITY = 200;
	private View menu;
	private int menuPadding;
	private GestureDetector detector;
	private boolean isMenuVisible;
	public LinearLayout ll_more_personal_details;
	private boolean isLike;

	private MultiDirectionSlidingDrawer mDrawer1;
	private CustomGridView drawer_content_1;

	private TextView comment_num;// 沟通记录
	private TextView praise_num;// 点赞的条件
	private ImageView iv_comment;// 沟通
	private ImageView iv_praise;// 点赞

	private ViewPager mPager;
	private ArrayList<View> views;

	public LinearLayout praise_and_comment;//沟通记录，赞，
	
	//关联字段列表
	public LinearLayout ll_activity_personal_details;
	private PinnedHeaderExpandableListView expandablelist;
	private XListView xlv_fragment_personal_details_page_2;
	private ArrayList<String> portList;// 纳入关联的内容
	private ArrayList<String> portListNew;// 排除纳入关联的内容
	private ArrayList<String> groupList;
	private ArrayList<List<CommunicationVisit>> childList;
	private ArrayList<PersonalDetailsModelItem> activityEffectList;
	private PersonalDetailsModelItem phone;
	private PersonalDetailsModelItem address;
	private TextView personal_details_name;
	private RelativeLayout all_ll;//activity_detials的根布局
	

	//提交变更日志 
	private XListView changeHistoryList;
	protected ArrayList<ChangeHistoryBean> changeHistoryDataList;
	private  CalendarTool calendarTool;
	
	//关联新样式
	protected DrawerRelationGridView contentGridView_New;
	private TextView correlation_title_new;
	private TextView correlation_title_guanlian;

	protected boolean ischanged;
	private boolean ispraise;
	protected boolean isUpdate;
	protected boolean viewGONE;
	protected String latitude;//经纬度
	protected String longitude;
	public String singleSelectCustomerNameId;
	public boolean haveTimeAxis;
	private ImageView calendars_remind;
	private ImageView topview1_back_de;
	private ImageView mhsv_ll;
	private ImageView mhsv_rr;

	//审批流程获取List<ApprovalBean>的value值
	private ArrayList<ApprovalBean> approvalList;
	protected RelativeLayout group_bottom_rl;
	private MyHorizontalScrollView group_bottom_sv;

	/**
	 * Defaults to false, so the page counts as not new until something sets it.
	 */
	private boolean isNew;//页面是否是新建状态
	
	/**
	 * FORMAT_STR and FORMAT_STR_2 are blank finals and must be set once in every constructor, like
	 * the address codes above.
	 */
	private final String FORMAT_STR;// 时间格式
	private final String FORMAT_STR_2;// 时间格式

    
    private ArrayList<RelevanceBean> newRelevanceList;//关联集合
    private ArrayList<RelevanceBean> relevanceList;
    private HashMap<String, RelevanceBean> relevanceMap;
    private boolean isRelevanceContentChange;

    public boolean canEdit;//判断是否可以编辑

	public ListScrollView listScrollView;
    boolean isUp,isDown;
    public int firstVisibleItem1;

    private Handler timehandler;
    private int switchTimer;
    Runnable myTimer;
    private Handler scrollhandler;
    /**
     * Timer runs its tasks on its own background thread, so they must not touch views directly; a
     * TimerTask can be scheduled only once, so rescheduling needs a new task.
     */
    public Timer timer;
    public TimerTask task;

    protected  int scrollViewHeightTemp;
	protected int num;
	
	/**
	 * These handlers are package-private and stay null until assigned, so they must be created
	 * before any message is sent to them.
	 */
	Handler getRelativeresult,getRelevanceresult,like_date,activityEffectResult,praiseResult,changeHistoryResult,approvaResult,//添加审批流程
	gettime_zhou;
	public Handler getlistresult_update;
	/**
	 * Starts as false until assigned.
	 */
	boolean first;
	Handler getlistresult_uploadfile;//上传地址
	Handler getUpFileMsg;//上传图片
	Handler getLocaltion;
	Handler getLocaltion_2;

    protected int scrollAllWidth;
    protected boolean canScrollMore;
    private String hasCustomerName;//是否有此联系人
    
    private boolean isHasStartTime;
    private boolean isHasEndTime;
    private Calendar startCalendar;
	private Calendar endCalendar;
	private long startTime;
	private long endTime;
	private String addressPosition;
	private String addressKey;
	private int upLoadCount;
	private AlphaAnimation in;
	private AlphaAnimation out;
	private int praiseNum;
	protected int commentNum;
	private boolean isOpen;
	private boolean isLeftBottomScroll;//tab是否可左右滑动
	private ArrayList<String> pojoPropertyList;
	protected ArrayList<String> praisesNameList;
	private LinearLayout personal_details_hsv_group_bottom_sv;
	private LinearLayout personal_details_ll_group_bottom;
	private ArrayList<String> photoList;
	protected DrawerRelationGridView contentGridView;
	private TextView drawer_notification;
	private String viewType;//查看类型：选择 查看
	private boolean TurnOffAnimation;//关闭详情页面动画
	private LinearLayout content1;

	public DetailParseBean parseBean;

	Handler matchingFieldResult;
	Handler checkUserResult;

	public Handler upAddressResult;


}
