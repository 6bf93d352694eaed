// Stand-in for Google Mobile Ads: there is no ad server here, so no ad ever loads, an
// interstitial is never ready and a banner stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

object MobileAds {
    fun initialize(context: Context, applicationCode: String) {}
}

class AdRequest internal constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    val isLoaded = false

    fun loadAd(request: AdRequest) {}

    fun show() {}
}

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun loadAd(request: AdRequest) {}
}
