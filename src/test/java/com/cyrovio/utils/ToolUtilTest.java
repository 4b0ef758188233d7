package com.cyrovio.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login and SMS screens accept a user name that is an e-mail address or a mobile number.
 */
public class ToolUtilTest {

    @Test
    public void loginNameIsMailOrMobile() {
        assertTrue(ToolUtil.PatternMatcher.isEmail("admin@example.com"));
        assertTrue(ToolUtil.PatternMatcher.isMobileNumber("13900001111"));
        assertFalse(ToolUtil.PatternMatcher.isMobileNumber("admin@example.com"));
        assertFalse(ToolUtil.PatternMatcher.isEmail("13900001111"));
        assertFalse(ToolUtil.PatternMatcher.isEmail(null));
        assertFalse(ToolUtil.PatternMatcher.isMobileNumber(null));
    }
}
