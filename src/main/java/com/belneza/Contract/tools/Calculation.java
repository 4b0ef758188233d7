/*
 * Recalculates the linked money fields of one product line whenever one field is edited, so that
 * quantity, conversion quantity, unit prices with and without tax, amounts, tax, tax rate, two
 * discount rates, their complements and the discount amount agree. Values live in two places: the
 * item map holds each field's displayed text, and cBDMap caches full-precision BigDecimal values
 * that getBigDecimal reads first; setBigDecimal writes both. cleanData must run first to load a
 * product's figures. After that, change(tag) refreshes the edited field from its text and
 * dispatches to a change method, which calls calculate methods in a fixed order where each step
 * reads values written by earlier steps. Whether prices include tax is decided by the
 * quotation-tax item's text being "是".
 */
package com.belneza.Contract.tools;

import com.belneza.Contract.bean.ProductBean;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.tools.MyTimer;
import com.belneza.uitools.SnackbarTools;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

/**
 * Each field key is looked up first in cBDMap, then in the item map's text, and otherwise taken as
 * 0. A key that is missing from the item map is never written by setBigDecimal, so the only cached
 * values it can have are the discount rates seeded by initData and the temporary quantity.
 */
public class Calculation {
    /**
     *    用于记录临时数值
     */
    public LinkedHashMap<String,BigDecimal> cBDMap;
    /**
     *    记录数据源
     */
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    /**
     * Set by cleanData and read by changeQuotationTax, which keeps the tax rate read-only while
     * this is true.
     */
    private boolean readOnly;
    /**
     * These keys are shared by the item map, the cache and the switch in change(), so each must
     * match the item map's key text exactly. Rates and discount rates are percentages on a 0–100
     * scale, where a discount rate of 100 means no discount.
     */
    private final String QUANTITY = "quantity";             //数量
    /**
     * Only change() writes this key, straight into the cache, so it is never displayed.
     * getTempQuantity reads it.
     */
    private final String TEMP_QUANTITY = "tempQantity";     //数量

    private final String QUOTATION_TAX = "quotationTax";    // 含税报价
    private final String QUOTATION_PRICE = "quotationPrice";// 单价（不含客户折扣率）
    private final String PRICE_TAX = "priceTax";            // 含税单价
    private final String PRICE_NO_TAX = "priceNoTax";       // 不含税单价
    private final String MONEY_NO_TAX = "moneyNoTax";       // 不含税金额
    private final String MONEY_TAX = "moneyTax";            // 含税金额
    private final String TEMP_MONEY_TAX = "tempMoneyTax";   // 金额差额

    private final String LINE_TAX = "lineTax";              //税额
    private final String LINE_TAX_RATE = "lineTaxRate";     //税率

    private final String DISCOUNT_AMOUNT = "discountAmount";//折扣额

    private final String DISCOUNT_RATE_1 = "discountRate1"; //折扣率 1
    private final String DISCOUNT_RATE_2 = "discountRate2"; //折扣率 2

    /**
     * Each of these holds 100 minus the matching discount rate. For example, a discount rate of 85
     * gives 15.
     */
    private final String REVERSEDIS_RATE_1 = "reversedisRate1"; //衰减折扣率 1
    private final String REVERSEDIS_RATE_2 = "reversedisRate2"; //衰减折扣率 2


    private final String CONVER_QUANTITY = "converQuantity";//折算数量
    private final String CONVER_RATE = "converRate"; //转换率


    private boolean isRunning = false;
    private final MyTimer myTimer;
    private BigDecimal B100 = BigDecimal.valueOf(100);
    private BigDecimal B0 = BigDecimal.valueOf(0);
    /**
     * Holds quotation price × quantity − tax-inclusive amount, as of the last calculateMoneyTax or
     * changeMoneyTax. calculateDiscountRate1(1) turns it back into a discount rate, so it must be
     * refreshed before that call.
     */
    private BigDecimal amountDifference = B0;

    public Calculation(LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap){
        this.allDetailsModelItempMap = allDetailsModelItempMap;
        myTimer = new MyTimer();
        initData();
    }

    /**
     * Seeds both discount rates at 100 so that lines with no discount items still multiply by
     * 100/100. Everything else cached, including the temporary quantity, is dropped.
     */
    private void initData(){
        if (cBDMap == null){
            cBDMap = new LinkedHashMap<>();
        }else {
            cBDMap.clear();
        }

        cBDMap.put(DISCOUNT_RATE_1,B100);
        cBDMap.put(DISCOUNT_RATE_2,B100);

    }

