// Stand-in for B4A's ViewWrapper (no registry serves B4A): a view and its place in a BALayout.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
    public static int lastId;
    protected T view;

    public void setObject(T view) {
        this.view = view;
    }

    public T getObject() {
        return view;
    }

    private BALayout.LayoutParams lp() {
        return (BALayout.LayoutParams) view.getLayoutParams();
    }

    public int getLeft() {
        return lp().left;
    }

    public void setLeft(int left) {
        lp().left = left;
        view.requestLayout();
    }

    public int getTop() {
        return lp().top;
    }

    public void setTop(int top) {
        lp().top = top;
        view.requestLayout();
    }

    public int getWidth() {
        return lp().width;
    }

    public void setWidth(int width) {
        lp().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return lp().height;
    }

    public void setHeight(int height) {
        lp().height = height;
        view.requestLayout();
    }

    /** The view's background colour. */
    public void setColor(int color) {
        view.setBackgroundColor(color);
    }
}
