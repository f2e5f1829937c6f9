// Stand-in for Google Maps' CameraUpdate: the stand-in map lists its markers and has no camera, so an update
// carries nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
