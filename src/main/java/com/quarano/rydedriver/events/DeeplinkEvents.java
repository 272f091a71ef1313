/*
 * Wraps one Android Uri in a public field set by the constructor.
 */
package com.quarano.rydedriver.events;

import android.net.Uri;

public class DeeplinkEvents {
   public Uri uri;

   public DeeplinkEvents(Uri uri){
        this.uri = uri;
    }
}
