/*
 * Lets the detail screen receive a list of recommended Favorit items.
 */
package com.beldelor.mlwallpaperoneaimdev.detail

import com.beldelor.mlwallpaperoneaimdev.model.Favorit

interface Model_Detail {
    fun setrekomendasi(list:ArrayList<Favorit>)
}
