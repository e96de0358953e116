package player.format;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Big-endian reader over a byte array.
public final class ParsableBytes {
    private final ByteBuffer buffer;

    public ParsableBytes(byte[] data) {
        this.buffer = ByteBuffer.wrap(data);
    }

    public void setPosition(int position) {
        ((Buffer) this.buffer).position(position);
    }

    public void skipBytes(int n) {
        this.setPosition(this.buffer.position() + n);
    }

    public int readInt() {
        return this.buffer.getInt();
    }

    // An unsigned int that must fit an int: a set top bit fails.
    public int readUnsignedIntToInt() {
        int value = this.readInt();
        if (value < 0) {
            throw new IllegalStateException("Unsigned int too large: " + (value & 0xFFFFFFFFL));
        }
        return value;
    }
}
