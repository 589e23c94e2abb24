package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

/**
 * Holds a trends value together with a long; it has no behaviour of its own.
 */
public class dominate {
    public trends cheats;
    public long falcons;
}
