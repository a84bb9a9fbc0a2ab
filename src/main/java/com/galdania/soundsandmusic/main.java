/*
 * Runs the home screen, whose click handlers start the music, options, credits and info screens.
 * It shares the startup path of the other screens: processBA is built once, WaitForLayout polls
 * every 5 ms, and afterFirstLayout raises create and then resume. It also holds
 * initializeProcessGlobals, which every screen reaches by reflection so that each module's process
 * globals run once per process. onPause and ResumeMessage raise pause and resume only for the
 * current instance.
 */
package com.galdania.soundsandmusic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity {
    static boolean afterFirstLayout;
    public static main mostCurrent;
    public static BA processBA;
    static boolean isFirst = true;
    /**
     * Set on the first call to initializeProcessGlobals and never cleared, so later calls return
     * at once.
     */
    static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public ImageViewWrapper _basehome = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        mostCurrent = this;
        // Unlinked until afterFirstLayout attaches this activity's BA.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // Create waits for this poll, since views have sizes only after layout.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private static class WaitForLayout implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                // Width 0 means the root is not laid out yet; the poll retries in 5 ms.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                    return;
                }
                // Fixes the root's layout params to its measured pixel size for later layout
                // passes.
                main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                main.afterFirstLayout = true;
                main.mostCurrent.afterFirstLayout();
            }
        }
    }

    private void afterFirstLayout() {
        // An instance replaced during the wait does no setup.
        if (mostCurrent != this) {
            return;
        }
        this.activityBA = new BA(this, this.layout, processBA, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(this.activityBA);
        ViewWrapper.lastId = 0;
        this._activity = new ActivityWrapper(this.activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, Boolean.valueOf(isFirst));
        // Cleared after create, so only the first creation in the process passes true.
        isFirst = false;
        // The first resume is raised here; onResume posts one only once activityBA exists, so it
        // is not raised twice.
        if (mostCurrent == this) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(null, "activity_resume", new Object[0]);
        }
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        // Null when paused before the first layout finished; no create was raised, so no pause is
        // raised either.
        if (this._activity == null) {
            return;
        }
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + this.activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(this._activity, true, "activity_pause", false, Boolean.valueOf(this.activityBA.activity.isFinishing()));
        processBA.setActivityPaused(true);
        // With mostCurrent null, queued ResumeMessage and WaitForLayout runs do nothing until
        // onResume.
        mostCurrent = null;
        Msgbox.isDismissing = false;
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Null on first start, when afterFirstLayout raises the resume itself.
        if (this.activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * Weak, so a queued message does not keep a finished activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override // java.lang.Runnable
        public void run() {
            if (main.mostCurrent != null && main.mostCurrent == this.activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                main.processBA.raiseEvent(main.mostCurrent._activity, "activity_resume", new Object[0]);
            }
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Runs every module's process globals once per process; each activity module calls this
     * before its activity globals and its create event.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun) {
            return;
        }
        // Set before the calls, so a nested call returns, and a call that throws is not retried
        // later.
        processGlobalsRun = true;
        try {
            // Only modules with a _process_globals are listed; creditsmodule and infomodule define
            // none.
            main._process_globals();
            music._process_globals();
            choosemusic._process_globals();
            optionsmodule._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        // Needs the wrapper from _globals, which afterFirstLayout runs first.
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        mostCurrent._activity.setTitle("Sounds and Music");
        mostCurrent._basehome.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "krishna.png").getObject());
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._basehome = new ImageViewWrapper();
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _vaimusic_click() throws Exception {
        // getObject gives the activity class that StartActivity launches.
        Common.StartActivity(mostCurrent.activityBA, music.getObject());
        return "";
    }

    public static String _options_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, optionsmodule.getObject());
        return "";
    }

    public static String _credits_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, creditsmodule.getObject());
        return "";
    }

    public static String _galdania_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, infomodule.getObject());
        return "";
    }
}
