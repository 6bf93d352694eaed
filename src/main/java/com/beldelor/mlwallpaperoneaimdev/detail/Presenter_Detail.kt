/*
 * Loads recommendation data for a detail screen and carries out the wallpaper actions on a single
 * image. getdatarekomendasi hands the request to interactorDetail with this presenter as the
 * callback, and onSuccesdata passes the returned list on to modelDetail. Each of the four action
 * methods follows the same path. It shows the progres view, has Glide decode url into a Bitmap,
 * and then either applies the bitmap as a wallpaper or saves it to storage. It then calls
 * plusdownload to raise the Download count in Firebase. Every callback path ends by hiding
 * progres, and a load failure only shows a toast and does not touch the counter.
 */
package com.beldelor.mlwallpaperoneaimdev.detail

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.database.FirebaseDatabase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random

class Presenter_Detail(var modelDetail: Model_Detail?, val interactorDetail: Interactor_Detail) : Interactor_Detail.succesgetdata {

    /**
     * The presenter passes itself as the listener, so the interactor's result comes back through
     * onSuccesdata below.
     */
    fun getdatarekomendasi(key: String, keys: String) {
        interactorDetail.prosesdata(this, key, keys)
    }

    /**
     * modelDetail is a nullable var, so if it has been set to null the list is dropped without
     * error.
     */
    override fun onSuccesdata(detailrekomendasi:ArrayList<Favorit>) {
        modelDetail?.setrekomendasi(detailrekomendasi)
    }

