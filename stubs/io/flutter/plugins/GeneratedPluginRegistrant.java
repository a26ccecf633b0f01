/*
 * Stand-in for the plugin registrant that Flutter generates (Flutter is not served).
 * This app's plugin list is not known, so it registers none.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
