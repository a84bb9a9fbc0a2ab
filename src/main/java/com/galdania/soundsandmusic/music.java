/*
 * Runs a music screen with a main player for a chosen or random song and a second player that
 * plays nature clips at intervals. The Activity callbacks create one process-wide BA, wait until
 * the first layout has a size, and then raise the globals, activity_create and activity_resume
 * events that reach the static underscore methods. Settings live in a six-entry list file,
 * sam/List.txt, on external storage; it is read on create and read again on every resume. Seven
 * static timers drive the behavior: a one-second countdown runs random mode and ends in a stepwise
 * volume fade, and watchdog timers notice when a song has ended. Every static handler acts on the
 * instance held in mostCurrent.
 */
package com.galdania.soundsandmusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import mobi.mindware.admob.interstitial.AdmobInterstitialsAds;

public class music extends Activity implements B4AActivity {
    /**
     * Set once WaitForLayout has measured a non-zero width; onCreate resets it so each new
     * instance waits for its own layout.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance the static handlers act on; onPause clears it and onCreate and onResume set it,
     * so handlers must only run while the screen is active.
     */
    public static music mostCurrent;
    /**
     * Holds an instance that was paused without finishing, so a later onCreate can finish it and
     * keep a single live copy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created on the first onCreate of the process and reused by later instances; every event and
     * timer in this class is raised through it.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised; it decides both whether processBA is
     * built and the firstTime argument.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static List settingsList = null;
    /**
     * Six entries mirrored to sam/List.txt: index 0 is the song title used as the asset name
     * before ".mp3", index 1 is the seconds between nature clips, and index 2 equal to "si" calls
     * keepAwake on play.
     */
    public static String[] songSettings = null;
    public static String selectedSong = "";
    public static anywheresoftware.b4a.objects.Timer randomTimer = null;
    public static anywheresoftware.b4a.objects.Timer controlTimer = null;
    public static anywheresoftware.b4a.objects.Timer controlTimer2 = null;
    public static anywheresoftware.b4a.objects.Timer volumeFadeTimer = null;
    public static anywheresoftware.b4a.objects.Timer stopSongTimer = null;
    public static anywheresoftware.b4a.objects.Timer naturaTimer = null;
    public static anywheresoftware.b4a.objects.Timer interstitialTimer = null;
    /**
     * Countdown state for random mode; _playrandombutton_click seeds it and _timerrandom_tick
     * moves it down one second per tick.
     */
    public static int randomMinutes = 0;
    public static int randomSeconds = 0;
    /**
     * Chooses which branch _partibutton_click and _finiscibutton_click take; it is set before the
     * first random song starts so the play toggle arms the countdown.
     */
    public static boolean randomMode = false;
    /**
     * Marks a pause made with the play button in random mode, so the 100 ms watchdog does not
     * treat the silent player as a finished song.
     */
    public static boolean pausedByUser = false;
    /**
     * Player volumes from 0.0 to 1.0; the fade lowers them step by step and the bar values restore
     * them afterwards.
     */
    public static float volume1 = 0.0f;
    public static float volume2 = 0.0f;
    public static Phone.PhoneWakeState wakeState = null;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached on the first key press, so the sub lookup runs only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ImageViewWrapper _basehome = null;
    public autotextsizelabel _labelsuonoscelto = null;
    public autotextsizelabel _labelsuonosceltoshadow = null;
    public ButtonWrapper _choosemusicbutton = null;
    public MediaPlayerWrapper mainPlayer = null;
    public MediaPlayerWrapper naturePlayer = null;
    public ButtonWrapper _partibutton = null;
    public ButtonWrapper _finiscibutton = null;
    public ButtonWrapper _playonerandombutton = null;
    public ButtonWrapper _playrandombutton = null;
    public EditTextWrapper _minutestf = null;
    public autotextsizelabel _minuteslabel = null;
    public autotextsizelabel _tempochehaimesso = null;
    public SeekBarWrapper _volumebar = null;
    public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
    public SeekBarWrapper _volumebar2 = null;
    public AdViewWrapper bannerAd = null;
    public AdmobInterstitialsAds interstitialAd = null;
    public main mainModule = null;
    public choosemusic chooseMusicModule = null;
    public optionsmodule optionsModule = null;
    public creditsmodule creditsModule = null;
    public infomodule infoModule = null;
    public downloadservice downloadService = null;
    public httputils2service httpUtilsService = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            // Only the first creation in the process builds processBA and loads its sub table and
            // device scale; later instances share it.
            processBA = new BA(getApplicationContext(), null, null, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.music");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (music).");
                p.finish();
            }
        }
        mostCurrent = this;
        // Drops the old activity BA link until afterFirstLayout installs the new one, so events
        // raised in between have no activity context.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // The layout has no size yet, so setup is deferred to WaitForLayout, which polls every 5
        // ms.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private static class WaitForLayout implements Runnable {
        private WaitForLayout() {
        }

        @Override // java.lang.Runnable
        public void run() {
            if (!music.afterFirstLayout && music.mostCurrent != null) {
                // A width of 0 means the view has not been measured yet, so the runnable posts
                // itself again 5 ms later instead of continuing.
                if (music.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                    return;
                }
                // Pins the measured size into the layout parameters before any layout file is
                // loaded into it.
                music.mostCurrent.layout.getLayoutParams().height = music.mostCurrent.layout.getHeight();
                music.mostCurrent.layout.getLayoutParams().width = music.mostCurrent.layout.getWidth();
                music.afterFirstLayout = true;
                music.mostCurrent.afterFirstLayout();
            }
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while polling; only the current instance
        // goes on with setup.
        if (mostCurrent != this) {
            return;
        }
        this.activityBA = new BA(this, this.layout, processBA, "com.galdania.soundsandmusic", "com.galdania.soundsandmusic.music");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(this.activityBA);
        // View ids restart at 0 for every layout built in this activity.
        ViewWrapper.lastId = 0;
        this._activity = new ActivityWrapper(this.activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false, new Object[0]);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.galdania.soundsandmusic.music", processBA, this.activityBA, this._activity, Common.Density, mostCurrent);
            this._activity.reinitializeForShell(this.activityBA, "activity");
        }
        // The order matters: process globals, then the globals event that creates the view and
        // player wrappers, then activity_create, which uses both.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (music) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, Boolean.valueOf(isFirst));
        // Cleared only after activity_create, so firstTime is true exactly once per process.
        isFirst = false;
        // Resume is raised here for the first creation; later resumes come from onResume through
        // ResumeMessage, because activityBA already exists then.
        if (mostCurrent == this) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (music) Resume **");
            processBA.raiseEvent(null, "activity_resume", new Object[0]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // Reflection calls invalidateOptionsMenu so that menu items added during
                    // activity_create are shown on the action bar.
                    Activity.class.getMethod("invalidateOptionsMenu", new Class[0]).invoke(this, new Object[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override // anywheresoftware.b4a.B4AActivity
    public void addMenuItem(B4AMenuItem item) {
        // The list is made lazily; with no items onCreateOptionsMenu returns false and no menu is
        // shown.
        if (this.menuItems == null) {
            this.menuItems = new ArrayList<>();
        }
        this.menuItems.add(item);
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists,
            // which is the event onOptionsItemSelected raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", Boolean.TYPE).invoke(getClass().getMethod("getActionBar", new Class[0]).invoke(this, new Object[0]), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.menuItems == null) {
            return false;
        }
        Iterator<B4AMenuItem> iterator = this.menuItems.iterator();
        while (iterator.hasNext()) {
            final B4AMenuItem bmi = iterator.next();
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        // Reflection is used because this method only exists from API 11.
                        MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Each item raises "<eventname>_click" in lower case with its title as the sender; for
            // example an event name of "Menu1" raises "menu1_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button press is consumed and sent to activity_actionbarhomeclick instead of the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick", new Object[0]);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, Boolean.valueOf(hasFocus));
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override // android.view.MenuItem.OnMenuItemClickListener
        public boolean onMenuItemClick(MenuItem item) {
            music.processBA.raiseEvent(item.getTitle(), this.eventName + "_click", new Object[0]);
            return true;
        }
    }

    public static Class<?> getObject() {
        return music.class;
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        private HandleKeyDelayed() {
            this.kc = 0;
        }

        @Override // java.lang.Runnable
        public void run() {
            runDirectly(this.kc);
        }

        public boolean runDirectly(int keyCode) {
            // A null result or true consumes the key. On false, only the back key has an effect
            // here: it finishes the activity.
            Boolean res = (Boolean) music.processBA.raiseEvent2(music.this._activity, false, "activity_keypress", false, Integer.valueOf(keyCode));
            if (res == null || res.booleanValue()) {
                return true;
            }
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            music.this.finish();
            return true;
        }
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.onKeySubExist == null) {
            // The lookup result is stored on this instance, so the sub table is read once per
            // instance.
            this.onKeySubExist = Boolean.valueOf(processBA.subExists("activity_keypress"));
        }
        if (this.onKeySubExist.booleanValue()) {
            // On API 18 and above the back key is consumed at once and the event is raised from a
            // posted runnable. The handler's answer then decides later whether the activity
            // finishes.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Other keys, and the back key below API 18, are raised at once; the default handling
            // runs only when the sub returns false.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override // android.app.Activity
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.onKeyUpSubExist == null) {
            this.onKeyUpSubExist = Boolean.valueOf(processBA.subExists("activity_keyup"));
        }
        if (this.onKeyUpSubExist.booleanValue()) {
            // As with key down, a null or true result consumes the key and only false falls back
            // to the default handling.
            Boolean res = (Boolean) processBA.raiseEvent2(this._activity, false, "activity_keyup", false, Integer.valueOf(keyCode));
            if (res == null || res.booleanValue()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it and not the one that created
        // the activity.
        setIntent(intent);
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        // A null _activity means afterFirstLayout never ran, so no create was raised and no pause
        // is raised either.
        if (this._activity == null) {
            return;
        }
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (music) Pause, UserClosed = " + this.activityBA.activity.isFinishing() + " **");
        // The pause event receives isFinishing as UserClosed; its handler stops playback through
        // _finiscibutton_click.
        processBA.raiseEvent2(this._activity, true, "activity_pause", false, Boolean.valueOf(this.activityBA.activity.isFinishing()));
        processBA.setActivityPaused(true);
        // Static handlers must not reach a paused instance, so mostCurrent is cleared; a
        // non-finishing instance is kept so the next onCreate can close it.
        mostCurrent = null;
        if (!this.activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Once this instance is destroyed, a later onCreate has nothing left to finish.
        previousOne = null;
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout activityBA is null; in that case afterFirstLayout raises the
        // resume event itself.
        if (this.activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override // java.lang.Runnable
        public void run() {
            // The message is dropped if another instance became current or this one was paused
            // before it ran.
            if (music.mostCurrent != null && music.mostCurrent == this.activity.get()) {
                music.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (music) Resume **");
                music.processBA.raiseEvent(music.mostCurrent._activity, "activity_resume", new Object[0]);
            }
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed to processBA, which sends them to whichever caller started the
        // request.
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Looks up the package's main class by reflection and runs its process globals; any
            // failure is rethrown unchecked, which stops the creation.
            Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
            cls.getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        // The layout is loaded first; the bitmap and timer setup below assume its views and the
        // wrappers from _globals exist.
        mostCurrent._activity.LoadLayout("Music", mostCurrent.activityBA);
        mostCurrent._activity.setTitle("Sounds and Music");
        CanvasWrapper.BitmapWrapper bwr = new CanvasWrapper.BitmapWrapper();
        bwr.Initialize(Common.File.getDirAssets(), "bottone.png");
        mostCurrent._choosemusicbutton.SetBackgroundImage(bwr.getObject());
        mostCurrent._playonerandombutton.SetBackgroundImage(bwr.getObject());
        mostCurrent._playrandombutton.SetBackgroundImage(bwr.getObject());
        mostCurrent._minutestf.setColor(Common.Colors.Magenta);
        mostCurrent._minutestf.setInputType(EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);
        randomMode = false;
        // Timer intervals: countdown 1000 ms, interstitial 3000 ms, song watchdogs 100 ms and 4000
        // ms, fade and stop steps 100 ms each.
        randomTimer.Initialize(processBA, "timerRandom", 1000L);
        interstitialTimer.Initialize(processBA, "timerInterstitial", 3000L);
        controlTimer.Initialize(processBA, "timerControlloMusica", 100L);
        controlTimer2.Initialize(processBA, "timerControlloMusica2", 4000L);
        volumeFadeTimer.Initialize(processBA, "timerVolumeFade", 100L);
        stopSongTimer.Initialize(processBA, "timerStopSong", 100L);
        bwr.Initialize(Common.File.getDirAssets(), "pulsante-play.png");
        mostCurrent._partibutton.SetBackgroundImage(bwr.getObject());
        bwr.Initialize(Common.File.getDirAssets(), "pulsante-stop.png");
        mostCurrent._finiscibutton.SetBackgroundImage(bwr.getObject());
        // An existing file is assumed to hold at least six entries, because Get(0) to Get(5) are
        // read without checking its size.
        if (Common.File.Exists(Common.File.getDirRootExternal(), "sam/List.txt")) {
            settingsList = Common.File.ReadList(Common.File.getDirRootExternal(), "sam/List.txt");
            songSettings[0] = BA.ObjectToString(settingsList.Get(0));
            songSettings[1] = BA.ObjectToString(settingsList.Get(1));
            songSettings[2] = BA.ObjectToString(settingsList.Get(2));
            songSettings[3] = BA.ObjectToString(settingsList.Get(3));
            songSettings[4] = BA.ObjectToString(settingsList.Get(4));
            songSettings[5] = BA.ObjectToString(settingsList.Get(5));
        } else {
            // With no file, defaults are written back, so the next resume and the choose-music
            // screen find the same six entries.
            Common.File.MakeDir(Common.File.getDirRootExternal(), "sam");
            songSettings[0] = "A run in the forest (1.25)";
            songSettings[1] = "10";
            songSettings[2] = "si";
            songSettings[3] = "no";
            songSettings[4] = "no";
            songSettings[5] = "no";
            Common.File.WriteList(Common.File.getDirRootExternal(), "sam/List.txt", Common.ArrayToList(songSettings));
        }
        // The stored value is in seconds and may have decimals; "10" gives a 10000 ms nature
        // interval and "2.5" gives 2500 ms.
        int myDelay = (int) (Double.parseDouble(songSettings[1]) * 1000.0d);
        naturaTimer.Initialize(processBA, "timerNatura", myDelay);
        mostCurrent._labelsuonoscelto._settext(" " + songSettings[0] + " ");
        mostCurrent._labelsuonosceltoshadow._settext(" " + songSettings[0] + " ");
        mostCurrent.mainPlayer.Initialize();
        mostCurrent.mainPlayer.Load(Common.File.getDirAssets(), songSettings[0] + ".mp3");
        mostCurrent._volumebar.setValue(50);
        // The bars run from 0 to 100 and the players take 0.0 to 1.0, so a bar value of 50 becomes
        // 0.5 and 30 becomes 0.3.
        volume1 = 50.0f / 100;
        mostCurrent.mainPlayer.SetVolume(volume1, volume1);
        mostCurrent.naturePlayer.Initialize();
        mostCurrent._volumebar2.setValue(30);
        volume2 = 30.0f / 100;
        mostCurrent.naturePlayer.SetVolume(volume2, volume2);
        mostCurrent._basehome.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "krishna.png").getObject());
        int bannerHeight = 0;
        mostCurrent.bannerAd.Initialize2(mostCurrent.activityBA, "Ad", "YOUR_BANNER_AD_UNIT_ID", AdViewWrapper.SIZE_SMART_BANNER);
        // Banner height: screens under 6 inches get 32 dip when wider than tall and 50 dip
        // otherwise; larger screens get 90 dip.
        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() < 6.0d) {
            if (Common.PerXToCurrent(100.0f, mostCurrent.activityBA) > Common.PerYToCurrent(100.0f, mostCurrent.activityBA)) {
                bannerHeight = Common.DipToCurrent(32);
            } else {
                bannerHeight = Common.DipToCurrent(50);
            }
        } else {
            bannerHeight = Common.DipToCurrent(90);
        }
        // The banner spans the full width and sits on the bottom edge, with its top at 100%y minus
        // its height.
        mostCurrent._activity.AddView(mostCurrent.bannerAd.getObject(), Common.DipToCurrent(0), Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - bannerHeight, Common.PerXToCurrent(100.0f, mostCurrent.activityBA), bannerHeight);
        mostCurrent.bannerAd.LoadAd();
        mostCurrent.interstitialAd.Initialize(mostCurrent.activityBA, "mwadi", "YOUR_INTERSTITIAL_AD_UNIT_ID");
        mostCurrent.interstitialAd.LoadAd(mostCurrent.activityBA);
        return "";
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // Leaving the screen always stops playback and the countdown, because the stop handler
        // runs here.
        _finiscibutton_click();
        return "";
    }

    /**
     * The settings file is read again, because the choose-music screen may have changed the song.
     * The player is then reloaded, because pausing stopped it, so it uses the title just read.
     */
    public static String _activity_resume() throws Exception {
        mostCurrent._minutestf.setColor(Common.Colors.Magenta);
        if (Common.File.Exists(Common.File.getDirRootExternal(), "sam/List.txt")) {
            settingsList = Common.File.ReadList(Common.File.getDirRootExternal(), "sam/List.txt");
            songSettings[0] = BA.ObjectToString(settingsList.Get(0));
            songSettings[1] = BA.ObjectToString(settingsList.Get(1));
            songSettings[2] = BA.ObjectToString(settingsList.Get(2));
            songSettings[3] = BA.ObjectToString(settingsList.Get(3));
            songSettings[4] = BA.ObjectToString(settingsList.Get(4));
            songSettings[5] = BA.ObjectToString(settingsList.Get(5));
        } else {
            Common.File.MakeDir(Common.File.getDirRootExternal(), "sam");
            songSettings[0] = "A run in the forest (1.25)";
            songSettings[1] = "8";
            songSettings[2] = "si";
            songSettings[3] = "no";
            songSettings[4] = "no";
            songSettings[5] = "no";
            Common.File.WriteList(Common.File.getDirRootExternal(), "sam/List.txt", Common.ArrayToList(songSettings));
        }
        mostCurrent.mainPlayer.Initialize();
        mostCurrent.mainPlayer.Load(Common.File.getDirAssets(), songSettings[0] + ".mp3");
        mostCurrent._labelsuonoscelto._settext(" " + songSettings[0] + " ");
        mostCurrent._labelsuonosceltoshadow._settext(" " + songSettings[0] + " ");
        return "";
    }

    public static String showInterstitial() throws Exception {
        // 2: ad ready to show, 5: ad must be reloaded
        if (mostCurrent.interstitialAd.Status == 2) {
            mostCurrent.interstitialAd.Show(mostCurrent.activityBA);
        }
        if (mostCurrent.interstitialAd.Status == 5) {
            mostCurrent.interstitialAd.LoadAd(mostCurrent.activityBA);
            return "";
        }
        return "";
    }

    public static String _choosemusicbutton_click() throws Exception {
        // Playback is stopped before the other screen opens; on return, activity_resume reloads
        // whichever song is then saved.
        _finiscibutton_click();
        Common.StartActivity(mostCurrent.activityBA, choosemusic.getObject());
        return "";
    }

    public static String fadeVolume() throws Exception {
        // This timer only fires once per step: it is switched off here and switched on again by
        // checkStopSong, which gives a 100 ms hop between fade and check.
        volumeFadeTimer.setEnabled(false);
        // Above 0.4 each step removes 40 percent, otherwise 20 percent; from 0.5 the main volume
        // goes 0.3, 0.24, 0.192, and so on, about 17 steps until it is at or below 0.01.
        if (volume1 > 0.4d) {
            volume1 = (float) (volume1 - (volume1 * 0.4d));
            volume2 = (float) (volume2 - (volume2 * 0.4d));
        } else {
            volume1 = (float) (volume1 - (volume1 * 0.2d));
            volume2 = (float) (volume2 - (volume2 * 0.2d));
        }
        mostCurrent.mainPlayer.SetVolume(volume1, volume1);
        mostCurrent.naturePlayer.SetVolume(volume2, volume2);
        // While still audible, the stop-song timer is armed; its check starts the next fade step
        // only if the song is still playing.
        if (volume1 > 0.01d) {
            stopSongTimer.setEnabled(true);
            return "";
        }
        stopSongTimer.setEnabled(false);
        volumeFadeTimer.setEnabled(false);
        // The fade is over, so the next playback takes the volumes that the bars show again.
        volume1 = (float) (mostCurrent._volumebar.getValue() / 100.0d);
        volume2 = (float) (mostCurrent._volumebar2.getValue() / 100.0d);
        _finiscibutton_click();
        return "";
    }

    /**
     * Stops playback and resets the play button. The current song is reloaded at the saved volume,
     * so the next play starts from the beginning. Random mode also stops its countdown timers,
     * leaves random mode, clears the pause mark and clears the countdown label.
     */
    public static String _finiscibutton_click() throws Exception {
        // Both branches reload the current song after stopping, because a stopped player is not
        // restarted here; loading again leaves it ready at the start.
        CanvasWrapper.BitmapWrapper bwr = new CanvasWrapper.BitmapWrapper();
        allowSleep();
        // Outside random mode only the nature timer and the end-of-song watchdog need stopping.
        if (!randomMode) {
            naturaTimer.setEnabled(false);
            mostCurrent.mainPlayer.Stop();
            mostCurrent.naturePlayer.Stop();
            bwr.Initialize(Common.File.getDirAssets(), "pulsante-play.png");
            mostCurrent._partibutton.SetBackgroundImage(bwr.getObject());
            mostCurrent.mainPlayer.Initialize();
            mostCurrent.mainPlayer.Load(Common.File.getDirAssets(), songSettings[0] + ".mp3");
            mostCurrent.mainPlayer.SetVolume(volume1, volume1);
            controlTimer2.setEnabled(false);
            return "";
        }
        // In random mode every countdown and watchdog timer is stopped as well, so no tick
        // restarts a song after the stop.
        naturaTimer.setEnabled(false);
        randomTimer.setEnabled(false);
        controlTimer.setEnabled(false);
        controlTimer2.setEnabled(false);
        randomMode = false;
        pausedByUser = false;
        mostCurrent.mainPlayer.Stop();
        mostCurrent.naturePlayer.Stop();
        bwr.Initialize(Common.File.getDirAssets(), "pulsante-play.png");
        mostCurrent._partibutton.SetBackgroundImage(bwr.getObject());
        mostCurrent.mainPlayer.Initialize();
        mostCurrent.mainPlayer.Load(Common.File.getDirAssets(), songSettings[0] + ".mp3");
        mostCurrent.mainPlayer.SetVolume(volume1, volume1);
        mostCurrent._tempochehaimesso._settext("");
        return "";
    }

    /**
     * Runs through the globals event before activity_create and makes a new wrapper for each view,
     * player and ad; the Load and SetVolume calls elsewhere need these objects.
     */
    public static String _globals() throws Exception {
        mostCurrent._basehome = new ImageViewWrapper();
        mostCurrent._labelsuonoscelto = new autotextsizelabel();
        mostCurrent._labelsuonosceltoshadow = new autotextsizelabel();
        mostCurrent._choosemusicbutton = new ButtonWrapper();
        mostCurrent.mainPlayer = new MediaPlayerWrapper();
        mostCurrent.naturePlayer = new MediaPlayerWrapper();
        mostCurrent._partibutton = new ButtonWrapper();
        mostCurrent._finiscibutton = new ButtonWrapper();
        mostCurrent._playonerandombutton = new ButtonWrapper();
        mostCurrent._playrandombutton = new ButtonWrapper();
        mostCurrent._minutestf = new EditTextWrapper();
        mostCurrent._minuteslabel = new autotextsizelabel();
        mostCurrent._tempochehaimesso = new autotextsizelabel();
        mostCurrent._volumebar = new SeekBarWrapper();
        mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._volumebar2 = new SeekBarWrapper();
        mostCurrent.bannerAd = new AdViewWrapper();
        mostCurrent.interstitialAd = new AdmobInterstitialsAds();
        return "";
    }

    public static String allowSleep() throws Exception {
        // Besides the wake call it arms the 3000 ms interstitial timer, so each path that stops
        // playback through here leads to one interstitial attempt about three seconds later.
        wakeState.KeepAlive(processBA, false);
        interstitialTimer.setEnabled(true);
        return "";
    }

    public static String keepAwake() throws Exception {
        wakeState.KeepAlive(processBA, true);
        return "";
    }

    public static String _partibutton_click() throws Exception {
        CanvasWrapper.BitmapWrapper bwr = new CanvasWrapper.BitmapWrapper();
        // The volume is applied again on each press, because the fade may have lowered it and the
        // stop handlers restore the field only.
        mostCurrent.mainPlayer.SetVolume(volume1, volume1);
        // Only the exact text "si" in the third setting takes keepAwake; any other value,
        // including an empty string, takes allowSleep.
        if (songSettings[2].equals("si")) {
            keepAwake();
        } else {
            allowSleep();
        }
        if (!randomMode) {
            // Outside random mode the button toggles: a playing song is paused and its watchdog
            // and nature clips stop, otherwise it plays and the 4 s watchdog starts.
            if (mostCurrent.mainPlayer.IsPlaying()) {
                mostCurrent.mainPlayer.Pause();
                controlTimer2.setEnabled(false);
                bwr.Initialize(Common.File.getDirAssets(), "pulsante-play.png");
                mostCurrent._partibutton.SetBackgroundImage(bwr.getObject());
                naturaTimer.setEnabled(false);
                return "";
            }
            controlTimer2.setEnabled(true);
            mostCurrent.mainPlayer.Play();
            bwr.Initialize(Common.File.getDirAssets(), "pulsante-pausa.png");
            mostCurrent._partibutton.SetBackgroundImage(bwr.getObject());
            // Nature clips start only while the check box is ticked; the first clip plays after
            // one full interval, not at once.
            if (mostCurrent._checkbox1.getChecked()) {
                naturaTimer.setEnabled(true);
                return "";
            }
            return "";
        } else if (!mostCurrent.mainPlayer.IsPlaying()) {
            mostCurrent.mainPlayer.Play();
            controlTimer2.setEnabled(true);
            bwr.Initialize(Common.File.getDirAssets(), "pulsante-pausa.png");
            mostCurrent._partibutton.SetBackgroundImage(bwr.getObject());
            randomTimer.setEnabled(true);
            pausedByUser = false;
            if (mostCurrent._checkbox1.getChecked()) {
                naturaTimer.setEnabled(true);
                return "";
            }
            return "";
        } else {
            // Pausing in random mode freezes the countdown and sets pausedByUser, so the watchdog
            // does not mistake the pause for the end of the song.
            mostCurrent.mainPlayer.Pause();
            controlTimer2.setEnabled(false);
            bwr.Initialize(Common.File.getDirAssets(), "pulsante-play.png");
            mostCurrent._partibutton.SetBackgroundImage(bwr.getObject());
            randomTimer.setEnabled(false);
            pausedByUser = true;
            naturaTimer.setEnabled(false);
            return "";
        }
    }

    public static String _playonerandombutton_click() throws Exception {
        CanvasWrapper.BitmapWrapper bwr = new CanvasWrapper.BitmapWrapper();
        // The current song is stopped and loaded again first, so the player is ready even though a
        // new title replaces it below.
        mostCurrent.mainPlayer.Stop();
        bwr.Initialize(Common.File.getDirAssets(), "pulsante-play.png");
        mostCurrent._partibutton.SetBackgroundImage(bwr.getObject());
        mostCurrent.mainPlayer.Initialize();
        mostCurrent.mainPlayer.Load(Common.File.getDirAssets(), songSettings[0] + ".mp3");
        mostCurrent.mainPlayer.SetVolume(volume1, volume1);
        // Each value from 1 to 15 maps to one title; a value outside those cases would leave
        // selectedSong as it was.
        int myrandom = Common.Rnd(1, 16);
        if (myrandom == 1) {
            selectedSong = "Birds (1.58)";
        } else if (myrandom == 2) {
            selectedSong = "Aum (1.12)";
        } else if (myrandom == 3) {
            selectedSong = "Wake up my son (1.03)";
        } else if (myrandom == 4) {
            selectedSong = "A run in the forest (1.25)";
        } else if (myrandom == 5) {
            selectedSong = "Contacting your inner self (2.55)";
        } else if (myrandom == 6) {
            selectedSong = "Growing (1.33)";
        } else if (myrandom == 7) {
            selectedSong = "Oriental sea (1.40)";
        } else if (myrandom == 8) {
            selectedSong = "Prairie angels (4.45)";
        } else if (myrandom == 9) {
            selectedSong = "Waking up (0.54)";
        } else if (myrandom == 10) {
            selectedSong = "Running in the field (2.20)";
        } else if (myrandom == 11) {
            selectedSong = "Sri Ma (3.35)";
        } else if (myrandom == 12) {
            selectedSong = "Sun will always rise (2.36)";
        } else if (myrandom == 13) {
            selectedSong = "Enchanted islands (2.33)";
        } else if (myrandom == 14) {
            selectedSong = "Sailing (3.21)";
        } else if (myrandom == 15) {
            selectedSong = "I will always love You (4.58)";
        }
        songSettings[0] = selectedSong;
        // The pick is saved to the settings file, so the next resume and the choose-music screen
        // load the same song.
        Common.File.WriteList(Common.File.getDirRootExternal(), "sam/List.txt", Common.ArrayToList(songSettings));
        mostCurrent._labelsuonoscelto._settext(" " + songSettings[0] + " ");
        mostCurrent._labelsuonosceltoshadow._settext(" " + songSettings[0] + " ");
        mostCurrent.mainPlayer.Initialize();
        mostCurrent.mainPlayer.Load(Common.File.getDirAssets(), songSettings[0] + ".mp3");
        mostCurrent.mainPlayer.SetVolume(volume1, volume1);
        // The player was just loaded and is not playing, so this call always takes a start branch
        // and begins the new song.
        _partibutton_click();
        return "";
    }

    public static String _playrandombutton_click() throws Exception {
        // Non-numeric text only shows a message and leaves random mode and all timers as they
        // were.
        if (Common.IsNumber(mostCurrent._minutestf.getText())) {
            randomMode = true;
            // One is taken off because the seconds start at 60: an entry of 5 gives minutes 4 and
            // seconds 60, which is 300 one-second ticks before the fade. A decimal is cut down, so
            // 2.5 gives 2 minutes.
            randomMinutes = (int) (Double.parseDouble(mostCurrent._minutestf.getText()) - 1.0d);
            randomSeconds = 60;
            randomTimer.setEnabled(true);
            // The 100 ms watchdog starts with the countdown, so each song that ends on its own is
            // followed by another random pick.
            controlTimer.setEnabled(true);
            _playonerandombutton_click();
            return "";
        }
        Common.Msgbox("In the field of minutes you can only enter numbers!", "Attention!", mostCurrent.activityBA);
        return "";
    }

    /**
     * Resets every process-wide field, including the timers and the six empty settings entries
     * that activity_create fills from the file.
     */
    public static String _process_globals() throws Exception {
        settingsList = new List();
        songSettings = new String[6];
        Arrays.fill(songSettings, "");
        selectedSong = "";
        randomTimer = new anywheresoftware.b4a.objects.Timer();
        controlTimer = new anywheresoftware.b4a.objects.Timer();
        controlTimer2 = new anywheresoftware.b4a.objects.Timer();
        volumeFadeTimer = new anywheresoftware.b4a.objects.Timer();
        stopSongTimer = new anywheresoftware.b4a.objects.Timer();
        naturaTimer = new anywheresoftware.b4a.objects.Timer();
        interstitialTimer = new anywheresoftware.b4a.objects.Timer();
        randomMinutes = 0;
        randomSeconds = 0;
        randomMode = false;
        pausedByUser = false;
        volume1 = 0.0f;
        volume2 = 0.0f;
        wakeState = new Phone.PhoneWakeState();
        return "";
    }

    /**
     * If the song has already ended on its own, the fade chain stops here and _finiscibutton_click
     * is not called; the volumes still go back to the bars' values.
     */
    public static String checkStopSong() throws Exception {
        stopSongTimer.setEnabled(false);
        // A song still playing gets the next fade step; a song that has ended ends the chain
        // without calling the stop handler.
        if (mostCurrent.mainPlayer.IsPlaying()) {
            volumeFadeTimer.setEnabled(true);
            return "";
        }
        stopSongTimer.setEnabled(false);
        volumeFadeTimer.setEnabled(false);
        naturaTimer.setEnabled(false);
        volume1 = (float) (mostCurrent._volumebar.getValue() / 100.0d);
        volume2 = (float) (mostCurrent._volumebar2.getValue() / 100.0d);
        allowSleep();
        return "";
    }

    public static String playNaturaSound() throws Exception {
        // With the box unticked the timer is switched off, but the clip picked on this tick still
        // plays.
        if (!mostCurrent._checkbox1.getChecked()) {
            naturaTimer.setEnabled(false);
        }
        // The clip is chosen by number, as the asset "n" plus the number plus ".mp3", and is
        // loaded again each time at the current nature volume.
        int myrandom = Common.Rnd(1, 43);
        mostCurrent.naturePlayer.Initialize();
        mostCurrent.naturePlayer.Load(Common.File.getDirAssets(), "n" + BA.NumberToString(myrandom) + ".mp3");
        mostCurrent.naturePlayer.SetVolume(volume2, volume2);
        mostCurrent.naturePlayer.Play();
        return "";
    }

    public static String _timercontrollomusica_tick() throws Exception {
        // Random mode only: a silent player that was not paused by the user means the song ended,
        // so another random song is chosen and started.
        if (!mostCurrent.mainPlayer.IsPlaying() && !pausedByUser) {
            _playonerandombutton_click();
            return "";
        }
        return "";
    }

    public static String _timercontrollomusica2_tick() throws Exception {
        // Outside random mode, a song that ended on its own stops the nature clips and this 4 s
        // watchdog and calls allowSleep.
        if (!mostCurrent.mainPlayer.IsPlaying() && !pausedByUser && !randomMode) {
            naturaTimer.setEnabled(false);
            controlTimer2.setEnabled(false);
            allowSleep();
            return "";
        }
        return "";
    }

    public static String _timerinterstitial_tick() throws Exception {
        showInterstitial();
        // The timer fires once per arming; allowSleep arms it again.
        interstitialTimer.setEnabled(false);
        return "";
    }

    public static String _timernatura_tick() throws Exception {
        playNaturaSound();
        return "";
    }

    public static String _timerrandom_tick() throws Exception {
        // Seconds go 59 down to 0, and at -1 a minute is borrowed; with no minutes left the
        // countdown ends and the fade begins.
        randomSeconds--;
        if (randomSeconds == -1) {
            if (randomMinutes > 0) {
                randomMinutes--;
                randomSeconds = 59;
            } else {
                randomTimer.setEnabled(false);
                controlTimer.setEnabled(false);
                pausedByUser = false;
                // pausedByUser is cleared and the watchdog is stopped first, so the fading song is
                // not followed by a new pick; the first fade step runs at once.
                fadeVolume();
                allowSleep();
            }
        }
        // Values 0 to 9 are padded to two digits and larger values are shown as they are; 4
        // minutes and 59 seconds shows "04:59".
        String minutesText = BA.NumberToString(randomMinutes);
        if (randomMinutes == 0) {
            minutesText = "00";
        }
        if (randomMinutes == 1) {
            minutesText = "01";
        }
        if (randomMinutes == 2) {
            minutesText = "02";
        }
        if (randomMinutes == 3) {
            minutesText = "03";
        }
        if (randomMinutes == 4) {
            minutesText = "04";
        }
        if (randomMinutes == 5) {
            minutesText = "05";
        }
        if (randomMinutes == 6) {
            minutesText = "06";
        }
        if (randomMinutes == 7) {
            minutesText = "07";
        }
        if (randomMinutes == 8) {
            minutesText = "08";
        }
        if (randomMinutes == 9) {
            minutesText = "09";
        }
        String secondsText = BA.NumberToString(randomSeconds);
        if (randomSeconds == 0) {
            secondsText = "00";
        }
        if (randomSeconds == 1) {
            secondsText = "01";
        }
        if (randomSeconds == 2) {
            secondsText = "02";
        }
        if (randomSeconds == 3) {
            secondsText = "03";
        }
        if (randomSeconds == 4) {
            secondsText = "04";
        }
        if (randomSeconds == 5) {
            secondsText = "05";
        }
        if (randomSeconds == 6) {
            secondsText = "06";
        }
        if (randomSeconds == 7) {
            secondsText = "07";
        }
        if (randomSeconds == 8) {
            secondsText = "08";
        }
        if (randomSeconds == 9) {
            secondsText = "09";
        }
        // The last tick leaves the seconds at -1, which is shown as "00" so the label ends at
        // "00:00".
        if (randomSeconds == -1) {
            secondsText = "00";
        }
        mostCurrent._tempochehaimesso._settext(minutesText + ":" + secondsText);
        return "";
    }

    public static String _timerstopsong_tick() throws Exception {
        checkStopSong();
        return "";
    }

    public static String _timervolumefade_tick() throws Exception {
        fadeVolume();
        return "";
    }

    public static String _volumebar_valuechanged(int value, boolean userChanged) throws Exception {
        // Bar values 0 to 100 map to 0.0 to 1.0; 75 gives 0.75 for both channels of the main
        // player.
        volume1 = (float) (value / 100.0d);
        mostCurrent.mainPlayer.SetVolume(volume1, volume1);
        return "";
    }

    public static String _volumebar2_valuechanged(int value, boolean userChanged) throws Exception {
        // Same mapping for the nature player; the new volume also applies to later clips because
        // playNaturaSound reads volume2.
        volume2 = (float) (value / 100.0d);
        mostCurrent.naturePlayer.SetVolume(volume2, volume2);
        return "";
    }
}
