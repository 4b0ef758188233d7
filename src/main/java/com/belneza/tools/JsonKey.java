/*
 * String constants for JSON keys, kept as public static final fields so callers use the names
 * instead of repeating literals. The class holds no logic.
 */
package com.belneza.tools;

/**
 * 
 * @description Json请求中的所有称呼标签
 */
public class JsonKey {

	/**
	 * Each value must match the key exactly as it appears in the JSON, since org.json lookups are
	 * case-sensitive; for example, "moduleId" does not find "moduleID".
	 */
	public static final String KEY_RESULT = "result";
	public static final String KEY_CODE = "code";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_DATA = "data";
	public static final String KEY_MODULES = "modules";
	public static final String KEY_DATAS = "datas";

	public static final String KEY_MODULE_ID = "moduleId";
	public static final String KEY_MODULE_NAME = "moduleName";
	public static final String KEY_MODULE_URL = "moduleUrl";
	public static final String KEY_MODULE_PORT = "modulePort";

	/**
	 * Values here are mixed-case, such as timershaDayNum and extTel, not uppercased copies of the
	 * constant names, so copy them exactly.
	 */
	public static final String KEY_TIMER_SHA_DA_NUM = "timershaDayNum";
	public static final String KEY_ROTATED_ANGLE = "rotatedAngle"; //控制横竖屏的角度
	public static final String KEY_RET_MONEY = "retmoney";
	public static final String KEY_SIGN_MONEY = "signmoney";
	public static final String KEY_NUMOTHER = "numOther";
	public static final String KEY_NAME = "name";
	public static final String KEY_DEPT = "dept";
	public static final String KEY_POST = "post";
	public static final String KEY_OTHER = "other";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MBOX = "mbox";
	public static final String KEY_TEL = "tel";
	public static final String KEY_MOBILE = "mobile";
	public static final String KEY_FAX = "fax";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_WEB = "web";
	public static final String KEY_ADDR = "addr";
	public static final String KEY_URGENCY = "urgency";
	public static final String KEY_COMP = "comp";
	public static final String KEY_EXTTEL = "extTel";
	public static final String KEY_IM = "im";
	public static final String KEY_DEGREE = "degree";
	public static final String KEY_HTEL = "htel";
	public static final String KEY_GOAL = "goal";


}
