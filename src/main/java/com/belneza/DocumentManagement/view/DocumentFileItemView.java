/*
 * Displays one file or folder row in a document list and talks to its siblings through a shared
 * RxAndroidTools message bus. setDataBean fills the texts, type badge, star and share icons from a
 * ListDataBean and records the row's page sign; addSubject subscribes the row so onNext can react
 * to star and page-sign messages. Clicks flip selection or star state and publish MsgBean
 * messages, or open a folder by message or a file in DocumentDetailsActivity. Selection and star
 * state live in fields, and both feed the choice of star icon. setDataBean must run before any
 * click or message, since those read bean, and addSubject before any click that publishes.
 */
package com.belneza.DocumentManagement.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.activity.DocumentDetailsActivity;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.FileTools;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.VerticalDottedLine;

import io.reactivex.Observer;

public class DocumentFileItemView extends LinearLayout implements RxAndroidTools.OnObserverToolListener {
    
    @BindView(R.id.color_button)
    CircleColorButtonView colorButton;
    @BindView(R.id.file_name)
    TextView fileNameTV;
    @BindView(R.id.file_time)
    TextView fileTimeTV;
    @BindView(R.id.file_create)
    TextView fileCreateTV;
    @BindView(R.id.doted_line)
    VerticalDottedLine dotedLine;
    @BindView(R.id.selected_text)
    TextView selectedText;
    @BindView(R.id.selected_background)
    LinearLayout selectedBackground;
    @BindView(R.id.all_background)
    LinearLayout allBackground;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.star_background)
    LinearLayout starBackground;
    @BindView(R.id.selected_true_background)
    ImageView selectedTrueBackground;
    @BindView(R.id.folder_icon)
    ImageView folderIcon;
    @BindView(R.id.folder_share)
    ImageView folderShare;
    
    /**
     * Used to inflate the layout and to start the details activity.
     */
    private Context context;
    private boolean isStar;
    private boolean isSingle;
    private boolean isSeleted;
    private ListDataBean bean;
    private SelectedListener mListener;
    private RxAndroidTools listSubject;
    /**
     * Handle returned by addObserver, handed back to the bus in disposeObserver.
     */
    private Observer<Object> observer;
    /**
     * A single instance reused for every outgoing message; each send overwrites its type and
     * payloads.
     */
    private MsgBean msgBean;
    /**
     * Sent as msg2 of the selection message.
     */
    private int dataCount;
    /**
     * pageSign comes from the bean; nowPageSign holds the sign from the last type 613 message.
     */
    private int pageSign;
    private int nowPageSign;
    
    public DocumentFileItemView(Context context) {
        super(context);
        this.context = context;
        onCreate();
    }
    
    public DocumentFileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }
    
    public DocumentFileItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreate();
    }
    
    /**
     * Inflates files_list_item into this layout and binds the annotated fields; all view fields
     * are null until this runs.
     */
    private void onCreate () {
        LayoutInflater.from(context).inflate(R.layout.files_list_item,this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
    }
    
    /**
     * Type 716 carries an id in msg and toggles the star only on the row whose bean id matches.
     * Type 613 carries an Integer page sign in msg2: controls hide only when it equals this row's
     * sign and both are 501, e.g. 501/501 hides and 501/502 shows. Other types are ignored.
     */
    @Override
    public void onNext(Object o) {
        if (o instanceof MsgBean) {
            MsgBean data = (MsgBean)o;
            if (data.getType() == 716){
                String id = (String)data.getMsg();
                if (bean.getId().equals(id)) {
                    changeStarStatus(!isStar);
                }
            }else if (data.getType() == 613){
                nowPageSign = (Integer)data.getMsg2();
                if (pageSign == nowPageSign && pageSign == 501) {
                    setChioce(false);
                }else {
                    setChioce(true);
                }
            }
        }
    }
    
    /**
     * Acts only when the dotted line and selection box agree: showing needs both INVISIBLE, hiding
     * needs both not INVISIBLE and sets them GONE.
     */
    private void setChioce (boolean isShow) {
        if (isShow && dotedLine.getVisibility() == View.INVISIBLE && selectedBackground.getVisibility() == View.INVISIBLE) {
            dotedLine.setVisibility(View.VISIBLE);
            selectedBackground.setVisibility(View.VISIBLE);
        }else if (!isShow && dotedLine.getVisibility() != View.INVISIBLE && selectedBackground.getVisibility() != View.INVISIBLE) {
            dotedLine.setVisibility(View.GONE);
            selectedBackground.setVisibility(View.GONE);
        }
    }
    
    /**
     * Calling again replaces the stored bus and handle without releasing the earlier ones.
     */
    public void addSubject (RxAndroidTools subject) {
        listSubject = subject;
        observer = listSubject.addObserver(this);
    }
    
    public boolean isHasSubject () {
        return listSubject != null;
    }
    
    @OnClick({R.id.selected_background, R.id.all_background, R.id.star_background, R.id.selected_true_background, R.id.item})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.selected_background:
            case R.id.selected_true_background:
                // Selection flips first so sendClickMsg sends the new value; the 607 message goes
                // out before the 603 one, both through the same msgBean.
                changeSelectStatus(!isSeleted);
                sendMsgClickAll();
                sendClickMsg(msgBean);
                break;
            case R.id.item:
                // Rows with page sign 504 ignore taps on the row itself.
                if (pageSign == 504) {
                    break;
                }
                // An unselected folder publishes type 617 with its bean; a file opens the details
                // screen with its id, a module-type string and the bean. A selected folder does
                // nothing.
                if (!isSeleted && !bean.isFile()) {
                    msgBean.setType(617);
                    msgBean.setMsg(bean);
                    listSubject.setMsg(msgBean);
                }else if (bean.isFile()) {
                    Intent file_details_intent = new Intent(context, DocumentDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("primarykey", bean.getId());
                    bundle.putString("get_moduletype", getResources().getString(R.string.bh_document_file1));
                    bundle.putParcelable("bean", bean);
                    file_details_intent.putExtras(bundle);
                    context.startActivity(file_details_intent);
                }
                break;
            case R.id.star_background:
                // The icon flips locally first, then type 622 is published with 8 in msg and the
                // bean in msg2.
                changeStarStatus(!isStar);
                msgBean.setType(622);
                msgBean.setMsg(8);
                msgBean.setMsg2(bean);
                listSubject.setMsg(msgBean);
                break;
        }
    }
    
    /**
     * Picks one of four drawables from the current selection and the requested star state, then
     * stores the star state.
     */
    private void changeStarStatus(boolean isStar) {
        int starRec = 0;
        if (isSeleted) {//选择状态
            if (isStar) {//已收藏
                starRec = R.drawable.star_select;
            }else {//未收藏
                starRec = R.drawable.star_n_select;
            }
        }else {
            if (isStar) {//已收藏
                starRec = R.drawable.star_y;
            }else {//未收藏
                starRec = R.drawable.star_n;
            }
            
        }
        this.isStar = isStar;
        star.setImageResource(starRec);
    }
    
    /**
     * Writes the selection into the bean itself before sending it as type 603 with dataCount in
     * msg2.
     */
    private void sendClickMsg(MsgBean data) {
        data.setType(603);
        bean.setSelected(isSeleted);
        data.setMsg(bean);
        data.setMsg2(dataCount);
        listSubject.setMsg(data);
    }
    
    /**
     * Type 607 carries false and the bean's page.
     */
    private void sendMsgClickAll(){
        msgBean.setType(607);
        msgBean.setMsg(false);
        msgBean.setMsg2(bean.getPage());
        listSubject.setMsg(msgBean);
    }
    
    /**
     * Typeface style 1 is bold and 0 normal. The unselected branch gives the file name a blue that
     * differs from the other texts, which is why the name is recolored after the branch only when
     * selected.
     */
    @TargetApi(16)
    private void changeSelectStatus (boolean isSeleted) {
        String color = "";
        int allBack = -1;
        int folderShareRec = -1;
        int folderIconRec = -1;
        int typeface = 0;
        if (isSeleted) {
            typeface = 1;
            color = "#2ea7ee";
            allBack = R.drawable.files_item_selected_background;
            folderIconRec = R.drawable.files_full_select;
            folderShareRec = R.drawable.files_share_icon_selected;
            selectedTrueBackground.setVisibility(View.VISIBLE);
        }else {
            typeface = 0;
            fileNameTV.setTextColor(Color.parseColor("#3594cd"));
            color = "#92c5e9";
            allBack = R.drawable.files_item_background;
            folderIconRec = R.drawable.files_full;
            folderShareRec = R.drawable.files_share_icon;
            selectedTrueBackground.setVisibility(View.GONE);
        }
        allBackground.setBackgroundResource(allBack);
        starBackground.setBackgroundResource(allBack);
        if (isSeleted) {
            fileNameTV.setTextColor(Color.parseColor(color));
        }
        fileTimeTV.setTextColor(Color.parseColor(color));
        fileCreateTV.setTextColor(Color.parseColor(color));
        dotedLine.setColor(Color.parseColor(color));
        fileNameTV.setTypeface(Typeface.defaultFromStyle(typeface));
        folderIcon.setImageResource(folderIconRec);
        folderShare.setImageResource(folderShareRec);
        // Stored before changeStarStatus, which reads isSeleted to choose the selected or plain
        // star icon.
        this.isSeleted = isSeleted;
        changeStarStatus(isStar);
        colorButton.changeSelectedStatus(isSeleted);
    }
    
    public void setSelectedListener(SelectedListener selectedListener) {
        mListener = selectedListener;
    }
    
    /**
     * Page 3 shows modified time and modifier; other pages show created time and creator. A
     * non-blank file size replaces the person's name, formatted by FileTools.
     */
    public void setDataBean(ListDataBean bean) {
        this.bean = bean;
        String showName = "";
        if (bean.getPage() == 3) {
            showName = bean.getOldName();
            fileTimeTV.setText(bean.getModifiedTime());
        }else {
            showName = bean.getOldName();
            fileTimeTV.setText(bean.getCreatedTime());
        }
        if (bean.getFileSize().trim().length() != 0) {
            fileCreateTV.setText(FileTools.FormetFileSize(Long.parseLong(bean.getFileSize())));
        }else {
            if (bean.getPage() == 3) {
                fileCreateTV.setText(bean.getModifierName());
            }else {
                fileCreateTV.setText(bean.getCreatorName());
            }
        }
        // Name is old name, index and suffix with hyphens removed, e.g. "re-port", "(2)", "pdf"
        // gives "report(2).pdf".
        if (bean.getOldNameIndex().length() != 0) {
            showName += bean.getOldNameIndex();
        }
        showName += "." + bean.getSuffix();
        fileNameTV.setText(showName.replace("-", ""));
        colorButton.setType(bean.getSuffix());
        changeSelectStatus(bean.isSelected());
        // Folders show bean.getName() except on page sign 504, and keep the star area's space
        // (INVISIBLE) while the badge is removed (GONE).
        if (!bean.isFile()) {
            if (bean.getPageSign() != 504) {
                fileNameTV.setText(bean.getName());
            }
            starBackground.setVisibility(View.INVISIBLE);
            colorButton.setVisibility(View.GONE);
            folderIcon.setVisibility(View.VISIBLE);
        }else {
            starBackground.setVisibility(View.VISIBLE);
            colorButton.setVisibility(View.VISIBLE);
            folderIcon.setVisibility(View.GONE);
        }
        if (bean.getIsShared() == 1) {
            folderShare.setVisibility(View.VISIBLE);
        }else {
            folderShare.setVisibility(View.GONE);
        }
        changeStarStatus(bean.getIsCollect() == 1 ? true : false);
        isSingle = bean.isSingle();
        pageSign = bean.getPageSign();
        // Page sign 501 starts with the selection controls hidden.
        if (pageSign == 501) {
            setChioce(false);
        }
    }
    
    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }
    
    /**
     * Does nothing when addSubject was never called.
     */
    public void disposeObserver () {
        if (listSubject != null) {
            listSubject.disposeObserver(observer);
        }
    }
    
    public interface SelectedListener {
        void onSelected ();
    }
}
