package com.dordatix.base.kit.intent.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Sign-up password rule: 8 to 64 characters with at least three of lower, upper, digit and special. */
public class RegexUtilsTest {

    @Test
    public void threeOfFourClassesAreEnough() {
        assertTrue(RegexUtils.isValidPassword("Abcdefg1"));   // upper + lower + digit
        assertTrue(RegexUtils.isValidPassword("abcdefg1!"));  // lower + digit + special
        assertTrue(RegexUtils.isValidPassword("ABCDEFG#a"));  // upper + special + lower
        assertFalse(RegexUtils.isValidPassword("abcdefg1"));  // only lower + digit
        assertFalse(RegexUtils.isValidPassword("ABCDEFGH!"));  // only upper + special
    }

    @Test
    public void lengthIsBoundedOnBothSides() {
        assertFalse(RegexUtils.isValidPassword("Abcde1!"));   // 7 characters
        StringBuilder longest = new StringBuilder("Aa1");
        while (longest.length() < 64) {
            longest.append('x');
        }
        assertTrue(RegexUtils.isValidPassword(longest.toString()));
        assertFalse(RegexUtils.isValidPassword(longest + "x"));  // 65 characters
        // The strength hint only asks for the minimum.
        assertTrue(RegexUtils.hasMinimumLength(longest + "x"));
    }
}