    /**
     * Applies url to both the home and the lock screen. key, keys, dl and position are used only
     * to build the counter update in plusdownload.
     */
    fun sethomedanlock(
        image: ImageView,
        context: Context,
        url: String?,
        progres: LinearLayout,
        key: String,
        keys: String,
        dl: String,
        position: String
    ) {

        // The view is shown before the asynchronous load starts, and each of the two callbacks
        // below hides it again.
        progres.visibility = View.VISIBLE

        // The SimpleTarget sizes of 1920 by 1080 make Glide decode a bitmap fitted to that target
        // instead of the image's full resolution. The result arrives later in onResourceReady or
        // onLoadFailed.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>(1920, 1080) {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val wallpaperManager= WallpaperManager.getInstance(context)

                    try {

                        // setBitmap with only a bitmap applies it as the system wallpaper and also
                        // as the lock wallpaper, which is what separates this method from sethome
                        // and setlockscreen.
                        wallpaperManager.setBitmap(bitmap)
                        // The count is raised only when setBitmap did not throw. An IOException
                        // jumps to the catch and skips this line.
                        plusdownload(key,keys,dl,position)
                        Toast.makeText(context,"Wallpaper di terapkan ke Homescreen dan Lockscreen", Toast.LENGTH_SHORT).show()

                    } catch (e: IOException) {
                        e.printStackTrace()
                        progres.visibility = View.GONE
                        Toast.makeText(context,"Wallpaper gagal diterapkan, periksa kembali koneksi anda", Toast.LENGTH_SHORT).show()
                    }

                    // This runs after both the success branch and the catch branch, so the
                    // progress view is hidden in either case.
                    progres.visibility = View.GONE


                }
                // Glide calls this when the image cannot be fetched or decoded, including when url
                // is null. No wallpaper is set and plusdownload is not called.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    progres.visibility = View.GONE
                    Toast.makeText(context,"Wallpaper gagal diterapkan, periksa kembali koneksi anda", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Same flow as sethomedanlock, but on Android N and later only the home screen wallpaper is
     * replaced.
     */
    fun sethome(
        image: ImageView,
        context: Context,
        url: String?,
        progres: LinearLayout,
        key: String,
        keys: String,
        dl: String,
        position: String
    ) {

        progres.visibility = View.VISIBLE

        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>(1920, 1080) {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val wallpaperManager= WallpaperManager.getInstance(context)

                    try {

                        // The four-argument setBitmap with a target flag exists only from API 24
                        // (N). Older devices fall back to the single-argument call, which sets the
                        // one system wallpaper.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // A null crop rectangle uses the whole bitmap, true allows backup, and
                            // FLAG_SYSTEM limits the change to the home screen.
                            wallpaperManager.setBitmap(bitmap,null,true,WallpaperManager.FLAG_SYSTEM)
                        } else{
                            wallpaperManager.setBitmap(bitmap)
                        }

                        plusdownload(key,keys,dl,position)
                        Toast.makeText(context,"Wallpaper di terapkan ke Homescreen", Toast.LENGTH_SHORT).show()

                    } catch (e: IOException) {
                        e.printStackTrace()
                        progres.visibility = View.GONE
                        Toast.makeText(context,"Wallpaper gagal diterapkan, periksa kembali koneksi anda", Toast.LENGTH_SHORT).show()
                    }

                    progres.visibility = View.GONE


                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    progres.visibility = View.GONE
                    Toast.makeText(context,"Wallpaper gagal diterapkan, periksa kembali koneksi anda", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Same flow as sethome, but the flag on Android N and later is FLAG_LOCK, so only the lock
     * screen wallpaper changes.
     */
    fun setlockscreen(
        image: ImageView,
        context: Context,
        url: String?,
        progres: LinearLayout,
        key: String,
        keys: String,
        dl: String,
        position: String
    ) {

        progres.visibility = View.VISIBLE

        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>(1920, 1080) {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val wallpaperManager= WallpaperManager.getInstance(context)

                    try {

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            wallpaperManager.setBitmap(bitmap,null,true,WallpaperManager.FLAG_LOCK)
                        }else{
                            // Below N there is no lock-only variant of setBitmap, so this branch
                            // sets the system wallpaper instead.
                            wallpaperManager.setBitmap(bitmap)
                        }

                        plusdownload(key,keys,dl,position)
                        Toast.makeText(context,"Wallpaper di terapkan ke Lockscreen", Toast.LENGTH_SHORT).show()

                    } catch (e: IOException) {
                        e.printStackTrace()
                        progres.visibility = View.GONE
                        Toast.makeText(context,"Wallpaper gagal diterapkan, periksa kembali koneksi anda", Toast.LENGTH_SHORT).show()
                    }

                    progres.visibility = View.GONE


                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    progres.visibility = View.GONE
                    Toast.makeText(context,"Wallpaper gagal diterapkan, periksa kembali koneksi anda", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Saves the decoded image as a file instead of applying it, then raises the download count.
     */
    fun setdownload(
        image: ImageView,
        context: Context,
        url: String?,
        progres: LinearLayout,
        key: String,
        keys: String,
        dl: String,
        position: String
    ) {

        progres.visibility = View.VISIBLE

        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>(1920, 1080) {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {

                    // SaveImage catches exceptions from the file write and reports the result by
                    // toast itself. Control therefore returns here and plusdownload runs after it.
                    SaveImage(bitmap,context)
                    plusdownload(key,keys,dl,position)
                    progres.visibility = View.GONE

                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    progres.visibility = View.GONE
                    Toast.makeText(context,"Wallpaper gagal di download, periksa kembali koneksi anda", Toast.LENGTH_SHORT).show()
                }
            })
    }


    /**
     * Writes the bitmap as a JPEG into a "Wallpaper ML" folder at the root of external storage. It
     * then asks the media scanner to index the file so that gallery apps can find it.
     */
    private fun SaveImage(finalbitmap: Bitmap, context: Context) {

        val root: String = Environment.getExternalStorageDirectory().toString()

        val myDir = File("$root/Wallpaper ML")
        // mkdirs returns false when the folder already exists, and that result is ignored, so a
        // second save reuses the same folder.
        myDir.mkdirs()
        val generator = Random()
        var n = 10000
        // nextInt(10000) gives 0..9999, so a name like "Image-42.jpg" can repeat. A name already
        // taken moves on to the next free number, so no saved file is replaced.
        n= generator.nextInt(n)
        val filename = "Image-$n.jpg"
        var file = File(myDir,filename)

        // Because of this loop the number can grow past 9999. For example, if Image-9999.jpg
        // already exists, the next name tried is Image-10000.jpg.
        while (file.exists())
            file = File(myDir, "Image-${++n}.jpg")
        try {

            val out= FileOutputStream(file)
            // use closes the stream even when compress or flush throws.
            out.use {
                // Quality 100 is the highest JPEG setting. JPEG has no alpha channel, so any
                // transparency in the bitmap is not kept.
                finalbitmap.compress(Bitmap.CompressFormat.JPEG,100,out)
                out.flush()
            }

            Toast.makeText(context,"Berhasil disimpan ke Storage", Toast.LENGTH_SHORT).show()

        } catch (e: java.lang.Exception){
            e.printStackTrace()
            Toast.makeText(context,"Wallpaper gagal di download, periksa kembali koneksi anda", Toast.LENGTH_SHORT).show()

        }

        // The broadcast names the exact file, so the media scanner adds only that file to the
        // media store instead of rescanning the folder.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        context.sendBroadcast(intent)


    }

    /**
     * Writes dl + 1 to keys/key/position/Download, for example "41" becomes 42. The new value is
     * built from the dl the caller passes in, not read from the server. dl must parse as an Int,
     * or toInt throws NumberFormatException.
     */
    private fun plusdownload(key: String, keys: String, dl: String, position: String){


        val reference = FirebaseDatabase.getInstance().getReference(keys).child(key).child(position)
        reference.child("Download").setValue(dl.toInt()+1)


    }

}
