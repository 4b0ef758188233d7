/*
 * Binds a list of record maps to rows of a letter-grouped list. Each row shows a section header on
 * the first row of its letter, a title joined from configured keys, and text lines built from the
 * TextFrame config. Action widgets come from the operations config or, when that is empty or
 * absent, from the from page tag. Call and SMS taps go straight to ButtonAction; claim buttons and
 * visit start/end buttons are built by SetButton. Picking a value in the SetSpinner dialog, or
 * invoking a service, posts a JSON request with XUtilsPost and shows a progress dialog that
 * handler2 cancels after ten seconds unless a reply comes first. The replies land in refreshlist
 * or getifresult, which toast the server message and send what=5 with obj "yes" to the caller's
 * handler through the single message obtained in the constructor.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.CallMessageModel;
import com.belneza.Wlist.ListTitleTextView;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.PermissionUtils;
import com.belneza.uitools.CircularImageView;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * linker list的adapter 类
 */
public class SortAdapterLinker extends BaseAdapter implements SectionIndexer {
	/**
	 * Page tag compared against fixed literals ("visit", "report_custom", "custpool", "cluepool",
	 * "clue", "contact", "customer", "market"). It decides which buttons a row gets when no
	 * operations are configured, how claim buttons are labelled, and which moduleType a status
	 * pick posts.
	 */
	String from="";
	private Context context;
	/**
	 * Rows to show, one map per record, read by key. Every map needs a non-empty "SortLetters"
	 * value, because both section methods call charAt(0) on its string form. A missing key becomes
	 * the text "null", which still has a first character.
	 */
	private ArrayList<HashMap<String, Object>> list;
	/**
	 * Only tested for emptiness in getView; when empty, the image container is hidden. Nothing in
	 * this class loads an image from it.
	 */
	private String imgurl = "";
	/**
	 * Map keys whose values are joined into the row title, in array order.
	 */
	private String[] TitleName;
	/**
	 * Array of objects, each holding a "defaultKey" array of map keys; each object becomes one
	 * horizontal line of equal-width text cells.
	 */
	private JSONArray TextFrame;
	/**
	 * Array of operation objects, each with at least "operationType" and "isInvokPort", that
	 * decides the row's button area. Null and empty are handled separately in getView.
	 */
	private JSONArray operations;
	/**
	 * textsize1 sizes the title, textsize2 the text cells and select label, textsize3 the service
	 * buttons.
	 */
	private float textsize1;
	private float textsize2;
	private float textsize3;
	/**
	 * Map key holding the record id. That id is passed to PrimissionValidate, CallActionTool and,
	 * as dataid, to SetSpinner.
	 */
	private String primarykey = "";
	/**
	 * Chooses the row layout: 0 inflates the _l2 layout, 1 the _l1 layout, and any other value the
	 * plain one.
	 */
	private int rows = 0;
	private String moduleId = "";
	private String moduletype = "";
	/**
	 * Id of the parent record. SetSpinner sends it as activityId, except for "market", where it
	 * becomes id and the row id becomes activityId.
	 */
	private String get_dataid = "";
	/**
	 * Map key under which a row stores its phone number, not the number itself. An empty key makes
	 * the call and SMS actions show the empty-number toast.
	 */
	private String get_mobilephone = "";
	/**
	 * Sent as moduleType only by the "market" branch of SetSpinner.
	 */
	private String lastmoduletype="";
	/**
	 * Caller's handler, may be null; told with what=5 and obj "yes" after a server reply is
	 * parsed.
	 */
	Handler handler;
	/**
	 * Obtained once in the constructor and only when handler is non-null. Both reply handlers
	 * refill and send this same instance rather than obtaining a new one.
	 */
	Message message;
	private Activity act;
	/**
	 * Rewritten on every getView call. The listeners set up there capture position and local
	 * views, not this field.
	 */
	private ViewHolder1 holder;

