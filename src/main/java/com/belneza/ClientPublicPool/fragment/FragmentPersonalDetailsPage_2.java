/*
 * Shows an XListView with ten rows inflated from the item layout, with no data bound to them and
 * both pull features turned off. The list is kept in a public static field that every instance
 * shares, so each new view replaces what the field refers to. The getter returns that shared
 * field.
 */
package com.belneza.ClientPublicPool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyrovio.legacy.R;
import com.belneza.listadapter.XListView;

public class FragmentPersonalDetailsPage_2 extends Fragment {
    /**
     * Reassigned in every onCreateView, so it refers to the most recently inflated list, even
     * after that fragment's view is gone.
     */
    public static XListView xlv_fragment_personal_details_page_2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_details_page_2, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        xlv_fragment_personal_details_page_2 = (XListView) view.findViewById(R.id.xlv_fragment_personal_details_page_22);
        xlv_fragment_personal_details_page_2.setAdapter(new MyBaseAdapter());
        xlv_fragment_personal_details_page_2.setPullLoadEnable(false);
        xlv_fragment_personal_details_page_2.setPullRefreshEnable(false);
    }

    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Fixed ten rows. getItem returns the position and getItemId returns 0 for every row.
            return 10;
        }


        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Only new views are inflated. Recycled views are returned unchanged, since Holder
            // binds nothing.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_details_page_2_item, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            return convertView;
        }

        public class Holder {

            public Holder(View view) {
            }

        }

    }

    /**
     * Returns the shared static list, not one that belongs to this instance.
     */
    public XListView getXlv_fragment_personal_details_page_2() {
        return xlv_fragment_personal_details_page_2;
    }


}
