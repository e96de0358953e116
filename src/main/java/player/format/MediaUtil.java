package player.format;

public final class MediaUtil {
    // Bytes in one frame of PCM audio: bits per second over frames per second, in bytes.
    public static int getPcmFrameSize(int bitrate, int sampleRate) {
        return bitrate / 8 / sampleRate;
    }
}
