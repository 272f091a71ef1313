/*
 * Stand-in for the Flutter embedding (not served here; no Flutter engine is rebuilt): names the
 * folder of the app's Dart bundle in the assets.
 */
package io.flutter.embedding.engine.loader;

public class FlutterLoader {

    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
