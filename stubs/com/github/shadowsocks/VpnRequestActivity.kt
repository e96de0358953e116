// Stand-in for shadowsocks-android's VpnRequestActivity (not served): the page that asks for the
// VPN permission; its permission result closes it.
package com.github.shadowsocks

import android.app.Activity

class VpnRequestActivity : Activity() {
    companion object {
        @JvmStatic
        fun yohqomy(activity: VpnRequestActivity, denied: Boolean) = activity.finish()
    }
}
