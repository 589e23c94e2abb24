package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SanderTest {

    static void assertRejected(sander limits) {
        assertEquals(0, limits.sendLimit + limits.agreeingLimit + limits.closingLimit + limits.meanwhileLimit
                + limits.winningLimit + limits.inlineLimit);
        assertEquals("", limits.deerCode);
        assertEquals("", limits.standardsUrl);
    }

    @Test
    public void parsesEightFieldsWithoutSpacesAndLowercasesTheNetwork() {
        sander limits = new sander(" 10, 2000 ,3,1, 2,50, AdMob ,unit 7");

        assertEquals(10, limits.sendLimit);
        assertEquals(2000, limits.agreeingLimit);
        assertEquals(3, limits.closingLimit);
        assertEquals(1, limits.meanwhileLimit);
        assertEquals(2, limits.winningLimit);
        assertEquals(50, limits.inlineLimit);
        assertEquals("admob", limits.deerCode);
        assertEquals("unit7", limits.standardsUrl);
    }

    @Test
    public void floorsTheStepAtOne() {
        assertEquals(1, new sander("1,0,1,0,0,1,x,y").winningLimit);
        assertEquals(1, new sander("1,0,1,0,-4,1,x,y").winningLimit);
    }

    @Test
    public void rejectsShortOrNonNumericConfigs() {
        assertRejected(new sander(""));
        assertRejected(new sander("1,2,3,4,5,6,7,"));
        assertRejected(new sander("x,2,3,4,5,6,n,u"));
        assertRejected(new sander("1,2,99999999999999999999,4,5,6,n,u"));
        assertRejected(new sander("1,2,3, ,5,6,n,u"));
        assertRejected(new sander("1,2,3,x,5,6,n,u"));
        assertRejected(new sander("1,2,3,4,x,6,n,u"));
        assertRejected(new sander("1,2,3,4,5,,n,u"));
    }
}
