/*
 * Shows two lists of home cards: cards the user has, each with a remove button, and cards not yet
 * added, each with an add button. initData fills both lists through HomeViewModel and keeps only
 * cards whose function list is non-empty. A button tap calls the view model. On success the card
 * moves from one shared ArrayList to the other, both adapters redraw, a section hides when its
 * list is empty, and a HomeUpdateListEvent is posted on EventBus. initView must run before
 * initData, because the data callbacks use the adapters it creates.
 */
package com.prinetor.hxlx.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.event.HomeUpdateListEvent;
import com.prinetor.hxlx.model.HomeCardBean;
import com.prinetor.hxlx.ui.adapter.CardManagerAddAdapter;
import com.prinetor.hxlx.ui.adapter.CardManagerDeleteAdapter;
import com.prinetor.hxlx.ui.home.HomeViewModel;
import com.prinetor.hxlx.view.RecycleViewDivider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardManagerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.rv_2)
    RecyclerView rv_2;

    HomeViewModel homeViewModel;
    CardManagerDeleteAdapter deleteAdapter;
    CardManagerAddAdapter addAdapter;
    /**
     * Both lists are handed to their adapters in initView and afterwards only changed in place
     * (clear, add, remove), never reassigned, so each notifyDataSetChanged redraws from the
     * current contents.
     */
    List<HomeCardBean> deleteCardsBeans = new ArrayList<HomeCardBean>();
    List<HomeCardBean> addCardsBeans = new ArrayList<HomeCardBean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);

        ButterKnife.bind(this);
        // Requests and their callbacks go through this view model, which is built with the
        // activity.
        homeViewModel = new HomeViewModel(this);
        toolbar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressed();
                }
            }
        });
        // The order matters: the callbacks started in initData call notifyDataSetChanged on
        // adapters that exist only after initView.
        initView();
        initData();
    }

    void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_1.setLayoutManager(layoutManager);
        deleteAdapter = new CardManagerDeleteAdapter(deleteCardsBeans);
        rv_1.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        rv_1.setAdapter(deleteAdapter);
        deleteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.tv_sub) {
                    setProgressVisible(true);
                    // The card id is taken from the tapped row, and the same position is used
                    // again in the callback to take that card out of the list.
                    homeViewModel.deleteCard(deleteCardsBeans.get(position).getId(), new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            setProgressVisible(false);
                            if (success) {
                                // remove returns the card it took out, so one step moves it to the
                                // end of the other list; e.g. removing position 1 from [A,B,C]
                                // leaves [A,C] and appends B to addCardsBeans.
                                addCardsBeans.add(deleteCardsBeans.remove(position));
                                // Both lists changed, so both adapters are redrawn.
                                addAdapter.notifyDataSetChanged();
                                deleteAdapter.notifyDataSetChanged();
                                // Each section shows only while its list is non-empty; moving the
                                // last card out of one list hides that section and shows the
                                // other.
                                if (deleteCardsBeans.size() > 0) {
                                    ll_1.setVisibility(View.VISIBLE);
                                } else {
                                    ll_1.setVisibility(View.GONE);
                                }
                                if (addCardsBeans.size() > 0) {
                                    ll_2.setVisibility(View.VISIBLE);
                                } else {
                                    ll_2.setVisibility(View.GONE);
                                }
                                // Posted only after a successful change. A failed call leaves both
                                // lists as they were and only hides the progress indicator.
                                EventBus.getDefault().post(new HomeUpdateListEvent());
                            }

                        }
                    });
                }
            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rv_2.setLayoutManager(layoutManager1);
        rv_2.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        addAdapter = new CardManagerAddAdapter(addCardsBeans);
        rv_2.setAdapter(addAdapter);

        addAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.tv_add) {
                    setProgressVisible(true);
                    // Unlike deleteCard, which takes only the id, cardAdd is given the whole card
                    // bean.
                    homeViewModel.cardAdd(addCardsBeans.get(position), new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            setProgressVisible(false);
                            if (success) {
                                // Mirrors the remove handler: the card leaves addCardsBeans and is
                                // appended to deleteCardsBeans.
                                deleteCardsBeans.add(addCardsBeans.remove(position));
                                addAdapter.notifyDataSetChanged();
                                deleteAdapter.notifyDataSetChanged();

                                if (deleteCardsBeans.size() > 0) {
                                    ll_1.setVisibility(View.VISIBLE);
                                } else {
                                    ll_1.setVisibility(View.GONE);
                                }
                                if (addCardsBeans.size() > 0) {
                                    ll_2.setVisibility(View.VISIBLE);
                                } else {
                                    ll_2.setVisibility(View.GONE);
                                }
                                EventBus.getDefault().post(new HomeUpdateListEvent());
                            }
                        }
                    });
                }
            }
        });
    }

    void initData() {
        // Only the getMyCardInfo callback hides the progress indicator; the getUnAddCardInfo
        // callback leaves it alone.
        setProgressVisible(true);
        homeViewModel.getMyCardInfo(new Consumer<List<HomeCardBean>>() {
            @Override
            public void accept(List<HomeCardBean> homeCardBeans) throws Exception {
                setProgressVisible(false);
                // Clearing first makes a repeated load replace the list rather than append to it.
                deleteCardsBeans.clear();
                if (homeCardBeans != null && homeCardBeans.size() > 0) {
                    for (HomeCardBean homeCardBean : homeCardBeans) {
                        // Cards with an empty function list are left out of both lists;
                        // getCardFuncList must not return null, or this throws.
                        if (homeCardBean.getCardFuncList().size() > 0) {
                            deleteCardsBeans.add(homeCardBean);
                        }
                    }
                }
                if (deleteCardsBeans.size() > 0) {
                    ll_1.setVisibility(View.VISIBLE);
                } else {
                    ll_1.setVisibility(View.GONE);
                }
                deleteAdapter.notifyDataSetChanged();
            }
        });

        // Started right after the first request without waiting for it; each callback fills its
        // own list and section, so the order in which they finish does not matter.
        homeViewModel.getUnAddCardInfo(new Consumer<List<HomeCardBean>>() {
            @Override
            public void accept(List<HomeCardBean> homeCardBeans) throws Exception {
                addCardsBeans.clear();
                if (homeCardBeans != null && homeCardBeans.size() > 0) {
                    for (HomeCardBean homeCardBean : homeCardBeans) {
                        if (homeCardBean.getCardFuncList().size() > 0) {
                            addCardsBeans.add(homeCardBean);
                        }
                    }
                }
                if (addCardsBeans.size() > 0) {
                    ll_2.setVisibility(View.VISIBLE);
                } else {
                    ll_2.setVisibility(View.GONE);
                }
                addAdapter.notifyDataSetChanged();
            }
        });

    }
}
