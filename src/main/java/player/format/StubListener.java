/*
 * Its only state is kind, set once in the constructor; both flag callbacks are empty.
 */
package player.format;

// A listener that ignores every call.
public final class StubListener implements PlayerListener {
    public final int kind;

    public StubListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFlagChanged(boolean set) {
    }

    @Override
    public void onAlternateFlagChanged(boolean set) {
    }
}
