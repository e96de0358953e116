package encoder;

/**
 * An encoding in progress: the message (data), the index of the next character, the encodation mode (mode),
 * the symbol's codeword slots (source, grown to the size a block needs) and the codewords written
 * (output, counted by getCodewordCount).
 */
public final class StreamState {
    public final String data;
    public char[] source;
    public final StringBuilder output = new StringBuilder();
    public int index;
    public int mode;

    public StreamState(String data, int capacity) {
        this.data = data;
        this.source = new char[capacity];
    }

    public boolean hasNext() {
        return this.index < this.data.length();
    }

    public char current() {
        return this.data.charAt(this.index);
    }

    public int getCodewordCount() {
        return this.output.length();
    }

    public void ensureCapacity(int size) {
        if (this.source.length < size) {
            this.source = java.util.Arrays.copyOf(this.source, size);
        }
    }
}
