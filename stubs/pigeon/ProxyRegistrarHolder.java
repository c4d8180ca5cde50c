// Stand-in for a Pigeon proxy-API registrar callback: holds the instance identifier.
package pigeon;

public class ProxyRegistrarHolder {
    public final Object identifier;

    public ProxyRegistrarHolder(Object identifier) {
        this.identifier = identifier;
    }
}
