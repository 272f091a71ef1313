/*
 * Provides a scrolling list screen that subclasses fill in: onCreateView inflates a RecyclerView
 * with a vertical LinearLayoutManager, a swipe-refresh layout and a hidden SearchView, and sets
 * this fragment as their listener. Pulling to refresh calls reloadData, and scrolling to the end
 * of the list calls loadData for more items. Paging is gated by two flags the subclass controls:
 * isLoadMore, true by default, says more items exist, and isLoading, changed only through
 * setLoading, blocks further requests while one is running.
 */
package xyz.brimerix.commonLibs.common;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public abstract class BaseListFragment extends AbstractNetworkFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    /**
     * Starts true in the constructor; setting it false through setLoadMore stops all end-of-list
     * loads.
     */
    private boolean isLoadMore;
    /**
     * Starts false and is never set here, so only setLoading changes it.
     */
    private boolean isLoading;
    private LinearLayoutManager linearLayoutManager;
    protected RecyclerView recyclerView;
    private SearchView searchView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private final int scrollPosition;

    public BaseListFragment() {
        this.isLoadMore = true;
        this.scrollPosition = 0;
    }

    /**
     * These static accessors let the anonymous scroll listener read the private fields through the
     * enclosing instance.
     */
    public static boolean getLoadMoreFlag(BaseListFragment baseListFragment) {
        return baseListFragment.isLoadMore;
    }

    public static boolean getLoadingFlag(BaseListFragment baseListFragment) {
        return baseListFragment.isLoading;
    }


    public static LinearLayoutManager getLinearLayoutManager(BaseListFragment baseListFragment) {
        return baseListFragment.linearLayoutManager;
    }

    public abstract int getEmptyMessage();

    public SearchView getSearchView() {
        return this.searchView;
    }

    public boolean isLoadMore() {
        return this.isLoadMore;
    }

    public boolean isLoading() {
        return this.isLoading;
    }

    /**
     * Called by the scroll listener whenever the end-of-list condition holds, so it can run many
     * times during a single scroll.
     */
    public abstract void loadData();

    @Override
    public void onClick(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_items_list, viewGroup, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.items_list_items_list);
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.items_list_swipe_refresh_layout);
        SearchView searchView = (SearchView) view.findViewById(R.id.items_search);
        this.searchView = searchView;
        // Hidden by default; a subclass can show it through getSearchView.
        searchView.setVisibility(View.GONE);
        this.searchView.setOnQueryTextListener(this);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.recyclerView.setHasFixedSize(false);
        // Takes its context from the inherited mActivity field.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mActivity);
        this.linearLayoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            private int lastVisibleItem;
            private int totalItemCount;

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.totalItemCount = BaseListFragment.getLinearLayoutManager(BaseListFragment.this).getItemCount();
                int findLastVisibleItemPosition = BaseListFragment.getLinearLayoutManager(BaseListFragment.this).findLastVisibleItemPosition();
                this.lastVisibleItem = findLastVisibleItemPosition;
                // Loads when the last visible position reaches the final item: with 20 items and
                // last visible position 19, 20 <= 20 triggers loadData, while position 18 gives 20
                // <= 19 and waits. An empty list reports position -1, so 0 <= 0 also triggers.
                // Unless setLoading(true) is in effect, each further onScrolled call at the end
                // fires loadData again.
                if (BaseListFragment.getLoadMoreFlag(BaseListFragment.this) && !BaseListFragment.getLoadingFlag(BaseListFragment.this) && this.totalItemCount <= findLastVisibleItemPosition + 1) {
                    BaseListFragment.this.loadData();
                }
            }
        });
        return view;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves the SearchView's default handling of text changes in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true tells the SearchView the submit was handled, so it takes no default
        // action.
        return true;
    }

    @Override
    public void onRefresh() {
        // Nothing here stops the refresh indicator; that is left to the subclass's reloadData
        // path.
        reloadData();
    }

    public abstract void reloadData();

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            // Runs after onCreateView in the fragment lifecycle, so recyclerView and its layout
            // manager already exist; restores the scroll state stored under the
            // savedRecyclerLayoutState key, if any.
            this.recyclerView.getLayoutManager().onRestoreInstanceState((Parcelable) bundle.getParcelable("savedRecyclerLayoutState"));
        }
    }

    /**
     * Does nothing here; a subclass may override it to show or hide its own empty-state view.
     */
    public void displayEmptyMessage(boolean visible) {
    }
}
