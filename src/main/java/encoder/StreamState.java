package encoder;

/**
 * An encoding in progress: the message (data), the index of the next character, the mode (flag),
 * the codewords used (offset), the symbol's codeword slots (source) and the codewords written.
 */
public final class StreamState {
    public final String data;
    public final char[] source;
    public final StringBuilder output = new StringBuilder();
    public int index;
    public int flag;
    private int offset;

    public StreamState(String data, int capacity) {
        this.data = data;
        this.source = new char[capacity];
    }

    public boolean hasNext() {
        return this.index < this.data.length();
    }

    public char next() {
        return this.data.charAt(this.index);
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
