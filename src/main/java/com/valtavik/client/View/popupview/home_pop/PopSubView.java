/*
 * A vertical LinearLayout used as one menu cell, with a centered icon above a centered label, both
 * created in code by every constructor. setPopMenuItem fills them from a PopMenuItem. A touch
 * listener scales the whole cell up while it is pressed and back on release. It returns false, so
 * the click listener that HomePopMenu sets still receives the tap.
 */
package com.valtavik.client.View.popupview.home_pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PopSubView extends LinearLayout {
    private ImageView icon;
    private TextView textView;

    public ImageView getIcon() {
        return icon;
    }

    /**
     * Replaces only the stored reference. The ImageView added in initView stays in the layout, and
     * setPopMenuItem writes to whichever view is stored.
     */
    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public PopSubView(Context context) {
        this(context, null);
    }

    public PopSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views exist before any getter or setPopMenuItem
     * call.
     */
    public PopSubView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView (Context context){
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);


        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 10 is raw pixels, not dp.
        textParams.topMargin = 10;
        this.addView(textView, textParams);

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Grows to 1.2 on press and returns to 1.0 on release; other actions leave the
                // scale as it is.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        animateScale(PopSubView.this, 1.2f);
                        break;
                    case MotionEvent.ACTION_UP:
                        animateScale(PopSubView.this, 1.0f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    public void setPopMenuItem (PopMenuItem popMenuItem){
        // A null item leaves the current icon and text unchanged.
        if (popMenuItem!=null){
            icon.setImageDrawable(popMenuItem.getIcon());
            textView.setText(popMenuItem.getText());
        }
    }

    private void animateScale(View view, float finalScale) {
        // Animates both axes together from the current scale to finalScale over 80 ms.
        long duration = 80;
        view.animate().scaleX(finalScale).scaleY(finalScale).setDuration(duration).start();
    }

}
