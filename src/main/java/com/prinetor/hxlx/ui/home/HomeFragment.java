/*
 * Builds the home screen. On view creation it binds views and registers on the event bus, then
 * wires the banner, the to-do list and a four-column function grid, and asks the view model for
 * banner, function and weather data; each callback refills a list and notifies its adapter.
 * Pull-to-refresh and HomeUpdateListEvent both rerun requestData. A first-run agreement overlay
 * with a web view stays up until the user accepts, and the accepted flag is kept in MMKV. Header
 * buttons lead to search, scan, the dialer or a popup that switches tabs or hides a section.
 */
package com.prinetor.hxlx.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.example.zhouwei.library.CustomPopWindow;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseFragment;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.event.HomeUpdateListEvent;
import com.prinetor.hxlx.event.QRCodeRtEvent;
import com.prinetor.hxlx.event.TabSelectEvent;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.model.NeedDealBean;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.ui.adapter.BannerImageAdapter;
import com.prinetor.hxlx.ui.adapter.FunctionAdapter;
import com.prinetor.hxlx.ui.adapter.HomeTodoAdapter;
import com.prinetor.hxlx.ui.home.model.HomeBannerBean;
import com.prinetor.hxlx.ui.home.model.HomeWeatherBean;
import com.prinetor.hxlx.util.MMKVUtils;
import com.prinetor.hxlx.util.ToastUtil;
import com.prinetor.hxlx.view.RecycleViewDivider;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The four lists are owned by the fragment and handed by reference to their adapters, so callbacks
 * change them in place and then call notifyDataSetChanged instead of passing new lists.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.ll_news)
    LinearLayout ll_news;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_weather)
    LinearLayout ll_weather;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_temp)
    TextView tv_temp;

    @BindView(R.id.rc_function)
    RecyclerView rc_function;
    @BindView(R.id.tv_empty_function)
    TextView tv_empty_function;
    FunctionAdapter functionAdapter;

    @BindView(R.id.rc_news)
    RecyclerView rc_news;
    HomeTodoAdapter newsAdapter;
    @BindView(R.id.tv_empty_news)
    TextView tv_empty_news;

    private CustomPopWindow mListPopWindow;
    @BindView(R.id.tv_shop_more)
    TextView tv_shop_more;

    /**
     * Released in onDestroyView, after which the bound view fields must not be touched.
     */
    Unbinder unbinder;

    /**
     * Backing list of the banner adapter, refilled in place by requestData, so its index matches
     * the position the click listener receives.
     */
    List<HomeBannerBean> banners = new ArrayList<>(); 
    /**
     * Refilled with one entry per fetched function name on each refresh.
     */
    List<NeedDealBean> goodsBeans = new ArrayList<>(); 
    List<NeedDealBean> newsBeans = new ArrayList<>();
    List<FunctionBean> functionBeans = new ArrayList<>();


    int mPageNo = 1;

     /**
      * Set only when this fragment opens the scanner, and cleared on the first QRCodeRtEvent, so
      * results of scans started elsewhere are ignored.
      */
     boolean isScan=false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initView and the data requests, because both touch the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this);
        initView();
        requestData();
        getHomeWeather();
        // Hides the goods and news blocks on every view creation.
        updateHomeView();
        // The agreement check runs one second after the view is created, if the view is still
        // there, since checkXyDiglog looks up the overlay through it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) checkXyDiglog();
            }
        },1000);
        return view;
    }
    /**
     * The weather row is made visible only when a non-null forecast arrives; for example, a day
     * temperature of 25 and a night temperature of 18 give the text "25/18℃".
     */
    void getHomeWeather(){
        viewModel.getWeatherInfo(new Consumer<HomeWeatherBean.ForecastsBean.CastsBean>() {
            @Override
            public void accept(HomeWeatherBean.ForecastsBean.CastsBean casts) throws Exception {
                if(casts!=null){
                    ll_weather.setVisibility(View.VISIBLE);
                    tv_temp.setText(casts.getDaytemp()+"/"+casts.getNighttemp()+"℃");
                    tv_weather.setText("泸县"+"/"+casts.getDayweather());
                }
            }
        });
    }
    /**
     * Called at creation and after a popup "close" choice, which also stores a hidden flag in MMKV
     * before this runs.
     */
    void updateHomeView(){
        ll_goods.setVisibility(View.GONE);
        ll_news.setVisibility(View.GONE);
    }
    /**
     * h5 服务协议
     */
    RelativeLayout rl_fwxy;
    WebView webView;
    /**
     * Shows the overlay unless the stored "KFirstXy3" flag is true. Cancel ends the process; OK
     * stores the flag and hides the overlay, so later launches skip it. It needs getView() to be
     * non-null, which the delayed caller checks first.
     */
    public void checkXyDiglog() {
        boolean agreed=MMKVUtils.getInstance().getBoolean("KFirstXy3",false);
        if(!agreed){
            rl_fwxy=getView().findViewById(R.id.rl_fwxy);
            webView=getView().findViewById(R.id.webView);
            getView().findViewById(R.id.tv_fwxy_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ending the process does not store the flag, so the overlay comes back on the
                    // next start.
                    int pid = android.os.Process.myPid();
                    android.os.Process.killProcess(pid);
                }
            });
            getView().findViewById(R.id.tv_fwxy_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MMKVUtils.getInstance().putBoolean("KFirstXy3",true);
                    rl_fwxy.setVisibility(View.GONE);
                }
            });
            // initWebView runs before loadUrl so that the settings apply to the first page load.
            rl_fwxy.setVisibility(View.VISIBLE);
            initWebView();
            final String url = "http://policy.example:81/policy/detail?id=1575769365322665986";
            webView.loadUrl(url);
        }
    }



    /**
     * Sets up the agreement web view: JavaScript on, page fitted to the view width, zoom off,
     * mixed content allowed, and the scroll bar kept outside the content.
     */
    @SuppressLint("SetJavaScriptEnabled")
    void initWebView() {
        WebSettings webSettings=webView.getSettings();
        webSettings.setSavePassword(false);//不保存密码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        
        webSettings.setBuiltInZoomControls(false); // 不显示缩放控件
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);


        // Loading each tapped URL in the same view and returning false keeps link navigation
        // inside this web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
    }

    /**
     * Created in initView, and every request goes through it, so initView must run before
     * requestData and getHomeWeather.
     */
    HomeViewModel viewModel;

    void initView() {
        viewModel = new HomeViewModel(getActivity());

        // A refresh resets the page number and reloads banners and lists; the spinner is stopped
        // only in the to-do callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                requestData();
            }
        });

        //****************banner*****************
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter(getContext(), banners))
                .setIndicator(new RectangleIndicator(getContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes banners, where a fixed entry sits first and the fetched
                        // ones follow.
                        HomeBannerBean bean = banners.get(position);
                        AppContext.getAppContext().jumpAdUrl(getActivity(),bean.getJumpUrl());
                    }
                });
        //****************news*****************
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_news.setLayoutManager(layoutManager);
        newsAdapter = new HomeTodoAdapter(newsBeans);
        rc_news.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }
        });

        //****************Function*****************
        rc_function.setNestedScrollingEnabled(false);
        functionAdapter = new FunctionAdapter(functionBeans);
        // Four columns, so for example ten items fill three rows of 4, 4 and 2.
        GridLayoutManager manger = new GridLayoutManager(getContext(), 4);
        rc_function.setLayoutManager(manger);
        rc_function.setAdapter(functionAdapter);
        
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any list-update event reloads banners, the to-do list and the function grid, but not the
     * weather.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(HomeUpdateListEvent event) {
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(QRCodeRtEvent event){
        // The flag is cleared before the result is checked, so one scan opens at most one page. A
        // non-empty result starting with "http" opens in EmptyWebActivity; any other text is
        // dropped.
        if(isScan){
            isScan=false;
            if(event.getRt()!=null && !event.getRt().equals("") && event.getRt().startsWith("http")){
                Intent intent = new Intent();
                intent.setClass(getActivity(), EmptyWebActivity.class);
                intent.putExtra(EmptyWebActivity.WEBURL,event.getRt());
                startActivity(intent);
            }
        }
    }


    /**
     * Sends three independent view model requests, and each callback clears and refills only its
     * own list, so the order in which replies arrive does not matter.
     */
    private void requestData() {

        viewModel.getBannerList("mobile-index-banner", new Consumer<List<HomeBannerBean>>() {
            @Override
            public void accept(List<HomeBannerBean> list) throws Exception {
                // Clearing first stops repeated refreshes from piling up entries. The fixed entry
                // always takes index 0, so three fetched banners give four slides.
                banners.clear();
                HomeBannerBean hb=new HomeBannerBean();
                hb.setJumpUrl("https://www.baidu.com");
                hb.setImg("http://img1.ynet.com/2019/09/29/496b498d5183f4e11cf9784a00f337c3.jpg");
                banners.add(hb);
                banners.addAll(list);
                // The banner adapter holds this same list object, so a notify is enough to show
                // the new slides.
                banner.getAdapter().notifyDataSetChanged();
            }
        });


        viewModel.queryFunctionList(new Consumer<List<FunctionBean>>() {
            @Override
            public void accept(List<FunctionBean> list) throws Exception {

                // The to-do list is filled with two fixed entries titled "1" and "2"; the fetched
                // functions only feed goodsBeans.
                NeedDealBean bean=new NeedDealBean();
                bean.setTitle("1");
                newsBeans.clear();
                newsBeans.add(bean);
                NeedDealBean bean2=new NeedDealBean();
                bean2.setTitle("2");
                newsBeans.add(bean2);
                // Only this callback stops the refresh spinner; the banner and grid replies leave
                // it running.
                swipeRefreshLayout.setRefreshing(false);

                goodsBeans.clear();
                for (FunctionBean f:list
                ) {
                    NeedDealBean goods =new NeedDealBean();
                    goods.setTitle(f.getAppName());
                    goodsBeans.add(goods);
                }
                // Visibility follows newsBeans, the list that the news adapter shows.
                if(newsBeans.size()==0){
                    rc_news.setVisibility(View.GONE);
                    tv_empty_news.setVisibility(View.VISIBLE);
                }else{
                    rc_news.setVisibility(View.VISIBLE);
                    tv_empty_news.setVisibility(View.GONE);
                }
                newsAdapter.notifyDataSetChanged();

            }
        });

        // A second request for the same function list, this time feeding the grid.
        viewModel.queryFunctionList(new Consumer<List<FunctionBean> >() {
            @Override
            public void accept(List<FunctionBean> list ) throws Exception {
                functionBeans.clear();
                // With 100 or more functions, the grid gets the first nine plus a trailing entry
                // marked by setAll(true), ten cells in all. With 99 or fewer it gets every
                // function, so 12 functions give 12 cells.
                if(list.size()>=100) {
                    functionBeans.addAll(list.subList(0,9));
                    FunctionBean all=new FunctionBean();
                    all.setAppName("全部");
                    all.setAll(true);
                    functionBeans.add(all);
                }else{
                    functionBeans.addAll(list);
                }
                // An empty result hides the grid and shows the empty-state text in its place.
                if(functionBeans.size()==0){
                    rc_function.setVisibility(View.GONE);
                    tv_empty_function.setVisibility(View.VISIBLE);
                }else{
                    rc_function.setVisibility(View.VISIBLE);
                    tv_empty_function.setVisibility(View.GONE);
                }
                functionAdapter.notifyDataSetChanged();

            }
        });


    }

    private void allFunctionClick() {
           ARouter.getInstance().build(RouterActivityPath.Home.PAGE_ALL_FUNCTION).navigation();
    }


    /**
     * The list is wired before the window is created. The window drops down 10 below the tapped
     * header text, can be closed by an outside touch, and dims the background to alpha 0.7.
     */
    private void showPopListView(View v) {
        // 加载popupWindow的布局文件
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_pop_list, null);
        handleListView(contentView,v);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(v, 0, 10);
    }


    /**
     * Item 0 switches to the shop tab when opened from the shop header, and otherwise shows a
     * coming-soon toast. Item 1 stores the hidden flag for whichever header was tapped and reruns
     * updateHomeView. Both choices dismiss the popup.
     */
    private void handleListView(View contentView, View view) {
        RecyclerView mRecyclerView = contentView.findViewById(R.id.recyclerView);
        //给RecyclerView添加ItemDecoration，绘制分隔线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        HomePopListAdapter adapter = new HomePopListAdapter();
        adapter.setData(new HomePopListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if(position==0){
                    if(view.getId()==R.id.tv_shop_more) {
                        EventBus.getDefault().post(new TabSelectEvent(R.id.navigation_shop));
                    }else{
                        ToastUtil.showMessage(getActivity(),"敬请期待");
                    }
                }else{
                    if(view.getId()==R.id.tv_shop_more)
                        MMKVUtils.getInstance().putBoolean(Const.MMCache.HOME_SHOP_HIDDEN,true);
                    else
                        MMKVUtils.getInstance().putBoolean(Const.MMCache.HOME_NEWS_HIDDEN,true);
                    updateHomeView();
                }
                mListPopWindow.dissmiss();
            }
        }, mockData());
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Labels in click order: index 0 is "more" and index 1 is "close". handleListView depends on
     * this order.
     */
    private List<String> mockData() {
        List<String> dataList = new ArrayList<>();
        dataList.add("更多");
        dataList.add("关闭");
        return dataList;
    }

    /**
     * Adapter for the popup list; setData must be called before binding, because onBindViewHolder
     * uses both the list and the listener.
     */
    public static class HomePopListAdapter extends RecyclerView.Adapter{
        private Activity mContext;
        private List<String> mData;
        OnItemClickListener listener;
        /**
         * 设置数据函数
         *
         * @param data 数据
         */
        public void setData(OnItemClickListener listener,List<String> data) {
            this.listener=listener;
            mData = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params of the item root from XML are not
            // applied.
            return new HomePopListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_pop_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            //填充文字并添加监听
            HomePopListAdapter.ViewHolder mViewHolder = (HomePopListAdapter.ViewHolder) holder;
            mViewHolder.mTextView.setText(mData.get(position));
            mViewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, which holds because the list does
                    // not change after setData.
                    listener.onClick(position);
                }
            });
        }
        @Override
        public int getItemCount() {
            // Null data counts as zero items, so a list shown before setData is empty instead of
            // failing.
            return mData == null ? 0 : mData.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                mTextView = itemView.findViewById(R.id.text_content);
            }
        }
        interface OnItemClickListener{
            void onClick(int position);
        }
    }
    /**
     * ButterKnife sends taps on the listed ids here. Goods images switch to the shop tab, the four
     * top entries and the search bar open search, and the shop and news "more" texts open the
     * popup. Scan opens the scanner, and the service icon opens the dialer.
     */
    @OnClick({ R.id.iv_kf,
            R.id.tv_shop_more, R.id.tv_news_more,R.id.tv_scan,
            R.id.iv_goods1, R.id.iv_goods2,R.id.iv_goods3,R.id.tv_home_search,R.id.tv_top_1,R.id.tv_top_2,R.id.tv_top_3,R.id.tv_top_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goods1:
            case R.id.iv_goods2:
            case R.id.iv_goods3:
                EventBus.getDefault().post(new TabSelectEvent(R.id.navigation_shop));
                break;
            case R.id.tv_top_1:
            case R.id.tv_top_2:
            case R.id.tv_top_3:
            case R.id.tv_top_4:
            case R.id.tv_home_search:
                ARouter.getInstance().build(RouterActivityPath.Home.PAGER_SEARCH).navigation();
                break;
            case R.id.tv_shop_more:
            case R.id.tv_news_more:
              showPopListView(view);
                break;
            case R.id.tv_scan:
                // Set before navigating so the result event that comes back is accepted.
                isScan=true;
                ARouter.getInstance().build(RouterActivityPath.Home.PAGER_RQ_CODE).navigation();
                break;
            case R.id.iv_kf:
                // Starting the dialer can throw when no app handles the intent; the catch logs the
                // error and shows a toast asking the user to check permissions.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "01234567890");
                    intent.setData(data);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(getActivity(),"无法呼起拨号功能,请确认权限是否开启");
                }
                break;
            default:
                break;
        }
    }

}
