/*
 * Keeps a ParsableBytes reader over its bytes as its one field.
 */
package player.format;

public final class LeafAtom {
    public final ParsableBytes data;

    public LeafAtom(ParsableBytes data) {
        this.data = data;
    }
}
