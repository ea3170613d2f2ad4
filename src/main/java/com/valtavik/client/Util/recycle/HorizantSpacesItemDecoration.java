/*
 * RecyclerView item decoration that pads each item with the four constructor values. The child at
 * position 0 gets only half the left gap.
 */
package com.valtavik.client.Util.recycle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizantSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int topspace ;
    private int rightspace ;
    private int bottonspace ;
    private int leftspace ;


    public HorizantSpacesItemDecoration(int leftspace,int topspace , int rightspace, int bottonspace) {
        this.topspace = topspace;
        this.rightspace = rightspace;
        this.bottonspace = bottonspace;
        this.leftspace = leftspace;

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = topspace;
            outRect.right = rightspace;
            outRect.bottom = bottonspace;
            outRect.left = leftspace;
        // Halving uses integer division, so leftspace 20 gives 10 and leftspace 15 gives 7.
        if (parent.getChildPosition(view) == 0) {//第一个
            outRect.left = leftspace/2;
        }


    }
}
