package app.recyclerview.swipe.api;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marker interface parameterized by a view holder type.
 */
public interface ViewHolderType<T extends RecyclerView.ViewHolder> {

}
