/*
 * Passes category requests to Interactor_Detailkategori, with itself as the listener, and forwards
 * each delivered list to the screen.
 */
package com.beldelor.mlwallpaperoneaimdev.detailkategori

import com.beldelor.mlwallpaperoneaimdev.model.Favorit

class Presenter_Detailkategori(var modelDetailkategori: Model_Detailkategori?, val interactorDetailkategori: Interactor_Detailkategori) : Interactor_Detailkategori.onsuccesdata {

    fun getdatakategori(kategori: String, key: String){
        interactorDetailkategori.prosesdata(this,kategori,key)
    }

    override fun onSuccesdata(kategoriFav: ArrayList<Favorit>) {
        // modelDetailkategori is a nullable var, so once it is set to null the loaded items are
        // silently discarded.
        modelDetailkategori?.setdetailkategori(kategoriFav)
    }


}
