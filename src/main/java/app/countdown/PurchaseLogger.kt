/*
 * Reports purchases to the Facebook app-events logger, which is created lazily on first use from
 * AppContextHolder.app.
 */
package app.countdown

import appcontext.AppContextHolder
import com.facebook.appevents.AppEventsLogger
import strings.StringDecoder
import java.math.BigDecimal
import java.util.Currency

/**
 * 内购归因事件上报
 */
object PurchaseLogger {
    private val dataLazy = lazy {
        AppEventsLogger.newLogger(AppContextHolder.app)
    }

    fun logPurchase(priceMicros: Long) {
        val logger = dataLazy.value
        // Micros are divided by a million and passed as text, so 1990000 becomes 1.99.
        val amount = BigDecimal((priceMicros / 1e6).toString())
        val currency = Currency.getInstance(StringDecoder.decode("", ""))
        logger.logPurchase(amount, currency)
    }
}
