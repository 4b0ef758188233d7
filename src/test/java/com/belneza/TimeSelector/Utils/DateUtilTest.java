package com.belneza.TimeSelector.Utils;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The time selector reads and writes its range and pick as text in a given pattern; empty or
 * unreadable text means no date rather than an error.
 */
public class DateUtilTest {

    @Test
    public void textAndDateConvertInThePattern() {
        Date date = DateUtil.parse("2019-03-05 14:30", "yyyy-MM-dd HH:mm");
        assertEquals("2019-03-05 14:30", DateUtil.format(date, "yyyy-MM-dd HH:mm"));
        assertEquals("2019-03", DateUtil.format(date, "yyyy-MM"));
        assertNull(DateUtil.parse("", "yyyy-MM-dd"));
        assertNull(DateUtil.parse("soon", "yyyy-MM-dd"));
        assertEquals("", DateUtil.format(null, "yyyy-MM-dd"));
    }
}
