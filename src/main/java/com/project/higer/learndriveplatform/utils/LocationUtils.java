package com.project.higer.learndriveplatform.utils;

/**
 * Distances on the earth's surface.
 */
public class LocationUtils {
    /**
     * This is the equatorial radius on a sphere: 1 degree of latitude gives 6378137 × π / 180 ≈
     * 111,319 m.
     */
    private static final double EARTH_RADIUS = 6378137; // metres

    /** Great-circle distance in metres between two points given in degrees (haversine). */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dLat = p2 - p1, dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
