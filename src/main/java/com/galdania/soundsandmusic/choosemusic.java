package com.galdania.soundsandmusic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;

public class choosemusic extends Activity {
    /**
     * False from onCreate until WaitForLayout sees a laid-out root; once set, later runs of that
     * poll do nothing.
     */
    static boolean afterFirstLayout;
    /**
     * The instance that events act on; null while paused, and every handler reaches its views
     * through it.
     */
    public static choosemusic mostCurrent;
    public static BA processBA;
    /**
     * True until the first activity_create, so processBA is built once per process and handlers
     * learn whether this is the first creation.
     */
    static boolean isFirst = true;
    public static List settingsList = null;
    /**
     * Six settings lines: 0 the song, 1 seconds, 2 the keep-awake flag, 3 to 5 written back as
     * read.
     */
    public static String[] songSettings = null;
    public static String selectedSong = "";
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public ImageViewWrapper _basehome = null;
    public autotextsizelabel _labelsuonoscelto = null;
    public autotextsizelabel _labelsuonosceltoshadow = null;
    public ListViewWrapper _listview1 = null;
    public MediaPlayerWrapper previewPlayer = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.choosemusic");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        mostCurrent = this;
        // Unlinked until afterFirstLayout attaches this activity's BA.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // Views have sizes only after layout, so the create event waits for this poll.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private static class WaitForLayout implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            if (!choosemusic.afterFirstLayout && choosemusic.mostCurrent != null) {
                // Width 0 means the root is not laid out yet; the poll tries again in 5 ms.
                if (choosemusic.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                    return;
                }
                // Fixes the root's layout params to the measured pixel size, so later layout
                // passes keep it.
                choosemusic.mostCurrent.layout.getLayoutParams().height = choosemusic.mostCurrent.layout.getHeight();
                choosemusic.mostCurrent.layout.getLayoutParams().width = choosemusic.mostCurrent.layout.getWidth();
                choosemusic.afterFirstLayout = true;
                choosemusic.mostCurrent.afterFirstLayout();
            }
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current during the wait; only the current one is set
        // up.
        if (mostCurrent != this) {
            return;
        }
        this.activityBA = new BA(this, this.layout, processBA, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.choosemusic");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(this.activityBA);
        ViewWrapper.lastId = 0;
        this._activity = new ActivityWrapper(this.activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals come before the globals, because the arrays and wrappers must exist
        // before activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (choosemusic) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, Boolean.valueOf(isFirst));
        // Cleared only after create, so the flag passed above is true just once per process.
        isFirst = false;
        // The first resume is raised here because onResume posts one only once activityBA exists;
        // this keeps it from being raised twice.
        if (mostCurrent == this) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (choosemusic) Resume **");
            processBA.raiseEvent(null, "activity_resume", new Object[0]);
        }
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        if (this._activity == null) {
            return;
        }
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (choosemusic) Pause, UserClosed = " + this.activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(this._activity, true, "activity_pause", false, Boolean.valueOf(this.activityBA.activity.isFinishing()));
        processBA.setActivityPaused(true);
        // With mostCurrent null, queued ResumeMessage and WaitForLayout runs do nothing until
        // onResume sets it again.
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
         * Weak, so a queued message does not keep a finished activity alive; run also checks that
         * it is still current.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override // java.lang.Runnable
        public void run() {
            if (choosemusic.mostCurrent != null && choosemusic.mostCurrent == this.activity.get()) {
                choosemusic.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (choosemusic) Resume **");
                choosemusic.processBA.raiseEvent(choosemusic.mostCurrent._activity, "activity_resume", new Object[0]);
            }
        }
    }

    public static Class<?> getObject() {
        return choosemusic.class;
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Found by name at run time; main's version returns at once after its first call, and
            // any reflection error is rethrown unchecked.
            Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
            cls.getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows the song saved in the settings file, which the music screen has already created, and
     * the fifteen titles of the music screen's random choice.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        // The layout fills the wrappers made in _globals, so _globals must run first.
        mostCurrent._activity.LoadLayout("choosemusic", mostCurrent.activityBA);
        mostCurrent._activity.setTitle("Sounds and Music");
        mostCurrent._basehome.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "krishna.png").getObject());
        settingsList = Common.File.ReadList(Common.File.getDirRootExternal(), "sam/List.txt");
        // Needs at least six lines in the file; each entry is turned into a string.
        for (int i = 0; i < 6; i++) {
            songSettings[i] = BA.ObjectToString(settingsList.Get(i));
        }
        selectedSong = songSettings[0];
        // The text gets one space on each side, and the shadow label shows the same text.
        mostCurrent._labelsuonoscelto._settext(" " + selectedSong + " ");
        mostCurrent._labelsuonosceltoshadow._settext(" " + selectedSong + " ");
        String[] titles = {"Birds (1.58)", "Aum (1.12)", "Wake up my son (1.03)", "A run in the forest (1.25)", "Contacting your inner self (2.55)", "Growing (1.33)", "Oriental sea (1.40)", "Prairie angels (4.45)", "Waking up (0.54)", "Running in the field (2.20)", "Sri Ma (3.35)", "Sun will always rise (2.36)", "Enchanted islands (2.33)", "Sailing (3.21)", "I will always love You (4.58)"};
        for (String title : titles) {
            mostCurrent._listview1.AddSingleLine(title);
        }
        // Must come before the Load and Play in the preview handler.
        mostCurrent.previewPlayer.Initialize();
        return "";
    }

    /**
     * Leaving the screen stops the preview.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        if (mostCurrent.previewPlayer.IsPlaying()) {
            mostCurrent.previewPlayer.Stop();
        }
        return "";
    }

    public static String _listview1_itemclick(int position, Object value) throws Exception {
        // The clicked row's text, one of the titles the list was filled with.
        selectedSong = BA.ObjectToString(value);
        mostCurrent._labelsuonoscelto._settext(" " + selectedSong + " ");
        mostCurrent._labelsuonosceltoshadow._settext(" " + selectedSong + " ");
        return "";
    }

    /**
     * Plays the chosen song; a second press stops it.
     */
    public static String _previewbutton_click() throws Exception {
        if (mostCurrent.previewPlayer.IsPlaying()) {
            mostCurrent.previewPlayer.Stop();
            return "";
        }
        // The title names the asset: "Birds (1.58)" loads "Birds (1.58).mp3".
        mostCurrent.previewPlayer.Load(Common.File.getDirAssets(), selectedSong + ".mp3");
        mostCurrent.previewPlayer.Play();
        return "";
    }

    /**
     * Saves the chosen song as line 0 of the settings file, keeping the other lines, and goes back.
     */
    public static String _okmusicbutton_click() throws Exception {
        songSettings[0] = selectedSong;
        Common.File.WriteList(Common.File.getDirRootExternal(), "sam/List.txt", Common.ArrayToList(songSettings));
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _globals() throws Exception {
        // Fresh wrappers on each creation, replacing those of an earlier instance.
        mostCurrent._basehome = new ImageViewWrapper();
        mostCurrent._labelsuonoscelto = new autotextsizelabel();
        mostCurrent._labelsuonosceltoshadow = new autotextsizelabel();
        mostCurrent._listview1 = new ListViewWrapper();
        mostCurrent.previewPlayer = new MediaPlayerWrapper();
        return "";
    }

    public static String _process_globals() throws Exception {
        settingsList = new List();
        // Sized for the six lines that are read and written.
        songSettings = new String[6];
        selectedSong = "";
        return "";
    }
}
