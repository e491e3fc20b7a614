/*
 * Robolectric tests that drive the account screens of the mine tab against the shared test server
 * from TestServer.get(). Each test logs in through Api, stores a role in GlobalFieldShareCenter,
 * builds the activity under test, and acts on its views with the helpers from AccountLoginTest.
 * Results are checked three ways: toasts, which activities get started, and what Api calls return
 * afterwards. Preferences are cleared before every test, so no test inherits a login or role from
 * another.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.ui.common.AccountLoginTest.clickFor;
import static com.dalvidor.lionshield.ui.common.AccountLoginTest.next;
import static com.dalvidor.lionshield.ui.common.AccountLoginTest.text;
import static com.dalvidor.lionshield.ui.common.AccountLoginTest.type;
import static com.dalvidor.lionshield.ui.common.AccountLoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.SPUtils;

import net.brivoza.selector.SelectorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * J6 change password, J7 change phone, J8 profile by role, J9 avatar, J10 shop, J11 log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    private Server server;

    @Before
    public void setUp() {
        // One server serves every test, so each test that changes an account uses its own phone
        // number.
        server = TestServer.get();
        // This drops any saved login, so a screen built without calling mine() starts with no
        // session unless the test sets one up.
        SPUtils.clear();
    }

    /** The main tabs of this user, on the mine tab. */
    private MainActivity mine(String phone, String password, String role) {
        // Api.login takes the password first and the phone second.
        assertTrue(await(Api.login(password, phone, "")).isSuccess());
        // The role is stored here, separately from the login call, before MainActivity is built;
        // the role-specific sections and grade label are checked against it.
        GlobalFieldShareCenter.setRole(role);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.atv_mine).performClick();
        // The profile loads asynchronously, so the phone in the header is what shows that the tab
        // has its data.
        waitUntil(() -> text(main, R.id.tv_mine_phone).equals(phone));
        return main;
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE count as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void profileFromTheMineTab() {
        MainActivity main = mine("13800000003", "123456", "electric");
        assertEquals("张强(加盟)", text(main, R.id.tv_mine_name));
        assertEquals("电工", text(main, R.id.tv_mine_grade));
        // The profile row opens UserInfoActivity, whose fields are filled from the server after it
        // starts, hence the wait on the nickname.
        main.findViewById(R.id.ll_profile).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        waitUntil(() -> text(info, R.id.tv_user_info_nickname).equals("张强"));
        assertEquals("广东省深圳市福田区", text(info, R.id.tv_user_info_district));
        assertEquals("强哥水电", text(info, R.id.et_user_info_shopName));
        assertEquals("华强北路5号", text(info, R.id.et_shopAdds));
    }

    /** The sections each role sees on the mine tab; only an agent gets the service phone. */
    @Test
    public void mineSectionsByRole() {
        // Each call to mine() logs in again and builds a new MainActivity, so the four roles below
        // are checked on separate activities.
        MainActivity electric = mine("13800000003", "123456", "electric");
        assertTrue(shown(electric, R.id.ll_mine_after_sale) && shown(electric, R.id.ll_mine_integral));
        assertFalse(shown(electric, R.id.ll_mine_myElectrician));

        MainActivity trader = mine("13800000002", "123456", "trader");
        assertEquals("经销商", text(trader, R.id.tv_mine_grade));
        assertTrue(shown(trader, R.id.ll_mine_myElectrician) && shown(trader, R.id.ll_mine_scan_electrician));
        assertFalse(shown(trader, R.id.ll_mine_myDistributor) || shown(trader, R.id.ll_mine_scan_user));

        MainActivity agent = mine("13800000001", "123456", "agent");
        assertEquals("代理商", text(agent, R.id.tv_mine_grade));
        // The service phone arrives by its own request, so it is awaited rather than read at once.
        waitUntil(() -> text(agent, R.id.tv_mine_customer_service_phone).equals("400-800-1234"));
        assertTrue(shown(agent, R.id.ll_mine_myDistributor) && shown(agent, R.id.ll_mine_contact_customer_service)
                && shown(agent, R.id.ll_mine_scan_distributor_and_electrician));

        MainActivity user = mine("13800000005", "123456", "user");
        assertEquals("普通用户", text(user, R.id.tv_mine_grade));
        assertFalse(shown(user, R.id.ll_mine_after_sale) || shown(user, R.id.ll_mine_contact_customer_service));
    }

    @Test
    public void changePasswordBySmsCode() {
        // user(...) runs before logging in with the same phone and password.
        user(server, "13900500011", "old011");
        MainActivity main = mine("13900500011", "old011", "user");
        main.findViewById(R.id.ll_mine_changePsw).performClick();
        ChangePswActivity psw = next(main, ChangePswActivity.class);
        waitUntil(() -> text(psw, R.id.tv_changePsw_phone).equals("13900500011"));
        // The code has to be requested before it is typed; server.smsCode reads the code the
        // server issued for that phone, so no real SMS is needed.
        clickFor(psw, R.id.tv_changePsw_getCode, "短信发送成功");
        type(psw, R.id.et_changePsw_code, server.smsCode("13900500011"));
        type(psw, R.id.et_changePsw_password, "new011");
        type(psw, R.id.et_changePsw_confirm_password, "new011");
        clickFor(psw, R.id.tv_changePsw_confirm, "修改成功");
        // A successful change finishes this screen and starts LoginActivity.
        assertTrue(psw.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(psw).getNextStartedActivity().getComponent().getClassName());
        // The server check confirms the change took effect: the old password now fails and the new
        // one works.
        assertFalse(await(Api.login("old011", "13900500011", "")).isSuccess());
        assertTrue(await(Api.login("new011", "13900500011", "")).isSuccess());
    }

    @Test
    public void changePasswordChecks() {
        // No login happened after setUp cleared preferences, so the screen starts LoginActivity
        // yet stays open; both buttons then give the empty-phone toast.
        ChangePswActivity guest = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        waitUntil(() -> shadowOf(guest).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        clickFor(guest, R.id.tv_changePsw_confirm, "当前手机号不能为空");
        clickFor(guest, R.id.tv_changePsw_getCode, "当前手机号不能为空");

        user(server, "13900500012", "old012");
        // No Api.login is called here, yet the phone field fills once user(...) has run.
        ChangePswActivity psw = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        waitUntil(() -> text(psw, R.id.tv_changePsw_phone).equals("13900500012"));
        // The checks run in a fixed order: code, password, repeated password, match, and only then
        // the code on the server. Each toast appears once every field before it is filled.
        clickFor(psw, R.id.tv_changePsw_confirm, "请输入验证码");
        type(psw, R.id.et_changePsw_code, "000000");
        clickFor(psw, R.id.tv_changePsw_confirm, "请输入密码");
        type(psw, R.id.et_changePsw_password, "p1");
        clickFor(psw, R.id.tv_changePsw_confirm, "请再次输入新密码");
        type(psw, R.id.et_changePsw_confirm_password, "p2");
        clickFor(psw, R.id.tv_changePsw_confirm, "两次输入的密码需一致");
        type(psw, R.id.et_changePsw_confirm_password, "p1");
        clickFor(psw, R.id.tv_changePsw_confirm, "验证码错误");
        // The old password still logs in, so none of the failed attempts changed anything.
        assertTrue(await(Api.login("old012", "13900500012", "")).isSuccess());
    }

    @Test
    public void changePhoneBySmsCodeAndPassword() {
        user(server, "13900500021", "pw021");
        MainActivity main = mine("13900500021", "pw021", "user");
        main.findViewById(R.id.ll_mine_changePhone).performClick();
        ChangePhoneActivity cp = next(main, ChangePhoneActivity.class);
        waitUntil(() -> text(cp, R.id.tv_changePhone_phone).equals("13900500021"));
        type(cp, R.id.et_changePhone_password, "pw021");
        type(cp, R.id.et_changePhone_newPhone, "13900500022");
        clickFor(cp, R.id.tv_changePhone_getCode, "短信发送成功");
        type(cp, R.id.et_changePhone_code, server.smsCode("13900500022"));
        clickFor(cp, R.id.tv_changePhone_confirm, "修改成功");
        assertTrue(cp.isFinishing());
        // The password stays the same; only the phone it logs in with moves to the new number.
        assertFalse(await(Api.login("pw021", "13900500021", "")).isSuccess());
        assertTrue(await(Api.login("pw021", "13900500022", "")).isSuccess());
    }

    @Test
    public void changePhoneChecks() {
        user(server, "13900500023", "pw023");
        ChangePhoneActivity cp = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // The password is checked first, before both getCode and confirm.
        clickFor(cp, R.id.tv_changePhone_getCode, "请输入密码");
        clickFor(cp, R.id.tv_changePhone_confirm, "请输入密码");
        type(cp, R.id.et_changePhone_password, "wrong");
        // This number has ten digits and starts with 2, so it fails the format check on both
        // buttons.
        type(cp, R.id.et_changePhone_newPhone, "2390050002");
        clickFor(cp, R.id.tv_changePhone_getCode, "请输入正确的手机号");
        clickFor(cp, R.id.tv_changePhone_confirm, "请输入正确的手机号");
        // This is the seed user from mineSectionsByRole. It passes the format check, so the next
        // missing item reported is the code.
        type(cp, R.id.et_changePhone_newPhone, "13800000005");
        clickFor(cp, R.id.tv_changePhone_confirm, "请输入验证码");
        type(cp, R.id.et_changePhone_code, "000000");
        // The wrong password is only rejected once every local check passes, so this error comes
        // from the server.
        clickFor(cp, R.id.tv_changePhone_confirm, "密码错误");
        type(cp, R.id.et_changePhone_password, "pw023");
        // With the right password, the server next rejects a number that already has an account.
        clickFor(cp, R.id.tv_changePhone_confirm, "该手机号已注册");
        type(cp, R.id.et_changePhone_newPhone, "13900500024");
        clickFor(cp, R.id.tv_changePhone_getCode, "短信发送成功");
        // Whichever code the server sent, the test types a different one, so the code check is
        // sure to fail.
        type(cp, R.id.et_changePhone_code, server.smsCode("13900500024").equals("000000") ? "111111" : "000000");
        clickFor(cp, R.id.tv_changePhone_confirm, "验证码错误");
        // The phone on the server is still the original one after all the refused attempts.
        assertEquals("13900500023", await(Api.getUserInfo()).getResult().getPhone());
    }

    /**
     * Subscriber that records every String posted on the default EventBus while it is registered.
     */
    public static class Events {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            got.add(event);
        }
    }

    @Test
    public void avatarPickedCompressedAndUploaded() throws Exception {
        user(server, "13900500031", "pw031");
        // Granting camera and storage up front means the gallery picker opens without a permission
        // request getting in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A real 64×48 JPEG in the cache dir serves as the picked photo.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Events events = new Events();
        // Registration happens before the flow starts, so the update event is not missed.
        EventBus.getDefault().register(events);

        MainActivity main = mine("13900500031", "pw031", "user");
        main.findViewById(R.id.ll_profile).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        info.findViewById(R.id.ll_portrait).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();//从相册中选取
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picker's result is fed back as the list of paths under
        // SelectorHelper.KEY_BACK_PICTURES, the way the selector library returns picked pictures.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(SelectorHelper.KEY_BACK_PICTURES, paths));
        waitUntil(() -> "图片上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Unregistering before the asserts keeps this subscriber off the bus for later tests.
        EventBus.getDefault().unregister(events);
        assertTrue(events.got.contains("updateHeaderSuccess"));
        String url = await(Api.getUserInfo()).getResult().getAvatarUrl();
        // The new avatar URL points at the server's upload path.
        assertTrue(url, url.startsWith(server.baseUrl() + "upload/"));
        // The uploaded file is fetched back, and the served image keeps the 64×48 size of the
        // original.
        try (InputStream in = new URL(url).openStream()) {
            BufferedImage served = ImageIO.read(in);
            assertEquals(64, served.getWidth());
            assertEquals(48, served.getHeight());
        }
    }

    @Test
    public void shopNameAndAddressSaved() {
        user(server, "13900500041", "pw041");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The wait is for the profile loaded from the server, so the typed values below are not
        // overwritten by that load.
        waitUntil(() -> text(info, R.id.et_user_info_shopName).equals("店"));
        // The shop name is checked before the address, so each empty field is tried with the other
        // one filled.
        type(info, R.id.et_user_info_shopName, "");
        clickFor(info, R.id.tv_save, "店名不能为空");
        type(info, R.id.et_user_info_shopName, "新店");
        type(info, R.id.et_shopAdds, "");
        clickFor(info, R.id.tv_save, "店铺具体地址不能为空");
        type(info, R.id.et_shopAdds, "新路2号");
        clickFor(info, R.id.tv_save, "修改成功");
        // A successful save finishes the screen, and the server then holds both new values.
        assertTrue(info.isFinishing());
        UserInfoBean bean = await(Api.getUserInfo()).getResult();
        assertEquals("新店", bean.getShopName());
        assertEquals("新路2号", bean.getShopAddress());
    }

    @Test
    public void logoutLeavesTheMainTabsLoggedOut() {
        user(server, "13900500051", "pw051");
        MainActivity main = mine("13900500051", "pw051", "user");
        main.findViewById(R.id.ll_mine_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.tv_loginOut).performClick();
        // Logging out starts another activity asynchronously, which is awaited before it is read.
        waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
        MainActivity tabs = next(setting, MainActivity.class);
        // Logging out clears the stored role and cookie, and the server then answers 401 for this
        // session.
        assertEquals("", GlobalFieldShareCenter.getRole());
        assertEquals("", SPUtils.getSp("cookie", ""));
        assertTrue(await(Api.getUserInfo()).is401());
        // On the new tabs, the mine tab now sends the user to LoginActivity instead of showing a
        // profile.
        tabs.findViewById(R.id.atv_mine).performClick();
        waitUntil(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
