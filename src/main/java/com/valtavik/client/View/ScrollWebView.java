/*
 * Sorts each scroll position of the web page into end, top or in between, and passes it to the
 * single listener.
 */
package com.valtavik.client.View;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells its ScrollListener whether a scroll reached the page's end, its top, or
 * stopped in between (the pull-to-refresh around it is enabled only at the top).
 */
public class ScrollWebView extends WebView {
    private ScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        // getContentHeight is in page units, and multiplying by the scale turns it into view
        // pixels to compare with the scroll offset.
        float contentHeight = getContentHeight() * getScale();
        // End is checked before top, so a page no taller than the view reports end even at offset
        // 0. For example, content 2000, view 800 and t 1200 leave 0, within the 1 px tolerance.
        if (contentHeight - (getHeight() + t) <= 1) {
            scrollListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            scrollListener.onPageTop(l, t, oldl, oldt);
        } else {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
