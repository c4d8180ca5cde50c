/*
 * Answers every call on its channel with notImplemented, whatever the method name or arguments,
 * and keeps no state between calls.
 */
package badges;

import bridge.MethodResultSink;

import channel.MethodCallHandler;

import channels.MethodCall;

/**
 * The handler of snapmark/app_badge. No method of this channel is named in the app's code, so
 * every call answers notImplemented, as MethodCallRouter does for unknown methods.
 */
public final class BadgeHandler implements MethodCallHandler {
    public BadgeHandler(int kind) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResultSink result) {
        result.notImplemented();
    }
}
