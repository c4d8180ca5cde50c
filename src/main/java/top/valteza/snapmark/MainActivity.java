/*
 * Hosts the Flutter UI and bridges it to Android in two ways. handleIntent parses launch intents
 * into pendingAction, and onNewIntent sends that value to Dart as an "onAction" call on the
 * launcher_actions channel set up in configureFlutterEngine, then clears it. The backup methods
 * take MethodCall arguments, reply through a MethodResultSink, and work on a directory the user
 * picks through the Storage Access Framework. pickExportDirectory starts the picker and parks its
 * sink in pendingPickerResult until onActivityResult answers it with the persisted tree URI. Later
 * calls pass that tree URI back to list, prune, read or write files through resolveTreeDir and
 * listMatchingFiles.
 */
package top.valteza.snapmark;

import bridge.MethodResultSink;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

import kotlin.text.StringsKt;

import embedding.CachedEngine;
import embedding.FlutterHostActivity;

import engine.FlutterEngine;

import dart.DartExecutor;

import kotlin.io.CloseableKt;

import resources.CloseUtils;

import plugins.GeneratedPluginRegistrant;

import documents.DocumentFile;

import channels.MethodCall;
import channels.MethodChannel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Pair;
import core.ResultUtils;

import badges.BadgeHandler;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import kotlin.ResultKt;

import app.widget.MethodCallRouter;
import app.widget.SortComparator;

