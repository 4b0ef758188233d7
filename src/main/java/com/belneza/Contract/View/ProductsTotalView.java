/*
 * Shows a product list's tax-inclusive amount next to editable discount, discount-rate and
 * adjustment fields, and keeps a grand total in step with them. refreshData sums the products'
 * moneyTax values into moneyTax and the allMoney label, then calculateTotal works out discount
 * from rate or rate from discount, depending on which field last reported focus. It then writes
 * moneyTax − discount + adjustment to totalMoney. Focus flags set by onFocusChange let each
 * field's TextWatcher schedule a recalculation through the shared MyTimer only while that field is
 * the one being edited. The header arrow toggles the detail panel, setStatus swaps the editors for
 * read-only labels, and getData copies the shown values into outgoing JSON.
 */
package com.belneza.Contract.View;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.application.BaseActivity;
import com.belneza.tools.E_NumberTool;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.SnackbarTools;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsTotalView extends LinearLayout implements View.OnFocusChangeListener, RxAndroidTools.OnObserverToolListener2 {

    /**
     * Sum of the products' moneyTax values, built by refreshData; it stays null until then, which
     * makes calculateTotal return early.
     */
    private BigDecimal moneyTax;
    private Context     context;
    /**
     * Marks which entry field most recently reported a focus change; onFocusChange sets all three
     * flags together, so at most one of them is true.
     */
    private boolean     isAdjustFocus;
    private boolean     isDiscountFocus;
    private boolean     isDiscountRateFocus;
    private MyTimer  timer;
    /**
     * Whether the detail panel is open; openCloseArrowAnim reads it to pick the arrow's rotation
     * direction.
     */
    private boolean     isMoveTop;
    private RxAndroidTools rx;

    public ProductsTotalView(Context context) {
        super(context);
        onCreate(context);
    }

    public ProductsTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ProductsTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    /**
     * For non-empty input, keeps only the characters of charSequence that appear in allow, in
     * their order; e.g. "12a.5" with allow "1234567890.-" gives "12.5".
     */
    protected CharSequence myInputFilter(String allow, CharSequence charSequence) {
        if (charSequence.length() > 0) {
            char[] chars = charSequence.toString().toCharArray();
            StringBuilder data = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                if (allow.contains(String.valueOf(chars[i]))) {
                    data.append(chars[i]);
                }
            }
            return data.toString();
        } else {
            if (!allow.contains(charSequence)) return "";
        }
        return null;
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.activity_contract_detail_products_total, this);
        ButterKnife.bind(this);
        discount.setKeyListener(keyListener);
        discountRate.setKeyListener(keyListener);
        adjust.setKeyListener(keyListener);

        timer = new MyTimer();

        initAnimal();
        initListener();
    }

    private void initListener() {
        discount.addTextChangedListener(myListener(1));
        discountRate.addTextChangedListener(myListener(2));
        adjust.addTextChangedListener(myListener(3));

        discount.setOnFocusChangeListener(this);
        discountRate.setOnFocusChangeListener(this);
        adjust.setOnFocusChangeListener(this);
    }

    /**
     * n picks which focus flag gates the watcher: 1 for discount, 2 for discountRate, 3 for
     * adjust.
     */
    private TextWatcher myListener(int n) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isFocus = false;
                switch (n) {
                    case 1:
                        isFocus = isDiscountFocus;
                        break;
                    case 2:
                        isFocus = isDiscountRateFocus;
                        break;
                    case 3:
                        isFocus = isAdjustFocus;
                        break;
                }
                // Only the focused, non-empty field schedules a recalculation, so text that
                // calculateTotal writes into an unfocused field does not start another round; e.g.
                // typing a rate rewrites discount, whose watcher sees isDiscountFocus false and
                // stops.
                if (isFocus && editable.length() != 0) { //是否有焦点
                    timer.doLastTimeEnd(500, new MyTimer.OnTimeEndListener() { //用于优化输入并计算
                        @Override
                        public void onTimeEnd() {
                            calculateTotal();
                        }
                    });
                }
            }
        };
    }


    /**
     * 初始化动画
     */
    private void initAnimal() {
        // Rotates the arrow once, 200 after creation; isMoveTop is still false at that point, so
        // the arrow turns from 0 to 180.
        timer.doTimeEnd(200, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                openCloseArrowAnim();
            }
        });
    }


    @OnClick(R.id.arrow_onclick)
    public void onClick() {
        // Flips isMoveTop together with the detail panel's visibility, then turns the arrow to
        // match after a 400 delay on the shared timer.
        if (isMoveTop) {
            isMoveTop = false;
            detail.setVisibility(GONE);
        } else {
            isMoveTop = true;
            detail.setVisibility(VISIBLE);
        }
        timer.doTimeEnd(400, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                openCloseArrowAnim();
            }
        });
    }

    /**
     * 移动页面
     */
    private void moveTotalView() {
        // Slides this view by two thirds of its height using integer division, e.g. height 300
        // gives 300/3*2 = 200; closing moves it from 0 to 200, opening from 200 to 0, and the
        // arrow turns when the slide ends.
        PropertyValuesHolder holder;
        if (isMoveTop) {
            isMoveTop = false;
            holder = PropertyValuesHolder.ofFloat("translationY", 0, getHeight() / 3 * 2);
        } else {
            isMoveTop = true;
            holder = PropertyValuesHolder.ofFloat("translationY", getHeight() / 3 * 2, 0);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, holder);
        animator.setDuration(200).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                openCloseArrowAnim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 打开关闭箭头动画
     */
    private void openCloseArrowAnim() {
        ObjectAnimator objectAnimator;
        // Open (isMoveTop true) turns the arrow from 180 back to 0; closed turns it from 0 to 180.
        if (isMoveTop) {
            objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 180, 0);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0, 180);
        }
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * 刷新页面数据
     */
    public void refreshData(ArrayList<ProductBean> productBeen) {
        // Restarts the sum from zero on each call, so repeated refreshes do not accumulate.
        moneyTax = new BigDecimal(0);
        JsonParseUtil parseUtil = JsonParseUtil.getInstance(context);

        try {
            for (int i = 0; i < productBeen.size(); i++) {
                ProductBean productBean = productBeen.get(i);
                if (productBean.getMapJson() != null) {
                    JSONObject jsonObject = new JSONObject(productBean.getMapJson());
                    BigDecimal b_moneyTax = new BigDecimal(parseUtil.getString("moneyTax", jsonObject));
                    // A product's own moneyTax counts only when it has no children; otherwise
                    // getTotalBigDecimal adds its children instead, e.g. a parent at 100 with
                    // children of type "子件" at 30 and 20 contributes 50.
                    if (productBean.getChildrenProducts().size() == 0) {
                        moneyTax = moneyTax.add(b_moneyTax);
                    }

                    moneyTax = getTotalBigDecimal(productBean, moneyTax, parseUtil);
                }
            }
            allMoney.setText(E_NumberTool.getString(moneyTax + ""));
            calculateTotal();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        refreshUnit();
    }

    /**
     * Walks the children depth first, adding to the running sum the moneyTax of each child whose
     * productType is "子件", and returns the new sum. Children without mapJson add nothing
     * themselves, but their own children are still visited.
     */
    private BigDecimal getTotalBigDecimal(ProductBean product, BigDecimal moneyTax, JsonParseUtil parseUtil) throws JSONException {
        BigDecimal b_moneyTax = moneyTax;
        for (int j = 0; j < product.getChildrenProducts().size(); j++) {
            ProductBean productBeeen = product.getChildrenProducts().get(j);

            if (productBeeen.getMapJson() != null) {
                JSONObject jsonObject = new JSONObject(productBeeen.getMapJson());
                if (jsonObject.getString("productType").equals("子件")) {
                    BigDecimal b_childrenMoneyTax = new BigDecimal(parseUtil.getString("moneyTax", jsonObject));
                    b_moneyTax = b_childrenMoneyTax.add(b_moneyTax);
                }
            }

            b_moneyTax = getTotalBigDecimal(productBeeen, b_moneyTax, parseUtil);

        }
        return b_moneyTax;
    }

    /**
     * Limits typing to digits, '-' and '.'; TYPE_CLASS_PHONE asks the soft keyboard for a
     * phone-style pad.
     */
    KeyListener keyListener = new NumberKeyListener() {

        /**
         * 设置允许输入的字符
         * @return 返回本例允许输入的字符
         */
        @Override
        protected char[] getAcceptedChars() {
            char[] numberChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' ,'-','.'};
            return numberChars;
        }

        /**
         * 设置输入类型（文本、数字等）
         * @return 返回本例输入的类型
         */
        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    };

    /**
     * Lets deletions through and rejects a second '.' or any insertion that is not at the end. A
     * '.' typed into an empty field becomes "0.", and other input keeps only digits, '.' and '-'.
     */
    private InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if("".equals(source.toString())){
                return null;
            }
            String dValue = dest.toString();
            if (source.equals(".") && dValue.contains(".")){ return ""; }
            if(dValue.length() > dstart)return "";
            if (source.equals(".")&& dValue.length()==0)
                return "0.";
            CharSequence inputStr = myInputFilter("1234567890.-", source);
            return inputStr;
        }
    };

    private void calculateTotal() {
        if (moneyTax == null) return;
        // A negative rate is reset to 0 with an error message, and the method returns before
        // anything else is updated.
        if (discountRate.getText().toString().startsWith("-")) {
            SnackbarTools.showErrorMsg("折扣率不能小于 0");
            discountRate.setText(0 + "");
            return;
        }

        //计算折扣
        if (isDiscountRateFocus) {
            // With focus on the rate, discount becomes (100 − rate)/100 × moneyTax, e.g. rate 10
            // on 200 gives 0.9 × 200 = 180.
            BigDecimal rate = getTextDigBecimal(discountRate);
            BigDecimal t = BigDecimal.valueOf(100).subtract(rate).divide(BigDecimal.valueOf(100)).multiply(moneyTax);
            discount.setText(E_NumberTool.getString(t.toString()));
        } else {
            // Otherwise the rate is rebuilt from discount as 100 − discount/moneyTax × 100,
            // dividing to four decimals with half-up rounding, e.g. 50 on 200 gives 0.2500 × 100 =
            // 25 and a rate of 75; a zero moneyTax skips this, since BigDecimal division by zero
            // throws.
            if (moneyTax.compareTo(BigDecimal.valueOf(0))!=0) {
                BigDecimal t = getTextDigBecimal(discount).divide(moneyTax,4, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(100));
                discountRate.setText(E_NumberTool.getString(BigDecimal.valueOf(100).subtract(t).toString()));
            }
        }
        //计算总计
        BigDecimal totalMoney = moneyTax.subtract(getTextDigBecimal(discount)).add(getTextDigBecimal(adjust));
        this.totalMoney.setText(E_NumberTool.getString(totalMoney.toString()));
    }

    @NonNull
    private BigDecimal getTextDigBecimal(TextView textView) {
        // Empty text or a lone '-' counts as 0, so a half-typed negative number never reaches the
        // BigDecimal parser.
        return textView.getText().toString().length() != 0 && !textView.getText().toString().equals("-") ? new BigDecimal(textView.getText().toString()) : new BigDecimal(0);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (view.equals(discountRate)) {
            isDiscountRateFocus = true;
        } else {
            isDiscountRateFocus = false;
        }
        if (view.equals(discount)) {
            isDiscountFocus = true;
        } else {
            isDiscountFocus = false;
        }
        if (view.equals(adjust)) {
            isAdjustFocus = true;
        } else {
            isAdjustFocus = false;
        }
    }

    //获取数据
    public JSONArray getData(JSONArray data) {
        // Writes the shown values, with ',' removed, into the first object of data and returns the
        // same array; an empty array makes getJSONObject throw JSONException, which is printed,
        // and data is returned unchanged.
        if (data == null) return data;
        try {
            JSONObject object = data.getJSONObject(0);
            object.put("singleDiscount", discount.getText().toString().replace(",", ""));
            object.put("singleAdjustRate", discountRate.getText().toString().replace(",", ""));
            object.put("singleAdjustment", adjust.getText().toString().replace(",", ""));
            object.put("singleAmount", allMoney.getText().toString().replace(",", ""));
            object.put("singleSum", totalMoney.getText().toString().replace(",", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /*
     * 设置状态
     * */
    public void setStatus(int status) {
        // Status 0 hides the editors and shows the read-only labels; any other value does the
        // reverse.
        if (status == 0) {
            //查看
            setVis(View.GONE,View.VISIBLE);
        }else{
            //新建、编辑
            setVis(View.VISIBLE,View.GONE);
        }
    }

    private void setVis(int type1,int type2){
        discount.setVisibility(type1);
        discountRate.setVisibility(type1);
        adjust.setVisibility(type1);
        discountTv.setVisibility(type2);
        discountRateTv.setVisibility(type2);
        adjustTv.setVisibility(type2);
    }
    /**
     * Sets both the editor and its read-only label, so the value shows in either mode.
     */
    public void setAdjust(String adjust){
        this.adjust.setText(adjust);
        this.adjustTv.setText(adjust);
    }

    public void setDiscount(String discount){
        this.discount.setText(discount);
        this.discountTv.setText(discount);
    }

    public void setSingleAdjustRate(String singleAdjustRate) {
        // Only the read-only label is set here; the rate editor is left as it is.
        this.singleAdjustRate = singleAdjustRate;
        this.discountRateTv.setText(singleAdjustRate);
    }

    public void setOpen(boolean open) {
        // A closed view loses its arrow and toggle area and takes the product_total_2 background.
        if (!open) {
            arrowOnclick.setVisibility(GONE);
            arrow.setVisibility(GONE);
            productsTotal.setBackgroundResource(R.drawable.product_total_2);
        }else{
            productsTotal.setBackgroundResource(R.drawable.product_total);
        }
    }

    public TextView getTotalMoney() {
        return totalMoney;
    }

    //刷新币种
    public void refreshUnit(){
        setUnit(title1);
        setUnit(title2);
        setUnit(title3);
        setUnit(title4);
    }
    private void setUnit(TextView titleTextView){
        // Cuts the title at its first '(' and then appends the current currency symbol in
        // parentheses, so calling it again replaces the old symbol; e.g. "Amount(A)" becomes
        // "Amount(B)" when the symbol is B, or "Amount" when it is null.
        String title = titleTextView.getText().toString().substring(0,titleTextView.getText().toString().indexOf("(")==-1?titleTextView.getText().toString().length():titleTextView.getText().toString().indexOf("("));
        if (BaseActivity.CURRENCY_SYMBOL==null){
            titleTextView.setText(title);
        } else {
            titleTextView.setText(title + "(" + BaseActivity.CURRENCY_SYMBOL + ")");
        }
    }

    /**
     * Registers this view as an observer so onNext hears currency changes and calls refreshUnit.
     */
    public void setRx(RxAndroidTools rx) {
        this.rx = rx;
        rx.addObserver(this);
    }

    @Override
    public void onNext(int what, Object... args) {
        //币种变化时刷新单位
        if (what==2001){
            refreshUnit();
        }
    }

    @BindView(R.id.products_total)
    LinearLayout productsTotal;
    @BindView(R.id.title1)
    TextView     title1;
    @BindView(R.id.title2)
    TextView     title2;
    @BindView(R.id.title3)
    TextView     title3;
    @BindView(R.id.title4)
    TextView     title4;
    @BindView(R.id.all_money)
    TextView     allMoney;
    @BindView(R.id.discount)
    EditText     discount;
    @BindView(R.id.discount_rate)
    EditText     discountRate;
    @BindView(R.id.adjust)
    EditText     adjust;
    @BindView(R.id.total_money)
    TextView     totalMoney;
    @BindView(R.id.arrow)
    ImageView    arrow;
    @BindView(R.id.arrow_onclick)
    View         arrowOnclick;
    @BindView(R.id.detail)
    LinearLayout detail;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.discount_rate_tv)
    TextView discountRateTv;
    @BindView(R.id.adjust_tv)
    TextView adjustTv;
    /**
     * Holds the value given to setSingleAdjustRate.
     */
    private String singleAdjustRate;
}
