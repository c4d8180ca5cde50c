// Stand-in for the renamed delegate type (only cast to).
package delegate;

public class DelegateTarget {
}
