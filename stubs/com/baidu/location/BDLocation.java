// Stand-in for Baidu location's com.baidu.location.BDLocation: one location fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String city;

    /**
     * Package-private here, so only this stub's LocationClient builds fixes; the real class has a
     * public no-argument constructor and setters.
     */
    BDLocation(double latitude, double longitude, float radius, float direction, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    /** City name such as "厦门市"; null unless the client's option asked for the address or none is known. */
    public String getCity() {
        return city;
    }
}
