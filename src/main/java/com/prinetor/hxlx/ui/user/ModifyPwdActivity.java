/*
 * Lets a signed-in user change their password. Three text fields feed one confirm button, and
 * pressing it sends the stored username with the old, new and repeated passwords to
 * UserViewModel.updatePwd. The button stays disabled and dimmed until every field holds text, and
 * this is re-checked on each keystroke through RxTextView. On a success callback the activity
 * shows a toast and, half a second later, calls AppContext's loginOut, so the user has to sign in
 * again.
 */
package com.prinetor.hxlx.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.util.ToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.et_pwd_old)
    AppCompatEditText etPwdOld;
    @BindView(R.id.et_pwd_new)
    AppCompatEditText etPwdNew;
    @BindView(R.id.et_pwd_repart)
    AppCompatEditText etPwdRepart;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    UserViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modfiy_pwd);
        ButterKnife.bind(this);
        // Only the left title-bar button is handled; other title-bar actions are ignored.
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
        viewModel = new UserViewModel(this);

        // textChanges emits the current text as soon as it is subscribed, so updateBtnState runs
        // right away and the button starts disabled while the fields are empty.
        RxTextView.textChanges(etPwdOld).subscribe(x -> {
            updateBtnState();
        });
        RxTextView.textChanges(etPwdNew).subscribe(x -> {
            updateBtnState();
        });
        RxTextView.textChanges(etPwdRepart).subscribe(x -> {
            updateBtnState();
        });
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                modify();
                break;
        }
    }

    private void modify() {
        setProgressVisible(true);
        // No local check compares the new and repeated passwords; all three values go to updatePwd
        // as typed. The progress indicator is cleared in the callback whatever the result.
        viewModel.updatePwd(UserViewModel.getUserInfo().getUsername(), etPwdOld.getText().toString(), etPwdNew.getText().toString(), etPwdRepart.getText().toString(), success -> {
            setProgressVisible(false);
            if (success) {
                ToastUtil.showMessage(getBaseContext(), "密码修改成功");
                // loginOut runs 500 ms after the success toast is shown, on a newly created
                // Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppContext.getAppContext().loginOut(ModifyPwdActivity.this);
                    }
                }, 500);
            }
        });
    }

    private void updateBtnState() {
        // Whitespace-only text counts as filled here, and an alpha of 0.3 marks the disabled
        // state.
        boolean enable = !TextUtils.isEmpty(etPwdOld.getText().toString()) &&
                !TextUtils.isEmpty(etPwdNew.getText().toString()) &&
                !TextUtils.isEmpty(etPwdRepart.getText().toString());
        btnOk.setEnabled(enable);
        btnOk.setAlpha(enable ? 1 : 0.3f);
    }

}
