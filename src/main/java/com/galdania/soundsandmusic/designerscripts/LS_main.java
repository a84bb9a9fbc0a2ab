/*
 * Lays out a start screen: a logo near the top followed by four equal full-width buttons stacked
 * below it. Auto-scaling at rate 0.3 runs first, and the explicit bounds then replace it for these
 * views. Each button's top depends on the one above, so the order of the statements matters.
 */
package com.galdania.soundsandmusic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("basehome").vw.setLeft((int)(0d * width));
views.get("basehome").vw.setWidth((int)(1d * width));
views.get("basehome").vw.setHeight((int)(1d * height));
views.get("basehome").vw.setTop((int)(0d * height));
views.get("logobutton").vw.setLeft((int)(0.04d * width));
views.get("logobutton").vw.setWidth((int)(0.92d * width));
views.get("logobutton").vw.setHeight((int)(0.26d * height));
views.get("logobutton").vw.setTop((int)(0.04d * height));
views.get("vaimusic").vw.setLeft((int)(0.02d * width));
views.get("vaimusic").vw.setWidth((int)(0.96d * width));
views.get("vaimusic").vw.setHeight((int)(0.1d * height));
// The first button leaves a larger gap of 0.06 of the height below the logo. With height 1000 the
// logo ends at 300, so this button spans 360–460.
views.get("vaimusic").vw.setTop((int)(0.06d * height + views.get("logobutton").vw.getTop() + views.get("logobutton").vw.getHeight()));
views.get("options").vw.setLeft((int)(0.02d * width));
views.get("options").vw.setWidth((int)(0.96d * width));
views.get("options").vw.setHeight((int)(0.1d * height));
views.get("options").vw.setTop((int)(0.02d * height + views.get("vaimusic").vw.getTop() + views.get("vaimusic").vw.getHeight()));
views.get("credits").vw.setLeft((int)(0.02d * width));
views.get("credits").vw.setWidth((int)(0.96d * width));
views.get("credits").vw.setHeight((int)(0.1d * height));
views.get("credits").vw.setTop((int)(0.02d * height + views.get("options").vw.getTop() + views.get("options").vw.getHeight()));
views.get("galdania").vw.setLeft((int)(0.02d * width));
views.get("galdania").vw.setWidth((int)(0.96d * width));
views.get("galdania").vw.setHeight((int)(0.1d * height));
// With height 1000, the middle buttons span 480–580 and 600–700, so the last button spans 720–820,
// leaving the bottom 18% of the base empty.
views.get("galdania").vw.setTop((int)(0.02d * height + views.get("credits").vw.getTop() + views.get("credits").vw.getHeight()));

}
}
