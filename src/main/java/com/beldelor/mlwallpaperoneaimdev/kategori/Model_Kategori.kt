/*
 * Callback the presenter uses to pass loaded Role lists to the screen.
 */
package com.beldelor.mlwallpaperoneaimdev.kategori

import com.beldelor.mlwallpaperoneaimdev.model.Role

interface Model_Kategori {
    fun setkategori(list:ArrayList<Role>)
}
