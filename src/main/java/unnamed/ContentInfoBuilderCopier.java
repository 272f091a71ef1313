/*
 * Starts a ContentInfo.Builder seeded from an existing ContentInfo's values.
 */
package unnamed;

import android.view.ContentInfo;

public abstract class ContentInfoBuilderCopier {
    public static ContentInfo.Builder create(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }
}
