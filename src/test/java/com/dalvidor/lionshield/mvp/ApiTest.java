/*
 * Checks session and registration rules through Api calls against the test server. Each test
 * starts with cleared preferences, so no session carries over. Each test uses its own phone
 * number, because one server started by TestServer.get is shared by all tests.
 */
package com.dalvidor.lionshield.mvp;

import static com.dalvidor.lionshield.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the account calls that every job rests on, through mvp.Api against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        SPUtils.clear();
    }

    /**
     * Goes through the SMS step: asks for a code, reads back the one the server issued for that
     * phone and registers with it. A refusal fails the test with the server's message.
     */
    private String register(String phone, String password) {
        assertTrue(await(Api.sendSmsCode(phone)).isSuccess());
        String code = server.smsCode(phone);
        ResponseBean reply = await(Api.register(phone, code, password, password, "", "", "", "测试", "", ""));
        assertTrue(reply.getMessage(), reply.isSuccess());
        return code;
    }

    @Test
    public void userCallIs401BeforeLoginAndSucceedsAfter() {
        register("13800000101", "secret1");
        ResponseBean<UserInfoBean> before = await(Api.getUserInfo());
        assertTrue(before.is401());

        assertTrue(await(Api.login("secret1", "13800000101", "")).isSuccess());
        ResponseBean<UserInfoBean> after = await(Api.getUserInfo());
        assertTrue(after.isSuccess());
        assertEquals("13800000101", after.getResult().getPhone());

        // 退出后会话失效
        assertTrue(await(Api.logout()).isSuccess());
        assertTrue(await(Api.getUserInfo()).is401());
    }

    @Test
    public void registerWithWrongSmsCodeIsRefused() {
        assertTrue(await(Api.sendSmsCode("13800000102")).isSuccess());
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // else 000000.
        String wrong = server.smsCode("13800000102").equals("000000") ? "111111" : "000000";
        ResponseBean reply = await(Api.register("13800000102", wrong, "pw", "pw", "", "", "", "测试", "", ""));
        assertFalse(reply.isSuccess());
        // The refused registration must leave no account, so logging in with the same password
        // fails as well.
        assertFalse(await(Api.login("pw", "13800000102", "")).isSuccess());
    }

    @Test
    public void loginWithWrongPasswordIsRefused() {
        register("13800000103", "right");
        ResponseBean reply = await(Api.login("wrong", "13800000103", ""));
        assertFalse(reply.isSuccess());
        // A failed login must not leave a session, so the user call still answers 401.
        assertTrue(await(Api.getUserInfo()).is401());
    }
}
