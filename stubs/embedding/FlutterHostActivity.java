// Stand-in for the Flutter embedding's FlutterActivity: creates its engine in onCreate and hands it to configureFlutterEngine.
package embedding;

import android.app.Activity;
import android.os.Bundle;

import engine.FlutterEngine;

public class FlutterHostActivity extends Activity {
    public CachedEngine cachedEngine;

    public FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine is made here, not taken from the host, so plugins get registered.
        cachedEngine = new CachedEngine();
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
