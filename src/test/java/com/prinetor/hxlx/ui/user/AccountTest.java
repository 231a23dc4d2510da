/*
 * Covers registration, password change, the push switch, phone verification and paying an order.
 * Form screens are driven by setting fields and tapping submit, with every refusal read from the
 * latest toast. Tests that add or change users copy the server's user list first and put it back
 * in finally, so the shared data is the same for later tests.
 */
package com.prinetor.hxlx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.util.MMKVUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountTest extends AppTest {

    private static void submitShows(RegisterUserActivity page, String toast) {
        // The toast is checked right after the tap, so these checks run locally before any
        // request.
        click(page.btnOk);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksEachFieldThenSendsAndRefusesTheSamePhone() {
        JsonArray users = server.data.getAsJsonArray("users").deepCopy();
        try {
            RegisterUserActivity page = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
            // The three user types load from the server and must be present before one can be
            // chosen.
            waitUntil(() -> page.typeBeans.size() == 3);
            // Checks run in a fixed order and each fix reveals the next: empty phone, phone
            // format, empty password, mismatch, name, type. A leading 2 fails the format even with
            // eleven digits, and ten digits fail even with a leading 1.
            submitShows(page, "手机号码不能为空");
            page.etPhone.setText("23800000009");
            submitShows(page, "手机号码格式错误");
            page.etPhone.setText("1380000009");
            submitShows(page, "手机号码格式错误");
            page.etPhone.setText("13800000009");
            submitShows(page, "登录密码不能为空");
            page.etPassword.setText("abc123");
            page.etPasswordRepart.setText("abc124");
            submitShows(page, "两次密码不一致");
            page.etPasswordRepart.setText("abc123");
            submitShows(page, "姓名不能为空");
            page.etUsername.setText("王五");
            submitShows(page, "请选择类型");
            click(page.etType);
            // The second type, shown as 商户, is sent as userType 2.
            choose(1);
            assertEquals("商户", page.etType.getText().toString());

            click(page.btnOk);
            waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
            // The page finishes only after a short delay, hence half a second of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(page.isFinishing());
            JsonObject user = null;
            for (JsonElement u : server.data.getAsJsonArray("users"))
                if ("13800000009".equals(u.getAsJsonObject().get("phone").getAsString())) user = u.getAsJsonObject();
            // The stored password is this fixed digest, not the typed text.
            assertEquals("e9a5b934db6905019371cfe0d9a9ede8", user.get("password").getAsString());
            assertEquals("2", user.get("userType").getAsString());

            // A phone that is already registered is refused by the server, and the page stays
            // open.
            RegisterUserActivity again = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
            again.etPhone.setText("13800000001");
            again.etPassword.setText("x");
            again.etPasswordRepart.setText("x");
            again.etUsername.setText("重名");
            waitUntil(() -> again.typeBeans.size() == 3);
            click(again.etType);
            choose(0);
            click(again.btnOk);
            waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(again.isFinishing());
        } finally {
            server.data.add("users", users);
        }
    }

    @Test
    public void passwordChangeNeedsTheOldOneThenLogsOut() {
        JsonArray users = server.data.getAsJsonArray("users").deepCopy();
        try {
            login("lisi", "654321");
            // The settings row starts the password page, which is opened from that same intent.
            PushSetActivity settings = Robolectric.buildActivity(PushSetActivity.class).setup().get();
            click(settings.findViewById(R.id.ll_pwd_modify));
            ModifyPwdActivity page = open(ModifyPwdActivity.class, nextStarted());
            page.etPwdOld.setText("wrong");
            page.etPwdNew.setText("newpass");
            page.etPwdRepart.setText("newpass");
            click(page.btnOk);
            // A wrong old password is refused by the server; the right one succeeds.
            waitUntil(() -> "旧密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
            page.etPwdOld.setText("654321");
            click(page.btnOk);
            waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
            // Half a second later the user is logged out: the login page starts, the token is
            // empty and no user info is left.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(LoginUserActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals("", MMKVUtils.getInstance().getString(Const.MMCache.TOKEN, ""));
            assertNull(UserViewModel.getUserInfo());

            // Logging in with the new password returns the same user, u1002.
            login("lisi", "newpass");
            assertEquals("u1002", UserViewModel.getUserInfo().getId());
        } finally {
            server.data.add("users", users);
        }
    }

    @Test
    public void pushSwitchIsStored() {
        PushSetActivity settings = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        // The switch starts on and a tap stores false under PUSH_SET_OPEN.
        assertTrue(settings.st_push.isChecked());
        click(settings.st_push);
        assertFalse(MMKVUtils.getInstance().getBoolean(Const.MMCache.PUSH_SET_OPEN, true));
    }

    @Test
    public void verifyPhoneSendsACodeWithCountdown() {
        login("zhangsan", "123456");
        VerifyPhoneActivity page = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
        // Confirm stays disabled until a code is typed; after sending and one second of looper
        // time, the send text shows a 60-second countdown and cannot be tapped.
        assertFalse(page.btnOk.isEnabled());
        click(page.tvPCodeSend);
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("60秒后重新发送", page.tvPCodeSend.getText().toString());
        assertFalse(page.tvPCodeSend.isClickable());
        page.etCode.setText("123456");
        assertTrue(page.btnOk.isEnabled());
    }

    @Test
    public void payingAnOrderStaysUnpaidUntilTheUserAnswers() {
        List<String> outcome = new ArrayList<>();
        // The listener on the app context collects the payment outcome, so the test can see what
        // the page reports.
        AppContext.getAppContext().ccbPayListener = new CcbPayResultListener() {
            @Override
            public void onSuccess(Map<String, String> result) {
                outcome.add("paid");
            }

            @Override
            public void onFailed(String error) {
                outcome.add(error);
            }
        };
        login("zhangsan", "123456");
        Intent intent = new Intent().putExtra(PayPlatformActivity.KPayPlatformPrePayId, "P20261217001");
        PayPlatformActivity page = open(PayPlatformActivity.class, intent.setClass(AppContext.getAppContext(), PayPlatformActivity.class));
        // The prepay id loads the order, whose amount and order number are shown formatted.
        waitUntil(() -> page.payInfoBean != null);
        assertEquals("￥128.00", page.tv_amount.getText().toString());
        assertEquals("订单号D20261217001", page.tv_order_id.getText().toString());

        // The ll_ylzf option is refused with a toast and stays unchecked.
        click(page.findViewById(R.id.ll_ylzf));
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        assertFalse(page.cbYlzf.isChecked());
        click(page.findViewById(R.id.ll_lzf));
        click(page.okBtn);
        // After choosing ll_lzf and confirming, nothing is reported until the user answers the
        // dialog; its left button reports a failure with 用户取消 and closes the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(outcome.isEmpty());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left));
        assertEquals("[用户取消]", outcome.toString());
        assertTrue(page.isFinishing());
    }
}
