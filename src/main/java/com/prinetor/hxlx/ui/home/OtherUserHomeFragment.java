/*
 * Hosts a two-tab pager of article lists, one per article type, with a scan button that opens a QR
 * code page. Each new view rebuilds the child fragment list and the titles, attaches them to the
 * pager through the child fragment manager, and subscribes to the event bus until the view is
 * destroyed. A scan result event opens a web page only when the scan was started here. A tab event
 * switches the pager to the page it names.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseFragment;
import com.prinetor.hxlx.event.QRCodeRtEvent;
import com.prinetor.hxlx.event.TransportTabEvent;

import com.prinetor.hxlx.router.RouterActivityPath;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserHomeFragment extends BaseFragment {


    @BindView(R.id.mTabLayout)
    MySildeTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    Unbinder unbinder;
    MyPagerAdapter mAdapter;

    private String[] mTitles;

    /**
     * Read by the pager adapter and the visibility handlers; each fragment's index matches the
     * title at the same index in mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Set when this fragment starts a scan, so scan results from scans started elsewhere are
     * ignored here.
     */
    boolean isScan = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_other_home, null);
        unbinder = ButterKnife.bind(this, root);
        // Registered for each new view and unregistered in onDestroyView, which keeps the two
        // calls paired.
        EventBus.getDefault().register(this);
        // The fragment can outlive its view, so the list is emptied before the two pages are added
        // again.
        mFragments.clear();
        mTitles = new String[]{
                "政策法规", "在线教程"
        };
        mFragments.add(new OtherHomeSubFragment("A02A01"));
        mFragments.add(new OtherHomeSubFragment("A02A02"));
        mAdapter = new MyPagerAdapter(
                getChildFragmentManager());
        this.mViewPager.setAdapter(this.mAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setPageSelectListener(new MySildeTabLayout.OnPageSelectListener() {
            @Override
            public void onPageSelect(int position) {
                // Makes the newly selected page's view visible; a page that has not been created
                // yet has no view and is skipped.
                View v = mFragments.get(position).getView();
                if (v != null) v.setVisibility(View.VISIBLE);
            }
        });
        // Shows the second page first; a posted runnable then moves the pager back to the first
        // page.
        mViewPager.setCurrentItem(1);
        new Handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(0);
            }
        }, 100);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(QRCodeRtEvent event) {
        if (isScan) {
            // The flag is cleared on the first result, so one scan opens at most one page, and a
            // null or empty result opens nothing.
            isScan = false;
            if (event.getRt() != null && !event.getRt().equals("")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EmptyWebActivity.class);
                intent.putExtra(EmptyWebActivity.WEBURL, event.getRt());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.iv_scan)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_scan) {
            isScan = true;
            ARouter.getInstance().build(RouterActivityPath.Home.PAGER_RQ_CODE).navigation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden state on to each child page and, when shown, makes each existing child
        // view visible again.
        for (Fragment frag : mFragments) {
            if (!hidden) {
                View v = frag.getView();
                if (v != null) v.setVisibility(View.VISIBLE);
            }
            frag.onHiddenChanged(hidden);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(TransportTabEvent event) {
        // Any sender on the bus can switch the tab this way while this fragment's view exists.
        mViewPager.setCurrentItem(event.transportIndex);
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, so mTitles must hold at least as many entries for
            // getPageTitle.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
