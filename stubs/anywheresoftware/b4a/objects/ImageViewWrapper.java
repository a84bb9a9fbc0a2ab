// Stand-in for B4A's ImageViewWrapper (no registry serves B4A): an ImageView.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void setBitmap(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
