/*
 * Stand-in replacement of PowerMenu (com.skydoves.powermenu; the served 2.x builds need androidx):
 * one row of a PowerMenu: its text, whether it is the selected row, and an optional tag.
 */
package com.skydoves.powermenu;

public class PowerMenuItem {

    public String title;
    public boolean isSelected;
    private Object tag;

    public PowerMenuItem(String title, boolean isSelected) {
        this(title, isSelected, null);
    }

    public PowerMenuItem(String title, boolean isSelected, Object tag) {
        this.title = title;
        this.isSelected = isSelected;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
