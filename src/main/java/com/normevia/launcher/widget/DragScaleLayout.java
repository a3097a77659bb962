package com.normevia.launcher.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DragScaleLayout extends LinearLayout implements View.OnTouchListener {

    /**
     * Region codes from getTouchRegion; by its tests 17 is the top-left corner, 18 top-right, 19
     * bottom-left, 20 bottom-right, 21 the top edge, 22 the left edge, 23 the bottom edge and 24
     * the right edge, while 25 (interior) means drag.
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
     * Raw screen position of the previous event; screen coordinates keep deltas steady while the
     * view moves under the finger.
     */
    protected int lastTouchX;  
    protected int lastTouchY;  
    /**
     * Upper limits for the right and bottom edges, read by the resize and move clamps.
     */
    protected int parentWidth;  
    protected int parentHeight;  
      
    protected Paint borderPaint;  
      

    /**
     * Working edges copied from the view on each touch down; the resize helpers adjust them and a
     * resize then lays the view out to these four values.
     */
    private int startLeft;  
  
  
    private int startRight;  
  
  
    private int startTop;  
  
  
    private int startBottom;  
  
   
    /**
     * Chosen at touch down and kept for the whole gesture, so sliding across a band mid-drag does
     * not switch modes.
     */
    private int touchRegion;   
  
   

    /**
     * Moves the bottom edge, caps it at parentHeight + borderMargin, then enforces the minimum
     * height; that check runs last, so it wins a conflict. Example with borderMargin 0: top 100,
     * bottom 350, changeY -100 gives 250, height 150 < 200, so bottom becomes 300.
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
     * Moves the left edge, floors it at -borderMargin, then keeps the width at least minWidth.
     * Example: left 100, right 250, changeX 20 gives 120 and width 130, so left is pushed back to
     * 50.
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
     * Shifts the view by the delta from its current laid-out bounds, not the copied edges, and
     * keeps its size; an axis past a limit is pinned there and the opposite edge rebuilt from
     * width or height. Example: parentWidth 1000, borderMargin 0, left 750, width 200, changeX 100
     * gives right 1050, so right becomes 1000 and left 800.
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
     * Inset of the drawn border and slack for the clamps, plus the smallest width and height a
     * resize may leave, in pixels.
     */
    private int borderMargin=0;
    private int minWidth=200;
    private int minHeight=200;
   
    /**
     * Mirrors resizeLeft: caps at parentWidth + borderMargin, then pushes the edge outward if
     * width would drop under minWidth.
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
     * Mirrors resizeBottom: floors at -borderMargin, then applies the minimum-height rule, which
     * takes priority.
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
     * Sorts a view-local point by its distance to each edge, using a 40-pixel band. right - left -
     * x and bottom - top - y are the distances to the right and bottom edges. Corners are tested
     * before edges, so a point near two edges counts as a corner. On a 300 by 300 view, (280, 10)
     * gives 18 and (150, 150) gives 25.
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
        	 // Delta since the previous event, not since touch down, because lastTouchX and
        	 // lastTouchY are refreshed after every move.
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
            // Resizes only change the copied edges, so one layout call applies them here; a drag
            // was already laid out inside moveView.
            if(touchRegion!=25)
            {
            	  view.layout(startLeft, startTop, startRight, startBottom); 
            }
            lastTouchX = ((int) event.getRawX());  
            lastTouchY = ((int) event.getRawY());  
            break;  
        case MotionEvent.ACTION_UP:  
        	// 0 matches none of the region cases, so the next touch down must pick a region again.
        	touchRegion = 0;
            break;  
        }  
      
    }  
      
    @Override  
    protected void onDraw(Canvas canvas) {  
      
        super.onDraw(canvas);  
  
        // The paint is reset on each draw to a 4-pixel red stroke, outlining this layout inset by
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
  
            // Copies and region are taken only on touch down; every later action reuses them.
            startLeft = v.getLeft();  
            startRight = v.getRight();  
            startTop = v.getTop();  
            startBottom = v.getBottom();  
            lastTouchY = ((int)event.getRawY());  
            lastTouchX = ((int)event.getRawX());  

            // getX and getY are relative to the touched view, which is what the edge-distance
            // tests expect.
            touchRegion = getTouchRegion(v, (int)event.getX(), (int)event.getY());  
        }  
 

        handleTouchAction(v, event, action);  
  
        invalidate();  
        // invalidate redraws this layout, not the touched view; returning false lets the view's
        // own touch handling run as well.
        return false;  
     
    } 

    protected DragScaleLayout() {
        super(null);
    }
}