    /**
     * Entry point for a single edited field. Apart from QUOTATION_TAX, tag must be a key of the
     * item map, because its field type is read before the containsKey test.
     */
    public void change(String tag){

        // Before the new quantity is cached, tax-inclusive amount ÷ tax-inclusive unit price gives
        // the quantity the old amounts were based on. For example, 200 / 50 stores 4.
        if(tag.equals(QUANTITY)) {

            if (getBigDecimal(PRICE_TAX).compareTo(B0) != 0)
            cBDMap.put(TEMP_QUANTITY,getBigDecimal(MONEY_TAX).divide(getBigDecimal(PRICE_TAX),20,BigDecimal.ROUND_HALF_UP));



        }

        // QUOTATION_TAX is skipped because its text is compared with "是" rather than parsed as a
        // number. Currency, decimal and percent fields replace their cached value with the typed
        // text, and empty text becomes 0. Unparseable text raises NumberFormatException, which is
        // not caught below.
        if(!tag.equals(QUOTATION_TAX))
        if (allDetailsModelItempMap.get(tag).getFieldType().equals("currency") ||
            allDetailsModelItempMap.get(tag).getFieldType().equals("decimal") ||
            allDetailsModelItempMap.get(tag).getFieldType().equals("percent")
        ){
            /*
             * 是金额、小数、百分比 ，记录输入的数值
             */
            if (allDetailsModelItempMap.containsKey(tag) && allDetailsModelItempMap.get(tag).getContent().length() != 0)
                cBDMap.put(tag,new BigDecimal(allDetailsModelItempMap.get(tag).getContent()));
            else
                cBDMap.put(tag,new BigDecimal(0));
        }


        // Only ArithmeticException, such as division by a zero quantity, is absorbed here. Values
        // written by steps that already ran inside the change method stay in place.
        try {
            switch (tag){
                case QUANTITY:                                      //数量
                    changeNumber();
                    break;
                case QUOTATION_TAX:                                 //含税报价
                    changeQuotationTax();
                    break;
                case QUOTATION_PRICE:                               //单价（不含客户折扣率）
                    changeQuotationPrice();
                    break;
                case PRICE_TAX:                                     //含税单价
                    changeQriceTax();
                    break;
                case PRICE_NO_TAX:                                  //不含税单价
                    changeQrice();
                    break;
                case MONEY_NO_TAX:                                  //不含税金额
                    changeMoneyNoTax();
                    break;
                case MONEY_TAX:                                     //含税金额
                    changeMoneyTax();
                    break;
                case LINE_TAX_RATE:                                 //税率
                    changeLineTaxRate();
                    break;
                case DISCOUNT_RATE_1:                               //折扣率 1
                    changeDiscountRate1();
                    break;
                case DISCOUNT_RATE_2:                               //折扣率 2
                    changeDiscountRate2();
                    break;
                case REVERSEDIS_RATE_1:                             //衰减折扣率 1
                    changeReversedisRate1();
                    break;
                case REVERSEDIS_RATE_2:                             //衰减折扣率 2
                    changeReversedisRate2();
                    break;
                case DISCOUNT_AMOUNT:                               //折扣额
                    changeDiscountAmount();
                    break;
                case CONVER_QUANTITY:                               //折算数量
                    changeConverQuantity();
                    break;
                case CONVER_RATE:                                   //转换率
                    changeConverRate();
                    break;
            }
        }catch (ArithmeticException e){
            // 计算出错时忽略本次修改
        }


    }


    /**
     *  改变  折扣率 2
     */
    private void changeDiscountRate2(){
        // A text starting with "-" counts as negative. Only the displayed text is reset to "0";
        // the value change() cached is kept.
        if (allDetailsModelItempMap.get(DISCOUNT_RATE_2).getContent().startsWith("-")){
            SnackbarTools.showErrorMsg("折扣率不能小于0");
            allDetailsModelItempMap.get(DISCOUNT_RATE_2).setMyTextContent("0");
        }else {
            // The complement is set first. Amounts are then rebuilt from quantity, price and both
            // rates (flag 3), and unit prices are taken as amount ÷ quantity (flag 4), so the
            // amounts have to exist before the prices.
            calculateReversedisRate2();
            calculateDiscountAmount(2);
            /**************************
             * 不含税金额
             */
            calculateMoneyNoTax(3);
            /***************************
             * 含税金额
             */
            calculateMoneyTax(3);
            /****************
             * 不含税单价
             */
            calculateQrice(4);
            /**********************
             * 含税单价
             */
            calculateQriceTax(4);
        }
    }

    /**
     *  改变  衰减折扣率 2
     */
    private void changeReversedisRate2(){
        // compareTo returning 1 means the value is above 100. In that case the cache and the
        // display are both reset to 0 and nothing is recalculated.
        if (getBigDecimal(REVERSEDIS_RATE_2).compareTo(B100) == 1){
            SnackbarTools.showErrorMsg("折扣率不能大于 100");
            setBigDecimal(REVERSEDIS_RATE_2,B0);
        }else {

            // Rate 2 becomes 100 minus its complement. For example, 20 gives 80. The same
            // amount-then-price order as in changeDiscountRate2 follows.
            calculateDiscountRate2();
            calculateDiscountAmount(2);
            /**************************
             * 不含税金额
             */
            calculateMoneyNoTax(3);
            /***************************
             * 含税金额
             */
            calculateMoneyTax(3);
            /****************
             * 不含税单价
             */
            calculateQrice(4);
            /**********************
             * 含税单价
             */
            calculateQriceTax(4);
        }
    }

    /**************************************************
     *                      计算方法
     *************************************************/

