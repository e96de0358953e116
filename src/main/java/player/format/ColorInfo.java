/*
 * An empty final class with no fields or methods.
 */
package player.format;

public final class ColorInfo {
}