	/**
	 * Swaps in the caller's list object itself (no copy is made here) and redraws the rows.
	 */
	public void updateListView(ArrayList<HashMap<String, Object>> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	private LayoutInflater mInflater;

	/**
	 * Stores every setting as given. message is obtained only when a handler is supplied, so it
	 * stays null otherwise; the reply handlers check handler before touching it. The inflater is
	 * taken from context and reused for all rows.
	 */
	public SortAdapterLinker(
			Activity act,
			String moduletype,
			Handler handler,
			String from,
			String primarykey,
			String get_mobilephone,
			Context context,
			ArrayList<HashMap<String, Object>> list,
			String imgurl,
			String[] TitleName,
			JSONArray TextFrame,
			JSONArray operations,
			int rows,
			float textsize1,
			float textsize2,
			float textsize3,
			String get_dataid,
			String moduleId,
			String lastmoduletype) {
		this.from=from;
		this.context = context;
		this.list = list;
		this.TitleName = TitleName;
		this.TextFrame = TextFrame;
		this.operations = operations;
		this.imgurl = imgurl;
		this.textsize1 = textsize1;
		this.textsize2 = textsize2;
		this.textsize3 = textsize3;
		this.primarykey = primarykey;
		this.get_mobilephone = get_mobilephone;
		this.handler=handler;
		if(this.handler!=null) {
			message=this.handler.obtainMessage();
		}
		this.act=act;
		this.get_dataid = get_dataid;
		this.rows = rows;
		this.moduleId = moduleId;
		this.moduletype = moduletype;
		this.lastmoduletype = lastmoduletype;
		mInflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Uses the position itself as the id, so ids shift when the list is replaced.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or rebinds one row. A recycled view keeps its ViewHolder1 tag, but the text and
	 * button frames are emptied and refilled on every call, so the row's content depends only on
	 * the current map and the adapter's config.
	 */
	public View getView(final int position, View view, ViewGroup arg2) {
		holder = null;
		// A convertView without a tag is not one of ours, so a fresh layout is inflated rather
		// than reused.
		if (view == null || view.getTag() == null) {
			holder = new ViewHolder1();
			if (rows == 0) {
				view = mInflater.inflate(R.layout.cmlist_item_phone_message_l2, arg2, false);
			} else if (rows == 1) {
				view = mInflater.inflate(R.layout.cmlist_item_phone_message_l1, arg2, false);
			} else {
				view = mInflater.inflate(R.layout.cmlist_item_phone_message, arg2, false);
			}
			holder.catalog = (TextView) view.findViewById(R.id.catalog);
			holder.item_cust_img = (CircularImageView) view.findViewById(R.id.item_cust_img);
			holder.item_cust_img_ll = (LinearLayout) view.findViewById(R.id.item_cust_img_ll);
			holder.item_cust_title = (ListTitleTextView) view.findViewById(R.id.item_cust_title);
			holder.item_cust_txframe = (LinearLayout) view.findViewById(R.id.item_cust_txframe);
			holder.item_cust_btframe = (LinearLayout) view.findViewById(R.id.item_cust_btframe);
			holder.item_iline = (LinearLayout) view.findViewById(R.id.item_iline);
			view.setTag(holder);
		} else {
			holder = (ViewHolder1) view.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Shown only on the first row whose SortLetters begins with that character. For
			// example, with SortLetters "A", "A", "B", positions 0 and 2 get a header and position
			// 1 does not. The header text is the full SortLetters value, and its click listener is
			// cleared so header taps do nothing.
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText("" + this.list.get(position).get("SortLetters"));
			holder.catalog.setOnClickListener(null);
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		// Only hides the image; this method has no branch that shows it again for a non-empty URL.
		if (imgurl.equals("")) {
			holder.item_cust_img_ll.setVisibility(View.GONE);
			holder.item_cust_img.setVisibility(View.INVISIBLE);
		}
		// Title built from TitleName. With one key the raw value is used as is. With several keys,
		// a blank first value becomes "暂无" and later values are joined with "——". A blank later
		// value is also replaced, so name "Li" plus phone "" gives "Li——暂无".
		String uuu = "";
		if (TitleName != null) {
			if (TitleName.length == 0) {
				uuu = "";
			}
			if (TitleName.length == 1) {
				uuu = "" + this.list.get(position).get(TitleName[0]);
			}
			if (TitleName.length > 1) {
				for (int m = 0; m < TitleName.length; m++) {
					if (m == 0) {
						uuu = uuu + this.list.get(position).get(TitleName[m]);
						if (uuu.trim().length() == 0) {
							uuu = "暂无";
						}
					} else {
						if ((this.list.get(position).get(TitleName[m]) != null)
								&& (this.list.get(position).get(TitleName[m]).toString().trim().length() == 0)) {
							uuu = uuu + "——" + "暂无";
						} else {
							uuu = uuu + "——" + this.list.get(position).get(TitleName[m]);
						}
					}
				}
			}
		}
		holder.item_cust_title.setText(uuu);
		holder.item_cust_title.setTextSize(textsize1);
		// Separate inflaters are taken from each frame's own context; the cells below are created
		// detached (null parent) and added by hand.
		LayoutInflater mInflater2 = LayoutInflater.from(holder.item_cust_txframe.getContext());
		LayoutInflater mInflater3 = LayoutInflater.from(holder.item_cust_btframe.getContext());
		// Needed because recycled rows still hold the cells and buttons added by their previous
		// binding; without this they would pile up.
		holder.item_cust_txframe.removeAllViews();
		holder.item_cust_btframe.removeAllViews();
		// 第一块的数据--------------------------
		if (TextFrame != null) {
			// Each TextFrame entry inflates one cm_textview1 line and fills its cm_textview_ll1
			// with one TextView per key. Each cell has width 0 and weight 1, so three keys give
			// three equal thirds.
			for (int t = 0; t < TextFrame.length(); t++) {
				try {
					JSONArray ja_ViewItem = TextFrame.getJSONObject(t).getJSONArray("defaultKey");
					View neww = mInflater2.inflate(R.layout.cm_textview1, null);
					LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
					// =============================================
					for (int u = 0; u < ja_ViewItem.length(); u++) {
						String value = ja_ViewItem.getString(u);
						// A missing key stringifies to "null", which the check below treats like
						// an empty value.
						String oo = ("" + this.list.get(position).get(value)).trim();
						// Timestamps are stored as JSON text with a "time" field and converted by
						// BaihuiTimeChange. If the text is not valid JSON, the JSONException skips
						// the whole line, because addView is never reached.
						if (value.equals("createdTime")) {// 特殊处理一下时间戳
							JSONObject ooo = new JSONObject(oo);
							if (ooo.has("time")) {
								BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
								oo = BaihuiTimeChange.StampToDateString(ooo.getString("time"));
							}
						}
						if (value.equals("modifiedTime")) {// 特殊处理一下时间戳
							JSONObject ooo = new JSONObject(oo);
							if (ooo.has("time")) {
								BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
								oo = BaihuiTimeChange.StampToDateString(ooo.getString("time"));
							}
						}
						// Empty or "null" values show the placeholder "暂无" in the same grey style
						// as real values.
						if (oo.equals("null") || oo.equals("")) {
							SetTextView(mLL.getContext(), mLL, 0,
									LayoutParams.WRAP_CONTENT, 1, Gravity.LEFT, "暂无",
									textsize2, Color.rgb(80, 80, 80), Color.argb(0, 0, 0, 0));
						}else {
							SetTextView(mLL.getContext(), mLL, 0,
									LayoutParams.WRAP_CONTENT, 1, Gravity.LEFT, oo,
									textsize2, Color.rgb(80, 80, 80), Color.argb(0, 0, 0, 0));
						}
					}
					// =============================================
					holder.item_cust_txframe.addView(neww);
				} catch (JSONException e) {
					// Only the current TextFrame entry is lost; the loop continues with the next
					// one.
					e.printStackTrace();
				}
			}
		}
		// --------------------------------------------------
		if (operations != null) {
			if (operations.length() > 0) {
				// Entries lacking either "operationType" or "isInvokPort" are skipped silently.
				// Several entries can add several widgets side by side in the button frame.
				for (int t = 0; t < operations.length(); t++) {
					try {
						JSONObject ooo = operations.getJSONObject(t);// 获取操作对象
						if(ooo.has("operationType")&&ooo.has("isInvokPort")) {
						// INVISIBLE rather than GONE keeps the button area's space in the row
						// layout.
						if (ooo.getString("operationType").equals("none")) {
							// 不显示按钮
							holder.item_cust_btframe.setVisibility(View.INVISIBLE);
							holder.item_iline.setVisibility(View.INVISIBLE);
						}
						// Adds the call/SMS widget. CallMessageModel gets true when the stored
						// phone value contains "*", and false when it does not or the key is
						// absent.
						if (ooo.getString("operationType").equals("system")) {
							final View neww = mInflater3.inflate(R.layout.cm_textview1, null);							
							LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);								
							mLL.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							CallMessageModel callMessageModel;
							final int position1 = position;
							if (this.list.get(position1).containsKey(get_mobilephone)) {
								if (this.list.get(position1).get(get_mobilephone).toString().contains("*")) {
									callMessageModel = new CallMessageModel(context, true);
								} else {
									callMessageModel = new CallMessageModel(context, false);
								}
							} else {
								callMessageModel = new CallMessageModel(context, false);
							}
							// 加载拨打电话
							callMessageModel.setCallMsgOnClickLitener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// Passes isinvok false with the method names "call" and
									// "message", which select the dialer and SMS branches of
									// ButtonAction.
									ButtonAction(false, "call", null, list.get(position));
								}
							}, new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// 点击发送短息事件
									ButtonAction(false, "message", null, list.get(position));
								}
							});
							mLL.addView(callMessageModel);
							holder.item_cust_btframe.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							holder.item_cust_btframe.addView(neww);
						}
						
						// Builds one text button from operationName. method stays "none" and
						// invokPort stays null when invokPort is absent, which ButtonAction later
						// reports as bad parameters. In SetButton's "Button" branch only an
						// operationName of "认领" gives the click any effect.
						if (ooo.getString("operationType").equals("service")) {
							String operationName = JsonHasValue(ooo, "operationName", "");
							boolean isInvokPort = false;
							if (ooo.has("isInvokPort")) {
								isInvokPort = ooo.getBoolean("isInvokPort");
							}
							String method = "none";
							JSONObject invokPort = null;
							if (ooo.has("invokPort")) {
								invokPort = ooo.getJSONObject("invokPort");
								// 获取到method
								if (invokPort.has("method")) {
									method = invokPort.getString("method");
								}
							}
							final View neww = mInflater3.inflate(R.layout.cm_textview1, null);
							neww.setLayoutParams(
									new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
							LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
							mLL.setGravity(Gravity.RIGHT);
							SetButton("system", mLL.getContext(), mLL, "Button", R.drawable.logo2, operationName,
									isInvokPort, method, invokPort, list.get(position));
							holder.item_cust_btframe.addView(neww);
						} 
						
						if (ooo.getString("operationType").equals("select")) {
							// getJSONArray throws when "selList" is missing; the catch below then
							// skips this operation. An empty selList adds nothing.
							JSONArray ja_operation = ooo.getJSONArray("selList");
							if (ja_operation.length() > 0) {
								ArrayList<String> optionParasIdentityMap = new ArrayList<String>();
								for (int k = 0; k < ja_operation.length(); k++) {
									optionParasIdentityMap.add(ja_operation.getString(k));
								}
								final String name = ja_operation.getString(0);
								final View neww = mInflater3.inflate(R.layout.cm_textview1, null);
								neww.setLayoutParams(
										new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
								final LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
								mLL.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
								// Three children: et shows the current "whatselect" value, iv a
								// down arrow, and tv is an empty spacer.
								final TextView et = new TextView(context);//
								ImageView iv = new ImageView(context);//
								final TextView tv = new TextView(context);//
								mLL.addView(et);//
								mLL.addView(iv);//
								mLL.addView(tv);//
								et.setGravity(Gravity.CENTER);
								if (this.list.get(position).containsKey("whatselect")) {
									et.setText("" + this.list.get(position).get("whatselect"));
								}
								et.setTextSize(textsize2);
								et.setTextColor(Color.BLUE);
								et.setSingleLine(true);
								et.setEllipsize(TruncateAt.END);
								et.setBackgroundColor(Color.argb(0, 0, 0, 0));
								et.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 5.0f));
								iv.setImageResource(R.drawable.down_icon);
								iv.setScaleType(ScaleType.CENTER_INSIDE);
								iv.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.0f));
								tv.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3.0f));
								// Reads the adapter's current list at tap time, so a list swapped
								// in by updateListView is used. The current "whatselect" value
								// marks the checked option, and the primarykey value is used as
								// dataid.
								mLL.setOnClickListener(new OnClickListener() {
									public void onClick(View arg0) {
										SetSpinner(context, mLL, ja_operation,//
												"" + list.get(position).get("whatselect"), //
												et,//
												"" + list.get(position).get(primarykey));
									}
								});
								holder.item_cust_btframe.addView(neww);
							}
						}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}else {
				// No operations configured: the page tag decides. On "visit", the "status" value
				// picks the label: "计划中" gives "开始", "进行中" gives "结束", "已完成" gives "已完结", and "取消"
				// gives "已取消". A row with none of these, or without "status", gets no button.
				if(from.equals("visit")) {//如果是拜访的页面,则需要设置按钮的相关出现图标
					if(list.get(position).containsKey("status")) {
						if(list.get(position).get("status").equals("计划中")) {
							final View neww = mInflater3.inflate(R.layout.cm_textview1, null);
							neww.setLayoutParams(
									new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
							mLL.setGravity(Gravity.CENTER);
							SetButton("system", mLL.getContext(), mLL, "ImageLinear", R.drawable.ib_call, "开始", //
								false, "拜访", null, list.get(position));
							holder.item_cust_btframe.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							holder.item_cust_btframe.addView(neww);
						}
						if(list.get(position).get("status").equals("进行中")) {
							final View neww = mInflater3.inflate(R.layout.cm_textview1, null);
							neww.setLayoutParams(
									new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
							mLL.setGravity(Gravity.CENTER);
							SetButton("system", mLL.getContext(), mLL, "ImageLinear", R.drawable.ib_call, "结束", //
								false, "拜访", null, list.get(position));
							holder.item_cust_btframe.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							holder.item_cust_btframe.addView(neww);
						}
						if(list.get(position).get("status").equals("已完成")) {
							final View neww = mInflater3.inflate(R.layout.cm_textview1, null);
							neww.setLayoutParams(
									new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
							mLL.setGravity(Gravity.CENTER);
							SetButton("system", mLL.getContext(), mLL, "ImageLinear", R.drawable.ib_call, "已完结", //
								false, "拜访", null, list.get(position));
							holder.item_cust_btframe.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							holder.item_cust_btframe.addView(neww);
						}
						if(list.get(position).get("status").equals("取消")) {
							final View neww = mInflater3.inflate(R.layout.cm_textview1, null);
							neww.setLayoutParams(
									new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
							LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
							mLL.setGravity(Gravity.CENTER);
							SetButton("system", mLL.getContext(), mLL, "ImageLinear", R.drawable.ib_call, "已取消", //
								false, "拜访", null, list.get(position));
							holder.item_cust_btframe.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							holder.item_cust_btframe.addView(neww);
						}
					}					
				}else if(from.equals("report_custom")) {
						// Report rows get the cm_textview_report layout through SetButton's
						// ImageLinear branch; the empty label and method are not read there.
						final View neww = mInflater3.inflate(R.layout.cm_textview1, null);						
						LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
						mLL.setGravity(Gravity.CENTER);
						SetButton("system", mLL.getContext(), mLL, "ImageLinear", R.drawable.ib_call, "", //
								false, "", null, list.get(position));
						holder.item_cust_btframe.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
						holder.item_cust_btframe.addView(neww);
				}else {
					// 隐藏
					holder.item_cust_btframe.setVisibility(View.INVISIBLE);
					holder.item_iline.setVisibility(View.INVISIBLE);
				}
			}
		}else {
			// Same page rules as an empty operations array, except that "visit" rows are hidden
			// too.
			if(from.equals("report_custom")) {
				final View neww = mInflater3.inflate(R.layout.cm_textview1, null);						
				LinearLayout mLL = (LinearLayout) neww.findViewById(R.id.cm_textview_ll1);
				mLL.setGravity(Gravity.CENTER);
				SetButton("system", mLL.getContext(), mLL, "ImageLinear", R.drawable.ib_call, "", //
						false, "", null, list.get(position));
				holder.item_cust_btframe.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				holder.item_cust_btframe.addView(neww);
			}else {
				// 隐藏
				holder.item_cust_btframe.setVisibility(View.INVISIBLE);
				holder.item_iline.setVisibility(View.INVISIBLE);
			}
		}
		// 整个条目的点击事件
			view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// The value is compared as a string, so a Boolean true and the text "true" both
				// pass; anything else, including a missing key, shows the no-permission toast.
				if((""+list.get(position).get("canview")).equals("true")){
					new PrimissionValidate(context, ""+list.get(position).get(primarykey), "",
						moduleId,"","");
				}else{
					Toast.makeText(context, "您没有查看权限", Toast.LENGTH_SHORT).show();
				}
			}	});
		return view;
	}

	public int getSectionForPosition(int position) {
		// Returns the character code of the first character of SortLetters as given, for example
		// "B" gives 66; getView compares this with getPositionForSection.
		return ("" + list.get(position).get("SortLetters")).charAt(0);
	}

	@Override
	public Object[] getSections() {
		// No section array is offered; getView uses only the two position mappings.
		return null;
	}

	/**
	 * Linear scan from the top, returning the first row whose uppercased first character equals
	 * the section code, or -1 when none does. getView calls it once per row, so binding a row
	 * costs a pass over the list.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = "" + list.get(i).get("SortLetters");
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
	// 获取jsonobject的某个值的方法，如果没有这个值，返回一个默认值
	public String JsonHasValue(JSONObject inputOO, String inputkey, String defaultvalue) {
		// Returns defaultvalue when the key is absent, and also when getString throws, because ret
		// keeps its initial value.
		String ret = defaultvalue;
		if (inputOO.has(inputkey)) {
			try {
				ret = inputOO.getString(inputkey);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ret = defaultvalue;
		}
		return ret;

	}

	/**
	 * Adds one single-line, end-ellipsized TextView to mLL. The background is set only for a
	 * non-zero colour. Color.argb(0, 0, 0, 0) is exactly 0, so the transparent background passed
	 * from getView is never applied and the view keeps its default.
	 */
	public void SetTextView(Context context, LinearLayout mLL, int width, int height, int weight, int gravity,
			String name, float textsize, int textcolor, int backgroundcolor) {
		final TextView tv = new TextView(context);
		mLL.addView(tv);
		tv.setGravity(gravity);
		tv.setText(name);
		tv.setTextSize(textsize);
		tv.setTextColor(textcolor);
		tv.setSingleLine(true);
		tv.setEllipsize(TruncateAt.END);
		if (backgroundcolor != 0) {
			tv.setBackgroundColor(backgroundcolor);
		}
		tv.setLayoutParams(new LinearLayout.LayoutParams(width, height, weight));
	}

	public void SetTextViewList(Context context, LinearLayout mLL, int width, int height, int weight, int gravity,
			String name, float textsize, int textcolor, int backgroundcolor) {
		final TextView tv = new TextView(context);
		mLL.addView(tv);
		tv.setGravity(gravity);
		tv.setText(name);
		tv.setTextSize(textsize);
		tv.setTextColor(textcolor);
		tv.setSingleLine(true);
		tv.setEllipsize(TruncateAt.END);
		if (backgroundcolor != 0) {
			tv.setBackgroundColor(backgroundcolor);
		}
		tv.setLayoutParams(new LinearLayout.LayoutParams(width, height, weight));
		// Setting even an empty listener makes the TextView clickable, so taps on it are consumed
		// instead of reaching the row's click listener.
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}	
	
	/**
	 * Opens a MyDialog list of the options in ja_operation, with the entry equal to nowservice
	 * marked. Picking an option writes it into edittext. For the pages clue, cluepool, contact,
	 * customer and market it also posts a sys_invitestatus request, then closes the dialog.
	 */
	public void SetSpinner(Context context, LinearLayout mLL2, JSONArray ja_operation,//
			String nowservice, TextView edittext,String dataid) {
		final ArrayList<String> nameList = new ArrayList<String>();
		final Context ccontext = context;
		
		try {
			for (int k1 = 0; k1 < ja_operation.length(); k1++) {				
				// Each element is stringified, so numbers become their text form. A JSONException
				// leaves the list holding the elements read so far.
				nameList.add(""+ja_operation.get(k1));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		MyDialog.Builder builder = new MyDialog.Builder(ccontext);
		final MyDialog mdialog = builder.create(1);
		builder.setAdpter(new BaseAdapter() {
			public View getView(final int text, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(ccontext).inflate(R.layout.public_select_item, null);
				}
				// 展现值
				final TextView title = (TextView) convertView.findViewById(R.id.title);
				title.setText(nameList.get(text));
				ImageView is_choice = (ImageView) convertView.findViewById(R.id.is_choice);
				// 是否已经选中
				if (title.getText().toString().trim().equals(nowservice)) {
					is_choice.setVisibility(View.VISIBLE);
				} else {
					is_choice.setVisibility(View.GONE);
				}
				// 点击动作
				title.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Only the on-screen label changes here. The row map's "whatselect" is not
						// updated, so a rebind shows the old value until the caller supplies new
						// data.
						edittext.setText(nameList.get(text));
						
						// The clue, cluepool, contact and customer branches differ only in the
						// moduleType string resource. Each sends id = the row's record id,
						// activityId = get_dataid, and status = the picked text.
						if(from.equals("clue")) {
							JSONObject mJSONObject = new JSONObject();								
							try {
								mJSONObject.put("requestcommand", "sys_invitestatus");
								BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
								mJSONObject.put("requesttime", BaihuiTimeChange.GetTimeBySP(context));
								// userId comes from the "baihui_tempdata" preferences and is left
								// out of the request when no id is stored.
								String groupid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
								if (!groupid.equals("")) {
									mJSONObject.put("userId", groupid);
								}									
								mJSONObject.put("moduleType", ccontext.getResources().getString(R.string.app_clue1));
								JSONArray actArray = new JSONArray();
								JSONObject item = new JSONObject();									
								try {
									item.put("id", dataid);
									item.put("activityId", get_dataid);
									item.put("status", nameList.get(text));
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								actArray.put(item);
								mJSONObject.put("invites", actArray);
								// The reply goes to refreshlist. The progress dialog is opened
								// right after the request is started.
								new XUtilsPost(ccontext.getResources().getString(R.string.apiurllink), mJSONObject, ccontext,
										refreshlist, "获取会话标识中...");
								MyProgressDialog.getInstance().creatDialog(ccontext, "数据获取中...", false, false);
								// Timeout: if no reply arrives within 10000 ms, runnable cancels
								// the progress dialog. refreshlist removes this callback when the
								// reply arrives.
								handler2.postDelayed(runnable, 10000);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
						if(from.equals("cluepool")) {
							JSONObject mJSONObject = new JSONObject();
							try {
								mJSONObject.put("requestcommand", "sys_invitestatus");
								BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
								mJSONObject.put("requesttime", BaihuiTimeChange.GetTimeBySP(context));
								String groupid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
								if (!groupid.equals("")) {
									mJSONObject.put("userId", groupid);
								}									
								mJSONObject.put("moduleType", ccontext.getResources().getString(R.string.app_clue_pool1));
								JSONArray actArray = new JSONArray();
								JSONObject item = new JSONObject();									
								try {
									item.put("id", dataid);
									item.put("activityId", get_dataid);
									item.put("status", nameList.get(text));
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								actArray.put(item);
								mJSONObject.put("invites", actArray);
								new XUtilsPost(ccontext.getResources().getString(R.string.apiurllink), mJSONObject, ccontext,
										refreshlist, "获取会话标识中...");
								MyProgressDialog.getInstance().creatDialog(ccontext, "数据获取中...", false, false);
								handler2.postDelayed(runnable, 10000);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
						if(from.equals("contact")) {
							JSONObject mJSONObject = new JSONObject();
							try {
								mJSONObject.put("requestcommand", "sys_invitestatus");
								BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
								mJSONObject.put("requesttime", BaihuiTimeChange.GetTimeBySP(context));
								String groupid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
								if (!groupid.equals("")) {
									mJSONObject.put("userId", groupid);
								}									
								mJSONObject.put("moduleType", ccontext.getResources().getString(R.string.app_contact1));
								JSONArray actArray = new JSONArray();
								JSONObject item = new JSONObject();									
								try {
									item.put("id", dataid);
									item.put("activityId", get_dataid);
									item.put("status", nameList.get(text));
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								actArray.put(item);
								mJSONObject.put("invites", actArray);
								new XUtilsPost(ccontext.getResources().getString(R.string.apiurllink), mJSONObject, ccontext,
										refreshlist, "获取会话标识中...");
								MyProgressDialog.getInstance().creatDialog(ccontext, "数据获取中...", false, false);
								handler2.postDelayed(runnable, 10000);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
						if(from.equals("customer")) {
							JSONObject mJSONObject = new JSONObject();
							try {
								mJSONObject.put("requestcommand", "sys_invitestatus");
								BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
								mJSONObject.put("requesttime", BaihuiTimeChange.GetTimeBySP(context));
								String groupid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
								if (!groupid.equals("")) {
									mJSONObject.put("userId", groupid);
								}									
								mJSONObject.put("moduleType", ccontext.getResources().getString(R.string.app_customer1));
								JSONArray actArray = new JSONArray();
								JSONObject item = new JSONObject();									
								try {
									item.put("id", dataid);
									item.put("activityId", get_dataid);
									item.put("status", nameList.get(text));
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								actArray.put(item);
								mJSONObject.put("invites", actArray);
								new XUtilsPost(ccontext.getResources().getString(R.string.apiurllink), mJSONObject, ccontext,
										refreshlist, "获取会话标识中...");
								MyProgressDialog.getInstance().creatDialog(ccontext, "数据获取中...", false, false);
								handler2.postDelayed(runnable, 10000);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
						if(from.equals("market")) {
							JSONObject mJSONObject = new JSONObject();
							try {
								mJSONObject.put("requestcommand", "sys_invitestatus");
								BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
								mJSONObject.put("requesttime", BaihuiTimeChange.GetTimeBySP(context));
								String groupid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
								if (!groupid.equals("")) {
									mJSONObject.put("userId", groupid);
								}									
								// Unlike the other pages, "market" sends lastmoduletype, and swaps
								// the ids: id = get_dataid and activityId = the row's record id.
								mJSONObject.put("moduleType", lastmoduletype);
								JSONArray actArray = new JSONArray();
								JSONObject item = new JSONObject();									
								try {
									item.put("id", get_dataid);
									item.put("activityId", dataid);
									item.put("status", nameList.get(text));
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								actArray.put(item);
								mJSONObject.put("invites", actArray);
								new XUtilsPost(ccontext.getResources().getString(R.string.apiurllink), mJSONObject, ccontext,
										refreshlist, "获取会话标识中...");
								MyProgressDialog.getInstance().creatDialog(ccontext, "数据获取中...", false, false);
								handler2.postDelayed(runnable, 10000);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
						// Runs for every pick, whether or not a request was sent.
						mdialog.dismiss();
					}
				});
				return convertView;
			}

			@Override
			public Object getItem(int arg0) {

				return nameList.get(arg0);
			}

			@Override
			public int getCount() {

				return nameList.size();
			}

			@Override
			public long getItemId(int arg0) {

				return 0;
			}
		});

		// The dialog's close control only dismisses it, leaving edittext unchanged.
		builder.getDelete().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mdialog.dismiss();
			}
		});
		mdialog.show();
		
	}	
	
	// 动态产生按钮 linearfather 要修改的对象
	public void SetButton(String lblx, Context context, LinearLayout linearfather, String widgetType, int image,
			String imagetext, final boolean isinvok, final String method, final JSONObject invokablePort,//
			final HashMap<String, Object> map) {
		// widgetType picks what is built: "ImageButton", "Button" or "ImageLinear". Any other
		// value adds nothing. The inputs are captured by the click listeners and used only when
		// the widget is tapped.
		if (widgetType.equals("ImageButton")) {
			final ImageButton ib = new ImageButton(context);
			linearfather.addView(ib);
			// An image id of 0 falls back to the logo2 drawable.
			if (image != 0) {
				ib.setImageResource(image);
			} else {
				ib.setImageResource(R.drawable.logo2);
			}
			ib.setBackgroundColor(Color.argb(0, 0, 0, 0));
			ib.setScaleType(ScaleType.FIT_CENTER);
			// Weight 2 against other weight-1 children gives this button twice their share of the
			// width.
			ib.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2f));
			ib.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ButtonAction(isinvok, method, invokablePort, map);
				}
			});
		}
		
		// On custpool and cluepool pages, a "认领" button whose row has isLock equal to "1" shows
		// "已锁定" in grey; every other case shows the label in blue. The text size is always
		// textsize3.
		if (widgetType.equals("Button")) {
			// 如果是客户池
			final Button bt = new Button(context);
			linearfather.addView(bt);
			if (from.equals("custpool")) {
				if(imagetext.equals("认领")) {
					if (map.containsKey("isLock")) {
						if((""+map.get("isLock")).equals("1")) {
							bt.setText("已锁定");
							bt.setTextSize(textsize3);
							bt.setTextColor(Color.GRAY);
						}else {
							bt.setText(imagetext);
							bt.setTextSize(textsize3);
							bt.setTextColor(Color.BLUE);
						}
					}else {
						bt.setText(imagetext);
						bt.setTextSize(textsize3);
						bt.setTextColor(Color.BLUE);
					}
				}else {
					bt.setText(imagetext);
					bt.setTextSize(textsize3);
					bt.setTextColor(Color.BLUE);
				}
			}
			else if(from.equals("cluepool")) {
				if(imagetext.equals("认领")) {
					if (map.containsKey("isLock")) {
						if((""+map.get("isLock")).equals("1")) {
							bt.setText("已锁定");
							bt.setTextSize(textsize3);
							bt.setTextColor(Color.GRAY);
						}else {
							bt.setText(imagetext);
							bt.setTextSize(textsize3);
							bt.setTextColor(Color.BLUE);
						}
					}else {
						bt.setText(imagetext);
						bt.setTextSize(textsize3);
						bt.setTextColor(Color.BLUE);
					}
				}else {
					bt.setText(imagetext);
					bt.setTextSize(textsize3);
					bt.setTextColor(Color.BLUE);
				}				
			}	
			else {
				bt.setText(imagetext);
				bt.setTextSize(textsize3);
				bt.setTextColor(Color.BLUE);
			}
			
			bt.setBackgroundColor(Color.argb(0, 0, 0, 0));
			bt.setGravity(Gravity.CENTER);
			bt.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			// Only the label passed in is checked. "认领" opens a confirmation dialog whose positive
			// button runs ButtonAction with this button's settings, and the negative button just
			// closes it.
			bt.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {//如果是认领按钮的话
					
					if(imagetext.equals("认领")) {
						final AlertDialog.Builder builder=new AlertDialog.Builder(context);
						builder.setMessage("确认认领该客户吗？");
						   
						   builder.setTitle("注意");
						   
						   builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {						   
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss();
						    ButtonAction(isinvok, method, invokablePort, map);
						    }	    
						   });
						   
						   builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {						   
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss();
						    }
						   });
						    builder.create().show();
					}
					if(imagetext.equals("开始拜访")) {
						
					}
					if(imagetext.equals("结束拜访")) {
						
					}					
				}
			});
		}
		
		// Two layouts: report_custom pages get three counters whose taps only show toasts, and
		// visit pages get a labelled button with weight 2. Other pages get nothing from this
		// branch.
		if (widgetType.equals("ImageLinear")) {
			if(from.equals("report_custom")) {
				View vv = LayoutInflater.from(linearfather.getContext()).inflate(R.layout.cm_textview_report, null);
				LinearLayout ll1 = (LinearLayout) vv.findViewById(R.id.cm_report_ll1);
				LinearLayout ll2 = (LinearLayout) vv.findViewById(R.id.cm_report_ll2);
				LinearLayout ll3 = (LinearLayout) vv.findViewById(R.id.cm_report_ll3);
				TextView tx2 = (TextView) vv.findViewById(R.id.cm_report_tx2);
				TextView tx3 = (TextView) vv.findViewById(R.id.cm_report_tx3);
				vv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
				linearfather.addView(vv);
				ll1.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context, "是否已读", Toast.LENGTH_SHORT).show();							
					}
				});
				ll2.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context, "点击了评论数，跳转评论", Toast.LENGTH_SHORT).show();							
					}
				});
				ll3.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						Toast.makeText(context, "点击了点赞数，跳转点赞", Toast.LENGTH_SHORT).show();							
					}
				});				
			}
			if(from.equals("visit")) {
				View vv = LayoutInflater.from(linearfather.getContext()).inflate(R.layout.cm_button_visit, null);
				LinearLayout ll1 = (LinearLayout) vv.findViewById(R.id.cm_visit_ll2);						
				TextView tx2 = (TextView) vv.findViewById(R.id.cm_visit_tx2);
				tx2.setText(imagetext);
				vv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2f));
				linearfather.addView(vv);
				ll1.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						// "开始" and "结束" open PrimissionValidate for the row's record id with the
						// extra argument "start" or "end". The "已完结" and "已取消" labels get no
						// action.
						if(imagetext.equals("开始")) {
							new PrimissionValidate(context, ""+String.valueOf(map.get(primarykey)), "",
									moduleId,"","","start");
						}
						if(imagetext.equals("结束")) {
							new PrimissionValidate(context, ""+String.valueOf(map.get(primarykey)), "",
									moduleId,"","","end");
						}								
					}
				});
			}
		}
		
	}

	// 这里有方法，点击时，根据服务器的返回值处理自己的事情
	public void ButtonAction(final boolean isinvok, final String method, final JSONObject invokablePort,//
			HashMap<String, Object> map) {	
		// The three top-level checks are independent. With isinvok false, method "call" dials and
		// "message" opens SMS. With isinvok true, method is sent as the request command. isinvok
		// false with any other method does nothing.
		if (!isinvok && method.equals("call")) {
			// 打电话
			if (!this.get_mobilephone.equals("")) {
				// 非空判断
				if (map.containsKey(get_mobilephone)) {
					// Both the call and SMS paths need, in order: a non-empty phone key, that key
					// present in the map, and a value accepted by isGlobalPhoneNumber. Each
					// failure shows its own toast.
					if (PhoneNumberUtils.isGlobalPhoneNumber("" + map.get(get_mobilephone))) {
						//调用提示权限
						PermissionUtils mPermissionUtils = new PermissionUtils((Activity) context);
						if (!mPermissionUtils.needPermission(3)) {
							return;
						}
						CallActionTool.getInstance().call(this.moduletype,//
								map.get(primarykey).toString(),//
								"" + map.get(get_mobilephone));						
					} else {
						Toast.makeText(context, "不是有效的手机号", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
			}
		}
		if (!isinvok && method.equals("message")) {
			// 发短信的方法也是固定的
			// 获取用户的手机号
			if (!this.get_mobilephone.equals("")) {
				// 非空判断
				if (map.containsKey(get_mobilephone)) {
					if (PhoneNumberUtils.isGlobalPhoneNumber("" + map.get(get_mobilephone))) {

						// ACTION_SENDTO with an smsto: URI opens the messaging app addressed to
						// the number, with an empty body.
						Intent intent = new Intent(Intent.ACTION_SENDTO);
						intent.setData(Uri.parse("smsto:" + map.get(get_mobilephone)));
						intent.putExtra("sms_body", "");
						context.startActivity(intent);

					} else {
						Toast.makeText(context, "不是有效的手机号", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
			}
		}
		
		// 判断invok
		if (isinvok) {
			// Needs a real method name and a port object. The port must then contain both "paras"
			// and "resParas", although only "paras" is read.
			if (method.equals("none") || invokablePort == null) {
				Toast.makeText(context, "接口参数有误", Toast.LENGTH_SHORT).show();
			} else {
				if (invokablePort.has("paras") && invokablePort.has("resParas")) {
					// 如果不给我返回值,就没必要进行这些处理了
					try {
						// 构造 传入参数集合
						JSONArray ja_paras = invokablePort.getJSONArray("paras");
						if (ja_paras.length() > 0) {
							ArrayList<HashMap<String, Object>> identityparalist = new ArrayList<HashMap<String, Object>>();
							// Each para's "paraProperty" names a map key to copy into the request.
							// For example, paras [{"paraProperty":"custId"}] with custId=42 adds
							// "custId":42. A key missing from the map is sent as "".
							for (int i = 0; i < ja_paras.length(); i++) {
								HashMap<String, Object> identitymap = new HashMap<String, Object>();
								identitymap.put("needsend", ja_paras.getJSONObject(i).getString("paraProperty"));//
								identityparalist.add(identitymap);
							}
							JSONObject mJSONObject = new JSONObject();
							try {
								mJSONObject.put("requestcommand", method);
								BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
								mJSONObject.put("requesttime", BaihuiTimeChange.GetTimeBySP(context));
								mJSONObject.put("moduleType", moduletype);
								// 把userid 放进去
								String groupid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
								if (!groupid.equals("")) {
									mJSONObject.put("userId", groupid);
								}
								if (identityparalist.size() > 0) {
									for (int m = 0; m < identityparalist.size(); m++) {
										if (map.containsKey("" + identityparalist.get(m).get("needsend"))) {//
											mJSONObject.put("" + identityparalist.get(m).get("needsend"),//
													map.get("" + identityparalist.get(m).get("needsend")));//
										} else {
											mJSONObject.put("" + identityparalist.get(m).get("needsend"), "");//
										}
									}
								}
								// The reply goes to getifresult, and the same 10-second progress
								// timeout as in SetSpinner is scheduled.
								new XUtilsPost(context.getResources().getString(R.string.apiurllink), mJSONObject, context,
										getifresult, "获取会话标识中...");
								MyProgressDialog.getInstance().creatDialog(context, "数据获取中...", false, false);
								handler2.postDelayed(runnable, 10000);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

						} else {
							// An empty "paras" array sends nothing and only shows this toast.
							Toast.makeText(context, "接口没有提供传递参数", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				} else {
					Toast.makeText(context, "接口参数有误", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public int Color() {
		return (Math.abs(new Random().nextInt()) % 255);
	}

	private void showListView(final ArrayList<String> optionParasIdentityMap2//
			, String keyname//
			, final TextView tv4showvalue//
	){
		final Context mcontext = context;
		
		MyDialog.Builder builder = new MyDialog.Builder(mcontext);
		final MyDialog mdialog = builder.create(1);
		builder.getDelete().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mdialog.dismiss();
			}
		});
		builder.setAdpter(new BaseAdapter() {

			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(mcontext).inflate(R.layout.public_select_item, null);
				}
				// 展现值
				final TextView title = (TextView) convertView.findViewById(R.id.title);
				title.setText(optionParasIdentityMap2.get(position));
				ImageView is_choice = (ImageView) convertView.findViewById(R.id.is_choice);
				// 是否已经选中
				// 根据选中的值去判断是否具备原始值
				if (tv4showvalue.getText().toString().trim().equals(optionParasIdentityMap2.get(position).toString().trim())) {
					is_choice.setVisibility(View.VISIBLE);
				} else {
					is_choice.setVisibility(View.GONE);
				}
				// 点击动作
				title.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						tv4showvalue.setText(optionParasIdentityMap2.get(position));
						mdialog.dismiss();
					}
				});
				return convertView;
			}

			@Override
			public Object getItem(int arg0) {

				return optionParasIdentityMap2.get(arg0);
			}

			@Override
			public int getCount() {

				return optionParasIdentityMap2.size();
			}

			@Override
			public long getItemId(int arg0) {

				return 0;
			}
		});
		mdialog.show();
		
	}

	/**
	 * Child views of one row, found once at inflation and kept as the view's tag so recycled rows
	 * skip findViewById.
	 */
	class ViewHolder1 {
		public TextView catalog;
		public CircularImageView item_cust_img;
		public LinearLayout item_cust_img_ll;
		public ListTitleTextView item_cust_title;
		public LinearLayout item_cust_txframe;
		public LinearLayout item_cust_btframe;
		public LinearLayout item_iline;
	}
	/**
	 * Created with no Looper argument, so it runs on the thread that constructed the adapter. It
	 * only ever carries runnable, the progress-dialog timeout shared by every request.
	 */
	private Handler handler2 = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			MyProgressDialog.cancel();
		}
	};
	/**
	 * Handles only what == 2. It cancels the progress dialog and its timeout, then parses the
	 * reply as JSON and toasts its "message" (an empty toast when absent). Last, it tells the
	 * caller's handler with what=5 and obj "yes". An empty reply shows a server-null toast
	 * instead, and unparseable JSON is only logged.
	 */
	Handler getifresult = new Handler() {
		public void handleMessage(Message msg) {
			int flag = msg.what;// 应当先判断不同的情况
			if (flag == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {

					e.printStackTrace();
				}
				// Removes every pending timeout runnable on handler2, including one scheduled by
				// another request still in flight.
				handler2.removeCallbacks(runnable);
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject mJSONObject = new JSONObject(msg.obj.toString());
						String code = "";
						String tip = "";
						if (mJSONObject.has("code")) {
							code = mJSONObject.getString("code");
						}
						if (mJSONObject.has("message")) {
							tip = mJSONObject.getString("message");
						}
						// The toast is shown whatever the code value is; code is read but not used
						// to decide anything.
						Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
						if (handler != null) {
							// 网络数据回来了
							message.obj = "yes";
							message.what = 5;
							handler.sendMessage(message);
						}
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				} else {
					Utils.showToast(context, "服务器返回NULL! ");
				}
			}
		}
	};
	
	/**
	 * Same reply handling as getifresult, used for the status posts made from SetSpinner.
	 */
	Handler refreshlist = new Handler() {
		public void handleMessage(Message msg) {
			int flag = msg.what;// 应当先判断不同的情况
			if (flag == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {

					e.printStackTrace();
				}
				handler2.removeCallbacks(runnable);
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject mJSONObject = new JSONObject(msg.obj.toString());
						String code = "";
						String tip = "";
						if (mJSONObject.has("code")) {
							code = mJSONObject.getString("code");
						}
						if (mJSONObject.has("message")) {
							tip = mJSONObject.getString("message");
						}
						Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
						if (handler != null) {
							// 网络数据回来了
							message.obj = "yes";
							message.what = 5;
							// Same shared message instance as getifresult; each reply resets obj
							// and what before sending it.
							handler.sendMessage(message);
						}
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				} else {
					Utils.showToast(context, "服务器返回NULL! ");
				}
			}
		}
	};
}
