// Stand-in for AdMobAd of the dg.admob library (AdMob switch): no ad ever loads.
package dg.admob;

public class AdMobAd {
    private static AdMobAd instance;
    private boolean isShow = false;

    private AdMobAd() {
    }

    public static AdMobAd getInstance() {
        if (instance == null) {
            instance = new AdMobAd();
        }
        return instance;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
