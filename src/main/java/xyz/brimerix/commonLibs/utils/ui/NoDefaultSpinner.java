/*
 * Lets a Spinner start with no item chosen and show its prompt instead. setAdapter wraps the given
 * adapter in a java.lang.reflect.Proxy whose handler, SpinnerAdapterProxy, answers getView for a
 * negative position with an inflated hint row and forwards every other call to the wrapped
 * adapter. It then uses reflection on AdapterView's hidden setters to set both the next and the
 * current selected position to -1. setNoSelection repeats that reset later so a chosen item can be
 * cleared.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.quarano.rydedriver.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NoDefaultSpinner extends Spinner {

    public NoDefaultSpinner(Context context) {
        super(context);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter orig) {
        // Passing null makes newProxy throw NullPointerException at obj.getClass().
        final SpinnerAdapter adapter = newProxy(orig);

        super.setAdapter(adapter);

        // Both the next and the current selected position are reset, so neither points at an item
        // after the adapter change. If a lookup or call fails, the failure is rethrown as a
        // RuntimeException.
        try {
            final Method m = AdapterView.class.getDeclaredMethod(
                    "setNextSelectedPositionInt",
                    int.class);
            m.setAccessible(true);
            m.invoke(this, -1);

            final Method n = AdapterView.class.getDeclaredMethod(
                    "setSelectedPositionInt",
                    int.class);
            n.setAccessible(true);
            n.invoke(this, -1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public SpinnerAdapter newProxy(SpinnerAdapter obj) {
        // The proxy implements only SpinnerAdapter and is defined in the wrapped adapter's class
        // loader.
        return (SpinnerAdapter) Proxy.newProxyInstance(
                obj.getClass().getClassLoader(),
                new Class[]{SpinnerAdapter.class},
                new SpinnerAdapterProxy(obj));
    }

    /**
     * Non-static, so getContext, getResources and getPrompt below resolve to the enclosing
     * spinner.
     */
    public class SpinnerAdapterProxy implements InvocationHandler {

        protected SpinnerAdapter obj;
        protected Method getView;

        public SpinnerAdapterProxy(SpinnerAdapter obj) {
            this.obj = obj;
            try {
                // Cached so that invoke can recognise getView by Method equality.
                this.getView = SpinnerAdapter.class.getMethod(
                        "getView",
                        new Class[]{int.class, View.class, ViewGroup.class});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public View getView(int position, View convertView, ViewGroup parent) throws IllegalAccessException {
            // The hint row is inflated from fragment_register_code, and its text1 view gets the
            // light text color and the spinner's prompt. convertView is ignored here, so each call
            // inflates a new row.
            if (position < 0) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rootView = inflater.inflate(R.layout.fragment_register_code, parent, false);

                TextView text = rootView.findViewById(io.branch.referral.R.id.text1);

                text.setTextColor(getResources().getColor(R.color.colorTextLight));
                text.setText(getPrompt()); // "Hint to be displayed"
                return rootView;
            }

            return obj.getView(position, convertView, parent);
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            try {
                // Only getView with a negative first argument is intercepted. getDropDownView,
                // getCount and every other method go straight to the wrapped adapter.
                if (m.equals(this.getView) &&
                        (Integer) (args[0]) < 0) {
                    return getView((Integer) args[0], (View) args[1], (ViewGroup) args[2]);
                }
                return m.invoke(obj, args);

            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }   // SpinnerAdapterProxy

    /**
     * Clears the selected item
     */
    public void setNoSelection() {
        try {
            final Method m = AdapterView.class.getDeclaredMethod(
                    "setNextSelectedPositionInt",
                    int.class);
            m.setAccessible(true);
            m.invoke(this, -1);

            final Method n = AdapterView.class.getDeclaredMethod(
                    "setSelectedPositionInt",
                    int.class);
            n.setAccessible(true);
            n.invoke(this, -1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        setSelection(-1, false);
    }

}
