// Stand-in for B4A's CompoundButtonWrapper (no registry serves B4A): a CheckBox.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
        public boolean getChecked() {
            return view.isChecked();
        }

        public void setChecked(boolean checked) {
            view.setChecked(checked);
        }
    }
}
