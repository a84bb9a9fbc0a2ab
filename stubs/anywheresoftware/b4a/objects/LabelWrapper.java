// Stand-in for B4A's LabelWrapper (no registry serves B4A): a TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
    public void setText(String text) {
        view.setText(text);
    }
}
