// Stand-in for an obfuscated unmodifiable iterator over another iterator.
package Z3;

import java.util.Iterator;

public class H_2 extends r0_2 {
    private final Iterator<?> items;

    public H_2(Iterator<?> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }
}
