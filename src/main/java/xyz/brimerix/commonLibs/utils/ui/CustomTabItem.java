/*
 * Builds one tab cell. The constructor inflates fragment_tab_layout and keeps its title TextView,
 * and the setters change that text or set the background for a tab in the left, center or right
 * position.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarano.rydedriver.R;

public class CustomTabItem extends LinearLayout {

    private Context context;
    private TextView tvTitle;

    public CustomTabItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
		this.context = context;
	
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing this with attachToRoot false gives the inflated root layout params from this
        // LinearLayout without attaching it, so the addView below adds it exactly once.
        View contentView = inflater.inflate(R.layout.fragment_tab_layout,this,false);

        addView(contentView);

        tvTitle = contentView.findViewById(R.id.txt_title);
    }

    public void setText(String title){
        tvTitle.setText(title);
    }
	public void isLeftTab(){
        // Context.getDrawable(int) needs API 21 or later.
        tvTitle.setBackground(context.getDrawable(R.drawable.background_tab_left));
    }
	public void isCenterTab(){
        tvTitle.setBackground(context.getDrawable(R.drawable.background_tab_center));
    }
	public void isRightTab(){
        tvTitle.setBackground(context.getDrawable(R.drawable.background_tab_right));
    }
}
