/*
 * Lists saved addresses, each row showing the full address text, a default checkbox and a delete
 * control. Tapping the checkbox clears every entry's default flag, marks the tapped entry default,
 * moves it to the front and reports its parts to the listener. Delete removes the entry and
 * reports it. Both actions edit the same list instance passed to the constructor and then redraw
 * the list, so the caller sees the changes. The listener must be set before any tap.
 */
package com.belneza.Address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.Address.bean.AddressBean;

import java.util.ArrayList;

/**
 * 地址列表页面adapter
 */
public class RelationAddressAdapter extends BaseAdapter {

    Context context;
    private final ArrayList<AddressBean> addressList;

    public RelationAddressAdapter(Context context, ArrayList<AddressBean> addressList){
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relation_address,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }


        //传过来的bean
        final AddressBean addressBean = addressList.get(position);

        //填写默认数据
        String item = addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress();
        // The parts are joined with no separator, so "A", "B", "C", "street" shows as "ABCstreet".
        holder.itemAddress.setText(item);
        holder.checkBoxDefault.setChecked(addressBean.isDefault());

        // The default row's delete control is hidden but still takes up its space, so the row
        // layout does not shift.
        if (addressBean.isDefault()){
            holder.delete.setVisibility(View.INVISIBLE);
        }
        else {
            holder.delete.setVisibility(View.VISIBLE);
        }

        //check box checked event
        holder.checkBoxDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //设置该list中的isDefault全部为false
                for(int i = 0; i < addressList.size(); i++){

                    addressList.get(i).setDefault(false);

                }

                // The loop above has just cleared every flag, including this entry's.
                if(!addressBean.isDefault()){
                    addressBean.setDefault(true);

                    // Moving the entry to index 0 keeps the default address first. For example,
                    // tapping C in [A, B, C] gives [C, A, B].
                    addressList.remove(addressBean);
                    addressList.add(0,addressBean);

                    mListener.onSetDefaultCheckBox(addressBean.getProvince(),addressBean.getCity(),addressBean.getDistrict(),addressBean.getAddress());
                }

                else {
                    mListener.onSetDefaultCheckBox("","","","");
                }
                // Redrawing rebinds every row, so each checkbox and delete control follows the
                // updated flags.
                notifyDataSetChanged();
            }


        });

        //item delete click listeners
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry leaves the list before the listener hears of it, so a listener that
                // reads the list no longer finds it there.
                addressList.remove(addressBean);
                mListener.onDelete(addressBean);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * The fields are filled by the generated binding class when ButterKnife.bind runs.
     */
    static class ViewHolder{
        @BindView(R.id.item_address) TextView itemAddress;
        @BindView(R.id.check_box_default) CheckBox checkBoxDefault;
        @BindView(R.id.delete) LinearLayout delete;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

    //interface setting default
    public interface OnRelationAddressListener{
        void onSetDefaultCheckBox(String province,String city,String district,String address);

        void onEdit(AddressBean addressBean);

        void onDelete(AddressBean addressBean);
    }

    private OnRelationAddressListener mListener;

    public void setOnRelationAddressListener(OnRelationAddressListener mListener){
        this.mListener = mListener;
    }
}
