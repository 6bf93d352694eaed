/*
 * Home screen acting as the view for Presenter_Home. onCreate wires the search box through the
 * presenter, sets up five RecyclerViews, then asks the presenter for each data set. The Model_Home
 * overrides turn the returned lists into adapters. The hero list is not shown directly; it feeds a
 * search filter that swaps the `home` container for `recycler_hero` while a query is typed. It
 * also starts Firebase messaging and loads banner and interstitial ads, showing the interstitial
 * on resume once loaded.
 */
package com.beldelor.mlwallpaperoneaimdev.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_FavoritHome
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_Kategori
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_QuotesHome
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_SquadHome
import com.beldelor.mlwallpaperoneaimdev.model.Favorit
import com.beldelor.mlwallpaperoneaimdev.setting.Setting_Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.android.synthetic.main.activity_home.*

class Home_Activity : AppCompatActivity(),Model_Home {

     // Built when the activity is constructed, with this activity as its view, so it exists before
     // onCreate calls into it.
     val presenterHome = Presenter_Home(this, Interactor_Home())
    private val mAppUnitId by lazy {"YOUR_ADMOB_APP_UNIT_ID"}
    private val mInterstitialAdUnitId by lazy {"YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"}
    // Assigned in onCreate before loadInterstitialAd sets its unit id; onResume reads it and
    // always runs after onCreate.
    private lateinit var mInterstitialAd: InterstitialAd




    // setContentView must come first, because the synthetic view properties used by every helper
    // below resolve against this layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
            instalsearch()
            instalisasi()
            onTokenRefresh()

