/*
 * Hosts the main tabs. A tap on the bar or a TabSelectEvent checks an item in the RadioGroup, and
 * its change listener calls showTab. showTab asks newTab for a fragment the first time an id is
 * seen and keeps it in tabs, so later switches only hide one fragment and show another. EventBus
 * registration and the push socket are created in onCreate and released in onDestroy. onResume and
 * onPause toggle the shared App.isForeground flag.
 */
package com.prinetor.hxlx.ui.home;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.event.TabSelectEvent;
import com.prinetor.hxlx.net.ServerManager;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.socket.PushSocket;
import com.prinetor.hxlx.ui.user.UserViewModel;
import com.prinetor.hxlx.view.UpdateDialogFragment;
import com.zentedex.App;
import com.zentedex.core.call.VideoCallMessageReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host after login: a bottom bar with one item per tab; a TabSelectEvent selects the tab it
 * names. Each tab's fragment is made when the tab is first shown. While it lives, the push socket
 * of the logged-in user is open; at start it offers a newer version of the app.
 */
@Route(path = RouterActivityPath.Home.PAGER_HOME)
public class HomeActivity extends BaseActivity {
    private RadioGroup navigation;
    /**
     * Fragments already added to fl_content, keyed by bar item id. An id is put here only after
     * newTab returned a fragment, so a miss means that tab was never shown.
     */
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    /**
     * The fragment now visible, hidden when another tab is shown; null until the first showTab
     * that finds a fragment.
     */
    private Fragment current;
    /**
     * Stays null when no user info exists at creation; onDestroy checks for that before closing.
     */
    PushSocket pushSocket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        navigation = findViewById(R.id.navigation);
        // The listener is set before check, so the check's change reaches showTab and the home
        // fragment is added at start.
        navigation.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        navigation.check(R.id.navigation_home);
        // Paired with the unregister in onDestroy; onTabSelect receives events only between the
        // two.
        EventBus.getDefault().register(this);
        if (UserViewModel.getUserInfo() != null) {
            // The user id is appended straight to the push URL, with no separator added here.
            pushSocket = new PushSocket(ServerManager.getInstance().getServer().getPushSocketUrl() + UserViewModel.getUserInfo().getId());
        }
        new HomeViewModel(this).getNewVersion(list -> {
            // Only the first entry is compared, and its versionCode must be strictly greater: 12
            // against an installed 11 shows the dialog, 11 against 11 does not. A null or empty
            // list shows nothing.
            if (list != null && !list.isEmpty() && list.get(0).getVersionCode() > AppUtils.getAppVersionCode()) {
                new UpdateDialogFragment(list.get(0)).show(getSupportFragmentManager(), "update");
            }
        });
    }

    /** The fragment of a bar item, or null while that tab has none. */
    private Fragment newTab(int id) {
        if (id == R.id.navigation_home) return new HomeFragment();
        if (id == R.id.navigation_function) return new AllFunctionFragment();
        if (id == R.id.navigation_active) return new ActiveFragment();
        if (id == R.id.navigation_address) return new AddressBookFragment();
        if (id == R.id.navigation_shop) return new GoodsFragment();
        if (id == R.id.navigation_other) return new OtherUserHomeFragment();
        return null;
    }

    private void showTab(int id) {
        Fragment fragment = tabs.get(id);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = newTab(id);
            // An id with no fragment returns without committing, so the previous tab stays visible
            // and current is unchanged.
            if (fragment == null) return;
            tabs.put(id, fragment);
            transaction.add(R.id.fl_content, fragment);
        }
        // Re-selecting the visible tab skips the hide, so the fragment is simply shown again.
        if (current != null && current != fragment) transaction.hide(current);
        // commitAllowingStateLoss lets a switch go through after state has been saved, for example
        // when an event arrives late; such a switch may be lost on restore.
        transaction.show(fragment).commitAllowingStateLoss();
        current = fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelect(TabSelectEvent event) {
        // Checking the item fires the RadioGroup listener, so an event takes the same path as a
        // tap. An id that is already checked causes no change.
        navigation.check(event.id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.isForeground = true;
        VideoCallMessageReceiver.handleCallInIfNeed(this);
    }

    @Override
    protected void onPause() {
        // Cleared before super, so the flag turns false as soon as this host starts to pause.
        App.isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (pushSocket != null) pushSocket.close();
        super.onDestroy();
    }
}
