/*
 * Answers one yes-or-no question through hasFirstValue.
 */
package player.format;

public interface ValueFlag {
    boolean hasFirstValue();
}
