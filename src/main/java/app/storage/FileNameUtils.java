package app.storage;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import plugins.GeneratedPluginRegistrant;

import java.io.File;

public abstract class FileNameUtils extends GeneratedPluginRegistrant {
    // Text after the last '.' of the file name, or "" when the name has no dot.
    public static String getExtension(File file) {
        // A null file fails here, before getName runs.
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // Only the last dot counts: "photo.raw.jpg" yields "jpg", ".nomedia" yields "nomedia".
        return StringsKt.substringAfterLast(name, '.', "");
    }
}
