/*
 * Builds timeline entries for display. One factory turns a TimeShaft into an entry with two lines
 * of text and a Module that points back at its record. The other appends a colored change sentence
 * from a FieldHistory to an existing entry. contents can therefore hold both plain strings and
 * styled text, and showLine defaults to true.
 */
package com.cyrovio.data.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cyrovio.data.api.rsp.bean.FieldHistory;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.utils.Spannable;

import java.util.ArrayList;
import java.util.List;

public class TimeLine {
    public String time;

    public Module module;

    public List<CharSequence> contents = new ArrayList<>();

    public boolean showLine = true;

    /**
     * time is the time-of-day token of createdTime, taken through getPlanTime, so createdTime must
     * contain a space. The Module carries functionId as its id and tableName as its port.
     */
    public static TimeLine from(TimeShaft timeShaft) {
        TimeLine timeLine = new TimeLine();
        timeLine.time = timeShaft.getPlanTime();
        timeLine.contents.add(timeShaft.theme + "\n" + timeShaft.status);
        Module module = new Module();
        module.setId(timeShaft.getFunctionId());
        module.setPort(timeShaft.tableName);
        timeLine.module = module;
        return timeLine;
    }

    /**
     * Adds one change line to the given timeLine and returns it. Empty old and new values are
     * replaced in fieldHistory itself by placeholder text before comparing, so an empty-to-empty
     * change is not listed. Equal values add nothing.
     */
    public static TimeLine from(TimeLine timeLine, FieldHistory fieldHistory) {
        if (TextUtils.isEmpty(fieldHistory.nfieldVal)) {
            fieldHistory.nfieldVal = "空值";
        }
        if (TextUtils.isEmpty(fieldHistory.fieldVal)) {
            fieldHistory.fieldVal = "空值";
        }
        if (TextUtils.equals(fieldHistory.fieldVal, fieldHistory.nfieldVal)) {
            return timeLine;
        }
        // Each added change overwrites time, so the entry shows the time of the last change added.
        timeLine.time = fieldHistory.time;
        int color = Color.parseColor("#fbc02d");
        Spannable spannable = new Spannable(fieldHistory.handler);
        // Only the three connector fragments get the amber ForegroundColorSpan. The handler, field
        // name and both values keep the default color.
        spannable.append(" 将 ", new ForegroundColorSpan(color))
                .append(fieldHistory.fieldShowName).append(" 由 ", new ForegroundColorSpan(color))
                .append(fieldHistory.fieldVal).append(" 变更为 ", new ForegroundColorSpan(color))
                .append(fieldHistory.nfieldVal);
        timeLine.contents.add(spannable);
        return timeLine;
    }
}
