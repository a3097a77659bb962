/*
 * Records which adapter item a child view belongs to when a context menu is asked for on it, and
 * returns that record as this list's menu info while the menu is built.
 */
package com.normevia.launcher.widget;

import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuRecyclerView extends RecyclerView {

    public static class ContextMenuPosition implements ContextMenu.ContextMenuInfo {

        public ContextMenuPosition(int position, long id) {
        }
    }
  
    private ContextMenuPosition menuInfo;  
  
    @Override  
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {  
        // Returns the record made by the last successful showContextMenuForChild call, or null
        // before any.
        return menuInfo;  
    }  
  
    @Override  
    public boolean showContextMenuForChild(View view) {  
  
        int position = getChildPosition(view);
        // A negative position means the view has no adapter position, so no menu is shown and
        // false is returned.
        if (position >= 0) {  
  
            long id = getAdapter().getItemId(position);  
  
            // Set before calling super, so the record is already in place when the menu requests
            // it.
            menuInfo = new ContextMenuPosition(position, id);  
  
            return super.showContextMenuForChild(view);  
        }  
  
        return false;  
    }  

    protected ContextMenuRecyclerView() {
        super(null);
    }
}
