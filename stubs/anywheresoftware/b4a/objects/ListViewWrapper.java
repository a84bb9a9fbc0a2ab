// Stand-in for B4A's ListViewWrapper (no registry serves B4A): a ListView of single lines.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private ArrayAdapter<String> adapter;

    public void AddSingleLine(String text) {
        if (adapter == null) {
            adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
            view.setAdapter(adapter);
        }
        adapter.add(text);
    }
}
