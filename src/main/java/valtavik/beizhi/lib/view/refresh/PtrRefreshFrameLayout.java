/*
 * A PtrClassicFrameLayout subclass that adds no behavior of its own. Its three constructors pass
 * straight to the parent, so it can be built in code or inflated from XML with attributes and a
 * default style.
 */
package valtavik.beizhi.lib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新布局：ultra-ptr 的 PtrFrameLayout 加经典头部（箭头、提示文字、上次刷新时间）；
 * setEnabled(false) 时不响应下拉
 */
public class PtrRefreshFrameLayout extends PtrClassicFrameLayout {
    public PtrRefreshFrameLayout(Context context) {
        super(context);
    }

    public PtrRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
