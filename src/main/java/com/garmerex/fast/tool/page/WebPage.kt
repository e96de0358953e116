/*
 * An activity that loads a decoded URL into the WebView of web_layout once its views exist.
 */
package com.garmerex.fast.tool.page

import android.webkit.WebView
import base.BaseActivity
import com.garmerex.fast.tool.R
import strings.StringDecoder

// Shows the privacy page.
class WebPage : BaseActivity() {
    override fun initViews() {
        findViewById<WebView>(R.id.web_view).loadUrl(StringDecoder.decode("", ""))
    }

    override fun getLayoutId() = R.layout.web_layout
}
