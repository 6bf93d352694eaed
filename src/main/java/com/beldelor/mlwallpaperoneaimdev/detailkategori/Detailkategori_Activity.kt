/*
 * Shows every item of one category in a three-column grid, with a banner ad below. onCreate reads
 * the "Kategori" and "Key" extras and asks the presenter to load that node. The presenter later
 * calls setdetailkategori with the items, which are then bound to the grid through a new
 * Adapter_FavoritHome.
 */
package com.beldelor.mlwallpaperoneaimdev.detailkategori

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_FavoritHome
import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import kotlinx.android.synthetic.main.activity_detailkategori.*

class Detailkategori_Activity : AppCompatActivity(), Model_Detailkategori {

    // The presenter is built when the activity is constructed, with the activity as its
    // Model_Detailkategori. It only starts a load when instalisasi calls it, which happens after
    // setContentView, so the recycler already exists when results arrive.
    val presenterDetailkategori = Presenter_Detailkategori(this, Interactor_Detailkategori())

    private val mAppUnitId: String by lazy {
        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detailkategori)

        // instalisasi must run after setContentView, because the synthetic view properties it uses
        // are looked up in that layout.
        instalisasi()
        initializeBannerAd(mAppUnitId)
        loadBannerAd()

    }

    // Initialize the Mobile Ads SDK.
    private fun initializeBannerAd(mAppUnitId: String) {

        MobileAds.initialize(this,mAppUnitId)
    }

    // Load a Banner ad
    private fun loadBannerAd() {

        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest
            .Builder()
            .build()
        adView.loadAd(adRequest)

    }

    // Wires the back button, configures the grid, starts the data load from the intent extras and
    // sets the header text.
    private fun instalisasi() {

        btn_back.setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
                // Passing 0 for both animations turns off the transition animation for leaving
                // this screen.
                overridePendingTransition(0,0)

            }
        })

        //layoutManager
        recycler_detailkategori.layoutManager= GridLayoutManager(recycler_detailkategori.context,3)
        // A fixed size tells RecyclerView that its own size does not depend on the adapter's
        // contents, so item changes do not force a full relayout.
        recycler_detailkategori.setHasFixedSize(true)

        //Cache
        recycler_detailkategori.setItemViewCacheSize(20)
        recycler_detailkategori.setDrawingCacheEnabled(true)
        recycler_detailkategori.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)



        // The !! throws NullPointerException while the activity is being created if the starting
        // intent has no "Kategori" extra. The same applies to "Key" on the next statement.
        val kategori = intent.getStringExtra("Kategori")!!

        val keyka: String = intent.getStringExtra("Key")!!

        presenterDetailkategori.getdatakategori(kategori,keyka)

        // This reads the same "Key" extra again, so the header shows the same string that was used
        // as the child key of the query.
        val key= intent.getStringExtra("Key")
        teks_hero.text= key

    }


    // Each delivered list gets a new adapter that replaces the previous one. setHasStableIds has
    // to be called before the adapter is attached, because RecyclerView throws
    // IllegalStateException if it is called once observers are registered.
    override fun setdetailkategori(detailkategori: ArrayList<Favorit>) {

        val adapter= Adapter_FavoritHome(this,detailkategori)
        adapter.setHasStableIds(true)
        recycler_detailkategori.adapter= adapter

    }


}
