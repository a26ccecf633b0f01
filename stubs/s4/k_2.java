/*
 * Stand-in for Flutter's method channel (Flutter is not served; the app's names are obfuscated):
 * a named channel on a binary messenger.
 */
package s4;

public class k_2 {

    /**
     * 与 Dart 通信的二进制信使
     */
    public interface BinaryMessenger {
    }

    private final BinaryMessenger messenger;
    private final String name;

    public k_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }
}
