/*
 * Drives the feedback screen, opened through the mine tab's feedback entry, against the shared
 * test server. The flow is: type the content, tap the photo grid's add cell, and answer the
 * selector activity it starts with files written to app storage. The first test checks the
 * character counter, how the grid grows, and that submitting adds exactly one server record. That
 * record holds the text and two distinct picture ids whose downloads are JPEG data. The second
 * test checks each refusal in turn: no text, no photos, denied permissions, and a third photo once
 * two are held.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.answerPermissions;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.clickFor;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.fromMine;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.login;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.utils.SPUtils;

import net.brivoza.selector.SelectorActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * J77: feedback with text and one or two photos, each uploaded, then myOption keeps it on the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * The permissions the add cell requests. The second test asserts the request lists exactly
     * these, in this order. The first test grants them up front so the add cell goes straight to
     * the picker.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Kept so tests can compare the server's stored feedback records before and after a submit.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        SPUtils.clear();
        login("13800000003", "electric");
    }

    private static FeedbackActivity feedback() {
        // Built from the intent the mine tab's feedback entry actually started, so the screen gets
        // that entry's extras. setup() carries the activity through create, start and resume.
        return Robolectric.buildActivity(FeedbackActivity.class, fromMine(R.id.ll_mine_feedback)).setup().get();
    }

    /** Taps the grid's last cell, the add cell. */
    private static void tapAdd(FeedbackActivity f) {
        GridView grid = f.findViewById(R.id.gv_photo);
        // Without a measure and layout pass the grid has no child views, so getChildAt would
        // return null. The width is exactly 1080 and the height is capped at 2000, which leaves
        // room for every cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // After two photos the adapter count is 3, so last is 2 and the tap lands on the cell
        // after both photos.
        int last = grid.getAdapter().getCount() - 1;
        // The position and the id are both passed as the same index.
        grid.performItemClick(grid.getChildAt(last), last, last);
    }

    /** Answers the picker the add cell opened, after checking how many it allows, with these files. */
    private static void pickPhotos(FeedbackActivity f, int max, String... names) throws IOException {
        // Started-for-result intents are popped one by one until one targets SelectorActivity. If
        // the queue runs dry first, asked is null and the test fails with an exception.
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(f).getNextStartedActivityForResult();
        } while (!SelectorActivity.class.getName().equals(asked.intent.getComponent().getClassName()));
        // The allowed count tracks the photos already held: 2 when there are none, 1 after one, as
        // the first test traces.
        assertEquals(max, asked.intent.getIntExtra("selector_max_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file's content is its own name as UTF-8 text, so two picked files never
                // hold the same bytes.
                out.write(name.getBytes("UTF-8"));
            }
            paths.add(file.getPath());
        }
        // The result is delivered against the picker's own request intent, so the activity pairs
        // it with the request it made. The chosen paths travel under "key_back_pictures".
        shadowOf(f).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("key_back_pictures", paths));
    }

    private static byte[] get(String url) throws IOException {
        // A blocking GET that returns the whole response body as bytes.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void sendsTextWithTwoPhotos() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        FeedbackActivity f = feedback();
        type(f, R.id.et_feedback_content, "开关手感偏硬");
        // The content typed is six characters, so the counter reads 6 of the 500 allowed.
        assertEquals("6/500", ((TextView) f.findViewById(R.id.tv_feedback_count)).getText().toString());
        tapAdd(f);
        pickPhotos(f, 2, "a.jpg");
        tapAdd(f);
        pickPhotos(f, 1, "b.jpg");
        // Two photos have been picked, one per tap, and the grid now holds three cells.
        assertEquals(3, ((GridView) f.findViewById(R.id.gv_photo)).getAdapter().getCount());
        // Counting first makes the check hold however many records earlier tests left on the
        // shared server.
        int before = server.feedback().size();

        clickFor(f.findViewById(R.id.tv_feedback_confirm), "提交成功");
        assertTrue(f.isFinishing());
        List<Map<String, Object>> kept = server.feedback();
        assertEquals(before + 1, kept.size());
        // The new record is the one appended at index before.
        Map<String, Object> last = kept.get(before);
        assertEquals(3, last.get("user"));
        assertEquals("开关手感偏硬", last.get("content"));
        List<?> pics = (List<?>) last.get("pics");
        assertEquals(2, pics.size());
        // Each uploaded photo gets its own id.
        assertFalse(pics.get(0).equals(pics.get(1)));
        for (Object id : pics) {
            byte[] jpeg = get(server.baseUrl() + "upload/" + id);
            // FF D8 is the JPEG start-of-image marker. Each id must serve image data under upload/
            // on the server.
            assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        }
    }

    @Test
    public void needsTextOneOrTwoPhotosAndThePermissions() throws IOException {
        // No permissions are granted in this test, so the add cell has to ask for them.
        FeedbackActivity f = feedback();
        int before = server.feedback().size();
        clickFor(f.findViewById(R.id.tv_feedback_confirm), "请填写内容");
        type(f, R.id.et_feedback_content, "建议");
        // Content is checked before photos: the empty form gets the content toast, and only once
        // text exists does the photo rule apply.
        clickFor(f.findViewById(R.id.tv_feedback_confirm), "请上传1~2张图片");

        // 没有相机和存储权限：先申请，被拒绝则提示，允许后才选图
        tapAdd(f);
        // Clears the earlier photo toast so the next read sees only the denial message.
        ShadowToast.reset();
        assertEquals(Arrays.asList(PERMISSIONS), answerPermissions(f, false));
        assertEquals("权限被拒绝，如需使用请手动开启", ShadowToast.getTextOfLatestToast());
        // Denial leaves the picker unopened.
        assertNull(shadowOf(f).getNextStartedActivity());
        tapAdd(f);
        answerPermissions(f, true);
        // After the grant the picker allows two, and both files are returned in one pick.
        pickPhotos(f, 2, "c.jpg", "d.jpg");
        ShadowToast.reset();
        tapAdd(f);
        // With two photos held, the add cell shows this toast instead of opening the picker.
        assertEquals("已经选择足够多图片了", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertFalse(f.isFinishing());
        // Nothing was submitted: the screen stays open and the server's record count is unchanged.
        assertEquals(before, server.feedback().size());
    }
}
