/*
 * Robolectric tests of the address list reached from the mine tab, the add/edit screen with its
 * region picker, deletion, and default-address rules on the server. Each test makes a fresh user
 * and adds that user's addresses directly through Api. It then opens AddressManageActivity from
 * the intent the mine tab starts, and checks rows, toasts and dialogs against what
 * Api.addressDisplay and addressGetDefault return. The static helpers (login, mine, fromMine,
 * clickFor, type, text, confirm, answerPermissions) take no test state, so other tests in the
 * package can use them.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.AddressListBean;
import com.dalvidor.lionshield.mvp.model.DefaultAddressBean;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.ui.MineFragment;
import com.dalvidor.lionshield.ui.adapter.AddressManageAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * J82–J85: the address list opened from the mine tab, adding and editing with the region picker,
 * deleting, and the default address that addressGetDefault then gives. Helpers here serve the
 * other settings tests of this package.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {

    /**
     * Counter for the phone numbers of new users; each newUser call takes the next value.
     */
    private static int users;
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        SPUtils.clear();
    }

    /** Logs in as this seed user with this role. */
    static void login(String phone, String role) {
        // Every seed user logs in with the password 123456.
        assertTrue(await(Api.login("123456", phone, "")).isSuccess());
        GlobalFieldShareCenter.setRole(role);
    }

    /** The mine tab of a new MainActivity, opened by a tap on the tab bar. */
    static MineFragment mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.atv_mine).performClick();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // Page 3 of the pager is the mine tab, so this waits until the tap has switched pages.
        waitUntil(() -> pager.getCurrentItem() == 3);
        // The MineFragment is found by type among the attached fragments; if there is none, the
        // test fails here.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    /** Clicks this entry of the mine tab and gives the intent it starts. */
    static Intent fromMine(int entry) {
        MineFragment mine = mine();
        mine.getView().findViewById(entry).performClick();
        // The intent is returned, not launched, so callers build the target activity themselves.
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    /** Clicks the view and runs the looper until this toast shows. */
    static void clickFor(View v, String toast) {
        // Resetting first means an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        v.performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Presses OK on the confirm dialog showing this message. */
    static void confirm(String message) {
        // The condition holds at once; the call only lets waitUntil run queued work before the
        // latest dialog is read.
        waitUntil(() -> true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is asserted before OK is pressed, so the wrong dialog is never confirmed.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Answers the system's permission request that the activity started, granting or denying all,
     * and gives the permissions asked. Clears the activities started until then.
     */
    static List<String> answerPermissions(Activity a, boolean grant) {
        Intent asked;
        // Activities started for a result before the permission request are skipped until one
        // carries the platform's request-permissions action.
        do {
            asked = shadowOf(a).getNextStartedActivityForResult().intent;
        } while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction()));
        shadowOf(a).clearNextStartedActivities();
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Every asked permission gets the same result.
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // When granting, the application shadow also gets the permissions, so later permission
        // checks agree with the result delivered.
        if (grant) shadowOf(a.getApplication()).grantPermissions(names);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return Arrays.asList(names);
    }

    /** A new user logged in, with these addresses (name, detail "&lt;name&gt;路1号"), the first default. */
    private void newUser(String... names) {
        // The counter fills the last five digits; the first user gets 13650000001, the second
        // 13650000002, always eleven digits.
        String phone = String.format("136500%05d", ++users);
        assertTrue(await(Api.sendSmsCode(phone)).isSuccess());
        // Registering needs the code the server issued for this phone, which is read back with
        // server.smsCode.
        assertTrue(await(Api.register(phone, server.smsCode(phone), "123456", "123456", "广东省深圳市南山区",
                "店", "路1号", "测试", "", "")).isSuccess());
        login(phone, "user");
        for (String n : names) {
            // Only the address whose name equals names[0] is sent with defaultAddress 1; every
            // other address gets 0.
            assertTrue(await(Api.addressAdd("{\"name\":\"" + n + "\",\"phone\":\"13912345678\",\"province\":\"广东省\","
                    + "\"city\":\"深圳市\",\"area\":\"南山区\",\"address\":\"" + n + "路1号\",\"defaultAddress\":"
                    + (n.equals(names[0]) ? 1 : 0) + "}")).isSuccess());
        }
    }

    private static List<AddressListBean.DataBean> onServer() {
        // Only page 1 of the user's addresses is read from the server.
        return await(Api.addressDisplay(1)).getResult().getData();
    }

    private static AddressManageActivity list() {
        // The list is built from the intent the mine tab's address entry starts, so any extras it
        // carries reach the activity.
        return Robolectric.buildActivity(AddressManageActivity.class, fromMine(R.id.ll_mine_address_manage)).setup().get();
    }

    /** Waits until the list holds n rows, then gives row i's view. */
    private static View row(AddressManageActivity list, int n, int i) {
        RecyclerView rv = list.findViewById(R.id.rv_address_manage);
        // The adapter's data is loaded asynchronously, so the row count is awaited before any view
        // is read.
        waitUntil(() -> ((AddressManageAdapter) rv.getAdapter()).getData().size() == n);
        // An exact 1080×20000 layout gives the RecyclerView room to lay out rows, so a view holder
        // exists for the asked position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks province, city and area by index in the picker that tv_district opens. */
    private static void pick(AddOrEditAddsActivity edit, int... at) {
        edit.findViewById(R.id.tv_district).performClick();
        // The picker dialog may show later than the click, so the test waits until it is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // The dialog root's child 2 holds the three wheels, in province, city, area order.
        ViewGroup wheels = (ViewGroup) root.getChildAt(2);
        for (int c = 0; c < 3; c++) {
            NumberPicker p = (NumberPicker) wheels.getChildAt(c);
            int old = p.getValue();
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // by hand; this lets city and area follow the new province. For example, 2,1,2 gives
            // 广东省深圳市南山区 and 0,0,0 gives 北京市北京市东城区.
            p.setValue(at[c]);
            if (shadowOf(p).getOnValueChangeListener() != null) {
                shadowOf(p).getOnValueChangeListener().onValueChange(p, old, at[c]);
            }
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    private static AddOrEditAddsActivity edit(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the target class first means a wrong screen fails here rather than deep inside
        // the test.
        assertEquals(AddOrEditAddsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddOrEditAddsActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsTheUsersAddressesPageByPage() {
        // Eleven addresses fill more than one page: the list first shows 10 rows and the eleventh
        // comes with load-more.
        newUser("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "子");
        AddressManageActivity list = list();
        View first = row(list, 10, 0);
        assertEquals("甲，13912345678", text(first, R.id.tv_name_and_phone));
        assertEquals("广东省深圳市南山区甲路1号", text(first, R.id.tv_address));
        assertTrue(((CheckBox) first.findViewById(R.id.cb_default_address)).isChecked());
        assertFalse(((CheckBox) row(list, 10, 1).findViewById(R.id.cb_default_address)).isChecked());
        // The change-address label stays hidden in this list.
        assertEquals(View.GONE, first.findViewById(R.id.tv_changeNewAdds).getVisibility());

        // After TestServer.nextPageFails is applied to the list, a load-more request must still
        // bring it to 11 rows with 子 last.
        TestServer.nextPageFails(list.findViewById(R.id.rv_address_manage));
        list.onLoadMoreRequested();
        assertEquals("子，13912345678", text(row(list, 11, 10), R.id.tv_name_and_phone));
    }

    @Test
    public void addsAnAddressWithTheRegionFromThePicker() {
        newUser();
        AddressManageActivity list = list();
        list.findViewById(R.id.tv_add_newAddress).performClick();
        AddOrEditAddsActivity add = edit(list);
        assertEquals("请选择地址", text(add.getWindow().getDecorView(), R.id.tv_district));
        assertEquals(View.GONE, add.findViewById(R.id.tv_delete_address).getVisibility());
        type(add, R.id.et_Name, "周杰");
        // The phone is typed with spaces around it, yet the default address read back from the
        // server holds just the eleven digits.
        type(add, R.id.et_phone, " 13912345678 ");
        pick(add, 2, 1, 2);
        assertEquals("广东省深圳市南山区", text(add.getWindow().getDecorView(), R.id.tv_district));
        type(add, R.id.et_address, "科技园1号");
        // Ticking default makes this address the one addressGetDefault returns, with the flag 1.
        add.findViewById(R.id.cb_default_address).performClick();
        clickFor(add.findViewById(R.id.tv_address_save), "添加成功");
        assertTrue(add.isFinishing());

        assertEquals("广东省深圳市南山区科技园1号", text(row(list, 1, 0), R.id.tv_address));
        DefaultAddressBean def = await(Api.addressGetDefault()).getResult();
        assertEquals("周杰 13912345678 广东省 深圳市 南山区 科技园1号 1", def.getName() + " " + def.getPhone() + " "
                + def.getProvince() + " " + def.getCity() + " " + def.getArea() + " " + def.getAddress() + " " + def.getDefaultaddress());
    }

    @Test
    public void editsAnAddressFromTheList() {
        newUser("甲");
        AddressManageActivity list = list();
        // Editing opens the screen pre-filled from the row: region, detail and default flag.
        row(list, 1, 0).findViewById(R.id.tv_edit_address).performClick();
        AddOrEditAddsActivity edit = edit(list);
        assertEquals("广东省深圳市南山区", text(edit.getWindow().getDecorView(), R.id.tv_district));
        assertEquals("甲路1号", text(edit.getWindow().getDecorView(), R.id.et_address));
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_default_address)).isChecked());
        type(edit, R.id.et_Name, "乙");
        pick(edit, 3, 0, 1);
        clickFor(edit.findViewById(R.id.tv_address_save), "修改成功");

        // The list reloads after the edit screen returns, so the new name is awaited rather than
        // read at once.
        waitUntil(() -> "乙，13912345678".equals(text(row(list, 1, 0), R.id.tv_name_and_phone)));
        AddressListBean.DataBean a = onServer().get(0);
        // Only the name and region change; the detail and the default flag 1 are kept.
        assertEquals("乙浙江省杭州市西湖区甲路1号1", a.getName() + a.getProvince() + a.getCity() + a.getArea()
                + a.getAddress() + a.getDefaultAddress());
    }

    @Test
    public void refusesIncompleteInput() {
        newUser();
        AddressManageActivity list = list();
        list.findViewById(R.id.tv_add_newAddress).performClick();
        AddOrEditAddsActivity add = edit(list);
        View save = add.findViewById(R.id.tv_address_save);
        // Fields are checked in order (name, phone format, region, detail), so each toast appears
        // once every field before it is valid. A number starting with 12 fails the format check.
        clickFor(save, "请输入收货人名字");
        type(add, R.id.et_Name, "周杰");
        type(add, R.id.et_phone, "12912345678");
        clickFor(save, "请输入正确的手机号");
        type(add, R.id.et_phone, "13912345678");
        clickFor(save, "请选择地址");
        pick(add, 0, 0, 0);
        assertEquals("北京市北京市东城区", text(add.getWindow().getDecorView(), R.id.tv_district));
        clickFor(save, "请输入街道、门牌的详细地址信息");
        assertFalse(add.isFinishing());
        // No address reached the server from any of the refused saves.
        assertTrue(onServer().isEmpty());
    }

    @Test
    public void deletesFromTheListAndFromTheEditScreen() {
        newUser("甲", "乙");
        AddressManageActivity list = list();
        row(list, 2, 1).findViewById(R.id.tv_delete_address).performClick();
        // The toast is reset after the click and before confirming, so only the toast that follows
        // the delete can match.
        ShadowToast.reset();
        confirm("确定要删除该地址吗？");
        // After deleting row 1, the list reloads to the remaining address.
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("甲，13912345678", text(row(list, 1, 0), R.id.tv_name_and_phone));

        row(list, 1, 0).findViewById(R.id.tv_edit_address).performClick();
        AddOrEditAddsActivity edit = edit(list);
        edit.findViewById(R.id.tv_delete_address).performClick();
        ShadowToast.reset();
        confirm("确定要删除该地址吗？");
        // Deleting from the edit screen finishes it once the delete succeeds.
        waitUntil(edit::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        row(list, 0, 0);
        assertTrue(onServer().isEmpty());
    }

    @Test
    public void setsTheDefaultThatOrdersThenGet() {
        newUser("甲", "乙");
        AddressManageActivity list = list();
        // The id is read before toggling, so it can be matched against the new default.
        String id = onServer().get(1).getAddressId();
        clickFor(row(list, 2, 1).findViewById(R.id.cb_default_address), "设置成功");
        // Checking row 1 unchecks row 0, so the list shows at most one default at a time.
        waitUntil(() -> ((CheckBox) row(list, 2, 1).findViewById(R.id.cb_default_address)).isChecked()
                && !((CheckBox) row(list, 2, 0).findViewById(R.id.cb_default_address)).isChecked());
        DefaultAddressBean def = await(Api.addressGetDefault()).getResult();
        assertEquals(id, def.getId());
        assertEquals("乙路1号", def.getAddress());
    }

    @Test
    public void keepsOneDefaultPerUserAndOnlyTheirOwn() {
        newUser("甲", "乙");
        List<AddressListBean.DataBean> mine = onServer();
        // Address a is the default after newUser, and b is not.
        String a = mine.get(0).getAddressId(), b = mine.get(1).getAddressId();
        // 修改时勾选默认：另一个不再是默认
        assertTrue(await(Api.addressUpdate("{\"id\":\"" + b + "\",\"name\":\"乙\",\"phone\":\"13912345678\","
                + "\"province\":\"广东省\",\"city\":\"深圳市\",\"area\":\"南山区\",\"address\":\"乙路2号\",\"defaultAddress\":1}")).isSuccess());
        // Saving b with defaultAddress 1 moves the default away from a on the server.
        mine = onServer();
        assertEquals(0, mine.get(0).getDefaultAddress());
        assertEquals(1, mine.get(1).getDefaultAddress());
        // 删除默认地址后没有默认地址
        assertTrue(await(Api.addressDelete(b)).isSuccess());
        // Once the only default is deleted, the server reports that no default is set and returns
        // no result.
        ResponseBean<DefaultAddressBean> none = await(Api.addressGetDefault());
        assertFalse(none.isSuccess());
        assertEquals("请先设置默认收货地址", none.getMessage());
        assertNull(none.getResult());

        // 别人的地址：不可删除、不可设为默认
        newUser("丙");
        assertEquals("地址不存在", await(Api.addressDelete(a)).getMessage());
        assertEquals("地址不存在", await(Api.addressUpdateDef("{\"id\":\"" + a + "\",\"defaultAddress\":1}")).getMessage());

        // 未登录：列表页转去登录
        SPUtils.clear();
        assertTrue(await(Api.addressDisplay(1)).is401());
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowBoundAgainReportsNoToggleOfTheOldAddress() {
        newUser("甲", "乙");
        // The list is built directly, since the login from newUser is already stored.
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_address_manage);
        RecyclerView.ViewHolder first = rv.getChildViewHolder(row(list, 2, 0));
        List<Object> reported = new ArrayList<>();
        ((AddressManageAdapter) rv.getAdapter()).setCheckedChanged((box, checked) -> reported.add(box.getTag(R.id.content)));
        // Row 0 is the checked default and row 1 is not, so rebinding this holder to position 1
        // flips its box. The reported list must stay empty, so the new binding reports no toggle
        // of row 0's address.
        rv.getAdapter().bindViewHolder(first, 1);
        assertEquals(Collections.emptyList(), reported);
    }
}
