/*
 * Builds one editable contract line item: a row whose price, count, tax rate, discount percentage
 * and price-adjustment fields are kept in step by text watchers. Editing price, count or tax
 * recomputes the tax amount and the line total, and re-derives the adjustment from the discount.
 * Editing the discount derives the adjustment, and editing the adjustment derives the discount;
 * the discounting flag stops those two from re-triggering each other. All arithmetic uses
 * BigDecimal on the trimmed field text and runs only once noFirst is true, which setAllText sets
 * after filling the fields. With page 0 the fields are edited through a numeric dialog instead of
 * the keyboard.
 */
package com.belneza.Contract.model;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.tools.L;
import com.belneza.uitools.MyDialog;

import java.math.BigDecimal;

public class ProductDetails extends LinearLayout {

    private ImageView product_contract_delete;

    private TextView item_contract_title;
    private TextView item_contract_taxed;
    private TextView item_contract_univalent;
    private TextView item_contract_all_money;
    private EditText item_contract_price;
    private EditText item_contract_count;
    private EditText item_contract_tax;
    private EditText item_contract_discount;
    private EditText item_contract_adjust;
    /**
     * Last tax amount computed by contractTaxed; stays null until that method has run with noFirst
     * set.
     */
    private BigDecimal contract_taxed;
    private BigDecimal contract_all_money_notax;
    /**
     * Line total last shown by contract_univalent; starts at zero in initView and is left
     * unchanged when the total falls back to 0.00.
     */
    private BigDecimal contract_all_money;
    /**
     * Mode passed in by the creator; 0 makes the numeric fields non-focusable and routes their
     * edits through a dialog.
     */
    private int page = 0;
    /**
     * Re-entrancy guard, set while the discount or adjustment field is being written from the
     * other, so the watcher of the written field returns at once; every exit of contractDiscount
     * clears it.
     */
    private boolean discounting;
    /**
     * Gate for all calculations: while false, the methods below return null or show 0.00, so
     * watchers fired while fields are being filled do no arithmetic. setAllText raises it, and
     * because it is public, callers can raise it too.
     */
    public boolean noFirst;
    private Context context;


    /**
     * initView must run before onCreate, because the watchers are attached to the views that
     * initView looks up.
     */
    public ProductDetails(Context context, int page) {
        super(context);
        this.context = context;
        this.page = page;
        LayoutInflater.from(context).inflate(
                R.layout.item_contract_add, this);
        initView();
        onCreate();
    }

    /**
     * Filters one source chunk against the allowed characters in str, following InputFilter's rule
     * that null keeps the input and "" drops it. A multi-character chunk such as a paste keeps
     * only allowed characters, e.g. str "1234567890.-" and source "1a2" give "12". A single
     * disallowed character gives "", while an allowed character or an empty source returns null.
     */
    protected CharSequence myInputFilter(String str, CharSequence source) {
        if (source.length() > 1) {
            char[] chars = source.toString().toCharArray();
            String myStr = "";
            for (int i = 0; i < chars.length; i++) {
                if (str.contains(String.valueOf(chars[i]))) {
                    myStr += chars[i];
                }
            }
            return myStr;
        } else {
            if (!str.contains(source)) {
                return "";
            }
        }

        return null;
    }

    private void initView() {
        contract_all_money = new BigDecimal(0);
        contract_all_money_notax = new BigDecimal(0);
        product_contract_delete = (ImageView) findViewById(R.id.product_contract_delete);
        item_contract_title = (TextView) findViewById(R.id.item_contract_title);
        item_contract_taxed = (TextView) findViewById(R.id.item_contract_taxed);
        item_contract_univalent = (TextView) findViewById(R.id.item_contract_univalent);
        item_contract_all_money = (TextView) findViewById(R.id.item_contract_all_money);
        item_contract_price = (EditText) findViewById(R.id.item_contract_price);
        item_contract_count = (EditText) findViewById(R.id.item_contract_count);
        item_contract_tax = (EditText) findViewById(R.id.item_contract_tax);
        item_contract_discount = (EditText) findViewById(R.id.item_contract_discount);
        item_contract_adjust = (EditText) findViewById(R.id.item_contract_adjust);
        // With page 0 the keyboard cannot focus these fields; a tap opens the dialog below
        // instead, and the confirmed value is written back with setText, so the same watchers
        // still run.
        if (page == 0) {
            item_contract_price.setFocusable(false);
            item_contract_count.setFocusable(false);
            item_contract_tax.setFocusable(false);
            item_contract_adjust.setFocusable(false);
            item_contract_discount.setFocusable(false);
            setOnClickListener(item_contract_price, "产品定价");
            setOnClickListener(item_contract_count, "产品数量");
            setOnClickListener(item_contract_tax, "税率");
            setOnClickListener(item_contract_adjust, "价格调整");
            setOnClickListener(item_contract_discount, "产品折扣");
        }
    }

