// Stand-in for an obfuscated provider interface (javax.inject.Provider-like).
package G4;

public interface b_2 {
    Object get();
}
