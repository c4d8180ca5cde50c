// Stand-in for the release callback the instance manager is given (holds its handler).
package pigeon;

public class InstanceCallback {
    public final PigeonHandler handler;

    public InstanceCallback(PigeonHandler handler) {
        this.handler = handler;
    }
}
