/*
 * Stand-in for the Flutter embedding (not served here): an engine that runs no Dart code. It owns
 * the DartExecutor whose messenger keeps the method channels the app registers, so their handlers
 * can still be called (see BinaryMessenger).
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
