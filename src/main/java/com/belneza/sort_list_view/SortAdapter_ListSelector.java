/*
 * Backs a list of row maps grouped under letter headers, where tapping a row or its check icon
 * selects it and reports the choice through a caller-supplied Handler. getView draws each row from
 * the map: a header on the first row of each "SortLetters" group, a title built from the TitleName
 * keys, and text lines from TextFrame. Clicks rewrite the shared "checked" values, then post what
 * 7 in single mode or 8 in multi mode. SetButton and ButtonAction can dial, open an SMS screen, or
 * post a JSON request whose reply arrives on getifresult, which sends what 5 to the same Handler.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortAdapter_ListSelector extends BaseAdapter implements SectionIndexer {
	/**
	 * Row maps shared with the caller. Clicks write "checked" into them directly, so the caller's
	 * maps hold the current selection.
	 */
	private ArrayList<HashMap<String, Object>> list = null;
	private Context context;
	/**
	 * Selects button styling in SetButton. "custpool" and "cluepool" enable the locked claim
	 * button, and "report_custom" enables the report counters.
	 */
	String from="";
	private String TitleName[];
	private JSONArray TextFrame;
	private JSONArray operations;
	private Typeface tf;
	private float textsize1,textsize2,textsize3;
	/**
	 * Map key whose value identifies a row in Handler messages and in CallActionTool calls.
	 */
	private String primarykey;
	private String imgurl="";
	private Activity act;
	private SpinnerArrayAdapter spinneradapter;
	private  ViewHolder1 holder;
	/**
	 * Chooses the row layout in getView: 0, 1, or any other value map to three different layouts.
	 * It is fixed per adapter, so recycled rows always match it.
	 */
	private int rows=0;
	protected Object messageObj;
	/**
	 * Defaults to false, which means single selection, until setMultiselect is called.
	 */
	protected boolean multiselect;
	private  String moduleId="";
	/**
	 * Name of the map key that holds the phone number, not the number itself. An empty value
	 * disables calling and messaging.
	 */
	private 	String	get_mobilephone="";
	private  String		moduletype="";
	/**
	 * Runs the 10-second timeout that closes the progress dialog if getifresult never receives a
	 * reply.
	 */
	private  Handler handler2=new Handler();
	private LayoutInflater mInflater;
	Handler handler;
	/**
	 * Shared Message slot. It is refilled through obtainMessage before each send, because a
	 * Message that has already been sent cannot be sent again.
	 */
	Message message;

	public SortAdapter_ListSelector(	Activity act,String moduletype,Handler handler,	String from,String primarykey,String get_mobilephone,Context context, ArrayList<HashMap<String, Object>> list,
			String imgurl,String TitleName[],JSONArray TextFrame,JSONArray operations,int rows,float textsize1,float textsize2,float textsize3,String moduleId){
		this.from=from;
		this.context = context;
		this.list = list;
		this.TitleName=TitleName;
		this.TextFrame=TextFrame;
		this.operations=operations;
		this.imgurl=imgurl;
		this.textsize1=textsize1;
		this.textsize2=textsize2;
		this.textsize3=textsize3;
		this.primarykey=primarykey;
		this.get_mobilephone=get_mobilephone;
		this.handler=handler;
		if(this.handler!=null){
			// Pre-obtained so getifresult can fill and send it without obtaining one.
			message = handler.obtainMessage();
		}
		this.act=act;
		this.rows=rows;
		this.moduleId=moduleId;
		this.moduletype=moduletype;
		mInflater = LayoutInflater.from(this.context);
	}
	/**
	 * Posted 10 s after a request in ButtonAction. It closes the progress dialog if no reply has
	 * arrived by then.
	 */
	Runnable runnable=new Runnable(){
		@Override
		public void run() {
			MyProgressDialog.cancel();

		}
	};

    /**
     * Receives the reply to ButtonAction's POST. On what 2 it closes the dialog and cancels the
     * timeout, then shows the reply's "message" text.
     */
    Handler getifresult=new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what==2){
                try{
                    MyProgressDialog.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Removing the pending timeout keeps it from firing later, when some other dialog
                // might be showing.
                handler2.removeCallbacks(runnable);
                if (!msg.obj.toString().equals("")){


                    JSONObject jone;
                    try {
                        jone = new JSONObject(msg.obj.toString());
                        if (jone.has("code")){
                            jone.getString("code");
                        }
                        String msgText="";
                        if (jone.has("message")){
                            msgText=jone.getString("message");
                        }

                        // Shown even when the reply has no "message", in which case the toast text
                        // is empty.
                        Toast.makeText(context, msgText, Toast.LENGTH_SHORT).show();
                        if (handler!=null){
                            // Tells the owner with what 5 and obj "yes". This is sent only when
                            // the reply parses as JSON; a parse failure only prints the stack
                            // trace.
                            message.obj="yes";
                            message.what=5;
                            handler.sendMessage(message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }else {
                    Utils.showToast(context, "服务器返回NULL! ");
                }
            }


        };
    };


	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(ArrayList<HashMap<String, Object>> list){
		// Stores the reference, not a copy, so later checkbox clicks edit the caller's maps.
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
		// The position doubles as the id, so ids are stable only while the list order is.
		return position;
	}

	public View getView(final int position, View view, final ViewGroup viewGroup) {
		// holder is a field, so the click listeners created below reach whichever holder getView
		// bound most recently, not necessarily this row's.
		holder = null;
		if (view != null) {
			if (view.getTag() != null) {
				holder = (ViewHolder1) view.getTag();
			} else {
				holder = new ViewHolder1();
			}
		} else {
			holder = new ViewHolder1();
		}
		// A reused view without a tag is inflated again, so every view returned carries a
		// ViewHolder1 tag.
		if (view==null||holder == null||view.getTag() == null){
			if (rows==0){
				view=mInflater.inflate(R.layout.cmlist_item_listselector3, viewGroup, false);
			}else if (rows==1){
				view=mInflater.inflate(R.layout.cmlist_item_listselector2, viewGroup, false);
			}else{
				view=mInflater.inflate(R.layout.cmlist_item_listselector1, viewGroup, false);
			}

			holder.catalog = (TextView) view.findViewById(R.id.catalog);

			holder.item_cmlist_ivcheck= (ImageView) view.findViewById(R.id.item_cmlist_ivcheck);

			holder.item_cust_img= (CircularImageView) view.findViewById(R.id.item_cust_img);
			holder.item_cust_img_ll=(LinearLayout)view.findViewById(R.id.item_cust_img_ll);
			holder.item_cust_title= (ListTitleTextView) view.findViewById(R.id.item_cust_title);

			holder.item_cust_txframe= (LinearLayout) view.findViewById(R.id.item_cust_txframe);
			holder.item_cust_btframe= (LinearLayout) view.findViewById(R.id.item_cust_btframe);
			holder.item_iline=(LinearLayout)view.findViewById(R.id.item_iline);

			view.setTag(holder);
		}else {
			holder = (ViewHolder1) view.getTag();

		}
		// Shows a header only on the first row of its letter group. Example: with SortLetters
		// "A","A","B", rows 0 and 2 get headers. SortLetters must be non-empty, or charAt(0)
		// throws.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(list.get(position).get("SortLetters")+"");
			holder.catalog.setOnClickListener(null);
		} else {

			holder.catalog.setVisibility(View.GONE);

		}

		// Divider and button frame are hidden on every bind; no buttons are added here.
		holder.item_iline.setVisibility(View.INVISIBLE);

		holder.item_cust_btframe.setVisibility(View.INVISIBLE);

        // With no image URL the image container is collapsed. Otherwise the views keep their
        // layout visibility.
        if (imgurl.equals("")){
            holder.item_cust_img_ll.setVisibility(View.GONE);
            holder.item_cust_img.setVisibility(View.INVISIBLE);
        }
		if ((list.get(position).get("checked")+"").equals("true")){
            holder.item_cmlist_ivcheck.setImageResource(R.drawable.checkbox2);
        }else {
            holder.item_cmlist_ivcheck.setImageResource(R.drawable.checkbox1);
        }

		String title="";
		String finalTitle = "";
		// If TitleName is null or empty, the title text is not set here and finalTitle stays "".
		if (TitleName!=null){
			if (TitleName.length==0){
				title="";
			}
			if (TitleName.length==1){
				title=list.get(position).get(TitleName[0])+"";
				finalTitle = title;
				holder.item_cust_title.setText(finalTitle);
			}

			// The first key's value becomes finalTitle, or 暂无 if blank. Each later key then
			// overwrites the title text, so the last key wins. Example: keys {name, phone, city}
			// display "name——city", and a blank city shows "name——暂无". Every key after the first
			// must be present, or toString() throws.
			if (TitleName.length>1){
							for (int u=0;u<TitleName.length;u++){
								if (u==0){
									title=title+list.get(position).get(TitleName[u]);
									finalTitle = title;
									if (finalTitle.trim().length()==0){
										finalTitle="暂无";
									}
								}else {
									if (list.get(position).get(TitleName[u]).toString().trim().length()==0){
										holder.item_cust_title.setText(finalTitle + "——暂无");
									}else{
										holder.item_cust_title.setText(finalTitle + "——" + list.get(position).get(TitleName[u]));
									}
								}
							}
						}
		}


		holder.item_cust_title.setTextSize(textsize1);

		LayoutInflater inflater = LayoutInflater.from(holder.item_cust_txframe.getContext());
		LayoutInflater.from(holder.item_cust_btframe.getContext());

		// Recycled rows still hold the text lines from their last bind, so they are cleared before
		// rebuilding.
		holder.item_cust_txframe.removeAllViews();
		holder.item_cust_btframe.removeAllViews();


		if (TextFrame!=null){
			// Each TextFrame entry is one line whose "defaultKey" array lists the map keys shown
			// side by side. A malformed entry is skipped, and the other lines still render.
			for (int i = 0; i < TextFrame.length(); i++) {//行
				JSONArray subarray = null;
				try {
					subarray = TextFrame.getJSONObject(i).getJSONArray("defaultKey");
					View contactView= inflater.inflate(R.layout.cm_textview1,null);
					LinearLayout ll_dh = (LinearLayout) contactView.findViewById(R.id.cm_textview_ll1);
					String txt="";
					for (int j = 0; j < subarray.length(); j++) {//列
						txt=subarray.getString(j);
						// A missing key concatenates to "null", so both "null" and blank values
						// show the placeholder 暂无.
						if (!(list.get(position).get(txt)+"").trim().equals("null")&&!(list.get(position).get(txt)+"").trim().equals("")){
							// Width 0 with weight 1 splits the line equally between its columns.
							// Three keys each get a third.
							SetTextView(ll_dh.getContext(), ll_dh, 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, Gravity.LEFT, (list.get(position).get(txt)+"").trim(),textsize2, Color.rgb(80, 80, 80), Color.WHITE);
						}else{
							SetTextView(ll_dh.getContext(), ll_dh, 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, Gravity.LEFT, "暂无",textsize2, Color.rgb(80, 80, 80), Color.WHITE);
						}
					}

					holder.item_cust_txframe.addView(contactView);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		// Copied into a final local so the listeners can send it. In the multi-key case this is
		// only the first key's value, not the full displayed title.
		final String finalTitle1 = finalTitle;
		holder.item_cmlist_ivcheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Unchecking in single mode clears every row through ResetAllDatas and reports obj
				// "@". In multi mode only this row clears and obj is "key@".
				if ((list.get(position).get("checked")+"").equals("true")){
					if (multiselect){
						setData("false", position);
					}else {
						ResetAllDatas("false", position);
					}


					holder.item_cmlist_ivcheck.setImageResource(R.drawable.checkbox1);
					// Redraws all visible rows from the maps, which matters in single mode where
					// other rows just lost their check.
					notifyDataSetChanged();
					if (handler!=null){
						message =null;
						message = handler.obtainMessage();
						if (multiselect){
							message.obj = list.get(position).get(primarykey)+"@";
							message.what=8;
						}else {
							message.obj ="@";
							message.what=7;
						}

						handler.sendMessage(message);
					}
				}else{
					if (multiselect){
						setData("true", position);
					}else {
						ResetAllDatas("true", position);
					}


					holder.item_cmlist_ivcheck.setImageResource(R.drawable.checkbox2);
					notifyDataSetChanged();
					if (handler!=null){
						message =null;
						message = handler.obtainMessage();
						// Example: primary key value A12 and title Alpha give obj "A12@Alpha". The
						// owner tells the modes apart by what: 7 for single, 8 for multi.
						message.obj = list.get(position).get(primarykey)+"@"+ finalTitle1;
						if (multiselect){
							message.what=8;
						}else {
							message.what=7;
						}
						handler.sendMessage(message);
					}
				}

			}
		});

		// Tapping anywhere on the row does the same as tapping the check icon.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((list.get(position).get("checked")+"").equals("true")){
					if (multiselect){
						setData("false", position);
					}else {
						ResetAllDatas("false", position);
					}


					holder.item_cmlist_ivcheck.setImageResource(R.drawable.checkbox1);
					notifyDataSetChanged();
					if (handler!=null){
						message =null;
						message = handler.obtainMessage();
						if (multiselect){
							message.obj = list.get(position).get(primarykey)+"@";
							message.what=8;
						}else {

							message.obj ="@";
							message.what=7;
						}

						handler.sendMessage(message);
					}
				}else{
					if (multiselect){
						setData("true", position);
					}else {
						ResetAllDatas("true", position);
					}


					holder.item_cmlist_ivcheck.setImageResource(R.drawable.checkbox2);
					notifyDataSetChanged();
					if (handler!=null){
						message =null;
						message = handler.obtainMessage();
						message.obj = list.get(position).get(primarykey)+"@"+ finalTitle1;
						if (multiselect){
							message.what=8;
						}else {
							message.what=7;
						}

						handler.sendMessage(message);
					}
				}
			}
		});

		return	view;
	}


	/**
	 * Single-selection update: the target row gets the given value and every other row is forced
	 * to "false". At most one row stays "true".
	 */
	public void ResetAllDatas(String checked, int position){
		for (int i = 0; i < list.size(); i++) {

			if (i==position){
				list.get(i).remove("checked");
				list.get(i).put("checked", checked);
			}else{
				list.get(i).remove("checked");
				list.get(i).put("checked", "false");
			}
		}
	}

	/**
	 * Multi-selection update: only the target row's "checked" changes.
	 */
	public void setData(String checked,int position){
		list.get(position).put("checked", checked);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).get("checked").equals("true")){

			}
		}
	}

	public int getSectionForPosition(int position) {
		// Returns the character code of the raw first character, not upper-cased.
		return (list.get(position).get("SortLetters")+"").charAt(0);
	}

	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Upper-cases before comparing, so this finds the first row whose leading letter,
			// upper-cased, equals section. It returns -1 when no row matches.
			String sortStr = (list.get(i).get("SortLetters") + "").toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	public Object[] getSections() {
		// No section objects are offered, so an attached fast-scroller has no labels to show.
		return null;
	}

	private String getAlpha(String str) {
		// Example: "zhang" gives "Z" and "3x" gives "#". An empty or all-blank string throws in
		// substring.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	/**
	 * Caches the row's subviews in the row's tag so rebinding avoids findViewById.
	 */
	class ViewHolder1 {
		public LinearLayout item_cust_txframe;
		public LinearLayout item_cust_btframe;
		public LinearLayout item_iline;
		public 	CircularImageView item_cust_img;
		public 	LinearLayout  item_cust_img_ll;
		public ListTitleTextView item_cust_title;
		public TextView catalog;
		public ImageView item_cmlist_ivcheck;
	}

	public String JsonHasValue(JSONObject jb,String properties,String value){
		// Falls back to value when the property is missing or getString fails.
		String values=value;
		if (jb.has(properties)){
			try {
				values = jb.getString(properties);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return values;
	}

	/**
	 * Adds a single-line TextView to ll_hs, cut off with an ellipsis at the end.
	 * setTextSize(float) reads SizePx in scaled-pixel units.
	 */
	public void SetTextView(Context context,LinearLayout ll_hs,int textViewWidth,int textViewHight,int weight,int gravity,String Text,float SizePx,int TextColorRgb,int Backgroundcolor ){
		TextView myrai_tv=new TextView(context);
		ll_hs.addView(myrai_tv);
		myrai_tv.setGravity(gravity);
		myrai_tv.setText(Text);

		myrai_tv.setTextSize(SizePx);
		myrai_tv.setTextColor(TextColorRgb);
		myrai_tv.setSingleLine(true);
		myrai_tv.setEllipsize(TextUtils.TruncateAt.END);

		// A color of 0 leaves the view without a background.
		if(Backgroundcolor!=0){
			myrai_tv.setBackgroundColor(Backgroundcolor);
		}
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(textViewWidth,textViewHight,weight);

		myrai_tv.setLayoutParams(params);

	}


	/**
	 * Adds one action widget to ll_hs according to WidgetType: "ImageButton", "Button" or
	 * "ImageLinear". Any other type adds nothing.
	 */
	public void SetButton(final String title_trans,final Context context, LinearLayout ll_hs, String WidgetType, int ImagePath, final String Text, final boolean isSystem, final String action, final JSONObject jsooo, final HashMap<String, Object> map){
		if (WidgetType.equals("ImageButton")){
			ImageButton myrai_ib=new ImageButton(context);
			ll_hs.addView(myrai_ib);
			if (ImagePath!=0){
				myrai_ib.setImageResource(ImagePath);
			}else{
				// Resource id 0 means no image was given, so a default drawable is used.
				myrai_ib.setImageResource(R.drawable.logo2);
			}
			myrai_ib.setBackgroundColor(Color.WHITE);
			myrai_ib.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Weight 2 makes an image button twice as wide as a weight-1 text button in the same
			// row.
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,2);
			myrai_ib.setLayoutParams(params);
			myrai_ib.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						ButtonAction(isSystem,action,jsooo,map);
				}
			});
		}
		if (WidgetType.equals("Button")){
			Button myrai_b=new Button(context);
			ll_hs.addView(myrai_b);
			// In the custpool and cluepool lists, the claim button (认领) shows 已锁定 in gray when the
			// row's isLock is "1". Every other case shows Text in blue.
			if (from.equals("custpool")) {
				if (Text.equals("认领")) {
					if (map.containsKey("isLock")) {
						String isLock = map.get("isLock") + "";
						if (isLock.equals("1")){
							myrai_b.setText("已锁定");
							myrai_b.setTextSize(textsize3);
							myrai_b.setTextColor(Color.GRAY);
						}else{
							myrai_b.setText(Text);
							myrai_b.setTextSize(textsize3);
							myrai_b.setTextColor(Color.BLUE);
						}
					}else {
						myrai_b.setText(Text);
						myrai_b.setTextSize(textsize3);
						myrai_b.setTextColor(Color.BLUE);
					}
				}else {
					myrai_b.setText(Text);
					myrai_b.setTextSize(textsize3);
					myrai_b.setTextColor(Color.BLUE);
				}
			}else 	if (from.equals("cluepool")) {
				if (Text.equals("认领")) {
					if (map.containsKey("isLock")) {
						String isLock = map.get("isLock") + "";
						if (isLock.equals("1")){
							myrai_b.setText("已锁定");
							myrai_b.setTextSize(textsize3);
							myrai_b.setTextColor(Color.GRAY);
						}else{
							myrai_b.setText(Text);
							myrai_b.setTextSize(textsize3);
							myrai_b.setTextColor(Color.BLUE);
						}
					}else {
						myrai_b.setText(Text);
						myrai_b.setTextSize(textsize3);
						myrai_b.setTextColor(Color.BLUE);
					}
				}else {
					myrai_b.setText(Text);
					myrai_b.setTextSize(textsize3);
					myrai_b.setTextColor(Color.BLUE);
				}
			}else {
				myrai_b.setText(Text);
				myrai_b.setTextSize(textsize3);
				myrai_b.setTextColor(Color.BLUE);
			}

			myrai_b.setBackgroundColor(Color.WHITE);
			myrai_b.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);

			myrai_b.setLayoutParams(params);

			myrai_b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the claim button acts. It asks for confirmation in a dialog and calls
					// ButtonAction only after the positive button.
					if (Text.equals("认领")){
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
						builder.setMessage("确认认领该客户吗？");
						builder.setTitle("注意");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								ButtonAction(isSystem,action,jsooo,map);
							}
						});

						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						android.app.AlertDialog dialog = builder.create();
						dialog.show();
					}
					Text.equals("开始");
					Text.equals("结束");
				}
			});

		}
		if (WidgetType.equals("ImageLinear")){
			// Only the report_custom list gets the three counter areas. Their taps show toasts and
			// nothing else.
			if (from.equals("report_custom")){


				View view = LayoutInflater.from(ll_hs.getContext()).inflate(R.layout.cm_textview_report, null);

				LinearLayout ll_dh1 = (LinearLayout) view.findViewById(R.id.cm_report_ll1);
				LinearLayout ll_dh2 = (LinearLayout) view.findViewById(R.id.cm_report_ll2);
				LinearLayout ll_dh3 = (LinearLayout) view.findViewById(R.id.cm_report_ll3);

				TextView cm_report_tx1 = (TextView) view.findViewById(R.id.cm_report_tx2);

				TextView cm_report_tx3 = (TextView) view.findViewById(R.id.cm_report_tx3);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
				);
				view.setLayoutParams(params);
				ll_hs.addView(view);
				ll_dh1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(context,"是否已读",Toast.LENGTH_SHORT).show();
					}
				});

				ll_dh2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(context,"点击了评论数，跳转评论",Toast.LENGTH_SHORT).show();
					}
				});

				ll_dh3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(context,"点击了点赞数，跳转点赞",Toast.LENGTH_SHORT).show();
					}
				});
			}

		}
	}



	/**
	 * Non-system "call" and "message" read the number from map under get_mobilephone and check it
	 * with isGlobalPhoneNumber. System actions post a JSON request built from jsooo. An action of
	 * "none" or a null jsooo only shows an error toast.
	 */
	public void ButtonAction(boolean isSystem,String action, JSONObject jsooo, HashMap<String, Object>map){

		if (!isSystem&&action.equals("call")){
			if (!get_mobilephone.equals("")){
				if (map.containsKey(get_mobilephone)){
					if (PhoneNumberUtils.isGlobalPhoneNumber(map.get(get_mobilephone)+"")){
						// context must be an Activity for this cast. When the permission check
						// returns false the call is dropped without a toast.
						boolean permissionIsOpenCall= new PermissionUtils((Activity)context).needPermission(3);
						 if (!permissionIsOpenCall){
							 return;
						 }
						// The row must contain primarykey, or toString() throws.
						CallActionTool.getInstance().call(moduletype,map.get(primarykey).toString(),map.get(get_mobilephone)+"");
					}else{
						Toast.makeText(context, "不是有效的手机号", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
			}
		}
		if (!isSystem&&action.equals("message")){
			if (!get_mobilephone.equals("")){
				if (map.containsKey(get_mobilephone)){
					if (PhoneNumberUtils.isGlobalPhoneNumber(map.get(get_mobilephone)+"")){
						// Opens the SMS screen for the number with an empty body, without sending
						// anything.
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+map.get(get_mobilephone)));
						intent.putExtra("sms_body", "");///发短信显示的内容
						context.startActivity(intent);
					}else{
						Toast.makeText(context, "不是有效的手机号", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
			}
		}
		if (isSystem){
			if (!action.equals("none")&&jsooo!=null){
				// Both "paras" and "resParas" must be present, but only "paras" is read. An empty
				// "paras" array shows a toast and sends nothing.
				if (jsooo.has("paras")&&jsooo.has("resParas")){
					try {
						JSONArray paraArray=jsooo.getJSONArray("paras");
						if (paraArray.length()>0){
							ArrayList<Map<String, Object>> tempdata = new ArrayList<Map<String, Object>>();
							Map<String, Object> map2;
							for (int j1 = 0; j1 < paraArray.length(); j1++) {
								map2 = new HashMap<String, Object>();
								String needsend=paraArray.getJSONObject(j1).getString("paraProperty");
								map2.put("needsend", needsend);
								tempdata.add(map2);
							}
							JSONObject get_json = new JSONObject();
							try {
								// Example: paras [{"paraProperty":"custId"}] with map custId=42
								// gives requestcommand, requesttime, moduleType, userId when
								// stored, and custId 42. A property the row lacks is sent as "".
								get_json.put("requestcommand", action);
								get_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
								get_json.put("moduleType", moduletype);
								SharedPreferences tempdata2 = context.getSharedPreferences("baihui_tempdata",Context.MODE_PRIVATE);
								String userid= tempdata2.getString("userid", "");
								if (!userid.equals("")){
									get_json.put("userId",userid);
								}



								if (tempdata.size()>0){
									for (int j = 0; j < tempdata.size(); j++) {
										if (map.containsKey(tempdata.get(j).get("needsend")+"")){
											get_json.put(tempdata.get(j).get("needsend")+"", map.get(tempdata.get(j).get("needsend")+""));
										}else{
											get_json.put(tempdata.get(j).get("needsend")+"", "");
										}
									}
								}

								// The reply is delivered to getifresult with what 2, which closes
								// the dialog opened just below.
								new XUtilsPost(context.getResources().getString(R.string.apiurllink), get_json, context,
										getifresult, "获取会话标识中...");
								MyProgressDialog.getInstance().creatDialog(context, "数据获取中...", false, false);
								// Fallback close in case getifresult never runs.
								handler2.postDelayed(runnable,10000);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}else{
							Toast.makeText(context, "接口没有提供传递参数", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{

					Toast.makeText(context, "接口参数有误", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, "接口参数有误", Toast.LENGTH_SHORT).show();
			}
		}
	}





	/**
	 * 得到自定义颜色
	 */

	public int Color(){
		Random random = new Random();
		int rgb=random.nextInt();
		// Math.abs of the random int modulo 255 gives a value no greater than 254.
		int	rgb2=Math.abs(rgb)%255;
		return rgb2;
	}




	/**
	 * Opens a pick-one dialog over the given strings. The option equal to tv's trimmed text shows
	 * a tick, and tapping an option title writes it into tv and closes the dialog.
	 */
	private void showListView(final ArrayList<String> optionParasIdentityMap2, String title_trans, final TextView tv){
		final MyDialog.Builder builder=new MyDialog.Builder(context);
		final MyDialog myDialog=builder.create(1);
		builder.getDelete().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		builder.setAdpter(new BaseAdapter() {
			@Override
			public int getCount() {
				return optionParasIdentityMap2.size();
			}
			@Override
			public Object getItem(int i) {
				return optionParasIdentityMap2.get(i);
			}
			@Override
			public long getItemId(int i) {
				return 0;
			}
			@Override
			public View getView(final int position, View view, ViewGroup viewGroup) {


				if (view == null) {
					// Item views are reused when offered and inflated only when none is passed in.
					view = LayoutInflater.from(context).inflate(R.layout.public_select_item, null);

				}
				TextView tv_task_title = (TextView) view.findViewById(R.id.title);
				tv_task_title.setText(optionParasIdentityMap2.get(position));
				ImageView is_choice = (ImageView) view.findViewById(R.id.is_choice);

				// Compares trimmed strings, so surrounding spaces don't stop the current choice
				// from being ticked.
				if (tv.getText().toString().trim().equals(optionParasIdentityMap2.get(position).toString().trim())){
					is_choice.setVisibility(View.VISIBLE);
				}else {
					is_choice.setVisibility(View.GONE);
				}

				tv_task_title.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						tv.setText(optionParasIdentityMap2.get(position));
						myDialog.dismiss();
					}


				});
				return view;
			}

		});

		myDialog.show();
	}

	public void setMultiselect(boolean multiselect) {
		// Call before the user taps. Switching modes leaves existing "checked" values as they are.
		this.multiselect = multiselect;
	}
}
