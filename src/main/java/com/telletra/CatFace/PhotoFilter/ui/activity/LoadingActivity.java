/*
 * Runs the launch screen: it shows a loading animation, sizes the logo, sets up the ad keys,
 * refreshes the cached navigate-ad Advertisement, and after a short delay opens MenuActivity.
 * loadDataNavigateAd starts the data path. With no cache it requests the ad over the network, or
 * passes null when offline. With a cache, checkFirebase compares a remote-config counter with the
 * stored counter. A changed counter goes to requestNavigateAd, then initAd and
 * getCurrentCountryISO, which writes the cache. A matching counter, a failed fetch or a timeout
 * goes to loadDataFromCache and then initAd. initAds must run first, because initAd reads and
 * rewrites the key parameters it sets.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.RemoteConfigUtils;
import com.bazooka.firebasetrackerlib.TimeoutUtils;
import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.telletra.CatFace.PhotoFilter.AppUtils;
import com.telletra.CatFace.PhotoFilter.BuildConfig;
import com.telletra.CatFace.PhotoFilter.FirebaseConstants;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.statics.SCREEN;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import dg.admob.AdMobAd;

import lib.bazookastudio.admanager.AdManager;
import lib.bazookastudio.admanager.KeyAdMobParameter;
import lib.bazookastudio.admanager.KeyAdParameter;
import lib.bazookastudio.admanager.KeyFacebookParameter;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilActivity;
import mylibsutil.util.UtilLib;

import retrofit2.Call;
import retrofit2.Response;

public class LoadingActivity extends BaseActivity {
    private static final String TAG = "LoadingActivity";

    @BindView(R.id.image_logo_best)
    ImageView imageLogo;

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    /**
     * The timeout flag and isCompleted are shared by the Firebase fetch listener and the timeout
     * runnable, and whichever of the two runs first loads the data. A fetch result that arrives
     * after the timeout fired is ignored.
     */
    private TimeoutUtils timeoutUtils;
    private boolean timeout = false;
    private boolean isCompleted = false;
    private FirebaseUtils firebaseUtils;

    /**
     * The calls run in a set order: ad keys are set before any navigate-ad data is applied, and
     * the jump to MenuActivity is scheduled last, independent of whether that data has arrived.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilActivity.requestFullScreen(this);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        timeoutUtils = TimeoutUtils.newInstance();
        firebaseUtils = FirebaseUtils.getInstance(this);
        initAds();
        loadDataNavigateAd();
        if (L.isDEBUG())
            AppUtils.genKeyHashFacebook(this);
        SCREEN.init(this);
        avi.setIndicator("LineScalePulseOutIndicator");
        avi.smoothToShow();
        scaleLogo();
        saveOpenApp();
        // If the key was never stored, this defaults to true, so a run with no stored value is
        // treated as a first open.
        final boolean isFirstOpenApp = SharePrefUtils.getBoolean("OPEN_FIRST_APP", true);
        int delay = 1500;
        // The screen shows for 1500 ms when a network is available and for 800 ms when offline.
        if (!UtilLib.getInstance().haveNetworkConnection(this)) delay = 800;

        UtilLib.getInstance().handlerDelay(new IHandler() {
            @Override
            public void doWork() {
                avi.smoothToHide();
                // Only index 0 on a non-first open sets the menu's full-screen-ad flag to true.
                // Every other case passes false.
                int randomIndex = UtilLib.getInstance().getRandomIndex(0, 2);
                if (randomIndex == 0 && !isFirstOpenApp)
                    nextMenuActivity(true);
                else
                    nextMenuActivity(false);
            }
        }, delay);
    }

    /**
     * Clears AdManager, then picks the AdMob and Facebook unit IDs according to isTestAd, wraps
     * both sets in one KeyAdParameter, and enables the full, advanced and banner ad formats.
     */
    private void initAds() {
        AdManager.clear();
        AdManager.getInstance().setTestAd(false);
        AdManager.getInstance().setAdvanced(true);
        AdMobAd.getInstance().setIsShow(true);
        KeyAdMobParameter keyAdMobParameter = new KeyAdMobParameter();
        if (AdManager.getInstance().isTestAd()) {
            keyAdMobParameter.setKEY_ADMOB_BANNER("ca-app-pub-3940256099942544/6300978111");
            keyAdMobParameter.setKEY_ADMOB_FULL("ca-app-pub-3940256099942544/1033173712");
            keyAdMobParameter.setKEY_ADMOB_ADVANCED("ca-app-pub-3940256099942544/2247696110");
        } else {
            keyAdMobParameter.setKEY_ADMOB_BANNER("YOUR_ADMOB_BANNER_UNIT_ID");
            keyAdMobParameter.setKEY_ADMOB_FULL("YOUR_ADMOB_FULL_UNIT_ID");
            keyAdMobParameter.setKEY_ADMOB_ADVANCED("YOUR_ADMOB_ADVANCED_UNIT_ID");
        }
        KeyFacebookParameter keyFacebookParameter = new KeyFacebookParameter();
        if (AdManager.getInstance().isTestAd()) {
            keyFacebookParameter.setKEY_FACEBOOK_BANNER("YOUR_PLACEMENT_ID");
            keyFacebookParameter.setKEY_FACEBOOK_FULL("YOUR_PLACEMENT_ID");
            keyFacebookParameter.setKEY_FACEBOOK_ADVANCED("YOUR_PLACEMENT_ID");
        } else {

            keyFacebookParameter.setKEY_FACEBOOK_BANNER("YOUR_FACEBOOK_BANNER_PLACEMENT_ID");
            keyFacebookParameter.setKEY_FACEBOOK_FULL("YOUR_FACEBOOK_FULL_PLACEMENT_ID");
            keyFacebookParameter.setKEY_FACEBOOK_ADVANCED("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        }
        AdManager.getInstance().setKeyAdParameter(new KeyAdParameter(keyAdMobParameter, keyFacebookParameter));
        AdManager.getInstance().setShowFull(true);
        AdManager.getInstance().setShowAdvanced(true);
        AdManager.getInstance().setShowBanner(true);
    }


    /**
     * Scales the logo width to 613/720 of the screen width and keeps a 613:139 aspect ratio. The
     * code multiplies before dividing so integer division loses little. For example, a 1080 px
     * screen gives a width of 1080*613/720 = 918 and a height of 918*139/613 = 208.
     */
    private void scaleLogo() {
        int width = ExtraUtils.getDisplayInfo().widthPixels * 613 / 720;
        int height = width * 139 / 613;
        imageLogo.getLayoutParams().width = width;
        imageLogo.getLayoutParams().height = height;
    }

    /**
     * Calling finish() removes the loading screen, so Back from the menu does not return to it.
     */
    private void nextMenuActivity(boolean isShowFullMyAds) {
        Intent intent = new Intent(LoadingActivity.this, MenuActivity.class);
        intent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", isShowFullMyAds);
        startActivity(intent);
        finish();
    }


    /**
     * Stores the launch time in epoch milliseconds and starts the task service with a one-day
     * interval (AlarmManager.INTERVAL_DAY).
     */
    public void saveOpenApp() {
        SharePrefUtils.putLong("LAST_OPEN_APP", System.currentTimeMillis());
        AppUtils.startTaskService(this, AlarmManager.INTERVAL_DAY);
    }


    /**
     * The JSON written here is the string that loadDataFromCache parses back into an
     * Advertisement.
     */
    private void setCacheAd(String data) {
        SharePrefUtils.putString("CACHE_NAVIGATE_APP", data);
    }

    private String getCacheAd() {
        return SharePrefUtils.getString("CACHE_NAVIGATE_APP", "");
    }

    /**
     * The counter defaults to 1, and loadDataNavigateAd stores 1 on a first online load, so the
     * first remote comparison is made against 1.
     */
    private int getLastCached() {
        return SharePrefUtils.getInt("RELOAD_NAVIGATE_AD", 1);
    }

    private void cachedReloadNavigateAd(int times) {
        SharePrefUtils.putInt("RELOAD_NAVIGATE_AD", times);
    }

    /**
     * This is the fallback path. An empty cache triggers a network request when online, or
     * initAd(null) when offline. A non-empty cache is parsed with Gson, and a null parse result
     * reaches initAd as null.
     */
    private void loadDataFromCache() {
        String data = getCacheAd();
        if (TextUtils.isEmpty(data)) {
            if (UtilLib.getInstance().haveNetworkConnection(LoadingActivity.this)) {
                requestNavigateAd();
            } else
                initAd(null);
        } else {
            L.d(TAG, "LOAD [NAVIGATE AD] FROM CACHED");
            Advertisement advertisement = new Gson().fromJson(data, Advertisement.class);
            if (advertisement != null)
                L.d(TAG, "LOCAL CACHED: " + advertisement.getLocal());
            initAd(advertisement);
        }
    }

    /**
     * Firebase is consulted only when a cached ad already exists. Otherwise the code goes straight
     * to the network, or applies no ad when offline.
     */
    private void loadDataNavigateAd() {
        String data = getCacheAd();
        if (TextUtils.isEmpty(data)) {
            if (UtilLib.getInstance().haveNetworkConnection(LoadingActivity.this)) {
                cachedReloadNavigateAd(1);
                requestNavigateAd();
            } else {
                initAd(null);
            }
        } else {
            checkFirebase();
        }

    }

    /**
     * The code resets both race flags on every call and reads the stored counter before fetching.
     * For example, a stored value of 1 with a remote value of 2 saves 2 and requests a new ad. On
     * a later launch the remote value is still 2, so the cache is used.
     */
    private void checkFirebase() {
        timeout = false;
        isCompleted = false;
        final int lastCached = getLastCached();
        L.d(TAG, "LAST CHANGED: " + lastCached);
        final FirebaseRemoteConfig frc = firebaseUtils.getRemoteConfig(false, FirebaseConstants.getDefaultValues());
        frc.fetch(RemoteConfigUtils.DEFAULT_CACHING_EXPIRED).addOnCompleteListener(LoadingActivity.this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // timeout chưa xảy ra thì mới xử lý
                if (!timeout) {
                    isCompleted = true;
                    // The fetched values are activated before they are read, so getLong sees the
                    // new remote value and not the previous one.
                    frc.activateFetched();
                    if (task.isSuccessful()) {
                        // The remote long is narrowed to int so it can be compared with the int
                        // counter stored in preferences.
                        int times = (int) frc.getLong(FirebaseConstants.FBASE_NAVIGATE_AD);
                        L.d(TAG, "TIMES CHANGED: " + times);
                        if (times != lastCached) {
                            L.d(TAG, ">> REQUEST NEW...");
                            cachedReloadNavigateAd(times);
                            requestNavigateAd();
                        } else loadDataFromCache();

                    } else {
                        L.d(TAG, "Task UNSUCCESSFUL: ");
                        loadDataFromCache();
                    }
                }
            }
        });
        // When this runnable fires before the fetch listener, it claims the run by setting
        // timeout, and any later fetch result is then skipped.
        timeoutUtils.run(new Runnable() {
            @Override
            public void run() {
                if (!isCompleted) {
                    timeout = true;
                    L.d(TAG, "TIMES OUT");
                    // xử lý khi timeout
                    loadDataFromCache();
                } else {
                    // If the fetch already finished, the runnable only clears timeout and loads
                    // nothing more.
                    timeout = false;
                }
            }
        });
    }

    /**
     * The advertisement is cached only once the country lookup responds successfully. After an
     * unsuccessful response nothing is cached.
     */
    private void getCurrentCountryISO(final Advertisement advertisement) {
        getWebService().getLocalISO(BuildConfig.COUNTRY_ENDPOINT).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.d(TAG, "ISO: " + response.body());
                // The country code is written into the advertisement's local field, and then the
                // whole object is serialized, so the next launch can restore it from cache with
                // its country included.
                if (advertisement != null && response.isSuccessful()) {
                    advertisement.setLocal(response.body());
                    AdManager.getInstance().setAdvertisement(advertisement);
                    String data = new Gson().toJson(advertisement);
                    setCacheAd(data);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Replaces the advertisement that initAd already set with null. Nothing new is
                // cached.
                AdManager.getInstance().setAdvertisement(null);

            }
        });
    }

    // lấy thông tin Advertisement, sau đó lấy ISO code của quốc gia hiện tại
    private void requestNavigateAd() {
        L.d(TAG, "requestNavigateAd...");
        getWebService().getNavigateAds(getPackageName()).enqueue(new NetworkCallback<NetResponse<Advertisement>>() {
            @Override
            public void onSuccess(NetResponse<Advertisement> returnData) {
                // returnData.getData() is dereferenced without a null check, so the whole response
                // body must be present.
                Advertisement advertisement = returnData.getData().getAdvertisement();
                L.d(TAG, "RESULT: " + advertisement.toString());
                // initAd runs before the country lookup, so the ad keys take effect without
                // waiting for the second request.
                initAd(advertisement);
                getCurrentCountryISO(advertisement);
            }

            @Override
            public void onFailed(NetworkError error) {
                L.d(TAG, "GET FAILED: " + error.getMessage());
                initAd(null);
            }
        });
    }

    /**
     * Always replaces AdManager's advertisement, and null clears it. Outside test mode, each
     * Facebook key is overwritten only when the server value is non-blank and differs from the
     * compiled ID. For example, an empty banner ID or one equal to the compiled banner ID leaves
     * the banner key unchanged. The KeyAdParameter is rebuilt only if some key changed, and it
     * keeps the existing AdMob keys.
     */
    private void initAd(Advertisement advertisement) {
        AdManager.getInstance().setAdvertisement(advertisement);
        if (advertisement != null) {
            // test ad => ko cần reset key ads
            if (!AdManager.getInstance().isTestAd()) {
                boolean isChanged = false;
                KeyAdParameter adParameter = AdManager.getInstance().getKeyAdParameter();
                KeyFacebookParameter facebook = adParameter.getKeyFacebookParameter();
                boolean isChange_banner = isAdsChanged(advertisement.getFbAdsBanner(), "YOUR_FACEBOOK_BANNER_PLACEMENT_ID");
                boolean isChange_full = isAdsChanged(advertisement.getFbAdsFull(), "YOUR_FACEBOOK_FULL_PLACEMENT_ID");
                boolean isChange_native = isAdsChanged(advertisement.getFbAdsNative(), "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                if (isChange_banner) {
                    isChanged = true;
                    L.d(TAG, "FACEBOOK [KEY BANNER]: CHANGED");
                    facebook.setKEY_FACEBOOK_BANNER(advertisement.getFbAdsBanner());
                }
                if (isChange_full) {
                    isChanged = true;
                    L.d(TAG, "FACEBOOK [KEY FULL]: CHANGED");
                    facebook.setKEY_FACEBOOK_FULL(advertisement.getFbAdsFull());
                }
                if (isChange_native) {
                    isChanged = true;
                    L.d(TAG, "FACEBOOK [KEY NATIVE]: CHANGED");
                    facebook.setKEY_FACEBOOK_ADVANCED(advertisement.getFbAdsNative());
                }
                if (isChanged) {
                    L.d(TAG, "FACEBOOK: RESET KEYS...");
                    AdManager.getInstance().setKeyAdParameter(new KeyAdParameter(adParameter.getKeyAdMobParameter(), facebook));
                }
            }

        }
    }

    /**
     * Returns true only for a non-blank key that differs from backupKey. The blank check runs
     * first, so equals is only called on a non-blank key.
     */
    private boolean isAdsChanged(String key, String backupKey) {
        return !ExtraUtils.isBlank(key) && !key.equals(backupKey);
    }

    /**
     * The empty body ignores Back, so this screen is left only through nextMenuActivity.
     */
    @Override
    public void onBackPressed() {

    }
}
