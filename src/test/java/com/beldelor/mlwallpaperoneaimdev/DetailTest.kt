/*
 * Checks the detail screen opened from the home rows: its text fields, its recommendation row
 * capped at five and the taps on it, applying the image as home, lock or both wallpapers, saving
 * it as a JPEG, the path taken when the image cannot load, and the screen listing every item of a
 * child. Each apply and save is expected to raise Layla #1's download count in the database from
 * 41 to 42, while a failure or a missing permission leaves it at 41.
 */
package com.beldelor.mlwallpaperoneaimdev

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_FavoritHome
import com.beldelor.mlwallpaperoneaimdev.detail.Detail_Activity
import com.beldelor.mlwallpaperoneaimdev.home.Home_Activity
import com.beldelor.mlwallpaperoneaimdev.otherwp.OtherWp_Activity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.android.synthetic.main.activity_detail.*
import kotlinx.android.synthetic.main.activity_herolainnya.recycler_rekomendasiall
import kotlinx.android.synthetic.main.activity_home.recycler_favorit
import kotlinx.android.synthetic.main.activity_home.recycler_quotes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

class DetailTest : AppTest() {
    private val wallpapers get() = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
    /**
     * listFiles gives null while the folder does not exist, which orEmpty turns into no files.
     */
    private val saved get() = File(Environment.getExternalStorageDirectory(), "Wallpaper ML").listFiles().orEmpty()

    /** Opens Layla #1 (41 downloads) from the home screen's favourite row. */
    private fun openLayla(): Detail_Activity {
        val home = launch(Home_Activity::class.java)
        return tap(home, home.recycler_favorit, 0, R.id.img_favorithome, Detail_Activity::class.java)
    }

