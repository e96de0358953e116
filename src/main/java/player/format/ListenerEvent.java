package player.format;

// A call made on one listener.
public interface ListenerEvent {
    void invoke(Object listener);
}
