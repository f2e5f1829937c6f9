// Stand-in for Google Maps' BitmapDescriptorFactory: the served one needs Google Play services even to make
// an icon; this one wraps the bitmap or the default marker's hue.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, HUE_RED);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null, HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, hue);
    }
}