    /**
     * Reads the stored download count; the answer is posted to the main looper, so idle() must run
     * before returning. Numbers come back as Long, and null means the field is absent.
     */
    private fun download(): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference("Hero").child("Layla/1/Download")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        idle()
        return value
    }

    private fun apply(button: Int, toast: String) {
        openLayla().click(button)
        // The image is fetched off the main thread, so this waits for the toast instead of idling
        // once.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        assertEquals(42L, download())
    }

    @Test
    fun detailShowsTheItemAndUpToFiveRecommendations() {
        (3..7).forEach { put("Hero/Layla/$it", item(it)) }
        // Layla now has items 1 to 7, with 3 to 7 lacking class and role; the row is expected to
        // stop at five, numbers 1 to 5 in key order, all from Hero Layla.
        val detail = openLayla()
        assertEquals(listOf("Layla", "Marksman", "Damage", "41", "Wallpaper Layla lainnya"),
            listOf(detail.teks_hero, detail.teks_class, detail.teks_role, detail.teks_download, detail.rekomendasi_hero).map { "${it.text}" })
        val recommended = (detail.recycler_rekomendasi.adapter as Adapter_FavoritHome).favorit
        assertEquals(listOf("1", "2", "3", "4", "5"), recommended.map { it.number })
        assertEquals("Hero Layla", recommended.map { "${it.keys} ${it.key}" }.distinct().single())
    }

    @Test
    fun itemWithoutClassAndRoleShowsThemEmpty() {
        val home = launch(Home_Activity::class.java)
        // Alucard has no Class or Role in the database, so both are expected blank; the second
        // detail is opened from the first one's recommendation row, where position 0 is Alucard #1
        // itself.
        val quote = tap(home, home.recycler_quotes, 0, R.id.img_favorithome, Detail_Activity::class.java)
        val again = tap(quote, quote.recycler_rekomendasi, 0, R.id.img_favorithome, Detail_Activity::class.java)
        listOf(quote, again).forEach { detail ->
            assertEquals(listOf("Alucard", "", "", "4"),
                listOf(detail.teks_hero, detail.teks_class, detail.teks_role, detail.teks_download).map { "${it.text}" })
        }
    }

    @Test
    @Config(qualifiers = "w240dp-xxxhdpi")
    fun recommendationsScrolledBackAndForthOpenTheirOwnWallpaper() {
        (3..7).forEach { put("Hero/Layla/$it", item(it)) }
        val detail = openLayla()
        val list = detail.recycler_rekomendasi
        // The narrow, dense screen keeps some of the five recommendations off screen, so scrolling
        // right, back and right again makes rows be recycled and bound anew before the taps.
        // Position 4 must be showing after the last scroll, and each shown row must open the item
        // numbered position + 1.
        listOf(3000, -3000, 3000).forEach { list.scrollBy(it, 0); idle() }
        val shown = (0..4).filter { list.findViewHolderForAdapterPosition(it) != null }
        assertTrue(4 in shown)
        shown.forEach { position ->
            val opened = tap(detail, list, position, R.id.img_favorithome, Detail_Activity::class.java)
            assertEquals("${position + 1}", opened.intent.getStringExtra("Number"))
        }
    }

    @Test
    fun imageThatFailsToLoadEndsTheProgressAndSaysSo() {
        // Granted so the download button goes past its permission request; the URL then points at
        // a file that does not exist.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        put("Hero/Layla/1/Url", File(image.parent, "missing.png").toURI().toString())
        mapOf(R.id.sethomeandlock to "diterapkan", R.id.btn_download to "di download").forEach { (button, failed) ->
            ShadowToast.reset()
            val detail = openLayla()
            detail.click(button)
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Wallpaper gagal $failed, periksa kembali koneksi anda", ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, detail.progressbar.visibility)
        }
        // Neither failed attempt may count as a download.
        assertEquals(41L, download())
    }

    private fun applyTo(button: Int, toast: String, home: Boolean, lock: Boolean) {
        apply(button, toast)
        // The shadow keeps the bitmap set for each flag, null where none was set.
        assertEquals(home, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
        assertEquals(lock, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null)
    }

    @Test
    fun homeAndLockGetTheWallpaper() =
        applyTo(R.id.sethomeandlock, "Wallpaper di terapkan ke Homescreen dan Lockscreen", home = true, lock = true)

    @Test
    fun homeAloneGetsTheWallpaper() = applyTo(R.id.setwallpaper, "Wallpaper di terapkan ke Homescreen", home = true, lock = false)

    @Test
    fun lockAloneGetsTheWallpaper() = applyTo(R.id.setlockscreen, "Wallpaper di terapkan ke Lockscreen", home = false, lock = true)

    @Test
    fun downloadSavesAJpegAndTellsTheMediaScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        apply(R.id.btn_download, "Berhasil disimpan ke Storage")
        // single() also fails when the folder holds more than one file.
        val file = saved.single()
        assertTrue(file.name.matches(Regex("Image-\\d+\\.jpg")) && file.length() > 0)
        // The scan request must name the saved file's own URI.
        val scan = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.single { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        assertEquals(Uri.fromFile(file), scan.data)
    }

    @Test
    fun downloadWithoutPermissionOnlyAsksForIt() {
        val detail = openLayla()
        detail.click(R.id.btn_download)
        // Waits the whole five seconds, since nothing marks the end, so late work would still show
        // in the checks below.
        idleUntil { false }
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(detail).lastRequestedPermission.requestedPermissions)
        assertEquals(0, saved.size)
        assertEquals(41L, download())
    }

    @Test
    fun otherWallpapersShowsEveryItemOfTheChild() {
        (3..7).forEach { put("Hero/Layla/$it", item(it)) }
        val detail = openLayla()
        detail.line_rekomendasihero.performClick()
        val other = follow(detail, OtherWp_Activity::class.java)
        assertEquals("Layla", other.text(R.id.teks_hero))
        // Unlike the capped detail row, this screen is expected to list all seven Layla items.
        assertEquals((1..7).map { "$it" }, (other.recycler_rekomendasiall.adapter as Adapter_FavoritHome).favorit.map { it.number })
        other.click(R.id.btn_back)
        assertTrue(other.isFinishing)
    }
}
