// Stand-in for Google Maps' BitmapDescriptor: a marker icon, either a bitmap or a default marker's colour.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** The icon's bitmap, or null for a default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The colour a default marker is drawn in (its hue). */
    public int getColor() {
        return Color.HSVToColor(new float[] {hue, 1f, 1f});
    }

    /** The colour of a marker given no icon: the default marker's red. */
    public static int defaultColor() {
        return Color.HSVToColor(new float[] {BitmapDescriptorFactory.HUE_RED, 1f, 1f});
    }
}
