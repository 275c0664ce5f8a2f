// Stand-in for NetworkCallback of the networklibs library (a Retrofit callback split into success and failure).
package com.bazooka.networklibs.core.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkCallback<T> implements Callback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailed(NetworkError error);

    /**
     * A 2xx answer with a body goes to onSuccess; a non-2xx answer or an empty body to onFailed.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFailed(new NetworkError("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(new NetworkError(String.valueOf(t.getMessage())));
    }
}
