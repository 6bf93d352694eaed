/*
 * Shows one wallpaper passed in through intent extras and lets the user apply it to the home
 * screen, lock screen or both, or download it, each through presenterDetail. onCreate fills the
 * views from the extras, wires the buttons, asks the presenter for recommendations using the Key
 * and Keys extras, then starts loading an interstitial ad. Recommendations come back through
 * setrekomendasi, which fills a horizontal RecyclerView. Every action button checks the ad first:
 * while one is loaded, a tap shows the ad instead of running the action.
 */
package com.beldelor.mlwallpaperoneaimdev.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_FavoritHome
import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.beldelor.mlwallpaperoneaimdev.otherwp.OtherWp_Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_detail.*

class Detail_Activity : AppCompatActivity(),Model_Detail {

    // Receives this activity as its Model_Detail, the type whose setrekomendasi fills the
    // recommendation list.
    val presenterDetail = Presenter_Detail(this, Interactor_Detail())
    // Assigned in onCreate after instalisasi registers the listeners that read it; this works
    // because clicks are only handled after onCreate returns.
    private lateinit var mInterstitialAd: InterstitialAd

    var keys:String = ""
    private val mAppUnitId: String by lazy { "ca-app-pub-0000000000000000/0000000000" }
    private val mInterstitialAdUnitId: String by lazy { "ca-app-pub-0000000000000000/1111111111" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        getintent()
        instalisasi()
        getdata()

        // The ad object has to exist before loadInterstitialAd sets its unit id, and MobileAds is
        // initialized with the app id before the first load.
        mInterstitialAd = InterstitialAd(this)
        initializeInterstitialAd(mAppUnitId)
        loadInterstitialAd(mInterstitialAdUnitId)

    }

    // LinearLayoutManager that lays out views beyond the visible edge, so nearby items are ready
    // before they scroll in. Only the two-argument constructor sets a custom amount; the other two
    // leave extraLayoutSpace at -1.
    class PreCachingLayoutManager : LinearLayoutManager {

        private val defaultExtraLayoutSpace = 600
        private var extraLayoutSpace = -1
        private var context: Context? = null

        constructor(context: Context?) : super(context) {
            this.context = context
        }

        constructor(context: Context, extraLayoutSpace: Int) : super(context) {
            this.context = context
            this.extraLayoutSpace = extraLayoutSpace
        }

        constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
            this.context = context
        }


        fun setExtraLayoutSpace(extraLayoutSpace: Int) {
            this.extraLayoutSpace = extraLayoutSpace
        }

        /**
         * Any value of zero or below falls back to 600 pixels. The horizontal constructor used in
         * instalisasi leaves -1, so the recommendation list lays out 600 pixels past the visible
         * edge.
         */
        override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
            return if (extraLayoutSpace > 0) {
                extraLayoutSpace
            } else defaultExtraLayoutSpace
        }
    }

    private fun initializeInterstitialAd(appUnitId: String) {
        MobileAds.initialize(this, appUnitId)
    }

    private fun loadInterstitialAd(interstitialAdUnitId: String) {
        mInterstitialAd.adUnitId = interstitialAdUnitId
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }


    private fun instalisasi(){
        btn_back.setOnClickListener {
            onBackPressed()
            overridePendingTransition(0,0)
        }

        recycler_rekomendasi.layoutManager = PreCachingLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )

        // Keeps up to 20 off-screen item views ready for reuse without rebinding. A fixed size
        // lets changes to adapter content skip re-measuring the RecyclerView itself.
        recycler_rekomendasi.setItemViewCacheSize(20)
        recycler_rekomendasi.setHasFixedSize(true)

        // All four action buttons follow one rule: a loaded interstitial is shown and the tap ends
        // there. Otherwise the presenter gets the image view, the progress bar and the Url, Key,
        // Keys, Download and Number extras.
        sethomeandlock.setOnClickListener {
            if(mInterstitialAd.isLoaded){
                mInterstitialAd.show()
            }else {
                presenterDetail.sethomedanlock(
                    img_detail,
                    applicationContext,
                    intent.getStringExtra("Url"),
                    progressbar,
                    intent.getStringExtra("Key"),
                    intent.getStringExtra("Keys"),
                    intent.getStringExtra("Download"),
                    intent.getStringExtra("Number")
                )
            }
        }

        setwallpaper.setOnClickListener {
            if(mInterstitialAd.isLoaded){
                mInterstitialAd.show()
            }else {
                presenterDetail.sethome(
                    img_detail,
                    applicationContext,
                    intent.getStringExtra("Url"),
                    progressbar,
                    intent.getStringExtra("Key"),
                    intent.getStringExtra("Keys"),
                    intent.getStringExtra("Download"),
                    intent.getStringExtra("Number")
                )
            }
        }

        setlockscreen.setOnClickListener {
            if(mInterstitialAd.isLoaded){
                mInterstitialAd.show()
            }else {
                presenterDetail.setlockscreen(
                    img_detail,
                    applicationContext,
                    intent.getStringExtra("Url"),
                    progressbar,
                    intent.getStringExtra("Key"),
                    intent.getStringExtra("Keys"),
                    intent.getStringExtra("Download"),
                    intent.getStringExtra("Number")
                )
            }
        }

        // Download also needs storage permission; when it is missing, the check starts a
        // permission request and this tap goes no further.
        btn_download.setOnClickListener {
            if (isStoragePermissionGranted()) {
                if(mInterstitialAd.isLoaded){
                    mInterstitialAd.show()
                }else {
                    presenterDetail.setdownload(
                        img_detail,
                        applicationContext,
                        intent.getStringExtra("Url"),
                        progressbar,
                        intent.getStringExtra("Key"),
                        intent.getStringExtra("Keys"),
                        intent.getStringExtra("Download"),
                        intent.getStringExtra("Number")
                    )
                }
            }
        }

        // Opens OtherWp_Activity, passing the displayed hero text as Key and this screen's Keys
        // extra under the name Keysa.
        line_rekomendasihero.setOnClickListener {
            val intent = Intent(
                this,
                OtherWp_Activity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("Key", teks_hero.text.toString())
            intent.putExtra("Keysa",getIntent().getStringExtra("Keys"))
            startActivity(intent)
        }


    }

    // Below API 23 permissions are granted at install, so this returns true. On newer versions a
    // missing grant triggers a request with code 2 and returns false.
    fun isStoragePermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    , 2
                )
                false
            }
        } else {
            true
        }
    }

    // Passes the Key and Keys extras to the presenter to fetch the recommendation list.
    private fun getdata(){
        presenterDetail.getdatarekomendasi(intent.getStringExtra("Key"),intent.getStringExtra("Keys"))
    }

    // Picasso loads the Url into img_detail asynchronously, while the text views are set right
    // away from the Key, Class, Role and Download extras.
    private fun getintent(){
        Picasso.get()
            .load(intent.getStringExtra("Url"))
            .into(img_detail)

        teks_hero.text  = intent.getStringExtra("Key")
        teks_class.text = intent.getStringExtra("Class")
        teks_role.text  = intent.getStringExtra("Role")
        teks_download.text = intent.getStringExtra("Download")
        rekomendasi_hero.text = "Wallpaper ${intent.getStringExtra("Key")} lainnya"
    }

    // Builds a new adapter on each call. Stable ids are enabled before the adapter is attached,
    // because RecyclerView rejects that change once an adapter has observers.
    override fun setrekomendasi(list: ArrayList<Favorit>) {
        val adapter = Adapter_FavoritHome(this, list)
        adapter.setHasStableIds(true)
        recycler_rekomendasi.adapter = adapter
    }

}
