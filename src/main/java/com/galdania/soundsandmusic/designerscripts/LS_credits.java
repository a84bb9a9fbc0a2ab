/*
 * Stacks a logo, three fixed-height custom views, an image and a final wide view down a
 * full-screen base, each placed a fraction of the height below the previous one. Scaling at rate
 * 0.3 runs first, and the explicit bounds set afterwards overwrite whatever it gave these views.
 * Each top is computed from the previous view's top plus height, so reordering the statements
 * would read stale bounds.
 */
package com.galdania.soundsandmusic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_credits {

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
// The custom views copy the logo's left and width instead of recomputing 0.04 and 0.92 of the
// width, so they stay aligned with it even after int truncation.
views.get("customview1").vw.setLeft(views.get("logobutton").vw.getLeft());
views.get("customview1").vw.setWidth(views.get("logobutton").vw.getWidth());
views.get("customview1").vw.setHeight((int)(0.07d * height));
// With height 1000, the logo spans 40 to 300, so customview1 starts at 340 (a 40 px gap) and ends
// at 410.
views.get("customview1").vw.setTop((int)(0.04d * height + views.get("logobutton").vw.getTop() + views.get("logobutton").vw.getHeight()));
views.get("imageview1").vw.setLeft((int)(0.1d * width));
views.get("imageview1").vw.setWidth((int)(0.8d * width));
views.get("imageview1").vw.setHeight((int)(0.15d * height));
views.get("imageview1").vw.setTop((int)(0.02d * height + views.get("customview1").vw.getTop() + views.get("customview1").vw.getHeight()));
views.get("customview2").vw.setLeft(views.get("logobutton").vw.getLeft());
views.get("customview2").vw.setWidth(views.get("logobutton").vw.getWidth());
views.get("customview2").vw.setHeight((int)(0.07d * height));
views.get("customview2").vw.setTop((int)(0.02d * height + views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight()));
views.get("customview3").vw.setLeft(views.get("logobutton").vw.getLeft());
views.get("customview3").vw.setWidth(views.get("logobutton").vw.getWidth());
views.get("customview3").vw.setHeight((int)(0.07d * height));
views.get("customview3").vw.setTop((int)(0.02d * height + views.get("customview2").vw.getTop() + views.get("customview2").vw.getHeight()));
views.get("yogananda").vw.setLeft((int)(0.02d * width));
views.get("yogananda").vw.setWidth((int)(0.96d * width));
views.get("yogananda").vw.setHeight((int)(0.1d * height));
// Continuing with height 1000: the image spans 430–580, customview2 600–670 and customview3
// 690–760, so this view spans 780–880.
views.get("yogananda").vw.setTop((int)(0.02d * height + views.get("customview3").vw.getTop() + views.get("customview3").vw.getHeight()));

}
}