    private void setOnClickListener(final EditText editText, final String title) {
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, pre-filled with the field's current text
                // with the cursor at its end; its edit box takes decimal numbers of up to 11
                // characters.
                final MyDialog.Builder builder = new MyDialog.Builder(context);
                final MyDialog myDialog = builder.create(0);
                builder.getEtModelItemEditEdit().setInputType(
                        InputType.TYPE_CLASS_NUMBER |
                                InputType.TYPE_NUMBER_FLAG_DECIMAL
                );
                builder.getEtModelItemEditEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                builder.getEtModelItemEditEdit().setText(editText.getText());
                builder.getEtModelItemEditEdit().setSelection(editText.getText().length());
                builder.setBt2ModelItemEditListenner(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sets the shared isNewOrchanged flag and writes the value back
                        // with spaces removed; that setText fires the field's watcher, which
                        // recomputes the line.
                        BaseApplication.isNewOrchanged = true;
                        editText.setText(builder.getEtModelItemEditEdit()
                                                 .getText()
                                                 .toString()
                                                 .replace(" ", ""));
                        myDialog.dismiss();
                    }
                });
                builder.setBt1ModelItemEditListenner(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
                myDialog.setTitle( "修改" + title);
            }
        });

    }

    /**
     * Attaches the recalculation watchers; all work happens in afterTextChanged, once the new text
     * is in place.
     */
    private void onCreate() {
        item_contract_adjust.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new adjustment amount derives the discount percentage, then tax and total are
                // refreshed, with the total using the typed adjustment (false) rather than
                // re-deriving it. contractDiscount writes the discount field while the flag is
                // still set, so the discount watcher returns early instead of rewriting the
                // adjustment.
                if (discounting) return;
                discounting = true;
                contractDiscount(false, true);
                contractTaxed(true);
                contract_univalent(false);
            }
        });

        item_contract_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the adjustment watcher: a new discount percentage rewrites the
                // adjustment amount, and the guard keeps that write from bouncing back here.
                if (discounting) return;
                discounting = true;
                contractDiscount(true, true);
                contractTaxed(true);
                contract_univalent(false);
            }
        });


        item_contract_tax.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price, count and tax changes refresh the tax amount, then
                // contract_univalent(true) re-derives the adjustment from the current discount
                // before summing the total.
                contractTaxed(true);
                contract_univalent(true);
            }
        });

        item_contract_count.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same recalculation as for the tax field.
                contractTaxed(true);
                contract_univalent(true);
            }
        });

        item_contract_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Same recalculation as for the tax field.
                contractTaxed(true);
                contract_univalent(true);
            }
        });
    }

    /**
     * Decimal-entry filter. An empty source passes unchanged, a second "." is dropped, and so is a
     * "0" when the text already starts with "0". A "." typed into an empty field becomes "0.", and
     * a multi-character chunk starting with "0" into an empty field is dropped. A "-" is accepted
     * only into an empty field, and anything else goes through myInputFilter with digits, "." and
     * "-" allowed.
     */
    private InputFilter discountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            if ((source.equals(".") && dValue.contains(".")) ||
                    (source.equals("0") && dValue.startsWith("0"))) {
                return "";
            } else if ((source.equals(".") && dValue.length() == 0) ||
                    (source.equals("0") && dValue.startsWith("0"))) {
                return "0.";
            } else if (source.length() > 1 && source.toString().startsWith("0") && dValue.length() == 0) {
                return "";
            } else if (dValue.length() != 0 && source.equals("-")) {

                return "";
            } else {
                return myInputFilter("1234567890.-", source);
            }

        }
    };


    /**
     * 产品折扣的计算
     *
     * @param toText 是否保留回显到主界面剩余的几处空白
     */
    protected BigDecimal contractDiscount(boolean isRatio, boolean toText) {
        // Needs noFirst and non-empty price and count; otherwise it only clears the guard and
        // returns null. Text that is not a number, such as a lone "." or "-", makes the BigDecimal
        // constructors throw NumberFormatException.
        if (noFirst && item_contract_price.getText().toString().trim().length() != 0
                && item_contract_count.getText().toString().trim().length() != 0) {
            BigDecimal c = new BigDecimal(item_contract_price.getText()
                                                  .toString().trim());
            BigDecimal d = new BigDecimal(item_contract_count.getText().
                    toString().trim());
            // c is now the undiscounted base, price times count.
            c = c.multiply(d);
            if (isRatio) { //比例计算
                // Ratio mode turns the discount percentage into the adjustment: base ×
                // (discount/100) − base, with the ratio rounded half-up to two places and an empty
                // discount meaning 1. Example: price 50, count 2 and discount 80 give 100 × 0.80 −
                // 100 = −20.00; a discount of 85.5 rounds to 0.86.
                c = c.multiply(item_contract_discount.getText().toString().trim().length() != 0 ?  //折扣
                                       new BigDecimal(item_contract_discount.getText()
                                                              .toString().
                                               trim()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                                       : new BigDecimal(1)).subtract(c);
                if (toText) {
                    item_contract_adjust.setText(c + "");
                }
                // Cleared only after the setText above, so the adjustment watcher fired by that
                // write still sees the guard.
                discounting = false;
                return c;
            } else { //金额计算
                BigDecimal yu;
                if (item_contract_adjust.getText().toString().trim().length() != 0) {
                    yu = new BigDecimal(item_contract_adjust.getText()
                                                .toString().trim());
                } else {
                    yu = new BigDecimal(0);
                }
                L.s("---- 产品折扣 ----" + yu);
                // Amount mode inverts the ratio: (adjustment + base) / base, rounded half-up to
                // two places, times 100. Example: adjustment −20 on base 100 gives 80/100 = 0.80,
                // shown as 80.00. A zero base (price or count 0) makes divide throw
                // ArithmeticException.
                yu = yu.add(c).divide(c, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
                if (toText && yu.compareTo(new BigDecimal(0)) != 0) {
                    item_contract_discount.setText(yu + "");
                } else {
                    item_contract_discount.setText(item_contract_adjust
                                                           .getText().toString()
                                                           .trim());
                }
                discounting = false;
                return yu;
            }
        } else {
            discounting = false;
            return null;
        }

    }

    /**
     * 产品税额的计算
     *
     * @param toText 是否保留回显到主界面剩余的几处空白
     */
    protected BigDecimal contractTaxed(boolean toText) {
        // Returns null without touching the view while noFirst is false. With price, count and tax
        // present, tax = (price × count + adjustment) × rate, where rate is tax/100 rounded
        // half-up to two places and an empty adjustment counts as 0. Example: price 50, count 2,
        // adjustment −20 and tax 13 give 80 × 0.13 = 10.40; a tax of 6.5 becomes rate 0.07.
        if (noFirst) {
            if (item_contract_price.getText().toString().trim().length() != 0
                    && item_contract_count.getText().toString().trim().length() != 0
                    && item_contract_tax.getText().toString().trim().length() != 0) {
                BigDecimal a = new BigDecimal(item_contract_price.getText()
                                                      .toString().trim());
                BigDecimal b = new BigDecimal(item_contract_count.getText()
                                                      .toString().trim());
                BigDecimal c = new BigDecimal(item_contract_tax.getText()
                                                      .toString().trim())
                        .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);

                BigDecimal yu;
                if (item_contract_adjust.getText().toString().trim().length() != 0) {  //是否有价格调整，没有为0
                    yu = new BigDecimal(item_contract_adjust.getText()
                                                .toString().trim());
                } else {
                    yu = new BigDecimal(0);
                }
                contract_taxed = a.multiply(b).add(yu).multiply(c);
            } else {  //剩余空白处全没有值
                // If price, count or tax is empty, the tax is zero, and it is still stored and
                // shown.
                contract_taxed = new BigDecimal(0);
            }
            if (toText) item_contract_taxed.setText(contract_taxed + "");
            return contract_taxed;
        } else {
            return null;
        }

    }

    /**
     * 产品总价的计算
     *
     * @param onChanged 主要是当前onTextChanged的输入值的来源
     */
    protected void contract_univalent(boolean onChanged) {
        L.s("---noFirst--" + noFirst);
        // Total = price × count + tax + adjustment, e.g. 100 + 10.40 + (−20.00) = 90.40. Without
        // noFirst, or with price or count empty, the view shows 0.00 and contract_all_money keeps
        // its last value.
        if (noFirst && item_contract_price.getText().toString().trim().length() != 0
                && item_contract_count.getText().toString().trim().length() != 0) {
            BigDecimal a = new BigDecimal(
                    item_contract_price.getText().toString().trim());
            BigDecimal b = new BigDecimal(
                    item_contract_count.getText().toString().trim());
            BigDecimal yu;
            if (onChanged) {
                // onChanged re-derives the adjustment from the discount and writes it to its
                // field; raising the guard first keeps the adjustment watcher from then
                // recomputing the discount. Tax is evaluated first, so it uses the adjustment text
                // as it stood before this rewrite.
                discounting = true;
                yu = a.multiply(b).add(contractTaxed(false)).add(contractDiscount(true, true));
            } else {
                // Otherwise the adjustment is taken as typed, with empty counting as 0, and no
                // field is rewritten.
                if (item_contract_adjust.getText().toString().trim().length() != 0) {
                    yu = new BigDecimal(item_contract_adjust.getText()
                                                .toString().trim());
                    yu = a.multiply(b).add(contractTaxed(false))
                            .add(yu);
                } else {
                    yu = new BigDecimal(0);
                    yu = a.multiply(b).add(contractTaxed(false))
                            .add(yu);
                }
            }
            contract_all_money = yu;
            L.s("--contract_all_money价--" + contract_all_money);
            L.s("--contract_all_money_notax价--" + contract_all_money_notax);
            // Writing the total fires any watchers added through getContract_all_moneyListenter.
            item_contract_all_money.setText(contract_all_money + "");
        } else {
            item_contract_all_money.setText("0.00");
        }
    }

    /**
     * The owner supplies what tapping the delete icon does; this view only attaches the listener.
     */
    public void getDeleteListener(OnClickListener onClickListener) {
        product_contract_delete.setOnClickListener(onClickListener);
    }

    /**
     * Sets only the title and unit-price labels; no calculation runs.
     */
    public void setMyText(String title, String univalent) {
        item_contract_title.setText(title);
        item_contract_univalent.setText(univalent);
    }

    /**
     * Fills every field for an existing line. When noFirst starts false, the watchers fired by
     * these setText calls skip the arithmetic and reset the total label to 0.00, overriding
     * all_money. The two calls at the end then compute tax and total once from the complete
     * values, using the given adjustment rather than re-deriving it from the discount.
     */
    public void setAllText(String title,
                           String taxed, String univalent,
                           String all_money,
                           String price,
                           String count,
                           String tax,
                           int discount,
                           String adjust) {
        item_contract_title.setText(title);
        item_contract_taxed.setText(taxed);
        item_contract_univalent.setText(univalent);
        item_contract_all_money.setText(all_money);
        item_contract_price.setText(price);
        item_contract_count.setText(count);
        item_contract_tax.setText(tax);
        item_contract_discount.setText(discount + "");
        item_contract_adjust.setText(adjust);
        item_contract_adjust.setText(adjust);
        noFirst = true;
        contractTaxed(true);
        contract_univalent(false);
    }

    public BigDecimal getContract_all_money_notax() {
        return contract_all_money_notax;
    }

    /**
     * Returns the total from the last contract_univalent run that had price and count, not a fresh
     * calculation; zero before any such run.
     */
    public BigDecimal getContract_all_money() {
        return contract_all_money;
    }

    /**
     * The watcher fires on every write to the total label, including resets to 0.00.
     */
    public void getContract_all_moneyListenter(TextWatcher listener) {
        item_contract_all_money.addTextChangedListener(listener);
    }

    public TextView getItem_contract_all_money() {
        return item_contract_all_money;
    }

    public TextView getItem_contract_title() {
        return item_contract_title;
    }

    public TextView getItem_contract_taxed() {
        return item_contract_taxed;
    }

    /**
     * The getters return the live fields, so setText on them from outside fires the same watchers
     * and recalculation.
     */
    public EditText getItem_contract_price() {
        return item_contract_price;
    }

    public EditText getItem_contract_count() {
        return item_contract_count;
    }

    public EditText getItem_contract_tax() {
        return item_contract_tax;
    }

    public EditText getItem_contract_discount() {
        return item_contract_discount;
    }

    public EditText getItem_contract_adjust() {
        return item_contract_adjust;
    }

    public TextView getItem_contract_univalent() {
        return item_contract_univalent;
    }
}
