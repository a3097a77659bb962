/*
 * GridView whose height measurement is unbounded, so it reports the full height of all its rows
 * instead of the height its parent offers.
 */
package com.evtaza.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MiniGridView extends GridView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
           // Let the grid grow to show all of its rows
           int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                   View.MeasureSpec.AT_MOST);  
           // Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec leaves beside its
           // two mode bits. With AT_MOST, the grid takes its content height up to that bound. The
           // width spec passes through unchanged.
           super.onMeasure(widthMeasureSpec, expandSpec); 
    }
    protected MiniGridView(){
        super(null);
   }
    public MiniGridView(Context context) {
        super(context);
    }
    public MiniGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MiniGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
