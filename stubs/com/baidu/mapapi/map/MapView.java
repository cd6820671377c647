// Stand-in for Baidu map's com.baidu.mapapi.map.MapView. There are no map tiles here: the view draws a plain
// grid that moves with the map, a pin at the centre, the own-location mark and the centre's coordinates.
// Dragging moves the centre (Web Mercator scale of the zoom level) and reports the status changes.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends FrameLayout {
    private static final float GRID_PX = 100f;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private double downWorldX;
    private double downWorldY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing runs in the background while the map is shown, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs in the background while the map is shown, so there is nothing to pause. */
    public void onPause() {
    }

    /** Drops pending status reports and the listener. */
    public void onDestroy() {
        map.destroy();
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * worldSize(zoom);
    }

    private static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    private static LatLng fromWorld(double x, double y, float zoom) {
        double size = worldSize(zoom);
        double n = Math.PI - 2 * Math.PI * y / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MapStatus status = map.status;
        if (status.target == null) {
            return false;
        }
        // Only one-finger panning is handled here; the Baidu MapView also zooms on pinch and
        // double tap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downWorldX = worldX(status.target.longitude, status.zoom);
                downWorldY = worldY(status.target.latitude, status.zoom);
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    map.changeStart();
                }
                if (dragging) {
                    map.change(new MapStatus(fromWorld(downWorldX - dx, downWorldY - dy, status.zoom), status.zoom));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.changeFinish();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        MapStatus status = map.status;
        if (status.target == null) {
            return;
        }
        double centreX = worldX(status.target.longitude, status.zoom);
        double centreY = worldY(status.target.latitude, status.zoom);
        double left = centreX - width / 2.0;
        double top = centreY - height / 2.0;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0xD6, 0xD2, 0xC8));
        for (float x = (float) (GRID_PX - left % GRID_PX); x < width; x += GRID_PX) {
            canvas.drawLine(x, 0, x, height, paint);
        }
        for (float y = (float) (GRID_PX - top % GRID_PX); y < height; y += GRID_PX) {
            canvas.drawLine(0, y, width, y, paint);
        }

        MyLocationData data = map.myLocationData;
        if (map.myLocationEnabled && data != null) {
            float x = (float) (worldX(data.longitude, status.zoom) - left);
            float y = (float) (worldY(data.latitude, status.zoom) - top);
            double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(data.latitude)) / worldSize(status.zoom);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(0x40, 0x21, 0x96, 0xF3));
            canvas.drawCircle(x, y, (float) (data.accuracy / metresPerPixel), paint);
            paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
            // Always a plain dot, because the custom marker and location mode are ignored; the
            // Baidu map draws the given BitmapDescriptor as the location mark.
            canvas.drawCircle(x, y, 8, paint);
            MyLocationConfiguration configuration = map.myLocationConfiguration;
            if (configuration != null && configuration.enableDirection) {
                double angle = Math.toRadians(data.direction);
                paint.setStrokeWidth(3);
                canvas.drawLine(x, y, (float) (x + 24 * Math.sin(angle)), (float) (y - 24 * Math.cos(angle)), paint);
            }
        }

        float cx = width / 2f;
        float cy = height / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawCircle(cx, cy - 24, 10, paint);
        paint.setStrokeWidth(4);
        canvas.drawLine(cx, cy - 24, cx, cy, paint);

        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f", status.target.latitude, status.target.longitude),
                8, height - 8, paint);
    }
}
