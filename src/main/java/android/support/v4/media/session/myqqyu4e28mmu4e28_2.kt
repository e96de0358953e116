package android.support.v4.media.session

import app.model.AdRule

// The project's slot rule (AdConfig.fallbackRule) under the name R8 gave it
class myqqyu4e28mmu4e28_2(vararg switches: Int) : AdRule(*switches) {
    fun isEnabled(referrer: String) = matches(referrer)

    fun allows(referrer: String) = matches(referrer)
}
