// Stand-in for the Pigeon proxy-API error reporter (a shrinker-merged class): logs each error with its API and identifier.
package android.support.v4.media.session;

import android.util.Log;

import pigeon.PigeonError;

public final class ProxyApiErrors {
    private ProxyApiErrors() {
    }

    public static void reportNewInstanceError(PigeonError error, String apiName, Object identifier) {
        reportChannelError(error.code, error.getMessage(), error.details, apiName, identifier);
    }

    public static void reportChannelError(String code, String message, Object details, String apiName, Object identifier) {
        Log.e("PigeonProxyApiRegistrar", "Failed to create new Dart proxy instance of " + apiName
                + " with identifier: " + identifier + ": " + code + ": " + message + " (" + details + ")");
    }
}
