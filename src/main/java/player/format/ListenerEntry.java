package player.format;

import java.util.concurrent.Executor;

// A listener with the executor its calls run on.
public final class ListenerEntry<T> {
    public final T listener;
    public final Executor executor;

    public ListenerEntry(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
