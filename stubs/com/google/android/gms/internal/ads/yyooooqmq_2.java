// Stand-in for a Google Mobile Ads internal ad-event type (the SDK is not served).
package com.google.android.gms.internal.ads;

public class yyooooqmq_2 {
}
