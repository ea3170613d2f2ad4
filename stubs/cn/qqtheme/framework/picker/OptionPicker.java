// Stands in for AndroidPicker 1.3–1.4 (cn.qqtheme.framework.picker.OptionPicker): one wheel of strings; submit reports the chosen one.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * makeCenterView hands selectedIndex to the wheel, whose listener writes back the index the wheel
 * actually keeps; onSubmit still checks the bounds, which matters for an empty list.
 */
public class OptionPicker extends WheelPicker {
    private final List<String> items;
    private int selectedIndex;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) { selectedIndex = index; }

    /** Selects the option equal to the item, when there is one. */
    public void setSelectedItem(String item) {
        if (items.contains(item)) selectedIndex = items.indexOf(item);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) { this.listener = listener; }

    @Override
    protected View makeCenterView() {
        WheelView wheel = createWheelView();
        wheel.setItems(items, selectedIndex);
        wheel.setOnWheelViewListener((user, index, item) -> selectedIndex = index);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            listener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public static abstract class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }
}
