/*
 * Keeps a stack of Robolectric activity controllers whose top is the screen in view, and every
 * step ends in settle. settle runs queued main-looper work for 100 ms, then either pushes the
 * activity the top one started or pops the top one if it is finishing. open must come first, since
 * top, view and run all read the stack, and view and run fail on an empty one. Tests call open,
 * run, view and screen directly; start replays the -Dsteps list and prints screen after each step.
 */
package com.galdania.soundsandmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import anywheresoftware.b4a.objects.MediaPlayerWrapper;

/**
 * Starts the app under Robolectric, its host here, and plays the host's part: launches the app
 * from its launcher intent, follows the steps given in -Dsteps, separated by ";" (tap NAME,
 * tap NAME N for item N of a list, type NAME TEXT, set NAME VALUE for a seek bar, wait SECONDS,
 * back), starts each activity that the app starts, returns on back, and prints after each step
 * what a person would see and hear. The tests drive the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Controllers are kept top first: push adds at the head and peek and pop read it, so the top
     * is the most recently started activity still open.
     */
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        open();
        System.out.println(screen());
        // With no -Dsteps the property is empty, and split gives one blank string, so only the
        // opening screen is printed.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                run(step.trim());
                System.out.println("> " + step.trim() + "\n" + screen());
            }
        }
    }

    /** A new process: the app's static state as at its start, then main from the launcher intent. */
    public void open() throws Exception {
        // Every media file reports a length of 60000 ms and no preparation delay, so any song that
        // starts ends 60 s later; MusicTest's waits of 65 s, and of 10 + 10 + 44 s, count on this.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Static fields keep their values across tests in one JVM, so they are set back here
        // before main is built.
        main.processGlobalsRun = false;
        main.isFirst = music.isFirst = choosemusic.isFirst = optionsmodule.isFirst = creditsmodule.isFirst = infomodule.isFirst = true;
        Context app = RuntimeEnvironment.getApplication();
        // push runs setup (create, start, resume) and then settles, so an activity that main
        // starts at once is already on top when open returns.
        push(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void push(Intent intent) throws Exception {
        // The class comes from the intent's component name, so an intent without an explicit
        // component throws a NullPointerException here.
        stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        settle();
    }

    public Activity top() {
        // Returns null once the last activity has finished; screen reports that as the app being
        // closed, while view and settle would throw.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets posted work run, then starts the activity that the app started or closes the one that finished. */
    private void settle() throws Exception {
        // Each settle advances the app's clock by 0.1 s, which the timings in MusicTest count;
        // only delayed work due within those 100 ms runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getNextStartedActivity takes the intent off the shadow's list, so each started activity
        // is pushed once.
        Intent next = shadowOf(top()).getNextStartedActivity();
        if (next != null) {
            // The old top is paused and stopped but not destroyed, so a later back can restart and
            // resume it.
            stack.peek().pause().stop();
            push(next);
        } else if (top().isFinishing()) {
            // A finishing activity is destroyed and the one below is restarted and resumed; settle
            // runs again because the resumed activity may itself start or finish one.
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
                settle();
            }
        }
    }

    public <T extends View> T view(String name) {
        // Names are view tags, looked up anywhere in the window; a tag that is not found gives
        // null, and the caller's use of it then fails.
        return top().getWindow().getDecorView().findViewWithTag(name);
    }

    public void run(String step) throws Exception {
        // Split into at most three words so typed text keeps its spaces; "tap listview1 2" gives
        // {tap, listview1, 2}, and "tap vaimusic" gives only two words.
        String[] w = step.split(" ", 3);
        switch (w[0]) {
            case "tap":
                if (w.length > 2) {
                    // The null view and id 0 go to the list's item-click listener along with
                    // position N, counted from 0.
                    this.<ListView>view(w[1]).performItemClick(null, Integer.parseInt(w[2]), 0);
                } else {
                    view(w[1]).performClick();
                }
                break;
            case "type":
                // With no text after the name, the field is emptied.
                this.<EditText>view(w[1]).setText(w.length > 2 ? w[2] : "");
                break;
            case "set":
                this.<SeekBar>view(w[1]).setProgress(Integer.parseInt(w[2]));
                break;
            case "wait":
                // Seconds may be fractional: "wait 60.6" idles 60600 ms, and the settle that
                // follows adds 100 ms more.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(w[1]) * 1000)));
                break;
            case "back":
                // If the activity finishes on back, the settle below pops it and resumes the one
                // underneath.
                top().onBackPressed();
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
        settle();
    }

    /** What a person would see and hear now; an open message box is read, then closed with its OK. */
    public String screen() throws Exception {
        Activity a = top();
        if (a == null) {
            return "(the app is closed)";
        }
        StringBuilder sb = new StringBuilder("activity " + a.getClass().getSimpleName() + " \"" + a.getTitle() + "\"\n");
        // The first child of the content frame is taken as the layout root, so only its direct
        // children are listed, in their order there.
        ViewGroup layout = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            // The bracket gives left, top, width and height in pixels; [64,45 80x62] is a view 80
            // wide and 62 high at x 64, y 45.
            sb.append(String.format("  %s %s [%d,%d %dx%d]", v.getTag() == null ? "(no name)" : v.getTag(), v.getClass().getSimpleName(), v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
            if (v instanceof CheckBox) {
                sb.append(((CheckBox) v).isChecked() ? " ticked" : " not ticked");
            }
            // CheckBox and Button are TextViews too, so their text follows the tick state.
            if (v instanceof TextView) {
                sb.append(" \"").append(((TextView) v).getText()).append('"');
            }
            if (v instanceof SeekBar) {
                sb.append(" value ").append(((SeekBar) v).getProgress());
            }
            if (v instanceof ListView) {
                for (int item = 0; item < ((ListView) v).getCount(); item++) {
                    sb.append(item == 0 ? " items: " : " | ").append(((ListView) v).getItemAtPosition(item));
                }
            }
            // ImageViews are matched by their drawable and Buttons by their background; any other
            // view gives no image.
            sb.append(image(v instanceof ImageView ? ((ImageView) v).getDrawable() : v instanceof Button ? v.getBackground() : null)).append('\n');
        }
        // Printing a showing box also dismisses it, so a later call to screen no longer sees it as
        // showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("  message box \"").append(shadowOf(dialog).getTitle()).append("\": ").append(shadowOf(dialog).getMessage()).append('\n');
            dialog.dismiss();
        }
        // Each public MediaPlayerWrapper field that is playing is listed with the wrapper's
        // toString (the tests show this is the file name) and its left-channel volume.
        for (Field f : a.getClass().getFields()) {
            if (f.getType() == MediaPlayerWrapper.class && f.get(a) != null) {
                MediaPlayer mp = ((MediaPlayerWrapper) f.get(a)).getObject();
                if (mp != null && mp.isPlaying()) {
                    sb.append(String.format("  sound: %s at volume %.2f%n", f.get(a), shadowOf(mp).getLeftVolume()));
                }
            }
        }
        // Only the most recently made wake lock is checked.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        return sb.append(lock != null && lock.isHeld() ? "  the screen is kept awake" : "  the screen may sleep").toString();
    }

    /**
     * Decodes every .png in the assets root each time and compares its pixels with the drawable's
     * bitmap; a non-bitmap drawable or no match gives an empty string.
     */
    private String image(Drawable d) throws Exception {
        if (d instanceof BitmapDrawable) {
            for (String file : top().getAssets().list("")) {
                if (file.endsWith(".png")) {
                    try (InputStream in = top().getAssets().open(file)) {
                        if (BitmapFactory.decodeStream(in).sameAs(((BitmapDrawable) d).getBitmap())) {
                            return " image " + file;
                        }
                    }
                }
            }
        }
        return "";
    }
}
