/*
 * Turns a comma-separated limits string into six long limits, a lowercased network name and an ad
 * unit id. If the string has fewer than eight fields, or any of the first six fails to parse as a
 * long once spaces are removed, every field is left zero or empty. Fields after the eighth are
 * ignored.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

public class AdLimits {

    long dailyShowLimit;
    long waitMillis;
    long dailyClickLimit;
    long skip;
    long step;
    long rollLimit;
    String network;
    String adUnitId;

    public AdLimits(String s) {

        String[] limits = s.split(",");
        // String.split drops trailing empty fields, so "1,2,3,4,5,6,x," yields seven parts and
        // gets the defaults.
        if(!(limits.length>7))
        {
            dailyShowLimit =0;
            waitMillis = 0;
            dailyClickLimit = 0;
            skip = 0;
            step = 0;
            rollLimit = 0;
            network = "";
            adUnitId = "";
            return;
        }
        // The six number fields must all parse, or every field gets the defaults below.
        if(!isNumeric(limits[0].replace(" ","")) || !isNumeric(limits[1].replace(" ",""))|| !isNumeric(limits[2].replace(" ","")) || !isNumeric(limits[3].replace(" ","")) || !isNumeric(limits[4].replace(" ","")) || !isNumeric(limits[5].replace(" ","")))
        {
            dailyShowLimit =0;
            waitMillis = 0;
            dailyClickLimit = 0;
            skip = 0;
            step = 0;
            rollLimit = 0;
            network = "";
            adUnitId = "";

            return;
        }
        dailyShowLimit = Long.parseLong(limits[0].replace(" ",""));
        waitMillis = Long.parseLong(limits[1].replace(" ", ""));
        dailyClickLimit = Long.parseLong(limits[2].replace(" ", ""));
        skip = Long.parseLong(limits[3].replace(" ", ""));
        step = Long.parseLong(limits[4].replace(" ", ""));
        // Floors step at 1, so 0 or -4 become 1.
        if(step < 1)
        {
            step =1;
        }
        rollLimit = Long.parseLong(limits[5].replace(" ", ""));
        // Spaces are removed and case is lowered, so " Net A " becomes "neta".
        network = limits[6].replace(" ", "").toLowerCase();
        adUnitId = limits[7].replace(" ", "");
    }

    public boolean isNumeric(String str)
    {
        try
        {
            // A sign is allowed, so "-4" passes, but a value beyond the long range fails.
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}
