// Stand-in for B4A's AdMob banner (no ad service here): a plain grey view that says "Ad"; no ad is
// ever loaded.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    public static final String SIZE_SMART_BANNER = "SMART_BANNER";
    private TextView view;

    public void Initialize2(BA ba, String eventName, String adUnitId, String adSize) {
        view = new TextView(ba.context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
    }

    public TextView getObject() {
        return view;
    }

    /** There is no ad service to load from. */
    public void LoadAd() {
    }
}
