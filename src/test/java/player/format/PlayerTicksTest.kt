/*
 * Robolectric tests of TickScheduler's repeating tick, run on the main looper's simulated clock,
 * and of the fixed sample size DataBuffer takes from a raw 16-bit stereo format.
 */
package player.format

import android.media.AudioFormat
import android.os.Handler
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTicksTest {
    @Test
    fun updaterTicksEvery200MsUntilTheHandlerIsCleared() {
        var ticks = 0
        val looper = shadowOf(Looper.getMainLooper())
        TickScheduler.handler = Handler(Looper.getMainLooper())
        TickScheduler.tickTask = Runnable { ticks++ }
        PositionUpdater().run()
        looper.idle()
        assertEquals(1, ticks)
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(2, ticks)
        TickScheduler.handler = null
        // Once the handler is cleared no tick is posted again, so 400 ms pass with the count still
        // at 2.
        looper.idleFor(Duration.ofMillis(400))
        assertEquals(2, ticks)
    }

    @Test
    fun rawAudioSampleSizeThatIsNoWholeFrameBecomesTheFrameSize() {
        val format = FormatBuilder().apply { pcmEncoding = AudioFormat.ENCODING_PCM_16BIT; channelCount = 2 }.setCodecString("audio/raw").build()
        // A 6-byte size is no whole frame of 4 bytes (2 channels of 2 bytes), so the frame size 4
        // is used instead.
        assertEquals(4, DataBuffer(LeafAtom(ParsableBytes(ints(0, 0, 0, 6, 3))), format).fixedSampleSize)
    }
}
