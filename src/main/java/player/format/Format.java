/*
 * The single constructor copies every builder field one to one. A new field therefore needs its
 * builder counterpart as well as a line in the constructor. No value is checked or derived here,
 * so the builder alone decides every default.
 */
package player.format;

import java.util.List;

/**
 * Immutable description of a media format, made by FormatBuilder; new FormatBuilder(format) copies
 * it back. -1 marks a numeric field as not set.
 */
public final class Format {
    public final String id, label, language, sampleMimeType, codecDescription, codecString;
    public final int selectionFlags, width, height, codecs, maxInputSize, channelCount, encoderDelay, encoderPadding;
    public final int sampleRate, pcmEncoding, bitrate, channelMask, encoding, roleFlags, accessibility;
    public final float frameRate, pixelAspectRatio;
    public final long subsampleOffsetUs;
    public final ColorInfo colorInfo;
    /**
     * A list of byte arrays, kept apart from the single initializationData array below.
     */
    public final List<byte[]> initData;
    public final byte[] initializationData;
    public final com.google.android.gms.internal.ads.hmu4e28hohq_2 drmInitData;
    public final com.google.android.gms.internal.ads.yqu4e28om_2 metadata;

    /**
     * The builder must already hold the final values, because nothing is validated or recomputed
     * here.
     */
    public Format(FormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.sampleMimeType = builder.sampleMimeType;
        this.codecDescription = builder.codecDescription;
        this.codecString = builder.codecString;
        this.selectionFlags = builder.selectionFlags;
        this.width = builder.width;
        this.height = builder.height;
        this.codecs = builder.codecs;
        this.maxInputSize = builder.maxInputSize;
        this.channelCount = builder.channelCount;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
        this.sampleRate = builder.sampleRate;
        this.pcmEncoding = builder.pcmEncoding;
        this.bitrate = builder.bitrate;
        this.channelMask = builder.channelMask;
        this.encoding = builder.encoding;
        this.roleFlags = builder.roleFlags;
        this.accessibility = builder.accessibility;
        this.frameRate = builder.frameRate;
        this.pixelAspectRatio = builder.pixelAspectRatio;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.colorInfo = builder.colorInfo;
        // The list and the array are taken by reference, so later changes to the builder's list or
        // array also show in this Format.
        this.initData = builder.initData;
        this.initializationData = builder.initializationData;
        this.drmInitData = builder.drmInitData;
        this.metadata = builder.metadata;
    }
}
