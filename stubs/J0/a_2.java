// Stand-in for an obfuscated consumer interface: the action i() applies to a video-spec builder.
package J0;

public interface a_2 {
    void accept(Object value);
}
