// Stand-in for ApiService of the networklibs library (the Retrofit interface of the content server).
package com.bazooka.networklibs.core;

import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.network.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET("App/NavigateAds/navigate_ads.php")
    Call<NetResponse<Advertisement>> getNavigateAds(@Query("package") String packageName);

    /**
     * path is relative to the endpoint, e.g. "App/PhotoEditor/PhotoFrames/XXX.php".
     */
    @GET
    Call<NetResponse<Data>> getListPhotoFrames(@Url String path, @Query("lang") String lang);

    @GET
    Call<String> getLocalISO(@Url String url);
}
