/*
 * A NumberPicker whose every constructor blanks the selection divider and whose three addView
 * overloads restyle each EditText child as it is added. The divider is changed by finding
 * NumberPicker's private field by name and assigning a transparent drawable. The text styling runs
 * inside addView, so it applies to every child added through these overloads.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class CustomTimePicker extends NumberPicker {
    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setDividerDrawable();
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDividerDrawable();
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerDrawable();
    }

    public CustomTimePicker(Context context) {
        super(context);
        setDividerDrawable();
    }

    // Hides the selection divider by replacing the private field through reflection
    private void setDividerDrawable() {
        // Walks only the fields NumberPicker declares itself. If none is named mSelectionDivider,
        // the loop ends with no change and the default divider stays.
        for (Field pf : NumberPicker.class.getDeclaredFields()) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // Reflection failures and a missing resource are only printed, so construction
                    // still completes.
                    pf.set(this, getResources().getDrawable(android.R.color.transparent));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    /**
     * Only EditText children are changed: text size 20 in scaled pixels (setTextSize(float) uses
     * sp), a fixed color, and focus turned off so the field cannot take keyboard input.
     */
    private void updateView(View view) {

        if(view instanceof EditText){
            ((EditText) view).setTextSize(20f);
            ((EditText) view).setTextColor(Color.parseColor("#E93565"));
            ((EditText) view).setFocusable(false);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }
}
