// Stand-in for RestClient of the networklibs library (builds the Retrofit service on NetworkConfig's endpoint).
package com.bazooka.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.ApiService;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestClient {
    private static RestClient instance;
    private ApiService service;
    private String serviceEndpoint;

    private RestClient() {
    }

    public static RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    /**
     * Built on first use, and again when NetworkConfig's endpoint has changed since. Callbacks run
     * on the main thread.
     */
    public ApiService getService() {
        String endpoint = NetworkConfig.getEndpoint();
        if (service == null || !endpoint.equals(serviceEndpoint)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(endpoint)
                    // Scalars first, so Call<String> reads the body as plain text.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
            service = retrofit.create(ApiService.class);
            serviceEndpoint = endpoint;
        }
        return service;
    }
}
