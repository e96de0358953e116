// Stand-in for the media metadata type bundled in Google Mobile Ads (the SDK is not served).
package com.google.android.gms.internal.ads;

public final class yqu4e28om_2 {
}
