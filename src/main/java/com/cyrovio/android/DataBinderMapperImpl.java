/*
 * Turns an integer layout id (an R.layout value) and the tag on a layout's root view into the
 * matching binding object, for 54 layouts. A static table is filled once when the class loads. It
 * maps each R.layout value to a local code from 1 to 54, and getDataBinder switches on that code
 * and checks the view tag before constructing the binding. getLayoutId goes the other way, from a
 * tag string back to an R.layout value. convertBrIdToString reads a separate table of six
 * integer-to-name entries that loads lazily. No instance state exists, so any number of instances
 * behave identically.
 */
package com.cyrovio.android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrovio.android.databinding.ActivityChartListBindingImpl;
import com.cyrovio.android.databinding.ActivityDynamicBindingImpl;
import com.cyrovio.android.databinding.ActivityListBindingImpl;
import com.cyrovio.android.databinding.ActivityLoginBindingImpl;
import com.cyrovio.android.databinding.ActivityMainBindingImpl;
import com.cyrovio.android.databinding.ActivityNewDetailsBindingImpl;
import com.cyrovio.android.databinding.ActivitySplashBindingImpl;
import com.cyrovio.android.databinding.ApprovalHistoryItemBindingImpl;
import com.cyrovio.android.databinding.ApprovalItemBindingImpl;
import com.cyrovio.android.databinding.BottomSheetMenuBindingImpl;
import com.cyrovio.android.databinding.ChartItemBindingImpl;
import com.cyrovio.android.databinding.ChartItemEditBindingImpl;
import com.cyrovio.android.databinding.DialogSortListBindingImpl;
import com.cyrovio.android.databinding.ElementInputBindingImpl;
import com.cyrovio.android.databinding.ElementTextBindingImpl;
import com.cyrovio.android.databinding.EmptyBindingLayoutBindingImpl;
import com.cyrovio.android.databinding.EmptyChartBindingImpl;
import com.cyrovio.android.databinding.FilterGroupBindingImpl;
import com.cyrovio.android.databinding.FragmentApprovalBindingImpl;
import com.cyrovio.android.databinding.FragmentChangedHistoryBindingImpl;
import com.cyrovio.android.databinding.FragmentChartBindingImpl;
import com.cyrovio.android.databinding.FragmentContainerBindingImpl;
import com.cyrovio.android.databinding.FragmentCrmBindingImpl;
import com.cyrovio.android.databinding.FragmentCrmSettingBindingImpl;
import com.cyrovio.android.databinding.FragmentDetailsBindingImpl;
import com.cyrovio.android.databinding.FragmentFilterBindingImpl;
import com.cyrovio.android.databinding.FragmentFollowingBindingImpl;
import com.cyrovio.android.databinding.FragmentHomeBindingImpl;
import com.cyrovio.android.databinding.FragmentListBindingImpl;
import com.cyrovio.android.databinding.FragmentMessageBindingImpl;
import com.cyrovio.android.databinding.FragmentMyBindingImpl;
import com.cyrovio.android.databinding.FragmentPwdBindingImpl;
import com.cyrovio.android.databinding.FragmentRelatedModuleBindingImpl;
import com.cyrovio.android.databinding.FragmentRelatedModuleLoaderBindingImpl;
import com.cyrovio.android.databinding.FragmentSettingBindingImpl;
import com.cyrovio.android.databinding.FragmentSmsBindingImpl;
import com.cyrovio.android.databinding.FragmentTodoBindingImpl;
import com.cyrovio.android.databinding.GroupFollowBindingImpl;
import com.cyrovio.android.databinding.ItemContentBindingImpl;
import com.cyrovio.android.databinding.ItemDateLineBindingImpl;
import com.cyrovio.android.databinding.ItemFilterBindingImpl;
import com.cyrovio.android.databinding.ItemFollowBindingImpl;
import com.cyrovio.android.databinding.ItemMenuBindingImpl;
import com.cyrovio.android.databinding.ItemModuleBindingImpl;
import com.cyrovio.android.databinding.ItemTimeLineBindingImpl;
import com.cyrovio.android.databinding.ListBottomViewBindingImpl;
import com.cyrovio.android.databinding.ListEmptyBindingImpl;
import com.cyrovio.android.databinding.ListSortItemBindingImpl;
import com.cyrovio.android.databinding.ObservableListBindingImpl;
import com.cyrovio.android.databinding.RegionItemBindingImpl;
import com.cyrovio.android.databinding.RegionSelectorBindingImpl;
import com.cyrovio.android.databinding.SegmentFormBindingImpl;
import com.cyrovio.android.databinding.TodoEmptyBindingImpl;
import com.cyrovio.android.databinding.TodoTimeLineBindingImpl;