public final class MainActivity extends FlutterHostActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Window soft-input mode, captured in onCreate before any intent handling; null until then.
     */
    public Integer softInputMode;

    public MethodChannel methodChannel;

    /**
     * Holds either a plain action string such as "new_chat" or a map with "type" and "text" keys;
     * null means there is nothing to deliver.
     */
    public Serializable pendingAction;

    /**
     * Sink of the single directory pick in progress. While it is non-null, further picks are
     * refused, until onActivityResult or a failed launch clears it.
     */
    public MethodResultSink pendingPickerResult;

    /**
     * Turns a tree URI into a readable storage path. The tree document id is split at its first
     * ':' into a volume and a relative path, e.g. "primary:Documents/Backups/" gives
     * "/storage/emulated/0/Documents/Backups". A volume with an empty relative part gives just the
     * volume name. Any exception, such as the one for a URI that is not a tree URI, falls back to
     * uri.toString().
     */
    public static String pathFromTreeUri(Uri uri) {
        Object path;
        try {
            String documentId = DocumentsContract.getTreeDocumentId(uri);
            Intrinsics.checkNotNull(documentId);

            // The limit of 2 keeps any later colons inside the relative part.
            List parts = StringsKt.split(documentId, new String[]{":"}, false, 2);
            String volume = parts.isEmpty() ? "" : (String) parts.get(0);

            String relative = parts.size() <= 1 ? "" : (String) parts.get(1);

            // Strip leading and trailing '/' from the relative part.
            char[] trimChars = {'/'};
            // The loop first moves startIndex past leading '/' characters, then moves endIndex
            // back past trailing ones. E.g. "/a/b/" ends with startIndex 1 and endIndex 3, giving
            // "a/b", while "///" leaves an empty string.
            int endIndex = relative.length() - 1;
            int startIndex = 0;
            boolean startFound = false;
            while (startIndex <= endIndex) {
                char edgeChar = relative.charAt(!startFound ? startIndex : endIndex);
                boolean matches = false;
                for (int trimCharIndex = 0; trimCharIndex < trimChars.length; trimCharIndex++) {
                    if (edgeChar == trimChars[trimCharIndex]) {
                        matches = true;
                        break;
                    }
                }
                if (!startFound) {
                    if (!matches) {
                        startFound = true;
                    } else {
                        startIndex++;
                    }
                } else {
                    if (!matches) {
                        break;
                    }
                    endIndex--;
                }
            }

            String trimmed = relative.substring(startIndex, endIndex + 1);
            // The volume is matched without regard to case, so "PRIMARY" also maps to the emulated
            // storage root.
            boolean isPrimary = volume.equalsIgnoreCase("primary");

            if (isPrimary && trimmed.length() > 0) {
                path = "/storage/emulated/0/" + trimmed;
            } else if (isPrimary) {
                path = "/storage/emulated/0";
            } else if (trimmed.length() > 0) {
                path = volume + "/" + trimmed;
            } else {
                // With neither a volume nor a relative part there is nothing to build from, so the
                // raw URI string is used.
                if (volume.length() > 0) {
                    path = volume;
                } else {
                    path = uri.toString();
                    Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
                }
            }
        } catch (Throwable error) {
            // The failure is wrapped as a Result value and detected just below, where it is
            // replaced by the URI string, so the method never throws.
            path = ResultKt.createFailure(error);

        }
        if (ResultUtils.exceptionOrNull(path) != null) {
            path = uri.toString();
            Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
        }
        return (String) path;
    }



    /**
     * Reads a string argument and trims it. It throws IllegalArgumentException with a message
     * naming the key when the argument is absent or blank; e.g. "  " for "suffix" throws, while "
     * a " returns "a".
     */
    public static String requireArgument(MethodCall call, String key) {
        String value = (String) call.argument(key);
        if (value != null) {
            value = StringsKt.trim(value).toString();
        }
        if (value == null) {
            value = "";
        }
        if (value.length() == 0) {
            throw new IllegalArgumentException("缺少参数：" + key);
        } else {
            return value;
        }
    }

    /**
     * Trims the name, collapses each run of whitespace to one space, and maps an empty result or
     * "unknown" in any letter case to "". E.g. "  Ann   Lee " becomes "Ann Lee".
     */
    public static String normalizeName(String name) {
        String collapsed;
        if (name == null) {
            collapsed = null;
        } else {
            String trimmed = StringsKt.trim(name).toString();
            if (trimmed == null) {
                collapsed = null;
            } else {
                Pattern whitespaceRun = Pattern.compile("\\s+");
                Intrinsics.checkNotNullExpressionValue(whitespaceRun, "compile(...)");
                collapsed = whitespaceRun.matcher(trimmed).replaceAll(" ");
                Intrinsics.checkNotNullExpressionValue(collapsed, "replaceAll(...)");
            }
        }
        if (collapsed == null) {
            collapsed = "";
        }
        boolean isEmpty = collapsed.length() == 0;
        boolean isBlankOrUnknown = isEmpty;
        if (!isEmpty) {
            isBlankOrUnknown = collapsed.equalsIgnoreCase("unknown");
        }
        return isBlankOrUnknown ? "" : collapsed;
    }

    /**
     * Prefers the "prefixes" list argument, trimmed and with blank entries dropped, e.g. [" a ",
     * ""] gives ["a"]. If that argument is absent or nothing survives, it falls back to a
     * one-element list built from the required "prefix" argument. The result is therefore never
     * empty, and a call lacking both arguments throws.
     */
    public static List getPrefixes(MethodCall call) {
        Iterable rawPrefixes = (List) call.argument("prefixes");
        List prefixes;
        if (rawPrefixes == null) {
            prefixes = null;
        } else {
            List trimmedPrefixes = new ArrayList(CollectionsKt.collectionSizeOrDefault(rawPrefixes, 10));
            Iterator it = rawPrefixes.iterator();
            while (it.hasNext()) {
                trimmedPrefixes.add(StringsKt.trim((String) it.next()).toString());
            }

            List nonBlankPrefixes = new ArrayList();
            Iterator trimmedIterator = trimmedPrefixes.iterator();
            while (trimmedIterator.hasNext()) {
                String prefix = (String) trimmedIterator.next();
                if (prefix.length() > 0) {
                    nonBlankPrefixes.add(prefix);
                }
            }
            prefixes = CollectionsKt.toList(nonBlankPrefixes);
        }

        if (prefixes == null) {
            prefixes = EmptyList.INSTANCE;
        }
        if (!prefixes.isEmpty()) {
            return prefixes;
        }
        return CollectionsKt.listOf(requireArgument(call, "prefix"));
    }


    /**
     * Returns the first regular file in the resolved tree directory whose name equals fileName
     * exactly, with case counting. It throws IOException naming the file when there is none, and
     * resolveTreeDir may throw first if the directory is gone.
     */
    public final DocumentFile findBackupFile(String uri, String fileName) throws IOException {
        DocumentFile dir = resolveTreeDir(uri);
        DocumentFile file = null;
        for (DocumentFile candidate : dir.listFiles()) {
            if (candidate.isFile() && Intrinsics.areEqual(candidate.getName(), fileName)) {
                file = candidate;
                break;
            }
        }
        if (file == null) {
            throw new IOException("备份文件不存在：" + fileName);
        }
        return file;
    }

    /**
     * Replies with the names of the matching files in the order listMatchingFiles sorts them,
     * skipping any file whose name is null.
     */
    public final void listBackups(MethodCall call, MethodResultSink result) throws IOException {
        Iterable matches = listMatchingFiles(requireArgument(call, "treeUri"), getPrefixes(call), requireArgument(call, "suffix"));
        ArrayList names = new ArrayList();
        Iterator iterator = matches.iterator();
        while (iterator.hasNext()) {
            String name = ((DocumentFile) iterator.next()).getName();
            if (name != null) {
                names.add(name);
            }
        }
        result.success(names);
    }

    /**
     * Only one pick can be pending. A second call while pendingPickerResult is set gets a
     * backup_export_busy error and starts no picker.
     */
    public final void pickExportDirectory(MethodResultSink result) {
        if (pendingPickerResult != null) {
            result.error("backup_export_busy", "目录选择正在进行中", null);
            return;
        }
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        // The persistable flag is needed for takePersistableUriPermission after the pick.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // The sink is stored before launching so onActivityResult can answer it. If no activity
        // handles the intent, the sink is cleared again so later picks are not refused; this
        // request code is the one onActivityResult checks.
        pendingPickerResult = result;
        try {
            startActivityForResult(intent, 26031);
        } catch (ActivityNotFoundException e) {
            pendingPickerResult = null;
            result.error("backup_export_picker", e.getMessage(), null);
        }
    }

    /**
     * Keeps the first retentionLimit files in the sorted match order and deletes the rest. E.g. 5
     * matches with a limit of 3 deletes the 4th and 5th, and a limit of 0 deletes them all. The
     * "retentionLimit" argument is required as an Integer.
     */
    public final void pruneBackups(MethodCall call, MethodResultSink result) throws IOException {
        String treeUri = requireArgument(call, "treeUri");
        List prefixes = getPrefixes(call);
        String suffix = requireArgument(call, "suffix");
        Integer retentionLimit = (Integer) call.argument("retentionLimit");
        if (retentionLimit == null) {
            throw new IllegalArgumentException("缺少参数：retentionLimit");
        }

        int limit = retentionLimit;
        List matches = listMatchingFiles(treeUri, prefixes, suffix);
        if (matches.size() > limit) {
            Iterator it = CollectionsKt.drop(matches, limit).iterator();
            while (it.hasNext()) {
                DocumentFile file = (DocumentFile) it.next();
                // A failed delete is swallowed, so the remaining files are still processed.
                try {
                    file.delete();
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
            }
        }

        // Listing again after deletion makes the reply reflect what is actually left, including
        // any file whose delete failed.
        ArrayList<String> names = new ArrayList();
        Iterable<DocumentFile> updated = listMatchingFiles(treeUri, prefixes, suffix);
        for (DocumentFile file : updated) {
            String name = file.getName();
            if (name != null) {
                names.add(name);
            }
        }
        result.success(names);
    }

    /**
     * Replies with the full contents of the named backup file as one byte array, read into memory
     * at once.
     */
    public final void readBackup(MethodCall call, MethodResultSink result) throws IOException {
        DocumentFile file = findBackupFile(requireArgument(call, "treeUri"), requireArgument(call, "fileName"));
        InputStream inputStream = getContentResolver().openInputStream(file.uri);
        if (inputStream == null) {
            throw new IOException("无法读取备份文件");
        }
        byte[] byteArray;
        try {
            // The whole file is read into memory. The initial buffer is at least DEFAULT_BUFFER_SIZE (8192) bytes, or
            // available() if that is larger.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(Math.max(ConstantsKt.DEFAULT_BUFFER_SIZE, inputStream.available()));
            ByteStreamsKt.copyTo(inputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
            byteArray = outputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        } catch (Throwable error) {
            // On failure the stream is closed through closeFinally, which attaches any close
            // failure to the original error as suppressed, and the original error is rethrown; on
            // success the stream is closed below.
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(inputStream, error);
            }
        }
        inputStream.close();
        result.success(byteArray);
    }

    /**
     * Writes the bytes as a new document named fileName in the tree directory and replies with
     * displayPath + "/" + fileName. The "bytes" argument is required; "displayPath" is optional
     * and trimmed.
     */
    public final void writeBackup(MethodCall call, MethodResultSink result) throws IOException {
        String treeUri = requireArgument(call, "treeUri");
        String fileName = requireArgument(call, "fileName");
        byte[] bytes = (byte[]) call.argument("bytes");
        if (bytes == null) {
            throw new IllegalArgumentException("缺少参数：bytes");
        } else {
            String displayPath = (String) call.argument("displayPath");
            if (displayPath != null) {
                displayPath = StringsKt.trim(displayPath).toString();
            }

            if (displayPath == null) {
                displayPath = "";
            }
            DocumentFile tree = resolveTreeDir(treeUri);
            DocumentFile existing = null;
            for (DocumentFile file : tree.listFiles()) {
                if (file.isFile() && Intrinsics.areEqual(file.getName(), fileName)) {
                    existing = file;
                    break;
                }
            }

            // The old file is deleted before the new one is created, so if creation or writing
            // fails afterwards the old copy is already gone.
            if (existing != null) {
                existing.delete();
            }
            // The document is created as application/octet-stream under the directory's own
            // document URI. An exception here leaves uri null, which the check below turns into an
            // IOException.
            MainActivity activity = tree.context;
            Uri dirUri = tree.uri;
            Uri uri = null;
            try {
                uri = DocumentsContract.createDocument(activity.getContentResolver(), dirUri, "application/octet-stream", fileName);
            } catch (Exception e) {
                // A failed creation is reported below.
            }

            DocumentFile created = null;
            if (uri != null) {
                created = new DocumentFile(activity, uri);
            }
            if (created == null) {
                throw new IOException("无法在导出目录创建文件");
            }
            OutputStream outputStream = getContentResolver().openOutputStream(created.uri, "w");
            if (outputStream == null) {
                throw new IOException("无法写入导出文件");
            }
            // Uses the same close-and-rethrow handling as readBackup.
            try {
                outputStream.write(bytes);
                outputStream.flush();
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(outputStream, error);
                }
            }
            outputStream.close();
            // Without a display path from the caller, one is derived from the tree URI. E.g. a
            // primary-volume tree at Backups with fileName "s.bak" replies
            // "/storage/emulated/0/Backups/s.bak".
            if (displayPath.length() == 0) {

                Uri parsedTreeUri = Uri.parse(treeUri);

                Intrinsics.checkNotNullExpressionValue(parsedTreeUri, "parse(...)");

                displayPath = pathFromTreeUri(parsedTreeUri);

            }

            String fullPath = displayPath + "/" + fileName;
            result.success(fullPath);
        }
    }

    /**
     * Returns the regular files in the tree directory whose name starts with at least one prefix,
     * with case counting, and ends with suffix, ignoring case, sorted with SortComparator(0). E.g.
     * prefix "snap_" and suffix ".zip" match "snap_1.ZIP" but not "Snap_1.zip". An empty prefix
     * list matches nothing, and a null name is treated as "".
     */
    public final List listMatchingFiles(String treeUri, List prefixes, String suffix) throws IOException {
        DocumentFile dir = resolveTreeDir(treeUri);
        DocumentFile[] files = dir.listFiles();

        java.util.ArrayList<DocumentFile> matched = new ArrayList();
        int fileCount = files.length;

        nextFile:
        for (int index = 0; index < fileCount; ++index) {
            DocumentFile file = files[index];
            String name = file.getName();
            if (name == null) {
                name = "";
            }

            if (file.isFile() && !prefixes.isEmpty()) {
                Iterator prefixIterator = prefixes.iterator();

                // Skip files whose name starts with none of the prefixes.
                do {
                    if (!prefixIterator.hasNext()) {
                        continue nextFile;
                    }
                } while (!StringsKt.startsWith(name, (String) prefixIterator.next(), false));

                if (StringsKt.endsWith(name, suffix, true)) {
                    matched.add(file);
                }
            }
        }

        return CollectionsKt.sortedWith(matched, new SortComparator(0));
    }

    /**
     * Turns a tree URI string into a DocumentFile for the directory it names; getTreeDocumentId
     * throws IllegalArgumentException for a URI that is not a tree URI. If the URI also names a
     * document inside the tree, that document is used, otherwise the tree root. The directory must
     * return at least one row when queried, or an IOException asks the user to pick it again; a
     * failing query is logged and counts as missing.
     */
    public final DocumentFile resolveTreeDir(String treeUri) throws IOException {
        Uri uri = Uri.parse(treeUri);
        String treeDocId = DocumentsContract.getTreeDocumentId(uri);
        String docId;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            docId = DocumentsContract.getDocumentId(uri);
        } else {
            docId = treeDocId;
        }

        Uri docUri = DocumentsContract.buildDocumentUriUsingTree(uri, docId);
        DocumentFile dir = new DocumentFile(this, docUri);
        // Check that the directory still exists.
        ContentResolver resolver = getContentResolver();
        Cursor cursor = null;
        boolean exists = false;

        try {
            cursor = resolver.query(docUri, new String[]{android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            if (cursor.getCount() > 0) {
                exists = true;
            }
        } catch (Exception e) {
            android.util.Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }

        if (!exists) {
            throw new IOException("导出目录已不存在，请重新选择");
        } else {
            return dir;
        }
    }

    /**
     * Registers the generated plugins unless the cached engine's delegate reports that the engine
     * came from the host. It then binds five method channels on the Dart executor's messenger.
     * Only launcher_actions is kept, in methodChannel, because onNewIntent sends on it; each
     * MethodCallRouter gets this activity and a different second argument.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        CachedEngine cachedEngine = this.cachedEngine;
        if (cachedEngine == null || !cachedEngine.delegate.engineFromHost) {
            GeneratedPluginRegistrant.registerWith(flutterEngine);
        }
        DartExecutor dartExecutor = flutterEngine.dartExecutor;
        MethodChannel methodChannel = new MethodChannel(dartExecutor.binaryMessenger, "snapmark/launcher_actions");
        methodChannel.setMethodCallHandler(new MethodCallRouter(this, 0));
        this.methodChannel = methodChannel;
        new MethodChannel(dartExecutor.binaryMessenger, "snapmark/window").setMethodCallHandler(new MethodCallRouter(this, 1));
        new MethodChannel(dartExecutor.binaryMessenger, "snapmark/device_info").setMethodCallHandler(new MethodCallRouter(this, 2));
        new MethodChannel(dartExecutor.binaryMessenger, "snapmark/app_badge").setMethodCallHandler(new BadgeHandler(22));
        new MethodChannel(dartExecutor.binaryMessenger, "snapmark/backup_export").setMethodCallHandler(new MethodCallRouter(this, 3));
    }

    /**
     * Answers the sink stored by pickExportDirectory; other request codes, or a result with no
     * pending sink, are ignored. The sink is cleared before replying so a new pick can start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 26031) {
            MethodResultSink sink = this.pendingPickerResult;
            if (sink == null) {
                return;
            }
            this.pendingPickerResult = null;
            // A cancelled pick answers success(null), not an error.
            if (resultCode != Activity.RESULT_OK) {
                sink.success(null);
                return;
            }
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }

            // Without a URI in the result data, the pick is answered with a backup_export_invalid
            // error.
            if (uri == null) {
                sink.error("backup_export_invalid", "未获取到导出目录", null);
                return;
            }
            try {
                data.getFlags();
                // Persisting the grant keeps the treeUri returned here usable by later backup calls.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The reply map holds the readable path from pathFromTreeUri and the tree URI
                // string that later backup calls expect as "treeUri".
                sink.success(MapsKt.mapOf(new Pair("path", pathFromTreeUri(uri)), new Pair("treeUri", uri.toString())));
            } catch (SecurityException e) {
                sink.error("backup_export_permission", e.getMessage(), null);
            }
        }
    }

    /**
     * Records the window's soft-input mode, then parses the launch intent; the resulting
     * pendingAction is only stored here, not sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.softInputMode = getWindow().getAttributes().softInputMode;
        handleIntent(getIntent());
    }

    /**
     * setIntent makes getIntent return this newer intent. Any action parsed from it is sent as
     * "onAction" when the launcher channel exists, and pendingAction is cleared after the attempt
     * in either case.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        Serializable action = this.pendingAction;
        if (action == null) {
            return;
        }
        MethodChannel methodChannel = this.methodChannel;
        if (methodChannel != null) {
            methodChannel.invokeMethod("onAction", action,null);
        }
        this.pendingAction = null;
    }

    /**
     * Maps an intent's action to pendingAction. SEND, OPEN_CHAT, OPEN_WIDGET and OPEN_THREAD set
     * it only when their trimmed text or id is non-blank, and otherwise leave the earlier value in
     * place. VIEW and OPEN_MESSAGE always overwrite it, with null when nothing usable was found.
     * NEW_NOTE, NEW_CHAT, OPEN_TEMP_CHAT and OPEN_SUBSCRIPTION set a plain string, and any other
     * action changes nothing.
     */
    public void handleIntent(Intent intent) {
        String action;
        if (intent == null) {
            action = null;
        } else {
            action = intent.getAction();
        }
        if (action == null) {
            return;
        }
        switch (action) {
            case "android.intent.action.SEND":
                String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
                if (sharedText != null) {
                    sharedText = StringsKt.trim(sharedText).toString();
                }

                if (sharedText != null && sharedText.length() != 0) {
                    this.pendingAction = (Serializable) MapsKt.mapOf(new Pair("type", "share_text"), new Pair("text", sharedText));
                    return;
                }
                return;
            // Scheme, host and path are compared lowercased. A snapmark URI whose host is "share",
            // or whose path is exactly "/share", yields a share_text map; e.g. host "share" with
            // query text=hi gives text "hi". Anything else, including the path "/share/", sets
            // pendingAction to null.
            case "android.intent.action.VIEW": {
                Uri data = intent.getData();
                Object params = null;
                if (data != null) {
                    String scheme = data.getScheme();
                    if (scheme != null) {
                        String lowerScheme = scheme.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerScheme, "toLowerCase(...)");
                        if (lowerScheme.equals("snapmark")) {
                            String host = data.getHost();
                            String lowerHost;
                            if (host != null) {
                                lowerHost = host.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerHost, "toLowerCase(...)");
                            } else {
                                lowerHost = null;
                            }

                            // Accept both snapmark://share and snapmark://<any>/share.
                            if (!(lowerHost != null ? lowerHost : "").equals("share")) {
                                String path = data.getPath();
                                String lowerPath;
                                if (path != null) {
                                    lowerPath = path.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(lowerPath, "toLowerCase(...)");
                                } else {
                                    lowerPath = null;
                                }

                                if (!Intrinsics.areEqual(lowerPath, "/share")) {
                                    this.pendingAction = (Serializable) params;
                                    return;
                                }
                            }

                            String textParameter = data.getQueryParameter("text");
                            String text;
                            if (textParameter != null) {
                                text = StringsKt.trim(textParameter).toString();
                            } else {
                                text = null;
                            }

                            String urlParameter = data.getQueryParameter("url");
                            String url;
                            if (urlParameter != null) {
                                url = StringsKt.trim(urlParameter).toString();
                            } else {
                                url = null;
                            }

                            // Fall back to the url when no text was shared.
                            if (text == null || text.length() == 0) {
                                if (url != null && url.length() != 0) {
                                    text = url;
                                } else {
                                    text = null;
                                }
                            }

                            // If both text and url are blank, params stays null and pendingAction
                            // is cleared.
                            if (text != null && text.length() != 0) {
                                params = MapsKt.mapOf(new Pair("type", "share_text"), new Pair("text", text));
                            }
                        }
                    }
                }
                this.pendingAction = (Serializable) params;
                return;
            }
            case "top.valteza.snapmark.action.NEW_NOTE":
                this.pendingAction = "new_note";
                return;
            case "top.valteza.snapmark.action.NEW_CHAT":
                this.pendingAction = "new_chat";
                return;
            case "top.valteza.snapmark.action.OPEN_TEMP_CHAT":
                this.pendingAction = "open_temporary_chat";
                return;
            case "top.valteza.snapmark.action.OPEN_SUBSCRIPTION":
                this.pendingAction = "open_subscription";
                return;
            // The chat id travels under the "text" key, like the payload of every other map
            // action.
            case "top.valteza.snapmark.action.OPEN_CHAT":
                String rawChatThreadId = intent.getStringExtra("threadId");
                String chatThreadId = rawChatThreadId == null ? null : StringsKt.trim(rawChatThreadId).toString();
                String safeChatThreadId = chatThreadId == null ? "" : chatThreadId;
                if (safeChatThreadId.length() > 0) {
                    this.pendingAction = (Serializable) MapsKt.mapOf(new Pair("type", "open_chat"), new Pair("text", safeChatThreadId));
                    return;
                }
                return;
            // The thread and message ids are joined with ':', e.g. "t1" and "m9" give open_message
            // with "t1:m9". A thread id alone gives open_thread, and a message id alone clears
            // pendingAction.
            case "top.valteza.snapmark.action.OPEN_MESSAGE":
                String rawThreadId = intent.getStringExtra("threadId");
                String threadId = rawThreadId == null ? null : StringsKt.trim(rawThreadId).toString();
                String normalizedThreadId = threadId == null ? "" : threadId;

                String rawMessageId = intent.getStringExtra("messageId");
                String messageId = rawMessageId == null ? null : StringsKt.trim(rawMessageId).toString();
                String safeMessageId = messageId == null ? "" : messageId;

                if (normalizedThreadId.length() > 0 && safeMessageId.length() > 0) {
                    this.pendingAction = (Serializable) MapsKt.mapOf(new Pair("type", "open_message"), new Pair("text", normalizedThreadId + ":" + safeMessageId));
                    return;
                } else if (normalizedThreadId.length() > 0) {
                    this.pendingAction = (Serializable) MapsKt.mapOf(new Pair("type", "open_thread"), new Pair("text", normalizedThreadId));
                    return;
                } else {
                    this.pendingAction = null;
                    return;
                }
            case "top.valteza.snapmark.action.OPEN_WIDGET":
                String rawWidgetKind = intent.getStringExtra("widgetKind");
                String widgetKind = rawWidgetKind == null ? null : StringsKt.trim(rawWidgetKind).toString();
                String safeWidgetKind = widgetKind == null ? "" : widgetKind;
                if (safeWidgetKind.length() > 0) {
                    this.pendingAction = (Serializable) MapsKt.mapOf(new Pair("type", "open_widget"), new Pair("text", safeWidgetKind));
                    return;
                }
                return;
            case "top.valteza.snapmark.action.OPEN_THREAD":
                String rawTargetThreadId = intent.getStringExtra("threadId");
                String targetThreadId = rawTargetThreadId == null ? null : StringsKt.trim(rawTargetThreadId).toString();
                String safeThreadId = targetThreadId == null ? "" : targetThreadId;
                if (safeThreadId.length() > 0) {
                    this.pendingAction = (Serializable) MapsKt.mapOf(new Pair("type", "open_thread"), new Pair("text", safeThreadId));
                    return;
                }
                return;
            default:
        }
    }
}
