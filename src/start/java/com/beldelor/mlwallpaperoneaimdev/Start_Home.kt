// The app's start in its host here, Robolectric (not part of the test run): launches Home_Activity
// on the stand-in database, filled from stubs/database.json or from the file that
// -Dfirebase.database.json names, and prints the rows the home screen shows.
// Run: mvn -q test -Dtest=Start_Home
package com.beldelor.mlwallpaperoneaimdev

import android.os.Looper
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_FavoritHome
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_Kategori
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_QuotesHome
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_SquadHome
import com.beldelor.mlwallpaperoneaimdev.home.Home_Activity
import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.squareup.picasso.PicassoProvider
import kotlinx.android.synthetic.main.activity_home.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Start_Home {
    @Test
    fun start() {
        // The host's part: a device installs the manifest's content provider itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val home = Robolectric.buildActivity(Home_Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        fun items(list: List<Favorit>) = list.joinToString { "${it.key} #${it.number} (${it.download} downloads)" }
        println("Kategori: " + (home.recycler_kategori.adapter as Adapter_Kategori).kategori.joinToString())
        println("Favorit:  " + items((home.recycler_favorit.adapter as Adapter_FavoritHome).favorit))
        println("Quotes:   " + items((home.recycler_quotes.adapter as Adapter_QuotesHome).favorit))
        println("Squad:    " + items((home.recycler_squad.adapter as Adapter_SquadHome).favorit))
    }
}
