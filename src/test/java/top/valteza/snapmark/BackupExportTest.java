/*
 * Drives MainActivity's "snapmark/backup_export" method channel end to end, against a real folder
 * behind a documents provider. setUp creates a Backups folder and its tree URI. call packs
 * key/value pairs into an argument map and returns the Reply, whose fields show whether the
 * handler answered and with what. The first test walks through picking a directory, writing,
 * listing, pruning, reading and deleting. The second covers argument errors, the busy picker and a
 * cancelled pick.
 */
package top.valteza.snapmark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dart.DartExecutor.Reply;
import documents.FolderDocumentsProvider;

@RunWith(RobolectricTestRunner.class)
public class BackupExportTest {
    private MainActivity activity;
    private File folder;
    private String tree;

    @Before
    public void setUp() {
        // The tree document id "primary:Backups" maps to this folder under the provider's root.
        folder = new File(AppStart.registerPhoneStorage().folder, "Backups");
        folder.mkdirs();
        tree = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:Backups").toString();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Arguments alternate key then value, so an odd count would fail on the missing value.
     */
    private Reply call(String method, Object... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return activity.flutterEngine.dartExecutor.call("snapmark/backup_export", method, args);
    }

    private Object write(String name, byte[] bytes) {
        return call("writeFile", "treeUri", tree, "fileName", name, "bytes", bytes).value;
    }

    @Test
    public void pickWriteListPruneReadDelete() throws Exception {
        // pickDirectory does not answer until the picker's result comes back.
        Reply pick = call("pickDirectory");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", started.intent.getAction());
        assertFalse(pick.answered);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
        // A picked tree is answered with its tree URI and a path under /storage/emulated/0.
        assertEquals(Map.of("path", "/storage/emulated/0/Backups", "treeUri", tree), pick.value);

        assertEquals("/storage/emulated/0/Backups/snap-1.bak", write("snap-1.bak", new byte[]{1, 2}));
        write("snap-3.bak", new byte[]{3});
        write("snap-2.bak", new byte[]{2});
        write("auto-1.bak", new byte[]{4});
        write("snap-4.txt", new byte[]{5});
        // A displayPath, once trimmed, replaces the storage path as the prefix of the returned
        // path.
        assertEquals("Docs/x.bak", call("writeFile", "treeUri", tree, "fileName", "x.bak", "bytes", new byte[0], "displayPath", " Docs ").value);
        // Writing to an existing name replaces its bytes, as the read below shows.
        write("snap-1.bak", new byte[]{9});
        assertArrayEquals(new byte[]{9}, (byte[]) call("readFile", "treeUri", tree, "fileName", "snap-1.bak").value);

        // The suffix matches regardless of case, snap-4.txt and auto-1.bak are excluded, and the
        // names come back in descending order.
        assertEquals(List.of("snap-3.bak", "snap-2.bak", "snap-1.bak"), call("listFiles", "treeUri", tree, "prefix", "snap-", "suffix", ".BAK").value);
        // Prefixes are trimmed and the blank one is ignored, since otherwise x.bak would match as
        // well.
        assertEquals(List.of("snap-3.bak", "snap-2.bak", "snap-1.bak", "auto-1.bak"),
                call("listFiles", "treeUri", tree, "prefixes", List.of(" snap-", "auto-", " "), "suffix", ".bak").value);

        // With a limit of 2, the first two names in that order are kept and returned, and the rest
        // are deleted.
        assertEquals(List.of("snap-3.bak", "snap-2.bak"), call("pruneFiles", "treeUri", tree, "prefix", "snap-", "suffix", ".bak", "retentionLimit", 2).value);
        assertFalse(new File(folder, "snap-1.bak").exists());
        assertEquals(true, call("deleteFile", "treeUri", tree, "fileName", "snap-2.bak").value);
        assertEquals(List.of("snap-3.bak"), call("listFiles", "treeUri", tree, "prefix", "snap-", "suffix", ".bak").value);

        File old = new File(folder, "Old");
        old.mkdir();
        new File(old, "snap-0.bak").createNewFile();
        // A document URI inside the tree targets the Old subfolder, so listing and writing act
        // there rather than at the tree root.
        String inside = DocumentsContract.buildDocumentUriUsingTree(Uri.parse(tree), "primary:Backups/Old").toString();
        assertEquals(List.of("snap-0.bak"), call("listFiles", "treeUri", inside, "prefix", "snap-", "suffix", ".bak").value);
        call("writeFile", "treeUri", inside, "fileName", "snap-5.bak", "bytes", new byte[]{6});
        assertTrue(new File(old, "snap-5.bak").exists());
    }

    @Test
    public void errorsBusyPickerAndCancel() {
        // Each missing argument gives a backup_export_error whose message ends with the argument's
        // name.
        assertError("缺少参数：treeUri", call("listFiles", "prefix", "a", "suffix", ".bak"));
        assertError("缺少参数：prefix", call("listFiles", "treeUri", tree, "suffix", ".bak"));
        assertError("缺少参数：bytes", call("writeFile", "treeUri", tree, "fileName", "a.bak"));
        assertError("缺少参数：retentionLimit", call("pruneFiles", "treeUri", tree, "prefix", "a", "suffix", ".bak"));
        // Reading a name that does not exist, or listing under a tree whose folder is gone, also
        // yields backup_export_error.
        assertError("备份文件不存在：none.bak", call("readFile", "treeUri", tree, "fileName", "none.bak"));
        String gone = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:Gone").toString();
        assertError("导出目录已不存在，请重新选择", call("listFiles", "treeUri", gone, "prefix", "a", "suffix", ".bak"));
        // An unknown method is answered as not implemented.
        assertTrue(call("renameFile").notImplemented);

        Reply first = call("pickDirectory");
        // While a pick is pending, another request is refused with backup_export_busy, and the
        // first one stays open.
        Reply second = call("pickDirectory");
        assertEquals("backup_export_busy", second.errorCode);
        // Cancelling answers the first pick with null and no error, which frees the picker for the
        // next request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(first.answered);
        assertNull(first.value);
        assertNull(first.errorCode);
        assertFalse(call("pickDirectory").answered);
    }

    private static void assertError(String message, Reply reply) {
        assertEquals("backup_export_error", reply.errorCode);
        assertEquals(message, reply.errorMessage);
    }
}
