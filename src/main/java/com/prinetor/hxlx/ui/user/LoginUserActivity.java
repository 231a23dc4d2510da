/*
 * Drives a login screen with two forms: an account form that takes a username, a password and an
 * image captcha, and a phone form that takes either a password or an SMS code. onCreate binds the
 * views, shows the right form through initLoginType and wires listeners for that form only. It
 * then fetches the first captcha and loads the service agreement into the embedded WebView. Every
 * text change re-evaluates whether the OK button is enabled. Tapping OK calls login, which refuses
 * while consent (isApprove) is false and otherwise hands the fields to UserViewModel. A successful
 * login either just closes this screen or restarts the task at the home route, and in both cases
 * posts RefreshUserInfoEvent.
 */
package com.prinetor.hxlx.ui.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.event.RefreshUserInfoEvent;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.util.BitmapUtils;
import com.prinetor.hxlx.util.DrawableUtil;
import com.prinetor.hxlx.util.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens open it by route rather than by class.
 */
@Route(path = RouterActivityPath.User.PAGER_LOGIN_USER)
public class LoginUserActivity extends BaseActivity {
    /**
     * Intent extra key. When the boolean under it is true, a successful login only finishes this
     * screen instead of clearing the task and opening home.
     */
    public static String LoginOnlyFinish = "LoginOnlyFinish";
    public static String REMOTE_IP = "203.0.113.10";
    @BindView(R.id.et_username)
    AppCompatEditText etUsername;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;
    @BindView(R.id.tv_method_switch)
    AppCompatTextView tvMethodSwitch;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.iv_approve_check)
    ImageView ivApproveCheck;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_p_login)
    LinearLayout llPLogin;
    @BindView(R.id.ll_login_switch)
    LinearLayout llLoginSwitch;
    @BindView(R.id.tv_bottomName)
    AppCompatTextView tvBottomName;
    @BindView(R.id.et_p_password)
    AppCompatEditText etPPassword;
    @BindView(R.id.rl_p_code)
    RelativeLayout rlPCode;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.et_p_code)
    AppCompatEditText etPCode;
    @BindView(R.id.tv_p_code_send)
    AppCompatTextView tvPCodeSend;
    @BindView(R.id.login_persion)
    AppCompatTextView loginPersion;
    @BindView(R.id.login_sms)
    AppCompatTextView loginSms;
    /**
     * Created in onCreate after binding. The captcha, SMS code and both login requests go through
     * it and report back through callbacks.
     */
    UserViewModel viewModel;
    @BindView(R.id.rl_fwxy)
    RelativeLayout rl_fwxy;
    @BindView(R.id.tv_yszc_title)
    TextView tv_yszc_title;

    /**
     * Timestamp that the displayed captcha was requested with, sent along with the account login.
     * It changes only when an image actually arrives, so a failed fetch keeps the previous id.
     */
    long timeId = 0;
    /**
     * Chooses the phone form (true) or the account form (false). onCreate reads it once to pick a
     * listener set; initLoginType and login also branch on it.
     */
    boolean isPublicLogin = false;
    /**
     * Within the phone form, true means an SMS code replaces the password. It is set by the two
     * mode labels and flipped by the method switch.
     */
    boolean smsPublicLogin = false;

    /**
     * Consent to the agreement, which login requires. It is assigned only in updateApprove, so the
     * checkbox icon stays in step.
     */
    boolean isApprove = false;
    private static final int DELAY_MILLIS = 1000;
    /**
     * Posts the SMS resend countdown ticks on the main thread. Every pending tick is removed in
     * onDestroy.
     */
    protected Handler taskHandler = new Handler();
    private boolean onlyFinish;
    /**
     * Seconds left before another SMS code may be requested. It is reset to 120 on each successful
     * send.
     */
    private int verifyCodeCountdown = 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);
        // Must follow setContentView because the lookups need the inflated layout, and must
        // precede initLoginType, which dereferences bound fields.
        ButterKnife.bind(this);

        initLoginType();

        // Defaults to false, so a caller that passes no extra gets the navigate-to-home behaviour.
        onlyFinish = getIntent().getBooleanExtra(LoginOnlyFinish, false);
        viewModel = new UserViewModel(this);
        // The two listener sets are exclusive: each subscribes to the OK button and text fields of
        // its own form. The choice is made once here.
        if (isPublicLogin)
            setPListener();
        else
            setListener();
        // Only the left title-bar button is handled. Other title-bar actions are ignored.
        toolbar.setListener((v, action, title) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON)
                finish();
        });
        // Requested on start so the account form shows a captcha right away. It is fetched again
        // when the image is tapped and after a failed account login.
        getCaptcha();

        // The settings are applied before this first load so that they take effect for it.
        initWebView();

        webView.loadUrl("http://app.h5.policy.example:81/policy/detail?id=1575328969262108673");

    }

    /**
     * Configures the WebView for the policy pages: JavaScript on, content fitted to the view
     * width, network-first caching, images loaded automatically, zoom off and mixed HTTP/HTTPS
     * content allowed.
     */
    void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //铺满全屏
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        //webview优先网络获取数据
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setBlockNetworkImage(false); // dont block network pictures
        webSetting.setSupportMultipleWindows(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setLoadsImagesAutomatically(true); // auto load picture
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Called again on every mode toggle, so every branch sets each visibility it depends on.
     */
    private void initLoginType() {
        // Phone form: shows its container, hides the account form and the footer name, and shows
        // the mode switch row.
        if (isPublicLogin) {
            llPLogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);

            tvBottomName.setVisibility(View.GONE);
            llLoginSwitch.setVisibility(View.VISIBLE);

            // The SMS variant swaps the password box for the code row. loginPersion and loginSms
            // are shown one at a time, each offering the mode that is not current.
            if (smsPublicLogin) {
                etPPassword.setVisibility(View.GONE);
                rlPCode.setVisibility(View.VISIBLE);
                loginPersion.setVisibility(View.VISIBLE);
                loginSms.setVisibility(View.GONE);

            } else {
                etPPassword.setVisibility(View.VISIBLE);
                rlPCode.setVisibility(View.GONE);
                loginPersion.setVisibility(View.GONE);
                loginSms.setVisibility(View.VISIBLE);
            }


            // The hint and keyboard follow the mode: a phone keypad for SMS, plain text for an
            // account name.
            if (smsPublicLogin) {
                tvMethodSwitch.setText("账号密码登录");
                etUsername.setHint("请输入手机号码");
                etUsername.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                etUsername.setHint("请输入账号");
                tvMethodSwitch.setText("短信登录");
                etUsername.setInputType(InputType.TYPE_CLASS_TEXT);

            }

        } else {
            // Account form: the method switch is hidden here, so this branch sets no switch text.
            llPLogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            tvBottomName.setVisibility(View.VISIBLE);
            tvMethodSwitch.setVisibility(View.GONE);
        }
    }


    /**
     * Enable rule for the phone form. It needs the username plus the SMS code in SMS mode, or the
     * username plus the password otherwise. If either is empty, the button is disabled and dimmed
     * to 0.3 alpha; for example, a filled phone number with an empty code in SMS mode gives
     * enable=false.
     */
    void okBtnUsable() {
        boolean enable = smsPublicLogin ? !(TextUtils.isEmpty(etUsername.getText().toString()) || TextUtils.isEmpty(etPCode.getText().toString())) : !(TextUtils.isEmpty(etUsername.getText().toString()) || TextUtils.isEmpty(etPPassword.getText().toString()));

        btnOk.setEnabled(enable);
        btnOk.setAlpha(enable ? 1f : 0.3f);
    }

    private void setPListener() {
        // All three phone-form fields are observed, so an edit to the currently hidden one also
        // recomputes the button.
        RxTextView.textChanges(etUsername).subscribe(s -> okBtnUsable());
        RxTextView.textChanges(etPPassword).subscribe(s -> okBtnUsable());
        RxTextView.textChanges(etPCode).subscribe(s -> okBtnUsable());

        // Tapping the right-hand drawable of the password box toggles masking; the left callback
        // does nothing.
        new DrawableUtil(etPPassword, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {

            }

            @Override
            public void onRight(View v, Drawable right) {
                // isSee is true while the text is masked. The toggle then unmasks it and shows the
                // show-password icon, and masks it with the hide-password icon otherwise.
                boolean isSee = etPPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance());
                etPPassword.setTransformationMethod(isSee ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                Drawable toHide = getResources().getDrawable(R.drawable.ic_inputbox_hidepassword);
                Drawable toShow = getResources().getDrawable(R.drawable.ic_inputbox_showpassword);

                Drawable backDrawable = getResources().getDrawable(R.mipmap.ic_pwd);
                // setCompoundDrawables uses each drawable's own bounds, so these must be set or
                // the icons have zero size. The left icon is passed again because the call
                // replaces all four positions.
                toShow.setBounds(0, 0, toShow.getMinimumWidth(), toShow.getMinimumHeight());
                toHide.setBounds(0, 0, toHide.getMinimumWidth(), toHide.getMinimumHeight());
                backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());

                etPPassword.setCompoundDrawables(backDrawable, null, isSee ? toShow : toHide, null);
            }
        });

        // Filled fields only enable the button. login still checks consent itself.
        RxView.clicks(btnOk).subscribe(v -> {
            login();
        });
        // Both mode labels set the flag outright instead of toggling it. Visibility is refreshed
        // before the button is recomputed, so the enable rule checks the field now on screen.
        RxView.clicks(loginPersion).subscribe(v -> {
            smsPublicLogin = false;
            initLoginType();
            okBtnUsable();
        });
        RxView.clicks(loginSms).subscribe(v -> {
            smsPublicLogin = true;
            initLoginType();
            okBtnUsable();
        });
        RxView.clicks(tvPCodeSend).subscribe(v -> {
            getCode();
        });
    }

    /**
     * Validates the phone number before requesting an SMS code. Empty input, a length other than
     * 11, or a leading 11 or 12 shows a toast and sends nothing; for example, an 11-digit number
     * starting with 12 is rejected, and so is any 10-digit number.
     */
    private void getCode() {
        String phone = etUsername.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtil.showMessage(LoginUserActivity.this, "请先输入手机号");
            return;
        }
        if (phone.length() != 11 || phone.startsWith("11") || phone.startsWith("12")) {
            ToastUtil.showMessage(LoginUserActivity.this, "手机号格式有误");
            return;
        }
        // The progress indicator is cleared in the callback whatever the outcome. On failure the
        // send label stays tappable.
        setProgressVisible(true);
        viewModel.getCode(phone, success -> {
            setProgressVisible(false);
            if (success) {
                ToastUtil.showMessage(LoginUserActivity.this, "发送成功");
                showVerifySuccess();
            }
        });
    }

    /**
     * Locks the send label for the countdown. A runnable that re-posts itself ticks once per
     * second and shows 120, 119, down to 1. The 121st tick, about 121 s after the send, finds the
     * counter at 0 and makes the label clickable again with resend text.
     */
    public void showVerifySuccess() {
        verifyCodeCountdown = 120;
        tvPCodeSend.setClickable(false);
        taskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (verifyCodeCountdown <= 0) {
                    tvPCodeSend.setClickable(true);
                    tvPCodeSend.setText("重新发送");
                } else {
                    tvPCodeSend.setText(verifyCodeCountdown + "秒后重新发送");
                    verifyCodeCountdown--;
                    // Re-posting this same runnable continues the chain. onDestroy removes it so
                    // it stops touching the label once the screen is gone.
                    taskHandler.postDelayed(this, DELAY_MILLIS);
                }
            }
        }, DELAY_MILLIS);
    }


    /**
     * Enable rule for the account form. With smsPublicLogin false it needs the username and
     * password. The captcha box is not checked here, and login sends its text as it is.
     */
    void changeBtnState() {
        boolean enable = smsPublicLogin ? !(TextUtils.isEmpty(etUsername.getText()) || TextUtils.isEmpty(etCode.getText().toString()))
                : !(TextUtils.isEmpty(etUsername.getText()) || TextUtils.isEmpty(etPassword.getText().toString()));

        btnOk.setEnabled(enable);
        btnOk.setAlpha(enable ? 1f : 0.3f);
    }

    /**
     * The same wiring as setPListener, applied to the account form's fields, without the mode
     * labels or SMS sending.
     */
    private void setListener() {
        RxTextView.textChanges(etUsername).subscribe(s -> changeBtnState());
        RxTextView.textChanges(etPassword).subscribe(s -> changeBtnState());
        RxTextView.textChanges(etCode).subscribe(s -> changeBtnState());

        new DrawableUtil(etPassword, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {

            }

            @Override
            public void onRight(View v, Drawable right) {
                boolean isSee = etPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance());
                etPassword.setTransformationMethod(isSee ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                Drawable toHide = getResources().getDrawable(R.drawable.ic_inputbox_hidepassword);
                Drawable toShow = getResources().getDrawable(R.drawable.ic_inputbox_showpassword);

                Drawable backDrawable = getResources().getDrawable(R.mipmap.ic_pwd);
                toShow.setBounds(0, 0, toShow.getMinimumWidth(), toShow.getMinimumHeight());
                toHide.setBounds(0, 0, toHide.getMinimumWidth(), toHide.getMinimumHeight());
                backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());

                etPassword.setCompoundDrawables(backDrawable, null, isSee ? toShow : toHide, null);
            }
        });

        RxView.clicks(btnOk).subscribe(v -> {
            login();
        });
    }

    /**
     * Requests a captcha keyed by the current millisecond timestamp. The callback receives a
     * Base64 string, which is decoded to a bitmap; a null image leaves the previous image and
     * timeId in place.
     */
    private void getCaptcha() {
        setProgressVisible(true);
        long time = new Date().getTime();
        viewModel.getCaptcha(time, image -> {
            setProgressVisible(false);
            if (image != null) {
                timeId = time;
                iv_code.setImageBitmap(BitmapUtils.base64ToBitmap(image));
            }
        });
    }

    private void login() {
        // Consent is checked before the progress indicator is shown, so a refusal leaves the
        // screen unchanged apart from the toast.
        if (!isApprove) {
            ToastUtil.showMessage(LoginUserActivity.this, "请先阅读并同意用户协议");
            return;
        }
        setProgressVisible(true);
        if (isPublicLogin) {
            // Phone login sends one credential and null for the other: the password outside SMS
            // mode, the code in SMS mode.
            viewModel.publicLogin(etUsername.getText().toString(), smsPublicLogin ? null : etPPassword.getText().toString(), smsPublicLogin ? etPCode.getText().toString() : null, success -> {
                setProgressVisible(false);
                if (success) {
                    // onlyFinish path: closes this screen and notifies subscribers to reload user
                    // data, leaving the calling screen in place.
                    if (onlyFinish) {
                        finish();
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                    } else {
                        // Otherwise clears AppContext.isLoginOpen and opens home with
                        // NEW_TASK|CLEAR_TASK, which discards the existing back stack. It then
                        // notifies subscribers and finishes.
                        AppContext.isLoginOpen = false;
                        ARouter.getInstance()
                                .build(RouterActivityPath.Home.PAGER_HOME)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation();
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        finish();
                    }
                }
            });
        } else {

            // The captcha answer travels with timeId, the timestamp the shown image was fetched
            // with.
            viewModel.login(etUsername.getText().toString(), etPassword.getText().toString(), etCode.getText().toString(), timeId, success -> {
                setProgressVisible(false);
                if (success) {
                    if (onlyFinish) {
                        finish();
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                    } else {
                        AppContext.isLoginOpen = false;
                        ARouter.getInstance()
                                .build(RouterActivityPath.Home.PAGER_HOME)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation();
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        finish();
                    }
                } else {
                    // Failed login: the captcha is single-use, fetch a new one
                    getCaptcha();
                }
            });
        }
    }


    /**
     * Receives clicks from the seven listed views, dispatched by view id.
     */
    @OnClick({R.id.tv_method_switch, R.id.iv_code, R.id.ll_fwxy, R.id.tv_yszc, R.id.tv_fwxy, R.id.tv_fwxy_cancel, R.id.tv_fwxy_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_method_switch:
                //切换登录方式
                smsPublicLogin = !smsPublicLogin;
                initLoginType();
                okBtnUsable();
                break;
            case R.id.iv_code:
                getCaptcha();
                break;
            case R.id.tv_yszc:
                //隐私政策
                rl_fwxy.setVisibility(View.VISIBLE);
                webView.loadUrl("http://app.h5.policy.example:81/policy/detail?id=1575331220424757250");

                tv_yszc_title.setText("隐私政策");
                break;
            case R.id.tv_fwxy:
                rl_fwxy.setVisibility(View.VISIBLE);

                webView.loadUrl("http://app.h5.policy.example:81/policy/detail?id=1575328969262108673");
                tv_yszc_title.setText("服务协议");
                break;
            case R.id.tv_fwxy_cancel:
                //取消服务协议
                updateApprove(false);
                rl_fwxy.setVisibility(View.GONE);
                break;
            case R.id.tv_fwxy_ok:
                updateApprove(true);
                rl_fwxy.setVisibility(View.GONE);
                break;

            case R.id.ll_fwxy:
                updateApprove(!isApprove);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, which stops the countdown chain from
        // updating a destroyed view.
        taskHandler.removeCallbacksAndMessages(null);
    }

    /**
     * isApprove is assigned only here, which keeps the check icon matched to it.
     */
    void updateApprove(boolean approve) {
        isApprove = approve;
        ivApproveCheck.setImageResource(isApprove ? R.mipmap.ic_login_check_s : R.mipmap.ic_login_check_n);
    }
}
