/*
 * Pairs a date string with the TimeShaft entries listed under it. The list starts empty and can be
 * added to.
 */
package com.cyrovio.data.model;

import java.util.ArrayList;
import java.util.List;

public class FollowGroup {
    public String date;
    public List<TimeShaft> items = new ArrayList<>();
}
