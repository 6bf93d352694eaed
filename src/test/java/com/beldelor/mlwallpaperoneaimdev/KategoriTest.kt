/*
 * Checks the category screen, reached from home or started with a "Kategori" extra, which lists
 * the first item of each child and filters them by search; the screen listing every item of one
 * child; and that unknown nodes give empty screens rather than rows.
 */
package com.beldelor.mlwallpaperoneaimdev

import android.content.Intent
import androidx.appcompat.widget.SearchView
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_FavoritHome
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_Kategoriall
import com.beldelor.mlwallpaperoneaimdev.detailkategori.Detailkategori_Activity
import com.beldelor.mlwallpaperoneaimdev.home.Home_Activity
import com.beldelor.mlwallpaperoneaimdev.kategori.Kategori_Activity
import com.beldelor.mlwallpaperoneaimdev.otherwp.OtherWp_Activity
import kotlinx.android.synthetic.main.activity_home.recycler_kategori
import kotlinx.android.synthetic.main.activity_kategori.*
import kotlinx.android.synthetic.main.activity_detailkategori.*
import kotlinx.android.synthetic.main.activity_herolainnya.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class KategoriTest : AppTest() {
    /**
     * Starts the category screen directly, with the category name as the only extra.
     */
    private fun kategori(name: String) = launch(Kategori_Activity::class.java,
        Intent(RuntimeEnvironment.getApplication(), Kategori_Activity::class.java).putExtra("Kategori", name))

    private fun Kategori_Activity.keys() = (recycler_kategoriall.adapter as Adapter_Kategoriall).favorit.map { it.key }

    @Test
    fun categoryShowsTheFirstItemOfEachChildAndFiltersThem() {
        val home = launch(Home_Activity::class.java)
        // Row 0 is Hero, since category keys sort as text and Hero comes before Squad.
        val kategori = tap(home, home.recycler_kategori, 0, R.id.line_kategori, Kategori_Activity::class.java)
        assertEquals("Kategori Wallpaper Hero", kategori.text(R.id.teks_hero))
        assertEquals(listOf("Layla", "Miya", "Tigreal"), kategori.keys())
        // The download is compared as the text "7", Miya's only item being number 2.
        assertEquals(listOf("7"), (kategori.recycler_kategoriall.adapter as Adapter_Kategoriall).favorit
            .filter { it.key == "Miya" }.map { it.download })

        // Mixed case is expected to match Miya alone; clearing the query brings back all three
        // children.
        kategori.findViewById<SearchView>(R.id.home_pencarian).setQuery("mI", false)
        assertEquals(listOf("Miya"), kategori.keys())
        kategori.findViewById<SearchView>(R.id.home_pencarian).setQuery("", false)
        assertEquals(3, kategori.keys().size)
        kategori.click(R.id.btn_back)
        assertTrue(kategori.isFinishing)
    }

    @Test
    fun categoryItemOpensEveryItemOfThatChild() {
        val kategori = kategori("Hero")
        // Row 0 is Layla; the opened screen is expected to hold both of its items in key order
        // with their counts and class.
        val items = tap(kategori, kategori.recycler_kategoriall, 0, R.id.img_kategori, Detailkategori_Activity::class.java)
        assertEquals("Layla", items.text(R.id.teks_hero))
        assertEquals(listOf("Hero Layla 1 41 Marksman", "Hero Layla 2 3 Marksman"),
            (items.recycler_detailkategori.adapter as Adapter_FavoritHome).favorit
                .map { "${it.keys} ${it.key} ${it.number} ${it.download} ${it.kelas}" })
        items.click(R.id.btn_back)
        assertTrue(items.isFinishing)
    }

    @Test
    fun absentNodesGiveEmptyScreens() {
        // An unknown category is expected to leave the list with no adapter at all, while the two
        // screens below get an adapter with no rows.
        assertNull(kategori("Missing").recycler_kategoriall.adapter)

        val app = RuntimeEnvironment.getApplication()
        val items = launch(Detailkategori_Activity::class.java, Intent(app, Detailkategori_Activity::class.java)
            .putExtra("Kategori", "Hero").putExtra("Key", "Missing"))
        assertEquals(0, items.recycler_detailkategori.adapter!!.itemCount)
        // This screen takes the child in Key and the category in Keysa.
        val other = launch(OtherWp_Activity::class.java, Intent(app, OtherWp_Activity::class.java)
            .putExtra("Key", "Missing").putExtra("Keysa", "Hero"))
        assertEquals(0, other.recycler_rekomendasiall.adapter!!.itemCount)
    }
}
