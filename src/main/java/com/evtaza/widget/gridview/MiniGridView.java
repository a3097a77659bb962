package com.evtaza.widget.gridview;

import android.view.View;
import android.widget.GridView;

public class MiniGridView extends GridView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
           // Let the grid grow to show all of its rows
           int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                   View.MeasureSpec.AT_MOST);  
           // MAX_VALUE >> 2 is the largest size that fits beside the mode bits of a MeasureSpec.
           super.onMeasure(widthMeasureSpec, expandSpec); 
    }
    protected MiniGridView(){
        super(null);
   }
}
