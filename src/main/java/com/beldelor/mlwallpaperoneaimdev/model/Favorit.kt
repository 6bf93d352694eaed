package com.beldelor.mlwallpaperoneaimdev.model

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class Favorit(
    var Keys: String,
    var Key: String,
    var Number: String,
    var Download: String,
    var Url: String,
    var Class: String,
    var Role: String
){
    /**
     * Firebase needs a no-argument constructor to build this class from a snapshot.
     */
    constructor() : this("", "","", "", "", "", "")
}
