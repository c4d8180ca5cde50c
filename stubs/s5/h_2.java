// Stand-in for an obfuscated coroutine context: inert elements joined with plus.
package s5;

public interface h_2 {
    default h_2 plus(h_2 other) {
        return new Joined(this, other);
    }

    final class Joined implements h_2 {
        public final h_2 a;
        public final h_2 b;

        Joined(h_2 a, h_2 b) {
            this.a = a;
            this.b = b;
        }
    }
}
