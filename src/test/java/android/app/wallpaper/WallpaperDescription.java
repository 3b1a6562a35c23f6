package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its signatures, and
 * android-all for SDK 35 lacks it, so WallpaperManager could not load. Nothing here uses it.
 */
public final class WallpaperDescription {
}
