package ads.overlay;

/**
 * Mutable read cursor: position, length, bit index and a 32-bit default size.
 */
public final class ReaderState {
    public int position = 0;
    public int length = 0;
    public int bitIndex = 0;
    public int sizeBits = 32;
}
