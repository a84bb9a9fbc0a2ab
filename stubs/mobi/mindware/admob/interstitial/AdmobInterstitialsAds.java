// Stand-in for the AdMob interstitial library (no ad service here): no ad is ever ready, so a load
// always ends in status 5, "must be reloaded", and Show has nothing to show.
package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
    public int Status;

    public void Initialize(BA ba, String eventName, String adUnitId) {
        Status = 0;
    }

    public void LoadAd(BA ba) {
        Status = 5;
    }

    public void Show(BA ba) {
    }
}
