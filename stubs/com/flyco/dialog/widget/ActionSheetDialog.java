// Stands in for FlycoDialog's com.flyco.dialog.widget.ActionSheetDialog: a bottom sheet with an optional title, a list of items
// reported to OnOperItemClickL, and a cancel button.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * The title, sizes and animation are read only in onCreate, which Dialog runs on the first show,
 * so setters called after that change nothing. A chosen item is only reported to the listener, and
 * the sheet stays open unless the listener dismisses it; the cancel row dismisses it.
 */
public class ActionSheetDialog extends Dialog {
    private final String[] items;
    private String title = "提示";
    private float titleTextSizeSp = 17.5f;
    private boolean titleShow = true;
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL listener;

    /** animateView: the view Flyco animates along with the sheet; the stand-in does not animate. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        titleTextSizeSp = sp;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        titleShow = show;
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        layoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (titleShow) {
            TextView titleView = text(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
            root.addView(titleView);
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setLayoutAnimation(layoutAnimation);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onOperItemClick(parent, view, position, id);
        });
        root.addView(list);
        TextView cancel = text("取消");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
