/*
 * Holds one wallpaper entry read from the database, with a no-argument constructor that sets every
 * field to an empty string.
 */
package com.beldelor.mlwallpaperoneaimdev.model

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class Favorit(
    var keys: String,
    var key: String,
    var number: String,
    var download: String,
    var url: String,
    var kelas: String,
    var role: String
){
    constructor() : this("", "","", "", "", "", "")
}
