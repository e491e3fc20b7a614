/*
 * Walks the account screens under Robolectric: type into fields, click, then wait for the toast
 * each step should raise. Each test starts with SPUtils cleared and reads SMS codes straight from
 * the shared TestServer, so registration and password reset can finish without a phone. After each
 * UI flow, Api calls check what the server kept: the new profile, which password logs in, and that
 * refused inputs left the account as it was. The public static helpers, including user, which
 * registers and logs in through Api alone, serve other account tests too.
 */
package com.dalvidor.lionshield.ui.common;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.ui.mine.AgreementActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J3 register, J4 log in, J5 reset a forgotten password and J12 the user agreement, through the
 * login screen and the screens it opens. Helpers here serve the account tests of ui.mine too.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * Used to read back the SMS codes the server generated.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Clearing stored preferences means no login from an earlier test carries over.
        // loginChecksPhoneAndPassword relies on this to get a 401.
        SPUtils.clear();
    }

    /**
     * Sets the text on any TextView, EditText included, without focus or key events.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and runs the looper until this toast shows. */
    public static void clickFor(Activity a, int id, String toast) {
        // Reset first so that an identical earlier toast cannot satisfy the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Builds the activity that from started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the oldest unread launch from the activity's queue, so calls must follow the
        // launches one for one and in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Registers a user of role "user" with this phone and password and logs in as them. */
    public static void user(Server server, String phone, String password) {
        // The SMS code must be sent first; the code the server stored is then read back for
        // register.
        assertTrue(await(Api.sendSmsCode(phone)).isSuccess());
        assertTrue(await(Api.register(phone, server.smsCode(phone), password, password, "广东省深圳市南山区",
                "店", "路1号", "测试", "", "")).isSuccess());
        assertTrue(await(Api.login(password, phone, "")).isSuccess());
        // The role is set by hand, as the login screen would after a successful login, because
        // this login skips the screen.
        GlobalFieldShareCenter.setRole("user");
    }

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void registerFromTheLoginScreen() {
        LoginActivity login = login();
        login.findViewById(R.id.tv_login_register).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.et_register_name, "刘洋");
        type(reg, R.id.et_register_phone, "13900500001");
        clickFor(reg, R.id.tv_register_getCode, "短信发送成功");
        type(reg, R.id.et_register_code, server.smsCode("13900500001"));
        type(reg, R.id.et_register_password, "pw0001");
        type(reg, R.id.et_register_confirm_password, "pw0001");
        reg.findViewById(R.id.tv_register_district).performClick();
        // The district picker opens as a dialog. Its confirm button is found by label, accepting
        // whatever region it shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        findText(ShadowDialog.getLatestDialog(), "确定").performClick();
        // The chosen district is read off the screen, so the profile check below does not depend
        // on which region the picker offered.
        String district = text(reg, R.id.tv_register_district);
        type(reg, R.id.et_register_shopName, "洋洋电料");
        type(reg, R.id.et_detailAdds, "人民路9号");
        reg.findViewById(R.id.cb_register_check).performClick();
        clickFor(reg, R.id.btn_register, "注册成功");
        assertTrue(reg.isFinishing());

        assertTrue(await(Api.login("pw0001", "13900500001", "")).isSuccess());
        UserInfoBean info = await(Api.getUserInfo()).getResult();
        assertEquals("刘洋", info.getNick_name());
        assertEquals("user", info.getRole());
        // The server keeps the region as province, city and area. Joined back together, they must
        // equal the text the screen showed.
        assertEquals(district, info.getProvince() + info.getCity() + info.getArea());
        assertEquals("洋洋电料", info.getShopName());
        assertEquals("人民路9号", info.getShopAddress());
    }

    private static View findText(Dialog dialog, String text) {
        return findText(dialog.getWindow().getDecorView(), text);
    }

    private static View findText(View v, String text) {
        // Depth-first over the view tree: returns the first TextView whose whole text matches, or
        // null when none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Each input check in screen order, then the server's refusal of a wrong code. */
    @Test
    public void registerChecksEachInputAndTheSmsCode() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Checks run field by field in screen order, so each fix moves the error to the next
        // field.
        clickFor(reg, R.id.btn_register, "请输入姓名");
        type(reg, R.id.et_register_name, "周");
        type(reg, R.id.et_register_phone, "1390050");
        // A seven-digit phone is rejected both for sending a code and for registering.
        clickFor(reg, R.id.tv_register_getCode, "请输入正确的手机号");
        clickFor(reg, R.id.btn_register, "请输入正确的手机号");
        type(reg, R.id.et_register_phone, "13900500002");
        clickFor(reg, R.id.btn_register, "请输入验证码");
        type(reg, R.id.et_register_code, "1");
        clickFor(reg, R.id.btn_register, "请输入密码");
        type(reg, R.id.et_register_password, "a");
        clickFor(reg, R.id.btn_register, "请再次输入密码");
        type(reg, R.id.et_register_confirm_password, "b");
        clickFor(reg, R.id.btn_register, "两次输入的密码需一致");
        type(reg, R.id.et_register_confirm_password, "a");
        clickFor(reg, R.id.btn_register, "请选择所在地区");
        reg.findViewById(R.id.tv_register_district).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        findText(ShadowDialog.getLatestDialog(), "确定").performClick();
        clickFor(reg, R.id.btn_register, "请输入店铺名称");
        type(reg, R.id.et_register_shopName, "店");
        clickFor(reg, R.id.btn_register, "请输入详细地址");
        type(reg, R.id.et_detailAdds, "路");
        clickFor(reg, R.id.btn_register, "请阅读并同意用户协议");
        reg.findViewById(R.id.cb_register_check).performClick();
        clickFor(reg, R.id.tv_register_getCode, "短信发送成功");
        // Picks a code that surely differs from the server's: if the real code is "000000" it
        // types "111111", otherwise "000000".
        type(reg, R.id.et_register_code, server.smsCode("13900500002").equals("000000") ? "111111" : "000000");
        clickFor(reg, R.id.btn_register, "验证码错误");
        assertFalse(reg.isFinishing());
        // The refused registration must leave no account behind.
        assertFalse(await(Api.login("a", "13900500002", "")).isSuccess());
    }

    /** The mine tab sends a guest here; the login stores the role and the mine tab shows the user. */
    @Test
    public void loginFromTheMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.atv_mine).performClick();
        // A guest tapping the mine tab launches the login screen; the wait lets that launch
        // happen.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_login_phone, "13800000003");
        type(login, R.id.et_login_password, "654321");
        clickFor(login, R.id.btn_login, "账号或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves the stored role empty.
        assertEquals("", GlobalFieldShareCenter.getRole());

        type(login, R.id.et_login_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals("electric", GlobalFieldShareCenter.getRole());
        // "loginSuccess" has the mine tab load the profile
        waitUntil(() -> text(main, R.id.tv_mine_name).equals("张强(加盟)"));
        assertEquals("13800000003", text(main, R.id.tv_mine_phone));
        assertEquals("电工", text(main, R.id.tv_mine_grade));
    }

    @Test
    public void loginChecksPhoneAndPassword() {
        LoginActivity login = login();
        type(login, R.id.et_login_phone, "12345");
        clickFor(login, R.id.btn_login, "请输入正确的手机号");
        type(login, R.id.et_login_phone, "13800000003");
        clickFor(login, R.id.btn_login, "请输入密码");
        // With nothing logged in, the server answers 401.
        assertTrue(await(Api.getUserInfo()).is401());
    }

    @Test
    public void resetAForgottenPassword() {
        user(server, "13900500003", "old003");
        // Drops the session user just stored, putting the app back in a logged-out state before
        // the reset flow.
        SPUtils.clear();
        LoginActivity login = login();
        login.findViewById(R.id.tv_login_forget_password).performClick();
        RetrievePasswordActivity rp = next(login, RetrievePasswordActivity.class);
        type(rp, R.id.et_retrieve_phone, "13900500003");
        clickFor(rp, R.id.tv_retrieve_getCode, "短信发送成功");
        type(rp, R.id.et_retrieve_code, server.smsCode("13900500003"));
        type(rp, R.id.et_retrieve_password, "new003");
        type(rp, R.id.et_retrieve_confirm_password, "new003");
        rp.findViewById(R.id.btn_retrieve).performClick();
        waitUntil(rp::isFinishing);
        // After the reset, only the new password logs in.
        assertFalse(await(Api.login("old003", "13900500003", "")).isSuccess());
        assertTrue(await(Api.login("new003", "13900500003", "")).isSuccess());
    }

    @Test
    public void resetChecksEachInputAndTheSmsCode() {
        RetrievePasswordActivity rp = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        clickFor(rp, R.id.tv_retrieve_getCode, "请输入正确的手机号");
        clickFor(rp, R.id.btn_retrieve, "请输入正确的手机号");
        type(rp, R.id.et_retrieve_phone, "13800000005");
        clickFor(rp, R.id.btn_retrieve, "请输入验证码");
        type(rp, R.id.et_retrieve_code, "000000");
        clickFor(rp, R.id.btn_retrieve, "请输入密码");
        type(rp, R.id.et_retrieve_password, "x1");
        clickFor(rp, R.id.btn_retrieve, "请再次输入新密码");
        type(rp, R.id.et_retrieve_confirm_password, "x2");
        clickFor(rp, R.id.btn_retrieve, "两次输入的密码需一致");
        type(rp, R.id.et_retrieve_confirm_password, "x1");
        // Every field is now filled, so the server answers. No code was requested for this phone,
        // so it reports a wrong code.
        clickFor(rp, R.id.btn_retrieve, "验证码错误");
        type(rp, R.id.et_retrieve_phone, "13900500099");
        // An unknown phone makes the server report it as unregistered instead.
        clickFor(rp, R.id.btn_retrieve, "该手机号未注册");
        assertFalse(rp.isFinishing());
        // The failed attempts left the account's old password in place.
        assertTrue(await(Api.login("123456", "13800000005", "")).isSuccess());
    }

    @Test
    public void userAgreementFromTheRegisterScreen() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.findViewById(R.id.tv_register_appointment).performClick();
        AgreementActivity agreement = next(reg, AgreementActivity.class);
        // The agreement text arrives after the screen opens, so it is awaited before checking that
        // it starts with the title.
        waitUntil(() -> text(agreement, R.id.tv_content).contains("注册即表示您同意"));
        assertTrue(text(agreement, R.id.tv_content).startsWith("用户协议"));
    }
}
