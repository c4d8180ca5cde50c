// Stand-in for the renamed delegate request type (only passed).
package delegate;

public class DelegateRequest {
}