    /**
     *  修改    单价（不含客户折扣率）
     * @throws ArithmeticException 错误
     */
    public BigDecimal changeQuotationPrice() throws ArithmeticException{
        /*****************
         * 折扣额
         */
        calculateDiscountAmount(1);
        /**********************
         * 含税单价
         */
        calculateQriceTax(1);
        /***************
         * 含税金额
         */
        calculateMoneyTax(1);
        /*************
         * 不含税单价
         */
        calculateQrice(1);
        /***********************
         * 不含税金额
         */
        calculateMoneyNoTax(1);
        /******************
         * 税额
         */
        calculateLineTax();

        // Every change and calculate method returns null; its results are delivered only through
        // setBigDecimal.
        return null;
    }

    /**
     *  修改    数量
     * @throws ArithmeticException 错误
     */
    public BigDecimal changeNumber() throws ArithmeticException{
        // Quantity and the discount rates are taken as given. The discount amount and both amounts
        // are recomputed from the unchanged unit prices. For example, tax-inclusive price 11.3 ×
        // quantity 3 gives 33.9.
        calculateConverQuantity();

        /******************
         * 折扣额
         */
        calculateDiscountAmount(1);
        /***************
         * 含税金额
         */
        calculateMoneyTax(1);
        /***********************
         * 不含税金额
         */
        calculateMoneyNoTax(1);
        /******************
         * 税额
         */
        calculateLineTax();

        return null;
    }

    /**
     *  修改    含税报价
     */
    public BigDecimal changeQuotationTax() throws ArithmeticException{
        // Switching the tax mode resets the tax and tax rate to 0 before the prices are recomputed
        // under the new mode.
        setBigDecimal(LINE_TAX,B0);
        setBigDecimal(LINE_TAX_RATE,B0);
        /*
          含税报价且可编辑时，税率可编辑
        */
        if (allDetailsModelItempMap.containsKey(QUOTATION_TAX) &&
                allDetailsModelItempMap.get(QUOTATION_TAX).getContent().equals("是")  && !readOnly){

            // The rate can only be edited when prices include tax and the line is not read-only.
            // In every other case it is locked.
            if (allDetailsModelItempMap.containsKey(LINE_TAX_RATE))
            allDetailsModelItempMap.get(LINE_TAX_RATE).setOnlyRead(false);
        }else {
            if (allDetailsModelItempMap.containsKey(LINE_TAX_RATE))
            allDetailsModelItempMap.get(LINE_TAX_RATE).setOnlyRead(true);
        }

        /**********************
         * 含税单价
         */
        calculateQriceTax(1);

        /**
         * 含税金额
         */
        calculateMoneyTax(1);
        /**
         * 不含税单价
         */
        calculateQrice(1);
        /**
         * 不含税金额
         */
        calculateMoneyNoTax(1);

        return null;
    }

    /**
     *  修改    含税单价
     */
    public BigDecimal changeQriceTax() throws ArithmeticException{
        // The tax-inclusive price is the input. The tax-exclusive price and both amounts follow
        // from it, the tax from the tax-exclusive amount, and then discount rate 1 from the
        // refreshed amountDifference, which calculateMoneyTax(1) has just updated.
        calculateQrice(2);
        calculateMoneyTax(1);
        calculateMoneyNoTax(2);
        calculateLineTax();
        calculateDiscountRate1(1);
        calculateDiscountAmount(1);
        return null;
    }

    /**
     *  修改    不含税单价
     */
    public BigDecimal changeQrice() throws ArithmeticException{
        // The tax-exclusive price is the input. Its amount is price × quantity; the tax-inclusive
        // price is scaled by (100 + rate)/100 and its amount is recomputed. calculateMoneyTax(2)
        // must run before calculateDiscountRate1(1) so that amountDifference is current.
        calculateMoneyNoTax(1);
        calculateQriceTax(2);
        calculateMoneyTax(2);
        calculateDiscountRate1(1);
        calculateDiscountAmount(1);
        calculateLineTax();
        return null;
    }

    /**
     *  修改    含税金额
     */
    public BigDecimal changeMoneyTax() throws ArithmeticException{
        // calculateMoneyTax is not called here because the amount was typed in directly, so the
        // difference has to be computed by hand. For example, price 50 × quantity 2 − 90 gives 10.
        amountDifference = getBigDecimal(QUOTATION_PRICE)
                .multiply(getBigDecimal(QUANTITY))
                .subtract(getBigDecimal(MONEY_TAX));
        calculateMoneyNoTax(2);
        // Unit prices are taken as amount ÷ quantity, so a zero quantity ends the update here with
        // an ArithmeticException.
        calculateQrice(3);
        calculateQriceTax(3);
        calculateDiscountRate1(1);
        calculateDiscountAmount(1);
        calculateLineTax();
        return null;
    }

    /**
     *  修改    不含税金额
     */
    public BigDecimal changeMoneyNoTax() throws ArithmeticException{
        // The tax-exclusive amount is the input. Its unit price is amount ÷ quantity, and the
        // tax-inclusive amount is amount × (100 + rate)/100, which also refreshes amountDifference
        // for the discount rate.
        calculateQrice(3);
        calculateMoneyTax(2);
        calculateQriceTax(3);
        calculateLineTax();
        calculateDiscountRate1(1);
        calculateDiscountAmount(1);
        calculateLineTax();
        return null;
    }

