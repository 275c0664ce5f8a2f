// Stand-in for RemoteConfigUtils of the firebasetrackerlib library (Remote Config constants).
package com.bazooka.firebasetrackerlib;

public class RemoteConfigUtils {
    /**
     * Cache expiry handed to FirebaseRemoteConfig.fetch, in seconds (one hour).
     */
    public static final long DEFAULT_CACHING_EXPIRED = 3600L;
}
