/*
 * Receives the lists that the presenter forwards, with one setter for each kind of fetched data.
 */
package com.beldelor.mlwallpaperoneaimdev.home

import com.beldelor.mlwallpaperoneaimdev.model.Favorit

interface Model_Home {
    fun setkategori(list: ArrayList<String>)
    fun setfavorit(list: ArrayList<Favorit>)
    fun sethero(list: ArrayList<Favorit>)
    fun setquotes(list: ArrayList<Favorit>)
    fun setsquad(list: ArrayList<Favorit>)
}
