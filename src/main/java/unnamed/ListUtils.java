package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListUtils {
    /**
     * An unmodifiable list of the array's elements, in order; later changes to the array do not
     * show in it.
     */
    public static List listOf(Object[] elements) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(elements)));
    }
}
