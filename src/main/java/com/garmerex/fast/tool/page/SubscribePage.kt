/*
 * Subscription screen that wires the cancel, monthly, yearly and trial views to
 * SubscribeClickListener with the codes 0 to 3. What each code does is decided inside that
 * listener.
 */
package com.garmerex.fast.tool.page

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.home.SubscribeClickListener
import base.BaseActivity
import com.garmerex.fast.tool.R

/**
 * 描述 : 订阅
 */
class SubscribePage : BaseActivity() {
    override fun initViews() {
        findViewById<AppCompatImageView>(R.id.iv_cancel).setOnClickListener(SubscribeClickListener(this, 0))
        findViewById<LinearLayoutCompat>(R.id.ll_month).setOnClickListener(SubscribeClickListener(this, 1))
        findViewById<LinearLayoutCompat>(R.id.ll_year).setOnClickListener(SubscribeClickListener(this, 2))
        findViewById<LinearLayoutCompat>(R.id.ll_try).setOnClickListener(SubscribeClickListener(this, 3))

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_subscribe_page
    }
}
