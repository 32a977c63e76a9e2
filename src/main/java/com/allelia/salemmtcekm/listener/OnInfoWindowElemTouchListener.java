package com.allelia.salemmtcekm.listener;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Makes a button inside a map info window clickable: the window is drawn as a picture, so the
 * touches that MapWrapperLayout hands on are turned into a pressed look and a confirmed click.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
    private final View view;
    private final Drawable bgDrawableNormal;
    private final Drawable bgDrawablePressed;
    private Marker marker;
    private boolean pressed;

    public OnInfoWindowElemTouchListener(View view, Drawable bgDrawableNormal, Drawable bgDrawablePressed) {
        this.view = view;
        this.bgDrawableNormal = bgDrawableNormal;
        this.bgDrawablePressed = bgDrawablePressed;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean inside = event.getX() >= 0 && event.getX() <= view.getWidth()
                && event.getY() >= 0 && event.getY() <= view.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(inside);
                break;
            case MotionEvent.ACTION_UP:
                if (pressed && inside) {
                    setPressed(false);
                    onClickConfirmed(view, marker);
                }
                setPressed(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!inside) setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return pressed;
    }

    private void setPressed(boolean pressed) {
        this.pressed = pressed;
        view.setBackground(pressed ? bgDrawablePressed : bgDrawableNormal);
        // The window is redrawn so the new background shows.
        if (marker != null && marker.isInfoWindowShown()) marker.showInfoWindow();
    }

    protected abstract void onClickConfirmed(View v, Marker marker);
}
