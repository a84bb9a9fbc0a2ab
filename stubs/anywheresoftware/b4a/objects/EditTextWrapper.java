// Stand-in for B4A's EditTextWrapper (no registry serves B4A): an EditText.
package anywheresoftware.b4a.objects;

import android.text.InputType;
import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    public static final int INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    public String getText() {
        return view.getText().toString();
    }

    public void setText(String text) {
        view.setText(text);
    }

    public void setInputType(int inputType) {
        view.setInputType(inputType);
    }
}
