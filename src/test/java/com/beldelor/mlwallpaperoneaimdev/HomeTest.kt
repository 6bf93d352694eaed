/*
 * Checks the home screen built from the test data: the category row, the favourite, quote and
 * squad rows holding the first item of each child, the ten-child limit of the favourite row,
 * search across all items, and the settings screen reached from home.
 */
package com.beldelor.mlwallpaperoneaimdev

import android.view.View
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_FavoritHome
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_Kategori
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_QuotesHome
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_SquadHome
import com.beldelor.mlwallpaperoneaimdev.home.Home_Activity
import com.beldelor.mlwallpaperoneaimdev.setting.Setting_Activity
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.activity_setting.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    @Test
    fun homeShowsCategoriesAndTheFirstItemOfEachChild() {
        val home = launch(Home_Activity::class.java)
        assertEquals(listOf("Hero", "Squad"), (home.recycler_kategori.adapter as Adapter_Kategori).kategori)
        val favorit = (home.recycler_favorit.adapter as Adapter_FavoritHome).favorit
        // Miya's first item is number 2, since it has no item 1; its download shows as the stored
        // 7.
        assertEquals(listOf("Hero Layla 1 41", "Hero Miya 2 7", "Hero Tigreal 1 5"),
            favorit.map { "${it.keys} ${it.key} ${it.number} ${it.download}" })
        assertEquals(listOf("Quotes Alucard"), (home.recycler_quotes.adapter as Adapter_QuotesHome).favorit.map { "${it.keys} ${it.key}" })
        assertEquals(listOf("Squad Evos", "Squad Onic"), (home.recycler_squad.adapter as Adapter_SquadHome).favorit.map { "${it.keys} ${it.key}" })
    }

    @Test
    fun favouriteRowKeepsTheFirstTenChildren() {
        // Replaces Hero with twelve children H11 to H22; these keys are not integers, so they sort
        // as text, which for two digits matches numeric order. Only H11 to H20 are expected, each
        // with its item 1.
        put("Hero", (11..22).associate { "H$it" to mapOf("1" to item(it), "2" to item(0)) })
        val home = launch(Home_Activity::class.java)
        val favorit = (home.recycler_favorit.adapter as Adapter_FavoritHome).favorit
        assertEquals((11..20).map { "H$it 1" }, favorit.map { "${it.key} ${it.number}" })
    }

    @Test
    fun searchShowsEveryMatchingItemAndAnEmptyQueryRestoresHome() {
        val home = launch(Home_Activity::class.java)
        // The match ignores case and, unlike the favourite row, lists every item of the matching
        // child, not just the first.
        home.home_pencarian.setQuery("LAY", false)
        assertEquals(View.VISIBLE, home.recycler_hero.visibility)
        assertEquals(View.GONE, home.home.visibility)
        val found = (home.recycler_hero.adapter as Adapter_FavoritHome).favorit
        assertEquals(listOf("Layla 1", "Layla 2"), found.map { "${it.key} ${it.number}" })

        // An empty query hides the result list and shows the home layout again.
        home.home_pencarian.setQuery("", false)
        assertEquals(View.GONE, home.recycler_hero.visibility)
        assertEquals(View.VISIBLE, home.home.visibility)
    }

    @Test
    fun settingRowsOpenAndCloseTheirOwnAnswer() {
        val home = launch(Home_Activity::class.java)
        home.btn_setting.performClick()
        val setting = follow(home, Setting_Activity::class.java)
        fun arrow() = shadowOf(setting.img_arrow2.background).createdFromResId

        setting.pertanyaan2.performClick()
        assertEquals(View.VISIBLE, setting.jawaban2.visibility)
        assertEquals(View.GONE, setting.jawaban1.visibility)
        // The arrow is checked by the resource its background was built from.
        assertEquals(R.drawable.ic_keyboard_arrow_up_black_24dp, arrow())
        setting.pertanyaan2.performClick()
        assertEquals(View.GONE, setting.jawaban2.visibility)
        assertEquals(R.drawable.ic_keyboard_arrow_down_black_24dp, arrow())

        setting.btn_back.performClick()
        assertTrue(setting.isFinishing)
    }
}
