package encoder;

/**
 * An encoding in progress: the message (data), the index of the next character, the mode (flag),
 * the symbol's codeword slots (source, grown to the size a block needs) and the codewords written
 * (output, counted by offset).
 */
public final class StreamState {
    public final String data;
    public char[] source;
    public final StringBuilder output = new StringBuilder();
    public int index;
    public int flag;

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
        return this.output.length();
    }

    public void setOffset(int size) {
        if (this.source.length < size) {
            this.source = java.util.Arrays.copyOf(this.source, size);
        }
    }
}
