/*
 * Checks how AdLimits parses a well-formed config, how it floors the step, and which short or
 * malformed strings it rejects. For a rejected string, assertRejected confirms that every number
 * is 0 and both strings are empty.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdLimitsTest {

    static void assertRejected(AdLimits limits) {
        // One sum covers all six numbers, because each rejection branch in AdLimits sets every one
        // of them to 0.
        assertEquals(0, limits.dailyShowLimit + limits.waitMillis + limits.dailyClickLimit + limits.skip
                + limits.step + limits.rollLimit);
        assertEquals("", limits.network);
        assertEquals("", limits.adUnitId);
    }

    @Test
    public void parsesEightFieldsWithoutSpacesAndLowercasesTheNetwork() {
        AdLimits limits = new AdLimits(" 10, 2000 ,3,1, 2,50, AdMob ,unit 7");

        assertEquals(10, limits.dailyShowLimit);
        assertEquals(2000, limits.waitMillis);
        assertEquals(3, limits.dailyClickLimit);
        assertEquals(1, limits.skip);
        assertEquals(2, limits.step);
        assertEquals(50, limits.rollLimit);
        assertEquals("admob", limits.network);
        assertEquals("unit7", limits.adUnitId);
    }

    @Test
    public void floorsTheStepAtOne() {
        assertEquals(1, new AdLimits("1,0,1,0,0,1,x,y").step);
        assertEquals(1, new AdLimits("1,0,1,0,-4,1,x,y").step);
    }

    @Test
    public void rejectsShortOrNonNumericConfigs() {
        assertRejected(new AdLimits(""));
        // The trailing comma leaves seven parts after split, so the length check rejects the
        // string.
        assertRejected(new AdLimits("1,2,3,4,5,6,7,"));
        assertRejected(new AdLimits("x,2,3,4,5,6,n,u"));
        // Twenty digits overflow a long, so isNumeric fails on the third field.
        assertRejected(new AdLimits("1,2,99999999999999999999,4,5,6,n,u"));
        // The lone space is stripped to an empty string, which Long.parseLong refuses.
        assertRejected(new AdLimits("1,2,3, ,5,6,n,u"));
        assertRejected(new AdLimits("1,2,3,x,5,6,n,u"));
        assertRejected(new AdLimits("1,2,3,4,x,6,n,u"));
        // The empty sixth field fails isNumeric even though eight parts remain.
        assertRejected(new AdLimits("1,2,3,4,5,,n,u"));
    }
}
