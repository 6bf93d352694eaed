/*
 * Callback through which the presenter hands loaded category items to the screen.
 */
package com.beldelor.mlwallpaperoneaimdev.detailkategori

import com.beldelor.mlwallpaperoneaimdev.model.Favorit

interface Model_Detailkategori{

    fun setdetailkategori(detailkategori: ArrayList<Favorit>)

}
