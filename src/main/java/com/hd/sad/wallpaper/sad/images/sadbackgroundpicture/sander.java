package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

/**
 * Holds limits parsed from a comma-separated config of at least eight fields; any rejected input
 * leaves all numbers 0 and strings "".
 */
public class sander {

    long sendLimit;
    long agreeingLimit;
    long closingLimit;
    long meanwhileLimit;
    long winningLimit;
    long inlineLimit;
    String deerCode;
    String standardsUrl;

    public sander(String s) {

        String[] limits = s.split(",");
        // split drops trailing empty strings, so "1,2,3,4,5,6,7," yields seven parts and is
        // rejected.
        if(!(limits.length>7))
        {
            sendLimit =0;
            agreeingLimit = 0;
            closingLimit = 0;
            meanwhileLimit = 0;
            winningLimit = 0;
            inlineLimit = 0;
            deerCode = "";
            standardsUrl = "";
            return;
        }
        // The six number fields must all parse, or every field gets the defaults below.
        if(!isNumeric(limits[0].replace(" ","")) || !isNumeric(limits[1].replace(" ",""))|| !isNumeric(limits[2].replace(" ","")) || !isNumeric(limits[3].replace(" ","")) || !isNumeric(limits[4].replace(" ","")) || !isNumeric(limits[5].replace(" ","")))
        {
            sendLimit =0;
            agreeingLimit = 0;
            closingLimit = 0;
            meanwhileLimit = 0;
            winningLimit = 0;
            inlineLimit = 0;
            deerCode = "";
            standardsUrl = "";

            return;
        }
        // Spaces are stripped first, so " 10, 2 ,3" gives 10, 2 and 3.
        sendLimit = Long.parseLong(limits[0].replace(" ",""));
        agreeingLimit = Long.parseLong(limits[1].replace(" ", ""));
        closingLimit = Long.parseLong(limits[2].replace(" ", ""));
        meanwhileLimit = Long.parseLong(limits[3].replace(" ", ""));
        winningLimit = Long.parseLong(limits[4].replace(" ", ""));
        // Floors winningLimit at 1, so 0 or -4 become 1.
        if(winningLimit < 1)
        {
            winningLimit =1;
        }
        inlineLimit = Long.parseLong(limits[5].replace(" ", ""));
        deerCode = limits[6].replace(" ", "").toLowerCase();
        standardsUrl = limits[7].replace(" ", "");
    }

    /**
     * True only when the string parses as a signed long; "" and values outside the long range give
     * false.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}
