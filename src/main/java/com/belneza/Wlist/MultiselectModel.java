/*
 * A form row that lets the user pick one module from a map of options, each a MultiselectBean
 * keyed by name, and then look up or open a record inside that module. The constructor inflates
 * the layout, and onCreate chooses the starting option. When what is 0 it is the option whose
 * chioce is filled in, which is also copied into the ...R snapshot fields that backRecovery
 * restores; otherwise it is a preferred contact or customer option, or else the first key. Clicks
 * on the selector, editor, search and delete icons are gated by isLock, onlyRead and the global
 * BaseApplication edit flags, and are passed on to the OnMultiselectModelListener. Picking a new
 * module in showChioce moves this view to the new key in the shared multiselectModelsMap.
 */
package com.belneza.Wlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 多选组件
 */
public class MultiselectModel extends LinearLayout implements Serializable {
    private Context context;
    private TextView item_required;
    private TextView item_selecter;
    private TextView m_maohao;
    private ImageView m_chioce;
    private EditText item_editor;
    /**
     * The option beans keyed by name; onCreate copies these keys into multiselectName.
     */
    private HashMap<String, MultiselectBean> multiselectBeanMap;
    private ImageView item_searcher;
    /**
     * isLock is read from this bean, and the selector and search handlers call isLock.equals("1"),
     * so getIsLock must not return null once those icons can be clicked.
     */
    private final DetailParseBean parseBean;
    //是不是锁定
    private String isLock;
    /**
     * The bean found when what is 0; backRecovery copies it back into multiselectBean. It stays
     * null in other modes.
     */
    private MultiselectBean multiselectBeanR;
    protected ArrayList<String> nameList;

    protected ArrayList<String> idList;

    /**
     * The bean for the module currently shown; it is replaced when the user picks another module.
     */
    private MultiselectBean multiselectBean;
    //所有多选
    protected ArrayList<String> multiselectName;

    private CharacterParser characterParser;
    private ImageView item_search_delete;
    private ImageView item_search_delete_line;

    private String module;
    //单选 的 content 和 id
    private String name = "";
    /**
     * The id of the chosen record. It is emptied by the delete icon and by setOnlyRead. The editor
     * click opens a record only when it is non-empty.
     */
    private String nameOfId = "";

    private boolean required = false;
    /**
     * When 0, the row loads an existing choice from the beans. Any other value starts from the
     * default option. A value of exactly 1 also lets an editor click open the lookup.
     */
    private int what;
    private String pojoProperty;
    private String pojoPropertyId;
    private String pojoPropertyModuleType;
    protected PersonalDetailsModelItem.LookUpBaseAdapter lookUpBaseAdapter;
    //是不是只读 true 就是只读
    private boolean onlyRead = false;
    private boolean isSave;
    private String chioce;
    //默认的值
    private String defaultVal;
    private String content;

    /**
     * The three ...R fields hold module, content and id as loaded when what is 0; backRecovery
     * restores them.
     */
    private String moduleR;
    private String nameR;
    private String nameOfIdR;
    /**
     * The caller's map of module to component; showChioce re-keys this view in it when the module
     * changes.
     */
    private HashMap<String,MultiselectModel> multiselectModelsMap;



    private OnMultiselectModelListener multiselectModelListener;
    private LinearLayout all_ll_multiselect;


    /**接口**/
    public interface OnMultiselectModelListener{
        void  lookUp(String module,String name );
        void  onCleanContent();
        //弹出框改变后修正Title 的
        void  titleChange();
        //弹出编辑状态框
        void  setEditStatus();
        void  onContentChange();
    }


    /**
     * The listener is not set yet when onCreate runs, so nothing during construction may call it;
     * it is used only from click handlers.
     */
    public MultiselectModel(Context context,HashMap<String, MultiselectBean> multiselectBeanMap, int what, HashMap<String,MultiselectModel> multiselectModelsMap, DetailParseBean parseBean) {
        super(context);
        this.context = context;
        this.multiselectBeanMap = multiselectBeanMap;
        this.what = what;
        this.parseBean = parseBean;
        this.multiselectModelsMap = multiselectModelsMap;
        LayoutInflater.from(context).inflate(R.layout.item_custom_add,this);
        onCreate();
    }

