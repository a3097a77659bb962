package app.recyclerview.swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A decoration of a list's edges; subclasses say which edge (0 left, 1 top, 2 right, 3 bottom) is
 * their first (0) and second (1) one.
 */
abstract class SwipeDirectionBase extends RecyclerView.ItemDecoration {
    protected final RecyclerView recyclerView;

    SwipeDirectionBase(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected abstract int toSwipeDirection(int direction);
}