    /**
     *  修改    税率
     */
    public BigDecimal changeLineTaxRate() throws ArithmeticException{
        // Negative or above 100 is rejected. Only the text is reset to "0", and the method returns
        // before anything is recalculated.
        if (allDetailsModelItempMap.get(LINE_TAX_RATE).getContent().startsWith("-")){
            SnackbarTools.showErrorMsg("税率不能小于0");
            allDetailsModelItempMap.get(LINE_TAX_RATE).setMyTextContent("0");
            return null;
        }
        if (getBigDecimal(LINE_TAX_RATE).compareTo(B100) == 1){
            SnackbarTools.showErrorMsg("税率不能大于100%");
            allDetailsModelItempMap.get(LINE_TAX_RATE).setMyTextContent("0");
            return null;
        }
        // When prices include tax, the tax-inclusive figures stay fixed and the tax-exclusive ones
        // are derived from them. Otherwise the tax-exclusive price stays fixed, and the
        // tax-inclusive price and amount are derived from it.
        if (allDetailsModelItempMap.containsKey(QUOTATION_TAX) &&
                allDetailsModelItempMap.get(QUOTATION_TAX).getContent().equals("是")){
            calculateQrice(2);
            calculateMoneyNoTax(2);
        }else {
            calculateQriceTax(2);
            calculateMoneyTax(1);
        }
        calculateLineTax();
        return null;
    }

    /**
     *  修改    税额
     */
    public BigDecimal changeLineTax() throws ArithmeticException{
        // The tax-exclusive values are rebuilt from the tax-inclusive ones, and the rate is then
        // derived back from the tax and the tax-inclusive amount.
        if (allDetailsModelItempMap.get(LINE_TAX).getContent().startsWith("-")){
            SnackbarTools.showErrorMsg("税额不能小于0");
            allDetailsModelItempMap.get(LINE_TAX).setMyTextContent("0");
            return null;
        }
        calculateQrice(2);
        calculateMoneyNoTax(2);
        calculateLineTaxRate();
        return null;
    }

    /**
     *  修改    折扣额
     */
    public BigDecimal changeDiscountAmount() throws ArithmeticException{
        // Rate 2 is reset to 100 and its complement to 0, so the whole discount amount is
        // expressed through rate 1 alone.
        setBigDecimal(DISCOUNT_RATE_2,B100);
        setBigDecimal(REVERSEDIS_RATE_2,B0);
        calculateDiscountRate1(2);
        calculateMoneyNoTax(3);
        calculateMoneyTax(3);
        calculateQrice(4);
        calculateQriceTax(4);
        return null;
    }

    /**
     *  修改    折扣率 1
     */
    public BigDecimal changeDiscountRate1() throws ArithmeticException{
        // Negative text is rejected. Otherwise the complement is set to 100 − rate, and the
        // amount, money and prices are rebuilt in that order.
        if (allDetailsModelItempMap.get(DISCOUNT_RATE_1).getContent().startsWith("-")){
            SnackbarTools.showErrorMsg("折扣率不能小于0");
            allDetailsModelItempMap.get(DISCOUNT_RATE_1).setMyTextContent("0");
            return null;
        }
        calculateReversedisRate1();
        calculateDiscountAmount(1);
        calculateMoneyNoTax(3);
        calculateMoneyTax(3);
        calculateQrice(4);
        calculateQriceTax(4);
        return null;
    }

    /**
     *  修改    衰减折扣率 1
     */
    public BigDecimal changeReversedisRate1() throws ArithmeticException{
        // Above 100 is rejected with cache and display set to 0. Otherwise rate 1 becomes 100
        // minus the complement before the same rebuild runs.
        if (getBigDecimal(REVERSEDIS_RATE_1).compareTo(B100) == 1){
            SnackbarTools.showErrorMsg("折扣率不能大于 100");
            setBigDecimal(REVERSEDIS_RATE_1,B0);
            return null;
        }
        calculateDiscountRate1(3);
        calculateDiscountAmount(2);
        calculateMoneyNoTax(3);
        calculateMoneyTax(3);
        calculateQrice(4);
        calculateQriceTax(4);
        return null;
    }

    /**
     *  修改    转换率
     */
    public BigDecimal changeConverRate() throws ArithmeticException{
        // Conversion rate and conversion quantity edits both recompute only the quantity. The
        // amounts are not refreshed by them.
        calculateQuantity();
        return null;
    }

    /**
     *  修改    折算数量
     */
    public BigDecimal changeConverQuantity() throws ArithmeticException{
        calculateQuantity();
        return null;
    }

    private void calculateDiscountRate2(){
        setBigDecimal(DISCOUNT_RATE_2,B100.subtract(getBigDecimal(REVERSEDIS_RATE_2)));
    }

    private void calculateReversedisRate2(){
        setBigDecimal(REVERSEDIS_RATE_2,B100.subtract(getBigDecimal(DISCOUNT_RATE_2)));
    }

    public BigDecimal calculateConverRate(){
        // Skipped when the conversion quantity is 0. Otherwise quantity ÷ conversion quantity is
        // stored at 4 decimals.
        if (getBigDecimal(CONVER_QUANTITY).compareTo(B0) == 0) return null;
        setBigDecimal(CONVER_RATE,
                getBigDecimal(QUANTITY).divide(getBigDecimal(CONVER_QUANTITY),4, 32));
        return null;
    }

