// For the test host only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in a
// method it declares for SDK 36, and on SDK 35 WallpaperManager cannot load while the class is
// missing. Nothing calls it.
package android.app.wallpaper

class WallpaperDescription
