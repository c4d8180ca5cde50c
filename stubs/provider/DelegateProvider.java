// Stand-in for the renamed delegate-lookup interface.
package provider;

import delegate.DelegateRequest;

public interface DelegateProvider {
    Object getDelegate(DelegateRequest name);
}
