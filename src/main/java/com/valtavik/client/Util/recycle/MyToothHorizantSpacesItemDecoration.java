/*
 * RecyclerView decoration that puts paddingSpac on both sides of every item, except the eighth
 * item when the list is long enough.
 */
package com.valtavik.client.Util.recycle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyToothHorizantSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int paddingSpac;

    public MyToothHorizantSpacesItemDecoration(int paddingSpac) {
        this.paddingSpac = paddingSpac;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Position 7 is the eighth item, and it loses its side gaps only when the adapter holds 8
        // or more items; top and bottom are never set.
        if (parent.getChildPosition(view) == 7 && parent.getAdapter().getItemCount() > 7) {//第8项不设左右边距
            outRect.left = 0;
            outRect.right = 0;

        }
        else {
            outRect.left = paddingSpac;
            outRect.right = paddingSpac;
        }


    }
}
