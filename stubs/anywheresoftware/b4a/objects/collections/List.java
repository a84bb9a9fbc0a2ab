// Stand-in for B4A's List (no registry serves B4A): a java.util.List of items.
package anywheresoftware.b4a.objects.collections;

public class List {
    private java.util.List<Object> list = new java.util.ArrayList<>();

    public void setObject(java.util.List<Object> list) {
        this.list = list;
    }

    public java.util.List<Object> getObject() {
        return list;
    }

    public Object Get(int index) {
        return list.get(index);
    }
}
