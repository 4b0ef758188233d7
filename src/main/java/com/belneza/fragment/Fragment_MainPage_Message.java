/*
 * Loads every Message record from the local xUtils database and lists it in an XListView once the
 * host activity is created. Text size comes from the screen width divided by the scaled density.
 * The inner adapter reads the fragment's list and textsize2 fields directly, so the list must be
 * loaded before the adapter is attached. Rows reuse their views through a holder kept as the view
 * tag, and tapping a row shows a toast with that message's id.
 */
package com.belneza.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.cyrovio.legacy.R;
import com.belneza.database.Message;
import com.belneza.listadapter.XListView;

import java.util.List;

public class Fragment_MainPage_Message extends Fragment {
    private View view;
    private MyAdapterScreen1 myadapter1;
    private XListView xlist_notice;
    private List<Message> list = null;
    float textsize1, textsize2;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_notice, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // scaledDensity already includes the user's font scale. Dividing by it keeps the final sp
        // size at a fixed share of the screen width.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float fontScale = dm.scaledDensity;
        float screenWidth  = dm.widthPixels;
        // Example: width 1080 px and scaledDensity 3 give 1080/16/3 = 22.5. For textsize2 the same
        // inputs give 1080/22/3 ≈ 16.36. setTextSize(float) reads these values as sp.
        textsize1 = screenWidth/(float)16/fontScale;
        textsize2 = screenWidth/(float)22/fontScale;
        xlist_notice = (XListView) view.findViewById(R.id.xlist_notice);
        DbUtils db = DbUtils.create(view.getContext());
        try {
            // The adapter is attached only when the result is non-null. On a DbException the error
            // is printed and the list gets no adapter.
            list = db.findAll(Message.class);
            if (list != null) {
                myadapter1 = new MyAdapterScreen1(view.getContext());
                xlist_notice.setAdapter(myadapter1);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
	}

    /**
     * Non-static inner class, so it can read the fragment's list and textsize2 fields. getCount
     * and getItem assume that list is non-null, which the null check before attaching guarantees.
     */
    public class MyAdapterScreen1 extends BaseAdapter {
        private LayoutInflater mInflater;
        public MyAdapterScreen1(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderScreen1 holder = null;
            if(convertView == null){
                holder=new ViewHolderScreen1();
                // With a null parent, the root layout params in zcode_notice are not applied to
                // the row.
                convertView = mInflater.inflate(R.layout.zcode_notice, null);
                holder.notice_title = (TextView)convertView.findViewById(R.id.notice_title);
                holder.notice_from_time = (TextView)convertView.findViewById(R.id.notice_from_time);
                holder.notice_content = (TextView)convertView.findViewById(R.id.notice_content);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolderScreen1) convertView.getTag();
            }
            // Concatenating with "" turns a null title into the text "null" instead of failing.
            holder.notice_title.setText(""+list.get(position).getTitle());
            holder.notice_title.setTextSize(textsize2);
            // The time field is set to an empty string on every bind.
            holder.notice_from_time.setText("");
            holder.notice_from_time.setTextSize(textsize2);
            holder.notice_content.setText(""+list.get(position).getContent());
            holder.notice_content.setTextSize(textsize2);
            // A new listener replaces the old one on each bind. This keeps the captured position
            // matched to the row's current item when views are recycled.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(view.getContext(),"触碰了"+list.get(position).getId(),Toast.LENGTH_SHORT).show();
                }
            });
            return convertView;
        }

    }
    /**
     * Screen1查询记录控件存放类
     */
    public final class ViewHolderScreen1{
        public TextView notice_title;//标题
        public TextView notice_from_time;//该条信息的时间
        public TextView notice_content;//内容
    }

}
