/*
 * A LinearLayout row that shows and edits one field of a record form, with its behaviour chosen by
 * the field type, the page number and the read-only flag. The constructors inflate a row layout
 * and call onCreate, which binds the views and copies this field's settings out of the
 * DetailParseBean at index num; setMyClick then attaches the visibility rules and click handlers
 * for that combination. Callers fill the row through setMyTextTitle, setDefaultName and
 * setMyTextContent and read it back through getContent, which takes the value from the TextView
 * for picker-style fields and from the EditText for typed ones. Committed changes go to the host
 * through OnPersonalDetailsModelItemListener, tagged with identification, and several paths also
 * read or set BaseApplication's static edit flags. Owner lists and uniqueness checks are sent
 * through XUtilsPost and come back through the getlistresult and formuniqueResult Handlers.
 */
package com.belneza.Wlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.KeyListener;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belneza.PhotoBrowse.PhotoViewActivity;
import com.belneza.TimeSelector.MyTimeSelector;
import com.belneza.TimeSelector.Utils.TextUtil;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.Activity_CheckList;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.Person;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.E_NumberTool;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.PermissionUtils;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.Validator;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most per-field state lives in instance fields that onCreate fills from the bean. identification
 * starts empty, so setMyTextTitle has to run before the row is used, because every listener
 * callback and many identification checks depend on it.
 */
public class PersonalDetailsModelItem extends LinearLayout implements Serializable {
    /**
     * When true, show_Map hides the locate-here option and its divider and offers only the map
     * choice; it is set through setOnlyMap.
     */
    private boolean onlyMap;
    /**
     * Set by startLocation and cleared by the first location callback that gets through.
     * MyLocationListenner ignores callbacks while it is false, so each request applies at most one
     * fix.
     */
    public boolean positioning;
    private BitmapUtils bitmapUtils;// 图片 工具
    /**
     * Selects the set of behaviours. The first branch of setMyClick handles page 0, pages 1 and 2
     * share the second branch, and setMyTextContent also handles page 3. getContent, the clear
     * icon, the picture viewer and the Handlers use it to decide whether to read the TextView or
     * the EditText.
     */
    private int page;
    /**
     * Duplicate-check field list for this field, taken from the bean. When it has entries,
     * content_check opens Activity_CheckList with it; checkSetVisibility changes the icon only in
     * that case.
     */
    private ArrayList<String> checkContent;
    private View detail_comment_line;// 评论 item 下横线
    private LinearLayout all_P_model;
    private TextView tv_title_DetailsModelItem;// 标题
    private RelativeLayout all_DetailsModelItem;

    private RelativeLayout all_DetailsModelItem_background;// 全布局背景
    private TextView tv_content_DetailsModelItem;// 内容

    private ImageView et_content_downicon;// 内容下箭头
    private ImageView content_check;// 内容 查重
    private CheckBox check_box_content;// 内容 布尔值
    private EditText et_content_DetailsModelItem;// 输入 内容
    private ImageView internet;// 网络 图标
    private ImageView iv_content_map;// 地址 图标
    private ImageView tv_content_map;// 地址 图标
    private ImageView image_content;// 图片
    private ImageView item_search_delete;// 外部
    private ImageView item_search_delete_line;// 外部
    private TextView tv_isRequired;// 是否必填
    private ImageView call_phone;// 打电话
    private ImageView send_message;// 发消息
    private ImageView e_mail;// 发邮件
    private ImageView et_content_delete;// 删除
    private ImageView item_searcher;// 搜索
    protected MyDialog editDialog;
    private Context context;
    LocationClient mLocClient;
    @SuppressWarnings("unused")
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private CharacterParser characterParser;
    /**
     * Screen size in pixels, captured once in onCreate.
     */
    private float screenHeight;
    private float screenWidth;
    /**
     * Ticked choices for a multi-select lookup, with the person id as key and the display name as
     * value. getDataSecede rebuilds it from nameOfId and the shown text, rows in LookUpBaseAdapter
     * toggle entries, and the confirm button joins it back into nameOfId and the text.
     */
    private HashMap<String, String> lookUpChoiceMap;
    private LookUpBaseAdapter lookUpBaseAdapter;
    /**
     * The other rows of the same form. Drop-down handlers look through its values for the row
     * whose table property equals dicRelField, to link a parent dictionary field with its child.
     */
    private HashMap<String, PersonalDetailsModelItem> allDetailsModelItemMap;
    /**
     * Opened in onCreate. It supplies the stored userid and name used by GetData,
     * getFormuniqueData and the page 1 owner default.
     */
    private SharedPreferences mySharedPreferences;
    /**
     * Host callback. Many handlers call it without a null check, so it must be set before the user
     * interacts with the row.
     */
    private OnPersonalDetailsModelItemListener detailsModelItemListener;

    /**
     * Placeholder text for an empty value. getContent, setAddress, the multi-select dialog and
     * several colour decisions treat text equal to it as empty. It stays empty until
     * setDefaultName runs, and until then an empty value and the placeholder are the same string.
     */
    protected String defaultValName = "";
    /**
     * When true, the map icon locates right away. setMyTextTitle clears it on page 0 for the
     * listed module types, and the icon then opens show_Map instead.
     */
    protected boolean only_location = true;
    protected String longitude = "";
    protected String latitude = "";
    private String title;// 标题

    /**
     * Lets the EditText take only digits and '-', '.', '+', and asks for the phone keypad.
     * setMyClick installs it for currency, decimal, percent, phone and mobilephone fields. Typed
     * commas are refused here even though lengthfilter's numeric set accepts them.
     */
    KeyListener keyListener = new NumberKeyListener() {

        protected char[] getAcceptedChars() {
            return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', '-', '.', '+'};
        }

        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    };

    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private String fieldType = "";// 数据类型
    private MyTimeSelector timeSelector;
    private int listChioce = -1;
    private String identification = "";
    /**
     * Set to true when a single lookup row is picked in LookUpBaseAdapter. Nothing in this class
     * sets it back to false; isChange() exposes it.
     */
    private boolean isChange = false;
    /**
     * Boxed flag from the bean. When true, onCreate shows the required marker and the page 0 edit
     * dialog refuses blank input.
     */
    private Boolean isRequired = false;

    /**
     * Gate for attaching the page 0 edit handlers, used together with isLock. It starts true and
     * nothing in this class changes it.
     */
    private boolean isOnClick = true;

    /**
     * The linked module for this field, from the bean at num; the lookup callbacks are passed the
     * same list entry.
     */
    private String module = "";// 模块
    /**
     * Id, or comma-separated ids, behind the displayed name of a lookup. It is filled from the
     * bean's lookup ids, from mapInfo, from a picked owner row or from the stored user id. The
     * clear icon empties it.
     */
    private String nameOfId = "";
    /**
     * Module type of the whole record, from the bean. It is sent with uniqueness checks, duplicate
     * checks and calls, and setMyTextTitle compares it with string resources.
     */
    private String moduleType = "";// 模块类型

    /**
     * Passed to each new LocationClient in startLocation. The same instance is reused for every
     * request.
     */
    public MyLocationListenner myListener = new MyLocationListenner();


