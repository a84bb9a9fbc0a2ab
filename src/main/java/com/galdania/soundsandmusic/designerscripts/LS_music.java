/*
 * Lays out a playback screen: a title with a shadow, two side-by-side buttons with a label beneath
 * them, three wide buttons, a field and label beside the last of those, a checkbox, and two
 * bar/label pairs. Auto-scaling at rate 0.3 runs first, and the explicit bounds then override it.
 * Nearly every view is placed relative to bounds set earlier in the method, so the statements
 * depend on their order. The traces below use width 600 and height 1000.
 */
package com.galdania.soundsandmusic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_music {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("basehome").vw.setLeft((int)(0d * width));
views.get("basehome").vw.setWidth((int)(1d * width));
views.get("basehome").vw.setHeight((int)(1d * height));
views.get("basehome").vw.setTop((int)(0d * height));
views.get("labelsuonoscelto").vw.setLeft((int)(0d * width));
views.get("labelsuonoscelto").vw.setWidth((int)(1d * width));
views.get("labelsuonoscelto").vw.setHeight((int)(0.1d * height));
views.get("labelsuonoscelto").vw.setTop((int)(0d * height));
views.get("labelsuonosceltoshadow").vw.setLeft((int)(1d * scale + views.get("labelsuonoscelto").vw.getLeft()));
views.get("labelsuonosceltoshadow").vw.setWidth(views.get("labelsuonoscelto").vw.getWidth());
views.get("labelsuonosceltoshadow").vw.setHeight(views.get("labelsuonoscelto").vw.getHeight());
views.get("labelsuonosceltoshadow").vw.setTop((int)(1d * scale + views.get("labelsuonoscelto").vw.getTop()));
views.get("partibutton").vw.setLeft((int)(0.2d * width));
views.get("partibutton").vw.setWidth((int)(0.25d * width));
views.get("partibutton").vw.setHeight((int)(0.15d * height));
// The title is 100 tall, so this button starts at 110, with left 120 and size 150×150, ending at
// 260.
views.get("partibutton").vw.setTop((int)(0.01d * height + views.get("labelsuonoscelto").vw.getTop() + views.get("labelsuonoscelto").vw.getHeight()));
// Its left is the first button's right edge (270) plus 0.1 of the width (60), giving 330. It
// copies the first button's size and top.
views.get("finiscibutton").vw.setLeft((int)(0.1d * width + views.get("partibutton").vw.getLeft() + views.get("partibutton").vw.getWidth()));
views.get("finiscibutton").vw.setWidth((int)(0d + views.get("partibutton").vw.getWidth()));
views.get("finiscibutton").vw.setHeight((int)(0d + views.get("partibutton").vw.getHeight()));
views.get("finiscibutton").vw.setTop((int)(0d + views.get("partibutton").vw.getTop()));
views.get("tempochehaimesso").vw.setLeft((int)(0d + views.get("partibutton").vw.getLeft()));
views.get("tempochehaimesso").vw.setWidth((int)(0.6d * width));
// This height is derived from the width, not the height, so it changes with the screen's width
// alone. With width 600 it is 36 px, and the label spans 260–296.
views.get("tempochehaimesso").vw.setHeight((int)(0.06d * width));
views.get("tempochehaimesso").vw.setTop((int)(0d + views.get("partibutton").vw.getTop() + views.get("partibutton").vw.getHeight()));
views.get("choosemusicbutton").vw.setLeft((int)(0.02d * width));
views.get("choosemusicbutton").vw.setWidth((int)(0.96d * width));
views.get("choosemusicbutton").vw.setHeight((int)(0.1d * height));
// No gap is added here, so the button (12–588 across) touches the label above and spans 296–396.
views.get("choosemusicbutton").vw.setTop((int)(0d + views.get("tempochehaimesso").vw.getTop() + views.get("tempochehaimesso").vw.getHeight()));
views.get("playonerandombutton").vw.setLeft((int)(0.02d * width));
views.get("playonerandombutton").vw.setWidth((int)(0.96d * width));
views.get("playonerandombutton").vw.setHeight((int)(0.1d * height));
views.get("playonerandombutton").vw.setTop((int)(0.01d * height + views.get("choosemusicbutton").vw.getTop() + views.get("choosemusicbutton").vw.getHeight()));
views.get("playrandombutton").vw.setLeft((int)(0.02d * width));
views.get("playrandombutton").vw.setWidth((int)(0.66d * width));
views.get("playrandombutton").vw.setHeight((int)(0.1d * height));
// At 0.66 of the width this button spans 12–408 across and 516–616 down, leaving room on its right
// for the minutes field.
views.get("playrandombutton").vw.setTop((int)(0.01d * height + views.get("playonerandombutton").vw.getTop() + views.get("playonerandombutton").vw.getHeight()));
// The field starts exactly at that button's right edge, 408, and with width 180 it ends at 588.
views.get("minutestf").vw.setLeft((int)(0d + views.get("playrandombutton").vw.getLeft() + views.get("playrandombutton").vw.getWidth()));
views.get("minutestf").vw.setWidth((int)(0.3d * width));
views.get("minutestf").vw.setHeight((int)(0.06d * height));
// Offset 20 px below the button's top, so it spans 536–596.
views.get("minutestf").vw.setTop((int)(0.02d * height + views.get("playrandombutton").vw.getTop()));
views.get("minuteslabel").vw.setLeft((int)(0d + views.get("playrandombutton").vw.getLeft() + views.get("playrandombutton").vw.getWidth()));
views.get("minuteslabel").vw.setWidth((int)(0d + views.get("minutestf").vw.getWidth()));
views.get("minuteslabel").vw.setHeight((int)(0.04d * height));
// The label sits directly under the field, at 596–636, and takes the field's width.
views.get("minuteslabel").vw.setTop((int)(0d + views.get("minutestf").vw.getTop() + views.get("minutestf").vw.getHeight()));
views.get("checkbox1").vw.setLeft((int)(0.1d * width));
views.get("checkbox1").vw.setWidth((int)(0.9d * width));
views.get("checkbox1").vw.setHeight((int)(0.06d * height));
// Starting at 636 with left 60 and width 540, the checkbox reaches x 600, exactly the right edge
// of the screen.
views.get("checkbox1").vw.setTop((int)(0d + views.get("minuteslabel").vw.getTop() + views.get("minuteslabel").vw.getHeight()));
views.get("volumebar").vw.setLeft((int)(0d + views.get("playrandombutton").vw.getLeft()));
views.get("volumebar").vw.setWidth((int)(0.96d * width));
views.get("volumebar").vw.setHeight((int)(0.06d * height));
// The first bar takes its left (12) from the wide button above, and spans 696–756.
views.get("volumebar").vw.setTop((int)(0d + views.get("checkbox1").vw.getTop() + views.get("checkbox1").vw.getHeight()));
views.get("volumelabel").vw.setLeft((int)(0d + views.get("volumebar").vw.getLeft()));
views.get("volumelabel").vw.setWidth((int)(0d + views.get("volumebar").vw.getWidth()));
views.get("volumelabel").vw.setHeight((int)(0.03d * height));
views.get("volumelabel").vw.setTop((int)(0d + views.get("volumebar").vw.getTop() + views.get("volumebar").vw.getHeight()));
views.get("volumebar2").vw.setLeft((int)(0d + views.get("playrandombutton").vw.getLeft()));
views.get("volumebar2").vw.setWidth((int)(0.96d * width));
views.get("volumebar2").vw.setHeight((int)(0.06d * height));
// With the first label at 756–786, this second bar spans 786–846.
views.get("volumebar2").vw.setTop((int)(0d + views.get("volumelabel").vw.getTop() + views.get("volumelabel").vw.getHeight()));
// This label takes the first bar's left and width. They equal the second bar's, because both bars
// use the same left source and 0.96 of the width.
views.get("volumelabel2").vw.setLeft((int)(0d + views.get("volumebar").vw.getLeft()));
views.get("volumelabel2").vw.setWidth((int)(0d + views.get("volumebar").vw.getWidth()));
views.get("volumelabel2").vw.setHeight((int)(0.03d * height));
// The label sits directly under the second bar, at 846–876, leaving about 12% of the height free
// at the bottom.
views.get("volumelabel2").vw.setTop((int)(0d + views.get("volumebar2").vw.getTop() + views.get("volumebar2").vw.getHeight()));

}
}