    private void onCreate() {
        //判断是不是锁定
        isLock = parseBean.getIsLock();
        characterParser = CharacterParser.getInstance();
        item_required = findViewById(R.id.item_required);
        item_selecter = findViewById(R.id.item_selecter);
        m_maohao = findViewById(R.id.m_maohao);
        m_chioce = findViewById(R.id.m_chioce);
        item_searcher = findViewById(R.id.item_searcher);
        all_ll_multiselect = findViewById(R.id.all_ll_multiselect);
        item_editor = findViewById(R.id.item_editor);

        // The field is not focusable, so no keyboard opens for it. Taps still fire the click
        // listener below, which starts a lookup or opens the record.
        item_editor.setFocusable(false);

        item_search_delete_line = findViewById(R.id.item_search_delete_line);
        item_search_delete = findViewById(R.id.item_search_delete);
        item_search_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing works only while one of the global edit flags is on and the row is not
                // read-only.
                if (!BaseApplication.isEdit && !BaseApplication.isSingleEdit){
                    return;
                }
                if (onlyRead){
                    return;
                }
                name = "";
                item_editor.setHint(multiselectBean.getDefaultVal());
                defaultVal = multiselectBean.getDefaultVal();
                // This leaves a single space rather than empty text, so the field's length is 1.
                // The editor click is stopped by the emptied nameOfId instead.
                item_editor.setText(" ");
                nameOfId = "";
                //变颜色
                changeTextColor(0);
                if (multiselectModelListener != null){
                    multiselectModelListener.onCleanContent();
                    multiselectModelListener.onContentChange();
                }
            }
        });

        multiselectName = new ArrayList<>();
        // The keys follow HashMap iteration order, which is unspecified, so index 0 is not the
        // first option the caller inserted.
        for (String key :multiselectBeanMap.keySet()) {
            multiselectName.add(key);
        }
        //只有一个选项时不显示选择图标
        if (multiselectName.size() == 1){
            m_chioce.setVisibility(GONE);
            m_maohao.setVisibility(VISIBLE);
        }



        // With an empty map the method returns early. multiselectBean and module stay null and no
        // click handlers are attached, so addViewMultiselect registers this view under a null key.
        if (multiselectName.size() == 0){
            return;
        }

        // When adding, the contact option is preferred, then the customer option, and otherwise
        // the first key.
        if (what != 0){
            changeTextColor(1);
            aboutDeleteSearch(true);
            if (multiselectBeanMap.containsKey(getResources().getString(R.string.app_contact1))){
                multiselectBean = multiselectBeanMap.get(getResources().getString(R.string.app_contact1));
            }else if (multiselectBeanMap.containsKey(getResources().getString(R.string.app_customer1))){
                multiselectBean = multiselectBeanMap.get(getResources().getString(R.string.app_customer1));
            }else {
                multiselectBean = multiselectBeanMap.get(multiselectName.get(0));
            }
            module = multiselectBean.getModule();
            item_selecter.setText(multiselectBean.getModuleName());
            item_editor.setHint(multiselectBean.getDefaultVal());
            defaultVal = multiselectBean.getDefaultVal();
            if (multiselectBean.isRequired()){
                item_required.setVisibility(VISIBLE);
                required = true;
            }

        }else {
            if (BaseApplication.isSingleEdit){
                changeTextColor(2);
            }else {
                //如果不是编辑字体变浅色
                changeTextColor(0);
            }

            // Every bean is scanned. If several have a non-blank chioce, the last one in iteration
            // order wins and fills the restore snapshot.
            for (MultiselectBean multiselectBean1 : multiselectBeanMap.values()) {
                if (multiselectBean1.getChioce().trim().length() != 0){
                    multiselectBean = multiselectBean1;
                    if (multiselectBean.getChioce().length() != 0){
                        item_selecter.setText(multiselectBean.getChioce());
                    }
                    module = multiselectBean1.getModule();
                    name = multiselectBean1.getContent();
                    nameOfId = multiselectBean1.getId();
                    moduleR = multiselectBean1.getModule();
                    nameR = multiselectBean1.getContent();
                    nameOfIdR = multiselectBean1.getId();
                    multiselectBeanR = multiselectBean1;

                }
            }

            // No bean had a choice, so the first option is shown empty with its hint.
            if (multiselectBean == null){
                multiselectBean = multiselectBeanMap.get(multiselectName.get(0));
                module = multiselectBean.getModule();
                item_selecter.setText(multiselectBean.getModuleName());
                item_editor.setHint(multiselectBean.getDefaultVal());
                if (multiselectBean.isRequired()){
                    item_required.setVisibility(View.VISIBLE);
                    required = true;
                }
            }

        }
        // This overwrites the flags set in the branches above with the bean's own value, so the
        // red marker and the flag agree after construction.
        required = multiselectBean.isRequired();
        pojoProperty = multiselectBean.getPojoProperty();
        // pojoPropertyId has not been assigned yet during construction, so the value comes from
        // getPojoPropertyId.
        if (pojoPropertyId != null && pojoPropertyId.length() == 0) {
            pojoPropertyId = multiselectBean.getDbFieldId();
        } else {
            pojoPropertyId = multiselectBean.getPojoPropertyId();
        }
        pojoPropertyModuleType = multiselectBean.getPojoPropertyModuleType();

        if (required) {
            item_required.setVisibility(VISIBLE);
        }
        // When adding, only the default hint is shown; when viewing, the stored content is shown.
        if (what != 0){
            item_editor.setHint(multiselectBean.getDefaultVal());
        }else {
            item_editor.setText(multiselectBean.getContent());
        }
        item_selecter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the row is not locked ("1"), not read-only, one edit
                // flag is on, and there is more than one option. Otherwise single-edit mode shows
                // a toast that depends on isSave, and any other mode asks the listener for the
                // edit-status prompt. That listener call is unguarded, so the listener must be set
                // before the user can click.
                if (!isLock.equals("1") && !onlyRead && (BaseApplication.isSingleEdit || BaseApplication.isEdit) && multiselectName.size() != 1){
                    showChioce(multiselectName);
                }else if (BaseApplication.isSingleEdit) {
                    if (isSave){
                        ToastUtil.showToast(context,"固定关联关系,无法编辑!");
                    }else {
                        ToastUtil.showToast(context,"暂无关联关系,无法编辑!");
                    }
                }else {
                    //弹出编辑状态框
                    multiselectModelListener.setEditStatus();
                }
            }
        });

        item_editor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When what is 1 or global edit is on, a lookup starts for the current module and
                // the selector text. Otherwise the record opens through PrimissionValidate, but
                // only when the row is not read-only and both the text and nameOfId are non-empty.
                if (what == 1 || BaseApplication.isEdit){//修改或者添加  从modle 模块  进入查看 页面
                    multiselectModelListener.lookUp(module,item_selecter.getText().toString());
                } else {
                    if (!onlyRead && item_editor.getText().length() != 0 && nameOfId.length() != 0) {
                        new PrimissionValidate(context,nameOfId,module,"","","");
                    }
                }
            }
        });
        item_searcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same gate as the selector, minus the option-count check, so even a
                // single-option row can start a lookup.
                if (!isLock.equals("1") && !onlyRead && (BaseApplication.isSingleEdit || BaseApplication.isEdit)){
                    multiselectModelListener.lookUp(module,item_selecter.getText().toString());
                }else if (BaseApplication.isSingleEdit) {
                    if (isSave ){
                        ToastUtil.showToast(context,"固定关联关系,无法编辑!");
                    }else {
                        ToastUtil.showToast(context,"暂无关联关系,无法编辑!");
                    }
                }else {
                    multiselectModelListener.setEditStatus();
                }
            }
        });
        //监听
        MultiselectModel.this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 选择多选组件列表
     */
    private void showChioce(final ArrayList<String> names) {
        // The dialog lists every option by module name. Tapping one switches this row to it, and
        // the close button only dismisses.
        final MyDialog.Builder builder = new MyDialog.Builder(context);
        builder.setWidthRax(1.5);
        final MyDialog dialog = builder.create(1);
        builder.getDelete().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BaseAdapter baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public Object getItem(int position) {
                return names.get(position);  //返回具体内容
            }

            @Override
            public long getItemId(int position) {
                // Every row returns id 0, so the adapter offers no stable ids.
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Recycled rows are re-bound, and the click listener is set again on each bind
                    // so that it captures the current position.
                    convertView = LayoutInflater.from(context).inflate(R.layout.public_select_item, null);
                }
                TextView title = convertView.findViewById(R.id.title);
                title.setText(multiselectBeanMap.get(names.get(position)).getModuleName());
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The old module key is removed before the new one is added, so the map
                        // holds this view only under its current module.
                        multiselectModelsMap.remove(module);

                        multiselectBean = multiselectBeanMap.get(names.get(position));
                        module = multiselectBean.getModule();
                        multiselectModelsMap.put(module,MultiselectModel.this);
                        pojoProperty = multiselectBean.getPojoProperty();
                        pojoPropertyId = multiselectBean.getPojoPropertyId();
                        pojoPropertyModuleType = multiselectBean.getPojoPropertyModuleType();
                        // name and the editor text are emptied, but nameOfId keeps its value here.
                        name = "";
                        item_selecter.setText(multiselectBean.getModuleName());
                        item_editor.setHint(multiselectBean.getDefaultVal());
                        defaultVal = multiselectBean.getDefaultVal();
                        item_editor.setText("");

                        // Only a required module changes the flag and marker here; switching to an
                        // optional module leaves both as they were.
                        if (multiselectBean.isRequired()) {
                            item_required.setVisibility(View.VISIBLE);
                            required = true;
                        }
                        // titleChange is called without a null check, so the listener must already
                        // be set.
                        multiselectModelListener.titleChange();

                        dialog.dismiss();

                    }
                });
                return convertView;
            }
        };
        builder.setAdpter(baseAdapter);
        dialog.show();
    }



    /**
     * This restores the option, text, module, name and id captured when what was 0. It does
     * nothing when no bean had a choice, which is always the case when what is not 0.
     */
    public void backRecovery(){
        multiselectBean = multiselectBeanR;
        if (multiselectBean == null){
            return;
        }
        item_editor.setText(multiselectBean.getContent());
        item_selecter.setText(multiselectBean.getModuleName());
        module = moduleR;
        name = nameR;
        nameOfId = nameOfIdR;
    }


    public TextView getItem_selecter() {
        return item_selecter;
    }

    public boolean isRequired() {
        return required;
    }

    public EditText getItem_editor() {
        return item_editor;
    }

    public String getNameOfId() {
        return nameOfId;
    }

    public String getModule() {
        return module;
    }

    public void setNameOfId(String nameOfId) {
        this.nameOfId = nameOfId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPojoProperty() {
        return pojoProperty;
    }

    public String getPojoPropertyId() {
        return pojoPropertyId;
    }

    public String getPojoPropertyModuleType() {
        return pojoPropertyModuleType;
    }

    public String getDefaultVal(){
        return defaultVal;
    }

    public ArrayList<String>  getMultiselectName(){
        return multiselectName;
    }

    public HashMap<String, MultiselectBean> getMultiselectBeanMap() {
        return multiselectBeanMap;
    }

    /**
     * isSave also decides which toast the click handlers show. Turning on read-only without isSave
     * clears any non-empty content to a single space and empties name and nameOfId. The background
     * is light grey for read-only and white otherwise.
     */
    public void setOnlyRead(boolean onlyRead,boolean isSave) {
        this.onlyRead = onlyRead;
        this.isSave = isSave;
        if (onlyRead){ //只读
            if (!isSave  && item_editor.getText().length() != 0){
                item_editor.setText(" ");
                name = "";
                nameOfId = "";
            }
            all_ll_multiselect.setBackgroundColor(Color.rgb(250,250,250));
        }else {
            all_ll_multiselect.setBackgroundColor(Color.WHITE);
        }

    }

    /**
     *  编辑 组件 字体颜色
     * @param colorType
     */
    public void changeTextColor(int colorType){
        // 0 lightens only the content, and the title too when the row is read-only. 1 darkens
        // both. 2 makes the content navy and the title dark. Any other value changes nothing.
        // Inside onCreate, onlyRead is still false, so case 0 never recolours the title there.
        switch (colorType){
            case 0 :  //内容浅色
                item_editor.setTextColor(context.getResources().getColor(R.color.detail_text));
                if (onlyRead){
                    item_selecter.setTextColor(context.getResources().getColor(R.color.detail_text));
                }
                break;
            case 1 :   //内容与标题深色
                item_editor.setTextColor(context.getResources().getColor(R.color.detail_edit_text));//编辑字体变深色
                item_selecter.setTextColor(context.getResources().getColor(R.color.detail_edit_text));
                break;
            case 2 :  //内容 深蓝 标题深色
                item_editor.setTextColor(context.getResources().getColor(R.color.navyblue));//编辑字体变深色
                item_selecter.setTextColor(context.getResources().getColor(R.color.detail_edit_text));
                break;
        }
    }

    public void setOnMultiselectModelListener(OnMultiselectModelListener onMultiselectModelListener){
        this.multiselectModelListener = onMultiselectModelListener;
    }

    public boolean isOnlyRead() {
        return onlyRead;
    }

    /**
     * Shows or hides the delete icon and its divider together; onCreate shows them when what is
     * not 0.
     */
    public void aboutDeleteSearch(boolean isVisiable){
        if (isVisiable){
            item_search_delete_line.setVisibility(VISIBLE);
            item_search_delete.setVisibility(VISIBLE);
        }else {
            item_search_delete_line.setVisibility(GONE);
            item_search_delete.setVisibility(GONE);
        }
    }

}
