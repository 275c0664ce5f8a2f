// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): values come from the content server stand-in.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.bazooka.networklibs.NetworkConfig;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /**
     * Path of the remote values, relative to the endpoint given to NetworkConfig.init.
     */
    public static final String REMOTE_CONFIG_PATH = "remote_config.json";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> defaults = new HashMap<>();
    private Map<String, Long> fetchedValues = null;
    private Map<String, Long> activeValues = new HashMap<>();

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        if (defaults != null) {
            this.defaults.putAll(defaults);
        }
    }

    /**
     * Reads the JSON object (key -> number) at REMOTE_CONFIG_PATH on a background thread. The task
     * completes on the main thread: on success the values are stored as fetched, any failure fails
     * the task. There is no cache: every call asks the server.
     */
    public Task<Void> fetch(long cacheSeconds) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final String url = NetworkConfig.getEndpoint() + REMOTE_CONFIG_PATH;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Map<String, Long> values = parse(download(url));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fetchedValues = values;
                            source.setResult(null);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.setException(e);
                        }
                    });
                }
            }
        }, "FirebaseRemoteConfig-fetch").start();
        return source.getTask();
    }

    /**
     * Makes the last fetched values active. Returns false when there is nothing fetched to
     * activate.
     */
    public boolean activateFetched() {
        if (fetchedValues == null) {
            return false;
        }
        activeValues = fetchedValues;
        fetchedValues = null;
        return true;
    }

    /**
     * The active value, else the default handed in, else 0.
     */
    public long getLong(String key) {
        Long value = activeValues.get(key);
        if (value != null) {
            return value;
        }
        Object defaultValue = defaults.get(key);
        if (defaultValue instanceof Number) {
            return ((Number) defaultValue).longValue();
        }
        return 0L;
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, Long> parse(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        Map<String, Long> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement element = entry.getValue();
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
                throw new IllegalArgumentException("Not a number: " + entry.getKey());
            }
            values.put(entry.getKey(), element.getAsLong());
        }
        return values;
    }
}
