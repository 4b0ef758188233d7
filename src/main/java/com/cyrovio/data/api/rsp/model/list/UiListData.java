/*
 * Turns one page of server rows, each a string map, into display rows by looking up the keys a
 * ListTemplate names. parser copies the paging counts, then fills six text slots in a RowData for
 * each map. Two first-line slots come from the template's text keys, and two slots each come from
 * the two detail property lists. RowData exposes visibility checks for the layout and can be
 * passed through a Parcel.
 */
package com.cyrovio.data.api.rsp.model.list;

import android.databinding.ObservableBoolean;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.cyrovio.data.model.Filter;
import com.cyrovio.page.PageData;

import java.util.ArrayList;
import java.util.List;

public class UiListData extends PageData<UiListData.RowData> {

    public List<Filter> filterList;

    /**
     * On null or empty listData the result keeps its default paging values and a null filterList;
     * otherwise template must be non-null. Example: text keys [name, no], properties1 [amount] and
     * row {id: 7, name: A, no: N1, amount: 5} give id 7, row00 A, row01 N1 and row10 5, with row11
     * and both row-2 slots null.
     */
    public static UiListData parser(ListData listData, ListTemplate template, List<Filter> filterList) {
        UiListData uiListData = new UiListData();
        if (listData == null || listData.getList() == null || listData.getList().isEmpty()) {
            return uiListData;
        }
        uiListData.pageNo = listData.getPageNo();
        uiListData.pageSize = listData.getPageSize();
        uiListData.totalPage = listData.getTotalPage();
        uiListData.totalSize = listData.getTotalSize();
        uiListData.filterList = filterList;

        List<LinkedTreeMap<String, String>> list = listData.getList();
        uiListData.data = new ArrayList<>(list.size());
        for (LinkedTreeMap<String, String> treeMap : list) {
            RowData rowData = new RowData();
            rowData.id = treeMap.get("id");
            List<ListTemplate.TextKey> textKeyList = template.getTextKeyList();
            if (textKeyList != null) {
                // Only the first two text keys fill slots, and later ones are looked up but not
                // stored. A key missing from the map yields null.
                for (int i = 0; i < textKeyList.size(); i++) {
                    ListTemplate.TextKey textKey = textKeyList.get(i);
                    String text = treeMap.get(textKey.getTextKey());
                    // a text key may have no matching property
                    boolean isEncrypt = textKey.getProperty() != null && textKey.getProperty().isEncrypt();
                    if (i == 0) {
                        rowData.row00 = encrypt(text, isEncrypt);
                    }
                    if (i == 1) {
                        rowData.row01 = encrypt(text, isEncrypt);
                    }
                }
            }
            List<ListTemplate.Property> properties1 = template.getProperties1();
            if (properties1 != null) {
                // Indices 0 and 1 map to row10 and row11, and any further properties are ignored.
                // The properties2 loop below does the same for row20 and row21.
                for (int i = 0; i < properties1.size(); i++) {
                    ListTemplate.Property property = properties1.get(i);
                    String text = encrypt(treeMap.get(property.getKey()), property.isEncrypt());
                    if (i == 0) {
                        rowData.row10 = text;
                    }
                    if (i == 1) {
                        rowData.row11 = text;
                    }
                }
            }
            List<ListTemplate.Property> properties2 = template.getProperties2();
            if (properties2 != null) {
                for (int i = 0; i < properties2.size(); i++) {
                    ListTemplate.Property property = properties2.get(i);
                    String text = encrypt(treeMap.get(property.getKey()), property.isEncrypt());
                    if (i == 0) {
                        rowData.row20 = text;
                    }
                    if (i == 1) {
                        rowData.row21 = text;
                    }
                }
            }
            uiListData.data.add(rowData);
        }
        return uiListData;
    }

    private static String encrypt(String content, boolean isEncrypt) {
        return content;
    }

    public static class RowData implements Parcelable {
        public String id;
        public String row00;
        public String row01;
        public String row10;
        public String row11;
        public String row20;
        public String row21;

        /**
         * Selection state for data binding, which starts unchecked on every new row, including
         * rows rebuilt from a Parcel.
         */
        public ObservableBoolean checked = new ObservableBoolean(false);

        public RowData() {

        }

        /**
         * Reads fields in the same order writeToParcel writes them, and the two must stay in step.
         */
        protected RowData(Parcel in) {
            id = in.readString();
            row00 = in.readString();
        }

        /**
         * TextUtils.isEmpty treats both null and the empty string as absent, so a slot shows only
         * when it holds text.
         */
        public boolean showRow01() {
            return !TextUtils.isEmpty(row01);
        }

        public boolean showRow10() {
            return !TextUtils.isEmpty(row10);
        }

        public boolean showRow11() {
            return !TextUtils.isEmpty(row11);
        }

        /**
         * True if either slot of the second line has text.
         */
        public boolean showRow1() {
            return showRow10() || showRow11();
        }

        public boolean showRow20() {
            return !TextUtils.isEmpty(row20);
        }

        public boolean showRow21() {
            return !TextUtils.isEmpty(row21);
        }

        public boolean showRow2() {
            return showRow20() || showRow21();
        }

        /**
         * True when rows 1 and 2 are both empty, so only the first line is shown.
         */
        public boolean onlyOneRow() {
            return !showRow1() && !showRow2();
        }

        /**
         * Required by the Parcelable contract to rebuild single rows and row arrays from a Parcel.
         */
        public static final Creator<RowData> CREATOR = new Parcelable.Creator<RowData>() {
            @Override
            public RowData createFromParcel(Parcel in) {
                return new RowData(in);
            }

            @Override
            public RowData[] newArray(int size) {
                return new RowData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(row00);
        }
    }


}
