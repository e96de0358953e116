package player.format;

// Ad playback state of a period; NONE is a period without ads.
public final class AdPlaybackInfo {
    public static final AdPlaybackInfo NONE = new AdPlaybackInfo();

    private AdPlaybackInfo() {
    }
}
