/*
 * Base for the screen tests. Before each test it rewrites four top nodes of the in-memory database
 * with a small known data set whose images all point at one real PNG. It gives helpers to launch
 * an activity, run the main looper, wait for other threads, and follow a tap to the activity it
 * starts. Database answers are posted to the main looper, so launch idles once before returning.
 * follow checks the started intent's target before launching it.
 */
package com.beldelor.mlwallpaperoneaimdev

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Puts each test's data into the stand-in database and does the host's part, as a device would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * A real 40×60 PNG, so images load through its file URI; each test instance writes its own.
     */
    val image: File = File.createTempFile("wallpaper", ".png").apply {
        ImageIO.write(BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", this)
    }

    /**
     * One item's fields; a null Class or Role is dropped when written, so such an item lacks that
     * field.
     */
    fun item(download: Int, kelas: String? = null, role: String? = null) =
        mapOf("Download" to download, "Url" to image.toURI().toString(), "Class" to kelas, "Role" to role)

    fun put(path: String, value: Any?) = FirebaseDatabase.getInstance().getReference(path).setValue(value)

    @Before
    fun fillDatabase() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Each put replaces the whole node, so items a test adds under these nodes are gone before
        // the next test. Layla's children sort 1 then 2 by number.
        put("Kategori", mapOf("Hero" to "Hero", "Squad" to "Squad"))
        put("Hero", mapOf(
            "Layla" to mapOf("1" to item(41, "Marksman", "Damage"), "2" to item(3, "Marksman", "Damage")),
            "Miya" to mapOf("2" to item(7, "Marksman", "Damage")),
            "Tigreal" to mapOf("1" to item(5, "Tank", "Guard"))))
        put("Quotes", mapOf("Alucard" to mapOf("1" to item(4))))
        put("Squad", mapOf("Evos" to mapOf("1" to item(21)), "Onic" to mapOf("1" to item(8))))
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets Glide's own threads finish and hand their result to the main thread. */
    fun idleUntil(done: () -> Boolean) {
        // At most 100 rounds of 50 ms, about five seconds; it returns without failing, leaving the
        // caller's assertions to report a timeout.
        for (i in 0 until 100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * setup() runs the activity to resumed; the idle that follows delivers the database answers it
     * asked for while starting.
     */
    fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** Taps a view of the row at position and opens the activity that the tap started. */
    fun <A : Activity> tap(from: Activity, list: RecyclerView, position: Int, viewId: Int, type: Class<A>): A {
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(viewId).performClick()
        return follow(from, type)
    }

    fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        // Takes the next started intent off the shadow's queue, so each call sees a different one;
        // a tap that started nothing fails here.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return launch(type, intent)
    }
}
