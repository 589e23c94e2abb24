package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

// Field names match the keys of the stored JSON read through Gson.
public class AppConfig {
    public String ajay;
    public String ashok;
    public String telstra11;
    public String telstra12;
    public String telstra21;
    public String telstra22;
    /**
     * Stays null when the key is absent from the JSON; callers replace null with "" before passing
     * it to AdLimits.
     */
    public String telstra31;
    public String telstra32;
    public String telstra41;
    public String telstra42;
    public long bisexual;
    public String miner;
    public long joints;
    public long trout;
    public long thats;
    public String jeff;
    public long rigorous;
}
