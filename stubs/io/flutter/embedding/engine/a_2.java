/*
 * Stand-in for the Flutter engine (Flutter is not served; the app's names are obfuscated).
 * j() gives its Dart executor, whose k() gives the binary messenger that channels are made on.
 */
package io.flutter.embedding.engine;

import s4.k_2;

public class a_2 {

    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor j() {
        return dartExecutor;
    }

    /**
     * Dart 执行器
     */
    public static class DartExecutor {

        private final k_2.BinaryMessenger messenger = new k_2.BinaryMessenger() { };

        public k_2.BinaryMessenger k() {
            return messenger;
        }
    }
}
