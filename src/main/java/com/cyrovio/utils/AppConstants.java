/*
 * Holds the app's shared constant values: database and preference names, permission request codes,
 * API status strings, and mode codes for modules, to-do ranges, list choice and sorting. The
 * private constructor keeps the class from being instantiated. Several groups reuse the values 0,
 * 1 and 2, so a value only has meaning together with its group.
 */
package com.cyrovio.utils;

public final class AppConstants {
  //========================Database===============================
  public static final String PREF_NAME = "sea_cow_pref";
  public static final String DB_NAME = "sea_cow.db";
  /**
   * Negative sentinel that stands for no row index.
   */
  public static final long NULL_INDEX = -1L;
  public static final String DATA_ID = "id";
  public static final String DATA_TYPE = "type";

  //========================Permission=============================
  public static final int REQUEST_STORAGE = 0;
  public static final int REQUEST_CALENDAR = 1;
  public static final int REQUEST_CAMERA = 2;

  //========================API==============================
  public static final String STATUS_CODE_SUCCESS = "success";
  public static final String STATUS_CODE_FAILED = "failed";

  public static final int API_STATUS_CODE_LOCAL_ERROR = 0x00;

  //=======================Module===========================
  //Module identification
  public static final int RELATED_MODULE_DETAILS = 0;
  public static final int RELATED_MODULE_LIST = 1;

  /**
   * SimpleDateFormat pattern of 15 characters: a four-digit year, month and day, an underscore,
   * then 24-hour hours, minutes and seconds.
   */
  public static final String TIMESTAMP_FORMAT = "yyyyMMdd_HHmmss";

  public static final int RELATED_MODULE_PAGE_SIZE = 12;
  public static final int SHORT_HAND_MODULE_SIZE = 15;

  public static final String MODULE = "module";

  //todo range
  public static final int TODO_DAY = 0;
  public static final int TODO_MONTH = 1;
  public static final int TODO_YEAR = 2;

  //Choice Mode
  public static final int NONE_CHOICE = 0;
  public static final int SINGLE_CHOICE = 1;
  public static final int MULTI_CHOICE = 2;

  //sort mode
  public static final int CREATE_TIME_SORT = 0;
  public static final int MODIFIED_TIME_SORT = 1;
  public static final int NAME_SORT = 2;

  /**
   * Lists the sort modes in value order, so SORT_ID[i] equals i for i from 0 to 2.
   */
  public static final int[] SORT_ID = {CREATE_TIME_SORT, MODIFIED_TIME_SORT, NAME_SORT};

  public static final int ACTIVITY = 0;
  public static final int TIME_SHAFT = 1;

  public static final int DATA_HIS = 3;

  public static final int APPROVE = 2;

  private AppConstants() {
  }
}
