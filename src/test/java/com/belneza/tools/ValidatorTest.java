package com.belneza.tools;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The format checks that the form fields, login, register and reset-password screens apply before
 * sending: mobile and fixed phone numbers, e-mail, web address, password and id card number.
 */
public class ValidatorTest {

    @Test
    public void mobilePhoneIsElevenDigitsStartingWithOne() {
        assertTrue(Validator.isMobilePhone("13812345678"));
        assertFalse(Validator.isMobilePhone("1381234567"));
        assertFalse(Validator.isMobilePhone("23812345678"));
        assertFalse(Validator.isMobilePhone("admin"));
    }

    @Test
    public void fixedPhoneTakesAreaCodeAndExtension() {
        assertTrue(Validator.isMobile("010-62345678"));
        assertTrue(Validator.isMobile("62345678-021"));
        assertFalse(Validator.isMobile("62-34"));
    }

    @Test
    public void emailAndWebAddress() {
        assertTrue(Validator.isEmail("lina@example.com.cn"));
        assertFalse(Validator.isEmail("lina@example"));
        assertFalse(Validator.isEmail("lina.example.com"));
        assertTrue(Validator.isUrl("https://www.example.com/a?b=1"));
        assertTrue(Validator.isUrl("www.example.com"));
        assertFalse(Validator.isUrl("not a url"));
    }

    @Test
    public void passwordNeedsDigitsAndLetters() {
        assertTrue(Validator.isPassword("abc123"));
        assertFalse(Validator.isPassword("123456"));
        assertFalse(Validator.isPassword("abcdef"));
        assertFalse(Validator.isPassword("abc 123"));
    }

    @Test
    public void idCardChecksBirthdayAndCheckCode() {
        assertTrue(IdcardUtils.validateCard("11010519491231002X"));
        assertTrue(IdcardUtils.validateCard("11010519491231002x"));
        // wrong check code, impossible birthday, 15 digits with and without a real birthday
        assertFalse(IdcardUtils.validateCard("110105194912310021"));
        assertFalse(IdcardUtils.validateCard("110105194902300020"));
        assertTrue(IdcardUtils.validateCard("110105491231002"));
        assertFalse(IdcardUtils.validateCard("110105491331002"));
    }
}
