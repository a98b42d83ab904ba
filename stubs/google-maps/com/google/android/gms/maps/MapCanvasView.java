// Stand-in for Google Maps for Android (com.google.android.gms.maps), which needs Google Play
// services at run time. Written from this app's calls only: a plain map that keeps what is added.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a GoogleMap plainly: a background by map type with tile lines, then polygons, polylines
 * and visible markers. A drag pans the camera; a tap on a marker goes to the marker listener.
 */
final class MapCanvasView extends View {
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    MapCanvasView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    static int background(int mapType) {
        switch (mapType) {
            case GoogleMap.MAP_TYPE_SATELLITE:
            case GoogleMap.MAP_TYPE_HYBRID:
                return Color.rgb(46, 74, 52);
            case GoogleMap.MAP_TYPE_TERRAIN:
                return Color.rgb(216, 224, 200);
            case GoogleMap.MAP_TYPE_NONE:
                return Color.WHITE;
            default:
                return Color.rgb(232, 228, 216);
        }
    }

    private Bitmap iconFor(BitmapDescriptor d) {
        if (d == null) return null;
        if (d.getBitmap() != null) return d.getBitmap();
        if (d.getResourceId() != 0) return BitmapFactory.decodeResource(getResources(), d.getResourceId());
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        canvas.drawColor(background(map.getMapType()));
        CameraPosition camera = map.getCameraPosition();
        double tile = Projection.TILE;
        double[] c = Projection.project(camera.target, camera.zoom);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.argb(40, 0, 0, 0));
        double startX = getWidth() / 2.0 - (c[0] % tile);
        for (double x = startX % tile; x < getWidth(); x += tile) canvas.drawLine((float) x, 0, (float) x, getHeight(), paint);
        double startY = getHeight() / 2.0 - (c[1] % tile);
        for (double y = startY % tile; y < getHeight(); y += tile) canvas.drawLine(0, (float) y, getWidth(), (float) y, paint);

        for (Polygon polygon : new ArrayList<>(map.polygons)) {
            Path path = path(projection, polygon.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polygon.getStrokeColor());
            paint.setStrokeWidth(polygon.getStrokeWidth());
            canvas.drawPath(path, paint);
        }
        for (Polyline polyline : new ArrayList<>(map.polylines)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path(projection, polyline.getPoints(), false), paint);
        }
        paint.setStrokeWidth(1f);
        for (Marker marker : new ArrayList<>(map.markers)) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = iconFor(marker.getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - 12, 10, paint);
            }
        }
    }

    private static Path path(Projection projection, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (close && !points.isEmpty()) path.close();
        return path;
    }

    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        List<Marker> list = new ArrayList<>(map.markers);
        for (int i = list.size() - 1; i >= 0; i--) {
            Marker m = list.get(i);
            if (!m.isVisible() || m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            Bitmap icon = iconFor(m.getIcon());
            float halfW = icon != null ? icon.getWidth() / 2f : 12;
            float h = icon != null ? icon.getHeight() : 24;
            if (x >= p.x - halfW && x <= p.x + halfW && y >= p.y - h && y <= p.y) return m;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag pans and a tap picks a marker; unlike Google Maps there is no
        // pinch zoom, double-tap zoom, rotation or tilt gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                if (dragging && map.getUiSettings().isScrollGesturesEnabled()) {
                    CameraPosition cam = map.getCameraPosition();
                    double[] c = Projection.project(cam.target, cam.zoom);
                    LatLng target = Projection.unproject(c[0] - (event.getX() - lastX), c[1] - (event.getY() - lastY), cam.zoom);
                    map.setCamera(new CameraPosition(target, cam.zoom, cam.tilt, cam.bearing));
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Marker m = markerAt(event.getX(), event.getY());
                    if (m != null) map.dispatchMarkerClick(m);
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
