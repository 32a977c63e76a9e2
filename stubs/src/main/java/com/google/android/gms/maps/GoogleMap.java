// Stand-in for Google Maps' GoogleMap (the real map needs Google Play services on a device): it
// keeps its markers, camera, map type and info-window adapter, and shows an info window as a view
// in the fragment's frame.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Turns a map position into a point of the map's frame. */
    public class Projection {
        /**
         * Latitude maps linearly to y here, unlike the Mercator projection of Google Maps.
         */
        public Point toScreenLocation(LatLng position) {
            double scale = 256 * Math.pow(2, zoom) / 360;
            return new Point((int) (frame.getWidth() / 2 + (position.longitude - target.longitude) * scale),
                    (int) (frame.getHeight() / 2 - (position.latitude - target.latitude) * scale));
        }
    }

    public static class UiSettings {
        private boolean allGesturesEnabled;

        public void setAllGesturesEnabled(boolean enabled) {
            allGesturesEnabled = enabled;
        }
    }

    private final FrameLayout frame;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindowAdapter infoWindowAdapter;
    private View shownInfoWindow;
    private LatLng target = new LatLng(0, 0);
    private float zoom;
    private int mapType;
    private boolean myLocationEnabled;

    GoogleMap(FrameLayout frame) {
        this.frame = frame;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void clear() {
        hideInfoWindow();
        markers.clear();
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps to the new target at once here, whereas Google Maps animates it over
        // time.
        target = update.target;
        zoom = update.zoom;
    }

    public LatLng getCameraTarget() {
        return target;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Projection getProjection() {
        return new Projection();
    }

    /** Called by Marker.showInfoWindow: the adapter's window replaces the one shown. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        // With no adapter nothing is shown here, unlike Google Maps, which then shows its default
        // window with the marker's title.
        if (infoWindowAdapter == null) return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null) return;
        if (window.getParent() != null) ((FrameLayout) window.getParent()).removeView(window);
        frame.addView(window);
        shownInfoWindow = window;
        marker.infoWindowShown = true;
    }

    void hideInfoWindow() {
        if (shownInfoWindow != null) frame.removeView(shownInfoWindow);
        shownInfoWindow = null;
        for (Marker m : markers) m.infoWindowShown = false;
    }
}
