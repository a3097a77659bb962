/*
 * Lets the user drag a view or stretch its edges and corners with one finger, and outlines this
 * view in red. Touch down copies the view's bounds and raw finger position in onTouch, and sorts
 * the touch point into a corner, an edge or the interior. handleTouchAction then turns each move
 * into a delta. That delta either adjusts the copied edges through the resize helpers or moves the
 * view through moveView. Copied edges, last position and region are state shared across one
 * gesture, so moves rely on a prior down. Edges stay within parentWidth and parentHeight plus
 * borderMargin, and a resize keeps at least minWidth by minHeight.
 */
package com.normevia.launcher.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class DragScaleView extends View implements View.OnTouchListener {

    /**
     * Region codes from getTouchRegion; its tests make 17 top-left, 18 top-right, 19 bottom-left,
     * 20 bottom-right, 21 top edge, 22 left edge, 23 bottom edge, 24 right edge and 25 the
     * interior, which drags.
     */
    protected static final int RESIZE_LEFT = 17;//左上角  
    protected static final int RESIZE_RIGHT_TOP = 18;//右上角
  
    protected static final int RESIZE_LEFT_TOP = 19;//左下角   
    protected static final int RESIZE_TOP = 21;//顶部
    protected static final int RESIZE_LEFT_SIDE = 22;//左边
    protected static final int RESIZE_LEFT_BOTTOM = 20;//右下角
    protected static final int RESIZE_BOTTOM = 23;//底部
    protected static final int RESIZE_RIGHT = 24;//右边
  
    /**
     * Raw screen position of the last event, so deltas are not skewed by the view moving beneath
     * the finger.
     */
    protected int lastTouchX;  
    protected int lastTouchY;  
    /**
     * Limits for the right and bottom edges used by every clamp.
     */
    protected int parentWidth;  
    protected int parentHeight;  
      
    protected Paint borderPaint;  
      

    /**
     * Edges taken from the view at touch down; resizes edit these and then lay the view out to
     * them.
     */
    private int startLeft;  
  
  
    private int startRight;  
  
  
    private int startTop;  
  
  
    private int startBottom;  
  
   
    /**
     * Fixed at touch down for the whole gesture, so the mode cannot change mid-drag.
     */
    private int touchRegion;   
  
   

    /**
     * Adds changeY to the bottom edge, caps it at parentHeight + borderMargin, then applies the
     * minimum height last so it overrides the cap. Example, borderMargin 0: top 100, bottom 350,
     * changeY -100 gives 250, height 150, so bottom becomes 300.
     */
    private void resizeBottom(View view, int changeY) {  
  
        startBottom += changeY;  
  
        if (startBottom > parentHeight+borderMargin) {  
            startBottom = parentHeight+borderMargin;  
        }  
  
        if ((startBottom - startTop-borderMargin*2) < minHeight) {   
            startBottom = startTop + minHeight+borderMargin*2;  
        }  
  
  

  
    }  
  
   

    /**
     * Adds changeX to the left edge, floors it at -borderMargin, then keeps width at least
     * minWidth. Example: left 100, right 250, changeX 20 gives width 130, so left returns to 50.
     */
    private void resizeLeft(View view,int changeX) {  
  
        startLeft += changeX;  
  
        if (startLeft < -borderMargin) {  
            startLeft = -borderMargin;  
        }  
  
        if ((startRight - startLeft-borderMargin*2) < minWidth) {   
            startLeft = startRight - minWidth-borderMargin*2;  
        }  
  
  
       
  
    }  
  
    /**
     * Moves the view from its current bounds by the delta and keeps its size; an edge crossing a
     * limit is pinned and the opposite edge recomputed. Example: parentWidth 1000, borderMargin 0,
     * left 750, width 200, changeX 100 gives right 1050, pinned to 1000, left 800.
     */
    private void moveView(View view,int changeX,int changeY) {
    	int left=view.getLeft()+changeX;
    	int top=view.getTop()+changeY;
    	int right=view.getRight()+changeX;
    	int bottom=view.getBottom()+changeY;
    	if ((left) < -borderMargin) { 
    		left=-borderMargin;
    		right=left+view.getWidth();
        }
    	
    	 if ((int)(right) > parentWidth+borderMargin) { 
    		 right= parentWidth+borderMargin;
    		 left=right-view.getWidth();
        }
    	 
    	 if (top< -borderMargin) {  
    		 top=-borderMargin;
    		 bottom=top+view.getHeight();
         }
    	 if (bottom > parentHeight+borderMargin) { 
    		 bottom=parentHeight+borderMargin;
    		 top=bottom-view.getHeight();
         }
    	 view.layout(left, top, right, bottom);
		
	}
    
    /**
     * Border inset and clamp slack, plus the smallest size a resize may leave, in pixels.
     */
    private int borderMargin=0;
    private int minWidth=200;
    private int minHeight=200;
   
    /**
     * Like resizeLeft for the right edge: capped at parentWidth + borderMargin, then widened back
     * to minWidth if needed.
     */
    private void resizeRight(View view, int changeX) { 
        startRight += changeX;  
        if (startRight > parentWidth+borderMargin) {  
            startRight = parentWidth+borderMargin;  
        } 

  
        if ((startRight - startLeft-borderMargin*2) < minWidth) {   
            startRight = startLeft + minWidth+borderMargin*2;  
        }  
  
       
  
    }  

    /**
     * Like resizeBottom for the top edge: floored at -borderMargin, then the minimum-height rule
     * wins.
     */
    private void resizeTop(View view, int changeY) {  
  
        startTop += changeY;  
  
  
        if (startTop< -borderMargin) {  
            startTop =-borderMargin;  
        }  
  
        if ((startBottom - startTop-borderMargin*2) < minHeight) { 
            startTop = startBottom - minHeight-borderMargin*2;  
        }     
  
    }  
  
    /**
     * Sorts a view-local point with a 40-pixel band along each edge; right - left - x and bottom -
     * top - y give distances to the right and bottom edges. Corners are checked first, so two
     * nearby edges mean a corner. On a 300 by 300 view, (280, 10) gives 18 and (150, 150) gives
     * 25.
     */
    protected int getTouchRegion(View view, int x, int y) {  
  
        int left = view.getLeft();  
        int right = view.getRight();  
        int bottom = view.getBottom();  
        int top = view.getTop();  
  
        if (x < 40 && y < 40 ) {  
  
            return RESIZE_LEFT;  
  
        } else if ( y < 40 && (right - left - x) < 40) {  
  
            return RESIZE_RIGHT_TOP;  
  
        } else if (x < 40 && (bottom - top - y) < 40) {  
  
            return RESIZE_LEFT_TOP;  
  
        } else if ((right - left - x) < 40 && (bottom - top - y) < 40) {  
  
            return RESIZE_LEFT_BOTTOM;  
  
        } else if (x < 40) {  
  
            return RESIZE_LEFT_SIDE;  
  
        } else if ( y < 40) {  
  
            return RESIZE_TOP;  
  
        } else if ((right - left - x) < 40) {  
  
  
            return RESIZE_RIGHT;  
  
        } else if ((bottom - top - y) < 40) {  
  
            return RESIZE_BOTTOM;  
  
        }  
  
        return 25;  
    }  
      
    protected void handleTouchAction(View view,MotionEvent event, int action) {  
        switch (action) {  
        case MotionEvent.ACTION_DOWN:  
  
            break;  
        case MotionEvent.ACTION_MOVE:  
        	 // Delta from the previous event, since the last position is refreshed after every
        	 // move.
        	 int changeX = ((int) event.getRawX())  - lastTouchX;  
             int changeY = ((int) event.getRawY())  - lastTouchY;  
            switch (touchRegion) {  
            case RESIZE_LEFT:  
  
                resizeLeft(view,changeX);  
                resizeTop(view,changeY);  
                break;  
            case RESIZE_RIGHT_TOP:  
  
                resizeRight(view,changeX);  
                resizeTop(view,changeY);  
                break;  
            case RESIZE_LEFT_TOP:  
  
                resizeLeft(view,changeX);  
                resizeBottom(view,changeY);  
                break;  
            case RESIZE_LEFT_BOTTOM:  
  
                resizeRight(view,changeX);  
                resizeBottom(view,changeY);  
                break;  
            case RESIZE_TOP:  
  
                resizeTop(view,changeY);  
                break;  
            case RESIZE_LEFT_SIDE:  
  
                resizeLeft(view,changeX);  
                break;  
            case RESIZE_BOTTOM:  

                resizeBottom(view,changeY);  
                break;  
            case RESIZE_RIGHT:  
                resizeRight(view,changeX);  
                break;  
                case 25:  
                	moveView(view,changeX,changeY);
                    break;  
            }  
            // A resize only edits the copied edges, so they are applied here; a drag was laid out
            // in moveView already.
            if(touchRegion!=25)
            {
            	  view.layout(startLeft, startTop, startRight, startBottom); 
            }
            lastTouchX = ((int) event.getRawX());  
            lastTouchY = ((int) event.getRawY());  
            break;  
        case MotionEvent.ACTION_UP:  
        	// 0 matches no region case; the next touch down sets the region again.
        	touchRegion = 0;
            break;  
        }  
      
    }  
      
    @Override  
    protected void onDraw(Canvas canvas) {  
      
        super.onDraw(canvas);  
  
        // Resets the paint to a 4-pixel red stroke each draw and outlines the view inset by
        // borderMargin.
        borderPaint.setColor(Color.RED);  
        borderPaint.setStrokeWidth(4);  
        borderPaint.setStyle( Paint.Style.STROKE );  
       canvas.drawRect(borderMargin, borderMargin, getWidth()-borderMargin, getHeight()-borderMargin, borderPaint);  
      
    }  
      
  
    @Override  
    public boolean onTouch(View v, MotionEvent event) {  
        int action = event.getAction();  
        if(action == MotionEvent.ACTION_DOWN){  
  
            // Taken only on touch down and reused by the moves that follow.
            startLeft = v.getLeft();  
            startRight = v.getRight();  
            startTop = v.getTop();  
            startBottom = v.getBottom();  
            lastTouchY = ((int)event.getRawY());  
            lastTouchX = ((int)event.getRawX());  

            // View-relative coordinates, as the edge-distance tests expect.
            touchRegion = getTouchRegion(v, (int)event.getX(), (int)event.getY());  
        }  
 

        handleTouchAction(v, event, action);  
  
        invalidate();  
        // Redraws this view rather than the touched one; returning false lets the touched view's
        // own touch handling run too.
        return false;  
     
    } 

    protected DragScaleView() {
        super(null);
    }
}
