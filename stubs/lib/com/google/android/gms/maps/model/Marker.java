// Stand-in for Google Maps' Marker: a marker added to the stand-in map (title, snippet, icon).
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    public Marker(String title, String snippet, BitmapDescriptor icon) {
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
