/*
 * Feeds a ListView with rows taken from a list of field maps that are grouped by their
 * "SortLetters" value, and shows a header letter above the first row of each group. getView
 * inflates one of three row layouts chosen by rows, joins the TitleName fields into a title, and
 * fills a text frame from TextFrame's defaultKey arrays. Checkbox clicks write "true" or "false"
 * back into the caller's row maps under "checked". SetButton and ButtonAction turn operation
 * settings into buttons that call, open an SMS composer, or post a request built from the row's
 * fields. The reply arrives on getifresult, which shows its message and passes what=5, obj="yes"
 * to the caller's handler, while a 10-second runnable on handler2 closes the progress dialog if no
 * reply comes first.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.ListTitleTextView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.PermissionUtils;
import com.belneza.uitools.CircularImageView;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.SpinnerArrayAdapter;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表适配器
 * 
 */
public class SortAdapter_Relation extends BaseAdapter implements SectionIndexer {

	/**
	 * Selects per-screen behaviour in SetButton: "custpool" and "cluepool" enable the locked claim
	 * label, and "report_custom" enables the ImageLinear report bar.
	 */
	String from = "";
	/**
	 * Only compared with "" in getView: an empty value hides the avatar area on every row.
	 */
	private String imgurl = ""; // 图片url原始未拼接
	/**
	 * textsize1 sizes the title, textsize2 the text-frame cells, and textsize3 the button labels.
	 */
	private float textsize1;
	private float textsize2;
	private float textsize3;
	/**
	 * Key of the row map whose value goes to CallActionTool.call together with the phone number.
	 */
	private String primarykey;

	private Context context;
	/**
	 * The caller's list is stored by reference, so checkbox clicks change the caller's row maps
	 * directly.
	 */
	private ArrayList<HashMap<String, Object>> list;
	/**
	 * Each element is an object whose "defaultKey" array lists the field names shown side by side
	 * on one line of the row.
	 */
	private JSONArray TextFrame;
	private JSONArray operations;

	private LayoutInflater mInflater;

	/**
	 * Picks the row layout: 0 uses cmlist_item_relation3, 1 uses cmlist_item_relation2, and any
	 * other value uses cmlist_item_relation.
	 */
	private int rows = 0;
	private String moduleId = "";

	private Activity act;

	private String[] TitleName;

	private Typeface tf;

	private SpinnerArrayAdapter spinneradapter;

	/**
	 * Name of the row-map key that holds the phone number for the "call" and "message" actions; an
	 * empty name makes both report an empty number.
	 */
	private String get_mobilephone = "";

	private String moduletype = "";

	Message message;
	Handler handler;

