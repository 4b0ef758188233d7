/*
 * One row of a classification list that shows a name and either a checkbox (when lastLevel is "1")
 * or a next arrow. Clicking a last-level row checks it, marks its bean and sends CHIOCE_ITEM with
 * its id and name through the shared subject. A registered row that gets that message in onNext
 * unchecks itself unless the id matches, which keeps a single selection across rows. Clicking any
 * other row sends REFRESH_SELECT_TYPE with its bean. addSubject and setData must both run before a
 * click or message, because onClick and onNext read subject, bean, id and lastLevel.
 */
package com.belneza.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.product.bean.MsgBean;
import com.belneza.product.bean.ProductClassificationBean;
import com.belneza.tools.RxAndroidTools;

public class ProductClassificationItemView extends LinearLayout implements RxAndroidTools.OnObserverToolListener2{
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.all)
    LinearLayout all;
    private RxAndroidTools subject;
    private Context context;
	public ProductClassificationItemView(Context context) {
		super(context);
		onCreate(context);
	}

	public ProductClassificationItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate(context);
	}

	public ProductClassificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		onCreate(context);
	}

	//初始化布局
	private void onCreate(Context context) {
		this.context = context;
		// Inflating with this as root puts the layout inside this LinearLayout, so the bind call
		// that follows can find the children.
		LayoutInflater.from(context).inflate(R.layout.item_product_classification, this);
		ButterKnife.bind(this);
	}

	public void addSubject(RxAndroidTools subject){
		// A row keeps the first subject it is given, and it is added as an observer only once.
		if(this.subject !=null)
			return;
		this.subject = subject;
		subject.addObserver(this);
	}
	private ProductClassificationBean bean;
	private String lastLevel;
	private String id;
	@OnClick(R.id.all)
	public void onClick() {
		if(lastLevel.equals("1")){
			check.setChecked(true);
			// The check is also stored in the bean so that setData can restore it when the view is
			// recycled for another position.
			bean.setCheck(true);
			subject.setMsg(MsgBean.CHIOCE_ITEM,id,bean.getName());
		}else{
			subject.setMsg(MsgBean.REFRESH_SELECT_TYPE,bean);
		}
	}

	@Override
	public void onNext(int what, Object... object) {
		if(what == MsgBean.CHIOCE_ITEM){
			// object[0] is the id sent by a CHIOCE_ITEM click, so equals compares this row's
			// String id with it and unchecks every row except the chosen one.
			if(!id.equals(object[0])){
				check.setChecked(false);
				bean.setCheck(false);
			}
		}
	}


	/**设置数据**/
	public void setData(ProductClassificationBean bean) {
		this.bean = bean;
		text.setText(bean.getName());
		lastLevel = bean.getLastLevel();
		id = bean.getId();
		//是末级并且没有子项，显示选框
		if(lastLevel.equals("1")){
			check.setVisibility(View.VISIBLE);
			next.setVisibility(View.GONE);
		}else{
			check.setVisibility(View.GONE);
			next.setVisibility(View.VISIBLE);
		}
		// The checked state is always reset from the bean, because a recycled view may still carry
		// the previous row's check.
		if(bean.isCheck()){
			check.setChecked(true);
		}else{
			check.setChecked(false);
		}
	}

}
