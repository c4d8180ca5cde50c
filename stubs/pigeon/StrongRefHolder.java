// Stand-in for the Pigeon registrar's remove-strong-reference callback: holds the instance identifier.
package pigeon;

public class StrongRefHolder {
    public final Object identifier;

    public StrongRefHolder(Object identifier) {
        this.identifier = identifier;
    }
}
