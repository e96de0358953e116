/*
 * Collects the fields of a Format through chained setters, each returning this, and build hands
 * the whole builder to the Format constructor. The no-argument constructor marks most numeric
 * fields unset with -1, subsampleOffsetUs with Long.MAX_VALUE and pixelAspectRatio with 1.0. The
 * copy constructor starts from an existing Format so that only a few fields need changing. Fields
 * without a setter are assigned directly.
 */
package player.format;

import java.util.List;

public final class FormatBuilder {
    public int accessibility;
    public int bitrate;
    public ColorInfo colorInfo;
    public String codecDescription;
    public String codecString;
    public int codecs;
    public int channelCount;
    public int channelMask;
    public String label;
    public String sampleMimeType;
    public int encoderDelay;
    public int encoderPadding;
    public int encoding;
    public float frameRate;
    public int height;
    public String id;
    /**
     * Separate from the initData list; the two are set and copied independently.
     */
    public byte[] initializationData;
    public List<byte[]> initData;
    public String language;
    public int maxInputSize;
    public com.google.android.gms.internal.ads.yqu4e28om_2 metadata;
    public int pcmEncoding;
    public com.google.android.gms.internal.ads.hmu4e28hohq_2 drmInitData;
    public int roleFlags;
    public float pixelAspectRatio;
    public int sampleRate;
    public int selectionFlags;
    public long subsampleOffsetUs;
    public int width;

    /**
     * Builds a new Format on each call, so the builder can be changed and built again.
     */
    public final Format build() {
        return new Format(this);
    }

    /**
     * Stores the decimal text of id, so 7 becomes "7".
     */
    public final FormatBuilder setId(int id) {
        this.id = Integer.toString(id);
        return this;
    }

    /**
     * Fields not listed here keep Java defaults: encoderDelay, channelMask, encoding and
     * selectionFlags start at 0, and the strings, lists and objects start at null.
     */
    public FormatBuilder() {
        this.width = -1;
        this.height = -1;
        this.codecs = -1;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.maxInputSize = -1;
        this.channelCount = -1;
        this.frameRate = -1.0f;
        this.pixelAspectRatio = 1.0f;
        this.encoderPadding = -1;
        this.sampleRate = -1;
        this.pcmEncoding = -1;
        this.bitrate = -1;
        this.roleFlags = -1;
        this.accessibility = 0;
    }

    /**
     * Copies references only. initData, initializationData, metadata and drmInitData are shared
     * with format, so changing their contents affects both.
     */
    public FormatBuilder(Format format) {
        this.id = format.id;
        this.label = format.label;
        this.language = format.language;
        this.selectionFlags = format.selectionFlags;
        this.width = format.width;
        this.height = format.height;
        this.sampleMimeType = format.sampleMimeType;
        this.colorInfo = format.colorInfo;
        this.codecDescription = format.codecDescription;
        this.codecString = format.codecString;
        this.codecs = format.codecs;
        this.initData = format.initData;
        this.drmInitData = format.drmInitData;
        this.subsampleOffsetUs = format.subsampleOffsetUs;
        this.maxInputSize = format.maxInputSize;
        this.channelCount = format.channelCount;
        this.frameRate = format.frameRate;
        this.encoderDelay = format.encoderDelay;
        this.pixelAspectRatio = format.pixelAspectRatio;
        this.initializationData = format.initializationData;
        this.encoderPadding = format.encoderPadding;
        this.metadata = format.metadata;
        this.sampleRate = format.sampleRate;
        this.pcmEncoding = format.pcmEncoding;
        this.bitrate = format.bitrate;
        this.channelMask = format.channelMask;
        this.encoding = format.encoding;
        this.roleFlags = format.roleFlags;
        this.accessibility = format.accessibility;
    }

    public final FormatBuilder setInitializationData(byte[] initializationData) {
        this.initializationData = initializationData;
        return this;
    }

    public final FormatBuilder setMaxInputSize(int maxInputSize) {
        this.maxInputSize = maxInputSize;
        return this;
    }

    public final FormatBuilder setCodecString(String codecString) {
        this.codecString = codecString;
        return this;
    }

    public final FormatBuilder setSubsampleOffsetUs(long subsampleOffsetUs) {
        this.subsampleOffsetUs = subsampleOffsetUs;
        return this;
    }

    public final FormatBuilder setSampleMimeType(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
        return this;
    }

    public final FormatBuilder setChannelCount(int channelCount) {
        this.channelCount = channelCount;
        return this;
    }

    public final FormatBuilder setEncoderDelay(int encoderDelay) {
        this.encoderDelay = encoderDelay;
        return this;
    }

    public final FormatBuilder setEncoderPadding(int encoderPadding) {
        this.encoderPadding = encoderPadding;
        return this;
    }

    /**
     * Stores the list itself, so later changes to it show in every Format built afterwards.
     */
    public final FormatBuilder setInitData(List<byte[]> initData) {
        this.initData = initData;
        return this;
    }

    public final FormatBuilder setPixelAspectRatio(float pixelAspectRatio) {
        this.pixelAspectRatio = pixelAspectRatio;
        return this;
    }

    public final FormatBuilder setDrmInitData(com.google.android.gms.internal.ads.hmu4e28hohq_2 drmInitData) {
        this.drmInitData = drmInitData;
        return this;
    }

    public final FormatBuilder setLanguage(String language) {
        this.language = language;
        return this;
    }

    public final FormatBuilder setMetadata(com.google.android.gms.internal.ads.yqu4e28om_2 metadata) {
        this.metadata = metadata;
        return this;
    }
}
