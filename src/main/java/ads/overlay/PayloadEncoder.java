/*
 * Encodes a run of characters as one length-prefixed byte segment of the output. encode copies
 * characters from the stream until the look-ahead picks a mode other than 5, and then switches the
 * state back to mode 0. It writes a length prefix only when input or capacity remains, then shifts
 * every character by its codeword position.
 */
package ads.overlay;

import bitutil.BitHelper;
import encoder.ConfigStore;
import encoder.StreamState;

public class PayloadEncoder implements ConfigStore {
    @Override
    public void encode(StreamState state) {
        StringBuilder sb = new StringBuilder();
        // Slot for the length prefix, filled in later only when one is needed.
        sb.append((char) 0);
        while (state.hasNext()) {
            sb.append(state.current());
            int index = state.index + 1;
            state.index = index;
            if (BitHelper.lookAheadMode(state.data, index, 5) != 5) {
                state.mode = 0;
                break;
            }
        }
        // Minus one for the slot: for example, 300 copied chars give length 300, written as the
        // two chars 250 (300/250 + 249) and 50 (300 % 250).
        int length = sb.length() - 1;
        int size = state.getCodewordCount() + length + 1;
        state.ensureCapacity(size);
        boolean hasRemaining = state.source.length - size > 0;
        if (state.hasNext() || hasRemaining) {
            // Length prefix: a single char up to 249, otherwise two chars
            if (length <= 249) {
                sb.setCharAt(0, (char) length);
            } else if (length <= 1555) {
                sb.setCharAt(0, (char) ((length / 250) + 249));
                sb.insert(1, (char) (length % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + length);
            }
        }
        int total = sb.length();
        for (int i = 0; i < total; i++) {
            // Each char is shifted by a position-dependent value, wrapped to 0..255
            int value = sb.charAt(i) + (((state.getCodewordCount() + 1) * 149) % 255) + 1;
            state.output.append(value > 255 ? (char) (value - 256) : (char) value);
        }
    }
}
