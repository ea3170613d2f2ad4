// Stands in for AndroidPicker 1.3–1.4 (cn.qqtheme.framework.picker.WheelPicker): a confirm popup whose centre holds wheels styled alike.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

/**
 * createWheelView copies the current text size and cycle flag into each new wheel and hands it the
 * shared line settings object.
 */
public abstract class WheelPicker extends ConfirmPopup {
    private int textSize = 16;
    private WheelView.LineConfig lineConfig = new WheelView.LineConfig();
    private boolean cycleDisable = true;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTextSize(int sp) { textSize = sp; }

    public void setLineColor(int color) { lineConfig.setColor(color); }

    public void setLineConfig(WheelView.LineConfig config) { lineConfig = config; }

    public void setCycleDisable(boolean cycleDisable) { this.cycleDisable = cycleDisable; }

    protected WheelView createWheelView() {
        WheelView view = new WheelView(activity);
        view.setTextSize(textSize);
        view.setLineConfig(lineConfig);
        view.setCycleDisable(cycleDisable);
        return view;
    }
}
