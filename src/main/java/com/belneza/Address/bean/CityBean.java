package com.belneza.Address.bean;

import java.util.List;

/**
 * Reply of the province (sys_mprodic) and city/district (sys_mcitydic) lists, read with fastjson:
 * data holds one entry per place with its id and name.
 */
public class CityBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