    /**
     *   计算 转换数量
     */
    public BigDecimal calculateConverQuantity(){
        // Skipped when the rate is 0. For example, quantity 12 with rate 4 gives a conversion
        // quantity of 3.
        if (getBigDecimal(CONVER_RATE).compareTo(B0) == 0) return null;
        setBigDecimal(CONVER_QUANTITY,
                getBigDecimal(QUANTITY).divide(getBigDecimal(CONVER_RATE),20,BigDecimal.ROUND_HALF_UP));
        return null;
    }


    /**
     *   计算 计价数量
     */
    public BigDecimal calculateQuantity(){
        // This is the inverse of calculateConverQuantity. For example, 3 × 4 gives 12.
        setBigDecimal(QUANTITY,
                getBigDecimal(CONVER_QUANTITY).multiply(getBigDecimal(CONVER_RATE)));
        return null;
    }

    /**
     * @param flag  1 单价（不含客户折扣率）
     *              2 税率
     *              3 含税金额
     *              4 不含税单价
     * @return      小计
     */
    public BigDecimal calculateQriceTax(int flag) throws ArithmeticException{
        // Flag 1 starts from the quotation price and applies both discount rates, adding tax only
        // when prices exclude tax. For example, with rate 13, price 100 and rate 1 of 90, the
        // result is 1.13 × 100 × 0.9 = 101.7.
        switch (flag){
            case 1:
                if (allDetailsModelItempMap.containsKey(QUOTATION_TAX) &&
                        allDetailsModelItempMap.get(QUOTATION_TAX).getContent().equals("是") ){
                    setBigDecimal(PRICE_TAX,getBigDecimal(QUOTATION_PRICE).multiply(getBigDecimal(DISCOUNT_RATE_1)).divide(B100).multiply(getBigDecimal(DISCOUNT_RATE_2)).divide(B100));
                }else
                    setBigDecimal(PRICE_TAX,getBigDecimal(LINE_TAX_RATE).add(B100).divide(B100).multiply(getBigDecimal(QUOTATION_PRICE)).multiply(getBigDecimal(DISCOUNT_RATE_1)).divide(B100).multiply(getBigDecimal(DISCOUNT_RATE_2)).divide(B100));
                break;

            // The tax-exclusive price is scaled up. For example, 100 at a rate of 13 gives 113.
            case 2:
                setBigDecimal(PRICE_TAX,
                        getBigDecimal(LINE_TAX_RATE)
                                .add(B100)
                                .divide(B100)
                                .multiply(getBigDecimal(PRICE_NO_TAX)));
                break;
            // Flags 3 and 4 both divide the tax-inclusive amount by the quantity at 20 decimals. A
            // zero quantity throws ArithmeticException.
            case 3:
                setBigDecimal(PRICE_TAX,getBigDecimal(MONEY_TAX).divide(getBigDecimal(QUANTITY),20,BigDecimal.ROUND_HALF_UP));
                break;
            case 4:
                setBigDecimal(PRICE_TAX,getBigDecimal(MONEY_TAX).divide(getBigDecimal(QUANTITY),20,BigDecimal.ROUND_HALF_UP));
                break;
        }
        return null;
    }

    /**
     * @param flag  1 含税单价
     *              2 税率
     *              3 含税金额
     *              4 不含税金额
     * @return      小计
     */
    public BigDecimal calculateQrice(int flag) throws ArithmeticException{
        // Flag 1 mirrors calculateQriceTax. A tax-inclusive quotation is divided by (100 +
        // rate)/100 at 20 decimals before the discounts are applied; otherwise only the discounts
        // are applied.
        switch (flag){
            case 1:
                if (allDetailsModelItempMap.containsKey(QUOTATION_TAX) &&
                        allDetailsModelItempMap.get(QUOTATION_TAX).getContent().equals("是") ){
                    BigDecimal TaxRate = B100.add(getBigDecimal(LINE_TAX_RATE)).divide(B100);
                    setBigDecimal(PRICE_NO_TAX,getBigDecimal(QUOTATION_PRICE).divide(TaxRate,20,BigDecimal.ROUND_HALF_UP).multiply(getBigDecimal(DISCOUNT_RATE_1)).divide(B100).multiply(getBigDecimal(DISCOUNT_RATE_2)).divide(B100));
                }else
                    setBigDecimal(PRICE_NO_TAX,getBigDecimal(QUOTATION_PRICE).multiply(getBigDecimal(DISCOUNT_RATE_1)).divide(B100).multiply(getBigDecimal(DISCOUNT_RATE_2)).divide(B100));
                break;

            case 2:
                // Inverse of calculateQriceTax(2). For example, 113 at a rate of 13 gives 100.
                BigDecimal TaxRate = getBigDecimal(LINE_TAX_RATE).add(B100).divide(B100);
                setBigDecimal(PRICE_NO_TAX,getBigDecimal(PRICE_TAX).divide(TaxRate,20,BigDecimal.ROUND_HALF_UP));
                break;
            case 3:
                // Flags 3 and 4 both take tax-exclusive amount ÷ quantity at 20 decimals.
                setBigDecimal(PRICE_NO_TAX,getBigDecimal(MONEY_NO_TAX).divide(getBigDecimal(QUANTITY),20,BigDecimal.ROUND_HALF_UP));
                break;
            case 4:
                setBigDecimal(PRICE_NO_TAX,getBigDecimal(MONEY_NO_TAX).divide(getBigDecimal(QUANTITY),20,BigDecimal.ROUND_HALF_UP));
                break;
        }
        return null;
    }

