/*
 * Builds a home tab that shows a banner carousel, a horizontal goods row and a four-column
 * function grid, and routes scan results to a web page. onCreateView binds the views, registers
 * with EventBus, sizes the cover image, builds the adapters in initView and then calls
 * requestData. requestData fires three view-model queries whose callbacks refill the shared lists
 * in place and notify the adapters, so the lists must never be reassigned. Pull-to-refresh repeats
 * the same requests. A QR result event is handled only after the scan button has set isScan.
 */
package com.prinetor.hxlx.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseFragment;
import com.prinetor.hxlx.event.HomeUpdateListEvent;
import com.prinetor.hxlx.event.QRCodeRtEvent;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.model.NeedDealBean;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.ui.adapter.BannerImageAdapter;
import com.prinetor.hxlx.ui.adapter.FunctionAdapter;
import com.prinetor.hxlx.ui.adapter.HomeTodoAdapter;
import com.prinetor.hxlx.ui.home.model.HomeBannerBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rc_shop)
    RecyclerView rc_shop;
    @BindView(R.id.tv_empty_goods)
    TextView tv_empty_goods;
    @BindView(R.id.rc_function)
    RecyclerView rc_function;
    @BindView(R.id.tv_empty_function)
    TextView tv_empty_function;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    List<HomeBannerBean> banners = new ArrayList<>();
    List<NeedDealBean> goodsBeans = new ArrayList<>();
    List<FunctionBean> functionBeans = new ArrayList<>();

    HomeTodoAdapter goodsAdapter; // 商品适配器
    FunctionAdapter functionAdapter; // 功能适配器

    HomeViewModel viewModel;

    int mPageNo = 1;
    boolean isScan = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_goods, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView, so each recreated view registers once and
        // no events reach a view whose bindings are cleared.
        EventBus.getDefault().register(this);
        // 封面高度按屏幕宽度等比计算
        iv_cover.getLayoutParams().height = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth()
                * 745.0 / 200.0);
        // As in HomeFragment: initView creates the view model and adapters that requestData fills.
        initView();
        requestData();
        return v;

    }

    void initView() {
        // The view model is created before any request, because requestData and every refresh call
        // into it.
        viewModel = new HomeViewModel(getActivity());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the page counter to the first page and reloads all three
                // sections together.
                mPageNo = 1;
                requestData();
            }
        });

        // The banner adapter wraps the same banners list that requestData refills, so updates only
        // need a notify on that adapter.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter(getContext(), banners))
                .setIndicator(new RectangleIndicator(getContext())).setOnBannerListener(new OnBannerListener<HomeBannerBean>() {
            @Override
            public void OnBannerClick(HomeBannerBean data, int position) {
                // The item is looked up in banners by position, which matches because the adapter
                // shows that list in order.
                HomeBannerBean bean = banners.get(position);
                AppContext.getAppContext().jumpAdUrl(getActivity(), bean.getJumpUrl());
            }
        });

        //商品列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the goods list a single scrolling row rather than a
        // vertical list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_shop.setLayoutManager(linearLayoutManager);
        // The adapter keeps the goodsBeans reference, so callbacks must clear and refill this list
        // rather than replace it.
        goodsAdapter = new HomeTodoAdapter(goodsBeans);
        rc_shop.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


        // 全部功能
        rc_function.setNestedScrollingEnabled(false);
        functionAdapter = new FunctionAdapter(functionBeans);
        // With four spans, 10 functions fill three rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rc_function.setLayoutManager(gridLayoutManager);
        rc_function.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so no callback may touch views after this
        // point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 扫一扫获取二维码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(QRCodeRtEvent event) {
        // Only a scan started from tv_scan sets the flag, so results from scans opened elsewhere
        // are ignored. Clearing the flag first means each scan is acted on once.
        if (isScan) {
            isScan = false;
            // An empty result returns with the flag already cleared, so a later stray event is
            // also ignored.
            if (event.getRt() == null || TextUtils.isEmpty(event.getRt())) return;
            String url = event.getRt();
            // Only text that starts with "http", which includes https, opens the web page. Any
            // other scanned text is dropped silently.
            if (url.startsWith("http")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EmptyWebActivity.class);
                intent.putExtra(EmptyWebActivity.WEBURL, url);
                startActivity(intent);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(HomeUpdateListEvent event) {

    }

    private void requestData() {
        // The three requests run without waiting on one another, so their callbacks can arrive in
        // any order.
        viewModel.getBannerList("mobile-index-banner", new Consumer<List<HomeBannerBean>>() {
            @Override
            public void accept(final List<HomeBannerBean> value) throws Exception {
                banners.clear();
                // A fixed entry is inserted at index 0 ahead of the server banners, so 3 returned
                // banners give 4 slides and the carousel is never empty after this callback.
                HomeBannerBean bean = new HomeBannerBean();
                bean.setJumpUrl("https://www.baidu.com");
                bean.setImg("http://img1.ynet.com/2019/09/29/496b498d5183f4e11cf9784a00f337c3.jpg");
                banners.add(bean);
                banners.addAll(value);
                banner.getAdapter().notifyDataSetChanged();
            }
        });


        viewModel.queryFunctionList(new Consumer<List<FunctionBean>>() {
            @Override
            public void accept(List<FunctionBean> functionBeans) throws Exception {
                // Only this callback stops the refresh spinner, so the indicator ends when the
                // goods row loads, whatever the state of the other two requests.
                swipeRefreshLayout.setRefreshing(false);
                // The goods row is built from the function list: each FunctionBean becomes a
                // NeedDealBean that carries only its app name as the title.
                goodsBeans.clear();
                for (FunctionBean functionBean : functionBeans) {
                    NeedDealBean bean = new NeedDealBean();
                    bean.setTitle(functionBean.getAppName());
                    goodsBeans.add(bean);
                }

                if (goodsBeans.size() == 0) {
                    rc_shop.setVisibility(View.GONE);
                    tv_empty_goods.setVisibility(View.VISIBLE);
                } else {
                    rc_shop.setVisibility(View.VISIBLE);
                    tv_empty_goods.setVisibility(View.GONE);
                }

                goodsAdapter.notifyDataSetChanged();
            }
        });

        // The function list is queried a second time for the grid. The callback parameter shadows
        // the field, hence the GoodsFragment.this qualifier.
        viewModel.queryFunctionList(new Consumer<List<FunctionBean>>() {
            @Override
            public void accept(List<FunctionBean> functionBeans) throws Exception {
                // Clearing and then adding keeps the list instance that functionAdapter holds.
                GoodsFragment.this.functionBeans.clear();
                GoodsFragment.this.functionBeans.addAll(functionBeans);
                if (GoodsFragment.this.functionBeans.size() == 0) {
                    rc_function.setVisibility(View.GONE);
                    tv_empty_function.setVisibility(View.VISIBLE);
                } else {
                    rc_function.setVisibility(View.VISIBLE);
                    tv_empty_function.setVisibility(View.GONE);
                }
                functionAdapter.notifyDataSetChanged();
            }
        });

    }


    private void allFunctionClick() {

    }

    // 扫一扫
    // 商品列表更多
    @OnClick({R.id.tv_scan, R.id.tv_shop_more})
    public void onViewClicked(View view) {
        // Both buttons open the same route, but only tv_scan sets isScan, so only a scan started
        // there leads to a web page.
        switch (view.getId()) {
            case R.id.tv_scan:
                isScan = true;
                ARouter.getInstance().build(RouterActivityPath.Home.PAGER_RQ_CODE).navigation();
                break;
            case R.id.tv_shop_more:
                ARouter.getInstance().build(RouterActivityPath.Home.PAGER_RQ_CODE).navigation();
                break;
        }
    }

    /**
     * 时间转换
     */
    @SuppressLint("SimpleDateFormat")
    public String getStandardDate(String dateSource) {
        // A null input gives an empty string, and so does a parse failure, because str stays "".
        if (dateSource == null) {
            return "";
        }
        // Input must match "yyyy-MM-dd HH:mm", for example 2020-01-05 08:30. Seconds are not
        // parsed.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = "";
        try {
            Date dateTrans = dateFormat.parse(dateSource);
            try {
                long timeStamp = dateTrans.getTime();
                long curTime = System.currentTimeMillis(); // 获取当前时间
                // The absolute value makes future times read the same as past ones, such as
                // "5分钟前".
                long time = Math.abs((curTime - timeStamp) / 1000); // 获取时间差
                // A month here is a 30-day span of 2592000 seconds, so 40 days (3456000 s) gives
                // "1月前".
                long month = time / 2592000;
                long day = time / 86400;
                if (day > 0) {
                    // After whole days are removed, hours and minutes come from the remainder. For
                    // example, 90061 s gives 1 day with 3661 s left, which is 1 hour and 1 minute,
                    // but the result is "1天前" because day wins first.
                    time = time - 86400 * day;
                }
                long hour = time / 3600;
                long minite = (time - 3600 * hour) / 60;
                if (month > 0) {
                    str = month + "月前";
                } else if (day > 0) {
                    str = day + "天前";
                } else if (hour > 0) {
                    str = hour + "小时前";
                } else {
                    // Under an hour only minutes show, so 3000 s gives "50分钟前" and anything under
                    // 60 s gives "0分钟前".
                    str = minite + "分钟前";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

}
