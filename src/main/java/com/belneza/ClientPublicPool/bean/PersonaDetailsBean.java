/*
 * Mutable data holder for a nested result: a code, a message and one DataEntity, which holds a
 * list of forms. Each form has a title string, a show flag and a list of field sets. Each field
 * set pairs one title entity with a list of property entities. The classes do nothing but get and
 * set. No value is checked or copied, so lists are stored and returned as the same reference, and
 * unset fields stay null, false or 0.
 */
package com.belneza.ClientPublicPool.bean;

import java.util.List;

/**
 * Top-level holder. The code starts at 0 and the message and data start at null until their
 * setters run.
 */
public class PersonaDetailsBean {
    private int code;
    private String message;
    /**
     * Null until setData is called, so a caller walking getData().getForms() has to check each
     * level for null.
     */
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Wraps the list of forms. setForms keeps the given reference and getForms returns it, so a
     * change made through either one is seen by this object.
     */
    public static class DataEntity {
        private List<FormsEntity> forms;

        public void setForms(List<FormsEntity> forms) {
            this.forms = forms;
        }

        public List<FormsEntity> getForms() {
            return forms;
        }

        /**
         * One form: a title string, a show flag and its field sets. Every boolean in this file is
         * read through a get-prefixed getter (getShow, getReadOnly, getIsInvokPort), not an
         * is-prefixed one.
         */
        public static class FormsEntity {
            private String boardTitleOnly;
            private boolean show;
            private List<FieldSetEntity> fieldSet;

            public void setBoardTitleOnly(String boardTitleOnly) {
                this.boardTitleOnly = boardTitleOnly;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public void setFieldSet(List<FieldSetEntity> fieldSet) {
                this.fieldSet = fieldSet;
            }

            public String getBoardTitleOnly() {
                return boardTitleOnly;
            }

            public boolean getShow() {
                return show;
            }

            public List<FieldSetEntity> getFieldSet() {
                return fieldSet;
            }

            /**
             * Pairs one FieldTitleEntity with the PropertyEntity list under it. Either one may be
             * null if its setter was never called.
             */
            public static class FieldSetEntity {
                private FieldTitleEntity fieldTitle;
                private List<PropertyEntity> property;

                public void setFieldTitle(FieldTitleEntity fieldTitle) {
                    this.fieldTitle = fieldTitle;
                }

                public void setProperty(List<PropertyEntity> property) {
                    this.property = property;
                }

                public FieldTitleEntity getFieldTitle() {
                    return fieldTitle;
                }

                public List<PropertyEntity> getProperty() {
                    return property;
                }

                /**
                 * Title entry with two strings and its own show flag. This flag is separate from
                 * the form-level flag in FormsEntity.
                 */
                public static class FieldTitleEntity {
                    private String pojoProperty;
                    private String pojoPropertyName;
                    private boolean show;

                    public void setPojoProperty(String pojoProperty) {
                        this.pojoProperty = pojoProperty;
                    }

                    public void setPojoPropertyName(String pojoPropertyName) {
                        this.pojoPropertyName = pojoPropertyName;
                    }

                    public void setShow(boolean show) {
                        this.show = show;
                    }

                    public String getPojoProperty() {
                        return pojoProperty;
                    }

                    public String getPojoPropertyName() {
                        return pojoPropertyName;
                    }

                    public boolean getShow() {
                        return show;
                    }
                }

                /**
                 * Leaf values. Both boolean flags default to false and defaultVal stays null
                 * unless it is set.
                 */
                public static class PropertyEntity {
                    private boolean readOnly;
                    private String defaultVal;
                    private boolean isInvokPort;

                    public void setReadOnly(boolean readOnly) {
                        this.readOnly = readOnly;
                    }

                    public void setDefaultVal(String defaultVal) {
                        this.defaultVal = defaultVal;
                    }

                    /**
                     * The accessor pair keeps the Is inside its name on both sides (setIsInvokPort
                     * and getIsInvokPort), so code that looks the pair up must use that exact
                     * spelling.
                     */
                    public void setIsInvokPort(boolean isInvokPort) {
                        this.isInvokPort = isInvokPort;
                    }

                    public boolean getReadOnly() {
                        return readOnly;
                    }

                    public String getDefaultVal() {
                        return defaultVal;
                    }

                    public boolean getIsInvokPort() {
                        return isInvokPort;
                    }
                }
            }
        }
    }
}
