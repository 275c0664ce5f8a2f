// Stand-in for Google Analytics' Tracker (play-services-analytics, not served here): sends no hit.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> hit) {
    }
}
