// Stand-in for B4A's LayoutBuilder (no registry serves B4A): loads a layout. It inflates
// res/layout/<name>.xml into the activity, hands each view tagged with its designer name to the
// module's field "_<name>", wires the view's events by that name, then runs the layout's
// designer script, designerscripts.LS_<name>.LS_general.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;
    private static double screenSize = 3.5;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<View> vw;
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view for a screen larger or smaller than the 3.5 inch one it was designed on. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * (screenSize / 3.5 - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * scale));
            v.vw.setTop((int) (v.vw.getTop() * scale));
            v.vw.setWidth((int) (v.vw.getWidth() * scale));
            v.vw.setHeight((int) (v.vw.getHeight() * scale));
        }
    }

    public static void loadLayout(String name, BA ba) throws Exception {
        String layout = name.toLowerCase(BA.cul);
        int first = ba.vg.getChildCount();
        // The layout is inflated from an XML resource under res/layout in this stub, unlike B4A,
        // which loads the designer's .bal layout file from the app's assets.
        LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(layout, "layout", ba.context.getPackageName()), ba.vg, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < ba.vg.getChildCount(); i++) {
            View view = ba.vg.getChildAt(i);
            String tag = String.valueOf(view.getTag()).toLowerCase(BA.cul);
            ViewWrapperAndAnchor v = new ViewWrapperAndAnchor();
            v.vw = new ViewWrapper<>();
            v.vw.setObject(view);
            views.put(tag, v);
            bind(ba, tag, view);
            wireEvents(ba, tag, view);
        }
        screenSize = Common.GetDeviceLayoutValues(ba).getApproximateScreenSize();
        Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + layout)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), BALayout.getDeviceScale());
    }

    /** A view wrapper takes the view; a custom view class (a B4A class) takes it as its label. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, String tag, View view) throws Exception {
        Field field;
        try {
            field = ba.activity.getClass().getField("_" + tag);
        } catch (NoSuchFieldException e) {
            return;
        }
        Object target = field.get(ba.activity);
        if (target instanceof ViewWrapper) {
            ((ViewWrapper) target).setObject(view);
        } else if (target != null) {
            LabelWrapper label = new LabelWrapper();
            label.setObject((TextView) view);
            target.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Object.class).invoke(target, view, label, null);
        }
    }

    private static void wireEvents(final BA ba, final String tag, final View view) {
        if (view instanceof SeekBar) {
            ((SeekBar) view).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ba.raiseEvent(view, tag + "_valuechanged", progress, fromUser);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } else if (view instanceof AdapterView) {
            ((AdapterView<?>) view).setOnItemClickListener((parent, item, position, id) ->
                    ba.raiseEvent(view, tag + "_itemclick", position, parent.getItemAtPosition(position)));
        } else if (ba.subExists(tag + "_click")) {
            view.setOnClickListener(v -> ba.raiseEvent(view, tag + "_click"));
        }
    }
}
