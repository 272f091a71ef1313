/*
 * Checks that every generated view binding and every layout resource inflates under Robolectric
 * with the app theme, and reports all failures at once. Each binding class's static inflate is
 * called by reflection, and each layout's id is found from R.layout by file name. Errors are
 * collected rather than thrown so one run lists every broken screen.
 */
package com.quarano.rydedriver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.quarano.rydedriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every screen's layout inflates: each view binding finds every view it binds, and every layout of the app inflates. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingAndLayoutInflates() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve;
        // a bare application context could fail inflation for reasons unrelated to the layout.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();

        // Paths are relative, so the test expects the module directory as its working directory.
        File[] bindings = new File("src/main/java/com/quarano/rydedriver/databinding").listFiles();
        for (File file : bindings) {
            String name = "com.quarano.rydedriver.databinding." + file.getName().replace(".java", "");
            try {
                Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (Exception e) {
                // Method.invoke wraps an exception thrown inside inflate in
                // InvocationTargetException, so its cause is reported when present.
                failures.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File file : layouts) {
            String name = file.getName().replace(".xml", "");
            try {
                // The file name without ".xml" matches the R.layout field name, whose int value is
                // the resource id.
                inflater.inflate(R.layout.class.getField(name).getInt(null), null, false);
            } catch (Exception e) {
                failures.add("layout/" + name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Guards against the listing finding no bindings, in which case the loop would pass
        // without checking anything.
        assertTrue(bindings.length >= 228);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
