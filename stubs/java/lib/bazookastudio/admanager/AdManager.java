// Stand-in for AdManager of the admanager library (AdMob/Facebook ads): no ad ever loads.
package lib.bazookastudio.admanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bazooka.networklibs.core.model.Advertisement;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;

public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean testAd = false;
    private boolean advanced = false;
    private boolean showFull = false;
    private boolean showAdvanced = false;
    private boolean showBanner = false;
    private KeyAdParameter keyAdParameter;
    private Advertisement advertisement;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Drops the current manager, its settings and its pending callbacks; the next getInstance
     * starts fresh.
     */
    public static void clear() {
        if (instance != null) {
            instance.mainHandler.removeCallbacksAndMessages(null);
        }
        instance = null;
    }

    public void setTestAd(boolean testAd) {
        this.testAd = testAd;
    }

    public boolean isTestAd() {
        return testAd;
    }

    public void setAdvanced(boolean advanced) {
        this.advanced = advanced;
    }

    public void setShowFull(boolean showFull) {
        this.showFull = showFull;
    }

    public void setShowAdvanced(boolean showAdvanced) {
        this.showAdvanced = showAdvanced;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setKeyAdParameter(KeyAdParameter keyAdParameter) {
        this.keyAdParameter = keyAdParameter;
    }

    public KeyAdParameter getKeyAdParameter() {
        return keyAdParameter;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    /**
     * No ad ever loads: nothing is added to the container, and listener.OnLoadFail() is posted to
     * the main thread. destroy(key) cancels it while still pending.
     */
    public void createAdvancedAndAddView(Activity activity, ViewGroup container, NativeAppInstallAdView admobView,
                                         RelativeLayout facebookView, AdSizeAdvanced size,
                                         final OnAdsListener listener, String key) {
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.OnLoadFail();
            }
        }, key, SystemClock.uptimeMillis());
    }

    /**
     * No full-screen ad ever loads: the request is logged and listener.OnLoadFail() is posted to
     * the main thread.
     */
    public void showFullAds(Activity activity, final OnAdsListener listener) {
        Log.i(TAG, "showFullAds: no full-screen ad loads");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnLoadFail();
            }
        });
    }

    /**
     * Releases the ads created with this key: here only the pending callbacks.
     */
    public void destroy(String key) {
        mainHandler.removeCallbacksAndMessages(key);
    }
}
