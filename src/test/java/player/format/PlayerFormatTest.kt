package player.format

import com.google.android.gms.internal.ads.yyooooqmq_2
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import parsing.ParseException

class PlayerFormatTest {
    @Test
    fun byteReaderReadsUnsignedAndFailsAtEndOfInputWithoutMoving() {
        val reader = DataBuffer(byteArrayOf(0xFF.toByte(), 0xFE.toByte(), 7))
        assertEquals(65534, reader.readUnsignedShort())
        assertThrows(ParseException::class.java) { reader.readUnsignedInt() }
        assertEquals(2, reader.position())
        assertEquals(7, reader.readUnsignedByte())
    }

    @Test
    fun ringArrayGrowsWithItsHeadMovedToTheFront() {
        val ring = DataBuffer()
        @Suppress("UNCHECKED_CAST") val slots = ring.data as Array<Any?>
        for (i in 0 until 16) slots[(i + 4) % 16] = i
        ring.firstValue = 4
        ring.expand()
        assertEquals((0 until 16).toList() + List(16) { null }, (ring.data as Array<*>).toList())
        assertEquals(16, ring.secondValue)
    }

    @Test
    fun varyingSampleSizesAreReadOneByOne() {
        val sizes = DataBuffer(LeafAtom(ParsableBytes(ints(0, 0, 0, 0, 2, 10, 20))), FormatBuilder().build())
        assertEquals(2, sizes.sampleCount)
        assertEquals(-1, sizes.fixedSampleSize)
        assertEquals(listOf(10, 20), List(2) { sizes.readNextSampleSize() })
    }

    @Test
    fun formatIsBuiltAndCopiedBack() {
        val format = FormatBuilder().setId(7).setCodecString("audio/raw").setChannelCount(2).build()
        val copy = FormatBuilder(format).setLanguage("en").build()
        assertEquals(listOf("7", "audio/raw", 2, -1, Long.MAX_VALUE, "en"),
            listOf(copy.id, copy.codecString, copy.channelCount, copy.sampleRate, copy.subsampleOffsetUs, copy.language))
        assertNull(format.language)
    }

    @Test
    fun mediaItemIsOnePlaceholderWindowAndForwardingKeepsTheRules() {
        val item = MediaItem()
        val timeline = ForwardingTimeline(item)
        val window = timeline.getWindow(0, TimelineWindow(), 0)
        assertSame(item, window.mediaItem)
        assertTrue(window.isPlaceholder)
        assertEquals(1, timeline.windowCount)
        val period = timeline.getPeriod(0, TimelinePeriod(), true)
        assertEquals(0, timeline.getIndexOfPeriod(period.uid))
        assertEquals(-1, timeline.getNextWindowIndex(0, 0, false))
        assertEquals(0, timeline.getNextWindowIndex(0, 2, false))
        val forwarding = ForwardingTimeline(timeline as Timeline)
        assertEquals(listOf(1, 0, -1), listOf(forwarding.windowCount, forwarding.getPreviousWindowIndex(0, 2, false),
            forwarding.getPreviousWindowIndex(0, 0, false)))
    }

    @Test
    fun dispatcherHandsEachEventToEveryListener() {
        val seen = mutableListOf<Any>()
        val listener = object : AdEventListener {
            override fun handleAdEvent(event: yyooooqmq_2) { seen += event }
            override fun handlePayload(payload: EventPayload) { seen += payload }
        }
        val dispatcher = EventDispatcher(setOf(ListenerEntry<AdEventListener>(listener, Executor { it.run() })))
        val event = yyooooqmq_2()
        val payload = EventPayload()
        dispatcher.handleAdEvent(event)
        dispatcher.handlePayload(payload)
        assertEquals(listOf(event, payload), seen)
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
        OneShotFlag(false, 1).invoke(listener)
        assertEquals(listOf("flag true", "alternate false"), calls)
    }
}

fun ints(vararg values: Int): ByteArray =
    ByteBuffer.allocate(4 * values.size).apply { values.forEach { putInt(it) } }.array()
