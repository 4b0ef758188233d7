/*
 * Holds a single public int constant, 2001, marked as the currency-symbol change code.
 */
package com.belneza.common.bean;

public class CMsgBean {
    /**币种符号**/
    public static final int CURRENCY_SYMBOL_CHANGE = 2001;
}
