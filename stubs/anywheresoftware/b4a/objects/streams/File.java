// Stand-in for B4A's File keyword (no registry serves B4A): real files under external storage, and
// the app's assets under the folder name "AssetsDir".
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
    public String getDirAssets() {
        return "AssetsDir";
    }

    public String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    /** One item a line. */
    public List ReadList(String dir, String fileName) throws Exception {
        List list = new List();
        list.setObject(new ArrayList<>(Files.readAllLines(new java.io.File(dir, fileName).toPath(), StandardCharsets.UTF_8)));
        return list;
    }

    public void WriteList(String dir, String fileName, List list) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Object item : list.getObject()) {
            sb.append(item).append('\n');
        }
        Files.write(new java.io.File(dir, fileName).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    public InputStream OpenInput(String dir, String fileName) throws Exception {
        if (dir.equals(getDirAssets())) {
            return BA.applicationContext.getAssets().open(fileName);
        }
        return new FileInputStream(new java.io.File(dir, fileName));
    }
}
