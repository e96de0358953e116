// Stand-in for Play Billing's internal helpers (shipped as hmhommooq): ImmutableList.copyOf,
// the log and Bundle readers, and Preconditions.checkNotNull.
package hmhommooq

import android.os.Bundle
import android.util.Log

object mmhh_2 {
    fun <T> yyoyyohhm(list: List<T>): List<T> = list.toList()
}

object myhoyyy_2 {
    fun yyhh丨(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun qqmm(tag: String, message: String, e: Throwable) {
        Log.w(tag, message, e)
    }

    fun q丨y(bundle: Bundle?, tag: String): Int = bundle?.getInt("RESPONSE_CODE") ?: 6

    fun yohqomy(bundle: Bundle?, tag: String): String = bundle?.getString("DEBUG_MESSAGE") ?: ""
}

object ooy_2 {
    fun yohqomy(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }
}
