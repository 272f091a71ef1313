/*
 * A RecyclerView that asks a callback for more data when the user scrolls to the end of the list.
 * Every constructor calls init, which installs one scroll listener. On each scroll event that
 * listener compares the item count with the last visible position and, while setLoadMore(true) is
 * in force, calls the callback registered with setOnLoadMore.
 */
package xyz.brimerix.commonLibs.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewLoadMore extends RecyclerView {

    public interface IRecyclerViewLoadMore {
        void onLoadMore();
    }

    private IRecyclerViewLoadMore recyclerViewLoadMore;
    private boolean isLoadMore;

    public RecyclerViewLoadMore(Context context) {
        super(context);
        init();
    }

    public RecyclerViewLoadMore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewLoadMore(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            // Both values are refreshed on every scroll event and are read only inside onScrolled.
            private int lastVisibleItem, totalItemCount;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any other layout manager fails on the first scroll rather than at setup, since
                // the check needs LinearLayoutManager's findLastVisibleItemPosition.
                if (!(getLayoutManager() instanceof LinearLayoutManager)) {
                    throw new RuntimeException("Must be LinearLayoutManager RecyclerView to use Load More function");
                }
                totalItemCount = getLayoutManager().getItemCount();
                lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

                // Fires once the last item is on screen: with 20 items and last visible position
                // 19, 20 <= 20 holds. An empty list matches too, since the position is then -1 and
                // -1 + 1 = 0. The callback runs again on every later scroll event while this stays
                // true, so repeat calls stop only when the flag is cleared with
                // setLoadMore(false).
                if (isLoadMore && (totalItemCount <= (lastVisibleItem + 1))) {
                    if (getRecyclerViewLoadMore() != null) {
                        getRecyclerViewLoadMore().onLoadMore();
                    }
                }
            }
        });

    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    private IRecyclerViewLoadMore getRecyclerViewLoadMore() {
        return recyclerViewLoadMore;
    }

    public void setOnLoadMore(IRecyclerViewLoadMore recyclerViewLoadMore) {
        this.recyclerViewLoadMore = recyclerViewLoadMore;
    }

}
