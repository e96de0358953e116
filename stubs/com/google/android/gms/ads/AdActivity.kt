// Stand-in for Google Mobile Ads' AdActivity: shows the placeholder full-screen ad; it closes itself after 3 s, or sooner on a tap or back.
package com.google.android.gms.ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.google.android.gms.ads.nativead.adPlaceholder
import render.AnyRenderResult

class AdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(adPlaceholder(this).apply { setOnClickListener { finish() } })
        Handler(mainLooper).postDelayed({ finish() }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) AnyRenderResult.closed()
    }
}
