// Part of the stand-in for Baidu search (not an SDK class): the places that reverse geocoding and nearby
// search answer from, read from the data file pois.txt beside this class (a classpath resource). Each line:
// uid|name|address|phone|latitude|longitude ('#' starts a comment line).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiStore {
    private static List<PoiInfo> pois;

    private PoiStore() {
    }

    private static synchronized List<PoiInfo> all() {
        if (pois == null) {
            List<PoiInfo> list = new ArrayList<PoiInfo>();
            InputStream in = PoiStore.class.getResourceAsStream("pois.txt");
            if (in != null) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        String[] fields = line.split("\\|", -1);
                        PoiInfo poi = new PoiInfo();
                        poi.uid = fields[0];
                        poi.name = fields[1];
                        poi.address = fields[2];
                        poi.phoneNum = fields[3];
                        poi.location = new LatLng(Double.parseDouble(fields[4]), Double.parseDouble(fields[5]));
                        list.add(poi);
                    }
                    reader.close();
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read pois.txt", e);
                }
            }
            pois = list;
        }
        return pois;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * The places within radius metres of centre whose name or address contains keyword (any place when
     * keyword is empty), nearest first when byDistance, else in file order.
     */
    public static List<PoiInfo> near(final LatLng centre, int radius, String keyword, boolean byDistance) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PoiInfo poi : all()) {
            boolean matches = keyword == null || keyword.isEmpty()
                    || poi.name.contains(keyword) || poi.address.contains(keyword);
            if (matches && distance(centre, poi.location) <= radius) {
                found.add(poi);
            }
        }
        if (byDistance) {
            Collections.sort(found, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(distance(centre, a.location), distance(centre, b.location));
                }
            });
        }
        return found;
    }
}
