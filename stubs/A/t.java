// Stand-in for an obfuscated pair of arguments (graph config and graph; session arguments).
package A;

public class t {
    public Object s;
    public Object t;
}
