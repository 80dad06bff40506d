package me.jingbin.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ByRecyclerView (me.jingbin.library): a RecyclerView that lists header views above
 * its adapter's items and, when the adapter's last item is bound, calls the load-more listener
 * after the given delay, until loadMoreEnd().
 */
public class ByRecyclerView extends RecyclerView {

    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private final List<View> headers = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    private long loadMoreDelay;
    private boolean loading;
    private boolean loadMoreEnded;

    public ByRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, long delayMillis) {
        loadMoreListener = listener;
        loadMoreDelay = delayMillis;
    }

    /** The requested items came: the next bind of the last item asks for more again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more items: the listener is not called again. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnded = true;
    }

    private void onLastItemBound() {
        if (loadMoreListener == null || loading || loadMoreEnded) {
            return;
        }
        loading = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loadMoreEnded) {
                    loadMoreListener.onLoadMore();
                }
            }
        }, loadMoreDelay);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Puts the header views before the wrapped adapter's items. */
    @SuppressWarnings("unchecked")
    private class HeaderAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE + position;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int header = viewType - HEADER_TYPE;
            if (header >= 0 && header < headers.size()) {
                return new ViewHolder(headers.get(header)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < headers.size()) {
                return;
            }
            int itemPosition = position - headers.size();
            inner.onBindViewHolder(holder, itemPosition);
            if (itemPosition == inner.getItemCount() - 1) {
                onLastItemBound();
            }
        }
    }
}
