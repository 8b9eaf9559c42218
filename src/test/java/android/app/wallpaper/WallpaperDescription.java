package android.app.wallpaper;

/**
 * Empty stand-in for a class of API 36 that SDK 35 lacks; it only lets Robolectric's
 * ShadowWallpaperManager load.
 */
public final class WallpaperDescription {
}
