/*
 * Connects the screen to the interactor. It starts the load and forwards the finished list to the
 * screen, but only if one is set.
 */
package com.beldelor.mlwallpaperoneaimdev.otherwp

import com.beldelor.mlwallpaperoneaimdev.model.Favorit

import java.util.ArrayList

class Presenter_OtherWp(
    var modelOtherwp: Model_OtherWp?,
    val interactorOtherwp: Interactor_OtherWp
) : Interactor_OtherWp.onsuccesdata{

    /**
     * Passes itself as the callback, followed by the child key and the top-level path.
     */
    fun getdatarekomendasi(key: String,keys: String) = interactorOtherwp.prosesdata(this,key,keys)

    override fun onSuccesdata(list: ArrayList<Favorit>) {
        modelOtherwp?.setrekomendasi(list)
    }

}