    /**
     * @param flag  1 含税单价 * 数量
     *              2 不含税金额 * 税率
     *              3 数量 * 单价 * 折扣率
     * @return      含税金额
     */
    public BigDecimal calculateMoneyTax(int flag) throws ArithmeticException{
        // Any other flag leaves the amount unchanged and only refreshes amountDifference below.
        switch (flag){
            case 1:
                setBigDecimal(MONEY_TAX,getBigDecimal(PRICE_TAX).multiply(getBigDecimal(QUANTITY)));
                break;
            case 2:
                // The tax factor is rounded to 20 decimals before being multiplied by the
                // tax-exclusive amount.
                setBigDecimal(MONEY_TAX,getBigDecimal(LINE_TAX_RATE).add(B100).divide(B100,20,BigDecimal.ROUND_HALF_UP)
                        .multiply(getBigDecimal(MONEY_NO_TAX)));
                break;
            case 3:
                BigDecimal moneyTax;
                // The quotation price is the base. When it is 0, the current tax-inclusive price
                // is used instead, so lines without a quotation price still get an amount.
                if (getBigDecimal(QUOTATION_PRICE).compareTo(B0) != 0  ){
                    moneyTax = getBigDecimal(QUANTITY).multiply(getBigDecimal(QUOTATION_PRICE));
                }else
                    moneyTax = getBigDecimal(QUANTITY).multiply(getBigDecimal(PRICE_TAX));

                // Both discount rates are applied as fractions. For example, quantity 2 × price 50
                // × 90/100 × 100/100 gives 90.
                setBigDecimal(MONEY_TAX,moneyTax
                        .multiply(getBigDecimal(DISCOUNT_RATE_1)).divide(B100).multiply(getBigDecimal(DISCOUNT_RATE_2)).divide(B100));
                break;
        }
        //记录 单价 * 数量 与含税金额的差额
        amountDifference = getBigDecimal(QUOTATION_PRICE)
                .multiply(getBigDecimal(QUANTITY))
                .subtract(getBigDecimal(MONEY_TAX));
        return null;
    }

    /**
     * @param flag  1 不含税单价
     *              2 含税金额
     *              3 折扣率
     * @return      不含税金额
     */
    public BigDecimal calculateMoneyNoTax(int flag) throws ArithmeticException{
        // Any other flag leaves the tax-exclusive amount unchanged.
        switch (flag){
            case 1:
                setBigDecimal(MONEY_NO_TAX,getBigDecimal(PRICE_NO_TAX)
                        .multiply(getBigDecimal(QUANTITY)));
                break;
            case 2:
                BigDecimal TaxRate = getBigDecimal(LINE_TAX_RATE).add(B100).divide(B100);
                setBigDecimal(MONEY_NO_TAX,getBigDecimal(MONEY_TAX).divide(TaxRate,20,BigDecimal.ROUND_HALF_UP));
                break;

            case 3:
                BigDecimal moneyNotax;
                // The base is the same as in calculateMoneyTax(3). When prices include tax, the
                // discounted base is divided by (100 + rate)/100. For example, 90 at a rate of 13
                // gives about 79.65.
                if (getBigDecimal(QUOTATION_PRICE).compareTo(B0) != 0  ){
                    moneyNotax = getBigDecimal(QUANTITY).multiply(getBigDecimal(QUOTATION_PRICE));

                }else
                    moneyNotax = getBigDecimal(QUANTITY).multiply(getBigDecimal(PRICE_TAX));

                if(allDetailsModelItempMap.containsKey(QUOTATION_TAX) &&
                        allDetailsModelItempMap.get(QUOTATION_TAX).getContent().equals("是") ){
                    BigDecimal TaxRate1 = getBigDecimal(LINE_TAX_RATE).add(B100).divide(B100);
                    setBigDecimal(MONEY_NO_TAX,moneyNotax
                            .multiply(getBigDecimal(DISCOUNT_RATE_1)).divide(B100).multiply(getBigDecimal(DISCOUNT_RATE_2)).divide(B100)
                            .divide(TaxRate1,20,BigDecimal.ROUND_HALF_UP));
                }else {

                    setBigDecimal(MONEY_NO_TAX,moneyNotax
                            .multiply(getBigDecimal(DISCOUNT_RATE_1)).divide(B100).multiply(getBigDecimal(DISCOUNT_RATE_2)).divide(B100));
                }
                break;
        }
        return null;
    }

