/*
 * Shows one paged list of articles of a given type under a banner, with pull-to-refresh and
 * load-more. The type travels in the fragment arguments. onCreateView binds the views, wires the
 * list callbacks, sets up the banner and loads page 1. loadData fetches banners only for page 1
 * and fetches the article page in mPageNo on every call. It then appends that page or replaces the
 * list, depending on whether the adapter is in a load-more. Both callbacks share the datas and
 * banners lists with their adapters, so they change those lists in place and then notify.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseFragment;
import com.prinetor.hxlx.http.HttpConfig;
import com.prinetor.hxlx.model.ArticleBean;
import com.prinetor.hxlx.ui.adapter.BannerImageAdapter;
import com.prinetor.hxlx.ui.adapter.HomeArticleAdapter;
import com.prinetor.hxlx.ui.home.model.HomeBannerBean;
import com.prinetor.hxlx.ui.user.UserViewModel;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OtherHomeSubFragment extends BaseFragment {

    /**
     * Kept across view re-creation so the inflated layout is reused instead of being inflated
     * again.
     */
    private View rootView;

    Unbinder unbinder;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mrecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;

    HomeArticleAdapter adapter;

    /**
     * Page number for the next article request. 1 means a fresh list, and load-more raises it by
     * one.
     */
    int mPageNo = 1;

    /**
     * Handed to the adapter, which reads this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<ArticleBean> datas = new ArrayList<>();
    /**
     * Shared with the banner adapter in the same way; banner clicks index into it by position.
     */
    List<HomeBannerBean> banners = new ArrayList<>();
    UserViewModel viewModel;
    String type;

    /** The system re-creates the page with this constructor; the type comes back in its arguments. */
    public OtherHomeSubFragment() {
    }

    /**
     * Used by the home pager; storing the type in the arguments lets the no-argument constructor
     * restore it after re-creation.
     */
    OtherHomeSubFragment(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_other_sub_home, null);
        // A cached view may still be attached to its old container, and a view that has a parent
        // cannot be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        // Reads the type put there by the one-argument constructor; every article request in
        // loadData sends it.
        type = getArguments().getString("type");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mrecyclerView.setLayoutManager(layoutManager);
        adapter = new HomeArticleAdapter(datas);
        mrecyclerView.setAdapter(adapter);
        viewModel = new UserViewModel(getActivity());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, which also reloads the banner and makes the
                // article callback replace the list.
                mPageNo = 1;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EmptyWebActivity.class);
                // The position indexes the shared datas list; e.g. an article with id 42 opens the
                // H5_aboutus address followed by ?id=42.
                intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_aboutus + "?id=" + datas.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a further page loads, so a refresh cannot
                // reset mPageNo mid-request; the article callback turns it back on.
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, mrecyclerView);
        // The banner adapter is set before the first load, so the banner callback can call
        // notifyDataSetChanged on it. A new view starts again from page 1 and its banner.
        initData();
        mPageNo = 1;
        loadData();
        return rootView;
    }

    public void initData() {
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter(getContext(), banners))
                .setIndicator(new RectangleIndicator(getContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        HomeBannerBean bannerBean = banners.get(position);
                        // Only a jump URL with an http or https scheme opens the web page; a null
                        // URL or any other link does nothing.
                        if (bannerBean.getJumpUrl() != null && (bannerBean.getJumpUrl().startsWith("http://") || bannerBean.getJumpUrl().startsWith("https://"))) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), EmptyWebActivity.class);
                            intent.putExtra(EmptyWebActivity.WEBURL, bannerBean.getJumpUrl());
                            startActivity(intent);
                        }
                    }
                });
    }

    private void loadData() {
        // The banner is fetched only with the first page, so load-more does not reload it.
        if (mPageNo == 1) {
            viewModel.getHomeBanner(new Consumer<List<HomeBannerBean>>() {
                @Override
                public void accept(List<HomeBannerBean> list) throws Exception {
                    banners.clear();
                    banners.addAll(list);
                    // Once onDestroyView has unbound the views, the banner is null.
                    if (banner == null) return;
                    banner.getAdapter().notifyDataSetChanged();
                }
            });
        }
        viewModel.getArticle(type, mPageNo, new Consumer<List<ArticleBean>>() {
            @Override
            public void accept(List<ArticleBean> list) throws Exception {
                // On page 1 the old list is emptied before anything else, even if the views have
                // already been unbound.
                if (mPageNo == 1) datas.clear();
                // Unbinding clears all four bound views together, so checking this one also covers
                // the other views used below.
                if (noDataLinearLayout == null) return;
                // Ten items or more counts as a full page: e.g. 10 lets load-more go on, while 6
                // ends it.
                boolean hasMore = list.size() >= 10;
                adapter.notifyDataSetChanged();
                // isLoading is true when the adapter itself asked for this page, so the results
                // are appended; otherwise this is a first or refreshed page and it replaces the
                // list.
                if (adapter.isLoading()) {
                    datas.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (hasMore) {
                        //成功获取更多数据
                        adapter.loadMoreComplete();
                    } else {
                        //获取不到数据，设置不可加载状态
                        adapter.loadMoreEnd();
                    }
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    //初始化数据
                    datas.clear();
                    // An empty first page swaps the list for the no-data view.
                    if (list.size() > 0) {
                        noDataLinearLayout.setVisibility(View.GONE);
                        mrecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDataLinearLayout.setVisibility(View.VISIBLE);
                        mrecyclerView.setVisibility(View.GONE);
                    }
                    datas.addAll(list);
                    adapter.notifyDataSetChanged();
                    //初始化数据刷新完成
                    swipeRefreshLayout.setRefreshing(false);
                    //初始化数据 默认能有加载更多状态
                    adapter.setEnableLoadMore(true);
                    if (hasMore) {
                        //成功获取更多数据
                        adapter.loadMoreComplete();
                    } else {
                        //获取不到数据，设置不可加载状态
                        adapter.loadMoreEnd();
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the network callbacks above test before they touch the UI.
        unbinder.unbind();
    }
}