/**
 * Overrides the four DataBinderMapper methods. All lookup data lives in static tables that are
 * written only during class initialisation and only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 is kept to mean that a layout is not registered here. Each code also serves as a
   * case label in getDataBinder, so two constants sharing a value would be duplicate case labels
   * and would not compile.
   */
  private static final int LAYOUT_ELEMENTINPUT = 1;

  private static final int LAYOUT_FRAGMENTFILTER = 2;

  private static final int LAYOUT_FRAGMENTRELATEDMODULELOADER = 3;

  private static final int LAYOUT_CHARTITEM = 4;

  private static final int LAYOUT_FRAGMENTCONTAINER = 5;

  private static final int LAYOUT_FRAGMENTRELATEDMODULE = 6;

  private static final int LAYOUT_LISTSORTITEM = 7;

  private static final int LAYOUT_CHARTITEMEDIT = 8;

  private static final int LAYOUT_FRAGMENTCHANGEDHISTORY = 9;

  private static final int LAYOUT_ELEMENTTEXT = 10;

  private static final int LAYOUT_FRAGMENTSETTING = 11;

  private static final int LAYOUT_ITEMCONTENT = 12;

  private static final int LAYOUT_TODOEMPTY = 13;

  private static final int LAYOUT_OBSERVABLELIST = 14;

  private static final int LAYOUT_ACTIVITYNEWDETAILS = 15;

  private static final int LAYOUT_FRAGMENTTODO = 16;

  private static final int LAYOUT_REGIONITEM = 17;

  /**
   * The order of these codes has no meaning beyond uniqueness. Renumbering is harmless as long as
   * the constant names used in the table and in the switch stay paired.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 18;

  private static final int LAYOUT_ITEMDATELINE = 19;

  private static final int LAYOUT_EMPTYBINDINGLAYOUT = 20;

  private static final int LAYOUT_FILTERGROUP = 21;

  private static final int LAYOUT_TODOTIMELINE = 22;

  private static final int LAYOUT_FRAGMENTHOME = 23;

  private static final int LAYOUT_ITEMMODULE = 24;

  private static final int LAYOUT_FRAGMENTLIST = 25;

  private static final int LAYOUT_SEGMENTFORM = 26;

  private static final int LAYOUT_ACTIVITYSPLASH = 27;

  private static final int LAYOUT_ITEMFOLLOW = 28;

  private static final int LAYOUT_BOTTOMSHEETMENU = 29;

  private static final int LAYOUT_FRAGMENTAPPROVAL = 30;

  private static final int LAYOUT_FRAGMENTFOLLOWING = 31;

  private static final int LAYOUT_FRAGMENTMY = 32;

  private static final int LAYOUT_FRAGMENTPWD = 33;

  private static final int LAYOUT_ACTIVITYLIST = 34;

  private static final int LAYOUT_FRAGMENTCRMSETTING = 35;

  private static final int LAYOUT_APPROVALHISTORYITEM = 36;

  private static final int LAYOUT_ITEMFILTER = 37;

  private static final int LAYOUT_REGIONSELECTOR = 38;

  private static final int LAYOUT_FRAGMENTDETAILS = 39;

  private static final int LAYOUT_FRAGMENTCRM = 40;

  private static final int LAYOUT_GROUPFOLLOW = 41;

  private static final int LAYOUT_ACTIVITYLOGIN = 42;

  private static final int LAYOUT_FRAGMENTCHART = 43;

  private static final int LAYOUT_ACTIVITYCHARTLIST = 44;

  private static final int LAYOUT_DIALOGSORTLIST = 45;

  private static final int LAYOUT_ITEMTIMELINE = 46;

  private static final int LAYOUT_EMPTYCHART = 47;

  private static final int LAYOUT_APPROVALITEM = 48;

  private static final int LAYOUT_FRAGMENTMESSAGE = 49;

  private static final int LAYOUT_ACTIVITYDYNAMIC = 50;

  private static final int LAYOUT_LISTEMPTY = 51;

  private static final int LAYOUT_FRAGMENTSMS = 52;

  private static final int LAYOUT_ITEMMENU = 53;

  /**
   * The highest code equals the number of registered layouts, 54, which is also the initial
   * capacity given to the table below.
   */
  private static final int LAYOUT_LISTBOTTOMVIEW = 54;

  /**
   * The capacity of 54 matches the number of put calls in the static block. SparseIntArray grows
   * by itself if more entries are added, so the figure only avoids resizing while the table is
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Runs once at class initialisation, before any method can read the table. Each put stores an
    // R.layout value as the key and a local code as the value, for example R.layout.element_input
    // maps to 1. A layout missing from this block makes getDataBinder return null for it even if a
    // case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_input, LAYOUT_ELEMENTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_related_module_loader, LAYOUT_FRAGMENTRELATEDMODULELOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_item, LAYOUT_CHARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_related_module, LAYOUT_FRAGMENTRELATEDMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_sort_item, LAYOUT_LISTSORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_item_edit, LAYOUT_CHARTITEMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_changed_history, LAYOUT_FRAGMENTCHANGEDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_text, LAYOUT_ELEMENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content, LAYOUT_ITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_empty, LAYOUT_TODOEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.observable_list, LAYOUT_OBSERVABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_details, LAYOUT_ACTIVITYNEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo, LAYOUT_FRAGMENTTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.region_item, LAYOUT_REGIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_line, LAYOUT_ITEMDATELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_binding_layout, LAYOUT_EMPTYBINDINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_group, LAYOUT_FILTERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_time_line, LAYOUT_TODOTIMELINE);
    // fragment_home maps to 23. getLayoutId returns R.layout.fragment_home for
    // "layout/fragment_home_0", and that value leads back here to 23, so the two directions
    // round-trip.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_module, LAYOUT_ITEMMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.segment_form, LAYOUT_SEGMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow, LAYOUT_ITEMFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_menu, LAYOUT_BOTTOMSHEETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_approval, LAYOUT_FRAGMENTAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_following, LAYOUT_FRAGMENTFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pwd, LAYOUT_FRAGMENTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crm_setting, LAYOUT_FRAGMENTCRMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.approval_history_item, LAYOUT_APPROVALHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.region_selector, LAYOUT_REGIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crm, LAYOUT_FRAGMENTCRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_follow, LAYOUT_GROUPFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chart, LAYOUT_FRAGMENTCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chart_list, LAYOUT_ACTIVITYCHARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort_list, LAYOUT_DIALOGSORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_line, LAYOUT_ITEMTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_chart, LAYOUT_EMPTYCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.approval_item, LAYOUT_APPROVALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic, LAYOUT_ACTIVITYDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_empty, LAYOUT_LISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms, LAYOUT_FRAGMENTSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    // Adding a layout takes four matching edits: a new code constant, a put here, a case in
    // getDataBinder with its tag string, and a case in getLayoutId using the same tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_bottom_view, LAYOUT_LISTBOTTOMVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the caller's R.layout value into a local code. Any value never put into the table
    // comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only codes from 1 to 54 enter the switch. A zero result skips straight to the null return at
    // the end, without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of unregistered
      // layouts are never inspected and never cause an exception here.
      final Object tag = view.getTag();
      // A missing tag throws instead of returning null. A caller can therefore tell "registered
      // layout, but the view carries no tag" apart from "layout not registered here" (null).
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 54 has a case, and each case either returns a new binding or throws.
      // So for a registered layout the method never falls through to the null return.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.element_input gives code 1. If the tag equals
        // "layout/element_input_0", a new ElementInputBindingImpl is built over the view. Calling
        // equals on the string literal means a tag that is not a String simply compares false and
        // ends in the IllegalArgumentException, rather than failing with a cast error.
        case  LAYOUT_ELEMENTINPUT: {
          if ("layout/element_input_0".equals(tag)) {
            return new ElementInputBindingImpl(component, view);
          }
          // Reached when the view has a tag that does not match the expected string, for example
          // the tag of another layout. The message names the expected layout and echoes the
          // received tag.
          throw new IllegalArgumentException("The tag for element_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELATEDMODULELOADER: {
          if ("layout/fragment_related_module_loader_0".equals(tag)) {
            return new FragmentRelatedModuleLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_related_module_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARTITEM: {
          if ("layout/chart_item_0".equals(tag)) {
            return new ChartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELATEDMODULE: {
          if ("layout/fragment_related_module_0".equals(tag)) {
            return new FragmentRelatedModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_related_module is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSORTITEM: {
          if ("layout/list_sort_item_0".equals(tag)) {
            return new ListSortItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_sort_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARTITEMEDIT: {
          if ("layout/chart_item_edit_0".equals(tag)) {
            return new ChartItemEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chart_item_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEDHISTORY: {
          if ("layout/fragment_changed_history_0".equals(tag)) {
            return new FragmentChangedHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_changed_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTTEXT: {
          if ("layout/element_text_0".equals(tag)) {
            return new ElementTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // Each case compares against one exact string. The same literal appears in getLayoutId,
        // and a change to one copy must be made in the other, or the tag-to-id and id-to-binding
        // paths disagree.
        case  LAYOUT_ITEMCONTENT: {
          if ("layout/item_content_0".equals(tag)) {
            return new ItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOEMPTY: {
          if ("layout/todo_empty_0".equals(tag)) {
            return new TodoEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_OBSERVABLELIST: {
          if ("layout/observable_list_0".equals(tag)) {
            return new ObservableListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for observable_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWDETAILS: {
          if ("layout/activity_new_details_0".equals(tag)) {
            return new ActivityNewDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODO: {
          if ("layout/fragment_todo_0".equals(tag)) {
            return new FragmentTodoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONITEM: {
          if ("layout/region_item_0".equals(tag)) {
            return new RegionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for region_item is invalid. Received: " + tag);
        }
        // Same pattern as every other case: code 18 (activity_main) accepts only
        // "layout/activity_main_0" and otherwise throws, so a view inflated from a different
        // layout cannot be bound as this one.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATELINE: {
          if ("layout/item_date_line_0".equals(tag)) {
            return new ItemDateLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_line is invalid. Received: " + tag);
        }
        // This layout is handled like the rest. It still requires the view to carry its tag, and
        // the check gives it no special treatment for its name.
        case  LAYOUT_EMPTYBINDINGLAYOUT: {
          if ("layout/empty_binding_layout_0".equals(tag)) {
            return new EmptyBindingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_binding_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERGROUP: {
          if ("layout/filter_group_0".equals(tag)) {
            return new FilterGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_group is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOTIMELINE: {
          if ("layout/todo_time_line_0".equals(tag)) {
            return new TodoTimeLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_time_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODULE: {
          if ("layout/item_module_0".equals(tag)) {
            return new ItemModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_module is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SEGMENTFORM: {
          if ("layout/segment_form_0".equals(tag)) {
            return new SegmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for segment_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOW: {
          if ("layout/item_follow_0".equals(tag)) {
            return new ItemFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMENU: {
          if ("layout/bottom_sheet_menu_0".equals(tag)) {
            return new BottomSheetMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPROVAL: {
          if ("layout/fragment_approval_0".equals(tag)) {
            return new FragmentApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWING: {
          if ("layout/fragment_following_0".equals(tag)) {
            return new FragmentFollowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_following is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPWD: {
          if ("layout/fragment_pwd_0".equals(tag)) {
            return new FragmentPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pwd is invalid. Received: " + tag);
        }
        // activity_list (34) and fragment_list (25) are separate entries with separate tags. A
        // view tagged for one of them throws when requested under the other's layout id.
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRMSETTING: {
          if ("layout/fragment_crm_setting_0".equals(tag)) {
            return new FragmentCrmSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crm_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_APPROVALHISTORYITEM: {
          if ("layout/approval_history_item_0".equals(tag)) {
            return new ApprovalHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for approval_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONSELECTOR: {
          if ("layout/region_selector_0".equals(tag)) {
            return new RegionSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for region_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILS: {
          if ("layout/fragment_details_0".equals(tag)) {
            return new FragmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRM: {
          if ("layout/fragment_crm_0".equals(tag)) {
            return new FragmentCrmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crm is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPFOLLOW: {
          if ("layout/group_follow_0".equals(tag)) {
            return new GroupFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHART: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new FragmentChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARTLIST: {
          if ("layout/activity_chart_list_0".equals(tag)) {
            return new ActivityChartListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chart_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSORTLIST: {
          if ("layout/dialog_sort_list_0".equals(tag)) {
            return new DialogSortListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sort_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMELINE: {
          if ("layout/item_time_line_0".equals(tag)) {
            return new ItemTimeLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_line is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYCHART: {
          if ("layout/empty_chart_0".equals(tag)) {
            return new EmptyChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_APPROVALITEM: {
          if ("layout/approval_item_0".equals(tag)) {
            return new ApprovalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for approval_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMIC: {
          if ("layout/activity_dynamic_0".equals(tag)) {
            return new ActivityDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTEMPTY: {
          if ("layout/list_empty_0".equals(tag)) {
            return new ListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMS: {
          if ("layout/fragment_sms_0".equals(tag)) {
            return new FragmentSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        // Last case, code 54, matching the highest constant. A new layout's case would follow this
        // one with code 55.
        case  LAYOUT_LISTBOTTOMVIEW: {
          if ("layout/list_bottom_view_0".equals(tag)) {
            return new ListBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_bottom_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned only when the lookup gave 0, meaning the layoutId was never registered in the
    // table.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. Only the first element's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below. A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so an unregistered layoutId again yields 0
    // and leads to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag throws, the same as in the single-view
      // overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. After the tag check every input continues to the null return
      // below, including registered layouts with a tagged first view.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so null is handled first and
    // given the same 0 that unknown tags get at the end.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hashCode and then equals, so case order carries no meaning.
    // Example: "layout/item_menu_0" returns R.layout.item_menu, which the table maps to code 53.
    switch (tag) {
      case "layout/bottom_sheet_menu_0": {
        return R.layout.bottom_sheet_menu;
      }
      case "layout/group_follow_0": {
        return R.layout.group_follow;
      }
      case "layout/item_date_line_0": {
        return R.layout.item_date_line;
      }
      case "layout/fragment_crm_setting_0": {
        return R.layout.fragment_crm_setting;
      }
      case "layout/fragment_my_0": {
        return R.layout.fragment_my;
      }
      case "layout/segment_form_0": {
        return R.layout.segment_form;
      }
      case "layout/filter_group_0": {
        return R.layout.filter_group;
      }
      case "layout/item_menu_0": {
        return R.layout.item_menu;
      }
      // Tags are matched whole, so "layout/fragment_related_module_0" and
      // "layout/fragment_related_module_loader_0" cannot be confused even though one contains the
      // other's prefix.
      case "layout/fragment_related_module_loader_0": {
        return R.layout.fragment_related_module_loader;
      }
      case "layout/item_filter_0": {
        return R.layout.item_filter;
      }
      case "layout/activity_dynamic_0": {
        return R.layout.activity_dynamic;
      }
      case "layout/fragment_home_0": {
        return R.layout.fragment_home;
      }
      case "layout/item_module_0": {
        return R.layout.item_module;
      }
      case "layout/list_bottom_view_0": {
        return R.layout.list_bottom_view;
      }
      case "layout/fragment_list_0": {
        return R.layout.fragment_list;
      }
      case "layout/list_empty_0": {
        return R.layout.list_empty;
      }
      case "layout/item_content_0": {
        return R.layout.item_content;
      }
      case "layout/empty_chart_0": {
        return R.layout.empty_chart;
      }
      case "layout/fragment_todo_0": {
        return R.layout.fragment_todo;
      }
      case "layout/chart_item_edit_0": {
        return R.layout.chart_item_edit;
      }
      case "layout/element_text_0": {
        return R.layout.element_text;
      }
      case "layout/chart_item_0": {
        return R.layout.chart_item;
      }
      case "layout/fragment_chart_0": {
        return R.layout.fragment_chart;
      }
      case "layout/fragment_crm_0": {
        return R.layout.fragment_crm;
      }
      case "layout/fragment_pwd_0": {
        return R.layout.fragment_pwd;
      }
      case "layout/fragment_sms_0": {
        return R.layout.fragment_sms;
      }
      case "layout/region_selector_0": {
        return R.layout.region_selector;
      }
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/item_follow_0": {
        return R.layout.item_follow;
      }
      case "layout/element_input_0": {
        return R.layout.element_input;
      }
      case "layout/approval_history_item_0": {
        return R.layout.approval_history_item;
      }
      case "layout/observable_list_0": {
        return R.layout.observable_list;
      }
      case "layout/fragment_setting_0": {
        return R.layout.fragment_setting;
      }
      case "layout/activity_new_details_0": {
        return R.layout.activity_new_details;
      }
      case "layout/activity_list_0": {
        return R.layout.activity_list;
      }
      case "layout/activity_main_0": {
        return R.layout.activity_main;
      }
      case "layout/approval_item_0": {
        return R.layout.approval_item;
      }
      case "layout/fragment_container_0": {
        return R.layout.fragment_container;
      }
      // Covers the same 54 tags that getDataBinder checks, one case each. A tag accepted there but
      // missing here would make getLayoutId return 0 for a view that could still be bound.
      case "layout/empty_binding_layout_0": {
        return R.layout.empty_binding_layout;
      }
      case "layout/list_sort_item_0": {
        return R.layout.list_sort_item;
      }
      case "layout/fragment_details_0": {
        return R.layout.fragment_details;
      }
      case "layout/fragment_filter_0": {
        return R.layout.fragment_filter;
      }
      case "layout/todo_empty_0": {
        return R.layout.todo_empty;
      }
      case "layout/fragment_related_module_0": {
        return R.layout.fragment_related_module;
      }
      case "layout/activity_chart_list_0": {
        return R.layout.activity_chart_list;
      }
      case "layout/fragment_message_0": {
        return R.layout.fragment_message;
      }
      case "layout/todo_time_line_0": {
        return R.layout.todo_time_line;
      }
      case "layout/activity_splash_0": {
        return R.layout.activity_splash;
      }
      case "layout/fragment_changed_history_0": {
        return R.layout.fragment_changed_history;
      }
      case "layout/dialog_sort_list_0": {
        return R.layout.dialog_sort_list;
      }
      case "layout/region_item_0": {
        return R.layout.region_item;
      }
      case "layout/item_time_line_0": {
        return R.layout.item_time_line;
      }
      case "layout/fragment_approval_0": {
        return R.layout.fragment_approval;
      }
      case "layout/fragment_following_0": {
        return R.layout.fragment_following;
      }
    }
    // Any tag not listed above returns 0, the same result as a null tag. Callers get no separate
    // signal for an unknown tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so only keys 0 to 5 give a name. For
    // example, 5 gives "viewModel", 2 gives "presenter", and 6 or -1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder class. The JVM initialises it, and runs its static block, only on the first
   * access to sKeys, which happens inside convertBrIdToString. Code that never asks for a name
   * never fills this table.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 equals the number of put calls below. The array grows if entries are added
     * later.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Keys 0 to 5 each appear exactly once. The puts are not in key order, but SparseArray keeps
      // its keys sorted internally, so insertion order does not affect lookups. Putting the same
      // key twice would leave only the later name.
      sKeys.put(0, "_all");
      sKeys.put(3, "select");
      sKeys.put(2, "presenter");
      sKeys.put(5, "viewModel");
      sKeys.put(1, "position");
      sKeys.put(4, "todoView");
    }
  }
}
