/*
 * Confirms a QR-code login. It reads a URL from the intent extra, keeps only the part after
 * "qrCodeToken=", and sends that through UserViewModel.codeLogin when OK is tapped. The screen
 * closes on a successful login or on cancel.
 */
package com.prinetor.hxlx.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.ui.home.EmptyWebActivity;

import io.reactivex.functions.Consumer;

public class CodeLoginActivity extends BaseActivity {
    public static String CODE_LOGIN_TAG = "qrCodeToken=";
    String url;
    UserViewModel viewModel;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra(EmptyWebActivity.WEBURL);
        viewModel = new UserViewModel(this);
        // A missing or empty URL closes the screen before the split below can run.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        // split keeps the text after the first "qrCodeToken="; e.g. "x?qrCodeToken=abc" yields
        // "abc". If the tag is absent, index 1 does not exist and this throws
        // ArrayIndexOutOfBoundsException.
        url = url.split(CODE_LOGIN_TAG)[1];
    }
    void login() {
        viewModel.codeLogin(url, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                // On failure the screen stays open, so the user can tap OK again or cancel.
                if (success) {
                    finish();
                }
            }
        });
    }
    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                login();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
