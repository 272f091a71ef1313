/*
 * Base for compound views. Each constructor lets the subclass read XML attributes, then inflates
 * the subclass's layout into this LinearLayout and calls onInitView. Both hooks run inside the
 * superclass constructor, before the subclass's own field initializers have run.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract  class CustomBaseView extends LinearLayout {

    protected View mView;

    public CustomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseXMLAttribute(context, attrs);
        initialize(context);
    }

    public CustomBaseView(Context context) {
        super(context);
        parseXMLAttribute(context, null);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as the root, the layout is attached to it, and mView is this view itself.
        mView = inflater.inflate(getLayoutContentId(), this);
        onInitView();
    }

    public abstract void onInitView();
    public abstract int getLayoutContentId();

    public void parseXMLAttribute(Context context, AttributeSet attrs) {



    }
}
