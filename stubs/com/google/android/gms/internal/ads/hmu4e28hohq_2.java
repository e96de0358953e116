// Stand-in for the DRM init data type bundled in Google Mobile Ads (the SDK is not served).
package com.google.android.gms.internal.ads;

public final class hmu4e28hohq_2 {
}