    /**
     * Handles a message whose what is 1 by starting a BaiduGeoCoder with the text of msg.obj and
     * the field's current text. That text comes from the TextView on page 0 and from the EditText
     * on other pages; other message codes are ignored.
     */
    Handler getLocaltion = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (page == 0) {
                    new BaiduGeoCoder(context, msg.obj.toString(),
                            tv_content_DetailsModelItem.getText().toString(),
                            moduleType, true, null);
                } else {
                    new BaiduGeoCoder(context, msg.obj.toString(),
                            et_content_DetailsModelItem.getText().toString(),
                            moduleType, true, null);
                }

            }
        }
    };
    /**
     * parseBean holds the per-field lists for the whole form, and num is this field's index into
     * each of them, so most settings are read as some list.get(num).
     */
    private DetailParseBean parseBean;
    private int num;
    /**
     * Column name of this field. Sibling rows match dicRelField against it, and it is sent as
     * fieldName in uniqueness checks and as an extra to the duplicate check.
     */
    private String tableProperty = "";
    /**
     * For a child dictionary, the table property of the parent row. For a parent dictionary, the
     * table property of the child rows it clears.
     */
    private String dicRelField = "";
    /**
     * Dictionary role read by the drop-down code: 'SONDIC' takes its options from a parent row,
     * and 'PARENTDIC' clears linked children when a value is picked.
     */
    private String dicType = "";
    private String isInvokId;
    private String isInvokName;
    /**
     * A non-empty default replaces the content passed to setMyTextContent on page 1 outside
     * initialization; setDefaultVal writes it directly.
     */
    private String fieldDefaultVal = "";
    /**
     * Maximum number of digits after the decimal point for decimal, currency and percent fields.
     * onCreate replaces it with the bean's digits entry when that entry is non-empty; zero turns
     * the check off.
     */
    private int DECIMAL_DIGITS_X = 2;
    /**
     * Maximum total length enforced by lengthfilter. onCreate replaces it with the bean's
     * max-length entry when that entry is non-empty.
     */
    private int DECIMAL_DIGITS_Z = 50;
    /**
     * Installed on the row's EditText by onCreate and on the page 0 edit dialog's field. In
     * InputFilter terms, returning null keeps the inserted text, returning an empty string drops
     * it, and any other value replaces it.
     */
    private InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Deletions arrive with an empty source and are let through before any other check.
            if ("".equals(source.toString())) {
                return null;
            }

            // Picture rows hold a path or file name rather than typed text, so they skip both the
            // length cap and the numeric rules. The lookup into the bean means this filter expects
            // a bean to be present.
            if (parseBean.getPojoPropertyList().get(num).equals("picture")) {
                return source;
            }

            String dValue = dest.toString();
            // Estimates the new length as the existing text plus the source end index. With the
            // limit at 50, 48 existing characters and a 4-character paste give 52, so spaceCount
            // is 2 and only the first 2 pasted characters are kept.
            int insertpoint = end + dValue.length();
            if (insertpoint > DECIMAL_DIGITS_Z) {
                int spaceCount = insertpoint - DECIMAL_DIGITS_Z;
                // When the result would be exactly one character too long, the whole insertion is
                // dropped: 49 existing characters and a 2-character paste insert nothing.
                if (spaceCount == 1) {
                    return "";
                } else {
                    // 超出长度 在剩余长度位置输入的话 截取
                    return source.toString().subSequence(0, end - spaceCount);
                }
            }

            // Numeric fields go through these steps in order: a second point is refused, input
            // anywhere before the end is refused, a point typed into an empty field becomes '0.',
            // input stops once the digits after the point reach DECIMAL_DIGITS_X, and finally only
            // characters from the numeric set get through.
            if (fieldType.equals("decimal") || fieldType.equals("currency")
                    || fieldType.equals("percent")) {

                if (source.equals(".") && dValue.contains(".")) {
                    return "";
                }
                // Because dstart is compared with the current length, digits can only be appended.
                // Typing a digit before the point of '12.5' is refused, and the user has to delete
                // back to that position first.
                if (dValue.length() > dstart) {
                    return "";
                }
                // 光标前的输入 不允许 点开头
                if (source.equals(".") && dValue.length() == 0) {
                    // Replaces a leading point so the value never starts with '.'; for example,
                    // typing '.' into an empty field produces '0.'.
                    return "0.";
                }
                if (DECIMAL_DIGITS_X != 0) {
                    // 输入的小数点后位数
                    if (dValue.contains(".")) {
                        // a is everything after the point. With two decimals allowed, '12.3' gives
                        // a = '3' and another digit is accepted; '12.34' gives a length of 2 and
                        // further input is dropped.
                        String a = dValue.substring(
                                dValue.indexOf(".") + 1,
                                dValue.length());
                        if (a.length() >= DECIMAL_DIGITS_X) {
                            return "";
                        }
                    }
                }

                // Filters against digits, point, minus, comma and plus; the comma lets formatted
                // currency text pass.
                return myInputFilter("1234567890.-,+", source);

            } else {
                // Other field types are limited only by the length cap above.
                return null;
            }
        }
    };

    public String getModule() {
        return module;
    }

    /**
     * Keeps only the characters of source that appear in string. For a multi-character paste it
     * builds a new string of the allowed characters, so '1a2,b' against the numeric set becomes
     * '12,'. For a single character it returns null to keep it or an empty string to drop it.
     */
    protected CharSequence myInputFilter(String string, CharSequence source) {
        if (source.length() > 1) {
            char[] chars = source.toString().toCharArray();
            String str = "";
            for (int i = 0; i < chars.length; i++) {
                if (string.contains(String.valueOf(chars[i]))) {
                    str += chars[i];
                }
            }
            return str;
        } else {
            if (string.contains(source)) {
                return null;
            } else {
                return "";
            }
        }
    }

    /**
     * Minimal page 0 text row with no bean. onCreate skips the metadata block and installs no
     * length filter, and setMyClick is not called, so no click behaviour is attached. readOnly,
     * isUpdate and isencry stay null.
     */
    public PersonalDetailsModelItem(Context context) {
        super(context);
        this.context = context;
        this.page = 0;
        this.fieldType = "text";
        LayoutInflater.from(context).inflate(
                R.layout.activity_personal_details_model_item_2, this);
        onCreate();
        tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
    }


    // 带布局标识
    public PersonalDetailsModelItem(Context context, Boolean isInvokPort,
                                    String fieldType, int page, Boolean readOnly, DetailParseBean parseBean,
                                    int num, HashMap<String, PersonalDetailsModelItem> allDetailsModelItemMap,
                                    int layout) {
        // The fields are stored before onCreate because onCreate reads parseBean and num to load
        // the metadata, and setMyClick then depends on page, fieldType, readOnly and the loaded
        // settings. Layouts 1, 2 and 3 choose between three row layouts, and setMyTextTitle adds a
        // trailing colon to the title only for layout 1.
        super(context);
        this.parseBean = parseBean;
        this.num = num;
        this.context = context;
        this.isInvokPort = isInvokPort;
        this.page = page;
        this.fieldType = fieldType;
        this.readOnly = readOnly;
        this.allDetailsModelItemMap = allDetailsModelItemMap;
        this.layoutType = layout;

        switch (layout) {
            case 1:
                LayoutInflater.from(context).inflate(
                        R.layout.activity_personal_details_model_item_2, this);
                break;
            case 2:
                LayoutInflater.from(context).inflate(
                        R.layout.activity_personal_details_model_item_3, this);
                break;
            case 3:
                LayoutInflater.from(context).inflate(
                        R.layout.activity_personal_details_model_item_4, this);
                break;
            default:
                break;
        }
        onCreate();
        setMyClick();

    }


    /**
     * Variant without the sibling map or a layout choice. It always inflates the first row layout
     * and leaves num at 0, so the metadata comes from the first entry of each bean list.
     * isInvokPort stays false and layoutType stays 0, so the title gets no colon.
     */
    public PersonalDetailsModelItem(Context context, String fieldType, int page, Boolean readOnly,
                                    DetailParseBean parseBean) {
        super(context);
        this.context = context;
        this.page = page;
        this.fieldType = fieldType;
        this.readOnly = readOnly;
        this.parseBean = parseBean;
        LayoutInflater.from(context).inflate(
                R.layout.activity_personal_details_model_item_2, this);
        onCreate();
        setMyClick();

    }


    /**
     * Must run after inflation, because every view comes from findViewById on the inflated
     * children. The TextWatcher registered below reads myTimer, which is only assigned further
     * down, but the watcher cannot fire until the text changes later.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void onCreate() {// 初始化 资源
        lookUpChoiceMap = new HashMap<String, String>();
        // The same preference file is read later for userid and name.
        mySharedPreferences = context.getSharedPreferences(
                "baihui_tempdata", Activity.MODE_PRIVATE);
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
        internet = (ImageView) findViewById(R.id.internet);
        iv_content_map = (ImageView) findViewById(R.id.iv_content_map);
        tv_content_map = (ImageView) findViewById(R.id.tv_content_map);
        image_content = (ImageView) findViewById(R.id.image_content);
        check_box_content = (CheckBox) findViewById(R.id.check_box_content);
        call_phone = (ImageView) findViewById(R.id.call_phone);
        send_message = (ImageView) findViewById(R.id.send_message);
        e_mail = (ImageView) findViewById(R.id.e_mail);
        et_content_delete = (ImageView) findViewById(R.id.et_content_delete);
        item_searcher = (ImageView) findViewById(R.id.item_searcher);

        item_search_delete_line = (ImageView) findViewById(R.id.item_search_delete_line);
        item_search_delete = (ImageView) findViewById(R.id.item_search_delete);
        // On picture rows the clear icon empties both views and restores the default image in any
        // mode. On other rows it acts only in edit or single-edit mode and only if the row is
        // writable: it resets the text to the placeholder, drops the linked id, redraws in the
        // plain colour and reports the change.
        item_search_delete.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (identification.equals("picture")) {
                    tv_content_DetailsModelItem.setText("");
                    et_content_DetailsModelItem.setText("");
                    image_content.setImageResource(R.drawable.default_error);
                } else {
                    if (BaseApplication.isEdit || BaseApplication.isSingleEdit) {
                        if (readOnly) {
                            return;
                        }
                        tv_content_DetailsModelItem.setText(defaultValName);
                        nameOfId = "";
                        changeTextColor(0);
                        detailsModelItemListener.textChange(identification);
                    }
                }
            }
        });
        et_content_DetailsModelItem = (EditText) findViewById(R.id.et_content_DetailsModelItem);


        // Runs after every edit of the inline EditText. The work is passed to myTimer, so a burst
        // of typing is handled once after the pause.
        et_content_DetailsModelItem.addTextChangedListener(new TextWatcher() {

            @SuppressLint("NewApi")
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                // isTextChangedListener is false during setEtTextNoChangedListener, so text
                // written by code does not start another round. Empty text is never checked or
                // reported.
                if (isTextChangedListener && getContent().length() != 0) {
                    // 停止输入 500ms 后再处理
                    myTimer.doLastTimeEnd(500, new MyTimer.OnTimeEndListener() {
                        @Override
                        public void onTimeEnd() {
                            // Unique fields send the typed value to the server instead of
                            // reporting it. Other fields report only while the EditText has focus,
                            // and a lone '-' is skipped so a negative number that is still being
                            // typed is not reported.
                            if (globalOnly) {
                                getFormuniqueData(getContent());
                            } else if (editTextHasFocus && !getContent().equals("-")) {
                                detailsModelItemListener.editTextChange(identification);

                                // 完全展示 新值（不含逗号）
                                if (fieldType.equals("currency") && !getContent().equals(defaultValName)) {
                                    // Writes back the value as formatted by E_NumberTool without
                                    // re-entering this watcher, unless the text is the
                                    // placeholder.
                                    setEtTextNoChangedListener(E_NumberTool.getString(getContent()));
                                }

                            }
                        }
                    });

                }

            }
        });


        myTimer = new MyTimer();


        // Keeps editTextHasFocus current for the debounced watcher. When a mobile phone field
        // loses focus with invalid, non-empty text, it only shows a warning; the text stays and
        // getContent still returns it.
        et_content_DetailsModelItem.setOnFocusChangeListener(new OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                editTextHasFocus = hasFocus;
                // 判断手机号码格式
                if (!hasFocus && fieldType.equals("mobilephone")) {
                    if (et_content_DetailsModelItem.getText().toString().length() != 0 && !Validator.isMobilePhone(et_content_DetailsModelItem.getText().toString())) {
                        ToastUtil.showToast(context, " 手机号码格式不正确,请重新输入!");
                    }
                }
            }

        });
        detail_comment_line = findViewById(R.id.detail_comment_line);
        tv_isRequired = (TextView) findViewById(R.id.tv_isRequired);
        // Copies this field's settings out of parseBean at index num. All of it runs in one try
        // block, so a short or missing list stops the copying at that point and the remaining
        // fields keep their initial values; for example isLock stays empty and isRequired false.
        if (parseBean != null) {
            try {
                primarykey = parseBean.getId();
                if (parseBean.getMaxlengthList().get(num).length() != 0) {
                    // Integer.valueOf throws on a non-numeric entry, which also ends the copying
                    // through the catch below.
                    DECIMAL_DIGITS_Z = Integer.valueOf(parseBean
                            .getMaxlengthList().get(num));
                }
                if (parseBean.getDigitslengthList().get(num).length() != 0) {
                    DECIMAL_DIGITS_X = Integer.valueOf(parseBean
                            .getDigitslengthList().get(num));
                }
                // The filter is installed only when a bean exists and the length entries were read
                // without error.
                et_content_DetailsModelItem
                        .setFilters(new InputFilter[]{lengthfilter});
                isRequired = parseBean.getRequiredList().get(num);
                module = parseBean.getModuleList().get(num);
                moduleType = parseBean.getModuleType();
                tableProperty = parseBean.getTablePropertyList().get(num);
                dicRelField = parseBean.getDicRelFieldList().get(num);
                dicType = parseBean.getDicTypeList().get(num);
                isInvokId = parseBean.getIsInvokIdList().get(num);
                isInvokName = parseBean.getIsInvokNameList().get(num);
                isLock = parseBean.getIsLock();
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
                isencry = parseBean.getIsencryList().get(num);
                // isUpdate and isencry together decide whether setEncry masks values and whether
                // the call and message icons appear.
                isUpdate = parseBean.isUpdate();
            } catch (Exception e) {
                L.s("---- 详情行对象,bean中取值抛异常 ----");
            }
        }


        // Opens PhotoViewActivity only when one of the two views holds something other than empty
        // text or the placeholder. The uri extra is the TextView text on page 0 and the EditText
        // text on other pages.
        image_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (et_content_DetailsModelItem.getText().toString().length() != 0 && !et_content_DetailsModelItem.getText().toString().equals(defaultValName) || tv_content_DetailsModelItem.getText().toString().length() != 0 && !tv_content_DetailsModelItem.getText().toString().equals(defaultValName)) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    if (page == 0) {
                        intent.putExtra("uri", tv_content_DetailsModelItem.getText().toString());
                    } else {
                        intent.putExtra("uri", et_content_DetailsModelItem.getText().toString());
                    }
                    context.startActivity(intent);
                }

            }
        });
        currencyFormat = NumberFormat.getCurrencyInstance();
    }

    /**
     * Replaces the EditText content while the afterTextChanged handler is muted, then puts the
     * cursor after the last character. content must not be null because its length is read.
     */
    public void setEtTextNoChangedListener(String content) {
        isTextChangedListener = false;
        et_content_DetailsModelItem.setText(content);
        // 定位到最后
        et_content_DetailsModelItem.setSelection(content.length());
        isTextChangedListener = true;
    }

    /**
     * Boxed, and null for rows built without readOnly; most checks unbox it.
     */
    private Boolean readOnly;
    /**
     * Target module passed to PrimissionValidate for lookup rows; it is first loaded from the bean
     * and can be replaced through setLookUpTo.
     */
    private String lookUpTo;
    /**
     * Layout choice from the full constructor: 1, 2 or 3, or 0 for the other constructors.
     */
    private int layoutType;
    private NumberFormat currencyFormat;

    /**
     * Marks a field whose value is masked for users without update rights; it is read together
     * with isUpdate in setEncry and in the phone icon watcher.
     */
    private Boolean isencry;

    private Boolean isUpdate;

    /**
     * Sets visibility and click behaviour for the current page, field type, read-only flag and
     * lock state. The whole switch is in one try block, so an exception partway through leaves the
     * later handlers unattached, while the input-type block after the try still runs. A later
     * setOnClickListener replaces an earlier one on the same view, so the order of the branches
     * decides which handler all_P_model keeps. setOnlyRead(false) calls this method again.
     */
    public void setMyClick() {
        try {

            switch (page) {
                case 0:// Read
                    changeTextColor(0);// 刷新显示颜色
                    // Takes the stored lookup id only when the list reaches index num and the
                    // entry is not empty; otherwise nameOfId keeps its current value.
                    if (parseBean != null && parseBean.getLookUpIdList() != null && parseBean.getLookUpIdList().size() > num && parseBean.getLookUpIdList().get(num).length() != 0) {
                        nameOfId = parseBean.getLookUpIdList().get(num);
                    }
                    tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
                    if (fieldType.equals("phone") || fieldType.equals("mobilephone")) {
                        // Shows the call and message icons whenever the displayed text is not
                        // blank, unless the value is masked: with isUpdate false and isencry true
                        // they stay hidden even when text is shown.
                        tv_content_DetailsModelItem.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                                if (tv_content_DetailsModelItem.getText()
                                        .toString().trim().length() != 0
                                        && (isUpdate || !isencry)) {
                                    call_phone.setVisibility(View.VISIBLE);
                                    send_message.setVisibility(View.VISIBLE);
                                } else {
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
                        call_phone.setOnClickListener(new OnClickListener() { // 打电话

                            @Override
                            public void onClick(View v) {
                                // Continues only when needPermission(3) returns true. The call is
                                // then handed to CallActionTool with the bean, the module type,
                                // the record key and the displayed number.
                                if (!new PermissionUtils((Activity) context).needPermission(3)) {
                                    return;
                                }

                                CallActionTool.getInstance().call(parseBean, moduleType, primarykey, String.valueOf(tv_content_DetailsModelItem.getText()));
                            }
                        });
                        send_message.setOnClickListener(new OnClickListener() { // 发消息

                            @Override
                            public void onClick(View v) {
                                // Opens the messaging app through an smsto: URI built from the
                                // displayed number, with an empty body.
                                Intent sendIntent = new Intent(
                                        Intent.ACTION_SENDTO, Uri
                                        .parse("smsto:"
                                                + tv_content_DetailsModelItem
                                                .getText()));
                                sendIntent.putExtra("sms_body", "");
                                context.startActivity(sendIntent);
                            }
                        });

                    } else if (fieldType.equals("email")) {
                        // Shows the mail icon only while the displayed text is not blank.
                        tv_content_DetailsModelItem.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                                if (tv_content_DetailsModelItem.getText()
                                        .toString().trim().length() != 0) {
                                    e_mail.setVisibility(View.VISIBLE);
                                } else {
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
                        e_mail.setOnClickListener(new OnClickListener() { // 发邮件

                            @Override
                            public void onClick(View v) {
                                // The trimmed address becomes a mailto: URI, and the subject and
                                // body start empty.
                                Intent emailIntent = new Intent(
                                        Intent.ACTION_SENDTO);
                                Uri uri = Uri
                                        .parse("mailto:"
                                                + tv_content_DetailsModelItem
                                                .getText().toString().trim());
                                emailIntent.setData(uri);
                                // 设置邮件默认标题
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                                // 设置要默认发送的内容
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                // 跳转到相关页面
                                context.startActivity(emailIntent);
                            }
                        });
                    } else if (fieldType.equals("decisionbox")) {// 布尔框
                        // Tapping anywhere on the row toggles the box. This handler is replaced
                        // further down when the row is read-only, and also when the editable page
                        // 0 row handler is attached.
                        check_box_content.setVisibility(View.VISIBLE);
                        all_P_model.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                checkBoxOnClick();
                            }
                        });

                    } else if (fieldType.equals("url")) {
                        internet.setVisibility(View.VISIBLE);
                        internet.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ToastUtil.showToast(context, "跳转浏览器...");
                                Intent it = new Intent();
                                it.setAction(Intent.ACTION_VIEW);
                                it.setData(Uri.parse("http://"
                                        + getContent()));
                                context.startActivity(it);
                            }
                        });
                    }
                    // Read-only rows get a grey background and plain text. The row click is
                    // replaced with a no-permission message, and the checkbox loses focus.
                    if (readOnly) {// 不可修改
                        check_box_content.setFocusable(false);
                        tv_title_DetailsModelItem.setTextColor(context
                                .getResources().getColor(R.color.detail_text));
                        changeTextColor(0);
                        all_DetailsModelItem_background.setBackgroundColor(Color.rgb(250, 250, 250));
                        all_P_model.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ToastUtil.showToast(context, "对不起,您没有修改权限!");
                            }
                        });
                    } else {// 可修改

                        // Every change of the box is reported with identification, including the
                        // toggles made by checkBoxOnClick and setTFDialog.
                        check_box_content.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (detailsModelItemListener != null) {
                                    detailsModelItemListener.textChange(identification);
                                }
                            }
                        });


                        // On page 0 the duplicate-check icon gets its handler here but is not made
                        // visible; checkSetVisibility controls that.
                        if (checkContent != null && checkContent.size() != 0) {
                            content_check.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (getContent().length() != 0) {

                                        Intent intent = new Intent(context,
                                                Activity_CheckList.class);
                                        intent.putExtra("tableProperty", tableProperty);
                                        intent.putExtra("content", getContent());
                                        intent.putExtra("moduleType", moduleType);
                                        intent.putExtra("showType", fieldType);
                                        intent.putStringArrayListExtra(
                                                "checkContent", checkContent);
                                        context.startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(context, "内容为空,不可查重!");
                                    }
                                    L.s("进入查重界面");
                                }
                            });
                        }

                        // isLock equal to '1' marks a locked field. Locked fields get no search or
                        // drop-down icon, and the page 0 edit handlers further down are skipped.
                        if ((isInvokPort || fieldType.equals("lookup")) && !isLock.equals("1")) {// 调出
                            if (parseBean.getPojoPropertyList().get(num)
                                    .equals("ownerName")) {
                                item_searcher.setVisibility(View.VISIBLE);

                            } else {
                                item_searcher
                                        .setVisibility(View.VISIBLE);

                            }
                        } else if ((fieldType.equals("dropDown")
                                || fieldType.equals("datetime")
                                || fieldType.equals("date")
                                || fieldType.equals("multiselect")) && !isLock.equals("1")) {// 带下拉
                            et_content_downicon.setVisibility(View.VISIBLE);
                        } else {
                            // Unlocked address rows show the map marker next to the text.
                            if (parseBean != null
                                    && fieldType.equals("address")) {
                                tv_content_map.setVisibility(View.VISIBLE);
                                tv_content_DetailsModelItem
                                        .setVisibility(View.VISIBLE);
                            }
                        }

                        // Page 0 editing handlers, attached only for unlocked rows. Each one still
                        // checks the global edit flags when it is clicked.
                        if (isOnClick && !isLock.equals("1")) {// 不是加锁项
                            if (fieldType.equals("lookup")) {// 是带调出
                                if (!selLookupType.equals("2")) {// 不是多选
                                    if (!isInvokPort) {// 不是带调出
                                        // In single-field edit mode, a single-select lookup that
                                        // is not on the specialFieldNameIntent list is drawn in
                                        // the navy colour. Its text click then leads either to the
                                        // lookUp callback or to PrimissionValidate.
                                        if (BaseApplication.isSingleEdit && !readOnly && specialFieldNameIntent()) {
                                            changeTextColor(2);
                                        }

                                    }
                                }

                                // For invoked-port fields, the search icon requests the owner list
                                // and then, in the same click, rebuilds the multi-select map from
                                // the current value; the list dialog appears later, when
                                // getlistresult handles the response. Other lookups pass the
                                // module at num, identification and title to the listener, but
                                // only in edit or single-edit mode.
                                item_searcher
                                        .setOnClickListener(new OnClickListener() {

                                            public void onClick(View v) {
                                                if (readOnly) {
                                                    return;
                                                }
                                                if (isInvokPort) {
                                                    GetData();
                                                    getDataSecede();
                                                } else {
                                                    if ((BaseApplication.isEdit || BaseApplication.isSingleEdit) && !readOnly) {
                                                        detailsModelItemListener.lookUp(parseBean
                                                                        .getModuleList().get(num),
                                                                identification,
                                                                title);
                                                    }
                                                }
                                            }
                                        });
                                if (!isInvokPort) {// 不是带调出
                                    tv_content_DetailsModelItem
                                            .setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    // Only single-select, writable, non-empty lookups
                                                    // that are not special fields respond. In full edit
                                                    // mode the listener picks a new value; otherwise
                                                    // PrimissionValidate is created with nameOfId and
                                                    // lookUpTo.
                                                    if (!selLookupType.equals("2")) {// 不是多选
                                                        if (!readOnly && tv_content_DetailsModelItem.getText().length() != 0) {// 不是只读
                                                            if (specialFieldNameIntent()) {
                                                                if (BaseApplication.isEdit) {
                                                                    if (readOnly) {
                                                                        return;
                                                                    }
                                                                    detailsModelItemListener
                                                                            .lookUp(parseBean
                                                                                            .getModuleList().get(
                                                                                            num),
                                                                                    identification,
                                                                                    title);
                                                                } else {
                                                                    new PrimissionValidate(context, nameOfId, lookUpTo, "", "", "");
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            });
                                }
                            }
                            // Picture rows show the image and use the search icon to ask the host
                            // for a new picture.
                            if (parseBean.getPojoPropertyList().get(num).equals("picture")) {
                                image_content.setVisibility(View.VISIBLE);
                                item_searcher.setVisibility(View.VISIBLE);
                                item_searcher.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (readOnly) {
                                            return;
                                        }
                                        detailsModelItemListener.chiocePicture();
                                    }
                                });
                            }
                            // Main row handler for page 0. Outside both edit modes it only shows a
                            // message; inside them it branches on the field type.
                            all_P_model.setOnClickListener(new OnClickListener() {

                                public void onClick(View v) {
                                    if (!BaseApplication.isSingleEdit && !BaseApplication.isEdit) {
                                        ToastUtil.showToast(context, "不可编辑");
                                    } else {
                                        if (fieldType.equals("lookup")) {
                                            // 带调出由搜索图标处理
                                        } else if (fieldType.equals("dropDown")) {
                                            // 单选下拉
                                            try {
                                                // A child dictionary finds the sibling whose table
                                                // property equals dicRelField and reads the options
                                                // map stored under dicRelField + '|' +
                                                // tableProperty, keyed by that sibling's current
                                                // value. If the map for 'parent|child' holds 'A'
                                                // mapped to ['A1','A2'], the list shows those two
                                                // options while the parent reads 'A'; a parent value
                                                // with no entry opens no list.
                                                if (dicType.equals("SONDIC")) {
                                                    for (PersonalDetailsModelItem pPersonalDetailsModelItem : allDetailsModelItemMap.values()) {

                                                        if (pPersonalDetailsModelItem.getTableProperty().equals(dicRelField)) {

                                                            if (parseBean.getDicRelsMapF().containsKey(dicRelField + "|" + tableProperty)) {
                                                                HashMap<String, ArrayList<String>> dicRelsMap = (HashMap<String, ArrayList<String>>) parseBean.getDicRelsMapF().get(dicRelField + "|" + tableProperty);
                                                                if (dicRelsMap.containsKey(pPersonalDetailsModelItem.getContent())) {
                                                                    ArrayList<String> optionParasIdentity = dicRelsMap.get(pPersonalDetailsModelItem.getContent());
                                                                    showListView(optionParasIdentity);
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // Other drop-downs use the option list stored under
                                                    // num, or show a message when none is present.
                                                    if (parseBean.getOptionParasNameMap().get(num) != null) {
                                                        showListView(parseBean.getOptionParasNameMap().get(num));
                                                    } else {
                                                        ToastUtil.showToast(context, "暂无数据,请稍后再试~");
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (fieldType.equals("decisionbox")) {
                                            // 布尔框
                                            if (BaseApplication.isEdit) {
                                                checkBoxOnClick();
                                            } else {
                                                setTFDialog();
                                            }

                                        } else if (fieldType.equals("multiselect")) {
                                            // 多选下拉
                                            tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
                                            if (!readOnly) {
                                                et_content_downicon.setVisibility(View.VISIBLE);
                                                if (parseBean.getOptionParasNameMap().get(num) != null) {
                                                    showMultiselectListView(parseBean.getOptionParasNameMap().get(num));
                                                } else {
                                                    ToastUtil.showToast(context, "暂无数据,请稍后再试~");
                                                }
                                            }

                                        } else if (fieldType.equals("datetime") || fieldType.equals("date")) {
                                            // Seeds the picker from the field text, or from the
                                            // stored time when the field is empty. The text is
                                            // expected as year-month-day, with the year at
                                            // positions 0 to 3, the month at 5 to 6 and the day at
                                            // 8 to 9.
                                            tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
                                            et_content_downicon.setVisibility(View.VISIBLE);
                                            // 时间选择
                                            String oldTime = "";
                                            if (tv_content_DetailsModelItem.getText().toString().trim().length() == 0) {
                                                oldTime = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(context));
                                            } else {
                                                oldTime = tv_content_DetailsModelItem.getText().toString();
                                            }
                                            String year;
                                            String month;
                                            String day;
                                            try {
                                                year = oldTime.substring(0, 4);
                                                month = oldTime.substring(5, 7);
                                                day = oldTime.substring(8, 10);
                                            } catch (IndexOutOfBoundsException e) {
                                                // 日期格式不对时使用当前日期
                                                oldTime = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(context));
                                                year = oldTime.substring(0, 4);
                                                month = oldTime.substring(5, 7);
                                                day = oldTime.substring(8, 10);
                                            }
                                            // A ten-character, date-only string gets ' 00:00'
                                            // appended and hour and minute stay '00'. Longer
                                            // strings on datetime fields take the hour from
                                            // positions 11 to 12 and the minute from 14 to 15;
                                            // date fields keep '00' in any case.
                                            String[] times = {"00", "00"};
                                            if (oldTime.length() != "2015-11-09".length()) {
                                                if (fieldType.equals("datetime")) {
                                                    times = new String[]{oldTime.substring(11, 13), oldTime.substring(14, 16)};
                                                }
                                            } else {
                                                times = new String[]{"00", "00"};
                                                oldTime += " 00:00";
                                            }


                                            // Datetime fields store the whole picked string, and
                                            // date fields keep only its first ten characters. Each
                                            // pick reports the change and sets the global changed
                                            // flag.
                                            timeSelector = new MyTimeSelector(context, new MyTimeSelector.ResultHandler() {
                                                @Override
                                                public void handle(String time) {
                                                    if (fieldType.equals("datetime")) {
                                                        tv_content_DetailsModelItem.setText(time);
                                                    } else {
                                                        tv_content_DetailsModelItem.setText(time.subSequence(0, "2015-11-09".length()));
                                                    }
                                                    detailsModelItemListener.textChange(identification);
                                                    BaseApplication.isNewOrchanged = true;
                                                }
                                            }, "1930-01-01 00:00", "2030-12-31 23:59", oldTime);
                                            // Datetime pickers scroll through hour and minute as
                                            // well as the date parts; date pickers get a title and
                                            // only day, month and year.
                                            if (fieldType.equals("datetime")) {// 日期加时间格式
                                                timeSelector.setScrollUnit(MyTimeSelector.SCROLLTYPE.HOUR, MyTimeSelector.SCROLLTYPE.DAY, MyTimeSelector.SCROLLTYPE.MONTH, MyTimeSelector.SCROLLTYPE.YEAR, MyTimeSelector.SCROLLTYPE.MINUTE);
                                            } else {
                                                timeSelector.setTitle("请选择日期");
                                                timeSelector.onlyDate(true);
                                                timeSelector.setScrollUnit(MyTimeSelector.SCROLLTYPE.DAY, MyTimeSelector.SCROLLTYPE.MONTH, MyTimeSelector.SCROLLTYPE.YEAR);
                                            }
                                            timeSelector.setNextBtTip("确定");
                                            timeSelector.show();
                                            // The wheels are positioned after show, using the
                                            // parts parsed above.
                                            timeSelector.initTime(year, month, day, times[0], times[1]);
                                        } else if (parseBean != null && fieldType.equals("address")) {
                                            tv_content_map.setVisibility(View.VISIBLE);

                                            detailsModelItemListener
                                                    .addressChoice(
                                                            tv_content_DetailsModelItem
                                                                    .getText()
                                                                    .toString(),
                                                            identification);
                                        } else if (parseBean
                                                .getPojoPropertyList().get(num)
                                                .equals("picture")) {
                                            // 图片由搜索图标处理
                                        } else {
                                            // 文本输入
                                            if (BaseApplication.isEdit) {
                                                // In full edit mode typed fields are edited inline
                                                // in the EditText, so this dialog is used only in
                                                // single-field edit mode.
                                                return;
                                            }
                                            MyDialog.Builder builder = new MyDialog.Builder(context);
                                            // A new dialog is built on every tap. editDialog keeps
                                            // the latest one so that formuniqueResult can close it
                                            // after a successful uniqueness check.
                                            editDialog = builder.create(0);
                                            // Sets the keyboard for the dialog's field by type;
                                            // numeric decimal types keep the default input and
                                            // rely on the filter.
                                            if (fieldType.equals("currency")
                                                    || fieldType.equals("decimal")
                                                    || fieldType.equals("percent")) {
                                                // 数值类型不改输入方式
                                            } else if (fieldType.equals("number")) {
                                                builder.getEtModelItemEditEdit()
                                                        .setInputType(
                                                                InputType.TYPE_CLASS_NUMBER);
                                            } else if (fieldType.equals("longnumber")) {
                                                builder.getEtModelItemEditEdit().setInputType(InputType.TYPE_CLASS_NUMBER);

                                            } else if (fieldType.equals("phone")) {
                                                builder.getEtModelItemEditEdit().setInputType(InputType.TYPE_CLASS_PHONE);
                                            } else if (fieldType.equals("mobilephone")) {
                                                builder.getEtModelItemEditEdit().setInputType(InputType.TYPE_CLASS_PHONE);
                                            } else if (fieldType.equals("text")) {
                                                builder.getEtModelItemEditEdit().setSingleLine();
                                            } else if (fieldType.equals("url")) {
                                                et_content_DetailsModelItem
                                                        .setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                                            } else if (fieldType.equals("email")) {
                                                et_content_DetailsModelItem
                                                        .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                            } else if (fieldType.equals("idnumber")) {
                                                et_content_DetailsModelItem
                                                        .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                            }

                                            // The dialog's field gets the same length and decimal
                                            // filter as the inline EditText, then starts with the
                                            // shown text and the cursor at its end.
                                            builder.getEtModelItemEditEdit()
                                                    .setFilters(
                                                            new InputFilter[]{lengthfilter});
                                            builder.getEtModelItemEditEdit()
                                                    .setText(
                                                            tv_content_DetailsModelItem
                                                                    .getText());
                                            builder.setSingleDeleteOnClick(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    builder.getEtModelItemEditEdit().setText("");

                                                }
                                            });
                                            // Any exception from setSelection is ignored, for
                                            // example when the filtered text came out shorter than
                                            // the shown text.
                                            try {
                                                // 定位到最后
                                                builder.getEtModelItemEditEdit()
                                                        .setSelection(
                                                                tv_content_DetailsModelItem
                                                                        .getText()
                                                                        .length());
                                            } catch (Exception e) {
                                            }

                                            // Checks run in order: required fields refuse blank
                                            // text, isType validates the format and shows its own
                                            // message, and mobile numbers are checked again.
                                            // Unique fields then go to the server with the value
                                            // kept in tempContent, and the dialog stays open until
                                            // formuniqueResult accepts the value. Other fields
                                            // store the trimmed text, mark the form changed, close
                                            // the dialog and report.
                                            builder.setBt2ModelItemEditListenner(new OnClickListener() {
                                                public void onClick(View v) {
                                                    if (isRequired && builder.getEtModelItemEditEdit().getText().toString().trim().length() == 0) {
                                                        ToastUtil.showToast(context,
                                                                "必填项不能为空!");
                                                    } else {
                                                        if (isType(
                                                                fieldType,
                                                                builder.getEtModelItemEditEdit().getText().toString())) {
                                                            // 判断手机号码格式
                                                            if (fieldType.equals("mobilephone") && !Validator.isMobilePhone(builder.getEtModelItemEditEdit().getText().toString())) {
                                                                ToastUtil.showToast(context, " 手机号码格式不正确,请重新输入!");
                                                            } else {
                                                                if (globalOnly && builder.getEtModelItemEditEdit().getText().toString().trim().length() != 0) {
                                                                    tempContent = builder.getEtModelItemEditEdit().getText().toString();
                                                                    getFormuniqueData(tempContent);
                                                                } else {
                                                                    tv_content_DetailsModelItem.setText(builder.getEtModelItemEditEdit().getText().toString().trim());
                                                                    BaseApplication.isNewOrchanged = true;
                                                                    editDialog.dismiss();
                                                                    detailsModelItemListener.textChange(identification);
                                                                }

                                                            }

                                                        }
                                                    }
                                                }
                                            });
                                            builder.setBt1ModelItemEditListenner(new OnClickListener() {
                                                public void onClick(View v) {
                                                    editDialog.dismiss();
                                                }
                                            });
                                            editDialog.show();
                                            editDialog.setTitle("修改" + title);
                                        }
                                    }

                                }
                            });
                        }
                    }
                    break;

                case 1:
                case 2:
                    // Pages 1 and 2. Read-only rows are greyed and only explain the missing
                    // permission, while editable rows get the handlers for their type below.
                    if (readOnly) {
                        tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
                        tv_title_DetailsModelItem.setTextColor(context
                                .getResources().getColor(R.color.detail_text));
                        changeTextColor(0);
                        all_DetailsModelItem_background.setBackgroundColor(Color.rgb(250, 250, 250));
                        all_P_model.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ToastUtil.showToast(context, "对不起,您没有修改权限!");
                            }
                        });
                    } else {
                        // Unlike page 0, editable rows here make the duplicate-check icon visible
                        // right away.
                        if (checkContent != null && checkContent.size() != 0) {
                            content_check.setVisibility(View.VISIBLE);
                            content_check
                                    .setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (getContent().length() != 0) {

                                                Intent intent = new Intent(
                                                        context,
                                                        Activity_CheckList.class);
                                                intent.putExtra("tableProperty", tableProperty);
                                                intent.putExtra("content", getContent());
                                                intent.putExtra("moduleType", moduleType);
                                                intent.putExtra("showType", fieldType);
                                                intent.putStringArrayListExtra(
                                                        "checkContent",
                                                        checkContent);
                                                context.startActivity(intent);
                                            } else {
                                                ToastUtil.showToast(context,
                                                        "内容为空,不可查重!");
                                            }
                                            L.s("进入查重界面");
                                        }
                                    });
                        }
                        check_box_content.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (detailsModelItemListener != null) {
                                    detailsModelItemListener.textChange(identification);
                                }


                            }
                        });
                        // Editable rows draw their value in the edit colour.
                        changeTextColor(1);
                        if (fieldType.equals("lookup")) {
                            tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
                            // 是带调出
                            if (!readOnly) {// 不是只读
                                item_searcher.setVisibility(View.VISIBLE);
                                // ownerName lookups get the search icon but no clear icon.
                                if (!parseBean.getPojoPropertyList().get(num).equals("ownerName")) {
                                    aboutDeleteSearch(true);
                                }
                                if (!isInvokPort) {// 不是带调出
                                    // For ordinary lookups, tapping the text opens the same lookup
                                    // as the search icon.
                                    tv_content_DetailsModelItem.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (readOnly) {
                                                return;
                                            }
                                            detailsModelItemListener
                                                    .lookUp((String) parseBean
                                                                    .getModuleList().get(
                                                                    num),
                                                            identification, title);
                                        }
                                    });

                                }
                                item_searcher.setOnClickListener(new OnClickListener() {

                                    public void onClick(View v) {
                                        if (readOnly) {
                                            return;
                                        }
                                        // On these pages, invoked-port searches run only in single
                                        // edit mode.
                                        if (isInvokPort) {
                                            if (!BaseApplication.isSingleEdit) {
                                                return;
                                            }
                                            GetData();
                                            getDataSecede();
                                        } else {
                                            if (readOnly) {
                                                return;
                                            }
                                            detailsModelItemListener
                                                    .lookUp((String) parseBean
                                                                    .getModuleList().get(
                                                                    num),
                                                            identification, title);
                                        }
                                    }
                                });
                            }
                        } else if (parseBean != null && fieldType.equals("address")) {
                            tv_content_map.setVisibility(View.VISIBLE);
                            aboutDeleteSearch(true);
                            tv_content_DetailsModelItem
                                    .setVisibility(View.VISIBLE);
                            all_P_model
                                    .setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            detailsModelItemListener
                                                    .addressChoice(
                                                            tv_content_DetailsModelItem
                                                                    .getText()
                                                                    .toString(),
                                                            identification);
                                        }
                                    });
                        } else if (fieldType.equals("dropDown")) {
                            tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
                            aboutDeleteSearch(true);
                            if (!readOnly) {// 不是只读
                                et_content_downicon.setVisibility(View.VISIBLE);
                                all_P_model
                                        .setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // Same child and parent dictionary resolution as on
                                                // page 0, without the outer edit-mode check.
                                                if (dicType.equals("SONDIC")) {
                                                    for (PersonalDetailsModelItem pPersonalDetailsModelItem : allDetailsModelItemMap.values()) {

                                                        if (pPersonalDetailsModelItem.getTableProperty().equals(dicRelField)) {

                                                            if (parseBean.getDicRelsMapF().containsKey(dicRelField + "|" + tableProperty)) {
                                                                HashMap<String, ArrayList<String>> dicRelsMap = (HashMap<String, ArrayList<String>>) parseBean.getDicRelsMapF().get(dicRelField + "|" + tableProperty);
                                                                if (dicRelsMap.containsKey(pPersonalDetailsModelItem.getContent())) {
                                                                    ArrayList<String> optionParasIdentity = dicRelsMap.get(pPersonalDetailsModelItem.getContent());
                                                                    showListView(optionParasIdentity);
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (parseBean.getOptionParasNameMap().get(num) != null) {
                                                        showListView(parseBean.getOptionParasNameMap().get(num));
                                                    } else {
                                                        ToastUtil.showToast(context, "暂无数据,请稍后再试~");
                                                    }
                                                }
                                            }
                                        });
                            }

                        } else if (fieldType.equals("multiselect")) {
                            tv_content_DetailsModelItem.setVisibility(View.VISIBLE);
                            aboutDeleteSearch(true);
                            // Read-only multi-select rows show their text but get no drop-down
                            // icon or handler.
                            if (!readOnly) {// 不是只读
                                et_content_downicon.setVisibility(View.VISIBLE);
                                all_P_model
                                        .setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                if (parseBean
                                                        .getOptionParasNameMap()
                                                        .get(num) != null) {
                                                    showMultiselectListView(parseBean
                                                            .getOptionParasNameMap()
                                                            .get(num));
                                                } else {
                                                    ToastUtil
                                                            .showToast(
                                                                    context,
                                                                    "暂无数据,请稍后再试~");
                                                }
                                            }
                                        });
                            }

                        } else if (fieldType.equals("datetime") || fieldType.equals("date")) {// 时间选择
                            aboutDeleteSearch(true);
                            tv_content_DetailsModelItem.setVisibility(View.VISIBLE);

                            if (!readOnly) {// 不是只读
                                et_content_downicon.setVisibility(View.VISIBLE);
                                all_P_model
                                        .setOnClickListener(new OnClickListener() {

                                            // Unlike the page 0 picker, this one always starts
                                            // from the stored time and ignores the field's current
                                            // text. After a pick it redraws the value in the edit
                                            // colour.
                                            @Override
                                            public void onClick(View v) {
                                                // 时间选择
                                                String oldTime = BaihuiTimeChange
                                                        .StampToDateString(new BaihuiTimeChange()
                                                                .GetTimeBySP(context));
                                                final String year = oldTime
                                                        .substring(0, 4);
                                                final String month = oldTime
                                                        .substring(5, 7);
                                                final String day = oldTime
                                                        .substring(8, 10);
                                                String hour = "00";
                                                String minute = "00";
                                                // The same ten-character rule as on page 0 decides
                                                // whether hour and minute are read or fixed at '00'.
                                                if (oldTime.length() != "2015-11-09"
                                                        .length()) {
                                                    if (fieldType
                                                            .equals("datetime")) {
                                                        hour = oldTime.substring(
                                                                11, 13);
                                                        minute = oldTime.substring(
                                                                14, 16);
                                                    }
                                                } else {
                                                    hour = "00";
                                                    minute = "00";
                                                    oldTime += " 00:00";
                                                }

                                                timeSelector = new MyTimeSelector(context, new MyTimeSelector.ResultHandler() {
                                                    @Override
                                                    public void handle(String time) {
                                                        if (fieldType.equals("datetime")) {
                                                            tv_content_DetailsModelItem.setText(time);
                                                        } else {
                                                            tv_content_DetailsModelItem.setText(time.subSequence(0, "2015-11-09".length()));
                                                        }
                                                        detailsModelItemListener.textChange(identification);
                                                        BaseApplication.isNewOrchanged = true;
                                                        changeTextColor(1);
                                                    }
                                                }, "1930-01-01 00:00", "2030-12-31 23:59", oldTime);
                                                if (fieldType.equals("datetime")) {// 日期加时间格式
                                                    timeSelector.setScrollUnit(MyTimeSelector.SCROLLTYPE.HOUR, MyTimeSelector.SCROLLTYPE.DAY, MyTimeSelector.SCROLLTYPE.MONTH, MyTimeSelector.SCROLLTYPE.YEAR, MyTimeSelector.SCROLLTYPE.MINUTE);
                                                } else {
                                                    timeSelector.setTitle("请选择日期");
                                                    timeSelector.onlyDate(true);
                                                    timeSelector.setScrollUnit(MyTimeSelector.SCROLLTYPE.DAY, MyTimeSelector.SCROLLTYPE.MONTH, MyTimeSelector.SCROLLTYPE.YEAR);
                                                }
                                                timeSelector.setNextBtTip("确定");
                                                timeSelector.show();
                                                timeSelector.initTime(year, month, day, hour, minute);
                                            }
                                        });
                            }
                        } else if (fieldType.equals("decisionbox")) {
                            check_box_content.setVisibility(View.VISIBLE);
                            all_P_model
                                    .setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            checkBoxOnClick();
                                        }
                                    });
                        } else if (parseBean.getPojoPropertyList().get(num)
                                .equals("picture")) {
                            // Picture rows show the image, the search icon and the clear icon with
                            // its divider.
                            image_content.setVisibility(View.VISIBLE);
                            item_searcher.setVisibility(View.VISIBLE);
                            item_search_delete_line.setVisibility(View.VISIBLE);
                            item_search_delete.setVisibility(View.VISIBLE);

                            item_searcher.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (readOnly) {
                                        return;
                                    }
                                    detailsModelItemListener.chiocePicture();
                                }
                            });

                        } else {
                            // Any other type is typed inline into the visible EditText.
                            et_content_DetailsModelItem.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Reached when any setup above throws; the handlers attached before the failure stay
            // in place.
            L.s(" ----setMyClick()---- 报异常--");
        }
        // Keyboard and key rules for the inline EditText. They are applied only to writable rows
        // and after the page wiring, even when that wiring threw.
        if (!readOnly) {
            if (fieldType.equals("currency")
                    || fieldType.equals("decimal")
                    || fieldType.equals("percent")) {
                et_content_DetailsModelItem.setKeyListener(keyListener);
            } else if (fieldType.equals("number")) {
                et_content_DetailsModelItem.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (fieldType.equals("longnumber")) {
                et_content_DetailsModelItem.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (fieldType.equals("phone")) {
                et_content_DetailsModelItem.setKeyListener(keyListener);
            } else if (fieldType.equals("mobilephone")) {
                et_content_DetailsModelItem.setKeyListener(keyListener);
            } else if (fieldType.equals("text")) {
                et_content_DetailsModelItem.setSingleLine();
            } else if (fieldType.equals("url")) {
                et_content_DetailsModelItem.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            } else if (fieldType.equals("email")) {
                et_content_DetailsModelItem.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (fieldType.equals("idnumber")) {
                et_content_DetailsModelItem.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        }

    }

    /**
     * Flips the box. setChecked triggers the OnCheckedChangeListener attached in setMyClick, and
     * that listener reports the change.
     */
    public void checkBoxOnClick() {
        if (check_box_content.isChecked()) {
            check_box_content.setChecked(false);
        } else {
            check_box_content.setChecked(true);
        }
    }

    /**
     * The value '2' marks a multi-select lookup everywhere in this class.
     */
    private String selLookupType;
    /**
     * The value '1' marks a locked field. It starts empty, so a row whose bean lacks the value is
     * treated as unlocked.
     */
    private String isLock = "";


    /**
     * Pairs the i-th id in nameOfId with the i-th name in the shown text: ids '7,9' and text
     * 'Ann,Bob' give {7=Ann, 9=Bob}. Only multi-select lookups are rebuilt, and an empty nameOfId
     * leaves the map empty, so the dialog opens with nothing ticked.
     */
    protected void getDataSecede() {// 获取多选人员,构建Map
        if (fieldType.equals("lookup")) {// 带调出
            if (selLookupType.equals("2")) {// 多选
                lookUpChoiceMap.clear();
                if (nameOfId.length() != 0) {
                    String[] ids = nameOfId.split(",");
                    String[] names = getContent().split(",");
                    for (int i = 0; i < ids.length; i++) {
                        lookUpChoiceMap.put(ids[i], names[i]);
                    }
                }
            }

        }
    }

    public ImageView getEt_content_delete() {
        return et_content_delete;
    }

    public View getDetail_comment_line() {
        return detail_comment_line;
    }

    public String getFieldType() {
        return fieldType;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    /**
     * Changes only the flag; the required marker shown by onCreate is not updated.
     */
    public void setRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    public TextView getTv_title_DetailsModelItem() {
        return tv_title_DetailsModelItem;
    }

    public TextView getTv_content_DetailsModelItem() {
        return tv_content_DetailsModelItem;
    }

    /**
     * Stores the title and identification; the title text gets a trailing colon only for layout 1.
     * It also decides how the map icon behaves, so it has to run before the row is shown.
     */
    public void setMyTextTitle(String title, String identification) {// 标题
        this.title = title;
        this.identification = identification;
        if (layoutType == 1) {
            tv_title_DetailsModelItem.setText(title + ":");

        } else {
            tv_title_DetailsModelItem.setText(title);
        }
        // On page 0, these record module types make the map icon open show_Map, with its locate
        // and map choices, instead of locating straight away.
        if (moduleType.equals(getResources().getString(R.string.app_clue1)) ||
                moduleType.equals(getResources().getString(R.string.app_clue_pool1)) ||
                moduleType.equals(getResources().getString(R.string.app_customer1)) ||
                moduleType.equals(getResources().getString(R.string.app_customer_pool1)) ||
                moduleType.equals(getResources().getString(R.string.app_contact1))) {
            if (page == 0) {
                only_location = false;
            }

        }
        // The map icon appears only in single-field edit mode, not in full edit mode, and only for
        // the four location-related identifications. Its click handler also does nothing outside
        // single edit mode.
        if (!BaseApplication.isEdit && BaseApplication.isSingleEdit) {
            if (identification.equals("beginLocation") || identification.equals("endLocation") || identification.equals("actualVisitAddress") || identification.equals("outdoorTime")) {
                iv_content_map.setVisibility(View.VISIBLE);
            }
        }
        iv_content_map.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!BaseApplication.isSingleEdit) {
                    return;
                }
                if (only_location) {
                    startLocation();
                } else {
                    show_Map();
                }
            }
        });
    }

    /**
     * On page 0 the value is read from the EditText in full edit mode on writable rows and from
     * the TextView otherwise. On pages 1 and 2 it comes from the TextView for read-only rows and
     * from the EditText otherwise.
     */
    public String getContent() {// 内容
        String msg = "";
        if (page == 0) {
            if (BaseApplication.isEdit && !readOnly) {
                msg = et_content_DetailsModelItem.getText().toString();
            } else {
                msg = tv_content_DetailsModelItem.getText().toString();
            }
        } else if (page == 1 || page == 2) {
            if (readOnly) {
                msg = tv_content_DetailsModelItem.getText().toString();
            } else {
                msg = et_content_DetailsModelItem.getText().toString();
            }
        }
        // Picker-type, invoked-port and location fields always read the TextView, whatever the
        // page, and treat the placeholder as empty.
        if (isInvokPort || identification.equals("endLocation") || identification.equals("beginLocation") || identification.equals("actualVisitAddress") || identification.equals("actualEndAddress") || fieldType.equals("datetime") || fieldType.equals("address") || fieldType.equals("date") || fieldType.equals("dropDown") || fieldType.equals("multiselect") || fieldType.equals("lookup")) {
            if (!defaultValName.equals(tv_content_DetailsModelItem.getText().toString())) {
                msg = tv_content_DetailsModelItem.getText().toString();
            } else {
                msg = "";
            }
        }

        // Currency text can carry commas, so they are removed: '1,234.50' is returned as
        // '1234.50'.
        if (fieldType.equals("currency")) {
            msg = msg.replace(",","");
        }

        // Final check: any text equal to the placeholder is returned as empty.
        if (msg.equals(defaultValName)) {
            msg = "";
        }
        return msg;
    }

    public void setMyTextContent(String content) {// 内容
        // A null value, or the literal text 'null', is shown as empty.
        if (content == null || content.equals("null")) {
            content = "";
        }
        if (parseBean != null) {
            mapInfo = parseBean.getMapInfo();
        }
        // mapInfo maps a property id to its linked id. When it has an entry for this field,
        // nameOfId is taken from it before the text is set.
        if (mapInfo != null) {
            if (mapInfo.containsKey(parseBean.getPojoPropertyIdList().get(num))) {
                nameOfId = (String) mapInfo.get(parseBean.getPojoPropertyIdList().get(num));
            }
        }

        String setContent = null;
        // Currency values are formatted by E_NumberTool before display, unless they equal the
        // placeholder.
        if (fieldType.equals("currency") && !content.equals(defaultValName)) {
            setContent = E_NumberTool.getString(content);
        } else {
            setContent = content;
        }

        // Masking comes after formatting, so a masked currency value is masked in its formatted
        // form.
        setContent = setEncry(setContent);

        switch (page) {
            case 0:
                // 'true' ticks the box and 'false' leaves its current state. Any other non-empty
                // value is read as an integer: 1 ticks the box, and anything else unticks it,
                // including text that is not a number, which falls back to 0.
                if (fieldType.equals("decisionbox")) {
                    if (setContent.equals("true")) {
                        check_box_content.setChecked(true);
                    } else if (setContent.equals("false")) {

                    } else if (!TextUtil.isEmpty(setContent)) {
                        int cbvalue = 0;
                        try {
                            cbvalue = Integer.valueOf(setContent);
                        } catch (NumberFormatException e) {
                        }
                        check_box_content.setChecked(cbvalue == 1 ? true : false);
                    }
                } else { // 非布尔类型

                    // In full edit mode these four types are also copied into the EditText, so
                    // inline editing starts from the current value.
                    if ((fieldType.equals("decimal")
                            || fieldType.equals("text")
                            || fieldType.equals("formula")
                            || fieldType.equals("currency")) && BaseApplication.isEdit) {
                        et_content_DetailsModelItem.setText(setContent);
                    }

                    // Non-empty formula and currency values are shown after conversion by
                    // E_NumberTool.getStringOutE.
                    if ((fieldType.equals("formula") || fieldType.equals("currency")) && setContent.length() != 0
                            && !setContent.equals(defaultValName)) {// 公式数量适配
                        tv_content_DetailsModelItem.setText(E_NumberTool.getStringOutE(setContent));
                    } else {
                        //审批状态修改
                        if (identification.equals("approvalStatus")) {
                            if (setContent.equals("0")) {
                                tv_content_DetailsModelItem.setText("审批中");
                            } else if (setContent.equals("1")) {
                                tv_content_DetailsModelItem.setText("审批通过");
                            } else if (setContent.equals("2")) {
                                tv_content_DetailsModelItem.setText("审批驳回");
                            }
                        } else {
                            tv_content_DetailsModelItem.setText(setContent);
                        }
                    }
                }

                break;
            case 1:
                if (isInvokPort || fieldType.equals("datetime")
                        || fieldType.equals("date")
                        || fieldType.equals("dropDown")
                        || fieldType.equals("lookup")
                        || fieldType.equals("multiselect")
                        || fieldType.equals("address")) {
                    // A field default is shown instead of the given content unless initialization
                    // is in progress or no default exists. The placeholder is drawn in the plain
                    // colour and a real value in the edit colour.
                    if (BaseApplication.isInitialization
                            || fieldDefaultVal.length() == 0) {
                        tv_content_DetailsModelItem.setText(setContent);
                        if (!defaultValName.equals(setContent)) {
                            changeTextColor(1);
                        } else {
                            changeTextColor(0);
                        }
                    } else {
                        tv_content_DetailsModelItem.setText(fieldDefaultVal);
                        changeTextColor(1);
                    }
                } else {
                    // For typed fields the placeholder goes in as a hint only, so the EditText
                    // stays empty and getContent returns an empty string.
                    if (defaultValName.equals(setContent)) {
                        et_content_DetailsModelItem.setHint(setContent);
                    } else {
                        tv_content_DetailsModelItem.setText(setContent);
                        et_content_DetailsModelItem.setText(setContent);
                    }
                }

                // On page 1 the owner field is always filled with the name and id stored in
                // preferences, replacing whatever content was passed in.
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
            case 2:
                // Pages 2 and 3 send lookup values to the EditText, because lookup is not in this
                // list, unlike on page 1.
                if (isInvokPort || fieldType.equals("datetime")
                        || fieldType.equals("date")
                        || fieldType.equals("dropDown")
                        || fieldType.equals("address")
                        || fieldType.equals("multiselect")) {
                    tv_content_DetailsModelItem.setText(setContent);
                } else {
                    et_content_DetailsModelItem.setText(setContent);
                }

                break;
            case 3:
                if (isInvokPort || fieldType.equals("datetime")
                        || fieldType.equals("date")
                        || fieldType.equals("dropDown")
                        || fieldType.equals("address")
                        || fieldType.equals("multiselect")) {
                    tv_content_DetailsModelItem.setText(setContent);
                } else {
                    et_content_DetailsModelItem.setText(setContent);
                }

                break;

            default:
                break;
        }
        // A picture value that is not empty replaces the text with the image.
        if (identification.equals("picture")) {
            if (!setContent.equals(defaultValName) && setContent.length() != 0) {
                image_content.setVisibility(View.VISIBLE);
                tv_content_DetailsModelItem.setVisibility(View.GONE);
                // Values starting with /storage/ or /sdcard/ are treated as local files and
                // decoded directly; if decoding fails, the previous image stays.
                if (setContent.startsWith("/storage/") || setContent.startsWith("/sdcard/")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(setContent);
                    if (bitmap != null) {
                        image_content.setImageBitmap(bitmap);
                    }
                } else {
                    // Any other value is treated as a name relative to the image base URL
                    // resource, joined with '/', and loaded by BitmapUtils.
                    bitmapUtils.display(image_content,
                            context.getResources().getString(
                                    R.string.imgurllink)
                                    + "/" + setContent);// 动态获取、返回图片地址
                }

            }
        }
    }

    /**
     * Masks only when both flags are known, isUpdate is false, isencry is true and the value is
     * longer than 5 characters. Rows built without a bean keep both flags null and are never
     * masked.
     */
    private String setEncry(String name) {// 无修改权限时对加密字段打码
        if (isUpdate != null && isencry != null) {
            if (!isUpdate && isencry && name.length() > 5) {
                // ID numbers hide characters 6 to 12: '123456789012345678' becomes
                // '123456*******45678'.
                if (fieldType.equals("idnumber")) {
                    return name.replace(name.substring(6, 13), "*******");
                } else if (fieldType.equals("mobilephone") || name.length() >= 11) {
                    return name.replace(name.substring(3, 7), "****");
                } else if (fieldType.equals("phone") || name.length() <= 8) {
                    return name.replace(name.substring(4, name.length()), "****");
                }
            }
        }
        return name;
    }

    /**
     * Writes the bean default straight into the TextView, without the page and initialization
     * checks made in setMyTextContent.
     */
    public void setDefaultVal() {
        tv_content_DetailsModelItem.setText(fieldDefaultVal);
    }

    /**
     * Colour codes: 0 is plain detail text, 1 the edit colour and 2 navy. Code 2 is used only for
     * fields not on the specialFieldNameIntent list; for those fields it falls back to 1 in full
     * edit mode and to 0 otherwise, through one recursive call.
     */
    public void changeTextColor(int color) {
        if (!specialFieldNameIntent() && color == 2) {
            if (BaseApplication.isEdit) {
                changeTextColor(1);
            } else {
                changeTextColor(0);
            }
            return;
        }
        switch (color) {
            case 0:
                tv_content_DetailsModelItem.setTextColor(context.getResources()
                        .getColor(R.color.detail_text));
                break;
            case 1:
                tv_content_DetailsModelItem.setTextColor(context.getResources()
                        .getColor(R.color.detail_edit_text));
                break;
            case 2:
                tv_content_DetailsModelItem.setTextColor(context.getResources()
                        .getColor(R.color.navyblue));
                break;

            default:
                break;
        }

    }

    /**
     * Asks for the owner list, sending the stored user id and the stored request time, and hands
     * the parameters with the getlistresult handler to XUtilsPost. Without a stored user id it
     * shows a message and sends nothing.
     */
    public void GetData() {
        try {
            String userid = mySharedPreferences.getString("userid", "");
            mySharedPreferences.getString("name", "");
            if (!userid.equals("")) {
                JSONObject params = new JSONObject();
                params.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                params.put("userId", userid);
                params.put("requestcommand", "sys_getowner");
                new XUtilsPost(getResources().getString(R.string.apiurllink), params, context, getlistresult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }

    }

    /**
     * The unfiltered owner list from the last response; filterData searches it and returns it as
     * it is for an empty filter.
     */
    private ArrayList<Person> nameList;

    @SuppressLint("HandlerLeak")
    Handler getlistresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    // A new list is made for every response. If parsing fails partway, the owners
                    // parsed so far are still shown.
                    nameList = new ArrayList<Person>();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj
                                .toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Person temp = new Person();
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String id = "";
                            String name = "";
                            // A missing ownerId or ownerName becomes an empty string, so such a
                            // row can still be shown and picked.
                            if (obj.has("ownerId")) {
                                id = obj.getString("ownerId");
                            }
                            if (obj.has("ownerName")) {
                                name = obj.getString("ownerName");
                            }
                            temp.setId(id);
                            temp.setName(name);
                            nameList.add(temp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    MyDialog.Builder builder = new MyDialog.Builder(context);
                    final MyDialog myDialog = builder.create(1);

                    lookUpBaseAdapter = new LookUpBaseAdapter(myDialog, nameList);
                    // Multi-select lookups get a confirm and cancel bar, and ticks are kept in
                    // lookUpChoiceMap until confirm.
                    if (fieldType.equals("lookup") && selLookupType.equals("2")) {
                        builder.getBt_ll_dialog().setVisibility(View.VISIBLE);
                        builder.getBt1_dialog_personal_details().setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                            }
                        });
                        builder.getBt2_dialog_personal_details().setOnClickListener(new OnClickListener() {


                            // Joins the ids and names with commas in the map's iteration order,
                            // which need not match the order in which rows were ticked. Ids and
                            // names stay aligned because both come from the same pass.
                            @Override
                            public void onClick(View v) {
                                nameOfId = "";
                                String nameString = "";
                                int i = 0;
                                for (String key : lookUpChoiceMap.keySet()) {
                                    if (i == 0) {
                                        nameOfId += key;
                                        nameString += lookUpChoiceMap.get(key);
                                        i++;
                                    } else {
                                        nameOfId += "," + key;
                                        nameString += "," + lookUpChoiceMap.get(key);
                                    }
                                }

                                // Only page 1 switches to the edit colour here.
                                if (page == 1) {
                                    changeTextColor(1);
                                }
                                tv_content_DetailsModelItem
                                        .setText(nameString);
                                detailsModelItemListener.textChange(identification);
                                BaseApplication.isNewOrchanged = true;
                                myDialog.dismiss();
                            }
                        });
                    } else if (fieldType.equals("lookup")) {
                        // Single-select lookups get a search box that filters the list on every
                        // keystroke.
                        builder.getDialog_sreach().setVisibility(View.VISIBLE);
                        builder.getEt_public_search().clearFocus();
                        builder.getEt_public_search()
                                .addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void onTextChanged(CharSequence s,
                                                              int start, int before, int count) {
                                        filterData(s.toString(), lookUpBaseAdapter);
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence s,
                                                                  int start, int count, int after) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                    }
                    builder.getDelete().setOnClickListener(new OnClickListener() {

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

    /**
     * Adapter for the owner list. In multi-select mode rows toggle entries in lookUpChoiceMap; in
     * single mode a tap picks the row and closes myDialog.
     */
    class LookUpBaseAdapter extends BaseAdapter {
        protected Dialog myDialog;
        private List<Person> list;

        public LookUpBaseAdapter(Dialog myDialog,
                                 ArrayList<Person> list) {
            this.myDialog = myDialog;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            Holder holder;
            // Reuses row views through a Holder stored in the tag, so findViewById runs once per
            // view.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.public_select_item, null);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.title.setText(list.get(i).getName());
            final CheckBox is_choice_check_box = holder.is_choice_check_box;
            // Ticks are set from lookUpChoiceMap on every bind, so a recycled row never keeps an
            // old state.
            if (lookUpChoiceMap.containsKey(list.get(i).getId())) {
                is_choice_check_box.setChecked(true);
            } else {
                is_choice_check_box.setChecked(false);
            }
            if (fieldType.equals("lookup") && selLookupType.equals("2")) {
                holder.is_choice_check_box.setVisibility(View.VISIBLE);

                holder.title.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (lookUpChoiceMap.containsKey(list.get(i).getId())) {
                            lookUpChoiceMap.remove(list.get(i).getId());
                            is_choice_check_box.setChecked(false);
                        } else {
                            lookUpChoiceMap.put(list.get(i).getId(), list.get(i).getName());
                            is_choice_check_box.setChecked(true);
                        }
                    }
                });
            } else {
                // The check mark appears on the row whose id equals nameOfId, with both trimmed.
                if (nameOfId.trim().equals(list.get(i).getId().toString().trim())) {
                    holder.is_choice.setVisibility(View.VISIBLE);
                } else {
                    holder.is_choice.setVisibility(View.GONE);
                }
                holder.title.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A pick stores the id and name, redraws in the edit colour in full edit
                        // mode, reports the change, marks the form changed and closes the dialog.
                        isChange = true;
                        nameOfId = list.get(i).getId();
                        tv_content_DetailsModelItem.setText(list.get(i)
                                .getName());
                        if (BaseApplication.isEdit) {
                            changeTextColor(1);
                        }
                        detailsModelItemListener.textChange(identification);
                        BaseApplication.isNewOrchanged = true;
                        myDialog.dismiss();
                    }
                });
            }

            return view;
        }

        /**
         * Replaces the list and redraws. Row handlers use positions in whichever list was current
         * when the row was bound.
         */
        public void updateListView(List<Person> personDatas) {
            list = personDatas;
            notifyDataSetChanged();
        }

        public class Holder {
            public TextView title;
            public ImageView is_choice;
            public CheckBox is_choice_check_box;

            public Holder(View view) {
                title = (TextView) view.findViewById(R.id.title);
                is_choice = (ImageView) view.findViewById(R.id.is_choice);
                is_choice_check_box = (CheckBox) view
                        .findViewById(R.id.is_choice_check_box);
            }
        }
    }

    /**
     * Single-choice drop-down with the given options plus one trailing clear row; getCount adds
     * one for that row.
     */
    @SuppressWarnings("unchecked")
    private void showListView(final ArrayList<String> optionParasIdentity) {
        MyDialog.Builder builder = new MyDialog.Builder(context);
        final MyDialog mAlertDialog = builder
                .create(1);
        builder.getDelete().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        builder.setAdpter(new BaseAdapter() {
            @Override
            public int getCount() {
                return optionParasIdentity.size() + 1;
            }

            @Override
            public Object getItem(int i) {
                return i;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(
                            R.layout.public_select_item, null);
                }
                TextView title = (TextView) view
                        .findViewById(R.id.title);
                LinearLayout title_delete = (LinearLayout) view
                        .findViewById(R.id.title_delete);
                // The clear row empties the text directly, without going through setMyTextContent,
                // and reports the change.
                if (i == optionParasIdentity.size()) {
                    // 最后一行为清空选项
                    title.setVisibility(View.GONE);
                    title_delete.setVisibility(View.VISIBLE);
                    title_delete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_content_DetailsModelItem.setText("");
                            detailsModelItemListener.textChange(identification);
                            mAlertDialog.dismiss();
                        }
                    });
                } else {
                    title.setVisibility(View.VISIBLE);
                    title_delete.setVisibility(View.GONE);
                    title.setText(optionParasIdentity.get(i));
                    final ImageView is_choice = ((ImageView) view
                            .findViewById(R.id.is_choice));

                    // The current choice is marked by comparing the trimmed shown text with each
                    // trimmed option.
                    if (tv_content_DetailsModelItem.getText().toString().trim()
                            .equals(optionParasIdentity.get(i).toString().trim())) {
                        is_choice.setVisibility(View.VISIBLE);
                    } else {
                        is_choice.setVisibility(View.GONE);
                    }
                    if (title != null) {
                        title.setOnClickListener(new OnClickListener() {// 监听下拉选中事件

                            @Override
                            public void onClick(View v) {
                                // Picking in a parent dictionary empties every sibling whose table
                                // property equals this field's dicRelField, with isFather false
                                // during those resets. The flag is set back to true before this
                                // row's own value is stored.
                                if (dicType.equals("PARENTDIC")) {// 清空联动的子选择框
                                    String dicRelField = parseBean.getDicRelFieldList().get(num);
                                    for (PersonalDetailsModelItem pPersonalDetailsModelItem : allDetailsModelItemMap.values()) {

                                        if (pPersonalDetailsModelItem.getTableProperty().equals(dicRelField)) {
                                            BaseApplication.isFather = false;
                                            pPersonalDetailsModelItem.setMyTextContent("");
                                        }
                                    }
                                }
                                BaseApplication.isFather = true;
                                // The pick goes through setMyTextContent, so currency formatting
                                // and masking apply to it as well.
                                setMyTextContent(optionParasIdentity.get(i));
                                BaseApplication.isNewOrchanged = true;
                                // The read page outside full edit mode uses the plain colour;
                                // every other case uses the edit colour.
                                if (page == 0 && !BaseApplication.isEdit) {
                                    changeTextColor(0);
                                } else {
                                    changeTextColor(1);
                                }

                                if (detailsModelItemListener != null) {
                                    detailsModelItemListener.setDropDownNext(identification, optionParasIdentity.get(i));
                                }
                                mAlertDialog.dismiss();
                            }
                        });
                    }
                }
                return view;
            }
        });

        mAlertDialog.show();
    }

    /**
     * Multi-select dialog. It starts from the current comma-separated text with the placeholder
     * and an empty entry dropped; ArrayList.remove drops only the first matching entry.
     */
    private void showMultiselectListView(
            final ArrayList<String> optionParasIdentity) {
        String[] oldStr = tv_content_DetailsModelItem.getText().toString()
                .split(",");
        final ArrayList<String> mChoiceList = new ArrayList<String>();
        for (int i = 0; i < oldStr.length; i++) {
            mChoiceList.add(oldStr[i]);
        }

        if (mChoiceList.contains(defaultValName)) {
            mChoiceList.remove(defaultValName);
        }
        if (mChoiceList.contains("")) {
            mChoiceList.remove("");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialog_multiselect = LayoutInflater.from(context).inflate(
                R.layout.dialog_personal_details, null);
        final AlertDialog mAlertDialog = builder.create();
        TextView title_dialog_personal_details = (TextView) dialog_multiselect
                .findViewById(R.id.tv_dialog_personal_details);
        title_dialog_personal_details.setVisibility(View.GONE);
        ListView lv_dialog_personal_details = (ListView) dialog_multiselect
                .findViewById(R.id.lv_dialog_personal_details);
        lv_dialog_personal_details.setVisibility(View.VISIBLE);
        Button bt2 = (Button) dialog_multiselect
                .findViewById(R.id.bt2_dialog_personal_details);
        Button bt1 = (Button) dialog_multiselect
                .findViewById(R.id.bt1_dialog_personal_details);
        lv_dialog_personal_details.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return optionParasIdentity.size();
            }

            @Override
            public Object getItem(int i) {
                return optionParasIdentity.get(i);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {

                if (view == null) {
                    view = LayoutInflater.from(context).inflate(
                            R.layout.public_multiselect_item, null);
                }
                TextView title = (TextView) view.findViewById(R.id.title);

                title.setText(optionParasIdentity.get(i));
                final CheckBox mIs_choice = ((CheckBox) view
                        .findViewById(R.id.is_choice));
                // Ticks compare against the trimmed option, while toggling adds and removes the
                // option as it is.
                if (mChoiceList.contains(optionParasIdentity.get(i).toString()
                        .trim())) {
                    mIs_choice.setChecked(true);
                } else {
                    mIs_choice.setChecked(false);
                }
                if (title != null) {
                    title.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mChoiceList.contains(optionParasIdentity.get(i))) {
                                mChoiceList.remove(optionParasIdentity.get(i));
                                mIs_choice.setChecked(false);
                            } else {
                                mChoiceList.add(optionParasIdentity.get(i));
                                mIs_choice.setChecked(true);
                            }
                        }
                    });
                }
                return view;
            }
        });

        // Joins the choices in list order, earlier values first and newly ticked ones after, so
        // 'x,y' plus a ticked 'z' becomes 'x,y,z'. Unticking everything stores an empty string.
        bt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String oldStr = "";

                for (int i = 0; i < mChoiceList.size(); i++) {
                    if (i == 0) {
                        oldStr = mChoiceList.get(i);
                    } else {
                        oldStr += "," + mChoiceList.get(i);
                    }
                }
                tv_content_DetailsModelItem.setText(oldStr);
                detailsModelItemListener.textChange(identification);
                BaseApplication.isNewOrchanged = true;

                if (page == 0 && !BaseApplication.isEdit) {
                    changeTextColor(0);
                } else {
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
        // The content view is set after show, and the window is then narrowed to the screen width
        // divided by 1.5: 1080 pixels give 720.
        mAlertDialog.show();
        mAlertDialog.setContentView(dialog_multiselect);

        Window dialogWindow = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels / 1.5);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Offers two actions: locate the device now, or start a BaiduGeoCoder with getLocaltion. The
     * locate option is hidden when onlyMap is set.
     */
    public void show_Map() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View list_view_details_map = LayoutInflater.from(context).inflate(
                R.layout.dialog_details_map, null);
        TextView dialog_details_location = (TextView) list_view_details_map
                .findViewById(R.id.dialog_details_location);// 定位按钮
        TextView dialog_details_map = (TextView) list_view_details_map
                .findViewById(R.id.dialog_details_map);
        ImageView line_h_map = (ImageView) list_view_details_map
                .findViewById(R.id.line_h_map);
        if (onlyMap) {
            dialog_details_location.setVisibility(View.GONE);
            line_h_map.setVisibility(View.GONE);
        }
        final AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        mAlertDialog.getWindow().setContentView(list_view_details_map);

        Window dialogWindow = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int width = d.widthPixels; // 屏幕宽度（像素）
        int height = d.heightPixels; // 屏幕高度（像素）
        // Same sizing rule as the other dialogs: the screen width divided by 1.5.
        lp.width = (int) (width / 1.5);
        dialogWindow.setAttributes(lp);

        dialog_details_location.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startLocation();
                mAlertDialog.dismiss();
            }
        });
        dialog_details_map.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the getLocaltion handler, whose handleMessage acts on messages whose what
                // is 1.
                new BaiduGeoCoder(context, getLocaltion);
                mAlertDialog.dismiss();
            }
        });
    }

    /**
     * 定位SDK监听函数
     */

    public class MyLocationListenner implements BDLocationListener {

        /**
         * Ignores null results and any callback that arrives after positioning was cleared, so
         * only the first fix of a request reaches the row.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if (!positioning) {
                return;
            }
            new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatusUpdateFactory.newLatLng(ll);
            // Only the address string reaches the row, through setAddress.
            setAddress(location.getAddrStr());
            // Stopping and dropping the client after the first fix ends the repeated requests
            // started in startLocation.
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
     * Continues only when needPermission(4) returns true. Each call creates a new client with GPS
     * on, an address requested and the bd09ll coordinate type, registers myListener and starts it.
     */
    public void startLocation() {
        if (!new PermissionUtils((Activity) context).needPermission(4)) {
            return;
        }

        positioning = true;
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 990 ms scan span asks for repeated updates; the listener stops the client after the
        // first one.
        option.setScanSpan(990);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Shows or hides the clear icon and its divider together.
     */
    public void setEditStutas(boolean isShow) {
        if (isShow) {
            item_search_delete_line.setVisibility(View.VISIBLE);
            item_search_delete.setVisibility(View.VISIBLE);
        } else {
            item_search_delete_line.setVisibility(View.GONE);
            item_search_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the clear button together with its divider line.
     */
    public void aboutDeleteSearch(boolean isVisiable) {
        setEditStutas(isVisiable);
    }

    public String getDefaultValName() {
        return defaultValName;
    }

    /**
     * Loads the placeholder for this field and adds the unique-value suffix when the field must be
     * unique. That suffix becomes part of every placeholder comparison. Hints are set only on
     * writable rows of pages other than 0.
     */
    public void setDefaultName() {
        this.defaultValName = parseBean.getDefaultValNameList().get(num);
        if (globalOnly) {
            this.defaultValName += "(唯一值)";
        }
        if (page != 0 && !readOnly) {// 创建行
            tv_content_DetailsModelItem.setHint(defaultValName);
            et_content_DetailsModelItem.setHint(defaultValName);

        }

    }

    /**
     * An empty or blank filter shows the whole owner list. Otherwise an owner matches when the
     * filter text occurs in the name, or when the string characterParser.getSelling returns for
     * that name starts with it.
     */
    private void filterData(String filterStr, LookUpBaseAdapter adapter) {// 按名称或拼音筛选人员
        List<Person> filterDateList = new ArrayList<Person>();
        if (filterStr.trim().length() == 0) {
            filterDateList = nameList;
        } else {
            filterDateList.clear();
            for (Person person : nameList) {
                String name = person.getName();
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(person);
                }
            }
        }
        adapter.updateListView(filterDateList);
    }

    /**
     * Record id from the bean, sent as dataId in uniqueness checks and passed along with calls.
     */
    private String primarykey = "";
    /**
     * Value waiting for the server's uniqueness answer; formuniqueResult writes it to the TextView
     * when the value is accepted.
     */
    private String tempContent = "";

    /**
     * A null address only shows a message. An empty field, or one showing the placeholder, takes
     * the address straight away; otherwise the user confirms the replacement in a dialog.
     */
    private void setAddress(final String address) {
        if (address == null) {
            ToastUtil.showToast(context, "抱歉，无法获取当前位置，请稍后再试");
        } else {
            if (tv_content_DetailsModelItem.getText().toString().trim()
                    .equals(defaultValName)
                    || tv_content_DetailsModelItem.getText().toString().trim()
                    .length() == 0) {
                tv_content_DetailsModelItem.setText(address);
                detailsModelItemListener.textChange(identification);
                changeTextColor(1);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialog_multiselect = LayoutInflater.from(context).inflate(
                        R.layout.dialog_personal_details, null);
                final AlertDialog mAlertDialog = builder.create();
                TextView title_dialog_personal_details = (TextView) dialog_multiselect
                        .findViewById(R.id.tv_dialog_personal_details);
                TextView content_dialog_personal_details = (TextView) dialog_multiselect
                        .findViewById(R.id.item_edit_title);
                content_dialog_personal_details.setText("   是否将地址修改为");
                title_dialog_personal_details.setText(address);
                Button bt2 = (Button) dialog_multiselect
                        .findViewById(R.id.bt2_dialog_personal_details);
                Button bt1 = (Button) dialog_multiselect
                        .findViewById(R.id.bt1_dialog_personal_details);

                bt2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // 选择后原位置文字修改
                        if ((page == 1 || BaseApplication.isEdit) && !readOnly) {
                            et_content_DetailsModelItem.setText(address);
                        } else {
                            tv_content_DetailsModelItem.setText(address);
                            detailsModelItemListener
                                    .textChange(identification);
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
                mAlertDialog.setContentView(dialog_multiselect);

                Window dialogWindow = mAlertDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
                // Width is the screen width divided by 1.5, as in the other dialogs.
                lp.width = (int) (d.widthPixels / 1.5);
                dialogWindow.setAttributes(lp);
            }

        }
    }

    /**
     * Only mobilephone fields toggle the call and message icons, and only email fields the mail
     * icon; other types are left as they are.
     */
    public void visibleSuffixIcon(boolean isvisible) {
        int visible = View.GONE;
        if (isvisible) {
            visible = View.VISIBLE;
        }
        if (fieldType.equals("mobilephone")) {
            call_phone.setVisibility(visible);
            send_message.setVisibility(visible);
        }
        if (fieldType.equals("email")) {
            e_mail.setVisibility(visible);
        }
    }

    /**
     * Blank input passes. Email, mobile, fixed phone, ID number and URL values are checked by
     * their validators, with a message on failure; other types always pass.
     */
    private boolean isType(String fieldType2, String string) {
        if (string.trim().length() != 0) {
            if (fieldType2.equals("email")) {
                if (!Validator.isEmail(string)) {
                    ToastUtil.showToast(context, "请输入正确的邮箱格式!");
                    return false;
                }
            } else if (fieldType2.equals("mobilephone")) {
                if (!Validator.isMobilePhone(string)) {
                    ToastUtil.showToast(context, "手机号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (fieldType2.equals("phone")) {
                if (!Validator.isMobile(string)) {
                    ToastUtil.showToast(context, "固定电话号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (fieldType2.equals("idnumber")) {
                if (!IdcardUtils.validateCard(string)) {
                    ToastUtil.showToast(context, "身份证号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (fieldType2.equals("url")) {
                if (!Validator.isUrl(string)) {
                    ToastUtil.showToast(context, "网址格式不正确,请重新输入!");
                    return false;
                }
            }

        }

        return true;

    }

    /**
     * Tries every substring that does not reach the last character, but the first one tried from
     * each start is a single character, so any match there ends the search. isHave('abc', 'XB') is
     * true because 'b' occurs in 'xb'; isHave('ab', 'xb') is false because only 'a' is tested.
     */
    public boolean isHave(String source, String target) {// source 中除末位外的任一字符出现在 target 中(忽略大小写)
        for (int start = 0; start < source.length() - 1; start++) {
            for (int end = start + 1; end < source.length(); end++) {
                if (target.toLowerCase().contains(source.toLowerCase().substring(start, end))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean getIsInvokPort() {
        return this.isInvokPort;
    }

    public Boolean getReadOnly() {
        return this.readOnly;
    }

    /**
     * Marks a field whose value comes from the owner list request through GetData instead of the
     * host's lookUp callback. getContent reads such fields from the TextView, and isRepeat reports
     * false for them.
     */
    private boolean isInvokPort;

    public String getIdentification() {
        return this.identification;
    }

    public ImageView getIv_content_map() {
        return this.iv_content_map;
    }

    /**
     * Acts only when duplicate-check fields exist; otherwise the icon is left as it is.
     */
    public void checkSetVisibility(boolean isShow) {// 控制查重按钮是否显示
        if (checkContent != null && checkContent.size() != 0) {
            if (isShow) {
                content_check.setVisibility(View.VISIBLE);
            } else {
                content_check.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Callbacks the row uses to hand work and changes to the host. textChange follows committed
     * changes, editTextChange follows debounced inline typing, and lookUp, chiocePicture and
     * addressChoice hand the choice of a value to the host.
     */
    public interface OnPersonalDetailsModelItemListener {
        void onCleanContent();

        void setDropDownNext(String identification, String string);

        void lookUp(String detailParse, String nameString, String title);

        void chiocePicture();

        void setEditStatus();

        void textChange(String identification);

        void editTextChange(String identification);

        void addressChoice(String string, String identification);

        void addressField(String trim);

    }

    public void setOnPersonalDetailsModelItemListener(
            OnPersonalDetailsModelItemListener listener) {
        detailsModelItemListener = listener;
    }

    /**
     * Adds an extra watcher to the displayed text, alongside any watchers setMyClick added.
     */
    public void contentWatch(TextWatcher textWatcher) {
        tv_content_DetailsModelItem.addTextChangedListener(textWatcher);
    }

    /**
     * Switching to read-only disables and greys the EditText and replaces the row click with a
     * no-permission message. Switching back enables it, restores black text and a white
     * background, and runs setMyClick again to attach the handlers for the current page.
     */
    public void setOnlyRead(boolean isOnlyRead) {
        readOnly = isOnlyRead;
        if (isOnlyRead) {

            tv_title_DetailsModelItem.setTextColor(context
                    .getResources().getColor(R.color.detail_text));
            et_content_DetailsModelItem.setEnabled(false);
            et_content_DetailsModelItem.setTextColor(context
                    .getResources().getColor(R.color.detail_text));
            all_DetailsModelItem_background.setBackgroundColor(Color.rgb(250, 250, 250));
            all_P_model.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(context, "对不起,您没有修改权限!");
                }
            });
        } else {
            et_content_DetailsModelItem.setEnabled(true);
            tv_title_DetailsModelItem
                    .setTextColor(Color.BLACK);
            et_content_DetailsModelItem
                    .setTextColor(Color.BLACK);
            all_DetailsModelItem_background.setBackgroundColor(Color.WHITE);
            setMyClick();
        }
    }

    private HashMap<String, Object> mapInfo;


    private Boolean globalOnly = false;

    private Boolean isRepeat = false;

    /**
     * Invoked-port fields always report no duplicate; other fields report the last answer from
     * formuniqueResult, which is false until a check has run.
     */
    public boolean isRepeat() {
        if (!isInvokPort) {
            return isRepeat;
        } else {
            return false;
        }
    }

    /**
     * Sends a uniqueness check for the given value: the record id, module type, field name and
     * value, with the stored user id. Blank values, and a missing user id, send nothing.
     */
    private void getFormuniqueData(final String content) {// 唯一值校验
        if (content == null || content.trim().length() == 0) {
            return;// 不可查询
        }
        try {
            String userid = mySharedPreferences.getString("userid", "");
            mySharedPreferences.getString("name", "");
            if (!userid.equals("")) {
                JSONObject params = new JSONObject();
                params.put("requestcommand", "sys_formunique");
                params.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                params.put("userId", userid);
                params.put("dataId", primarykey);
                params.put("moduleType", moduleType);
                params.put("fieldName", tableProperty);
                params.put("fieldVal", content);

                new XUtilsPost(getResources().getString(R.string.apiurllink), params, context, formuniqueResult, "");

            } else {
                ToastUtil.showToast(context, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            // On a JSON error, MyProgressDialog.cancel is called before the error message is
            // shown.
            MyProgressDialog.getInstance();
            MyProgressDialog.cancel();
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }

    }

    /**
     * Handles a message whose what is 2 and whose obj is non-empty JSON text. Code 200 with
     * isRepeat 'yes' flags a duplicate and, on page 0, warns the user. Any other isRepeat clears
     * the flag and, on page 0 outside full edit mode, commits tempContent and closes the edit
     * dialog. A different code shows the server message and passes the code to ReturnLogin.
     */
    Handler formuniqueResult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data.getString("isRepeat").equals("yes")) {
                                isRepeat = true;
                                if (page == 0) {
                                    ToastUtil.showToast(context, "该值 已存在,请重新填写!");
                                }
                            } else {
                                isRepeat = false;
                                if (page == 0 && !BaseApplication.isEdit) {
                                    // Only the dialog path sets tempContent before the check, and
                                    // this commit runs only outside full edit mode, which is where
                                    // that dialog is used.
                                    tv_content_DetailsModelItem.setText(tempContent);
                                    detailsModelItemListener.textChange(identification);
                                    BaseApplication.isNewOrchanged = true;
                                    if (editDialog != null) {
                                        editDialog.dismiss();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, jsonObject.getString("message"));
                            new ReturnLogin(jsonObject.getString("code"), (Activity) context);
                        }

                    } catch (JSONException e) {
                        ToastUtil.showToast(context, "暂无相关信息!");
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Yes-or-no confirmation built with dialog type 7. Yes toggles the box, which reports the
     * change through the check listener; No only closes the dialog.
     */
    @SuppressLint("NewApi")
    private void setTFDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(context);
        final MyDialog myDialog = builder.create(7);
        builder.setYesOrNoTitle("是否确定修改?");
        builder.setYesOnClickListenner(new OnClickListener() {

            @Override
            public void onClick(View v) {

                checkBoxOnClick();
                myDialog.dismiss();
            }
        });
        builder.setNoOnClickListenner(new OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    public String getSelLookupType() {
        return selLookupType;
    }


    /**
     * Updated by the focus listener; the debounced watcher reports inline edits only while it is
     * true.
     */
    private boolean editTextHasFocus;
    private MyTimer myTimer;
    /**
     * Lowered by setEtTextNoChangedListener so text written by code is not treated as user input.
     */
    private boolean isTextChangedListener = true;


    /**
     * Returns false for the nine listed property names and true for any other. A false result
     * keeps navy colouring and the text-tap lookup away from those fields.
     */
    private boolean specialFieldNameIntent() {
        String pojoPropertyName = parseBean.getPojoPropertyList().get(num);
        return !(pojoPropertyName.equals("currencyName")
                || pojoPropertyName.equals("unitGroupType")
                || pojoPropertyName.equals("mainUnitName")
                || pojoPropertyName.equals("unitGroupName")
                || pojoPropertyName.equals("purchaseUnitName")
                || pojoPropertyName.equals("saleUnitName")
                || pojoPropertyName.equals("categoryName")
                || pojoPropertyName.equals("stockUnitName")
                || pojoPropertyName.equals("settlementName"));
    }


    public EditText getEt_content_DetailsModelItem() {
        return et_content_DetailsModelItem;
    }

    public void setOnlyMap(boolean b) {
        onlyMap = b;

    }


    public String getNameOfId() {
        return nameOfId;
    }

    public void setNameOfId(String nameOfId) {
        this.nameOfId = nameOfId;
    }

    public int getPage() {
        return page;
    }

    /**
     * Changing the page does not rewire the row; setMyClick has to run again for the new page's
     * handlers.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Starts a BaiduGeoCoder with the getLocaltion handler, the same as the map option in
     * show_Map.
     */
    public void getLonAndLat() {
        new BaiduGeoCoder(context, getLocaltion);
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLookUpTo(String trim) {
        lookUpTo = trim;
    }

    public String getTableProperty() {
        return tableProperty;
    }

    public String getDicType() {
        return dicType;
    }

    /**
     * Hides the row's inner container; the outer layout itself stays visible.
     */
    public void setMyVisibility() {
        all_P_model.setVisibility(View.GONE);

    }

    public String getPojoPropertyId() {
        return pojoPropertyId;
    }
    private String pojoPropertyId;

    public String getIsInvokId() {
        return isInvokId;
    }

    public String getIsInvokName() {
        return isInvokName;
    }


    public CheckBox getCheck_box_content() {
        return check_box_content;
    }

    /**
     * Replaces only the reference. Handlers attached by setMyClick stay on the old box, while
     * checkBoxOnClick and setMyTextContent then act on the new one.
     */
    public void setCheck_box_content(CheckBox check_box_content) {
        this.check_box_content = check_box_content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChange() {
        return isChange;
    }



    public Boolean isEncry() {
        return isencry;
    }
}
