/*
 * Builds one labelled form row for a record screen and drives how it displays and edits a single
 * field. Behaviour depends on fieldType and on page (0 header, 1 body, 2 detail). A subclass
 * inflates the layout in LayoutInflater; onCreate then binds the child views, copies this field's
 * settings from DetailParseBean's parallel lists at index num, and calls setMyClick, which sets
 * visibility, colours and click handlers. Values move between a TextView and an EditText through
 * pickers: option lists, multi-select, a time wheel, an owner list and location, and callers read
 * the result through getContent. Static BaseApplication flags select behaviour and record changes,
 * and owner lists and uniqueness checks return asynchronously through the getlistresult and
 * formuniqueResult handlers.
 */
package com.belneza.Wlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.BaiduMap.BaiduGeoCoder;
import com.belneza.TimeSelector.MyTimeSelector;
import com.belneza.TimeSelector.MyTimeSelector.SCROLLTYPE;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.Activity_CheckList;
import com.belneza.common.activity.Activity_Details;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.Person;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.L;
import com.belneza.tools.PermissionUtils;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.Validator;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对象项
 * 
 */
public abstract class DetailsModelItem extends LinearLayout implements
		Serializable {
	/** 背景 */
	public RelativeLayout all_DetailsModelItem_background;
	public RelativeLayout all_DetailsModelItem; // 根项
	public LinearLayout all_P_model; // 灰色项
	public TextView tv_title_DetailsModelItem; // 标题
	public TextView tv_content_DetailsModelItem; // 内容（灰色文字）
	/**
	 * Called from the page-0 row tap only when neither BaseApplication.isEdit nor isSingleEdit is
	 * set, and only if one was registered through setEditStatusListener_1.
	 */
	public EditStatusListener_1 editStatusListener_1;
	/** 搜索 */
	public ImageView item_searcher;
	/** 分割线 */
	public ImageView item_search_delete_line;
	/** 删除选中内容 */
	public ImageView item_search_delete;
	/** 下拉列表 图标 */
	public ImageView et_content_downicon;
	/** 项输入框 */
	public EditText et_content_DetailsModelItem;
	/** 输入框 删除字段 */
	public ImageView et_content_delete;
	/** 关联项（位置） */
	public ImageView iv_content_map;
	/** 查重图标 */
	public ImageView content_check;
	/** 项分割线 */
	public View detail_comment_line;
	public Activity_Details activity_Details;
	public TextView tv_isRequired;
	/** 上下文 */
	public Context context;
	/** 编辑对话框 */
	protected MyDialog editDialog;
	/**
	 * Created by each startLocation call; MyLocationListenner stops it and sets it back to null
	 * after the first location it accepts.
	 */
	LocationClient mLocClient;
	BitmapDescriptor mCurrentMarker;
	public BitmapUtils bitmapUtils;
	public MyTimeSelector timeSelector;
	/**
	 * Sibling rows of the same form, scanned by getTableProperty to find a linked parent or child
	 * dictionary row. Only the long constructor sets it, so rows built with the short one cannot
	 * use SONDIC or PARENTDIC dictionaries.
	 */
	public HashMap<String, DetailsModelItem> allDetailsModelItemMap;
	public MyLocationConfiguration.LocationMode mCurrentMode;
	//在对象名单中搜索
	public CharacterParser characterParser;
	/**
	 * Receives the search of a lookup row that is not an invoke port; the search icon calls it
	 * without a null check, so it has to be set through setLookUpListener_1 first.
	 */
	public LookUpListener_1 lookUpListener;
	public DropDownNextListener_1 dropDownNextListener_1;
	/**
	 * Owner list parsed by getlistresult; filterData searches this full list on every keystroke
	 * and hands the matches to the adapter.
	 */
	public ArrayList<Person> nameList;
	public LookUpBaseAdapter lookUpBaseAdapter;
	/**
	 * True from startLocation until the first accepted fix; MyLocationListenner drops callbacks
	 * while it is false, so repeating location updates fill the address once per request.
	 */
	public boolean positioning;
	public ArrayList<ArrayList<String>> options2Items;
	public ArrayList<ArrayList<ArrayList<String>>> options3Items;
	/**
	 * For multi-select lookups, maps selected id to display name. getDataSecede seeds it from the
	 * current value, adapter taps toggle entries, and the dialog's confirm button joins it back
	 * into nameOfId and the shown text.
	 */
	public HashMap<String, String> lookUpChoiceMap;//根据ID
	/**
	 * Private store read for the "userid" and "name" keys of the signed-in user.
	 */
	public SharedPreferences mySharedPreferences;
	// ************************************* 成员变量
	// **********************************************
	// 页面类型 0表头，1表体，2详情
	public int page;
	//数据对象
	public DetailParseBean parseBean;
	/**
	 * Index of this field in each of DetailParseBean's parallel lists; the short constructor
	 * leaves it at 0.
	 */
	public int num;
	//---------------------是否是关联项 活动端口
	public boolean isInvokPort;
	/** field类型 */
	public String fieldType = "";
	/** 用于列表单选适配器 */
	public int listChioce = -1;
	/** kv */
	public String identification = "";
	/** 标题 */
	public String title;
	/** 根项 是否或许能被点击 */
	public boolean isOnClick = true;
	/** 对象名称 */
	public String module = "";
	/** 默认的 */
	protected String defaultValName = "";
	/** 对象名字或ID */// lookup 的
	public String nameOfId = "";
	/** 关联项对象 */
	public String lookUpTo;
	/** 默认 想要定位的控件 */
	protected boolean only_location = true;
	/** 地理位置 经度 */
	protected String longitude = "";
	/** 地理位置 纬度 */
	protected String latitude = "";
	/** 视为有只读或编辑权限即可 */
	public Boolean readOnly;
	/** 是否是必选项 */
	public Boolean isRequired = false;
	/** 模块类型 */
	public String moduleType = "";
	/**
	 * Used as the key other rows match for linked dictionaries, as the property sent to the
	 * duplicate check and as fieldName in the uniqueness request.
	 */
	public String tableProperty = "";
	public String isInvokId;
	public String isInvokName;
	/**
	 * For dictionary rows, the tableProperty of the linked sibling row.
	 */
	public String dicRelField="";
	/**
	 * "SONDIC" takes options from the parent row's value; "PARENTDIC" clears the linked row when
	 * an option is picked.
	 */
	public String dicType="";
	//场景中，字段默认值
	public String fieldDefaultVal="";
	//主键ID
	public String primarykey = "";
	/**
	 * The value "2" marks a lookup that allows several selections; it is compared with equals on
	 * lookup rows, so it must be non-null there.
	 */
	public String selLookupType;
	/**
	 * Starts at 10 and is replaced in onCreate by the bean's digits entry when that is non-empty;
	 * 0 turns the fraction check in lengthfilter off.
	 */
	public int DECIMAL_DIGITS_X = 10; // 保留小数点位数
	/**
	 * lengthfilter compares this with the whole text length, point and fraction included, not only
	 * the integer part.
	 */
	public int DECIMAL_DIGITS_Z = 50; // 整数最大位
	// 地图对话框中只显示地图选项
	public boolean onlyMap;
	/** 属性关联id （用于权限验证）*/
	public String pojoPropertyId;
	//该项是否具有全局唯一性 如果有，表头输入框输入后需校验唯一性
	public Boolean globalOnly = false;
	/**
	 * Text entered in the edit dialog while its uniqueness check is pending; formuniqueResult
	 * copies it into the row when the server reports no repeat.
	 */
	public String tempContent ="";
	//唯一性校验   如果 校验通过，则有该isRepeat==false,  反之 true
	public Boolean isRepeat = false;
	//有封装参数
	public DetailsModelItem(Context context, Boolean isInvokPort,
			String fieldType, int page, Boolean readOnly,
			DetailParseBean parseBean, int num, Activity_Details activity_Details, HashMap<String, DetailsModelItem> allDetailsModelItemMap) {
		// Stores everything before inflating, because onCreate reads parseBean, num and the
		// sibling map.
		super(context);
		this.parseBean = parseBean;
		this.num = num;
		this.context = context;
		this.isInvokPort = isInvokPort;
		this.page = page;
		this.fieldType = fieldType;
		this.readOnly = readOnly;
		this.activity_Details = activity_Details;
		this.allDetailsModelItemMap = allDetailsModelItemMap;
		// The subclass layout must be in place before onCreate, which finds every child view by
		// id.
		LayoutInflater(context);
		onCreate();
	}
	//新建model
	public DetailsModelItem(Context context, String fieldType, int page,Boolean readOnly, DetailParseBean parseBean) {
		// Row for a new record: num keeps 0, isInvokPort stays false, and the sibling map and host
		// activity stay null.
		super(context);
		this.context = context;
		this.page = page;
		this.fieldType = fieldType;
		this.readOnly = readOnly;
		this.parseBean = parseBean;
		LayoutInflater(context);
		onCreate();
	}
	
	/**
	 * Each subclass inflates its layout into this view here; the layout has to contain every id
	 * onCreate looks up, since most found views are used without null checks.
	 */
	abstract void LayoutInflater(Context context);

	/**
	 * Runs once from either constructor. Field initialisers such as lengthfilter and the handlers
	 * are already set by now, because Java runs them right after super(context) and before the
	 * constructor body.
	 */
	public void onCreate() {
		lookUpChoiceMap = new HashMap<String, String>();
		mySharedPreferences = context.getSharedPreferences("baihui_tempdata",
				Activity.MODE_PRIVATE);
		bitmapUtils = new BitmapUtils(context);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		tv_title_DetailsModelItem = (TextView) findViewById(R.id.tv_title_DetailsModelItem);

		all_P_model = (LinearLayout) findViewById(R.id.all_P_model);
		all_DetailsModelItem = (RelativeLayout) findViewById(R.id.all_DetailsModelItem);
		all_DetailsModelItem_background = (RelativeLayout) findViewById(R.id.all_DetailsModelItem_background);

		tv_content_DetailsModelItem = (TextView) findViewById(R.id.tv_content_DetailsModelItem);
		et_content_downicon = (ImageView) findViewById(R.id.et_content_downicon);
		content_check = (ImageView) findViewById(R.id.content_check);
		// 关联项（位置）
		iv_content_map = (ImageView) findViewById(R.id.iv_content_map);

		check_box_content = (CheckBox) findViewById(R.id.check_box_content);
		// The checkbox ignores taps until setMyClick makes it clickable on an editable row.
		check_box_content.setClickable(false);
		call_phone = (ImageView) findViewById(R.id.call_phone);//phone
		send_message = (ImageView) findViewById(R.id.send_message);//短信
		e_mail = (ImageView) findViewById(R.id.e_mail);//邮件
		
		et_content_delete = (ImageView) findViewById(R.id.et_content_delete);
		item_searcher = (ImageView) findViewById(R.id.item_searcher);
		item_search_delete_line = (ImageView) findViewById(R.id.item_search_delete_line);
		item_search_delete = (ImageView) findViewById(R.id.item_search_delete);
		// Clearing a value puts the placeholder defaultValName back in grey; nothing happens
		// outside edit mode or on a read-only row.
		item_search_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (BaseApplication.isEdit || BaseApplication.isSingleEdit) {
					if (!readOnly) {
							tv_content_DetailsModelItem
							.setText(defaultValName);
							changeTextColor(0);
					}
				}
			}
		});

		et_content_DetailsModelItem = (EditText) findViewById(R.id.et_content_DetailsModelItem);
		// Globally unique fields send a server check after every change that leaves getContent()
		// non-empty; the answer updates isRepeat through formuniqueResult.
		et_content_DetailsModelItem.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				if (globalOnly && getContent().length()!=0) {
					getFormuniqueData(getContent());
				}
			}
		});

		// Leaving a mobile-phone input only warns with a toast when Validator.isMobilePhone fails;
		// the text is kept.
		et_content_DetailsModelItem.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							if (fieldType.equals("mobilephone")) {
								if(!Validator.isMobilePhone(et_content_DetailsModelItem.getText()
										.toString())){
									Toast.makeText(DetailsModelItem.this.context,
											" 手机号码格式不正确,请重新输入!",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				});
		detail_comment_line = findViewById(R.id.detail_comment_line);
		tv_isRequired = (TextView) findViewById(R.id.tv_isRequired);
		// Without a bean the row keeps its field defaults; otherwise every list is read at index
		// num, so each list must hold more than num entries.
		if (parseBean != null) {
			primarykey = parseBean.getId();
			// An empty entry keeps the default; a non-numeric one makes Integer.valueOf throw
			// NumberFormatException out of the constructor.
			if (parseBean.getMaxlengthList().get(num).length() != 0) {
				DECIMAL_DIGITS_Z = Integer.valueOf(parseBean.getMaxlengthList().get(num));
			}
			if (parseBean.getDigitslengthList().get(num).length() != 0) {
				DECIMAL_DIGITS_X = Integer.valueOf(parseBean.getDigitslengthList().get(num));
			}
			// The same filter is attached to the edit dialog's field in setMyClick.
			et_content_DetailsModelItem.setFilters(new InputFilter[]{lengthfilter});
			isRequired = parseBean.getRequiredList().get(num);
			module = parseBean.getModuleList().get(num);
			moduleType = parseBean.getModuleType();
			tableProperty = parseBean.getTablePropertyList().get(num);
			dicRelField = parseBean.getDicRelFieldList().get(num);
			dicType = parseBean.getDicTypeList().get(num);
			isInvokId = parseBean.getIsInvokIdList().get(num);
			isInvokName = parseBean.getIsInvokNameList().get(num);
			if (isRequired) {
				tv_isRequired.setVisibility(View.VISIBLE);
			}
			characterParser = CharacterParser.getInstance();
			checkContent = parseBean.getCheckContentList().get(num);
			lookUpTo = parseBean.getModuleList().get(num);
			fieldDefaultVal = parseBean.getFieldDefaultValList().get(num);
			pojoPropertyId = parseBean.getPojoPropertyIdList().get(num);
			selLookupType = parseBean.getSelLookupTypeList().get(num);
			globalOnly = parseBean.getGlobalOnlyList().get(num);
			// A unique field counts as repeated until a server check answers otherwise, so
			// isRepeat() reports it until then.
			if (globalOnly) {
				isRepeat=true;
			}
		}
		// Runs only after all bean values above are loaded, because setMyClick branches on them.
		setMyClick();
	}
	/**
	 * InputFilter helper. A source longer than one character, such as a paste, is cut down to its
	 * allowed characters: with avail "1234567890." the source "12a.3" becomes "12.3". A single
	 * disallowed character returns "" to reject it; an allowed one or an empty source returns
	 * null, which keeps the input unchanged.
	 */
	protected CharSequence myInputFilter(String avail,CharSequence source){
		//允许输入的字符
		if(source.length() > 1){
			char[] ch = source.toString().toCharArray();
			String s = "";
			for (int i = 0; i < ch.length; i++) {
				if (avail.contains(String.valueOf(ch[i]))) {
					s = s + ch[i];
				}
			}
			return s;
		}
		// 若长度只有1
		if(!avail.contains(source)){
			return "";
		}
		return null;
	}
	/**
	 * Sets visibility, colours and click handlers for the current page, fieldType and readOnly. It
	 * is called from onCreate and again by setOnlyRead(false); each run adds further TextWatchers
	 * and replaces the click listeners.
	 */
	public void setMyClick(){
		switch (page) {
		// 表头
		case 0:
			// Header rows start grey; the lookup id comes from the bean only when that list is
			// long enough and the entry is non-empty.
			changeTextColor(0);
			if (parseBean!=null) {
				if (parseBean.getLookUpIdList() != null) {
					if (parseBean.getLookUpIdList().size()>num&&parseBean.getLookUpIdList().get(num).length() != 0) {
						nameOfId = parseBean.getLookUpIdList().get(num);
					}
				}
			}
			//电话与手机
			tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
			// Call and SMS icons follow the text: shown while it is non-blank, hidden when it
			// turns blank.
			if (fieldType.equals("phone")||fieldType.equals("mobilephone")) {
				tv_content_DetailsModelItem.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
						if (tv_content_DetailsModelItem.getText().toString().trim().length()!=0) {
							call_phone.setVisibility(View.VISIBLE);
							send_message.setVisibility(View.VISIBLE);
						}else {
							call_phone.setVisibility(View.GONE);
							send_message.setVisibility(View.GONE);
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				//拨打电话
				call_phone.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						//检测拨号权限
						PermissionUtils permission = new PermissionUtils((Activity)DetailsModelItem.this.context);
						// No call is placed when needPermission(3) returns false.
						if (!permission.needPermission(3)) {
							return;
						}
						//打电话
						CallActionTool.getInstance().call(tv_content_DetailsModelItem.getText()+"");
					}
				});
				//短信
				send_message.setOnClickListener(new OnClickListener() {				
					@Override
					public void onClick(View v) {
						// Opens a message composer for the shown number through ACTION_SENDTO with
						// an smsto URI and an empty body.
						Intent sms = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+tv_content_DetailsModelItem.getText()));
						sms.putExtra("sms_body", "");
						context.startActivity(sms);
					}
				});
			}
			//邮件
			if (fieldType.equals("email")) {
				tv_content_DetailsModelItem.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
						if (tv_content_DetailsModelItem.getText().toString().trim().length()!=0) {
							e_mail.setVisibility(View.VISIBLE);
						}else {
							e_mail.setVisibility(View.GONE);
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				e_mail.setOnClickListener(new OnClickListener() {				
					@Override
					public void onClick(View v) {
						// 开启Intent 发送邮件
			        	Intent i = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
			        	// The mailto URI carries the trimmed address; subject and body start
			        	// empty.
			        	i.setData(Uri.parse("mailto:"+tv_content_DetailsModelItem.getText().toString().trim()));
			        	i.putExtra(Intent.EXTRA_SUBJECT, "");
			        	i.putExtra(Intent.EXTRA_TEXT, "");
			        	context.startActivity(i);
					}
				});
			}else if (fieldType.equals("decisionbox")) {
				check_box_content.setVisibility(View.VISIBLE);
			}
			// Editable header rows enable the checkbox, the duplicate-check button and the search,
			// clear and drop-down icons that fit the type.
			if (!readOnly) {
				//单选框
				check_box_content.setClickable(true);
				//查重按钮监听
				if (checkContent != null && checkContent.size() != 0) {
					// Opens Activity_CheckList with the property, value, module type, field type
					// and the fields to compare; an empty value only shows a toast.
					content_check.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (getContent().length()!=0) {
								Intent intent = new Intent(context,
										Activity_CheckList.class);
								intent.putExtra("tableProperty", tableProperty);
								intent.putExtra("content", getContent());
								intent.putExtra("moduleType", moduleType);
								intent.putExtra("showType", fieldType);
								intent.putStringArrayListExtra("checkContent",
										checkContent);
								context.startActivity(intent);
							}else {
								ToastUtil.showToast(context, "内容为空,不可查重!");
							}
							L.s("进入查重界面");
						}
					});
				}
				// 如果isInvokPort 文本框就是水平显示+搜索删除按钮
				if (isInvokPort || fieldType.equals("lookup")) {
					if (!parseBean.getPojoPropertyList().get(num)
                            .equals("ownerName")) {
						item_search_delete.setVisibility(View.VISIBLE);
						item_search_delete_line.setVisibility(View.VISIBLE);
					}
					item_searcher.setVisibility(View.VISIBLE);
				} else {
					//不是关联项 else if 下拉项
					if (fieldType.equals("dropDown")
							|| fieldType.equals("datetime")
							||fieldType.equals("date")
							||fieldType.equals("multiselect")) {
						item_search_delete.setVisibility(View.VISIBLE);
						item_search_delete_line.setVisibility(View.VISIBLE);
						et_content_downicon.setVisibility(View.VISIBLE);
					}
				}
				if (isOnClick) {
					// 关联项 或 选项
					if (fieldType.equals("lookup")) {
						if (!isInvokPort) {
							// In single-edit mode a lookup that is not an invoke port shows its
							// value in navy blue; tapping that text (handled below) passes the id
							// on to PrimissionValidate.
							if (BaseApplication.isSingleEdit) {
								if (!readOnly) {
									changeTextColor(2);
								}
							}
						}
						item_searcher.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										if (readOnly) {
											return;
										}
										// Invoke ports load the owner list themselves. GetData
										// starts the request and getDataSecede fills
										// lookUpChoiceMap at once, so the selections are ready
										// when getlistresult builds the dialog from the reply.
										// Other lookups hand the search to lookUpListener with the
										// module and identification.
										if (isInvokPort) {
											GetData();
											getDataSecede();
										}else{
											lookUpListener
											.lookUp(
													parseBean.getModuleList().get(num),
													identification);
										}
									}
								});
						//跳转相应详情
						if (!isInvokPort) {
							// Tapping a non-empty value passes nameOfId and lookUpTo to
							// PrimissionValidate; read-only rows and empty text do nothing.
							tv_content_DetailsModelItem.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if (readOnly) {
										return;
									}
									if (tv_content_DetailsModelItem.getText().length() == 0) {
										return;
									}
									new PrimissionValidate(DetailsModelItem.this.context, nameOfId, lookUpTo,"","","");
									
								}
							});
						}

					}
					// Row tap on an editable header. Outside edit mode it only notifies
					// editStatusListener_1; in edit mode it opens the picker or editor that fits
					// the field type.
					all_P_model.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (BaseApplication.isSingleEdit
									|| BaseApplication.isEdit) {
								if (!fieldType.equals("lookup")) {
									if (fieldType.equals("dropDown")) {
										try {
											// For a child dictionary: find the sibling whose
											// tableProperty equals dicRelField, then look up the
											// key "dicRelField|tableProperty" in getDicRelsMapF.
											// With dicRelField "a" and tableProperty "b" the key
											// is "a|b". The options stored there under the
											// parent's current content are shown; if that content
											// is not a key, no list opens.
											if(dicType.equals("SONDIC")){
												for (DetailsModelItem detailsModelItem : allDetailsModelItemMap
														.values()) {
													if (detailsModelItem.getTableProperty().equals(dicRelField)) {
														if (parseBean.getDicRelsMapF().containsKey(dicRelField+"|"+tableProperty)) {
															HashMap<String, ArrayList<String>> map = (HashMap<String, ArrayList<String>>) parseBean.getDicRelsMapF().get(dicRelField+"|"+tableProperty);
															if (map.containsKey(detailsModelItem.getContent())) {
																ArrayList<String> optionParasNameList = map.get(detailsModelItem.getContent());
																showListView(optionParasNameList);
															}
														}
													}
												}
											}else{
												// A plain drop-down uses the option list stored at
												// num; a missing list shows a no-data toast.
												if (parseBean.getOptionParasNameMap().get(num)!=null) {
													showListView(parseBean.getOptionParasNameMap()
															.get(num));
												} else {
													ToastUtil.showToast(context, "暂无数据,请稍后再试~");
												}
											}
										} catch (Exception e) {
											// Any failure while picking the list, such as a null
											// dicType or a map of another type, is only logged.
											e.printStackTrace();
										}
									} else if (fieldType.equals("multiselect")){
										tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
										item_search_delete.setVisibility(View.VISIBLE);
										item_search_delete_line.setVisibility(View.VISIBLE);
										if (!readOnly) {
											et_content_downicon.setVisibility(View.VISIBLE);
											if (parseBean.getOptionParasNameMap().get(num)!=null) {
												showMultiselectListView(parseBean.getOptionParasNameMap()
														.get(num));
											}else {
												ToastUtil.showToast(context, "暂无数据,请稍后再试~");
											}
											
										}
									}else if (fieldType.equals("datetime")
											|| fieldType.equals("date")) {
										// Date and time rows open a wheel picker preset from the
										// shown value, or from the current time when the text is
										// blank.
										tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
										et_content_downicon.setVisibility(View.VISIBLE);

										String s;
										if (tv_content_DetailsModelItem.getText()
												.toString().trim().length() == 0) {
											// GetTimeBySP's string is parsed as epoch milliseconds
											// by StampToDateString, giving "yyyy-MM-dd HH:mm:ss".
											s = StampToDateString(new BaihuiTimeChange()
													.GetTimeBySP(context));
										} else {
											s = tv_content_DetailsModelItem
													.getText().toString();
										}
										String year = null;
										String month = null;
										String day = null;
										// Positions 0-4, 5-7 and 8-10 expect a "yyyy-MM-dd"
										// prefix; a shorter text, such as a short placeholder,
										// throws IndexOutOfBoundsException and the current time is
										// used instead.
										try {
											year = s.substring(0, 4);
											month = s.substring(5, 7);
											day = s.substring(8, 10);
										} catch (IndexOutOfBoundsException e) {
											s = StampToDateString(new BaihuiTimeChange()
													.GetTimeBySP(context));
											year = s.substring(0, 4);
											month = s.substring(5, 7);
											day = s.substring(8, 10);
										}
										String hour = "00";
										String minute = "00";
										// A 10-character date-only value gets " 00:00" appended. A
										// longer value on a datetime row supplies the hour at
										// 11-13 and the minute at 14-16, so "yyyy-MM-dd HH:mm"
										// fills every wheel.
										if (s.length() != "2015-11-09".length()) {
											if (fieldType.equals("datetime")) {
												hour = s.substring(11, 13);
												minute = s.substring(14, 16);
											}
										}else{
											s = s + " 00:00";
										}
										// The callback writes the whole picked string on datetime
										// rows and only its first 10 characters on date rows, then
										// marks the form changed. The two strings that follow are
										// the range bounds of the wheels, and s is the start
										// value.
										timeSelector = new MyTimeSelector(
												context,
												new MyTimeSelector.ResultHandler() {
													public void handle(
															String time) {
														// 滚轮的值传来
														if (fieldType.equals("datetime")) {
															tv_content_DetailsModelItem
																	.setText(time);
														} else {
															tv_content_DetailsModelItem
																	.setText(time
																			.subSequence(
																					0,
																					"2015-11-09"
																							.length()));
														}
														BaseApplication.isNewOrchanged = true;
													}
												}, "1930-01-01 00:00",
												"2030-12-31 23:59", s);
										// Datetime rows scroll hour, day, month, year and minute;
										// date rows get a titled, date-only picker with day, month
										// and year.
										if (fieldType.equals("datetime")) {
											timeSelector.setScrollUnit(SCROLLTYPE.HOUR,
													SCROLLTYPE.DAY,
													SCROLLTYPE.MONTH,
													SCROLLTYPE.YEAR,
													SCROLLTYPE.MINUTE);
										} else {
											timeSelector.setTitle("请选择日期");
											timeSelector.onlyDate(true);
											timeSelector.setScrollUnit(SCROLLTYPE.DAY,
													SCROLLTYPE.MONTH,
													SCROLLTYPE.YEAR);
										}
										timeSelector.setNextBtTip("确定");
										timeSelector.show();

										timeSelector.initTime(year, month, day, hour,
												minute);
									} else if (!fieldType.equals("decisionbox")) {
										// The text editor opens only in single-edit mode; with
										// isEdit set the tap ends here.
										if (BaseApplication.isEdit) {
											return;
										}
										// MyDialog type 0 is the single-field editor; the branches
										// below pick its keyboard by fieldType, and decimal types
										// rely on lengthfilter.
										final MyDialog.Builder builder = new MyDialog.Builder(context);
										editDialog = builder.create(0);
										if (fieldType.equals("currency")
												|| fieldType.equals("decimal")
												|| fieldType.equals("percent")) {
											// 小数类型由 lengthfilter 限制输入
										} else if (fieldType.equals("number")) {
											builder.getEtModelItemEditEdit()
													.setInputType(2);
										} else if (fieldType.equals("longnumber")) {
											builder.getEtModelItemEditEdit().setInputType(2);
										} else if (fieldType.equals("phone")) {
											builder.getEtModelItemEditEdit().setInputType(3);
										} else if (fieldType.equals("mobilephone")) {
											builder.getEtModelItemEditEdit().setInputType(3);
										} else if (fieldType.equals("text")) {
											builder.getEtModelItemEditEdit().setSingleLine();
										} else if (fieldType.equals("url")) {
											et_content_DetailsModelItem
													.setInputType(InputType.TYPE_TEXT_VARIATION_URI);// input_type_url
										} else if (fieldType.equals("email")) {
											et_content_DetailsModelItem
													.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
										} else if (fieldType.equals("idnumber")) {
											et_content_DetailsModelItem
													.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
										}
										// The dialog field gets the same length and decimal
										// filter, starts with the current value and has the cursor
										// placed at its end.
										builder.getEtModelItemEditEdit().setFilters(new InputFilter[]{lengthfilter});
										builder.getEtModelItemEditEdit()
												.setText(
														tv_content_DetailsModelItem.getText());
										// 将光标移至尾部
										builder.getEtModelItemEditEdit().setSelection(tv_content_DetailsModelItem.getText().length());
										// 内容
										builder.setBt2ModelItemEditListenner(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												// Confirm checks in order: required and blank, the
												// isType format check, a second mobile-phone check,
												// then either a uniqueness request or a direct
												// commit.
												if (isRequired
														&& builder
																.getEtModelItemEditEdit()
																.getText()
																.toString()
																.trim()
																.length() == 0) {
													ToastUtil.showToast(
															context, "必填项不能为空!");
												} else {
													if (isType(
															fieldType,
															builder.getEtModelItemEditEdit()
																	.getText()
																	.toString())) {
														if (fieldType.equals("mobilephone")) {
															if(!Validator.isMobilePhone(builder.getEtModelItemEditEdit()
														.getText()
														.toString())){
																Toast.makeText(DetailsModelItem.this.context,
																		" 手机号码格式不正确,请重新输入!",
																		Toast.LENGTH_LONG).show();
																return;
															}
														}
														// For a unique field the dialog stays open. The text
														// waits in tempContent, and formuniqueResult commits
														// it and dismisses the dialog only when the server
														// reports no repeat.
														if (globalOnly&&builder.getEtModelItemEditEdit()
														.getText()
														.toString().trim().length()!=0) {
															tempContent = builder.getEtModelItemEditEdit()
															.getText()
															.toString();
															getFormuniqueData(tempContent);
														}else {
															// Other fields commit the trimmed text at once, mark
															// the form changed and close the dialog.
															tv_content_DetailsModelItem.setText(builder.getEtModelItemEditEdit().getText()
																	.toString().trim());
															BaseApplication.isNewOrchanged = true;
															editDialog.dismiss();
														}
													}
												}
											}
										});
										builder.setBt1ModelItemEditListenner(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												editDialog.dismiss();
											}
										});
										editDialog.show();
										editDialog.setTitle("修改" + title);
									}
								} 
							} else {
								if (editStatusListener_1 != null
										&& !BaseApplication.isSingleEdit) {
									editStatusListener_1.setEditStatus();
								}
							}
						}
					});
				}
			} else {
				// Read-only header: grey title, value and background; a tap only shows a
				// no-permission toast.
				tv_title_DetailsModelItem
						.setTextColor(context.getResources().getColor(
								R.color.detail_text));
				changeTextColor(0);
				all_DetailsModelItem_background.setBackgroundColor(Color.rgb(250,
						250, 250));

				all_P_model.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ToastUtil.showToast(context, "对不起,您没有修改权限!");
					}
				});
			}
			break;
		// 表体
		case 1:
			// 编辑处理
		case 2:
			// 详情处理
			if (readOnly) {
				// Page 1 has no break of its own, so body rows share this detail handling. A
				// read-only row gets the same grey styling and no-permission toast as a read-only
				// header.
				tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
				tv_title_DetailsModelItem
						.setTextColor(context.getResources().getColor(
								R.color.detail_text));
				changeTextColor(0);
				all_DetailsModelItem_background.setBackgroundColor(Color.rgb(250,
						250, 250));
				all_P_model.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ToastUtil.showToast(context, "对不起,您没有修改权限!");
					}
				});
			} else {
				// Editable body and detail rows show the duplicate-check button whenever there are
				// fields to compare, and start with black text.
				if (checkContent != null && checkContent.size() != 0) {
					content_check.setVisibility(View.VISIBLE);
					content_check.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (getContent().length()!=0) {
								Intent intent = new Intent(context,
										Activity_CheckList.class);
								intent.putExtra("tableProperty", tableProperty);
								intent.putExtra("content", getContent());
								intent.putExtra("moduleType", moduleType);
								intent.putExtra("showType", fieldType);
								intent.putStringArrayListExtra("checkContent",
										checkContent);
								context.startActivity(intent);
							}else {
								ToastUtil.showToast(context, "内容为空,不可查重!");
							}
							L.s("进入查重界面");
						}
					});
				}
				changeTextColor(1);
				if (fieldType.equals("lookup")) {
					tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
					if (!readOnly) {
						item_searcher.setVisibility(View.VISIBLE);
						// Same ownerName rule as on the header: the owner field gets no clear
						// icon.
						if (!parseBean.getPojoPropertyList().get(num)
	                            .equals("ownerName")) {
							item_search_delete.setVisibility(View.VISIBLE);
							item_search_delete_line.setVisibility(View.VISIBLE);
						}
						if (!isInvokPort) {
							tv_content_DetailsModelItem
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (readOnly) {
												return;
											}
											// A tap on the placeholder or an empty value opens
											// nothing; otherwise the id and target module go to
											// PrimissionValidate.
											if (tv_content_DetailsModelItem.getText()
													.equals(defaultValName)) {
												return;
											}
											if (tv_content_DetailsModelItem.getText()
													.length() == 0) {
												return;
											}
											new PrimissionValidate(DetailsModelItem.this.context, nameOfId, lookUpTo, "","", "");
										}
									});
						}
						// Search works as on the header: invoke ports fetch the owner list, and
						// other lookups delegate to lookUpListener.
						item_searcher.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (readOnly) {
									return;
								}
								if (isInvokPort) {
									GetData();
									getDataSecede();
								}else{
									lookUpListener
									.lookUp(
											parseBean.getModuleList().get(num),
											identification);	
								}
							}
						});
					}
				} else {

					// The address property always edits in the EditText when a bean is present,
					// whatever its fieldType.
					if (parseBean!=null&&parseBean.getPojoPropertyList().get(num).equals("address")) {
						et_content_DetailsModelItem.setVisibility(View.VISIBLE);
					}else if (fieldType.equals("dropDown")) {
						tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
						item_search_delete.setVisibility(View.VISIBLE);
						item_search_delete_line.setVisibility(View.VISIBLE);
						if (!readOnly) {
							et_content_downicon.setVisibility(View.VISIBLE);
							all_P_model.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Same parent-child dictionary lookup as on the header row.
									if(dicType.equals("SONDIC")){
										for (DetailsModelItem detailsModelItem : allDetailsModelItemMap
												.values()) {
											if (detailsModelItem.getTableProperty().equals(dicRelField)) {
												if (parseBean.getDicRelsMapF().containsKey(dicRelField+"|"+tableProperty)) {
													HashMap<String, ArrayList<String>> map = (HashMap<String, ArrayList<String>>) parseBean.getDicRelsMapF().get(dicRelField+"|"+tableProperty);
													if (map.containsKey(detailsModelItem.getContent())) {
														ArrayList<String> optionParasNameList = map.get(detailsModelItem.getContent());
														showListView(optionParasNameList);
													}
												}
											}
										}
									}else{
										if (parseBean.getOptionParasNameMap().get(num)!=null) {
											showListView(parseBean.getOptionParasNameMap()
													.get(num));
										} else {
											ToastUtil.showToast(context, "暂无数据,请稍后再试~");
										}
									}

								}
							});
						}
					} else if (fieldType.equals("multiselect")) {
						tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
						item_search_delete.setVisibility(View.VISIBLE);
						item_search_delete_line.setVisibility(View.VISIBLE);
						if (!readOnly) {
							et_content_downicon.setVisibility(View.VISIBLE);
							
							all_P_model.setOnClickListener(new OnClickListener() {
																
								@Override
								public void onClick(View v) {
									// Multi-select opens the checkbox dialog over the option list
									// at num, or shows a no-data toast.
									if (parseBean.getOptionParasNameMap().get(num)!=null) {
										showMultiselectListView(parseBean.getOptionParasNameMap()
												.get(num));
									}else {
										ToastUtil.showToast(context, "暂无数据,请稍后再试~");
									}


								}
							});
						}
					} else if (fieldType.equals("datetime")
							|| fieldType.equals("date")) {
						item_search_delete.setVisibility(View.VISIBLE);
						item_search_delete_line.setVisibility(View.VISIBLE);
						tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
						if (!readOnly) {
							et_content_downicon.setVisibility(View.VISIBLE);
							all_P_model.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {

									String s;
									// Here the picker always starts from the current time, not
									// from the shown value; after a pick the text also turns
									// black.
									s = StampToDateString(new BaihuiTimeChange().GetTimeBySP(context));
									String year = s.substring(0, 4);// 四位年份
									String month = s.substring(5, 7);
									String day = s.substring(8, 10);
									String hour = "00";
									String minute = "00";
									if (s.length() != "2015-11-09".length()) {
										if (fieldType.equals("datetime")) {
											hour = s.substring(11, 13);
											minute = s.substring(14, 16);
										}
									}else{
										s = s + " 00:00";
									}
									timeSelector = new MyTimeSelector(
											context,
											new MyTimeSelector.ResultHandler() {
												public void handle(String time) {
													if (fieldType.equals("datetime")) {
														tv_content_DetailsModelItem
																.setText(time);
													} else {
														tv_content_DetailsModelItem
																.setText(time
																		.subSequence(
																				0,
																				"2015-11-09"
																						.length()));
													}
													BaseApplication.isNewOrchanged = true;
													changeTextColor(1);
												}
											}, "1930-01-01 00:00",
											"2030-12-31 23:59", s);
									if (fieldType.equals("datetime")) {
										timeSelector.setScrollUnit(SCROLLTYPE.HOUR,
												SCROLLTYPE.DAY, SCROLLTYPE.MONTH,
												SCROLLTYPE.YEAR, SCROLLTYPE.MINUTE);
									} else {
										timeSelector.setTitle("请选择日期");
										timeSelector.onlyDate(true);
										timeSelector.setScrollUnit(SCROLLTYPE.DAY,
												SCROLLTYPE.MONTH, SCROLLTYPE.YEAR);
									}

									timeSelector.setNextBtTip("确定");
									timeSelector.show();
									timeSelector.initTime(year, month, day, hour,
											minute);
								}
							});
						}
					}
					
									else if (fieldType.equals("decisionbox")) {
										check_box_content
												.setVisibility(View.VISIBLE);
										check_box_content
												.setClickable(true);
									}
									else {
						et_content_DetailsModelItem.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		}
		//键盘输入类型
		if (!readOnly) {
			// After the page switch, editable rows on any page set the inline EditText's keyboard
			// by fieldType; decimal types keep the default keyboard and rely on lengthfilter.
			if (fieldType.equals("currency")
					|| fieldType.equals("decimal")
					|| fieldType.equals("percent")) {
				// 小数类型由 lengthfilter 限制输入
			} else if (fieldType.equals("number")) {
				et_content_DetailsModelItem
						.setInputType(2);
			} else if (fieldType.equals("longnumber")) {
				et_content_DetailsModelItem
						.setInputType(2);
			} else if (fieldType.equals("phone")) {
				et_content_DetailsModelItem
						.setInputType(3);
			} else if (fieldType.equals("mobilephone")) {
				et_content_DetailsModelItem
						.setInputType(3);
			} else if (fieldType.equals("text")) {
				et_content_DetailsModelItem.setSingleLine();
			} else if (fieldType.equals("url")) {
				et_content_DetailsModelItem
						.setInputType(InputType.TYPE_TEXT_VARIATION_URI);// input_type_url
			} else if (fieldType.equals("email")) {
				et_content_DetailsModelItem
						.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			} else if (fieldType.equals("idnumber")) {
				et_content_DetailsModelItem
						.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			}
		}
	}
	//获取关联ID
	protected void getDataSecede(){
		// Rebuilds lookUpChoiceMap for a multi-select lookup by pairing the i-th id of nameOfId
		// with the i-th name of getContent(): ids "7,9" and names "A,B" give {7=A, 9=B}. An empty
		// nameOfId leaves the map empty, and fewer names than ids throws
		// ArrayIndexOutOfBoundsException.
		if (fieldType.equals("lookup")&&selLookupType.equals("2")) {
			lookUpChoiceMap.clear();
			if (nameOfId.length()!=0) {
				String[] ids = nameOfId.split(",");
				String[] names = getContent().split(",");
				for (int i = 0; i < ids.length; i++) {
					lookUpChoiceMap.put(ids[i], names[i]);
				}
			}
		}
	}
	public ImageView getEt_content_delete() {
		return et_content_delete;
	}

	/**
	 * Used by the inline EditText and the edit dialog field. It returns null to accept a change,
	 * "" to reject it, or a shorter replacement, and reads DECIMAL_DIGITS_Z and DECIMAL_DIGITS_X
	 * on every call.
	 */
	public InputFilter lengthfilter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// An empty source is a deletion and always passes.
			if ("".equals(source.toString())) {
				return null;
			}
			String temp = dest.toString();

			// dend + end is compared with the limit. With a limit of 10, dend 8 and a 5-character
			// paste, the overshoot is 3 and only the first 2 characters are kept; an overshoot of
			// exactly 1 rejects the whole source.
			if ((dend + end) > DECIMAL_DIGITS_Z) {
				int a1 = (dend + end) - DECIMAL_DIGITS_Z;
				if (a1 == 1) {
					return "";
				} else {
					return source.toString().subSequence(0, end - a1);
				}
			} else {
				
				// For decimal, currency and percent: a second point is refused, and a point typed
				// into an empty field becomes "0.".
				if (fieldType.equals("decimal")||fieldType.equals("currency")||fieldType.equals("percent")) {					
					if (source.equals(".")&&temp.contains(".")) {
						return "";
					}
					if (source.equals(".")&&temp.length()==0) {
						return "0.";
					}
					if (DECIMAL_DIGITS_X!=0) {						
						boolean c = temp.contains(".");
						if (c) {
							// Fraction digits are counted after the first point in the existing
							// text; with a limit of 2, "3.14" accepts no further input anywhere.
							if (temp.substring(temp.indexOf(".")+1,temp.length()).length()>=DECIMAL_DIGITS_X) {
								return "";
							}
						}
					}
					// Whatever is left is reduced to digits and points by myInputFilter.
					return myInputFilter("1234567890.",source);
				}
			}
			// Other field types pass unchanged once within the length limit.
			return null;
		}
	};
	public CheckBox check_box_content;
	//phone
	public ImageView call_phone;
	//邮件
	public ImageView e_mail;
	//短信
	public ImageView send_message;
	/**
	 * Fields compared by the duplicate check; a non-empty list enables its button.
	 */
	public ArrayList<String> checkContent;
	public float screenWidth;
	public float screenHeight;

	public View getDetail_comment_line() {
		return detail_comment_line;
	}
	public String getFieldType() {
		return fieldType;
	}
	public Boolean getIsRequired() {
		return isRequired;
	}
	public TextView getTv_title_DetailsModelItem() {
		return tv_title_DetailsModelItem;
	}
	public TextView getTv_content_DetailsModelItem() {
		return tv_content_DetailsModelItem;
	}

	// 获取编辑后的内容
	public String getContent() {
		// Starts from the EditText, except on a header outside full edit mode, where the TextView
		// holds the value; any page other than 0, 1 or 2 gives an empty string.
		String mm = "";
		if (page == 0) {
			if (BaseApplication.isEdit) {
				mm = et_content_DetailsModelItem.getText().toString();
			} else {
				mm = tv_content_DetailsModelItem.getText().toString();
			}
		} else if (page == 1) {
			mm = et_content_DetailsModelItem.getText().toString();
		} else if (page == 2) {
			mm = et_content_DetailsModelItem.getText().toString();
		}
		
		// Picker-style rows (invoke port, date, datetime, drop-down, multi-select, lookup) return
		// the TextView text unless it still equals the placeholder, in which case the value chosen
		// above is returned.
		if (isInvokPort) {
			if (!defaultValName.equals(tv_content_DetailsModelItem.getText()
					.toString())) {
				return tv_content_DetailsModelItem.getText().toString();
			}
		}else if (fieldType.equals("datetime")
				|| fieldType.equals("date")||fieldType.equals("dropDown")||fieldType.equals("multiselect")) {
			if (!defaultValName.equals(tv_content_DetailsModelItem.getText()
					.toString())) {
				return tv_content_DetailsModelItem.getText().toString();
			}
		} else if (fieldType.equals("lookup")) {
			if (!defaultValName.equals(tv_content_DetailsModelItem.getText()
					.toString())) {
				return tv_content_DetailsModelItem.getText().toString();
			}
		}
		return mm;
	}
	public void contentWatch(TextWatcher textWatcher){
		tv_content_DetailsModelItem.addTextChangedListener(textWatcher);
	}
	public EditText getEt_content_DetailsModelItem() {
		return et_content_DetailsModelItem;
	}
	// 标题注册
	public void setMyTextTitle(String title, String identification) {
		// Stores the title used in the edit dialog heading and the field key that many branches
		// compare, and shows the title followed by a colon.
		this.title = title;
		this.identification = identification;
		tv_title_DetailsModelItem.setText(title + ":");
		// For the module types named by these string resources, the header's map icon opens the
		// show_Map chooser instead of locating at once.
		if (moduleType.equals(getResources().getString(R.string.app_clue1))
				|| moduleType
						.equals(getResources().getString(R.string.app_clue_pool1))
				|| moduleType
						.equals(getResources()
								.getString(R.string.app_customer1))
				|| moduleType.equals(getResources().getString(
						R.string.app_customer_pool1))
				|| moduleType.equals(getResources().getString(R.string.app_contact1))) {
			if (page == 0) {
				only_location = false;
			}
		}
		// The map icon is shown only in single-edit mode without full edit, and only for the
		// listed address and location keys.
		if (!BaseApplication.isEdit&&BaseApplication.isSingleEdit) {
			if (identification.equals("address")
					|| identification.equals("beginLocation")
					|| identification.equals("endLocation")|| identification.equals("actualVisitAddress")
					|| identification.equals("outdoorTime")) {
				iv_content_map.setVisibility(View.VISIBLE);
			}
		}
		iv_content_map.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (only_location) {
					startLocation();
				} else {
					show_Map();
				}

			}
		});
	}

	// 设置模块值
	public void setMyTextContent(String defaultValName) {
		// Shows a value according to page; on body rows the first call also fixes the placeholder.
		switch (page) {
		//表头
		case 0:
			if (fieldType.equals("decisionbox")) {
				// A header checkbox is checked for "true" but never unchecked here.
				if (defaultValName.equals("true")) {
					check_box_content.setChecked(true);
				}
			}else {
				tv_content_DetailsModelItem.setText(defaultValName);
			}
			break;
		//表体
		case 1:
			// The first value given to a body row becomes defaultValName, with "(唯一值)" appended
			// for unique fields; later calls keep it and only change the shown value.
			if (this.defaultValName.length() == 0) {
				if (globalOnly) {
					defaultValName = defaultValName + "(唯一值)";
				}
				this.defaultValName = defaultValName;
			}
			if (isInvokPort || fieldType.equals("datetime")
					|| fieldType.equals("date")||fieldType.equals("dropDown")||fieldType.equals("lookup")||fieldType.equals("multiselect")){
				// Picker-style body rows: with BaseApplication.isInitialization the given value
				// shows in black; otherwise a non-empty fieldDefaultVal shows in black; failing
				// both, the value shows in grey.
				if (BaseApplication.isInitialization) {
					tv_content_DetailsModelItem.setText(defaultValName);
					changeTextColor(1);
				} else if (fieldDefaultVal.length() != 0) {
					tv_content_DetailsModelItem.setText(fieldDefaultVal);
					changeTextColor(1);
				} else {
					tv_content_DetailsModelItem.setText(defaultValName);
					changeTextColor(0);
				}
			} else {
				// Text rows show the placeholder as a hint, so getContent() stays empty until the
				// user types; any other value becomes real text.
				if (getDefaultValName().equals(defaultValName)) {
					et_content_DetailsModelItem.setHint(defaultValName);
				}else{
					et_content_DetailsModelItem.setText(defaultValName);
				}
			}
			// The owner field always shows the signed-in user's name and takes the user id from
			// preferences, overriding the value passed in.
			if (identification.trim().equals("ownerName")) {
				tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
				String name = mySharedPreferences.getString("name", "");
				String userid = mySharedPreferences.getString("userid", "");
				tv_content_DetailsModelItem.setText(name);
				if (!readOnly) {
					changeTextColor(1);
				} else {
					changeTextColor(0);
				}
				nameOfId = userid;
			}
			break;
		//详情
		case 2:
			// Detail rows put picker-style values and the address in the TextView, and all others
			// in the EditText.
			if (isInvokPort || fieldType.equals("datetime")
					|| fieldType.equals("date")||fieldType.equals("dropDown")||fieldType.equals("multiselect") || identification.equals("address")) {
				tv_content_DetailsModelItem.setText(defaultValName);
			} else {
				et_content_DetailsModelItem.setText(defaultValName);
			}
			break;

		}
	}

	// 改变字体颜色
	public void changeTextColor(int color) {
		// Values other than 0, 1 and 2 leave the colour unchanged; 2 is the navy blue used for
		// linked lookups.
		switch (color) {
		case 0:// 灰色
			tv_content_DetailsModelItem
					.setTextColor(context.getResources().getColor(
							R.color.detail_text));
			break;
		case 1:// 黑色
			tv_content_DetailsModelItem.setTextColor(context.getResources()
					.getColor(R.color.detail_edit_text));
			break;
		case 2:
			tv_content_DetailsModelItem.setTextColor(context.getResources().getColor(R.color.navyblue));
			break;
		}
	}
	// =============================================================================
	// 负责人列表结果
	Handler getlistresult = new Handler() {
		// Owner-list reply: only what == 2 with a non-empty body is handled. The data array
		// becomes Person objects, and a list dialog opens with LookUpBaseAdapter.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 2) {
				if (msg.obj.toString().equals("")) {
				
				} else {
					nameList = new ArrayList<Person>();
					JSONObject jobj = null;
					try {
						jobj = new JSONObject(msg.obj.toString());
						JSONArray jsonArray = jobj.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							Person person = new Person();
							JSONObject jsonObject = jsonArray
									.getJSONObject(i);
							String name = "";
							String id = "";
							// A missing ownerId or ownerName becomes an empty string; on a JSON
							// error the entries parsed so far are kept and the dialog still opens.
							if (jsonObject.has("ownerId")) {
								id = jsonObject.getString("ownerId");
							}
							if (jsonObject.has("ownerName")) {
								name = jsonObject.getString("ownerName");
							}
							person.setId(id);
							person.setName(name);
							nameList.add(person);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// 对多选的数据搜索框搭建
					final MyDialog.Builder builder = new MyDialog.Builder(context);
					// MyDialog type 1 is the list dialog; the adapter gets the same dialog so that
					// a single choice can close it.
					final MyDialog myDialog = builder.create(1);
					lookUpBaseAdapter = new LookUpBaseAdapter(myDialog,nameList);
					//多重关联项目
					if (fieldType.equals("lookup")&&selLookupType.equals("2")) {
						builder.getBt_ll_dialog().setVisibility(View.VISIBLE);
						builder.getBt1_dialog_personal_details().setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										myDialog.dismiss();
									}
								});
						builder.getBt2_dialog_personal_details().setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										nameOfId = "";
										String names = "";
										int a =0;
										// Confirm joins keys and names in HashMap iteration order,
										// not tap order; with nothing selected, nameOfId and the
										// text both become empty.
										for (String key : lookUpChoiceMap.keySet()) {
											if (a==0) {													
												nameOfId += key;
												names += lookUpChoiceMap.get(key);
												a++;
											}else {
												nameOfId += ("," + key);
												names += ("," + lookUpChoiceMap.get(key));
											}
										}
										if (page==1) {
											changeTextColor(1);
										}
										tv_content_DetailsModelItem.setText(names);
										BaseApplication.isNewOrchanged = true;
										myDialog.dismiss();
									}
								});
					} else if (fieldType.equals("lookup")) {
						builder.getDialog_sreach().setVisibility(View.VISIBLE);
						builder.getEt_public_search().clearFocus();
						// 过滤监听
						builder.getEt_public_search().addTextChangedListener(new TextWatcher() {
									@Override
									public void onTextChanged(
											CharSequence s, int start, int before,
											int count) {
										filterData(s.toString(),lookUpBaseAdapter);
									}

									@Override
									public void beforeTextChanged(
											CharSequence s, int start, int count,
											int after) {
									}

									@Override
									public void afterTextChanged(Editable s) {
									}
								});
					}
					builder.getDelete().setOnClickListener(new View.OnClickListener() {
								

								@Override
								public void onClick(View v) {
									myDialog.dismiss();
								}

							});
					builder.setAdpter(lookUpBaseAdapter);
					myDialog.show();
				}

			}
		}
	};

	// 获取负责人列表
	public void GetData() {
		// Needs a stored user id, otherwise only a toast appears. It builds a sys_getowner request
		// whose reply is expected in getlistresult.
		try {
			String userId = mySharedPreferences.getString(
					"userid", "");
			mySharedPreferences.getString("name", "");
			if (!userId.equals("")) {
				JSONObject params = new JSONObject();
				BaihuiTimeChange bhTIme = new BaihuiTimeChange();// 时间转换
				String datatime = bhTIme.GetTimeBySP(context);// 时间
				params.put("requesttime", datatime);
				params.put("userId", userId);
				params.put("requestcommand", "sys_getowner");
				// XUtilsPost receives the URL from R.string.apiurllink, the params, the context,
				// the getlistresult handler and a loading text.
				new XUtilsPost(
						getResources().getString(R.string.apiurllink), params,
						context, getlistresult, "加载数据...");
			} else {
				ToastUtil.showToast(context,
						"未能获取当前用户信息");
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e1.toString());
		}
	}

	// 选择列表 显示
	public void showListView(final ArrayList<String> optionParasIdentityMap2) {
		// Single-choice dialog over the given option strings; the current value carries a
		// checkmark, and a tap on an option title commits it.
		final MyDialog.Builder builder = new MyDialog.Builder(context);
		final MyDialog myDialog = builder.create(1);
		builder.getDelete().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		builder.setAdpter(new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.public_select_item, null);
				}
				TextView title = (TextView) convertView
						.findViewById(R.id.title);
				title.setText(optionParasIdentityMap2.get(position));
				ImageView is_choice = (ImageView) convertView
						.findViewById(R.id.is_choice);
				// Both sides are trimmed, so stray spaces do not hide the checkmark.
				if (tv_content_DetailsModelItem.getText().toString().trim()
						.equals(optionParasIdentityMap2.get(position).toString().trim())) {
					is_choice.setVisibility(View.VISIBLE);
				} else {
					is_choice.setVisibility(View.GONE);
				}
				if (title != null) {
					title.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A parent dictionary first clears the sibling whose tableProperty
							// equals its dicRelField, so that no old child choice remains.
							// isFather is false while that row is cleared and true when this row
							// takes its own value.
							if(dicType.equals("PARENTDIC")){
								String fatherId = parseBean.getDicRelFieldList().get(num);
								for (DetailsModelItem detailsModelItem : allDetailsModelItemMap
										.values()) {
									if (detailsModelItem.getTableProperty().equals(fatherId)) {
										//设置清空子类时
										BaseApplication.isFather = false;
										detailsModelItem.setMyTextContent("");
									}
								}
							}
							//是否是父类
							BaseApplication.isFather = true;
							// Goes through setMyTextContent, so on body rows its placeholder and
							// default rules also apply to the picked text.
							setMyTextContent(optionParasIdentityMap2.get(position));
							BaseApplication.isNewOrchanged = true;
							// Header rows outside full edit stay grey; all others turn black.
							if (page==0&&!BaseApplication.isEdit) {								
								changeTextColor(0);
							}else {
								changeTextColor(1);
							}
							// The optional listener gets this row's key and the chosen option.
							if (dropDownNextListener_1!=null) {
								dropDownNextListener_1.setDropDownNext(identification,optionParasIdentityMap2.get(position));
							}
							myDialog.dismiss();
						}

					});
				}

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return optionParasIdentityMap2.get(position);
			}

			@Override
			public int getCount() {
				return optionParasIdentityMap2.size();
			}
		});
		myDialog.show();
	}

	// 选择列表 显示
	public void showMultiselectListView(final ArrayList<String> optionParasIdentityMap2) {
		// The working selection starts from the comma-separated current value; an empty text
		// yields one empty entry.
		String[]hh = tv_content_DetailsModelItem.getText().toString().split(",");
		final ArrayList<String> mChoiceList = new ArrayList<String>();
		for (int i = 0; i < hh.length; i++) {
			mChoiceList.add(hh[i]);
		}
		// One occurrence of the placeholder is removed so that it does not count as a selection.
		if (mChoiceList.contains(defaultValName)) {
			mChoiceList.remove(defaultValName);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_personal_details, null);
		final AlertDialog mAlertDialog = builder.create();
		TextView tv = (TextView)view.findViewById(R.id.tv_dialog_personal_details);
		tv.setVisibility(View.GONE);
		ListView lv = (ListView)view.findViewById(R.id.lv_dialog_personal_details);
		lv.setVisibility(View.VISIBLE);
		final Button bt2 = (Button)view.findViewById(R.id.bt2_dialog_personal_details);
		Button bt1 = (Button)view.findViewById(R.id.bt1_dialog_personal_details);
		
		lv.setAdapter(new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.public_multiselect_item, null);
				}
				TextView title = (TextView) convertView
						.findViewById(R.id.title);
				title.setText(optionParasIdentityMap2.get(position));
				// 选中item
				final CheckBox is_choice = (CheckBox) convertView
						.findViewById(R.id.is_choice);
				// Each checkbox reflects whether its trimmed option is in mChoiceList, which keeps
				// recycled rows correct.
				if (mChoiceList
						.contains(optionParasIdentityMap2.get(position).toString().trim())) {
					is_choice.setChecked(true);
				} else {
					is_choice.setChecked(false);
				}
				if (title != null) {
					title.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// A title tap toggles the option in mChoiceList and its checkbox
							// together; nothing reaches the row until confirm.
							if (mChoiceList.contains(optionParasIdentityMap2.get(position))) {
								mChoiceList.remove(optionParasIdentityMap2.get(position));
								is_choice.setChecked(false);
							} else {
								mChoiceList.add(optionParasIdentityMap2.get(position));
								is_choice.setChecked(true);
							}
						}

					});
				}

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return optionParasIdentityMap2.get(position);
			}

			@Override
			public int getCount() {
				return optionParasIdentityMap2.size();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm joins the selections with commas in list order, existing ones first and
				// new ones after, writes them and marks the form changed; cancel drops them.
				String nn = "";
				for (int i = 0; i < mChoiceList.size(); i++) {
					if (i == 0) {
						nn = mChoiceList.get(i);
					} else {
						nn = (nn + "," + mChoiceList.get(i));
					}
				}
				tv_content_DetailsModelItem.setText(nn);
				BaseApplication.isNewOrchanged = true;
				if (page==0&&!BaseApplication.isEdit) {								
					changeTextColor(0);
				}else {
					changeTextColor(1);
				}
				mAlertDialog.dismiss();
			}

		});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}

		});
		// The custom view is set after show(), replacing the content AlertDialog installs when it
		// is first shown; the window is then sized to width/1.5, so 1080 px gives 720.
		mAlertDialog.show();
		mAlertDialog.setContentView(view);
		Window window = mAlertDialog.getWindow();
		
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		DisplayMetrics dM = getResources().getDisplayMetrics();
 		int width = dM.widthPixels;
		layoutParams.width = (int)(width/1.5);
		window.setAttributes(layoutParams);
	}

	/**
	 * Chooser for the map icon: one entry locates the device through startLocation, the other
	 * starts BaiduGeoCoder with getLocaltion as its handler. With onlyMap set, the locate entry
	 * and its divider are hidden.
	 */
	public void show_Map() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_details_map, null);
		TextView iv1 = (TextView) view
				.findViewById(R.id.dialog_details_location);
		TextView iv2 = (TextView) view.findViewById(R.id.dialog_details_map);
		ImageView line_h_map = (ImageView) view.findViewById(R.id.line_h_map);
		if(onlyMap){
			iv1.setVisibility(View.GONE);
			line_h_map.setVisibility(View.GONE);
		} 
		final AlertDialog mAlertDialog = builder.create();
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(view);
		Window window = mAlertDialog.getWindow();

		WindowManager.LayoutParams layoutParams = window.getAttributes();
		DisplayMetrics dM = getResources().getDisplayMetrics();
		int width = dM.widthPixels;
		int height = dM.heightPixels;
		layoutParams.width = (int) (width / 1.5);
		window.setAttributes(layoutParams);
		iv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startLocation();
				mAlertDialog.dismiss();
			}
		});
		iv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new BaiduGeoCoder(context,getLocaltion);
				mAlertDialog.dismiss();
			}
		});
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getNameOfID() {
		return nameOfId;
	}

	public boolean getIsInvokPort() {
		return isInvokPort;
	}

	public Boolean getReadOnly() {
		return readOnly;
	}
	public String getIdentification() {
		return identification;
	}
	public ImageView getIv_content_map() {
		return iv_content_map;
	}
	/**
	 * Shows or hides the duplicate-check button, only on rows that have fields to compare.
	 */
	public void checkSetVisibility(boolean isClose) {
		if (checkContent != null && checkContent.size() != 0) {
			if(isClose){
				content_check.setVisibility(View.VISIBLE);
			} else {
				content_check.setVisibility(View.GONE);
			}
		}
	}
	
	public void setLookUpListener_1(LookUpListener_1 lookUpListener_1) {
		this.lookUpListener = lookUpListener_1;
	}
	
	public void setEditStatusListener_1(EditStatusListener_1 editStatusListener_1) {
		this.editStatusListener_1 = editStatusListener_1;
	}
	public void setDropDownNextListener_1(
			DropDownNextListener_1 dropDownNextListener_1) {
		this.dropDownNextListener_1 = dropDownNextListener_1;
	}
	public void setOnlyMap(boolean onlyMap) {
		this.onlyMap = onlyMap;
	}
	/**
	 * Implemented by the host to run a lookup search for a target module and field key.
	 */
	public interface LookUpListener_1 {
		public void lookUp(String lookUpTo, String kv);
	}
	/**
	 * Implemented by the host; called when an editable header row is tapped outside edit mode.
	 */
	public interface EditStatusListener_1 {
		public void setEditStatus();
	}	
	// 下一子类
	public interface DropDownNextListener_1 {
		/**
		 * Implemented by the host; receives the field key and the option chosen in showListView.
		 */
		public void setDropDownNext(String kv, String selectContent);
	}
	// ============= lookup 适配器
	class LookUpBaseAdapter extends BaseAdapter {
		/*** 用于更新界面列表 */
		public List<Person> list;
		protected Dialog myDialog;

		/**
		 * Keeps the dialog so that a single-choice tap can dismiss it; list is the reference
		 * passed in.
		 */
		public LookUpBaseAdapter(Dialog myDialog, ArrayList<Person> nameList2) {
			this.myDialog = myDialog;
			list = nameList2;
		}
		
		public class Holder {
			public TextView title;
			public ImageView is_choice;
			public CheckBox is_choice_check_box;
			public Holder(View view) {
				title = (TextView) view.findViewById(R.id.title);
				is_choice = (ImageView) view.findViewById(R.id.is_choice);
				is_choice_check_box = (CheckBox) view.findViewById(R.id.is_choice_check_box);
			}
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Holder holder;
			// Row views are created once per recycled row and cached in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.public_select_item, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder)convertView.getTag();
			}
			holder.title.setText(list.get(position).getName());
			final CheckBox mIs_choice_check_box = holder.is_choice_check_box;
			// The checkbox follows lookUpChoiceMap by person id on every bind, so recycled rows
			// show the right state.
			if (lookUpChoiceMap.containsKey(list.get(position).getId())) {
				mIs_choice_check_box.setChecked(true);
			} else {
				mIs_choice_check_box.setChecked(false);
			}
				//多重
			if (fieldType.equals("lookup")&&selLookupType.equals("2")) {
				holder.is_choice_check_box.setVisibility(View.VISIBLE);
				holder.title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (lookUpChoiceMap.containsKey(list.get(position).getId())) {
							lookUpChoiceMap.remove(list.get(position).getId());
							mIs_choice_check_box.setChecked(false);
						} else {
							lookUpChoiceMap.put(list.get(position).getId(), list.get(position).getName());
							mIs_choice_check_box.setChecked(true);
						}
					}
				});
			}	else {
				// Single-select rows mark the person whose id equals nameOfId; a tap stores that
				// id and name on the row, flags the change and closes the dialog.
				if (nameOfId.trim().equals(
						list.get(position).getId().toString().trim())) {
					holder.is_choice.setVisibility(View.VISIBLE);
				} else {
					holder.is_choice.setVisibility(View.GONE);
				}
				holder.title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						nameOfId = list.get(position).getId();
						tv_content_DetailsModelItem.setText(list.get(position).getName());
						BaseApplication.isNewOrchanged = true;						
						myDialog.dismiss();
					}
				});
			}
			return convertView;
		}
		// 搜索过滤数据
		public void updateListView(List<Person> name){
			// Swaps in the filtered list and redraws; for a blank filter filterData passes
			// nameList itself.
			list = name;
			notifyDataSetChanged();
		}
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public int getCount() {
			return list.size();
		}
	}
	
	public String getNameOfId() {
		return nameOfId;
	}
	public void setNameOfId(String nameOfId) {
		this.nameOfId = nameOfId;
	}
	public String getDefaultValName() {
		return defaultValName;
	}
	
	public String getModule() {
		return module;
	}
	public int getPage() {
		return page;
	}
	//kv定位
	public void getLonAndLat() {
		new BaiduGeoCoder(context,getLocaltion);
	}
	public String getLongitude() {
		return longitude;
	}
	public String getLatitude() {
		return latitude;
	}

	// 位置
	Handler getLocaltion = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only what == 1 is handled: msg.obj and the row's current address text go to a new
			// BaiduGeoCoder together with moduleType, taken from the TextView on headers and from
			// the EditText elsewhere.
			if (msg.what == 1) {
				if (page==0) {					
					new BaiduGeoCoder(context,msg.obj.toString(),tv_content_DetailsModelItem.getText().toString(),moduleType,true,null);
				}else {
					new BaiduGeoCoder(context,msg.obj.toString(),et_content_DetailsModelItem.getText().toString(),moduleType,true,null);
				}
			}
		}
	};

	public void setLookUpTo(String lookUpTo) {
		this.lookUpTo=lookUpTo;
	}
	public String getTableProperty() {
		return tableProperty;
	}
	public String getDicType() {
		return dicType;
	}
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * The first non-null location received while positioning is set goes to setAddress; the client
	 * is then stopped and released.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// Drops updates that arrive after the first one has been used.
			if (!positioning) {
				return;
			}
			new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			MapStatusUpdateFactory.newLatLng(new LatLng(
					location.getLatitude(), location.getLongitude()));
			setAddress(location.getAddrStr());
			if (mLocClient != null) {
				mLocClient.stop();
				mLocClient = null;
			}
			positioning = false;
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	/**
	 * Returns at once when needPermission(4) returns false. Otherwise each call creates a new
	 * client with GPS and address lookup on and a 990 ms scan interval, and registers the shared
	 * myListener.
	 */
	public void startLocation() {
		// 检测定位权限
		PermissionUtils permission = new PermissionUtils((Activity)context);
		if (!permission.needPermission(4)) {
			return;
		}
		// Set before start() so that the first callback is accepted.
		positioning = true;
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(990);// 设置发起定位请求的间隔时间为990ms
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	public void setMyVisibility() {
		all_P_model.setVisibility(GONE);
	}
	/**
	 * Turns an epoch-millisecond string into 19-character "yyyy-MM-dd HH:mm:ss" text in the
	 * device's default time zone; a non-numeric string throws NumberFormatException.
	 */
	public String StampToDateString(String s) {
		// 指定格式的日期
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stamp转为 proc_date
		Long lt = new Long(s);
		Date date = new Date(lt);
		// "2015-01-15 23:12:22"
		return format.format(date);
	}

	// 输入框数字处理
	public void inPutEnglish(EditText view) {
		// Limits a field's keys to the ten digits, the 26 lowercase letters, '.' and '@';
		// uppercase letters and other symbols are refused.
		view.setKeyListener(new NumberKeyListener() {
			@Override
			public int getInputType() {
				return 0;
			}

			@Override
			protected char[] getAcceptedChars() {
				// 放开限制，输入字母
				char[] numberChars = new char[] { '1', '2', '3', '4', '5', '6',
						'7', '8', '9', '0', 'x', 'y', 'z', 'q', 'w', 'e', 'r',
						't', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h',
						'j', 'k', 'l', 'c', 'v', 'b', 'n', 'm', '.', '@' };
				return numberChars;
			}
		});
	}

	// 过滤数据
	public void filterData(String filterStr,LookUpBaseAdapter adapter) {
		// A blank filter restores the full nameList. Otherwise a person is kept when the name
		// contains the filter or when characterParser.getSelling(name) starts with it; both tests
		// are case-sensitive.
		List<Person> mySortList = new ArrayList<Person>();
		if (filterStr.trim().length() == 0) {
			mySortList = nameList;
		} else {
			mySortList.clear();
			for (Person person : nameList) {
				String name = person.getName();

				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					mySortList.add(person);
				}
			}
		}
		adapter.updateListView(mySortList);
	}


	/**
	 * Returns true for blank text and for types without a rule. For email, mobilephone, phone
	 * (checked with Validator.isMobile), idnumber and url it runs the matching check and shows a
	 * toast before returning false.
	 */
	public boolean isType(String fieldType, String s) {
		if (s.trim().length()!=0) {
			
			if (fieldType.equals("email")) {
				if (!Validator.isEmail(s)) {
					ToastUtil.showToast(context, "请输入正确的邮箱格式!");
					return false;
				}
			} else if (fieldType.equals("mobilephone")) {
				if(!Validator.isMobilePhone(s)){
					ToastUtil.showToast(context,"手机号码格式不正确,请重新输入!");
					return false;
				}
			}else if (fieldType.equals("phone")) {
				if(!Validator.isMobile(s)){
					ToastUtil.showToast(context,"固定电话号码格式不正确,请重新输入!");
					return false;
				}
			} else if (fieldType.equals("idnumber")) {
				if(!IdcardUtils.validateCard(s)){
					ToastUtil.showToast(context,"身份证号码格式不正确,请重新输入!");
					return false;
				}
			}else if (fieldType.equals("url")) {
				if(!Validator.isUrl(s)){
					ToastUtil.showToast(context,"网址格式不正确,请重新输入!");
					return false;
				}
			}else{
				return true;
			}
		}
		return true;
	}

	/**
	 * Returns true when a character of nn other than the last occurs in mSelling, ignoring case.
	 * Each i first tests the single character at i, and any longer substring starting there can
	 * only match if that character does. "ab" against "xb" gives false because only "a" is tested;
	 * strings shorter than 2 always give false.
	 */
	public boolean isHave(String nn, String mSelling) {
		for (int i = 0; i < nn.length()-1; i++) {
			for (int j =1+i; j < nn.length(); j++) {
				if (mSelling.toLowerCase().contains(nn.toLowerCase().substring(i, j))) {
					return true;
				}
			}
		}
		return false;
	}
	public String getPojoPropertyId() {
		return pojoPropertyId;
	}
	public String getIsInvokId() {
		return isInvokId;
	}
	public String getIsInvokName() {
		return isInvokName;
	}
	public CheckBox getCheck_box_content() {
		return check_box_content;
	}
	public void setCheck_box_content(CheckBox check_box_content) {
		this.check_box_content = check_box_content;
	}
	/**
	 * Changes read-only at runtime. Turning it on greys and disables the EditText and replaces the
	 * row tap with the no-permission toast; turning it off enables the row, turns it black and
	 * reruns setMyClick to rebuild its handlers.
	 */
	public void setOnlyRead(boolean isOnlyRead) {
		readOnly = isOnlyRead;
		if (isOnlyRead) {
			tv_title_DetailsModelItem.setTextColor(context.getResources().getColor(R.color.detail_text));
			et_content_DetailsModelItem.setEnabled(false);
			et_content_DetailsModelItem.setTextColor(context.getResources().getColor(R.color.detail_text));
			all_DetailsModelItem_background.setBackgroundColor(Color.rgb(250,250, 250));

			all_P_model.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastUtil.showToast(context, "对不起,您没有修改权限!");
				}
			});
		}else {
			et_content_DetailsModelItem.setEnabled(true);
			tv_title_DetailsModelItem.setTextColor(Color.BLACK);
			et_content_DetailsModelItem.setTextColor(Color.BLACK);
			all_DetailsModelItem_background.setBackgroundColor(Color.WHITE);
			setMyClick();
		}
	}
	//添加地理位置
	public void setAddress(final String address){
		// A null address only shows a toast.
		if (address==null) {
			Toast.makeText(
					DetailsModelItem.this.context,
					"抱歉，无法获取当前位置，请稍后再试",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// An empty value on a body or header row is filled directly; any other case, detail rows
		// included, asks first in a confirm dialog.
		if (page==1) {
			if (et_content_DetailsModelItem.getText().toString().trim().length()==0) {
				et_content_DetailsModelItem.setText(address);
				return;
			}
		}else if(page ==0 ){
			if (tv_content_DetailsModelItem.getText().toString().trim().length()==0) {
				tv_content_DetailsModelItem.setText(address);
				return;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(DetailsModelItem.this.context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_personal_details, null);
		final AlertDialog mAlertDialog = builder.create();
		final TextView tv = (TextView)view.findViewById(R.id.tv_dialog_personal_details);
		TextView tv_title = (TextView)view.findViewById(R.id.item_edit_title);
		tv_title.setText("   是否将地址修改为");
		tv.setText(address);
		final Button bt2 = (Button)view.findViewById(R.id.bt2_dialog_personal_details);
		Button bt1 = (Button)view.findViewById(R.id.bt1_dialog_personal_details);

		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm writes to the EditText on body rows or in full edit mode, and to the
				// TextView otherwise.
				if (page==1||BaseApplication.isEdit) {
					et_content_DetailsModelItem.setText(address);
				}else{
					tv_content_DetailsModelItem.setText(address);
				}
				mAlertDialog.dismiss();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
		mAlertDialog.setContentView(view);
		Window window = mAlertDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		DisplayMetrics dM = getResources().getDisplayMetrics();
		int width = dM.widthPixels;
		layoutParams.width = (int)(width/1.5);
		window.setAttributes(layoutParams);
	}

	// 可视显示图标 仅对于mobilephone及email
	public void visibleSuffixIcon(boolean isVisible){
		// Toggles the call and SMS icons on mobilephone rows and the mail icon on email rows;
		// other types, plain phone included, are untouched.
		int isVisibleInt;
		if (isVisible) {
			isVisibleInt = View.VISIBLE;
		}else {
			isVisibleInt = View.GONE;
		}
		if (fieldType.equals("mobilephone")) {
			call_phone.setVisibility(isVisibleInt);
			send_message.setVisibility(isVisibleInt);
		}
		if (fieldType.equals("email")) {
			e_mail.setVisibility(isVisibleInt);
		}
	}
	/**
	 * Reports whether the value failed the uniqueness check, and shows it in a toast if so;
	 * invoke-port rows always report false. For a unique field it stays true until a server answer
	 * other than "yes" arrives.
	 */
	public boolean isRepeat() {
		String content;
		if (isInvokPort) {
			return false;
		}
			if (isRepeat) {
				content = getContent();
				ToastUtil.showToast(context,
						content+",  已存在,请重新填写!");	
			}
		return isRepeat;
	}
	/**
	 * Builds a sys_formunique request with the record id, module type, field name and candidate
	 * value, answered through formuniqueResult; without a stored user id only a toast appears.
	 */
	public void getFormuniqueData(String content) {
		try {
			String userId = mySharedPreferences.getString(
					"userid", "");
			mySharedPreferences.getString("name", "");
			if (!userId.equals("")) {
				JSONObject params = new JSONObject();
				params.put("requestcommand", "sys_formunique");
				BaihuiTimeChange bhTIme = new BaihuiTimeChange();// 时间转换
				String datatime = bhTIme.GetTimeBySP(context);// 时间
				params.put("requesttime", datatime);
				params.put("userId", userId);
				params.put("dataId", primarykey);
				params.put("moduleType", moduleType);
				params.put("fieldName", tableProperty);
				params.put("fieldVal", content);
				new XUtilsPost(
						getResources().getString(R.string.apiurllink), params,
						context, formuniqueResult, "");

			} else {
				ToastUtil.showToast(context, "未能上传成功客户信息");
			}

		} catch (JSONException e1) {
			// On a JSON build error the shared progress dialog is cancelled before the error
			// toast.
			MyProgressDialog.getInstance();
			MyProgressDialog.cancel();
			e1.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e1.toString());
		}
	}
	// 唯一性校验结果 formunique
	Handler formuniqueResult = new Handler() {
		// Uniqueness answer: only what == 2 with a non-empty body is read, and a code of 200
		// carries data.isRepeat.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 2) {
				if (msg.obj.toString().equals("")) {
				} else {
					JSONObject jobj = null;
					try {
						jobj = new JSONObject(msg.obj.toString());
						if (jobj.getInt("code") == 200) {
							JSONObject jsonObject = jobj.getJSONObject("data");
							// Only the string "yes" counts as repeated; any other value clears
							// isRepeat.
							boolean returnMsg = jsonObject.getString("isRepeat").equals("yes") ? true : false;
							if (returnMsg) {
								isRepeat = true;
								if (page==0) {									
									ToastUtil.showToast(context,"该值 已存在,请重新填写!");
								}
							}else{
								// On a header outside full edit, the pending value in tempContent
								// is committed and editDialog is closed; elsewhere only the flag
								// changes.
								isRepeat = false;
								if (page==0&&!BaseApplication.isEdit) {								
									tv_content_DetailsModelItem.setText(tempContent);
									BaseApplication.isNewOrchanged = true;
									editDialog.dismiss();
								}
							}
						} else {
							// Any other code shows the server message and passes the code and the
							// context, cast to Activity, to ReturnLogin.
							ToastUtil.showToast(context, jobj.getString("message"));
							new ReturnLogin(jobj.getString("code"),
									(Activity) context);
						}
					} catch (JSONException e) {
						// A malformed reply shows a no-information toast and leaves isRepeat
						// unchanged.
						ToastUtil.showToast(context, "暂无相关信息!");
						e.printStackTrace();
					}
				}
			}
		}
	};
}
