/*
 * Holds a ParsableBytes reader as its single final field.
 */
package player.format;

public final class DataBox {
    public final ParsableBytes data;

    public DataBox(ParsableBytes data) {
        this.data = data;
    }
}
