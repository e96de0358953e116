/*
 * Holds one of six unrelated kinds of state, chosen by the constructor and recorded in kind, which
 * decides how data and the two int fields are read. Kind 5 wraps a byte array in a ByteBuffer for
 * bounds-checked big-endian reads. Kinds 0 and 1 read a sample-size table header from a
 * ParsableBytes and answer the SampleSizeReader calls. Kind 3 is a width-by-height byte grid, kind
 * 4 an Object array grown by expand, and kind 2 holds a String. Callers must use only the methods
 * that match the kind, since each method casts data to the type it expects.
 */
package player.format;

import android.util.Log;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DataBuffer
implements SampleSizeReader,
ValueFlag {
    /**
     * 0 and 1 mean data is a ParsableBytes, 2 a String, 3 a byte[][], 4 an Object[] and 5 a
     * ByteBuffer.
     */
    public final int kind;
    public Object data;
    /**
     * Kind 0 holds the fixed sample size or -1, kind 1 the value getSampleCount returns when
     * nonzero, kind 3 the width, kind 4 the index expand treats as the head, and kind 5 starts at
     * -1.
     */
    public int firstValue;
    public int secondValue;

    /**
     * Kind 2. No method here reads data as a String, so toString falls back to Object.toString.
     */
    public DataBuffer(int n, int n2, String string) {
        this.kind = 2;
        this.firstValue = n;
        this.secondValue = n2;
        this.data = string;
    }

    /**
     * Compares against bytes left before the limit, so a read never partly consumes input before
     * failing.
     */
    public void ensureAvailable(int length) throws parsing.ParseException {
        if (length > this.remaining()) {
            throw new parsing.ParseException("end of input");
        }
    }

    /**
     * A negative length passes the check and then fails with NegativeArraySizeException.
     */
    public byte[] readBytes(int length) throws parsing.ParseException {
        this.ensureAvailable(length);
        byte[] bytes = new byte[length];
        ((ByteBuffer)this.data).get(bytes, 0, length);
        return bytes;
    }

    public int remaining() {
        return ((ByteBuffer)this.data).remaining();
    }

    /**
     * Masking turns the signed short into 0 to 65535: bytes FF FE give getShort -2 and a result of
     * 65534.
     */
    public int readUnsignedShort() throws parsing.ParseException {
        this.ensureAvailable(2);
        return ((ByteBuffer)this.data).getShort() & 0xFFFF;
    }

    public int readUnsignedByte() throws parsing.ParseException {
        this.ensureAvailable(1);
        return ((ByteBuffer)this.data).get() & 0xFF;
    }

    /**
     * Only the low 8 bits of value are kept, so 257 is stored as 1.
     */
    public void setByte(int x, int y, int value) {
        ((byte[][])this.data)[y][x] = (byte)value;
    }

    public int position() {
        return ((ByteBuffer)this.data).position();
    }

    /**
     * length counts from the current position and is checked against capacity, not the current
     * limit. With position 40 and capacity 100, length may be at most 60.
     */
    public void setLimit(int length) {
        if (length > ((ByteBuffer)this.data).capacity() - ((ByteBuffer)this.data).position()) {
            throw new IllegalArgumentException(new StringBuilder(53).append("cannot set active region past end of input").toString());
        }
        ByteBuffer byteBuffer = (ByteBuffer)this.data;
        // Called through Buffer so the call also links on runtimes without ByteBuffer.limit(int).
        ((Buffer)byteBuffer).limit(byteBuffer.position() + length);
    }

    /**
     * The length is one unsigned byte, so at most 255 bytes follow. If fewer remain, the length
     * byte has already been consumed when the exception is thrown.
     */
    public byte[] readLengthPrefixedBytes() throws parsing.ParseException {
        return this.readBytes(this.readUnsignedByte());
    }

    public long readUnsignedInt() throws parsing.ParseException {
        this.ensureAvailable(4);
        // Bytes FF FF FF FF give getInt -1, and the mask turns that into 4294967295.
        return (long)((ByteBuffer)this.data).getInt() & 0xFFFFFFFFL;
    }

    // Doubles the capacity and moves the elements from the head index to the front.
    public void expand() {
        // With length 16 and head 5, slots 5 to 15 move to 0 to 10 and slots 0 to 4 move to 11 to
        // 15 of a 32-slot array. secondValue then becomes 16, the old length.
        Object[] objectArray = (Object[])this.data;
        int n = ((Object[])this.data).length;
        Object[] objectArray2 = new Object[n << 1];
        Object[] objectArray3 = (Object[])this.data;
        kotlin.collections.ArraysKt.copyInto(objectArray3, objectArray2, 0, this.firstValue, objectArray3.length);
        objectArray = (Object[])this.data;
        n = ((Object[])this.data).length - this.firstValue;
        objectArray3 = (Object[])this.data;
        kotlin.collections.ArraysKt.copyInto(objectArray, objectArray2, n, 0, this.firstValue);
        this.data = objectArray2;
        this.firstValue = 0;
        this.secondValue = n = objectArray3.length;
    }

    /**
     * Needs no check: when nothing remains it returns an empty array.
     */
    public byte[] readRemainingBytes() {
        byte[] bytes = new byte[this.remaining()];
        ((ByteBuffer)this.data).get(bytes, 0, bytes.length);
        return bytes;
    }

    @Override
    public int getSampleCount() {
        // Kind 0 returns the count read in the constructor. Other kinds return firstValue, or read
        // the next int from data when firstValue is 0.
        switch (this.kind) {
            default: {
                int n = this.firstValue;
                return n == 0 ? ((ParsableBytes)this.data).readInt() : n;
            }
            case 0:
        }
        return this.secondValue;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 3:
        }
        // Each cell takes two characters, plus room for line breaks. A grid 2 wide and 1 high
        // holding 1 and 5 prints " 1  " followed by a newline.
        StringBuilder stringBuilder = new StringBuilder(this.firstValue * 2 * this.secondValue + 2);
        for (int i = 0; i < this.secondValue; ++i) {
            byte[] bytes = ((byte[][])this.data)[i];
            int n = 0;
            while (n < this.firstValue) {
                switch (bytes[n]) {
                    default: {
                        stringBuilder.append("  ");
                        break;
                    }
                    case 1: {
                        stringBuilder.append(" 1");
                        break;
                    }
                    case 0: {
                        stringBuilder.append(" 0");
                    }
                }
                ++n;
            }
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }

    @Override
    public int readNextSampleSize() {
        // -1 marks a table with no fixed size, so each call reads the next entry from data and
        // advances it.
        int n = this.firstValue;
        return n == -1 ? ((ParsableBytes)this.data).readUnsignedIntToInt() : n;
    }

    public byte getByte(int x, int y) {
        return ((byte[][])this.data)[y][x];
    }

    @Override
    public int getFixedSampleSize() {
        // Kind 0 keeps the fixed size in firstValue, every other kind in secondValue.
        switch (this.kind) {
            default: {
                return this.secondValue;
            }
            case 0:
        }
        return this.firstValue;
    }

    public void setBool(int x, int y, boolean value) {
        ((byte[][])this.data)[y][x] = (byte)(value ? 1 : 0);
    }

    /**
     * Reads from offset 12 of the atom: first the fixed sample size, then the sample count. The
     * size is corrected for raw audio before being stored.
     */
    public DataBuffer(LeafAtom leafAtom, Format format) {
        this.kind = 0;
        this.data = leafAtom.data;
        ((ParsableBytes)this.data).setPosition(12);
        int n = ((ParsableBytes)this.data).readUnsignedIntToInt();
        // For raw audio a size of 0, or one that is not a multiple of the PCM frame size, is
        // replaced by the frame size: a table size of 6 with a frame size of 4 logs a warning and
        // uses 4.
        if ("audio/raw".equals(format.codecString)) {
            int n2 = MediaUtil.getPcmFrameSize(format.pcmEncoding, format.channelCount);
            if (n == 0 || n % n2 != 0) {
                StringBuilder stringBuilder = new StringBuilder(88).append("Audio sample size mismatch. stsd sample size: ").append(n2).append(", stsz sample size: ").append(n);
                Log.w("AtomParsers", stringBuilder.toString());
                n = n2;
            }
        }
        // Any size still 0 becomes -1 so readNextSampleSize reads every size from the table.
        this.firstValue = n == 0 ? -1 : n;
        this.secondValue = ((ParsableBytes)this.data).readUnsignedIntToInt();
    }

    /**
     * Kind 1 skips 12 header bytes and takes the next two ints as firstValue and secondValue.
     */
    public DataBuffer(DataBox dataBox) {
        this.kind = 1;
        this.data = dataBox.data;
        ((ParsableBytes)this.data).skipBytes(12);
        this.firstValue = ((ParsableBytes)this.data).readInt();
        this.secondValue = ((ParsableBytes)this.data).readInt();
    }

    /**
     * Kind 4 starts with 16 empty slots, and both int fields at 0.
     */
    public DataBuffer() {
        this.kind = 4;
        this.data = new Object[16];
    }

    /**
     * ByteBuffer.wrap shares the caller's array, so later writes to bytes show through reads.
     */
    public DataBuffer(byte[] bytes) {
        this.kind = 5;
        this.data = ByteBuffer.wrap(bytes);
        this.firstValue = -1;
        this.secondValue = -1;
    }

    /**
     * data is indexed [row][column] with width columns and height rows, so getByte, setByte and
     * setBool take the column first.
     */
    public DataBuffer(int width, int height) {
        int[] nArray = new int[2];
        nArray[1] = width;
        nArray[0] = height;
        this.kind = 3;
        // The dimensions {height, width} give byte[height][width], zero-filled, so a new grid
        // prints " 0" in every cell.
        this.data = (byte[][])Array.newInstance(Byte.TYPE, nArray);
        this.firstValue = width;
        this.secondValue = height;
    }

    @Override
    public boolean hasFirstValue() {
        // For kind 0, firstValue is -1 rather than 0 when the table size was 0.
        return this.firstValue != 0;
    }
}
