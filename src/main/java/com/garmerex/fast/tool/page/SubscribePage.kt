package com.garmerex.fast.tool.page

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import base.BaseActivity
import com.garmerex.fast.tool.R

/**
 * 描述 : 订阅
 */
class SubscribePage : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews() {
        findViewById<AppCompatImageView>(R.id.iv_cancel).setOnClickListener {
            finish()
        }
        findViewById<LinearLayoutCompat>(R.id.ll_month).setOnClickListener {
        }
        findViewById<LinearLayoutCompat>(R.id.ll_year).setOnClickListener {
        }
        findViewById<LinearLayoutCompat>(R.id.ll_try).setOnClickListener {
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_subscribe_page
    }
}
