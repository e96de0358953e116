package app.countdown

import org.junit.Assert.assertEquals
import org.junit.Test

class FlagResourcesTest {
    @Test
    fun formatTimeGivesHoursMinutesAndSeconds() {
        assertEquals("00:00:00", FlagResources.formatTime(0).toString())
        assertEquals("01:02:05", FlagResources.formatTime(3725).toString())
        assertEquals("100:00:59", FlagResources.formatTime(360059).toString())
    }
}
