/*
 * Checks two mine-tab entries whose visibility depends on the logged-in role. For an agent, the
 * customer service number arrives from the server and the points row is hidden. Tapping contact
 * asks for confirmation and then for CALL_PHONE; a denial only toasts, while a grant starts an
 * ACTION_CALL to that number. For an electrician, the contact row is hidden and the points row
 * only shows an upgrade notice.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.answerPermissions;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.clickFor;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.confirm;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.login;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.mine;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.ui.MineFragment;
import com.dalvidor.lionshield.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * J78 an agent calls customer service at the number myCall gives, and J79 an electrician's points
 * entry, on the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndPointsTest {

    @Before
    public void setUp() {
        // The server is fetched but not kept, because these tests only read the screen.
        TestServer.get();
        SPUtils.clear();
    }

    @Test
    public void agentCallsCustomerServiceOnceCallPhoneIsGranted() {
        login("13800000001", "agent");
        MineFragment mine = mine();
        View v = mine.getView();
        // The number is filled in after a server reply, so the test waits for it.
        waitUntil(() -> "400-800-1234".equals(text(v, R.id.tv_mine_customer_service_phone)));
        assertEquals(View.GONE, v.findViewById(R.id.ll_mine_integral).getVisibility());
        FragmentActivity main = mine.getActivity();

        View entry = v.findViewById(R.id.ll_mine_contact_customer_service);
        entry.performClick();
        // The confirmation text must match exactly, including the two spaces after the prompt.
        confirm("拨打电话  400-800-1234 ？");
        ShadowToast.reset();
        // The permission request is raised on the fragment's host activity, so it is answered
        // there.
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), answerPermissions(main, false));
        assertEquals("权限被拒绝，如需使用请手动开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second tap goes through confirmation and the permission request again, because the
        // earlier denial is not remembered.
        entry.performClick();
        confirm("拨打电话  400-800-1234 ？");
        answerPermissions(main, true);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI is built from the same number that is displayed.
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void electricianPointsOnlyTellOfTheUpgrade() {
        login("13800000003", "electric");
        View v = mine().getView();
        // The points row only becomes visible once the role-dependent data arrives.
        waitUntil(() -> v.findViewById(R.id.ll_mine_integral).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.ll_mine_contact_customer_service).getVisibility());
        // The row's first child carries its label.
        assertEquals("我的积分", TeamListTest.label(v.findViewById(R.id.ll_mine_integral)));
        clickFor(v.findViewById(R.id.ll_mine_integral), "功能升级中...");
    }
}
