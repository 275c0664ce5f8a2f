// Stand-in for NetworkConfig of the networklibs library (the server endpoint the web service uses).
package com.bazooka.networklibs;

public class NetworkConfig {
    private static String endpoint;
    private static boolean devMode;

    /**
     * endpoint is the base URL of the content server and ends with a slash, e.g.
     * "http://127.0.0.1:18089/".
     */
    public static void init(String endpoint, boolean devMode) {
        NetworkConfig.endpoint = endpoint;
        NetworkConfig.devMode = devMode;
    }

    public static String getEndpoint() {
        return endpoint;
    }
}
