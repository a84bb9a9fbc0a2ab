// Stand-in for B4A's Msgbox (no registry serves B4A): keeps the open message box so that a paused
// activity can close it.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
    public static boolean isDismissing;
    public static AlertDialog dialog;

    public static void dismiss(boolean force) {
        if (dialog != null && dialog.isShowing()) {
            isDismissing = true;
            dialog.dismiss();
        }
        dialog = null;
    }
}
