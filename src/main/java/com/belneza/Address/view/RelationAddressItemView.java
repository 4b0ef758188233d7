/*
 * Draws one saved address as its own view, built from the address item layout. upDateAddress
 * copies the bean's names and ids into fields for the getters, shows the joined address text and
 * sets the default state. If a listener is set, it then reports the bean through onAfterChange.
 * Tapping the text calls onEdit. Tapping the checkbox or the label marks the row default and
 * reports the bean. The delete icon opens a yes/no dialog whose yes button calls onDelete. The
 * constructor fills the view before any listener can be set, so the first fill reports nothing.
 */
package com.belneza.Address.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Address.bean.AddressBean;
import com.belneza.uitools.MyDialog;

/**
 * address item view
 */
public class RelationAddressItemView extends LinearLayout {

    private final Context context;
    /**
     * Follows the checkbox state. It is set by setDefaultAddress and by the default-click branch.
     */
    private boolean isDefault;
    private String defaultProvince;
    private String defaultCity;
    private String defaultDistrict;
    private String defaultAddress;

    private String cityId;
    private String districtId;

    private String itemId;
    private AddressBean addressBean;
    private String provinceId;

    @BindView(R.id.item_address) TextView itemAddress;
    @BindView(R.id.check_box_default) CheckBox checkBoxDefault;
    @BindView(R.id.address_item_delete) ImageView addressItemDelete;
    @BindView(R.id.set_default_address) TextView setDefaultAddress;

    public RelationAddressItemView(Context context,AddressBean addressBean) {
        super(context);
        this.context = context;
        this.addressBean = addressBean;
        LayoutInflater.from(context).inflate(R.layout.item_relation_address,this);
        // Binding must come after inflation, because the views are looked up among this layout's
        // children. initView must come after binding, because it writes to them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        upDateAddress(addressBean);
    }

    public void upDateAddress(AddressBean addressBean){
        this.addressBean = addressBean;
        defaultProvince = addressBean.getProvince();
        defaultCity = addressBean.getCity();
        defaultDistrict = addressBean.getDistrict();
        defaultAddress = addressBean.getAddress();
        cityId = addressBean.getCityId();
        districtId = addressBean.getDistrictId();
        provinceId = addressBean.getProvinceId();
        itemId = addressBean.getId();

        // Empty parts are skipped. For example, "A", "", "C" and "street" give "A|C|street".
        String item = addDividingLine(defaultProvince,defaultCity,defaultDistrict) + defaultAddress;
        itemAddress.setText(item);
        setDefaultAddress(addressBean.isDefault());

        if (mListener != null){
            mListener.onAfterChange(addressBean);
        }
    }

    /**
     * Each non-empty part is followed by "|", and if all three are empty the result is "". A null
     * part throws when its length is read.
     */
    private String addDividingLine(String province,String city,String city1){
        String result = "";
        if (province.length() != 0){
            result = result + province + "|";
        }

        if (city.length() != 0){
            result = result + city + "|";
        }

        if (city1.length() != 0){
            result = result + city1 + "|";
        }

        return result;
    }

    //set default address
    public void setDefaultAddress(boolean isDefault){
        // Keeps the field, the checkbox and the bean's flag in step, then switches the label
        // between the default caption and the set-default caption.
        this.isDefault = isDefault;
        checkBoxDefault.setChecked(isDefault);
        addressBean.setDefault(isDefault);

        if (isDefault){
            setDefaultAddress.setText("默认地址");
        }
        else {
            setDefaultAddress.setText("设为默认");
        }

    }

    public boolean isDefault() {
        return isDefault;
    }

    public TextView getItemAddress(){
        return itemAddress;
    }

    public String getDefaultProvince(){
        return defaultProvince;
    }

    public String getDefaultCity(){
        return defaultCity;
    }

    public String getDefaultDistrict(){
        return defaultDistrict;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public String getItemId(){
        return itemId;
    }

    public AddressBean getAddressBean(){
        return addressBean;
    }

    public String getProvinceId(){
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    //view click interface
    public interface OnRelationAddressItemListener{
        void onEdit();
        void onDelete();
        void onSetDefaultCheckBox(AddressBean addressBean);
        void onAfterChange(AddressBean addressBean);
    }

    private OnRelationAddressItemListener mListener;

    public void setOnRelationAddressItemListener(OnRelationAddressItemListener mListener){
        this.mListener = mListener;
    }

    @OnClick({R.id.item_address,R.id.check_box_default,R.id.address_item_delete,R.id.set_default_address})
    public void onClick(View view){
        switch (view.getId()){
            //edit
            case R.id.item_address:
                // None of the click branches checks mListener, so it must be set before the view
                // is tapped.
                mListener.onEdit();
                break;
            //set default address click listener
            case R.id.check_box_default:
            case R.id.set_default_address:

                // Any tap here marks the row default, even if it already is. It updates only the
                // checkbox, the label and the field, and leaves the bean's flag as it was.
                mListener.onSetDefaultCheckBox(addressBean);
                checkBoxDefault.setChecked(true);
                setDefaultAddress.setText("默认地址");
                isDefault = true;
                break;
            //delete
            case R.id.address_item_delete:
                // Deletion waits for the dialog. A tap only opens it.
                setDialog();

                break;
        }
    }

    @SuppressLint("NewApi")
    private void setDialog() {
        final MyDialog.Builder builder = new MyDialog.Builder(context);
        final MyDialog myDialog = builder.create(7);

        builder.setYesOrNoTitle("是否删除该条地址信息?");
        builder.setYesOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDelete runs before the dialog closes, and "no" just closes it.
                mListener.onDelete();
                myDialog.dismiss();
            }
        });

        builder.setNoOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.show();
    }

}
