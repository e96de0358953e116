package encoder;

// Encodes the message of a StreamState from its index on, in one mode.
public interface ConfigStore {
    void encode(StreamState state);
}
