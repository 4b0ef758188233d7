package com.belneza.product.bean;

/**
 * One product category: id, name, whether it is a last-level category, and whether it is checked.
 */
public class ProductClassificationBean {
    private String id = "";
    private String name = "";
    private String lastLevel = "";
    private boolean check;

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

    public String getLastLevel() {
        return lastLevel;
    }

    public void setLastLevel(String lastLevel) {
        this.lastLevel = lastLevel;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
