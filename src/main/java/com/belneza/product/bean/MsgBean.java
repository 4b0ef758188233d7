/*
 * Integer codes for the messages that classification rows send and match through RxAndroidTools.
 */
package com.belneza.product.bean;

public class MsgBean {
	
	/**选中单个属性**/
	public static final int CHIOCE_ITEM = 101;

	/**
	 * Sent with the clicked bean by a row that is not last-level.
	 */
	public static final int REFRESH_SELECT_TYPE = 102;
}
