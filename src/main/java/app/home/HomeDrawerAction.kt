/*
 * Click handler that toggles the VPN on HomePage, doing nothing while the page is busy or its
 * drawer is open.
 */
package app.home

import androidx.drawerlayout.widget.DrawerLayout
import app.connect.ConnectCallback
import app.countdown.EventLogger
import com.garmerex.fast.tool.R
import com.garmerex.fast.tool.page.HomePage
import strings.StringDecoder

class HomeDrawerAction(private val page: HomePage) : () -> Unit {
    override fun invoke() {
        if (page.busy) {
            return
        }
        if (page.findViewById<DrawerLayout>(R.id.drawer_layout).isOpen()) {
            return
        }
        // The event is logged only when autoConnect is off.
        if (!page.autoConnect) {
            EventLogger.logEvent(StringDecoder.decode("", ""))
        }
        page.toggleVpn(ConnectCallback.isConnected())
    }
}
