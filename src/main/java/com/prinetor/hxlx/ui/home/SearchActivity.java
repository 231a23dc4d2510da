/*
 * Searches a list of functions by the typed text, pages the results 20 at a time and opens the one
 * the user taps. A keyboard search, a pull-to-refresh and a load-more all go through requestDate,
 * which sends the current text and mPageNo. loadDataWithRt then appends the result or replaces the
 * list, depending on whether the adapter is in a load-more. The datas list is shared with the
 * adapter and is changed in place. On start the field takes focus and the keyboard appears after a
 * short delay.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetor.hxlx.AppContext;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.ui.adapter.SearchListAdapter;
import com.prinetor.hxlx.ui.user.UserViewModel;
import com.prinetor.hxlx.util.ScreenUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under the search path, so the router can open it by that path.
 */
@Route(path = RouterActivityPath.Home.PAGER_SEARCH)
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    SearchListAdapter adapter;

    int mPageNo = 1;

    UserViewModel viewModel;
    HomeViewModel homeViewModel;

    /**
     * The same list the adapter shows; item clicks index into it by position.
     */
    List<FunctionBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        viewModel = new UserViewModel(this);
        homeViewModel = new HomeViewModel(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchListAdapter(datas);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppContext.getAppContext().jumpFunction(SearchActivity.this, datas.get(position));
            }
        });
        // Only the keyboard's search action starts a query; returning true consumes it, while any
        // other action is left to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//单击搜索按钮时
                swipeRefreshLayout.setRefreshing(true);
                mPageNo = 1;
                requestDate();
                ScreenUtils.hideSoftInputKeyBoard(this, etSearch);//隐藏键盘
                return true;
            }
            return false;
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Load-more asks for the next page using whatever text is in the field at that
                // moment.
                mPageNo++;
                requestDate();
            }
        }, mRecyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reruns page 1 with the current text.
                mPageNo = 1;
                requestDate();
            }
        });
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Shows the keyboard 500 ms after creation, once the focused field is on screen.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etSearch, 0);
                    }
                },
                500);
    }

    void requestDate() {
        // The page size of 20 sent here matches the full-page test in the callback.
        homeViewModel.queryFunctionQueryList(etSearch.getText().toString(), mPageNo, 20, new Consumer<List<FunctionBean>>() {
            @Override
            public void accept(List<FunctionBean> list) throws Exception {
                // A full page of 20 means there may be more. Appends end with loadMoreEnd(), while
                // first pages call loadMoreEnd(true), which hides the end footer.
                loadDataWithRt(list, adapter, datas, swipeRefreshLayout, ll_no_data, mRecyclerView, list != null && list.size() >= 20);
            }
        });
    }

    private void loadDataWithRt(List<FunctionBean> list, SearchListAdapter baseQuickAdapter, List<FunctionBean> data, SwipeRefreshLayout swipeRefreshLayout, LinearLayout linearLayout, RecyclerView recyclerView, boolean hasMore) {
        // A null result is treated as an empty page.
        if (list == null) list = new ArrayList<FunctionBean>();
        baseQuickAdapter.notifyDataSetChanged();
        // True when the adapter asked for more, so the results are appended; e.g. a page 2 with 20
        // items keeps load-more open, while one with 5 items ends it.
        if (baseQuickAdapter.isLoading()) {
            data.addAll(list);
            baseQuickAdapter.notifyDataSetChanged();
            if (hasMore) {
                //成功获取更多数据
                baseQuickAdapter.loadMoreComplete();
            } else {
                //获取不到数据，设置不可加载状态
                baseQuickAdapter.loadMoreEnd();
            }
            // Turns refresh back on after an appended page.
            swipeRefreshLayout.setEnabled(true);
        } else {
            //初始化数据
            data.clear();
            if (list.size() > 0) {
                linearLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            data.addAll(list);
            baseQuickAdapter.notifyDataSetChanged();
            //初始化数据刷新完成
            swipeRefreshLayout.setRefreshing(false);
            //初始化数据 默认能有加载更多状态
            baseQuickAdapter.setEnableLoadMore(true);
            if (hasMore) {
                //成功获取更多数据
                baseQuickAdapter.loadMoreComplete();
            } else {
                //获取不到数据，设置不可加载状态
                baseQuickAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        // Cancel closes the search screen.
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }
}