	public SortAdapter_Relation(Activity act, String moduletype, Handler handler, String from, String primarykey,
			String get_mobilephone, Context context, ArrayList<HashMap<String, Object>> list, String imgurl,
			String[] TitleName, JSONArray TextFrame, JSONArray operations, int rows, float textsize1, float textsize2,
			float textsize3, String moduleId) {
		this.from = from;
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
		this.handler = handler;
		// message is set only when a handler is given, and getifresult checks handler before it
		// touches message, so the two are used together.
		if (this.handler != null) {
			message = handler.obtainMessage();
		}
		this.act = act;
		this.rows = rows;
		this.moduleId = moduleId;
		this.moduletype = moduletype;
		mInflater = LayoutInflater.from(this.context);
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(ArrayList<HashMap<String, Object>> list) {
		// Replaces the list reference, so later getView and getCount calls read the new data once
		// notifyDataSetChanged triggers a redraw.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Kept as a field but reassigned at the start of every getView call, so it only holds the row
	 * currently being bound.
	 */
	private ViewHolder1 holder;

	public View getView(final int position, View convertView, final ViewGroup parent) {
		holder = null;
		View view = convertView;
		// A recycled view that has no tag is treated like a missing one and inflated again, so
		// every holder comes from a view this adapter built.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder1();
			if (rows == 0) {
				view = mInflater.inflate(R.layout.cmlist_item_relation3, parent, false);
			} else if (rows == 1) {
				view = mInflater.inflate(R.layout.cmlist_item_relation2, parent, false);
			} else {
				view = mInflater.inflate(R.layout.cmlist_item_relation, parent, false);
			}

			holder.catalog = (TextView) view.findViewById(R.id.catalog);
			holder.item_cmlist_ivcheck = (CheckBox) view.findViewById(R.id.item_cmlist_ivcheck);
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

		// The section is the char code of the first character of SortLetters, and the header shows
		// only at the first index that has that char. Example: SortLetters A, A, B gives headers
		// at positions 0 and 2.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText("" + list.get(position).get("SortLetters"));
			holder.catalog.setOnClickListener(null);
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		// The divider line is hidden on every row.
		holder.item_iline.setVisibility(View.GONE);
		// 头像
		if (imgurl.equals("")) {
			holder.item_cust_img_ll.setVisibility(View.GONE);
			holder.item_cust_img.setVisibility(View.INVISIBLE);
		}

		// 复选框
		if (("" + list.get(position).get("checked")).equals("true")) {
			holder.item_cmlist_ivcheck.setChecked(true);
		} else {
			holder.item_cmlist_ivcheck.setChecked(false);
		}

		// 设置标题,即左边显示的数据，多个数据以——连接
		String title = "";
		// With one name the raw value is shown, and an absent key shows "null". With more names
		// the values are joined with "——" and blanks become "暂无". Example: fields [name, phone]
		// with values "X" and "" give "X——暂无".
		if (TitleName != null) {
			if (TitleName.length == 0) {
				title = "";
			}
			if (TitleName.length == 1) {
				title = "" + list.get(position).get(TitleName[0]);
			}
			if (TitleName.length > 1) {
				for (int j = 0; j < TitleName.length; j++) {
					if (j == 0) {
						title = title + list.get(position).get(TitleName[j]);
						// Only a blank first value becomes "暂无". An absent first key turns into
						// the text "null", which is not blank.
						if (title.trim().length() == 0) {
							title = "暂无";
						}
					} else {
						// Every field after the first must be present in the row map, because
						// toString() is called directly on the value.
						if (list.get(position).get(TitleName[j]).toString().trim().length() == 0) {
							title = title + "——" + "暂无";
						} else {
							title = title + "——" + list.get(position).get(TitleName[j]);
						}
					}
				}
			}
		}

		holder.item_cust_title.setText(title);
		holder.item_cust_title.setTextSize(textsize1);

		// 设置文本内容框架
		LayoutInflater ti = LayoutInflater.from(holder.item_cust_txframe.getContext());
		LayoutInflater tb = LayoutInflater.from(holder.item_cust_btframe.getContext());
		// Recycled rows still hold the text lines and buttons of the row they showed before.
		// Without clearing them, lines would pile up on each rebind.
		holder.item_cust_txframe.removeAllViews();
		holder.item_cust_btframe.removeAllViews();

		// Each TextFrame entry becomes one inflated cm_textview1 line, and each defaultKey field
		// becomes a cell of width 0, weight 1 and height -2 (WRAP_CONTENT), so the cells share the
		// line equally.
		if (TextFrame != null) {
			for (int i = 0; i < TextFrame.length(); i++) {
				try {
					// defaultKey 为该行要显示的字段
					JSONArray defaultKey = TextFrame.getJSONObject(i).getJSONArray("defaultKey");
					View v = ti.inflate(R.layout.cm_textview1, null);
					LinearLayout ll1 = (LinearLayout) v.findViewById(R.id.cm_textview_ll1);
					for (int j = 0; j < defaultKey.length(); j++) {
						String fieldName = defaultKey.getString(j);
						String fieldValue = ("" + list.get(position).get(fieldName)).trim();
						// Catches both absent keys, which concatenate to "null", and blank values,
						// and shows "暂无" for them.
						if (!fieldValue.equals("null") && !fieldValue.equals("")) {
							SetTextView(ll1.getContext(), ll1, 0, -2, 1, Gravity.LEFT, fieldValue,
									textsize2, Color.rgb(80, 80, 80), Color.WHITE);// 自适应
						} else {
							SetTextView(ll1.getContext(), ll1, 0, -2, 1, Gravity.LEFT, "暂无", textsize2,
									Color.rgb(80, 80, 80), Color.WHITE);// 自适应
						}
					}
					holder.item_cust_txframe.addView(v);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// Set again on each bind so the listener uses this row's position. It only flips the
		// stored string; the CheckBox changes its own look, so no notifyDataSetChanged is needed.
		holder.item_cmlist_ivcheck.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (("" + list.get(position).get("checked")).equals("true")) {
					list.get(position).remove("checked");
					list.get(position).put("checked", "false");
				} else {
					list.get(position).remove("checked");
					list.get(position).put("checked", "true");
				}
			}
		});

		return view;

	}

	class ViewHolder1 {
		public CheckBox item_cmlist_ivcheck;
		public LinearLayout item_iline;
		public LinearLayout item_cust_img_ll;
		public CircularImageView item_cust_img;
		public ListTitleTextView item_cust_title;
		public LinearLayout item_cust_txframe;
		public LinearLayout item_cust_btframe;
		public TextView catalog;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// SortLetters must be non-empty. An absent key gives 'n' from "null", and this value is
		// not uppercased, while getPositionForSection uppercases before comparing.
		return ("" + list.get(position).get("SortLetters")).charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// A linear scan on each call, and getView calls it for every row bound. Returns -1 when no
		// row starts with that char.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ("" + list.get(i).get("SortLetters")).toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替
	 */
	private String getAlpha(String str) {
		// Uses the first character after trimming. Example: " bob" gives "B" and "3x" gives "#". A
		// blank string has no first character here.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母

		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	public Object[] getSections() {
		return null;
	}

	/*
	 * JSONObject 中是否有数据，n 为默认值，有数据为数据，没数据返回n
	 */
	public String JsonHasValue(JSONObject o, String key, String n) {
		// Returns the default n when the key is missing or getString throws; otherwise returns the
		// stored value as a string.
		if (o.has(key)) {
			try {
				return o.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return n;
	}

	/*
	 * 自定义 TextView
	 */
	public void SetTextView(Context context, LinearLayout parent, int width, int height, int weight, int gravity,
			String text, float textsize, int textColor, int backColor) {
		// The view is added first, and setLayoutParams afterwards replaces the params that addView
		// gave it. A backColor of 0 leaves the background unset.
		TextView textview1 = new TextView(context);
		parent.addView(textview1);
		textview1.setGravity(gravity);
		textview1.setText(text);
		textview1.setTextSize(textsize);
		textview1.setTextColor(textColor);
		textview1.setSingleLine(true);
		textview1.setEllipsize(TruncateAt.END);
		if (backColor != 0)
			textview1.setBackgroundColor(backColor);
		textview1.setLayoutParams(new LinearLayout.LayoutParams(width, height, weight));
	}

	/*
	 * 自定义 Button 标签
	 */
	public void SetButton(final String type, final Context context, LinearLayout parent, String Stype, int img,
			final String Text, final boolean isSystem, final String action, final JSONObject jsooo,
			final HashMap<String, Object> map) {
		// Stype picks the widget. "ImageButton" gets weight 2 and "Button" gets weight 1, so an
		// image button is twice as wide as a text button in the same bar. Other values add nothing
		// unless the ImageLinear case matches.
		if (Stype.equals("ImageButton")) {
			ImageButton imageButton1 = new ImageButton(context);
			parent.addView(imageButton1);
			// An img of 0 falls back to the logo2 drawable.
			if (img != 0) {
				imageButton1.setImageResource(img);
			} else {
				imageButton1.setImageResource(R.drawable.logo2);
			}
			imageButton1.setBackgroundColor(Color.WHITE);
			imageButton1.setScaleType(ScaleType.FIT_CENTER);
			imageButton1.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
			imageButton1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ButtonAction(isSystem, action, jsooo, map);
				}
			});
		}

		if (Stype.equals("Button")) {
			Button button1 = new Button(context);
			parent.addView(button1);

			// In custpool and cluepool, a "认领" button whose row has isLock equal to "1" is
			// labelled "已锁定" in gray. The click handler below tests Text, not the label shown.
			if (from.equals("custpool")) {
				if (Text.equals("认领")) {
					// isLock 为 1 表示已锁定
					if (map.containsKey("isLock")) {

						if (("" + map.get("isLock")).equals("1")) {
							button1.setText("已锁定");
							button1.setTextSize(textsize3);
							button1.setTextColor(Color.GRAY);
						} else {
							button1.setText(Text);
							button1.setTextSize(textsize3);
							button1.setTextColor(Color.BLUE);
						}
					} else {
						button1.setText(Text);
						button1.setTextSize(textsize3);
						button1.setTextColor(Color.BLUE);
					}
				} else {
					button1.setText(Text);
					button1.setTextSize(textsize3);
					button1.setTextColor(Color.BLUE);
				}
			} else if (from.equals("cluepool")) {
				if (Text.equals("认领")) {
					// isLock 为 1 表示已锁定
					if (map.containsKey("isLock")) {
						if (("" + map.get("isLock")).equals("1")) {
							button1.setText("已锁定");
							button1.setTextSize(textsize3);
							button1.setTextColor(Color.GRAY);
						} else {
							button1.setText(Text);
							button1.setTextSize(textsize3);
							button1.setTextColor(Color.BLUE);
						}
					} else {
						button1.setText(Text);
						button1.setTextSize(textsize3);
						button1.setTextColor(Color.BLUE);
					}
				} else {
					button1.setText(Text);
					button1.setTextSize(textsize3);
					button1.setTextColor(Color.BLUE);
				}
			} else {
				button1.setText(Text);
				button1.setTextSize(textsize3);
				button1.setTextColor(Color.BLUE);
			}

			button1.setBackgroundColor(Color.WHITE);
			button1.setGravity(Gravity.CENTER);
			button1.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			button1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only the "认领" text gets a click effect: a confirm dialog, and ButtonAction
					// runs only when the positive button is pressed.
					if (Text.equals("认领")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("确认认领该客户吗？");
						builder.setTitle("注意");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								ButtonAction(isSystem, action, jsooo, map);
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						AlertDialog ad = builder.create();
						ad.show();
					}
				}
			});
		}

		// The report bar is built only when from is "report_custom". Its three areas only show
		// short toasts.
		if (Stype.equals("ImageLinear") && from.equals("report_custom")) {

			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cm_textview_report, null);
			LinearLayout ll1 = (LinearLayout) v.findViewById(R.id.cm_report_ll1);
			LinearLayout ll2 = (LinearLayout) v.findViewById(R.id.cm_report_ll2);
			LinearLayout ll3 = (LinearLayout) v.findViewById(R.id.cm_report_ll3);
			TextView tx2 = (TextView) v.findViewById(R.id.cm_report_tx2);
			TextView tx3 = (TextView) v.findViewById(R.id.cm_report_tx3);
			v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			parent.addView(v);

			ll1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(context, "是否已读", 0).show();
				}
			});

			ll2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Toast.makeText(context, "点击了评论数，跳转评论", 0).show();
				}
			});

			ll3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Toast.makeText(context, "点击了点赞数，跳转点赞", 0).show();
				}
			});

		}

	}

	/**
	 * Bound to the looper of the thread that builds the adapter, and used only for the request
	 * timeout.
	 */
	private Handler handler2 = new Handler();

	/**
	 * Timeout path: closes the progress dialog when no reply has arrived within the delay set in
	 * ButtonAction.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			MyProgressDialog.cancel();
		}

	};

	/**
	 * Handles only what == 2. It closes the dialog and removes the pending timeout, so the
	 * runnable cannot fire after a reply.
	 */
	Handler getifresult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler2.removeCallbacks(runnable);
				// An empty reply shows the "服务器返回NULL" toast. Otherwise the JSON "message" field
				// is shown, or an empty toast if that field is absent.
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject j = new JSONObject(msg.obj.toString());
						String code = "";
						if (j.has("code")) {
							code = j.getString("code");
						}
						String message = "";
						if (j.has("message")) {
							message = j.getString("message");
						}

						Toast.makeText(context, message, 0).show();
						// Tells the caller's handler with what=5, obj="yes" after any reply that
						// parses, whatever its code field holds.
						if (handler != null) {
							SortAdapter_Relation.this.message.obj = "yes";
							SortAdapter_Relation.this.message.what = 5;
							handler.sendMessage(SortAdapter_Relation.this.message);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(context, "服务器返回NULL! ");
				}
			}
		}
	};

	/*
	 * 根据按钮的规则进行操作 isSystem @ 系统操作 true 为系统操作，false 为非系统操作 action @ 为系统和非系统提供数据 jsooo @
	 * 为接口数据提供拼接参数，将拼接到的参数发送到后台
	 */
	public void ButtonAction(boolean isSystem, String action, JSONObject jsooo, HashMap<String, Object> map) {
		// 非系统操作
		if (isSystem == false) {
			// 拨号 和 短信 从 get_mobilephone 指定的字段获取号码，即 map 中是否有这个字段

			// 拨号
			if (action.equals("call")) {
				// The number must come from a non-empty get_mobilephone key that exists in the row
				// map and passes isGlobalPhoneNumber. Each failure shows its own toast.
				if (!get_mobilephone.equals("")) {
					if (map.containsKey(get_mobilephone)) {
						boolean phoneOK = PhoneNumberUtils.isGlobalPhoneNumber("" + map.get(get_mobilephone));
						if (phoneOK) {
							// When PermissionUtils.needPermission(3) returns false, the call is
							// dropped. The context must be an Activity for this cast.
							if (!new PermissionUtils((Activity) context).needPermission(3)) {
								return;
							}

							// The row must contain primarykey, because toString() is called on its
							// value.
							CallActionTool.getInstance().call(moduletype, map.get(primarykey).toString(),
									"" + map.get(get_mobilephone));

						} else {
							Toast.makeText(context, "不是有效的手机号", 0).show();
						}
					} else {
						Toast.makeText(context, "此电话号码为空", 0).show();
					}

				} else {
					Toast.makeText(context, "此电话号码为空", 0).show();
				}

			}

			// 短信
			if (action.equals("message")) {

				if (!get_mobilephone.equals("")) {
					if (map.containsKey(get_mobilephone)) {
						boolean phoneOK = PhoneNumberUtils.isGlobalPhoneNumber("" + map.get(get_mobilephone));
						if (phoneOK) {
							// The smsto URI opens an SMS composer addressed to the number, with an
							// empty body.
							Intent intent = new Intent(Intent.ACTION_SENDTO,
									Uri.parse("smsto:" + map.get(get_mobilephone)));
							// 此处可以设置一些默认内容
							intent.putExtra("sms_body", "");
							context.startActivity(intent);
						} else {
							Toast.makeText(context, "不是有效的手机号", 0).show();
						}
					} else {
						Toast.makeText(context, "此电话号码为空", 0).show();
					}

				} else {
					Toast.makeText(context, "此电话号码为空", 0).show();
				}
			}
		}
		// 系统操作
		if (isSystem == true) {

			// For system actions, action is the request command. "none", a null jsooo, or a jsooo
			// without both "paras" and "resParas" stops with a toast.
			if (action.equals("none")) {
				Toast.makeText(context, "接口参数有误", 0).show();
			} else {
				if (jsooo == null) {
					Toast.makeText(context, "接口参数有误", 0).show();
				} else {
					// 处理 jsooo 接口，json数据

					if (jsooo.has("paras") && jsooo.has("resParas")) {
					} else {
						Toast.makeText(context, "接口参数有误", 0).show();
						return;
					}

					try {
						// Each paras element's paraProperty names a row field to send, and a
						// missing field is sent as "". Example: paras [{"paraProperty":"custId"}]
						// with custId=42 adds "custId":42 to the request. resParas is only checked
						// for presence.
						JSONArray pathArr = jsooo.getJSONArray("paras");
						if (pathArr.length() > 0) {
							// 取出固定接口参数
							ArrayList<HashMap<String, String>> dataArray = new ArrayList<HashMap<String, String>>();
							for (int a = 0; a < pathArr.length(); a++) {
								JSONObject jobj = pathArr.getJSONObject(a);
								HashMap<String, String> hash1 = new HashMap<String, String>();
								hash1.put("needsend", jobj.getString("paraProperty"));
								dataArray.add(hash1);
							}

							JSONObject j_edit = new JSONObject();
							try {
								j_edit.put("requestcommand", action); // 接口
								BaihuiTimeChange bt = new BaihuiTimeChange();
								j_edit.put("requesttime", bt.GetTimeBySP(context)); // 获取请求时间
								j_edit.put("moduleType", moduletype);

								// Mode 0 is MODE_PRIVATE. userId is added only when a non-empty
								// value is stored.
								SharedPreferences userinfo = context.getSharedPreferences("baihui_tempdata", 0);
								String userid = userinfo.getString("userid", "");
								if (!userid.equals("")) {
									j_edit.put("userId", userid);
								}

								if (dataArray.size() > 0) {
									for (int a = 0; a < dataArray.size(); a++) {

										if (map.containsKey("" + dataArray.get(a).get("needsend"))) {
											j_edit.put("" + dataArray.get(a).get("needsend"),
													map.get("" + dataArray.get(a).get("needsend")));
										} else {
											j_edit.put("" + dataArray.get(a).get("needsend"), "");
										}

									}

								}

								// The request goes to the apiurllink string resource, with
								// getifresult as the reply handler. The progress dialog is shown
								// afterwards, and a 10000 ms timeout is set so it closes even
								// without a reply.
								new XUtilsPost(context.getResources().getString(R.string.apiurllink), j_edit, context,
										getifresult, "获取会话标识中...");
								MyProgressDialog.getInstance().creatDialog(context, "数据获取中...", false, false);
								handler2.postDelayed(runnable, 10000);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							// An empty paras array sends nothing.
							Toast.makeText(context, "接口没有提供传递参数", 0).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

		}

	}

	// 获取随机色块
	public int Color() {
		// The absolute value of a random int, reduced modulo 255.
		int n = Math.abs(new Random().nextInt()) % 255;
		return n;
	}

	// 弹出选项列表，选中的项写回 tv
	private void showListView(final ArrayList<String> optionParasIdentityMap2, String text, final TextView tv) {

		// Builds a MyDialog from builder.create(1), and its delete button only closes the dialog.
		MyDialog.Builder builder = new MyDialog.Builder(context);
		final MyDialog myDialog = builder.create(1);

		builder.getDelete().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();

			}
		});

		builder.setAdpter(new BaseAdapter() {

			@Override
			public View getView(final int i, View view, ViewGroup arg2) {
				// Item views are reused, so the text, check mark and listener are set again for
				// index i on each bind.
				if (view == null) {
					view = LayoutInflater.from(context).inflate(R.layout.public_select_item, null);
				}
				TextView tv1 = (TextView) view.findViewById(R.id.title);
				tv1.setText(optionParasIdentityMap2.get(i));
				ImageView selectView = (ImageView) view.findViewById(R.id.is_choice);
				// A check mark shows on the option whose trimmed text equals tv's current text.
				// Tapping an option writes it into tv and closes the dialog.
				if (tv.getText().toString().trim().equals(optionParasIdentityMap2.get(i).toString().trim())) {
					selectView.setVisibility(View.VISIBLE);// 当前选择的项，添加一个打钩
				} else {
					selectView.setVisibility(View.GONE);
				}
				tv1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View ve) {
						tv.setText(optionParasIdentityMap2.get(i));
						myDialog.dismiss();
					}
				});

				return view;
			}

			@Override
			public long getItemId(int i) {
				// Every item reports id 0.
				return 0;
			}

			@Override
			public Object getItem(int i) {
				return optionParasIdentityMap2.get(i);
			}

			@Override
			public int getCount() {
				return optionParasIdentityMap2.size();
			}
		});
		myDialog.show();

	}
}
