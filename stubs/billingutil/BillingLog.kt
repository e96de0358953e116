// Stand-in for Play Billing's internal helpers: its warning log and its immutable empty list.
package billingutil

import android.util.Log

object BillingLog {
    @JvmStatic fun log(tag: String, message: String) {
        Log.w(tag, message)
    }
}

object ConstantList {
    @JvmField val EMPTY: List<Any> = emptyList()
}

class ListFactory

object ListDefaults {
    @JvmField val factory = ListFactory()
}
