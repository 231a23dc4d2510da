/*
 * Sends a verification code to the phone number stored in the current user's info and collects the
 * code the user enters. Changes to the code field drive the confirm button's enabled state and
 * opacity. When the code is sent successfully, a countdown on taskHandler blocks the resend link
 * for 60 seconds, and onDestroy removes any pending ticks. Confirming only turns on the progress
 * indicator.
 */
package com.prinetor.hxlx.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.ui.user.model.UserInfoBean;
import com.prinetor.hxlx.util.ToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.rxjava3.functions.Consumer;

public class VerifyPhoneActivity extends BaseActivity {

    /**
     * Tick interval of the resend countdown, one second.
     */
    private static final int DELAY_MILLIS = 1000;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;
    @BindView(R.id.tv_get_code)
    TextView tvPCodeSend;

    UserViewModel viewModel;
    UserInfoBean userInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        ButterKnife.bind(this);
        toolbar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

        viewModel = new UserViewModel(this);
        // Read once at creation; getCode always uses the phone held in this snapshot.
        userInfoBean = UserViewModel.getUserInfo();
        // RxBinding's textChanges emits the current text on subscribe, so the button starts
        // disabled at alpha 0.3 when the field is empty.
        RxTextView.textChanges(etCode).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateBtnState();
            }
        });
    }


    @OnClick({R.id.btn_ok, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                modify();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }
    }

    private void getCode() {
        String phone = userInfoBean.getPhone();
        setProgressVisible(true);
        // On failure only the progress indicator is hidden, and the resend link stays clickable.
        viewModel.getCode(phone, isOk -> {
            setProgressVisible(false);
            if (isOk) {
                ToastUtil.showMessage(this, "发送成功");
                showVerifySuccess();
            }
        });
    }

    /**
     * Reset to 60 on each successful send and counted down by the runnable below.
     */
    private int verifyCodeCountdown = 60;
    protected Handler taskHandler = new Handler();

    /**
     * The first tick runs after 1 s and shows 60; each tick decrements and reposts itself, so the
     * ticks at 1 through 60 s show 60 down to 1, and the tick at 61 s finds 0, makes the link
     * clickable again and shows the resend text.
     */
    public void showVerifySuccess() {
        verifyCodeCountdown = 60;
        tvPCodeSend.setClickable(false);
        taskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (verifyCodeCountdown <= 0) {
                    // 倒计时完毕,button可用.
                    tvPCodeSend.setClickable(true);
                    tvPCodeSend.setText("重新发送");

                } else {
                    tvPCodeSend.setText(verifyCodeCountdown + "秒后重新发送");
                    verifyCodeCountdown--;
                    taskHandler.postDelayed(this, DELAY_MILLIS);
                }
            }
        }, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown runnable so it does not update the views after the
        // activity is destroyed.
        taskHandler.removeCallbacksAndMessages(null);
    }

    private void modify() {
        setProgressVisible(true);
    }

    /**
     * Enabled exactly when the code field is non-empty; the disabled state is also dimmed to alpha
     * 0.3.
     */
    private void updateBtnState() {
        boolean enable = !TextUtils.isEmpty(etCode.getText().toString());
        btnOk.setEnabled(enable);
        btnOk.setAlpha(enable ? 1.0f : 0.3f);
    }

}
