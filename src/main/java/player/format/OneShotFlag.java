/*
 * Works as a listener event that delivers a boolean to a PlayerListener: type 1 calls
 * onAlternateFlagChanged and every other type calls onFlagChanged. Through trySet it is also a
 * latch that can be raised once. The first call sets it and wakes threads waiting on the object's
 * monitor, and later calls return false. The no-argument constructor leaves set false with type 0.
 */
package player.format;

public final class OneShotFlag
implements ListenerEvent {
    public boolean set;
    public final int type;

    public OneShotFlag() {
        this.type = 0;
    }

    /**
     * Every branch stores set, so this.set equals set for all types.
     */
    public OneShotFlag(boolean set, int type) {
        this.type = type;
        switch (type) {
            default: {
                this.set = set;
                break;
            }
            case 3: {
                this.set = set;
                break;
            }
            case 2: 
        }
        this.set = set;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.type) {
            default: {
                ((PlayerListener)listener).onFlagChanged(this.set);
                break;
            }
            case 1: {
                ((PlayerListener)listener).onAlternateFlagChanged(this.set);
            }
        }
    }

    /**
     * Holding the monitor keeps the check and the write from interleaving between threads, and
     * lets notifyAll wake threads blocked in wait on this object.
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
