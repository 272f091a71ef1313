/*
 * Casts an Object to ImageDecoder.OnHeaderDecodedListener, throwing ClassCastException for other
 * non-null types.
 */
package unnamed;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderListenerCast {
    public static ImageDecoder.OnHeaderDecodedListener cast(Object obj) {
        return (ImageDecoder.OnHeaderDecodedListener) obj;
    }
}
