/*
 * Customizes the platform NumberPicker in two ways. At construction it swaps the private selection
 * divider drawable for a transparent one through reflection. Every child added through the
 * overridden addView overloads is then passed to updateView, which restyles EditText children.
 * Each constructor first lets NumberPicker build itself and then calls setDividerDrawable, so the
 * divider replacement always comes after the superclass setup.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * NumberPicker with a transparent selection divider and styled text.
 */

public class CustomListPicker extends NumberPicker {

    public CustomListPicker(Context context) {
        super(context);
        setDividerDrawable();
    }

    public CustomListPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerDrawable();
    }

    public CustomListPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDividerDrawable();
    }

    public CustomListPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setDividerDrawable();
    }


    /**
     * Scans NumberPicker's own declared fields by name and stops at the first match. If no field
     * is named mSelectionDivider, the loop ends without changing anything. Reflection and resource
     * failures are only printed, so the picker still builds and keeps its default divider.
     */
    private void setDividerDrawable(){

        for (Field pf : NumberPicker.class.getDeclaredFields()) {
            if (pf.getName().equals("mSelectionDivider")) {
                try {
                    pf.setAccessible(true);
                    Drawable colorDrawable = getResources().getDrawable(android.R.color.transparent);
                    pf.set(this, colorDrawable);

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
     * Only EditText children are changed: text size 20 in the default scaled-pixel unit, a fixed
     * text color, and focus disabled so the field cannot take focus. Other views pass through
     * untouched. This method reads no fields of this class, so it still works if a child is added
     * while the superclass constructor is running.
     */
    private void updateView(View view) {
        if(view instanceof EditText){
            ((EditText) view).setTextSize(20);
            ((EditText) view).setTextColor(Color.parseColor("#E93565"));
            ((EditText) view).setFocusable(false);

        }
    }
    /*
    * The below overrides style each child view as it is added
    * to the NumberPicker.
    *
    * */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }
}
