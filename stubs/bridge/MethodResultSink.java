// Stand-in for Flutter's MethodChannel.Result: the answer to one method call.
package bridge;

public interface MethodResultSink {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
