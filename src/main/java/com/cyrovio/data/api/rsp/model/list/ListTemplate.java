/*
 * Holds a list-screen template that Gson reads from JSON, with its annotations mapping fields to
 * the JSON names. The title fields arrive as two parallel lists, textKeys and textKeyProperties,
 * and initTextKeyList zips them by index into TextKey pairs. The two detail rows arrive nested
 * under Properties. UiListData.parser reads getTextKeyList, getProperties1 and getProperties2 to
 * fill each row, so initTextKeyList must run before parsing or the first-line slots stay empty.
 */
package com.cyrovio.data.api.rsp.model.list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListTemplate {
    private List<String> textKeys;
    @SerializedName("textKeysProper")
    private List<Property> textKeyProperties;
    @SerializedName("isIdField")
    private String idField;
    @SerializedName("property")
    private Properties properties;

    /**
     * Starts empty rather than null, so readers can loop over it before initTextKeyList has run.
     */
    private List<TextKey> textKeyList = Collections.emptyList();

    public List<String> getTextKeys() {
        return textKeys;
    }

    public void setTextKeys(List<String> textKeys) {
        this.textKeys = textKeys;
    }

    public List<Property> getTextKeyProperties() {
        return textKeyProperties;
    }

    public void setTextKeyProperties(List<Property> textKeyProperties) {
        this.textKeyProperties = textKeyProperties;
    }

    public String getIdField() {
        return idField;
    }

    public void setIdField(String idField) {
        this.idField = idField;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Returns null when no property block was present, so callers must null-check; getProperties2
     * behaves the same way.
     */
    public List<Property> getProperties1() {
        if (properties != null) {
            return properties.getProperty1();
        }
        return null;
    }

    public List<Property> getProperties2() {
        if (properties != null) {
            return properties.getProperty2();
        }
        return null;
    }

    /**
     * Returns null when the properties list is absent and for any index outside it, including
     * negative ones.
     */
    private Property getTextKeyProperty(int index) {
        if (textKeyProperties == null) {
            return null;
        }
        if (index >= 0 && index < textKeyProperties.size()) {
            return textKeyProperties.get(index);
        }
        return null;
    }

    /**
     * Pairs each text key with the property at the same index, and keys past the end of
     * textKeyProperties get a null property. For example, keys [name, code, date] with two
     * properties give a third TextKey whose property is null. On null or empty textKeys it returns
     * early and leaves the current list as it was.
     */
    public void initTextKeyList() {
        if (textKeys == null || textKeys.isEmpty()) {
            return;
        }
        List<TextKey> textKeyList = new ArrayList<>(textKeys.size());
        for (int i = 0; i < textKeys.size(); i++) {
            TextKey textKey = new TextKey();
            textKey.setTextKey(textKeys.get(i));
            textKey.setProperty(getTextKeyProperty(i));
            textKeyList.add(textKey);
        }
        this.textKeyList = textKeyList;
    }

    public List<TextKey> getTextKeyList() {
        return textKeyList;
    }

    public static class Properties {
        @SerializedName("properties1")
        private List<Property> property1;
        @SerializedName("properties2")
        private List<Property> property2;

        public List<Property> getProperty1() {
            return property1;
        }

        public void setProperty1(List<Property> property1) {
            this.property1 = property1;
        }

        public List<Property> getProperty2() {
            return property2;
        }

        public void setProperty2(List<Property> property2) {
            this.property2 = property2;
        }
    }

    public static class Property {
        @SerializedName("defaultKey")
        private String key;
        /**
         * Stays false when the JSON omits it.
         */
        @SerializedName("isencry")
        private boolean isEncrypt;

        public boolean isEncrypt() {
            return isEncrypt;
        }

        public void setEncrypt(boolean encrypt) {
            isEncrypt = encrypt;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    public static class TextKey {
        private String textKey;
        private Property property;

        public String getTextKey() {
            return textKey;
        }

        public void setTextKey(String textKey) {
            this.textKey = textKey;
        }

        public Property getProperty() {
            return property;
        }

        public void setProperty(Property property) {
            this.property = property;
        }
    }
}
