// Stand-in for Google Mobile Ads' AdActivity: shows the placeholder full-screen ad; a tap or back closes it.
package com.google.android.gms.ads

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.nativead.adPlaceholder
import render.AnyRenderResult

class AdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(adPlaceholder(this).apply { setOnClickListener { finish() } })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) AnyRenderResult.closed()
    }
}
