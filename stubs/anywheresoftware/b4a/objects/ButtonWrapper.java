// Stand-in for B4A's ButtonWrapper (no registry serves B4A): a Button.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
    public void SetBackgroundImage(Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }
}
