package android.app.wallpaper;

/**
 * Test-only: Robolectric's WallpaperManager shadow names this SDK 36 class, which android-all 35
 * lacks.
 */
public class WallpaperDescription {
}
