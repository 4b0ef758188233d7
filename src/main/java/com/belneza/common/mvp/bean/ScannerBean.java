/*
 * Mirrors the JSON of a business-card recognition reply, so a JSON parser can fill it through its
 * setters. The top class holds one list per card part. Each list element wraps its value in an
 * item property: a bare string for text parts, and a small nested object for organisations,
 * addresses and telephones. Readers walk a list, take each entry's item and, for the object kinds,
 * read that object's fields.
 */
package com.belneza.common.mvp.bean;

import java.util.List;

/**
 * A recognised business card, read with fastjson from the recognition reply. Each part is a list
 * of entries with an "item": plain text for names, titles, urls, mails, IM and SNS accounts; an
 * object for organisations (name), addresses (country, locality, street) and telephones (type
 * list and number).
 */
public class ScannerBean {
    /**
     * No list field has an initializer, so a part missing from the reply leaves its getter
     * returning null rather than an empty list, and readers must check before iterating. The
     * names, underscore included, are the property names matched against the reply's keys.
     */
    private List<TextEntity> formatted_name;
    private List<OrganizationEntity> organization;
    private List<TextEntity> title;
    private List<AddressEntity> address;
    private List<TelephoneEntity> telephone;
    private List<TextEntity> url;
    private List<TextEntity> email;
    private List<TextEntity> im;
    private List<TextEntity> sns;

    public List<TextEntity> getFormatted_name() {
        return formatted_name;
    }

    public void setFormatted_name(List<TextEntity> formatted_name) {
        this.formatted_name = formatted_name;
    }

    public List<OrganizationEntity> getOrganization() {
        return organization;
    }

    public void setOrganization(List<OrganizationEntity> organization) {
        this.organization = organization;
    }

    public List<TextEntity> getTitle() {
        return title;
    }

    public void setTitle(List<TextEntity> title) {
        this.title = title;
    }

    public List<AddressEntity> getAddress() {
        return address;
    }

    public void setAddress(List<AddressEntity> address) {
        this.address = address;
    }

    public List<TelephoneEntity> getTelephone() {
        return telephone;
    }

    public void setTelephone(List<TelephoneEntity> telephone) {
        this.telephone = telephone;
    }

    public List<TextEntity> getUrl() {
        return url;
    }

    public void setUrl(List<TextEntity> url) {
        this.url = url;
    }

    public List<TextEntity> getEmail() {
        return email;
    }

    public void setEmail(List<TextEntity> email) {
        this.email = email;
    }

    public List<TextEntity> getIm() {
        return im;
    }

    public void setIm(List<TextEntity> im) {
        this.im = im;
    }

    public List<TextEntity> getSns() {
        return sns;
    }

    public void setSns(List<TextEntity> sns) {
        this.sns = sns;
    }

    /**
     * Shared by every part whose entries are plain text; item holds that text and is null if the
     * entry has none.
     */
    public static class TextEntity {
        private String item;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }
    }

    /**
     * The nested classes are static, so they can be created without an enclosing ScannerBean
     * instance.
     */
    public static class OrganizationEntity {
        private ItemEntity item;

        public ItemEntity getItem() {
            return item;
        }

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        /**
         * Three different classes here are named ItemEntity, one per outer entity, so code outside
         * must qualify them, as in OrganizationEntity.ItemEntity.
         */
        public static class ItemEntity {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class AddressEntity {
        private ItemEntity item;

        public ItemEntity getItem() {
            return item;
        }

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        /**
         * The address is split into country, locality and street, each null when the reply leaves
         * it out.
         */
        public static class ItemEntity {
            private String country;
            private String locality;
            private String street;

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getLocality() {
                return locality;
            }

            public void setLocality(String locality) {
                this.locality = locality;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }
        }
    }

    public static class TelephoneEntity {
        private ItemEntity item;

        public ItemEntity getItem() {
            return item;
        }

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        public static class ItemEntity {
            /**
             * A list, because one number can carry several type labels at once.
             */
            private List<String> type;
            private String number;

            public List<String> getType() {
                return type;
            }

            public void setType(List<String> type) {
                this.type = type;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
