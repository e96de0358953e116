package app.model

// Ad switch per install source (1 on, 2 off): the first for installs with no referrer, the others for attributed ones
open class AdRule(private vararg val switches: Int) {
    fun matches(referrer: String): Boolean =
        if (referrer.isEmpty()) switches[0] == 1 else switches.drop(1).contains(1)
}