           initializeBannerAd(mAppUnitId)
           // Must be created before loadInterstitialAd, which writes adUnitId on this instance.
           mInterstitialAd = InterstitialAd(this)
           initializeInterstitialAd(mAppUnitId)
           loadInterstitialAd(mInterstitialAdUnitId)
           loadBannerAd()

    }

    private fun initializeInterstitialAd(appUnitId: String) {
        MobileAds.initialize(this, appUnitId)
    }

    private fun loadInterstitialAd(interstitialAdUnitId: String) {
        mInterstitialAd.adUnitId = interstitialAdUnitId
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }



    private fun initializeBannerAd(appUnitId: String) {
        MobileAds.initialize(this, appUnitId)
    }

    private fun sendRegistrationToServer(token : String) {

    }

    // The instance-id request is asynchronous, so the topic subscription below runs without
    // waiting for the token.
    fun onTokenRefresh()
    {
        val firebaseIns = FirebaseInstanceId.getInstance()
        firebaseIns.instanceId
            .addOnCompleteListener { task ->
                // a failed task has no result to read
                if (!task.isSuccessful) return@addOnCompleteListener
                // The `!!` is reached only after the success check, when a result is present.
                val token = task.result!!.token
                sendRegistrationToServer(token)
            }
        // Subscribes to the "news" topic whether or not the token task succeeds.
        FirebaseMessaging.getInstance().subscribeToTopic("news")

    }


    private fun loadBannerAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }




    // With submit set to false, clearing the query runs onQueryTextChange with an empty string
    // once sethero has set the listener. That hides `recycler_hero` and restores `home`.
    override fun onResume() {
        super.onResume()
        home_pencarian.setQuery("",false)
        view.requestFocus()
        // Nothing here requests a new ad, so the interstitial shows only while the one loaded in
        // onCreate reports isLoaded.
        if (mInterstitialAd.isLoaded){
           mInterstitialAd.show()
        }

    }

    private fun instalisasi() {


        btn_setting.setOnClickListener{
            val settingActivity = Intent (this, Setting_Activity::class.java)
            // Opens settings without a transition animation.
            settingActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(settingActivity)
        }

        // Categories use a plain horizontal LinearLayoutManager. The favorit, quotes and squad
        // rows use PreCachingLayoutManager, and hero uses a grid.
        recycler_kategori.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL,false)
        // Each list keeps up to 20 off-screen item views cached. setHasFixedSize tells
        // RecyclerView that adapter changes won't resize the view itself.
        recycler_kategori.setItemViewCacheSize(20)
        recycler_kategori.setHasFixedSize(true)
        recycler_kategori.isDrawingCacheEnabled = true
        recycler_kategori.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH


            recycler_favorit.layoutManager =
                PreCachingLayoutManager(this, RecyclerView.HORIZONTAL,false)
            recycler_favorit.setItemViewCacheSize(20)
            recycler_favorit.setHasFixedSize(true)
            recycler_favorit.isDrawingCacheEnabled = true
            recycler_favorit.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        // Search results appear three per row.
        recycler_hero.layoutManager = GridLayoutManager(recycler_hero.context, 3)
        recycler_hero.setItemViewCacheSize(20)
        recycler_hero.setHasFixedSize(true)
        recycler_hero.isDrawingCacheEnabled = true
        recycler_hero.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        recycler_quotes.layoutManager = PreCachingLayoutManager(this, RecyclerView.HORIZONTAL,false)
        recycler_quotes.setItemViewCacheSize(20)
        recycler_quotes.setHasFixedSize(true)
        recycler_quotes.isDrawingCacheEnabled = true
        recycler_quotes.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        recycler_squad.layoutManager = PreCachingLayoutManager(this, RecyclerView.HORIZONTAL,false)
        recycler_squad.setItemViewCacheSize(20)
        recycler_squad.setHasFixedSize(true)
        recycler_squad.isDrawingCacheEnabled = true
        recycler_squad.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        // The data requests come last, so every recycler already has a layout manager when an
        // adapter is attached.
        getkategori()
        getfavorit()
        gethero()
        getquotes()
        getsquad()
    }

    private fun instalsearch() {
        presenterHome.searchview(home_pencarian)
    }


    private fun getkategori() {
        presenterHome.proseskategori()
    }

    private fun getfavorit() {
        presenterHome.prosesfavorit()
    }

    private fun gethero() {
        presenterHome.proseshero()
    }

    private fun getquotes() {
        presenterHome.prosesquotes()
    }

    private fun getsquad() {
        presenterHome.prosessquad()
    }



    // Each set method replaces the whole adapter rather than updating the existing one.
    override fun setkategori(list: ArrayList<String>) {
        val kategori = Adapter_Kategori(this, list)
        recycler_kategori.adapter = kategori

    }

    override fun setquotes(list: ArrayList<Favorit>) {
        val adapter = Adapter_QuotesHome(this, list)
        recycler_quotes.adapter = adapter
    }

    override fun setsquad(list: ArrayList<Favorit>) {
        val adapter = Adapter_SquadHome(this, list)
        recycler_squad.adapter = adapter
    }

    override fun setfavorit(list: ArrayList<Favorit>) {
        // The home container is made visible when the favorites arrive.
        home.visibility = View.VISIBLE
        val adapter = Adapter_FavoritHome(this, list)
        recycler_favorit.adapter = adapter
    }

    // Doesn't display herolist. It captures the list in the search listener, and every text change
    // filters it again.
    override fun sethero(herolist: ArrayList<Favorit>) {

        if (home_pencarian != null)
        {
            //keyeventlistener for method searchview
            home_pencarian?.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener
            {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false


                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Empty text means no active search, so the normal home sections come back.
                    if (newText== "")
                    {
                        recycler_hero.visibility = View.GONE
                        home.visibility = View.VISIBLE
                    }else{
                        recycler_hero.visibility = View.VISIBLE
                        home.visibility = View.GONE

                        val list =ArrayList<Favorit>()
                        for (i in herolist)
                        {
                            // Case-insensitive substring match on key: typing "AY" lowercases to
                            // "ay" and matches a key "Layla".
                            if (i.key.toString().toLowerCase().contains(newText.toLowerCase()))
                            {
                                list.add(i)
                            }
                        }
                        //passing the data to the adapter class
                        val adapter = Adapter_FavoritHome(this@Home_Activity , list)
                        // Stable ids must be set before the adapter is attached to the
                        // RecyclerView.
                        adapter.setHasStableIds(true)
                        recycler_hero.adapter = adapter
                    }
                    // Returning true marks the change as handled by this listener.
                    return true
                }

            }
            )
        }

    }

    // A LinearLayoutManager that lays out extra space beyond the visible area, so items just
    // off-screen are prepared before they scroll in.
    class PreCachingLayoutManager : LinearLayoutManager {
        private val DEFAULT_EXTRA_LAYOUT_SPACE = 600
        /**
         * -1 means unset. Any value of zero or below falls back to the default.
         */
        private var extraLayoutSpace = -1
        private var context: Context

        constructor(context: Context) : super(context) {
            this.context = context
        }

        /**
         * Keeps the default vertical orientation while setting a custom extra space.
         */
        constructor(context: Context, extraLayoutSpace: Int) : super(context) {
            this.context = context
            this.extraLayoutSpace = extraLayoutSpace
        }

        constructor(
            context: Context,
            orientation: Int,
            reverseLayout: Boolean
        ) : super(context, orientation, reverseLayout) {
            this.context = context
        }

        fun setExtraLayoutSpace(extraLayoutSpace: Int) {
            this.extraLayoutSpace = extraLayoutSpace

        }

        /**
         * The value is in pixels. For example, 300 gives 300, while 0 or the initial -1 gives 600.
         */
        override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
            return if (extraLayoutSpace > 0) {
                extraLayoutSpace
            } else DEFAULT_EXTRA_LAYOUT_SPACE
        }
    }

}
