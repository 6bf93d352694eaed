/*
 * Holds a key, download value and URL, defaulting each to empty.
 */
package com.beldelor.mlwallpaperoneaimdev.model

class Role (
    var key: String,
    var download: String,
    var url: String
){
    constructor() : this("", "", "")
}
