/*
 * Converts a direction code to a swipe direction: 0 maps to 1 and 1 maps to 3. Any other code
 * throws IllegalArgumentException.
 */
package app.recyclerview.swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class SwipeDirectionMapper extends SwipeDirectionBase {

    public SwipeDirectionMapper(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int toSwipeDirection(int direction) {
        switch (direction) {
            case 0:
                return 1;
            case 1:
                return 3;
            default:
                throw new IllegalArgumentException();
        }
    }
}
