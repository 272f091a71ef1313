/*
 * Stand-in for the Flutter embedding (not served here): the activity type that hosts a Flutter
 * screen; the app only names the type.
 */
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
