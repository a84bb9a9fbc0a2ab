/*
 * Lays out a list screen as a top-down stack of pixel rectangles derived from the screen width and
 * height. The method first auto-scales all views at rate 0.3, then sets the left, width, height
 * and top of each named view. Later views read the bounds already set on earlier ones, so the
 * statements must keep their order.
 */
package com.galdania.soundsandmusic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_choosemusic {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("basehome").vw.setLeft((int)(0d * width));
views.get("basehome").vw.setWidth((int)(1d * width));
views.get("basehome").vw.setHeight((int)(1d * height));
views.get("basehome").vw.setTop((int)(0d * height));
views.get("labelsuonoscelto").vw.setLeft((int)(0d * width));
views.get("labelsuonoscelto").vw.setWidth((int)(1d * width));
views.get("labelsuonoscelto").vw.setHeight((int)(0.2d * height));
views.get("labelsuonoscelto").vw.setTop((int)(0d * height));
views.get("labelsuonosceltoshadow").vw.setLeft((int)(1d * scale + views.get("labelsuonoscelto").vw.getLeft()));
views.get("labelsuonosceltoshadow").vw.setWidth(views.get("labelsuonoscelto").vw.getWidth());
views.get("labelsuonosceltoshadow").vw.setHeight(views.get("labelsuonoscelto").vw.getHeight());
views.get("labelsuonosceltoshadow").vw.setTop((int)(1d * scale + views.get("labelsuonoscelto").vw.getTop()));
views.get("listview1").vw.setLeft((int)(0.02d * width));
views.get("listview1").vw.setWidth((int)(0.96d * width));
views.get("listview1").vw.setHeight((int)(0.58d * height));
views.get("listview1").vw.setTop((int)(0d + views.get("labelsuonoscelto").vw.getTop() + views.get("labelsuonoscelto").vw.getHeight()));
views.get("previewbutton").vw.setLeft((int)(0.02d * width));
views.get("previewbutton").vw.setWidth((int)(0.96d * width));
views.get("previewbutton").vw.setHeight((int)(0.08d * height));
// With height 1000, the list starts at 200 and is 580 tall, so preview starts at 800 after a 20 px
// gap, and ok (next block) starts at 900 and ends at 980.
views.get("previewbutton").vw.setTop((int)(0d + views.get("listview1").vw.getTop() + views.get("listview1").vw.getHeight() + 0.02d * height));
views.get("okmusicbutton").vw.setLeft((int)(0.02d * width));
views.get("okmusicbutton").vw.setWidth((int)(0.96d * width));
views.get("okmusicbutton").vw.setHeight((int)(0.08d * height));
views.get("okmusicbutton").vw.setTop((int)(0d + views.get("previewbutton").vw.getTop() + views.get("previewbutton").vw.getHeight() + 0.02d * height));

}
}
