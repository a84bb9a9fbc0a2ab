// Stand-in for B4A's Common keywords (no registry serves B4A): the members the app calls, on
// Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.Arrays;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final File File = new File();
    public static float Density = 1;
    private static final Random random = new Random();

    public static class Colors {
        public static final int Magenta = 0xFFFF00FF;
    }

    public static class LayoutValues {
        public int Width;
        public int Height;
        public float Scale;

        /** The diagonal in inches, taking 160 dots per inch at scale 1. */
        public double getApproximateScreenSize() {
            return Math.sqrt((double) Width * Width + (double) Height * Height) / (160 * Scale);
        }
    }

    /** A whole number from min up to, but not including, max. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * The box is shown and the call returns at once, unlike B4A's Msgbox, which is modal and waits
     * until the user closes it.
     */
    public static void Msgbox(String text, String title, BA ba) {
        Msgbox.dialog = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(text).setPositiveButton("OK", null).show();
    }

    /**
     * Only a class object is taken here, and any other value fails the cast; B4A also accepts the
     * module's name as a string.
     */
    public static void StartActivity(BA ba, Object activity) {
        ba.context.startActivity(new Intent(ba.context, (Class<?>) activity));
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.setObject(new java.util.ArrayList<>(Arrays.asList(array)));
        return list;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues values = new LayoutValues();
        values.Width = ba.context.getResources().getDisplayMetrics().widthPixels;
        values.Height = ba.context.getResources().getDisplayMetrics().heightPixels;
        values.Scale = Density;
        return values;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }
}
