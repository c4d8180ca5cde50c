// Stand-in for the renamed use-case helper: hands back the pre-capture stages it runs, as kotlinx Deferreds.
package camerax.bridge;

import java.util.List;

import kotlinx.coroutines.Deferred;

public class UseCaseHelper {
    private final List<Deferred<?>> stages;

    public UseCaseHelper(List<Deferred<?>> stages) {
        this.stages = stages;
    }

    public List<Deferred<?>> preCaptureStages(List<?> requested, int firstArg, int secondArg, int count, Object extra) {
        return stages;
    }
}
