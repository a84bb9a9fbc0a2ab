package com.galdania.soundsandmusic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;

public class optionsmodule extends Activity {
    static boolean afterFirstLayout;
    public static optionsmodule mostCurrent;
    public static BA processBA;
    /**
     * Cleared after the first create; while true, onCreate builds processBA.
     */
    static boolean isFirst = true;
    public static List settingsList = null;
    /**
     * This screen's own copy, separate from choosemusic's array; the file is what carries values
     * between screens.
     */
    public static String[] songSettings = null;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public ImageViewWrapper _basehome = null;
    public EditTextWrapper _minutestf = null;
    public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.optionsmodule");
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
            if (!optionsmodule.afterFirstLayout && optionsmodule.mostCurrent != null) {
                // The root is not laid out yet; the poll retries in 5 ms.
                if (optionsmodule.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                    return;
                }
                // Pins the root's layout params to its first measured size.
                optionsmodule.mostCurrent.layout.getLayoutParams().height = optionsmodule.mostCurrent.layout.getHeight();
                optionsmodule.mostCurrent.layout.getLayoutParams().width = optionsmodule.mostCurrent.layout.getWidth();
                optionsmodule.afterFirstLayout = true;
                optionsmodule.mostCurrent.afterFirstLayout();
            }
        }
    }

    private void afterFirstLayout() {
        // Only the current instance is set up.
        if (mostCurrent != this) {
            return;
        }
        this.activityBA = new BA(this, this.layout, processBA, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.optionsmodule");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(this.activityBA);
        // Restarts the shared view id counter before this screen's layout loads.
        ViewWrapper.lastId = 0;
        this._activity = new ActivityWrapper(this.activityBA, "activity");
        Msgbox.isDismissing = false;
        // Must come before _globals and create, because create fills the songSettings array these
        // globals allocate.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (optionsmodule) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, Boolean.valueOf(isFirst));
        // Later creations pass false to activity_create.
        isFirst = false;
        // The first resume is raised here; onResume posts one only once activityBA exists.
        if (mostCurrent == this) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (optionsmodule) Resume **");
            processBA.raiseEvent(null, "activity_resume", new Object[0]);
        }
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        // Paused before the first layout finished, so no create was raised and no pause is raised.
        if (this._activity == null) {
            return;
        }
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (optionsmodule) Pause, UserClosed = " + this.activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(this._activity, true, "activity_pause", false, Boolean.valueOf(this.activityBA.activity.isFinishing()));
        processBA.setActivityPaused(true);
        // Makes queued ResumeMessage and WaitForLayout runs do nothing until onResume.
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
         * Weak, so a queued message does not hold a finished activity; run checks it is still
         * current.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override // java.lang.Runnable
        public void run() {
            if (optionsmodule.mostCurrent != null && optionsmodule.mostCurrent == this.activity.get()) {
                optionsmodule.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (optionsmodule) Resume **");
                optionsmodule.processBA.raiseEvent(optionsmodule.mostCurrent._activity, "activity_resume", new Object[0]);
            }
        }
    }

    public static Class<?> getObject() {
        return optionsmodule.class;
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
            // Reflective call into main, which runs the process globals only once; errors are
            // rethrown unchecked.
            cls.getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows settings index 1, the seconds between nature sounds, and index 2, "si" to keep the
     * screen awake. The file is created with the music screen's defaults when it is absent.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("options", mostCurrent.activityBA);
        mostCurrent._activity.setTitle("Sounds and Music");
        mostCurrent._basehome.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "krishna.png").getObject());
        // The file is the only source read here, so values saved by other screens show up.
        if (Common.File.Exists(Common.File.getDirRootExternal(), "sam/List.txt")) {
            settingsList = Common.File.ReadList(Common.File.getDirRootExternal(), "sam/List.txt");
            for (int i = 0; i < 6; i++) {
                // Expects at least six lines; each entry is turned into a string.
                songSettings[i] = BA.ObjectToString(settingsList.Get(i));
            }
        } else {
            // The folder must exist before WriteList creates the file inside it.
            Common.File.MakeDir(Common.File.getDirRootExternal(), "sam");
            songSettings[0] = "A run in the forest (1.25)";
            // Ten seconds between sounds; the flags that follow use "si" for yes and "no" for no.
            songSettings[1] = "10";
            songSettings[2] = "si";
            songSettings[3] = "no";
            songSettings[4] = "no";
            songSettings[5] = "no";
            // Writes the defaults at once, so later reads, such as choosemusic's create, find six
            // lines.
            Common.File.WriteList(Common.File.getDirRootExternal(), "sam/List.txt", Common.ArrayToList(songSettings));
        }
        mostCurrent._minutestf.setText(songSettings[1]);
        // Only the exact text "si" checks the box; any other value, such as "no", leaves it clear.
        mostCurrent._checkbox1.setChecked(songSettings[2].equals("si"));
        return "";
    }

    /**
     * Saves the interval and the keep-awake choice, keeping the other lines, and goes back. A value
     * that is not a number is refused and nothing is saved.
     */
    public static String _okbutton_click() throws Exception {
        // Example: "15" is saved, while "ten" brings up the message.
        if (Common.IsNumber(mostCurrent._minutestf.getText())) {
            songSettings[1] = mostCurrent._minutestf.getText();
            // Stored in the same "si" or "no" form that create reads back.
            songSettings[2] = mostCurrent._checkbox1.getChecked() ? "si" : "no";
            Common.File.WriteList(Common.File.getDirRootExternal(), "sam/List.txt", Common.ArrayToList(songSettings));
            mostCurrent._activity.Finish();
            return "";
        }
        // Finish is not called, so the screen stays open for the user to correct the field.
        Common.Msgbox("In the field of seconds you can only enter numbers!", "Attention!", mostCurrent.activityBA);
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._basehome = new ImageViewWrapper();
        mostCurrent._minutestf = new EditTextWrapper();
        // Fresh wrappers on each creation, filled by the options layout.
        mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
        return "";
    }

    public static String _process_globals() throws Exception {
        settingsList = new List();
        // Sized for the six settings lines that are read and written.
        songSettings = new String[6];
        return "";
    }
}
