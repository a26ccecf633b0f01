/*
 * Stand-in for Flutter's binary messenger (Flutter is not served).
 */
package io.flutter.plugin.common;

/**
 * 与 Dart 通信的二进制信使
 */
public interface BinaryMessenger {
}
