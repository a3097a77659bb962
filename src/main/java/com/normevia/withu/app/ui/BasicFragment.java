package com.normevia.withu.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment base: getExtras reads the arguments in onCreate, the view is inflated from layoutResId,
 * and initWidget binds it. Screens shown over others close through callFinish.
 */
public abstract class BasicFragment extends Fragment implements View.OnTouchListener {

    private int navigationBarHeight;

    @LayoutRes
    protected abstract int layoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtras();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root takes the touches, so they do not reach the screen below.
        if (!isTouchPenetrable()) {
            view.setClickable(true);
        }
        initWidget(view);
        initBall();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }
    }

    /**
     * Reads the arguments. Runs in onCreate, before the view exists.
     */
    protected void getExtras() {
    }

    protected void initWidget(@NonNull View layout) {
    }

    /**
     * Sets up the screen's float ball, once the widgets are bound.
     */
    public void initBall() {
    }

    /**
     * Runs each time the fragment comes into view: on resume while not hidden, and when shown.
     */
    protected void onVisible() {
    }

    /**
     * Whether touches on empty parts of this screen reach the views below it.
     */
    public boolean isTouchPenetrable() {
        return true;
    }

    public void onViewClick(@NonNull View view) {
    }

    /**
     * Sends clicks on the views with these ids to onViewClick.
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(this::onViewClick);
            }
        }
    }

    /**
     * As a touch listener, the fragment keeps the touches that no child took from the screen
     * below, unless it is touch-penetrable.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !isTouchPenetrable();
    }

    /**
     * Brings the content up to date.
     */
    public void refresh() {
    }

    /**
     * Rebuilds the view: detaching and attaching again runs onCreateView and initWidget anew.
     */
    public void reload() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }

    /**
     * Closes this screen. Subclasses run their closing animation first.
     */
    public void callFinish() {
        popBackStack();
    }

    public void popBackStack() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * Releases what the fragment holds; hosts call it after removing the fragment.
     */
    public void destroy() {
    }

    /**
     * True once the fragment has no host or view, or is being removed.
     */
    public boolean isDead() {
        return !isAdded() || isRemoving() || getView() == null;
    }

    public boolean isShowing() {
        return !isDead() && !isHidden();
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    /**
     * The view with this id in the fragment's view, or null when there is none.
     */
    public <T extends View> T getView(@IdRes int id) {
        return getView(getView(), id);
    }

    /**
     * The view with this id under parent, or null when parent is null or holds none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@Nullable View parent, @IdRes int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return getView(id);
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return getView(id);
    }

    /**
     * Looks the view up each time; subclasses may cache.
     */
    public View _$_findCachedViewById(int id) {
        return getView(id);
    }

    /**
     * Nothing is cached here.
     */
    public void _$_clearFindViewByIdCache() {
    }
}
