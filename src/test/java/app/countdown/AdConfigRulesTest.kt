/*
 * Unit tests of AdConfig's channel and display rules and of its referrer rules, with reset putting
 * the shared fields back after every test.
 */
package app.countdown

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdConfigRulesTest {
    /**
     * The starting channel is captured once and written back to both channel and storageKey in
     * reset.
     */
    private val hidden = AdConfig.channel

    @After
    fun reset() {
        AdConfig.channel = hidden
        AdConfig.storageKey = hidden
        RemoteConfig.enabled = true
    }

    @Test
    fun candidatesOutsideTheListPassAndListedOnesFollowTheChannel() {
        assertTrue(AdConfig.matchesChannel(hidden))
        AdConfig.channel = "other"
        // A candidate outside the list passes whatever the channel, while a listed one fails once
        // the channel changes.
        assertTrue(AdConfig.matchesChannel("slot"))
        assertFalse(AdConfig.matchesChannel(hidden))
    }

    @Test
    fun displayableUnlessStorageKeyMatchesWhileRemoteConfigIsEnabled() {
        // Display is blocked only while RemoteConfig is enabled and the storage key matches;
        // changing either makes it displayable.
        assertFalse(AdConfig.isDisplayable(hidden))
        RemoteConfig.enabled = false
        assertTrue(AdConfig.isDisplayable(hidden))
        RemoteConfig.enabled = true
        AdConfig.storageKey = "other"
        assertTrue(AdConfig.isDisplayable(hidden))
    }

    @Test
    fun rulesSwitchBySourceOfTheReferrer() {
        // An empty referrer matches the default rule, a referrer with utm_source=ads does not, and
        // the fallback rule allows it.
        assertTrue(AdConfig.defaultRule.matches(""))
        assertFalse(AdConfig.defaultRule.matches("utm_source=ads"))
        assertTrue(AdConfig.fallbackRule.allows("utm_source=ads"))
    }
}
