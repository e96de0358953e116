// Stand-in for Google Mobile Ads' NativeAdView: draws a native ad as a plain placeholder (a solid shape
// with the word "Ad") and records its impression.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import nativeads.NativeAdHandle

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setNativeAd(ad: NativeAdHandle) {
        removeAllViews()
        addView(adPlaceholder(context))
        ad.recordImpression()
    }
}

fun adPlaceholder(context: Context) = TextView(context).apply {
    text = "Ad"
    textSize = 32f
    gravity = Gravity.TOP or Gravity.START
    setPadding(24, 24, 24, 24)
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.DKGRAY)
}
