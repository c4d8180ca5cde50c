// Stand-in for a Pigeon proxy-API registrar callback: holds the instance identifier.
package pigeon;

public class ProxyRegistrarHolder2 {
    public final Object identifier;

    public ProxyRegistrarHolder2(Object identifier) {
        this.identifier = identifier;
    }
}
