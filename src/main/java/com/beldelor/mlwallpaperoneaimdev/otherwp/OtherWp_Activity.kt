/*
 * Screen that shows a three-column grid of the entries stored under one database path, with a
 * banner ad. On creation it sets up the views and asks the presenter to load data using the intent
 * extras. The presenter then calls setrekomendasi, which attaches a new adapter holding the list.
 */
package com.beldelor.mlwallpaperoneaimdev.otherwp

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_FavoritHome
import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import kotlinx.android.synthetic.main.activity_herolainnya.*

import java.util.ArrayList

class OtherWp_Activity : AppCompatActivity(),Model_OtherWp {
    /**
     * The presenter reports back to this activity through Model_OtherWp.
     */
    val presenterOtherwp = Presenter_OtherWp(this,Interactor_OtherWp())
    private val mAppUnitId: String by lazy { "ca-app-pub-0000000000000000/0000000000" }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_herolainnya)
        instalisasi()
        initializeBannerAd(mAppUnitId)
        loadBannerAd()
    }

    private fun initializeBannerAd(appUnitId: String) {
        MobileAds.initialize(this,appUnitId)
    }

    private fun loadBannerAd() {
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }


    private fun instalisasi() {
        btn_back.setOnClickListener {
            onBackPressed()
            // Disables the closing animation.
            overridePendingTransition(0,0)
        }

        recycler_rekomendasiall.layoutManager = GridLayoutManager(recycler_rekomendasiall.context, 3)
        recycler_rekomendasiall.setItemViewCacheSize(20)
        recycler_rekomendasiall.setHasFixedSize(true)
        recycler_rekomendasiall.setDrawingCacheEnabled(true)
        recycler_rekomendasiall.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

        // The "Key" extra is the child key and the "Keysa" extra is the top-level path, so the
        // loaded path is Keysa/Key.
        presenterOtherwp.getdatarekomendasi(intent.getStringExtra("Key"),intent.getStringExtra("Keysa"))

        // The same "Key" extra is also shown as the screen title.
        teks_hero.text = intent.getStringExtra("Key")
    }

    override fun setrekomendasi(list: ArrayList<Favorit>) {
        // Each delivered list replaces the adapter. The adapter is created with stable IDs
        // enabled.
        recycler_rekomendasiall.adapter = Adapter_FavoritHome(this,list).apply {
            setHasStableIds(true)
        }
    }

}
