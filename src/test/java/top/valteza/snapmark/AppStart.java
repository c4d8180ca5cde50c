package top.valteza.snapmark;

import android.content.Intent;
import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import channel.MethodCallHandler;
import documents.FolderDocumentsProvider;

/** Starts the app under Robolectric: `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The phone's document storage: the stand-in provider over the external storage folder. */
    static FolderDocumentsProvider registerPhoneStorage() {
        ProviderInfo info = new ProviderInfo();
        info.authority = FolderDocumentsProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        return Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(info).get();
    }

    @Test
    public void start() {
        registerPhoneStorage();
        startActivity();
    }

    private void startActivity() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("MainActivity started; channels registered by configureFlutterEngine:");
        for (Map.Entry<String, MethodCallHandler> e : activity.flutterEngine.dartExecutor.handlers.entrySet()) {
            System.out.println("  " + e.getKey() + " -> " + e.getValue().getClass().getName());
        }
    }
}
