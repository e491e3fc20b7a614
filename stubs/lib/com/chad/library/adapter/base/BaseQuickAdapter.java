/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (BaseQuickAdapter), written for this app.
 * Only the members the app calls, on RecyclerView.Adapter: one header slot, an empty view,
 * load-more requested when the last row binds, item and item-child clicks.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_EMPTY = 0x222;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadEnd;
    private boolean checkFullPage;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * Fills one data row.
     */
    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the rows (null clears them) and starts paging again.
     */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        loadMoreEnabled = loadMoreListener != null;
        loading = false;
        loadEnd = false;
        checkFullPage = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setData(int index, T item) {
        data.set(index, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Headers stack in one row above the data; positions given to listeners stay data positions.
     */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
        }
        addHeaderView(header);
    }

    /**
     * Shown in place of the rows while there is no data.
     */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(parent.getContext());
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, emptyLayout, false));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        this.recyclerView = recyclerView;
    }

    /**
     * The next page was added; the next time the last row binds asks for one more.
     */
    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * The next page did not come; the next time the last row binds asks for it again.
     */
    public void loadMoreFail() {
        loading = false;
    }

    /**
     * No more pages until the next setNewData.
     */
    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
    }

    /**
     * Stops paging when the rows set just before do not fill the list. Checked after the next
     * layout that binds the last row.
     */
    public void disableLoadMoreIfNotFullPage() {
        checkFullPage = true;
    }

    private int headerCount() {
        return headerLayout == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return data.isEmpty() && emptyLayout != null;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (showEmpty() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return showEmpty() ? TYPE_EMPTY : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER || viewType == TYPE_EMPTY) {
            view = viewType == TYPE_HEADER ? headerLayout : emptyLayout;
            // Spans every column of a staggered grid; other layout managers read it as plain params.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, viewType == TYPE_HEADER
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
            params.setFullSpan(true);
            view.setLayoutParams(params);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(v -> {
                int position = holder.getLayoutPosition() - headerCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != 0) {
            return;
        }
        convert(holder, data.get(position - headerCount()));
        if (position == getItemCount() - 1) {
            requestLoadMore();
        }
    }

    void onChildClick(View view, int layoutPosition) {
        int position = layoutPosition - headerCount();
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || loading || loadEnd || recyclerView == null) {
            return;
        }
        loading = true;
        // Posted so it runs after the layout that bound the last row.
        recyclerView.post(() -> {
            if (!loading) {
                return;
            }
            if (checkFullPage) {
                checkFullPage = false;
                if (!recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    loadMoreEnabled = false;
                    loading = false;
                    return;
                }
            }
            loadMoreListener.onLoadMoreRequested();
        });
    }
}
