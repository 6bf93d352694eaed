/*
 * Callback that a screen implements to receive a loaded list of entries.
 */
package com.beldelor.mlwallpaperoneaimdev.otherwp

import com.beldelor.mlwallpaperoneaimdev.model.Favorit

import java.util.ArrayList

interface Model_OtherWp {
    fun setrekomendasi(list: ArrayList<Favorit>)
}
