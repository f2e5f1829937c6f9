// Stand-in for Google Maps' GoogleMap: keeps the markers added (title, snippet, icon) and shows each
// as a clickable ImageView (its icon, contentDescription "<title>:<snippet>") in the map fragment's view;
// a tap calls the marker click listener.
package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private ViewGroup layer;
    private OnMarkerClickListener markerClickListener;

    GoogleMap() {
    }

    void attach(ViewGroup layer) {
        this.layer = layer;
        for (Marker marker : markers) {
            show(marker);
        }
    }

    @Nullable
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show(marker);
        return marker;
    }

    private void show(Marker marker) {
        if (layer == null) {
            return;
        }
        ImageView view = new ImageView(layer.getContext());
        if (marker.getIcon() != null) {
            view.setImageBitmap(marker.getIcon().getBitmap());
        }
        view.setContentDescription(marker.getTitle() + ":" + marker.getSnippet());
        view.setOnClickListener(v -> {
            if (markerClickListener != null) {
                // The boolean is ignored here, while in Google Maps a false return also centres
                // the camera and opens the info window.
                markerClickListener.onMarkerClick(marker);
            }
        });
        int size = ViewGroup.LayoutParams.WRAP_CONTENT;
        layer.addView(view, new LinearLayout.LayoutParams(size, size));
    }

    public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * An empty body here; Google Maps moves the camera to the update.
     */
    public void moveCamera(CameraUpdate update) {
    }

    public void clear() {
        markers.clear();
        if (layer != null) {
            layer.removeAllViews();
        }
    }
}
