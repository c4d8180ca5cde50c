// Stand-in for the Flutter embedding's activity-and-delegate pair: tells whether the engine came from the host.
package embedding;

public class CachedEngine {
    public final Delegate delegate = new Delegate();

    public static class Delegate {
        public boolean engineFromHost;
    }
}
