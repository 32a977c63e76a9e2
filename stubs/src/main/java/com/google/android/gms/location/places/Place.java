// Stand-in for the legacy Places picker's Place (that picker is no longer served): the picked point.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
