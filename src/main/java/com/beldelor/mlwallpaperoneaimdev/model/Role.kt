package com.beldelor.mlwallpaperoneaimdev.model

class Role (
    var Key: String,
    var Download: String,
    var Url: String
){
    /**
     * Firebase needs a no-argument constructor to build this class from a snapshot.
     */
    constructor() : this("", "", "")
}
