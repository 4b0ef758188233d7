/*
 * Holds one lookup field of a form as plain values: what the field selects from, the current
 * choice, and the template settings that control how the field is shown and checked. Every string
 * starts as "" and every flag as false, so a fresh entry is editable, optional and hidden until
 * its setters are called. Being Serializable lets the entry travel inside Intents and Bundles
 * between screens.
 */
package com.belneza.common.bean;

import java.io.Serializable;

/**
 * One multi-field (lookup) entry of a form: the module it selects from, the chosen value and the
 * field's properties from the form template.
 */
public class MultiselectBean implements Serializable {
    /**
     * Every string starts as "", so getters return "" rather than null unless null is set
     * explicitly.
     */
    private String id = "";
    private String content = "";
    /**
     * The chosen value is stored apart from content, and the two are never synced here.
     */
    private String chioce = "";
    /**
     * Module and moduleName are stored independently; setting one does not update the other.
     */
    private String module = "";
    private String moduleName = "";
    /**
     * The pojoProperty values describe the target property and are kept as given.
     */
    private String pojoProperty = "";
    private String pojoPropertyId = "";
    private String pojoPropertyModuleType = "";
    /**
     * Only dbFieldId has a getter; dbFieldName can only be set.
     */
    private String dbFieldId = "";
    private String dbFieldName = "";
    private String defaultVal = "";
    private String fieldType = "";
    /**
     * The maximum length is kept as text, so any caller that compares it with a length must parse
     * it first and handle "".
     */
    private String maxlength = "";
    /**
     * Boolean fields default to false: not read-only, not required and not visible until set.
     */
    private boolean readOnly;
    /**
     * isRequired reads this flag, so any required-field check sees false for an entry whose
     * template never set it.
     */
    private boolean required;
    /**
     * With visible false by default, code that filters on isVisible skips entries that were never
     * given this flag.
     */
    private boolean visible;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChioce() {
        return chioce;
    }

    public void setChioce(String chioce) {
        this.chioce = chioce;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPojoProperty() {
        return pojoProperty;
    }

    public void setPojoProperty(String pojoProperty) {
        this.pojoProperty = pojoProperty;
    }

    public String getPojoPropertyId() {
        return pojoPropertyId;
    }

    public void setPojoPropertyId(String pojoPropertyId) {
        this.pojoPropertyId = pojoPropertyId;
    }

    public String getPojoPropertyModuleType() {
        return pojoPropertyModuleType;
    }

    public void setPojoPropertyModuleType(String pojoPropertyModuleType) {
        this.pojoPropertyModuleType = pojoPropertyModuleType;
    }

    public String getDbFieldId() {
        return dbFieldId;
    }

    public void setDbFieldId(String dbFieldId) {
        this.dbFieldId = dbFieldId;
    }

    public void setDbFieldName(String dbFieldName) {
        this.dbFieldName = dbFieldName;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
