package app.model

// The slot rule of AdConfig.fallbackRule
class FallbackAdRule(vararg switches: Int) : AdRule(*switches) {
    fun isEnabled(referrer: String) = matches(referrer)

    fun allows(referrer: String) = matches(referrer)
}
