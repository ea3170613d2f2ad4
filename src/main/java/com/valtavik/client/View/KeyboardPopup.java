/*
 * Shows a full-width strip of input actions just above the soft keyboard and returns the popup for
 * the caller to keep and dismiss. Taps on the image and emoji rows are not handled here: each
 * posts an EventBusModel on the default EventBus with the same key and its own value, so a
 * subscriber elsewhere acts on them.
 */
package com.valtavik.client.View;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valtavik.client.R;
import com.valtavik.client.model.EventBusModel;

public class KeyboardPopup {
    public static PopupWindow createKeyboardPopup(Context activity, View rootView, int height) {
        View contentView = View.inflate(activity, R.layout.keybord_dialog_view, null);
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, true);
        LinearLayout llNull = (LinearLayout) contentView.findViewById(R.id.ll_null);
        LinearLayout llTag = (LinearLayout) contentView.findViewById(R.id.ll_tag);
        LinearLayout llImage = (LinearLayout) contentView.findViewById(R.id.ll_image);
        LinearLayout llEmoji = (LinearLayout) contentView.findViewById(R.id.ll_emoji);
        LinearLayout llButtonView = (LinearLayout) contentView.findViewById(R.id.ll_button_view);
        llImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View right) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel("key_bord_dialog", "key_bord_dialog_image"));
            }
        });
        llEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View right) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel("key_bord_dialog", "key_bord_dialog_emoji"));
            }
        });
        // The tag row is always hidden in this popup.
        llTag.setVisibility(View.GONE);
        // The constructor asked for a focusable popup, and this turns focus off again, so the
        // popup does not take input focus while it shows.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The y offset is measured up from the bottom edge. It is ll_button_view's declared height
        // plus the keyboard height, so 48 + 700 puts the popup 748 px up. That height must be a
        // fixed size in the layout, because MATCH_PARENT or WRAP_CONTENT would add a negative
        // constant instead.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, llButtonView.getLayoutParams().height + height);
        return popupWindow;
    }
}
