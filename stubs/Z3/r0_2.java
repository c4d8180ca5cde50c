// Stand-in for an obfuscated unmodifiable iterator (remove is not supported).
package Z3;

import java.util.Iterator;

public abstract class r0_2 implements Iterator<Object> {}
