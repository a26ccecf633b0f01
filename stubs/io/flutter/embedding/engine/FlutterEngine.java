/*
 * Stand-in for the Flutter engine (Flutter is not served).
 * getDartExecutor() gives its Dart executor, whose binary messenger channels are made on.
 */
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
