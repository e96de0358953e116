/*
 * Told when either of two boolean flags changes, with the flag's new value.
 */
package player.format;

public interface PlayerListener {
    void onFlagChanged(boolean set);

    void onAlternateFlagChanged(boolean set);
}
