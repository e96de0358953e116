package bitutil;

public final class BitHelper {
    /**
     * The mode for data from index on: the current mode stays while characters outside 7-bit
     * ASCII follow (or nothing does); plain ASCII text goes back to mode 0.
     */
    public static int lookAheadMode(String data, int index, int mode) {
        return index >= data.length() || data.charAt(index) > 127 ? mode : 0;
    }
}
