/*
 * Small UI helpers: debug logging, the flag icon lookup, short toasts, visibility switching and an
 * hours:minutes:seconds formatter.
 */
package app.countdown

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import com.garmerex.fast.tool.R
import java.util.Locale

object FlagResources {
    /**
     * The tag is this object's simple class name.
     */
    fun log(msg: String) = logTagged(msg, javaClass.simpleName)

    fun logTagged(msg: String, tag: String) {
        Log.d(tag, msg)
    }

    // Every server shows the default flag.
    fun getFlagResource(name: String?) = R.drawable.icon_flag_default

    fun showToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showMessage(activity: Activity, msg: String) = showToast(activity, msg)

    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hours are not wrapped at 24: 3725 s gives 01:02:05 and 90000 s gives 25:00:00. Locale.US
     * keeps the digits ASCII.
     */
    fun formatTime(seconds: Long): CharSequence =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
