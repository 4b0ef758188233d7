/*
 * Describes the title side of one form field: its property names, ids, type code and visibility
 * flags. It has no Gson annotations, so every JSON key equals the field name.
 */
package com.cyrovio.data.api.rsp.model.details;

public class Field {

    public String pojoProperty;
    public String pojoPropertyId;
    public String tableProperty;
    public String pojoPropertyName;
    /**
     * 0：String,似乎是跟数据库表字段类型一致的,只关注 2 grid,3 serialno  ,4 file ,6 multi-select
     */
    public int pojoPropertyType;
    public boolean ishidden;
    public String fromType;
    public boolean show;

    @Override
    public String toString() {
        // String fields are quoted and ints and booleans are printed bare, so a null string shows
        // as 'null' inside quotes.
        return "Field{" +
                "pojoProperty='" + pojoProperty + '\'' +
                ", pojoPropertyId='" + pojoPropertyId + '\'' +
                ", tableProperty='" + tableProperty + '\'' +
                ", pojoPropertyName='" + pojoPropertyName + '\'' +
                ", pojoPropertyType=" + pojoPropertyType +
                ", ishidden=" + ishidden +
                ", fromType='" + fromType + '\'' +
                ", show=" + show +
                '}';
    }
}
