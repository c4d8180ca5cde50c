// Stand-in for an obfuscated immutable set: a read-only view whose iterator is a Z3.H_2.
package Z3;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public class f0_2 extends AbstractSet<Object> {
    private final Collection<?> items;

    public f0_2(Collection<?> items) {
        this.items = items;
    }

    public r0_2 j_3() {
        return new H_2(items.iterator());
    }

    @Override
    public Iterator<Object> iterator() {
        return j_3();
    }

    @Override
    public int size() {
        return items.size();
    }
}
