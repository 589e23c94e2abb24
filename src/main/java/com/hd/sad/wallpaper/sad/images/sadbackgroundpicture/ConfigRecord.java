package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

/**
 * Holds a AppConfig value together with a long; it has no behaviour of its own.
 */
public class ConfigRecord {
    public AppConfig cheats;
    public long falcons;
}
