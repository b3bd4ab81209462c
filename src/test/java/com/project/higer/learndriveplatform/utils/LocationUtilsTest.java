package com.project.higer.learndriveplatform.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** SignActivity compares this distance with the sign-in place's radius in metres. */
public class LocationUtilsTest {

    /**
     * The tolerances are 10 km on the long distance, 0.5 m on the 111.3 m step, and 1e-6 for the
     * same point.
     */
    @Test
    public void distanceIsInMetres() {
        // Beijing (Tiananmen) to Shanghai (People's Square): about 1067 km
        assertEquals(1067000, LocationUtils.getDistance(39.9087, 116.3975, 31.2304, 121.4737), 10000);
        // a thousandth of a degree of latitude: about 111 m, either way round
        assertEquals(111.3, LocationUtils.getDistance(30, 120, 30.001, 120), 0.5);
        assertEquals(111.3, LocationUtils.getDistance(30.001, 120, 30, 120), 0.5);
        // The same point must give 0. NaN would fail here.
        assertEquals(0, LocationUtils.getDistance(30.5, 120.5, 30.5, 120.5), 1e-6);
    }
}
