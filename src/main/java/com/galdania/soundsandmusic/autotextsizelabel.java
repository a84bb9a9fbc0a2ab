/*
 * Sizes a label's text to fill the label. _designercreateview keeps the label; each _settext then
 * sets the text and binary-searches pixel sizes, asking _fits whether the text wraps within the
 * inner height with no word wider than a line.
 */
package com.galdania.soundsandmusic;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.objects.LabelWrapper;

/**
 * A label whose text size fits its text into the label's bounds: the largest size at which the
 * wrapped text is no taller than the label and no word is wider than it.
 */
public class autotextsizelabel {
    /**
     * Null until the layout loader calls _designercreateview; _settext needs it set.
     */
    public LabelWrapper _lbl = null;

    /** The layout loader hands over the label that the designer placed. */
    public String _designercreateview(Object _base, LabelWrapper _label, Object _props) throws Exception {
        _lbl = _label;
        return "";
    }

    public String _settext(String _value) throws Exception {
        TextView tv = _lbl.getObject();
        _lbl.setText(_value);
        int width = _lbl.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        int height = _lbl.getHeight() - tv.getPaddingTop() - tv.getPaddingBottom();
        // Before layout the size is zero or less, so the text is set and the size is left as it
        // was.
        if (width <= 0 || height <= 0) {
            return "";
        }
        // A copy, so trial sizes never change the view's own paint.
        TextPaint paint = new TextPaint(tv.getPaint());
        float low = 1;
        // Example: for 100 inner pixels the range of 99 halves eight times to about 0.39; low only
        // moves to sizes that fit.
        float high = height;
        // Halves the range of sizes until it is narrower than half a pixel.
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (_fits(paint, mid, _value, width, height)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
        return "";
    }

    @SuppressWarnings("deprecation")
    private static boolean _fits(TextPaint paint, float size, String text, int width, int height) {
        paint.setTextSize(size);
        for (String word : text.trim().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getHeight() <= height;
    }
}
