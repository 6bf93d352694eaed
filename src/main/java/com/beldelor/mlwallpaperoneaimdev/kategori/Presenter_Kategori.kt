/*
 * Links the category screen to Interactor_Kategori: getdata starts the Firebase load with the
 * presenter as listener. Each onSuccesdata result is sent on to the view. searchview restyles the
 * SearchView's inner text field.
 */
package com.beldelor.mlwallpaperoneaimdev.kategori

import android.graphics.Color
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView

import com.beldelor.mlwallpaperoneaimdev.R
import com.beldelor.mlwallpaperoneaimdev.model.Role

/**
 * The view is a nullable var, so setting it to null drops any results that arrive later.
 */
class Presenter_Kategori(var modelKategori:Model_Kategori?,val interactorKategori: Interactor_Kategori) : Interactor_Kategori.succesgetdata {

    fun getdata(key:String){
        interactorKategori.prosesdata(this,key)
    }

    override fun onSuccesdata(list:ArrayList<Role>) {
        modelKategori?.setkategori(list)
    }

    fun searchview(searchView: SearchView) {
        // style the query text field and swap the close icon
        val linearLayout1 = searchView.getChildAt(0) as LinearLayout
        // This relies on SearchView's internal child order (index 2, then 1, then 0). If the
        // hierarchy differs, these casts throw.
        val linearLayout2 = linearLayout1.getChildAt(2) as LinearLayout
        val linearLayout3 = linearLayout2.getChildAt(1) as LinearLayout
        val autoComplete = linearLayout3.getChildAt(0) as AutoCompleteTextView
        autoComplete.textSize = 12F
        autoComplete.setTextColor(Color.WHITE)
        autoComplete.setHintTextColor(Color.WHITE)
        val searchCloseButton = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        searchCloseButton.setImageResource(R.drawable.ic_close_black_24dp)
    }

}
