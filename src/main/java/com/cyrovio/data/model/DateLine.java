/*
 * Groups timeline entries under one date string. The entry list starts empty and can be added to.
 */
package com.cyrovio.data.model;

import java.util.ArrayList;
import java.util.List;

public class DateLine {
    public String date;

    public List<TimeLine> timeLines = new ArrayList<>();

    public DateLine(String date) {
        this.date = date;
    }

}
