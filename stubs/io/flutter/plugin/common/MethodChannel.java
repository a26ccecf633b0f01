/*
 * Stand-in for Flutter's method channel (Flutter is not served): a named channel on a binary messenger.
 */
package io.flutter.plugin.common;

public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }
}
