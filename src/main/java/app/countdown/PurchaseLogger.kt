package app.countdown

import android.util.Log
import common.AppContextHolder
import hou4e28yqomhy.hu4e28qhoyyy_2
import strings.StringDecoder
import ymu4e28ooqoh.qu4e28y_2
import yu4e28u4e28qyh.mqq_2
import yu4e28u4e28qyh.qho_2
import java.math.BigDecimal
import java.util.Currency

/**
 * 内购归因事件上报
 */
object PurchaseLogger {
    private val dataLazy = lazy {
        qho_2(AppContextHolder.app(), null, null, null)
    }

    fun logPurchase(priceMicros: Long) {
        val logger = dataLazy.value
        val amount = BigDecimal((priceMicros / 1e6).toString())
        val currency = Currency.getInstance(StringDecoder.decode("", ""))
        val impl = logger.q丨y
        if (!qu4e28y_2.myqqy丨mm丨(impl)) {
            try {
                if (!qu4e28y_2.myqqy丨mm丨(impl)) {
                    try {
                        if (hu4e28qhoyyy_2.q丨y()) {
                            Log.w(
                                mqq_2.yohqomy,
                                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                            )
                        }
                        impl.h丨qhoyyy(amount, currency, null, false)
                    } catch (e: Throwable) {
                        qu4e28y_2.q丨y(e, impl)
                    }
                }
            } catch (e: Throwable) {
                qu4e28y_2.q丨y(e, impl)
            }
        }
    }
}
