/*
 * Shows one wallpaper category as a three-column grid with a banner ad and a search box. The
 * "Kategori" intent extra serves as both the title text and the database path. onCreate hands that
 * path to Presenter_Kategori, which calls setkategori back, possibly several times. Each call
 * installs a new adapter and a search listener bound to the list it was given.
 */
package com.beldelor.mlwallpaperoneaimdev.kategori

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.adapter.Adapter_Kategoriall
import com.beldelor.mlwallpaperoneaimdev.model.Role
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class Kategori_Activity : AppCompatActivity(),Model_Kategori {
    private val mAppUnitId by lazy {
        "ca-app-pub-0000000000000000/0000000000"
    }
    /**
     * Built with the activity itself as the view, so the presenter can reach it even before
     * onCreate runs.
     */
    val presenterKategori = Presenter_Kategori(this,Interactor_Kategori())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kategori)
        instalisasi()
        initializeBannerAd(mAppUnitId)
        loadBannerAd()
    }

    private fun initializeBannerAd(appUnitId: String) {
        MobileAds.initialize(this, appUnitId)
    }

    private fun loadBannerAd() {
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
    }


    override fun onResume() {
        super.onResume()
        // Empties the query without submitting it, then asks the container layout to take focus.
        findViewById<SearchView>(R.id.home_pencarian).setQuery("",false)
        findViewById<LinearLayout>(R.id.view).requestFocus()
    }

    private fun instalisasi(){
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onBackPressed()
                overridePendingTransition(0,0)
            }
        })

        findViewById<TextView>(R.id.teks_hero).apply {
            // If the extra is absent, the template prints "null" in the title.
            text = "Kategori Wallpaper ${intent.getStringExtra("Kategori")}"
        }
        findViewById<RecyclerView>(R.id.recycler_kategoriall).apply {
            layoutManager = GridLayoutManager(context,3)
        }
        findViewById<RecyclerView>(R.id.recycler_kategoriall).apply {
            // Together with the 3-column manager above, these set caching and a fixed size, so
            // adapter swaps don't resize the list.
            setItemViewCacheSize(20)
            setHasFixedSize(true)
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        }

        // The same extra is used as the database key, so title and data always name the same
        // category.
        presenterKategori.getdata(intent.getStringExtra("Kategori"))
        val searchView = findViewById<SearchView>(R.id.home_pencarian)
        presenterKategori.searchview(searchView)
    }

    /**
     * Called once per loaded child with the growing list, so the latest call's adapter and
     * listener replace the earlier ones.
     */
    override fun setkategori(list: ArrayList<Role>) {
        val kategoriall = Adapter_Kategoriall(this,list,intent.getStringExtra("Kategori"))
        findViewById<RecyclerView>(R.id.recycler_kategoriall).adapter = kategoriall
        // findViewById returns null when the layout has no such view.
        if(findViewById<SearchView>(R.id.home_pencarian) != null){
            findViewById<SearchView>(R.id.home_pencarian).setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                // Returning false leaves submit handling to the SearchView.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    val filterwallpaper:ArrayList<Role> = arrayListOf()

                    for(getsearch in list){
                        // Case-insensitive substring match on the Role key, e.g. "ER" matches key
                        // "Hero". An empty query matches every entry.
                        if(getsearch.key.toString().toLowerCase().contains(newText.toLowerCase())){
                            filterwallpaper.add(getsearch)
                        }
                    }

                    // A fresh adapter is built on every keystroke rather than the old one being
                    // updated.
                    val adapter = Adapter_Kategoriall(this@Kategori_Activity,filterwallpaper,intent.getStringExtra("Kategori"))
                    findViewById<RecyclerView>(R.id.recycler_kategoriall).adapter = adapter

                    return true
                }

            })
        }
    }
}
