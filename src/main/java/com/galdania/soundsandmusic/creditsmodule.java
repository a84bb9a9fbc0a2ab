/*
 * Shows a fixed credits layout over a background image. Startup is the shared path: onCreate
 * builds processBA once, WaitForLayout polls until the root is laid out, and afterFirstLayout runs
 * the process globals through main, makes the wrappers in _globals and raises activity_create. The
 * class overrides neither onPause nor onResume, so only the create event is ever raised for it.
 */
package com.galdania.soundsandmusic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class creditsmodule extends Activity {
    static boolean afterFirstLayout;
    public static creditsmodule mostCurrent;
    public static BA processBA;
    /**
     * True until the first activity_create; guards the one-time processBA setup in onCreate.
     */
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public ImageViewWrapper _basehome = null;
    /**
     * Label wrappers that the layout fills; no code here sets their text.
     */
    public autotextsizelabel _customview1 = null;
    public autotextsizelabel _customview2 = null;
    public autotextsizelabel _customview3 = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.creditsmodule");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        mostCurrent = this;
        // Unlinked until afterFirstLayout attaches this activity's BA.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private static class WaitForLayout implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            if (!creditsmodule.afterFirstLayout && creditsmodule.mostCurrent != null) {
                // Zero width means the root is not laid out yet; the poll retries every 5 ms.
                if (creditsmodule.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                    return;
                }
                // Keeps the root at its first measured size in later layout passes.
                creditsmodule.mostCurrent.layout.getLayoutParams().height = creditsmodule.mostCurrent.layout.getHeight();
                creditsmodule.mostCurrent.layout.getLayoutParams().width = creditsmodule.mostCurrent.layout.getWidth();
                creditsmodule.afterFirstLayout = true;
                creditsmodule.mostCurrent.afterFirstLayout();
            }
        }
    }

    private void afterFirstLayout() {
        // Skips setup when a newer instance became current during the wait.
        if (mostCurrent != this) {
            return;
        }
        this.activityBA = new BA(this, this.layout, processBA, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.creditsmodule");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(this.activityBA);
        // Restarts the shared view id counter before this screen's layout is loaded.
        ViewWrapper.lastId = 0;
        this._activity = new ActivityWrapper(this.activityBA, "activity");
        // Main runs these once per process, before _globals and activity_create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (creditsmodule) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, Boolean.valueOf(isFirst));
        // From now on the flag passed to activity_create is false.
        isFirst = false;
    }

    public static Class<?> getObject() {
        return creditsmodule.class;
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Looked up by name; any failure is rethrown as an unchecked exception.
            Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
            cls.getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        // Needs the wrappers from _globals, which afterFirstLayout runs first.
        mostCurrent._activity.LoadLayout("credits", mostCurrent.activityBA);
        mostCurrent._activity.setTitle("Sounds and Music");
        mostCurrent._basehome.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "krishna.png").getObject());
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._basehome = new ImageViewWrapper();
        mostCurrent._customview1 = new autotextsizelabel();
        mostCurrent._customview2 = new autotextsizelabel();
        mostCurrent._customview3 = new autotextsizelabel();
        return "";
    }
}
