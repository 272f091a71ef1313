/*
 * Stand-in for the Flutter embedding (not served here): without an engine there is no binary
 * message transport, so the messenger works at the level of method calls. A MethodChannel keeps its
 * handler here, and invokeMethod delivers a call to it as the Dart side would (a call on a channel
 * without a handler is answered with notImplemented).
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void invokeMethod(String channel, MethodCall call, MethodChannel.Result result);
}
