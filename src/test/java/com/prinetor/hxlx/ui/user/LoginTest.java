/*
 * Tests login reached through the splash screen. startAtSplash runs the splash, checks that with
 * no one signed in it routes to login, opens that intent and waits for the captcha image. The test
 * reads the captcha text from the fake server by the page's timeId so it can type it. Consent must
 * be given by tapping the agreement row, or the submit is refused before anything is sent.
 */
package com.prinetor.hxlx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.ui.home.HomeActivity;
import com.prinetor.hxlx.util.MMKVUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private LoginUserActivity startAtSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = nextStarted();
        assertEquals(LoginUserActivity.class.getName(), intent.getComponent().getClassName());
        LoginUserActivity login = open(LoginUserActivity.class, intent);
        // The captcha counts as loaded once the image view holds a bitmap.
        waitUntil(() -> login.iv_code.getDrawable() instanceof BitmapDrawable);
        return login;
    }

    private void submit(LoginUserActivity login, String user, String password, String captcha) {
        login.etUsername.setText(user);
        login.etPassword.setText(password);
        login.etCode.setText(captcha);
        click(login.btnOk);
    }

    @Test
    public void newUserLogsInFromTheSplashAndStartsAtHomeNextTime() {
        LoginUserActivity login = startAtSplash();
        // Tapping the agreement row gives consent.
        click(login.findViewById(R.id.ll_fwxy));
        submit(login, "zhangsan", "123456", server.captchaShown(String.valueOf(login.timeId)));
        waitUntil(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(MMKVUtils.getInstance().getString(Const.MMCache.TOKEN, null));
        assertEquals("u1001", UserViewModel.getUserInfo().getId());

        // With a token stored, the next splash goes straight to home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongCaptchaOrPasswordShowsTheMessageAndANewCaptcha() {
        LoginUserActivity login = startAtSplash();
        click(login.findViewById(R.id.ll_fwxy));
        // timeId names the captcha; a failed login fetches a new one, which changes timeId.
        long first = login.timeId;
        String shown = server.captchaShown(String.valueOf(first));
        submit(login, "zhangsan", "wrong", shown);
        waitUntil(() -> login.timeId != first);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // the captcha was good once: the same text is refused now
        submit(login, "zhangsan", "123456", shown);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed attempt stores a token or closes the page.
        assertNull(MMKVUtils.getInstance().getString(Const.MMCache.TOKEN, null));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void withoutConsentNothingIsSent() {
        LoginUserActivity login = startAtSplash();
        // Without consent only a toast appears, and the captcha is still unused on the server, so
        // no login request was sent.
        submit(login, "zhangsan", "123456", server.captchaShown(String.valueOf(login.timeId)));
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.captchaShown(String.valueOf(login.timeId)));
    }

    @Test
    public void agreementOverlayTicksOrUnticksConsent() {
        LoginUserActivity login = startAtSplash();
        // The service agreement and the privacy policy share one overlay with different titles; OK
        // ticks consent and hides it, and cancel unticks it.
        click(login.findViewById(R.id.tv_fwxy));
        assertEquals(View.VISIBLE, login.rl_fwxy.getVisibility());
        assertEquals("服务协议", login.tv_yszc_title.getText().toString());
        click(login.findViewById(R.id.tv_fwxy_ok));
        assertTrue(login.isApprove);
        assertEquals(View.GONE, login.rl_fwxy.getVisibility());
        click(login.findViewById(R.id.tv_yszc));
        assertEquals("隐私政策", login.tv_yszc_title.getText().toString());
        click(login.findViewById(R.id.tv_fwxy_cancel));
        assertTrue(!login.isApprove);
    }
}
