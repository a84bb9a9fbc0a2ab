/*
 * Places a logo, a custom view and an image in a column, then three equal buttons side by side in
 * one row underneath. Scaling at rate 0.3 runs before the explicit bounds, which then override it.
 * Each placement reads bounds set by earlier statements, so their order matters.
 */
package com.galdania.soundsandmusic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_infomodule {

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
views.get("customview1").vw.setLeft(views.get("logobutton").vw.getLeft());
views.get("customview1").vw.setWidth(views.get("logobutton").vw.getWidth());
views.get("customview1").vw.setHeight((int)(0.07d * height));
views.get("customview1").vw.setTop((int)(0.04d * height + views.get("logobutton").vw.getTop() + views.get("logobutton").vw.getHeight()));
views.get("imageview1").vw.setLeft((int)(0.1d * width));
views.get("imageview1").vw.setWidth((int)(0.8d * width));
views.get("imageview1").vw.setHeight((int)(0.15d * height));
views.get("imageview1").vw.setTop((int)(0.02d * height + views.get("customview1").vw.getTop() + views.get("customview1").vw.getHeight()));
views.get("button1").vw.setLeft((int)(0.03d * width));
views.get("button1").vw.setWidth((int)(0.3d * width));
views.get("button1").vw.setHeight((int)(0.37d * height));
// With height 1000, the image ends at 580, so the button row starts at 620 and, at 0.37 of the
// height, ends at 990.
views.get("button1").vw.setTop((int)(0.04d * height + views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight()));
// Each button's left is the previous button's right edge plus 0.02 of the width. With width 1000
// the buttons span 30–330, 350–650 and 670–970, leaving 30 px on each side.
views.get("button2").vw.setLeft((int)(0.02d * width + views.get("button1").vw.getLeft() + views.get("button1").vw.getWidth()));
views.get("button2").vw.setWidth((int)(0.3d * width));
views.get("button2").vw.setHeight((int)(0.37d * height));
// The second and third buttons copy the first button's top, so the whole row moves together.
views.get("button2").vw.setTop((int)(0d + views.get("button1").vw.getTop()));
views.get("button3").vw.setLeft((int)(0.02d * width + views.get("button2").vw.getLeft() + views.get("button2").vw.getWidth()));
views.get("button3").vw.setWidth((int)(0.3d * width));
views.get("button3").vw.setHeight((int)(0.37d * height));
views.get("button3").vw.setTop((int)(0d + views.get("button1").vw.getTop()));

}
}
