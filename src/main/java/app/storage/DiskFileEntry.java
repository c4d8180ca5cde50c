/*
 * Final subclass that only forwards its file, directory and name to BaseFileEntry.
 */
package app.storage;

import app.camera.pipe.BaseFileEntry;

import java.io.File;

public final class DiskFileEntry extends BaseFileEntry {
    public DiskFileEntry(File file, File directory, String name) {
        super(file, directory, name);
    }
}
