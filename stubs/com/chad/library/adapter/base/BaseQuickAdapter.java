// Stands in for BaseRecyclerViewAdapterHelper 3.x's BaseQuickAdapter (com.chad.library), which no
// registry serves: a RecyclerView adapter over a list that inflates one item layout, binds rows
// through convert(), keeps optional header, footer and empty views, diffs new lists with DiffUtil
// and dispatches item clicks and long clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int HEADER_VIEW = 0x10000111;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;

    protected WeakReference<RecyclerView> weakRecyclerView = new WeakReference<>(null);

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private View emptyView;

    private DiffUtil.ItemCallback<T> diffCallback;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private boolean animationEnable;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(VH holder, T item);

    /**
     * Binds a partial change of one data row, with the payloads given to notifyItemChanged.
     */
    protected void convert(VH holder, T item, List<Object> payloads) {
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The RecyclerView the adapter was last attached to; empty before that.
     */
    @NonNull
    public WeakReference<RecyclerView> getWeakRecyclerView() {
        return weakRecyclerView;
    }

    /**
     * The context of the RecyclerView the adapter is attached to.
     */
    @NonNull
    public Context getContext() {
        RecyclerView recyclerView = weakRecyclerView.get();
        if (recyclerView == null) {
            throw new IllegalStateException("Adapter is not attached to a RecyclerView");
        }
        return recyclerView.getContext();
    }

    /**
     * Replaces the whole list; null stands for an empty one.
     */
    public void setNewData(@Nullable List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void setDiffCallback(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Replaces the list and tells the RecyclerView only the rows that the diff callback finds
     * inserted, removed, moved or changed. Without a diff callback, or when the empty view comes or
     * goes, the whole list is replaced.
     */
    public void setDiffNewData(@Nullable List<T> list) {
        final List<T> newList = list != null ? list : new ArrayList<>();
        final DiffUtil.ItemCallback<T> callback = diffCallback;
        if (callback == null || (emptyView != null && (data.isEmpty() || newList.isEmpty()))) {
            setNewData(newList);
            return;
        }
        final List<T> oldList = data;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return callback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return callback.areContentsTheSame(oldItem, newItem);
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return null;
                }
                return callback.getChangePayload(oldItem, newItem);
            }
        });
        data = newList;
        final int offset = getHeaderLayoutCount();
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + offset, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + offset, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + offset, toPosition + offset);
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                notifyItemRangeChanged(position + offset, count, payload);
            }
        });
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * When on, each data row fades in the first time it is shown.
     */
    public boolean getAnimationEnable() {
        return animationEnable;
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    /**
     * Header views stack vertically in one row above the data.
     */
    public void addHeaderView(@NonNull View view) {
        if (headerLayout == null) {
            headerLayout = newStackLayout(view.getContext());
        }
        detach(view);
        headerLayout.addView(view);
        if (headerLayout.getChildCount() == 1 && !hasEmptyView()) {
            notifyItemInserted(0);
        }
    }

    public void removeHeaderView(@NonNull View view) {
        if (headerLayout == null || headerLayout.indexOfChild(view) < 0) {
            return;
        }
        headerLayout.removeView(view);
        if (headerLayout.getChildCount() == 0 && !hasEmptyView()) {
            notifyItemRemoved(0);
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * Footer views stack vertically in one row below the data.
     */
    public void addFooterView(@NonNull View view) {
        if (footerLayout == null) {
            footerLayout = newStackLayout(view.getContext());
        }
        detach(view);
        footerLayout.addView(view);
        if (footerLayout.getChildCount() == 1 && !hasEmptyView()) {
            notifyItemInserted(getHeaderLayoutCount() + data.size());
        }
    }

    public void removeFooterView(@NonNull View view) {
        if (footerLayout == null || footerLayout.indexOfChild(view) < 0) {
            return;
        }
        footerLayout.removeView(view);
        if (footerLayout.getChildCount() == 0 && !hasEmptyView()) {
            notifyItemRemoved(getHeaderLayoutCount() + data.size());
        }
    }

    public void removeAllFooterView() {
        if (footerLayout == null || footerLayout.getChildCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        if (!hasEmptyView()) {
            notifyItemRemoved(getHeaderLayoutCount() + data.size());
        }
    }

    public int getFooterLayoutCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * The view shown alone, without header and footer, while the data is empty.
     */
    public void setEmptyView(@NonNull View view) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            emptyLayout.getLayoutParams().width = params.width;
            emptyLayout.getLayoutParams().height = params.height;
        }
        emptyLayout.addView(view);
        emptyView = view;
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout into the attached RecyclerView; does nothing before it is attached.
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        RecyclerView recyclerView = weakRecyclerView.get();
        if (recyclerView != null) {
            setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
        }
    }

    @Nullable
    public View getEmptyView() {
        return emptyView;
    }

    private boolean hasEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < data.size()) {
            return super.getItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    private boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detach(footerLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detach(emptyLayout));
            default:
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                return holder;
        }
    }

    /**
     * Creates the holder of a data row from the adapter's item layout.
     */
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    private void bindViewClickListener(final VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || onItemLongClickListener == null) {
                    return false;
                }
                return onItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
            });
        }
    }

    /**
     * Instantiates the holder class the subclass gives as VH, through its (View) constructor;
     * a plain BaseViewHolder when the class cannot be resolved.
     */
    @SuppressWarnings("unchecked")
    private VH createBaseViewHolder(View view) {
        Class<?> holderClass = resolveHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    // An inner holder class takes its enclosing adapter first.
                    Constructor<?> inner = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    inner.setAccessible(true);
                    return (VH) inner.newInstance(this, view);
                }
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName() + "(View)", e);
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    private Class<?> resolveHolderClass() {
        Map<TypeVariable<?>, Type> arguments = new HashMap<>();
        Class<?> type = getClass();
        while (type != null && type != BaseQuickAdapter.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Class<?> raw = (Class<?>) parameterized.getRawType();
                TypeVariable<?>[] variables = raw.getTypeParameters();
                Type[] actual = parameterized.getActualTypeArguments();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = actual[i];
                    while (argument instanceof TypeVariable && arguments.containsKey(argument)) {
                        argument = arguments.get(argument);
                    }
                    arguments.put(variables[i], argument);
                }
            }
            type = type.getSuperclass();
        }
        Type holderType = arguments.get(BaseQuickAdapter.class.getTypeParameters()[1]);
        if (holderType instanceof ParameterizedType) {
            holderType = ((ParameterizedType) holderType).getRawType();
        }
        if (holderType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) holderType)) {
            return (Class<?>) holderType;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (isFixedViewType(holder.getItemViewType())) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (isFixedViewType(holder.getItemViewType())) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()), payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        weakRecyclerView = new WeakReference<>(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer and empty rows take the whole width of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup defaultLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return defaultLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        if (animationEnable && !isFixedViewType(holder.getItemViewType())
                && holder.getLayoutPosition() > lastAnimatedPosition) {
            lastAnimatedPosition = holder.getLayoutPosition();
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    private static LinearLayout newStackLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }
}
