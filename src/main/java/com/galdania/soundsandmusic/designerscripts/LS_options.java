/*
 * Lays out the named views of an options screen for a given screen width and height. Each view
 * gets fixed fractions of the screen size or a position derived from views placed above it, so the
 * statements run top to bottom and later views read bounds already set earlier.
 */
package com.galdania.soundsandmusic.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_options
{

	/**
	 * Every key looked up here must be present in views, because get returns null for a missing
	 * key and the .vw access then throws; the (int) casts drop the fraction, so 0.04 of a
	 * 1000-pixel width gives 40.
	 */
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
	{
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(views);
		
		views.get("basehome").vw.setLeft((int)(0d*width));
		views.get("basehome").vw.setWidth((int)(1d*width));
		views.get("basehome").vw.setHeight((int)(1d*height));
		views.get("basehome").vw.setTop((int)(0d*height));

		views.get("logobutton").vw.setLeft((int)(0.04d*width));
		views.get("logobutton").vw.setWidth((int)(0.92d*width));
		views.get("logobutton").vw.setHeight((int)(0.26d*height));
		views.get("logobutton").vw.setTop((int)(0.04d*height));
		
		views.get("playasoundlabel").vw.setLeft((int)(0.02d*width));
		views.get("playasoundlabel").vw.setWidth((int)(0.66d*width));
		views.get("playasoundlabel").vw.setHeight((int)(0.1d*height));
		// The label sits 10% of the height below the logo's bottom edge; with height 1000 that is
		// 40 + 260 + 100 = 400.
		views.get("playasoundlabel").vw.setTop((int)(views.get("logobutton").vw.getTop()+views.get("logobutton").vw.getHeight()+0.1d*height));

		// This reads the label's bounds just set above, so moving it earlier would use stale
		// values; with width 1000 the left edge is 20 + 660 + 10 = 690.
		views.get("minutestf").vw.setLeft((int)(views.get("playasoundlabel").vw.getLeft()+views.get("playasoundlabel").vw.getWidth()+0.01d*width));
		views.get("minutestf").vw.setWidth((int)(0.3d*width));
		views.get("minutestf").vw.setHeight((int)(0.06d*height));
		views.get("minutestf").vw.setTop((int)(views.get("playasoundlabel").vw.getTop()+0.02d*height));

		views.get("minuteslabel").vw.setLeft((int)(views.get("playasoundlabel").vw.getLeft()+views.get("playasoundlabel").vw.getWidth()));
		views.get("minuteslabel").vw.setWidth(views.get("minutestf").vw.getWidth());
		views.get("minuteslabel").vw.setHeight((int)(0.04d*height));
		views.get("minuteslabel").vw.setTop(views.get("minutestf").vw.getTop()+views.get("minutestf").vw.getHeight());

		views.get("checkbox1").vw.setLeft(views.get("playasoundlabel").vw.getLeft());
		views.get("checkbox1").vw.setWidth((int)(0.96d*width));
		views.get("checkbox1").vw.setHeight((int)(0.08d*height));
		views.get("checkbox1").vw.setTop((int)(views.get("minuteslabel").vw.getTop()+views.get("minuteslabel").vw.getHeight()+0.05d*height));

		views.get("checkbox1label").vw.setLeft((int)(views.get("checkbox1").vw.getLeft()+0.05d*width));
		views.get("checkbox1label").vw.setWidth((int)(0.91d*width));
		views.get("checkbox1label").vw.setHeight((int)(0.04d*height));
		views.get("checkbox1label").vw.setTop((int)(views.get("checkbox1").vw.getTop()+0.02d*height));

		views.get("okbutton").vw.setLeft((int)(0.02d*width));
		views.get("okbutton").vw.setWidth((int)(0.96d*width));
		views.get("okbutton").vw.setHeight((int)(0.1d*height));
		// This is offset from the logo, not from the checkbox; at height 1000 the top is 40 + 260
		// + 520 = 820 and the bottom is 920.
		views.get("okbutton").vw.setTop((int)(views.get("logobutton").vw.getTop()+views.get("logobutton").vw.getHeight()+0.52d*height));

		
	}
}
