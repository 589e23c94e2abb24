package android.app.wallpaper;

/**
 * A workaround for the host, not app code: Robolectric 4.18.1's WallpaperManager shadow names this
 * SDK 36 class, which android-all 15 lacks, so without it setWallpaper throws NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
