// Stand-in for Google Mobile Ads' NativeExpressAdView (com.google.android.gms.ads): the app only declares a field of it.
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