    /**
     *  按数量、单价、折扣率 1 与税率计算指定字段
     * @param column 字段
     */
    private void discountChangeCalculation(String column)
            throws ArithmeticException{
            if (allDetailsModelItempMap.containsKey(QUOTATION_TAX) &&
                    allDetailsModelItempMap.get(QUOTATION_TAX).getContent().equals("是")) {

                // Writes to the given column either quantity × price × rate 1 × tax rate / 100, or
                // the same value multiplied further by (100 + rate)/100 when prices exclude tax.
                setBigDecimal(column,
                        getBigDecimal(QUANTITY)
                                .multiply(getBigDecimal(QUOTATION_PRICE))
                                .multiply(getBigDecimal(DISCOUNT_RATE_1))
                                .multiply(getBigDecimal(LINE_TAX_RATE))
                                .divide(B100));
            }else {
                BigDecimal taxRate = getBigDecimal(LINE_TAX_RATE)
                        .add(B100)
                        .divide(B100);
                setBigDecimal(column,
                        getBigDecimal(QUANTITY)
                                .multiply(getBigDecimal(QUOTATION_PRICE))
                                .multiply(taxRate)
                                .multiply(getBigDecimal(DISCOUNT_RATE_1))
                                .multiply(getBigDecimal(LINE_TAX_RATE))
                                .divide(B100));
            }

    }

    /**
     *  计算    税率
     * @return      税率
     */
    public BigDecimal calculateLineTaxRate() throws ArithmeticException{
       // The result is tax ÷ tax-inclusive amount rounded to 2 decimals before being multiplied by
       // 100. For example, 13 / 113 rounds to 0.12 and gives 12, not 11.5.
       if (getBigDecimal(PRICE_TAX).compareTo(B0) != 0){
           setBigDecimal(LINE_TAX_RATE,getBigDecimal(LINE_TAX)
                   .divide(getBigDecimal(MONEY_TAX),2, BigDecimal.ROUND_HALF_UP)
                   .multiply(B100));
       }else {
           setBigDecimal(LINE_TAX_RATE,B0);
       }
       return null;
    }

    /**
     *  计算    税额
     * @return      税额
     */
    public BigDecimal calculateLineTax()  throws ArithmeticException{
        // For example, a rate of 13 with a tax-exclusive amount of 100 gives a tax of 13.
        setBigDecimal(LINE_TAX,
                getBigDecimal(LINE_TAX_RATE)
                        .divide(B100)
                        .multiply(getBigDecimal(MONEY_NO_TAX)));
        return null;
    }

    /**
     * @param flag  1 _ 只编辑一个 折扣率
     *              2  折扣率1 , 折扣率 2 折扣额
     * @return      折扣额
     */
    public BigDecimal calculateDiscountAmount(int flag) throws ArithmeticException{
        // Flags 1 and 2 share one formula; any other flag does nothing.
        switch (flag){
            /**
             * 折扣额
             */
            case 2:
            case 1:
            /**
             * 按 单价（不含客户折扣率）计算
             */
                setBigDecimal(DISCOUNT_AMOUNT,
                        B100.multiply(B100)
                                .subtract(
                                        getBigDecimal(DISCOUNT_RATE_1)
                                                .multiply(getBigDecimal(DISCOUNT_RATE_2))

                                ).multiply(getBigDecimal(QUANTITY))
                                .multiply(getBigDecimal(QUOTATION_PRICE))
                                .divide(B100.multiply(B100))
                );
                break;
        }
        return null;
    }

    /**
     *  计算    折扣率  1
     * @param flag  1 含税单价
     *              2 折扣额
     *              3 衰减折扣率
     * @return      折扣率
     */
    public BigDecimal calculateDiscountRate1(int flag) throws ArithmeticException{

        switch (flag){
            case 1:



                // The share of the undiscounted total missing from the tax-inclusive amount
                // becomes the discount. For example, a difference of 20 on 50 × 2 = 100 gives 20%,
                // so rate 1 becomes 80. When the total is 0, the rate is set to 100.
                BigDecimal quantityMoney = getBigDecimal(QUOTATION_PRICE)
                        .multiply(getBigDecimal(QUANTITY));
                BigDecimal percent = BigDecimal.valueOf(0);
                if (quantityMoney.compareTo(B0) != 0 ){

                     percent = amountDifference
                            .divide(quantityMoney,20,BigDecimal.ROUND_HALF_UP)
                            .multiply(B100);
                }


                setBigDecimal(DISCOUNT_RATE_1,B100.subtract(
                        percent
                ));
                break;
            case 2:
                //折扣率 1 = (1 - 折扣额 / ( 数量 * 单价 ) ) * 100

                BigDecimal Money = BigDecimal.valueOf(1);
                // Without a quotation price, the discount amount is measured against the
                // tax-inclusive amount instead, and an amount of 0 means no discount.
                if (getBigDecimal(QUOTATION_PRICE).compareTo(B0) == 0) {


                    if (getBigDecimal(MONEY_TAX).compareTo(B0) == 0){
                        setBigDecimal(DISCOUNT_RATE_1,B100);
                        return null;
                    }


                    Money = getBigDecimal(DISCOUNT_AMOUNT)
                            .divide(getBigDecimal(MONEY_TAX),20,BigDecimal.ROUND_HALF_UP);
                }else {
                    // This division has no scale. If the quotient does not terminate, for example
                    // 10 / 30, it throws ArithmeticException. For example, 10 / 100 gives 0.1, so
                    // the rate becomes 90.
                    Money = getBigDecimal(DISCOUNT_AMOUNT)
                            .divide(
                                    getBigDecimal(QUOTATION_PRICE)
                                            .multiply(getBigDecimal(QUANTITY))
                            );
                }

                setBigDecimal(DISCOUNT_RATE_1,
                        BigDecimal.valueOf(1)
                                .subtract(Money)
                                .multiply(B100));
                break;
            case 3:
                //折扣率 1 = 100 - 衰减折扣率 1
                setBigDecimal(DISCOUNT_RATE_1,B100.subtract(getBigDecimal(REVERSEDIS_RATE_1)));
                break;
        }
        return null;

    }

