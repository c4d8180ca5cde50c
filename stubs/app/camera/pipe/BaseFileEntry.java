// Stand-in for a camera library's file entry base class: keeps its three constructor arguments.
package app.camera.pipe;

import java.io.File;

public class BaseFileEntry {
    public final File file;
    public final File directory;
    public final String name;

    public BaseFileEntry(File file, File directory, String name) {
        this.file = file;
        this.directory = directory;
        this.name = name;
    }
}
