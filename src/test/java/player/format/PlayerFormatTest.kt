/*
 * Plain JVM tests of the player.format types: DataBuffer used as a byte reader, as a growable ring
 * array and as a sample-size table, ForwardingTimeline wrapping either a single MediaItem or
 * another Timeline, and OneShotFlag reporting to a PlayerListener. The ints helper at the end
 * builds the table bytes these tests parse.
 */
package player.format

import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import parsing.ParseException

class PlayerFormatTest {
    @Test
    fun byteReaderReadsUnsignedAndFailsAtEndOfInputWithoutMoving() {
        val reader = DataBuffer(byteArrayOf(0xFF.toByte(), 0xFE.toByte(), 7))
        // 0xFF 0xFE read as one unsigned big-endian short is 65534. The 4-byte read that follows
        // finds only one byte, throws, and leaves the position at 2.
        assertEquals(65534, reader.readUnsignedShort())
        assertThrows(ParseException::class.java) { reader.readUnsignedInt() }
        assertEquals(2, reader.position())
        assertEquals(7, reader.readUnsignedByte())
    }

    @Test
    fun ringArrayGrowsWithItsHeadMovedToTheFront() {
        val ring = DataBuffer()
        @Suppress("UNCHECKED_CAST") val slots = ring.data as Array<Any?>
        // The slots are filled so the head is at index 4: index 4 holds 0, and index 3 holds 15
        // after the wrap. expand must copy them in order to the front of a doubled array and set
        // secondValue to 16.
        for (i in 0 until 16) slots[(i + 4) % 16] = i
        ring.firstValue = 4
        ring.expand()
        assertEquals((0 until 16).toList() + List(16) { null }, (ring.data as Array<*>).toList())
        assertEquals(16, ring.secondValue)
    }

    @Test
    fun varyingSampleSizesAreReadOneByOne() {
        // The fourth int is a fixed sample size of 0 and the fifth a count of 2. A fixed size of 0
        // makes fixedSampleSize -1, and the sizes 10 and 20 are then read one at a time.
        val sizes = DataBuffer(LeafAtom(ParsableBytes(ints(0, 0, 0, 0, 2, 10, 20))), FormatBuilder().build())
        assertEquals(2, sizes.sampleCount)
        assertEquals(-1, sizes.fixedSampleSize)
        assertEquals(listOf(10, 20), List(2) { sizes.readNextSampleSize() })
    }

    @Test
    fun mediaItemIsOnePlaceholderWindowAndTheWrappedTimelineGetsEveryCall() {
        val item = MediaItem()
        val timeline = ForwardingTimeline(item)
        val window = timeline.getWindow(0, TimelineWindow(), 0)
        assertSame(item, window.mediaItem)
        assertTrue(window.isPlaceholder)
        assertEquals(1, timeline.windowCount)
        val period = timeline.getPeriod(0, TimelinePeriod(), true)
        assertEquals(0, timeline.getIndexOfPeriod(period.uid))
        assertEquals(-1, timeline.getNextWindowIndex(0, 0, false))
        // With one window, a second argument of 0 gives no next window (-1), while 2 gives window
        // 0 again.
        assertEquals(0, timeline.getNextWindowIndex(0, 2, false))
        val three = object : Timeline() {
            override fun getWindowCount() = 3
            override fun getWindow(windowIndex: Int, window: TimelineWindow, positionUs: Long) =
                window.set(windowIndex, null, true, false, null, positionUs)
            override fun getPeriodCount() = 3
            override fun getPeriod(periodIndex: Int, period: TimelinePeriod, setIds: Boolean) = period.apply { windowIndex = periodIndex }
            override fun getIndexOfPeriod(uid: Any?) = uid as Int
            override fun getUidOfPeriod(periodIndex: Int): Any = periodIndex
        }
        val forwarding = ForwardingTimeline(three)
        // Each value comes from the wrapped three-window timeline. Window 2's uid is the index its
        // getWindow set. From window 2 the next index wraps to 0 with 2 as the second argument but
        // is -1 with 0, and the previous index is 1.
        assertEquals(listOf(3, 2, 2, 0, -1, 1), listOf(forwarding.windowCount, forwarding.getWindow(2, TimelineWindow(), 0).uid,
            forwarding.getPeriod(2, TimelinePeriod(), true).windowIndex, forwarding.getNextWindowIndex(2, 2, false),
            forwarding.getNextWindowIndex(2, 0, false), forwarding.getPreviousWindowIndex(2, 0, false)))
    }

    @Test
    fun flagIsSetOnceAndReportedThroughItsTypesMethod() {
        val flag = OneShotFlag()
        assertTrue(flag.trySet())
        assertFalse(flag.trySet())
        val calls = mutableListOf<String>()
        val listener = object : PlayerListener {
            override fun onFlagChanged(set: Boolean) { calls += "flag $set" }
            override fun onAlternateFlagChanged(set: Boolean) { calls += "alternate $set" }
        }
        flag.invoke(listener)
        // OneShotFlag(false, 1) reports false through onAlternateFlagChanged, while the default
        // flag, set above, reports true through onFlagChanged.
        OneShotFlag(false, 1).invoke(listener)
        assertEquals(listOf("flag true", "alternate false"), calls)
    }
}

/**
 * ByteBuffer writes big-endian, so ints(2) gives the bytes 00 00 00 02.
 */
fun ints(vararg values: Int): ByteArray =
    ByteBuffer.allocate(4 * values.size).apply { values.forEach { putInt(it) } }.array()
