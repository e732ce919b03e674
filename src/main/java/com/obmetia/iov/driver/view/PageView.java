/*
 * Builds a list screen in code: a RecyclerView inside a SwipyRefreshLayout, with a LoadingView
 * stacked on top for the loading, failed and empty states. The owner sets the adapter and the
 * PageViewInterface, and passes each swipe direction to refreshData, which picks the page to ask
 * for. After each response the owner calls setTotalPage so the next bottom pull knows whether a
 * page is left, then calls one of loadSuccess, loadFail or loadEmpty, each of which also stops the
 * spinner. refreshData calls pageViewInterface without a check, so setPageViewInterface must come
 * first.
 */
package com.obmetia.iov.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.interfaces.AdapterBottomInterface;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * A paged pull-to-refresh list under a LoadingView. Pulling down reloads page 1; pulling up asks
 * PageViewInterface.loadData for the next page until the last one, then shows the adapter's
 * bottom row when it has one.
 */
public class PageView extends FrameLayout {

    /**
     * Public so owners can reach the swipe layout and loading view directly, for example to attach
     * the swipe listener that feeds refreshData.
     */
    public SwipyRefreshLayout refreshLayout;
    public LoadingView loadingView;
    private RecyclerView recyclerView;
    private PageViewInterface pageViewInterface;
    /**
     * One-based page number: it is reset to 1 by a top pull and raised by one for each bottom pull
     * that still has a page to load.
     */
    private int loadCurrentPage = 1;
    /**
     * Starts at 1, so until setTotalPage runs, a bottom pull on page 1 loads nothing and shows the
     * bottom row.
     */
    private int totalPage = 1;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipyRefreshLayout(context);
        // BOTH lets top and bottom pulls start a refresh, which refreshData tells apart by
        // direction.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new LoadingView(context);
        // Added after refreshLayout, so the loading view is drawn over the list and covers it
        // while it is showing.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface PageViewInterface {
        void loadData(int page);
    }

    public void setPageViewInterface(PageViewInterface pageViewInterface) {
        this.pageViewInterface = pageViewInterface;
    }

    public void setReLoadBtnListener(LoadingView.OnBtnClickListener listener) {
        loadingView.setOnBtnClickListener(listener);
    }

    public void setRecyclerViewAdapter(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public int getLoadCurrentPage() {
        return loadCurrentPage;
    }

    public void setLoadCurrentPage(int loadCurrentPage) {
        this.loadCurrentPage = loadCurrentPage;
    }

    /**
     * The page count from the record count, e.g. 21 records of 10 a page give 3 pages.
     */
    public void setTotalPage(int count, int pageSize) {
        // This is ceiling division: (21 + 9) / 10 = 3, and 20 records give (20 + 9) / 10 = 2. A
        // count of 0 gives 0 pages, and a pageSize of 0 throws ArithmeticException.
        totalPage = (count + pageSize - 1) / pageSize;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void refreshData(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadCurrentPage = 1;
            // Hides the end-of-list row before page 1 reloads, so it does not stay under a fresh
            // first page.
            showBottom(false);
            pageViewInterface.loadData(loadCurrentPage);
        } else if (loadCurrentPage < totalPage) {
            loadCurrentPage++;
            pageViewInterface.loadData(loadCurrentPage);
        } else {
            // No request is made here, so no later load call would stop the spinner; it is stopped
            // here.
            setRefreshing(false);
            showBottom(true);
        }
    }

    private void showBottom(boolean show) {
        // Adapters without AdapterBottomInterface, or no adapter at all, fail this check and
        // nothing is shown or hidden.
        if (recyclerView.getAdapter() instanceof AdapterBottomInterface) {
            AdapterBottomInterface adapter = (AdapterBottomInterface) recyclerView.getAdapter();
            if (show) {
                adapter.showBottomLayout();
            } else {
                adapter.hideBottomLayout();
            }
        }
    }

    public void loadSuccess() {
        setRefreshing(false);
        loadingView.success();
    }

    public void loadFail(String message, boolean showButton) {
        setRefreshing(false);
        // A failure is shown through LoadingView.empty, with the message and, if asked for, the
        // button set by setReLoadBtnListener.
        loadingView.empty(message, showButton);
    }

    public void loadEmpty(String message, boolean showButton, int imageRes, int width, int height) {
        setRefreshing(false);
        loadingView.keepImage(message, showButton, imageRes, width, height);
    }
}
