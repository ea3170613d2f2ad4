/*
 * RecyclerView item decoration that gives every item the same fixed top, bottom and side gaps,
 * taken from the values passed to the constructor.
 */
package com.valtavik.client.Util.recycle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;

public class ChooseTothPlanHorizantSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int topspace ;
    private int rightspace ;
    private int bottonspace ;
    private int leftspace ;
    private CommonAdapter adapter;


    /**
     * Arguments come in left, top, right, bottom order, which differs from the order the fields
     * are declared in.
     */
    public ChooseTothPlanHorizantSpacesItemDecoration(int leftspace,int topspace , int rightspace, int bottonspace, CommonAdapter adapter) {
        this.topspace = topspace;
        this.rightspace = rightspace;
        this.bottonspace = bottonspace;
        this.leftspace = leftspace;
        this.adapter = adapter;

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = topspace;
            outRect.bottom = bottonspace;
            // Left takes rightspace, so both side gaps match; for example, rightspace 8 gives 8 px
            // on each side whatever leftspace is.
            outRect.left = rightspace;
            outRect.right = rightspace;


    }
}
