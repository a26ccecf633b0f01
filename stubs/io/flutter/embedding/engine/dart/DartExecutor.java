/*
 * Stand-in for Flutter's Dart executor (Flutter is not served): it holds the engine's binary messenger.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Dart 执行器
 */
public class DartExecutor {

    private final BinaryMessenger messenger = new BinaryMessenger() { };

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }
}
