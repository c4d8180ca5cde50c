/*
 * Answers platform-channel method calls on behalf of a MainActivity, with kind choosing one of
 * four handler sets. Kind 0 hands out a one-shot pending action. Kind 1 changes the window's soft
 * input mode and opens system settings screens. Kind 2 reports device name and build details, or
 * the Android ID. Any other kind routes backup file operations to the activity. Unknown method
 * names get notImplemented, and expected failures are reported as error codes through the result
 * sink.
 */
package app.widget;

import channels.MethodCall;
import channel.MethodCallHandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import bridge.MethodResultSink;

import kotlin.text.StringsKt;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import top.valteza.snapmark.MainActivity;

public final class MethodCallRouter implements MethodCallHandler {
    /**
     * Fixed at construction; it picks the branch in onMethodCall, so one router instance serves
     * only one channel's set of methods.
     */
    public final int kind;
    public final MainActivity activity;

    public MethodCallRouter(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResultSink result) {
        MainActivity self = this.activity;
        switch (this.kind) {
            case 0: {
                if (Objects.equals(call.method, "getInitialAction")) {
                    // Read-and-clear: the first call returns the stored action and later calls
                    // return null until the activity stores a new one.
                    Object pendingAction = self.pendingAction;
                    self.pendingAction = null;
                    result.success(pendingAction);
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 1: {
                String method = call.method;
                if (method == null) {
                    result.notImplemented();
                    return;
                }
                switch (method) {
                    case "restoreSoftInputMode":
                        // The stored mode is applied as a whole value, state bits included.
                        Integer restoredMode = self.softInputMode;
                        // SOFT_INPUT_ADJUST_RESIZE is used when no mode was stored.
                        self.getWindow().setSoftInputMode(restoredMode != null ? restoredMode : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        result.success(null);
                        return;
                    case "setSoftInputMode":
                        Integer androidSoftInputMode;
                        Object args = call.arguments;
                        // Arguments are expected as a map with a "mode" string; any other shape
                        // leads to a null mode.
                        Map argsMap = args instanceof Map ? (Map) args : null;
                        Object rawMode = argsMap != null ? argsMap.get("mode") : null;
                        String mode = rawMode instanceof String ? (String) rawMode : null;
                        if (mode != null) {
                            // A missing, non-string or unknown mode is rejected as bad_args.
                            switch (mode) {
                                case "adjustResize":
                                    androidSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                                    break;
                                case "adjustNothing":
                                    androidSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
                                    break;
                                case "adjustPan":
                                    androidSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
                                    break;
                                default:
                                    androidSoftInputMode = null;
                                    break;
                            }
                        } else {
                            androidSoftInputMode = null;
                        }
                        if (androidSoftInputMode == null) {
                            result.error("bad_args", "mode must be one of: adjustResize, adjustPan, adjustNothing", null);
                            return;
                        }
                        // Keep the current state bits and replace only the adjust bits
                        int currentMask = self.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
                        self.getWindow().setSoftInputMode(currentMask | androidSoftInputMode);
                        result.success(null);
                        return;
                    case "openAppSettings":
                        try {
                            Intent settingsIntent = new Intent();
                            // Opens the system app details page for this package; if no activity
                            // handles the intent, the caller gets settings_not_found with the
                            // exception message.
                            settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            settingsIntent.setData(Uri.fromParts("package", self.getPackageName(), null));
                            self.startActivity(settingsIntent);
                            result.success(null);
                        } catch (ActivityNotFoundException ex) {
                            result.error("settings_not_found", ex.getMessage(), null);
                        }
                        return;
                    case "openNotificationSettings":
                        try {
                            Intent notificationSettingsIntent = new Intent();
                            notificationSettingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            // The package extra tells the notification settings screen which app
                            // to show.
                            notificationSettingsIntent.putExtra("android.provider.extra.APP_PACKAGE", self.getPackageName());
                            self.startActivity(notificationSettingsIntent);
                            result.success(null);
                        } catch (ActivityNotFoundException ex) {
                            result.error("settings_not_found", ex.getMessage(), null);
                        }
                        return;
                }
                result.notImplemented();
                return;
            }
            case 2: {
                if (Objects.equals(call.method, "getDeviceDisplayInfo")) {
                    String displayName = "";
                    // The properties are tried in this order, and the first value that passes the
                    // checks below becomes displayName.
                    Iterator propIterator = ArraysKt.toList(new String[]{"ro.product.marketname", "ro.vendor.product.display", "ro.config.marketing_name", "ro.product.odm.marketname", "ro.miui.market.name"}).iterator();
                    while (true) {
                        if (propIterator.hasNext()) {
                            String prop = (String) propIterator.next();
                            String value = null;
                            try {
                                // SystemProperties is reached through reflection, and any failure,
                                // including a missing class or method, counts as no value for that
                                // property.
                                Method getter = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                                Object raw = getter.invoke(null, prop);
                                value = raw instanceof String ? (String) raw : null;
                            } catch (Throwable th) {
                                value = null;
                            }
                            String normalized = MainActivity.normalizeName(value);
                            if (normalized.length() > 0) {
                                String compact = StringsKt.replace(normalized, " ", "", false);
                                // Compact values shorter than six characters skip the code check.
                                // For example, "AB 12" compacts to "AB12", length 4, and is
                                // accepted as is.
                                if (compact.length() < 6) {
                                    displayName = normalized;
                                    break;
                                }
                                // Values made only of upper-case letters, digits, '-' and '_' look like model codes and are skipped
                                boolean looksCodeLike = true;
                                int charIndex = 0;
                                while (true) {
                                    if (charIndex >= compact.length()) {
                                        break;
                                    }
                                    char c = compact.charAt(charIndex);
                                    // A value like "AB-1234X", made of upper-case letters, digits
                                    // and hyphens only, is skipped; "Blue Phone 7" has lower-case
                                    // letters and is accepted.
                                    if (!Character.isUpperCase(c) && !Character.isDigit(c) && c != '-' && c != '_') {
                                        looksCodeLike = false;
                                        break;
                                    }
                                    charIndex++;
                                }
                                if (!looksCodeLike) {
                                    displayName = normalized;
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    // Fallback when no property gave a name. With manufacturer "Acme" and model
                    // "Acme One", the model already contains the manufacturer, ignoring case, so
                    // the result is "Acme One". With model "X100" it is "Acme X100". If both are
                    // empty it is "android".
                    if (displayName.length() <= 0) {
                        String marketingName = MainActivity.normalizeName(Build.MANUFACTURER);
                        String model = MainActivity.normalizeName(Build.MODEL);
                        if (marketingName.length() != 0) {
                            if (model.length() != 0) {
                                Locale locale = Locale.ROOT;
                                String manufacturerLower = marketingName.toLowerCase(locale);
                                String modelLower = model.toLowerCase(locale);
                                displayName = StringsKt.contains(modelLower, manufacturerLower, false) ? model : marketingName + " " + model;
                            } else {
                                displayName = marketingName;
                            }
                        } else {
                            displayName = model.length() != 0 ? model : "android";
                        }
                    }
                    // These fields are normalized again independently of displayName, so the
                    // payload always carries the raw manufacturer and model even when displayName
                    // came from a property.
                    String manufacturer = MainActivity.normalizeName(Build.MANUFACTURER);
                    String modelName = MainActivity.normalizeName(Build.MODEL);
                    String systemVersion = MainActivity.normalizeName(Build.VERSION.RELEASE);
                    String build = MainActivity.normalizeName(Build.ID);
                    // Every payload value is a String, and sdkInt is converted to text.
                    Map payload = MapsKt.toMap(new Pair[]{new Pair("platform", "android"), new Pair("systemName", "Android"), new Pair("systemVersion", systemVersion), new Pair("sdkInt", String.valueOf(Build.VERSION.SDK_INT)), new Pair("buildId", build), new Pair("manufacturer", manufacturer), new Pair("model", modelName), new Pair("displayName", displayName)});
                    result.success(payload);
                    return;
                }
                if (Objects.equals(call.method, "getAndroidId")) {
                    // The value from Settings.Secure is passed through as is, null included.
                    String androidId = Settings.Secure.getString(self.getContentResolver(), "android_id");
                    result.success(androidId);
                    return;
                }
                result.notImplemented();
                return;
            }
            default: {
                // Any Exception from the backup handlers or from argument lookup is turned into a
                // backup_export_error reply.
                try {
                    String method = call.method;
                    if (method == null) {
                        result.notImplemented();
                        return;
                    }
                    switch (method) {
                        case "writeFile":
                            self.writeBackup(call, result);
                            return;
                        case "listFiles":
                            self.listBackups(call, result);
                            return;
                        case "pruneFiles":
                            self.pruneBackups(call, result);
                            return;
                        case "readFile":
                            self.readBackup(call, result);
                            return;
                        case "deleteFile":
                            // Handled inline: the reply is the Boolean returned by delete() on the
                            // file found from the treeUri and fileName arguments.
                            Boolean deleted = self.findBackupFile(MainActivity.requireArgument(call, "treeUri"), MainActivity.requireArgument(call, "fileName")).delete();
                            result.success(deleted);
                            return;
                        case "pickDirectory":
                            self.pickExportDirectory(result);
                            return;
                        default:
                            result.notImplemented();
                            return;
                    }
                } catch (Exception ex) {
                    String message = ex.getMessage();
                    if (message == null) {
                        // A fixed fallback message is used when the exception carries none.
                        message = "自动导出失败";
                    }
                    result.error("backup_export_error", message, null);
                    return;
                }
            }
        }
    }
}
