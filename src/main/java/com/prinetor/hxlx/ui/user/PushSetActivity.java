/*
 * Settings screen with a push-notification switch and a row that opens ModifyPwdActivity. The
 * switch reads its starting state from MMKV under PUSH_SET_OPEN, using true when nothing is
 * stored. It writes each change back under the same key, so the choice lasts across launches. The
 * title bar's left button goes back.
 */
package com.prinetor.hxlx.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.util.MMKVUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PushSetActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.tv_login_out)
    AppCompatTextView tvLoginOut;
    @BindView(R.id.st_push)
    Switch st_push;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_set);
        ButterKnife.bind(this);
        // The stored state is applied before the listener is attached, so loading it does not
        // write it back.
        st_push.setChecked(MMKVUtils.getInstance().getBoolean(Const.MMCache.PUSH_SET_OPEN, true));
        st_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKVUtils.getInstance().putBoolean(Const.MMCache.PUSH_SET_OPEN, isChecked);
            }
        });
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

    }


    @OnClick({R.id.ll_pwd_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pwd_modify:
                // No extras are passed; ModifyPwdActivity takes the username from
                // UserViewModel.getUserInfo itself.
                Intent intent = new Intent();
                intent.setClass(PushSetActivity.this, ModifyPwdActivity.class);
                startActivity(intent);
                break;

        }
    }
}
