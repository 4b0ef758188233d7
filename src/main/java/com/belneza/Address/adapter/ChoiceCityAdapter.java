/*
 * Shows a list of city entries, one row per entry, with the entry's name in a text view. The row
 * image is hidden when the adapter's level is 3 and shown otherwise. Tapping the name passes that
 * entry's name and id to the listener given to setOnLastChoiceListener. The listener is called
 * without a null check, so it must be set before any row can be tapped.
 */
package com.belneza.Address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Address.bean.CityBean;

import java.util.List;

/**
 * 选择城市的adapter
 */
public class ChoiceCityAdapter extends BaseAdapter{

    Context context;
    List<CityBean.DataEntity> cityBeanList;
    /**
     * Fixed at construction, so every row in one adapter gets the same image visibility.
     */
    private final int level;
    private CityBean.DataEntity cityBean;

    public ChoiceCityAdapter(Context context,List<CityBean.DataEntity> cityBeanList,int level){
        this.context =context;
        this.cityBeanList = cityBeanList;
        this.level = level;
    }

    @Override
    public int getCount() {
        return cityBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            // Inflation and view lookup happen only for a new row. The Holder is stored as the tag
            // so that recycled rows reuse the cached child views.
            convertView = LayoutInflater.from(context).inflate(R.layout.city_item,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (Holder) convertView.getTag();
        }

        final CityBean.DataEntity bean = cityBeanList.get(position);
        holder.city_item.setText(bean.getName());
        // Both branches set visibility because a recycled row keeps whatever state its previous
        // binding left.
        if(level == 3){
            holder.item_choice_city_image.setVisibility(View.GONE);
        }

        else {
            holder.item_choice_city_image.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and captures this position's bean, so a
        // recycled row reports the entry it now shows.
        holder.city_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChoice(bean.getName(),bean.getId());
            }
        });

        return convertView;
    }

    //selection click interface
    public interface OnChoiceListener{
        void onChoice(String city,String cityId);
    }

    private OnChoiceListener mListener;

    public void setOnLastChoiceListener(OnChoiceListener mListener){
        this.mListener = mListener;
    }


    /**
     * Caches the name text and the image of one row.
     */
    public class Holder{

        public TextView city_item;
        public ImageView item_choice_city_image;

        public Holder(View view){
            city_item = view.findViewById(R.id.city_item);
            item_choice_city_image = view.findViewById(R.id.item_choice_city_image);
        }
    }
}
