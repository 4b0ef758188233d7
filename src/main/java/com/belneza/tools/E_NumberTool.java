/*
 * Formats numeric strings with thousands separators, optionally expanding scientific notation
 * first.
 */
package com.belneza.tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 处理科学数字类
 */

public class E_NumberTool {
    /**
     * Strings of three characters or fewer come back unchanged. Longer ones lose their commas, are
     * parsed and are reformatted with at most two decimals, so "1234567.891" gives "1,234,567.89".
     * Unparsable input is returned as given.
     */
    public static String getString(String num_str) {
        String num_strtemp = num_str;
        if(num_strtemp.length()<=3)return num_str;
        else{
            DecimalFormat decimalFormat = new DecimalFormat("###,###.##");//格式化设置
            try {
                num_strtemp = num_strtemp.replace(",", "");
                double num = Double.parseDouble(num_strtemp);
                num_strtemp = decimalFormat.format(num);
            }
            catch (Exception e){
                return  num_str;
            }
             return  num_strtemp;
        }
    }
    /**
     * BigDecimal expands the exponent before grouping, so "1.5E7" becomes "15000000" and then
     * "15,000,000". On a parse error, the comma-stripped string is returned.
     */
    public static String getStringOutE(String num_str) {
        String num_strtemp = num_str;
            num_strtemp = num_strtemp.replace(",", "");
        try {
            BigDecimal Big = new BigDecimal(num_strtemp);
            num_strtemp = Big.toPlainString();
        }
        catch (Exception e){
            return  num_strtemp;
        }
        return  getString(num_strtemp);
    }
}
