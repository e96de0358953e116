package player.format;

/**
 * Type 1 reports set through onAlternateFlagChanged, and every other type through onFlagChanged.
 */
public final class OneShotFlag
implements ListenerEvent {
    public boolean set;
    public final int type;

    public OneShotFlag() {
        this.type = 0;
    }

    /**
     * Every branch stores bl, so set equals bl for all types.
     */
    public OneShotFlag(boolean bl, int n) {
        this.type = n;
        switch (n) {
            default: {
                this.set = bl;
                break;
            }
            case 3: {
                this.set = bl;
                break;
            }
            case 2: 
        }
        this.set = bl;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.type) {
            default: {
                boolean bl = this.set;
                ((PlayerListener)object).onFlagChanged(bl);
                break;
            }
            case 1: {
                boolean bl = this.set;
                ((PlayerListener)object).onAlternateFlagChanged(bl);
            }
        }
    }

    /**
     * Only the first call flips false to true and returns true. notifyAll wakes threads waiting on
     * this object's monitor.
     */
    public synchronized boolean trySet() {
        if (this.set) {
            return false;
        }
        this.set = true;
        this.notifyAll();
        return true;
    }
}