    /**
     *  计算 , 衰减折扣率 1
     * @return      衰减折扣率 1
     */
    public BigDecimal calculateReversedisRate1() {
        // For example, rate 1 of 90 gives a complement of 10.
        setBigDecimal(REVERSEDIS_RATE_1,B100.subtract(getBigDecimal(DISCOUNT_RATE_1)));
        return null;
    }

    /**
     * The cache wins over the item text, so a value cached by the calculations is read even if the
     * text shows it rounded to 2 decimals. Missing or empty fields read as 0.
     */
    private BigDecimal getBigDecimal(String str) throws ArithmeticException{
        if (cBDMap.containsKey(str))
            return cBDMap.get(str);
        else if (allDetailsModelItempMap.containsKey(str) &&
                allDetailsModelItempMap.get(str).getContent().length() != 0)
            return new BigDecimal(allDetailsModelItempMap.get(str).getContent());
        else
            return new BigDecimal(0);
    }

    /**
     *  设置 值用这个方法
     * @param field 字段
     * @param bigDecimal 值
     */
    private void setBigDecimal(String field,BigDecimal bigDecimal) throws ArithmeticException{
        // Fields that are not in the item map, and null values, are ignored, and then not even the
        // cache is updated. The cache keeps full precision, while the text shows 2 decimals
        // half-up. For example, 12.345 is displayed as "12.35".
        if (allDetailsModelItempMap.containsKey(field) && bigDecimal != null) {
            cBDMap.put(field,bigDecimal);
            allDetailsModelItempMap.get(field).setMyTextContent(bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
        }

    }

    /**
     *  清理数据
     * @param readOnly 是否只读
     * @param bean 产品数据
     */
    public void cleanData(boolean readOnly , ProductBean bean  , boolean isBigPrice) throws ArithmeticException{
        // The cache was just cleared, so the quantity below is read from the item's text. If there
        // is no quantity item it stays 0, and the division further down throws.
        this.readOnly = readOnly;
        //当清理数据时 ，清理其他非必要的数据
        initData();

        if (getBigDecimal(QUANTITY).compareTo(B0) == 0) {
            //数量为 0 时默认为 1
            setBigDecimal(QUANTITY,BigDecimal.valueOf(1));
        }

        // The product's quotation price is divided by the quantity without a scale, so a
        // non-terminating quotient such as 100 / 3 throws ArithmeticException. cleanData does not
        // catch this itself.
        setBigDecimal(MONEY_TAX,new BigDecimal(bean.getMoneyTax()));
        setBigDecimal(LINE_TAX_RATE,new BigDecimal(bean.getLineTaxRate()));
        setBigDecimal(DISCOUNT_AMOUNT,new BigDecimal(bean.getDiscountAmount()));
        setBigDecimal(QUOTATION_PRICE,new BigDecimal(bean.getQuotationPrice()).divide(getBigDecimal(QUANTITY)));

        // With isBigPrice, everything is rebuilt from the quotation price through change.
        // Otherwise the product's amount and discount amount are kept, and rate 1, then the unit
        // prices, then the tax are derived from them.
        if (isBigPrice)
            change(QUOTATION_PRICE);
         else {

            /****************
             * 折扣率的设置
             */
            calculateDiscountRate1(2);
            /************************
             * 含税单价(含税金额)
             */
            calculateQriceTax(3);
            /*******************
             * 不含税金额
             */
           calculateMoneyNoTax(2);
            /**************************
             * 不含税单价(补全)
             */
           calculateQrice(3);
            /****************
             * 税额
             */
           calculateLineTax();
        }
        // Quantity and the quotation-tax flag stay editable. Every other field follows readOnly,
        // and this replaces the tax-rate editability set during the recalculation.
        for (String f: allDetailsModelItempMap.keySet()) {
            if (!f.equals(QUANTITY) && !f.equals(QUOTATION_TAX))
                allDetailsModelItempMap.get(f).setOnlyRead(readOnly);
        }
    }

    /**
     * Returns the live cache, so edits to it change what later calculations read.
     */
    public LinkedHashMap<String, BigDecimal> getcBDMap() {
        return cBDMap;
    }

    /**
     *  临时数量
     * @return 数量
     */
    public BigDecimal getTempQuantity(){
        // Returns 1 when no earlier quantity was recorded or it was 0. Otherwise it returns new
        // quantity ÷ earlier quantity; for example, 6 / 4 gives 1.5.
        if (getBigDecimal(TEMP_QUANTITY).compareTo(B0) == 0){
            return BigDecimal.valueOf(1);
        }else if (cBDMap.containsKey(TEMP_QUANTITY)) {
            return getBigDecimal(QUANTITY).divide(getBigDecimal(TEMP_QUANTITY), 20, BigDecimal.ROUND_HALF_UP);
        }
        return BigDecimal.valueOf(1);
    }

    /**
     * Performs no calculation and always returns null.
     */
    public BigDecimal changeChildren() throws ArithmeticException{
        return null;
    }

}
