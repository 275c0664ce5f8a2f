// Stand-in for the Advertisement model of the networklibs library (the navigate-ad answer).
package com.bazooka.networklibs.core.model;

/**
 * JSON shape: {"fbAdsBanner": "", "fbAdsFull": "", "fbAdsNative": "", "local": "US"}. local is
 * not sent by the server: the app sets it to the country code it looked up.
 */
public class Advertisement {
    private String fbAdsBanner;
    private String fbAdsFull;
    private String fbAdsNative;
    private String local;

    public String getFbAdsBanner() {
        return fbAdsBanner;
    }

    public String getFbAdsFull() {
        return fbAdsFull;
    }

    public String getFbAdsNative() {
        return fbAdsNative;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    @Override
    public String toString() {
        return "Advertisement{" +
                "fbAdsBanner='" + fbAdsBanner + '\'' +
                ", fbAdsFull='" + fbAdsFull + '\'' +
                ", fbAdsNative='" + fbAdsNative + '\'' +
                ", local='" + local + '\'' +
                '}';
    }
}
