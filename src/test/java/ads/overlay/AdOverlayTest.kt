/*
 * Robolectric tests for three ad overlay pieces: a parcel round trip through AdOverlayParcel and
 * AdOverlayParcelCreator, the base-256 branch of PayloadEncoder working on a StreamState, and
 * AdOverlayDismisser closing the activity it wraps. Each test builds its input directly and checks
 * the results by value.
 */
package ads.overlay

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import encoder.StreamState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdOverlayTest {
    @Test
    fun creatorReadsBackWhatTheParcelWrote() {
        val parcel = Parcel.obtain()
        // Nulls in the second and ninth slots check that nullable fields survive the round trip
        // next to the set ones.
        AdOverlayParcel("a", null, "c", "d", "e", "f", "g", Intent("open"), null, true).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = AdOverlayParcelCreator().createFromParcel(parcel) as AdOverlayParcel
        assertEquals(listOf("a", null, "c", "d", "e", "f", "g", "open", null, true),
            listOf(read.field2, read.field3, read.field4, read.field5, read.field6, read.field7, read.field8,
                read.intent.action, read.binder, read.flag))
        // A read position equal to the data size means the creator used up every byte the writer
        // wrote, so both sides agree on field order and count.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
    }

    @Test
    fun base256BlockGetsItsLengthPrefixAndPositionShiftedBytes() {
        // Mode 5 starts the encoder inside a base-256 block with two codewords already in the
        // output.
        val state = StreamState("\u00e9A", 10).apply { mode = 5; output.append("xy") }
        PayloadEncoder().encode(state)
        // One byte, then ASCII text: back to mode 0. The prefix 1 is codeword 3, shifted by 3 * 149 % 255 + 1,
        // and 0xE9 is codeword 4, shifted by 4 * 149 % 255 + 1.
        assertEquals(listOf(0, 1, 4), listOf(state.mode, state.index, state.codewordCount))
        // The prefix shift is 3 * 149 = 447, 447 % 255 = 192, plus 1 is 193; the byte shift is 4 *
        // 149 = 596 % 255 = 86, plus 1 is 87, and 233 + 87 = 320 is over 255, so 256 comes off,
        // leaving 64.
        assertEquals(listOf('x'.code, 'y'.code, 1 + 193, 0xE9 + 87 - 256), state.output.map { it.code })
    }

    @Test
    fun dismisserFinishesTheOverlayActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val dismisser = AdOverlayDismisser(activity)
        dismisser.onCreate(null)
        // onCreate sets result code 4 before it finishes the activity.
        assertEquals(4, dismisser.resultCode)
        assertTrue(activity.isFinishing)
    }
}
