/*
 * Sits between the home screen and Interactor_Home. Each proses method starts a fetch with the
 * presenter itself as the listener, and each success callback passes the list on to mainView.
 * Because mainView is a nullable var, setting it to null makes later results be dropped.
 * searchview restyles a SearchView's text and close icon.
 */
package com.beldelor.mlwallpaperoneaimdev.home

import android.graphics.Color
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.model.Favorit

class Presenter_Home(var mainView: Model_Home?, val interactorHome: Interactor_Home) : Interactor_Home.succesgetdata {
    fun searchview(searchView: SearchView){
        // Walks fixed child indices down to the inner AutoCompleteTextView. If the SearchView
        // layout differs, a cast throws.
        val searchEditView = searchView.getChildAt(0) as LinearLayout
        val searchPlate = searchEditView.getChildAt(2) as LinearLayout
        val searchPlateEditView = searchPlate.getChildAt(1) as LinearLayout
        val searchText = searchPlateEditView.getChildAt(0) as AutoCompleteTextView
        searchText.textSize=12F
        searchText.setTextColor(Color.WHITE)
        searchText.setHintTextColor(Color.WHITE)
        val closeButton = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        closeButton.setImageResource(R.drawable.ic_close_black_24dp)
    }

    fun proseskategori() {
        interactorHome.getdatakategori(this)
    }

    fun prosesfavorit(){
        interactorHome.getdatafavorit(this)
    }

    fun proseshero(){
        interactorHome.getdatahero(this)
    }

    fun prosesquotes(){
        interactorHome.getdataquotes(this)
    }

    fun prosessquad(){
        interactorHome.getdatasquad(this)
    }

    override fun onSucceskategori(Kategori: ArrayList<String>) {
        mainView?.setkategori(Kategori)
    }

    /**
     * Can run once per category, so the view may receive the same list several times as it grows.
     */
    override fun onSuccesfavorit(Favorit: ArrayList<Favorit>) {
        mainView?.setfavorit(Favorit)
    }

    override fun onSucceshero(Favorit: ArrayList<Favorit>) {
        mainView?.sethero(Favorit)
    }

    override fun onSuccesquotes(Favorit: ArrayList<Favorit>) {
        mainView?.setquotes(Favorit)
    }

    override fun onSuccessquad(Favorit: ArrayList<Favorit>) {
        mainView?.setsquad(Favorit)
    }
}
