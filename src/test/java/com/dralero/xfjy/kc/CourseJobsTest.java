/*
 * Covers the course screens against the stub server, where test user 1 owns batch 1. The catalogue
 * loads each batch's lesson types once, and a type row or the trial entry opens the lesson list.
 * The lesson player starts at the passed position and writes progress to the server's history list
 * on leave or switch. Handouts and videos download to public folders and are then opened from the
 * screen or from my cache. Several tests replace or break a route in the shared static route
 * table, and the catalogue test restores the one it wraps. The private helpers read history rows,
 * lay out lists and find the shown batch fragment.
 */
package com.dralero.xfjy.kc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.kc.KcAdapter;
import com.dralero.xfjy.adapter.my.GklsAdapter;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.kc.KcInnerFragment;
import com.dralero.xfjy.ui.kc.KcListActivity;
import com.dralero.xfjy.ui.kc.KcVideoDetailActivity;
import com.dralero.xfjy.ui.login.LoginActivity;
import com.dralero.xfjy.ui.my.GklsActivity;
import com.dralero.xfjy.ui.my.MyCacheActivity;
import com.dralero.xfjy.ui.my.MyKcActivity;
import com.dralero.xfjy.ui.shop.KcDetailActivity;
import com.dralero.xfjy.util.downfile.FileDownLoadUtils;
import com.dralero.xfjy.widget.SampleVideo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;
import stubserver.Route;
import stubserver.StubServer;

/** Courses: catalogue, lesson video, downloads and cache, watch history, my courses. Test user 1 owns batch 1. */
public class CourseJobsTest extends AppTest {

    /** FileProvider caches each authority's roots statically, i.e. an earlier test's files dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // `sCache` is private and static, so it is reached by reflection and emptied before each
        // test; FileProvider then rebuilds the roots from the current test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Course catalogue from the courses tab; each batch page loads once, when first shown. */
    @Test
    public void catalogueFromCoursesTab() {
        login();
        // Wrapping the type route counts calls while still answering through the original handler.
        AtomicInteger loads = new AtomicInteger();
        Route types = StubServer.ROUTES.get("kecheng/kclisttype");
        // The route table is static and lives for the whole JVM, so the finally block must put the
        // original handler back or later tests would keep counting.
        StubServer.ROUTES.put("kecheng/kclisttype", q -> { loads.incrementAndGet(); return types.handle(q); });
        try {
            MainActivity main = start(MainActivity.class);
            ShadowLooper.idleMainLooper();
            // Starting main alone must not load the course types; they load only once the courses
            // tab is shown.
            assertEquals(0, loads.get());
            click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(1));
            // This waits for batch 1's shown inner page, since pager pages get their views
            // asynchronously.
            KcInnerFragment inner = waitInner(main, "1");
            View v = inner.getView();
            RecyclerView rows = v.findViewById(R.id.recyclerView);
            waitFor("type rows", () -> rows.getAdapter().getItemCount() == 2 && v.findViewById(R.id.ll_sk).isShown());
            assertEquals("法规 第1讲", text(v, R.id.tv_left));
            assertEquals("法规 第2讲", text(v, R.id.tv_right));
            TabLayout batches = (TabLayout) inner.getParentFragment().getView().findViewById(R.id.tabLayout);
            assertEquals("2019 冲刺班", batches.getTabAt(1).getText().toString());
            batches.getTabAt(1).select();
            waitInner(main, "2");
            batches.getTabAt(0).select();
            ShadowLooper.idleMainLooper();
            // Batch 1 once and batch 2 once make 2 loads; going back to batch 1 must not load
            // again.
            assertEquals(2, loads.get());

            click(row(rows, 0).findViewById(R.id.tv_title));
            KcListActivity list = follow(KcListActivity.class, next(main));
            RecyclerView grid = list.findViewById(R.id.recyclerView);
            waitFor("lessons of type 1", () -> grid.getAdapter().getItemCount() == 10);
            assertEquals("法规", text(list.getWindow().getDecorView(), R.id.title_content));
            // Two page-1 requests are in flight here; waiting for them keeps a late page 1 from
            // landing after page 2.
            settle(); // the first tab's selection and the type load both ask for page 1
            list.onLoadmore(list.findViewById(R.id.refreshLayout));
            // Page 2 adds a single lesson, 10 + 1 = 11, so row 10 is lesson id 11.
            waitFor("page 2", () -> grid.getAdapter().getItemCount() == 11);
            click(row(grid, 10));
            assertEquals("11", next(list).getStringExtra("detail_id"));

            click(v.findViewById(R.id.tv_sk));
            KcListActivity trial = follow(KcListActivity.class, next(main));
            RecyclerView trialGrid = trial.findViewById(R.id.recyclerView);
            // The trial entry lists only the trial lessons of the first type, 2 rows, where row 1
            // is lecture 2.
            waitFor("trial lessons only", () -> trialGrid.getAdapter().getItemCount() == 2);
            assertEquals("法规 第2讲", ((KcAdapter) trialGrid.getAdapter()).getItem(1).getZjname());
        } finally {
            StubServer.ROUTES.put("kecheng/kclisttype", types);
        }
    }

    /** Lesson video: plays from the given position; progress is kept on leave and shows first in watch history. */
    @Test
    public void boughtLessonPlaysAndProgressShowsInHistory() {
        login();
        // Lesson 5 is in batch 1, so it is bought. Playback starts at 30000 ms.
        KcVideoDetailActivity a = start(KcVideoDetailActivity.class, lesson("5", 30000));
        waitFor("lesson", () -> text(a.getWindow().getDecorView(), R.id.tv_name).equals("法规 第5讲"));
        assertEquals(View.GONE, a.findViewById(R.id.iv_no_vip).getVisibility());
        RecyclerView others = a.findViewById(R.id.recyclerView);
        // The side list holds the lesson's siblings, and row 4 (lesson 5) is marked as playing.
        assertEquals(11, others.getAdapter().getItemCount());
        assertEquals("播放中", text(row(others, 4), R.id.tv_state));
        // Two minutes of looper time play on from 30 s, so progress sits at 150 s when back is
        // pressed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(120000));
        a.onBackPressed();
        waitFor("progress kept", () -> history("5") != null);
        assertEquals("25%", history("5").get("jindu").getAsString());
        // 30 s start plus 120 s played gives 150 s, stored in ms; the server row stores 25% as the
        // progress.
        assertEquals(150, history("5").get("times").getAsInt() / 1000);

        GklsActivity g = start(GklsActivity.class);
        RecyclerView rows = g.findViewById(R.id.recyclerView);
        // User 1 starts with two history rows, so lesson 5 makes three and comes first.
        waitFor("history", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("法规 第5讲", ((GklsAdapter) rows.getAdapter()).getItem(0).getZjname());
        click(row(rows, 0));
        Intent again = next(g);
        assertEquals("5", again.getStringExtra("detail_id"));
        // Reopening from history resumes at the stored 150 s.
        assertEquals(150, again.getIntExtra("times", 0) / 1000);
    }

    /** Switching lessons in the list reports the one left. */
    @Test
    public void switchingLessonReportsTheOneLeft() {
        login();
        // A position of -1 goes with the tests that give no start position.
        KcVideoDetailActivity a = start(KcVideoDetailActivity.class, lesson("12", -1));
        TextView name = a.findViewById(R.id.tv_name);
        waitFor("lesson", () -> name.getText().toString().equals("实务 第1讲"));
        // One minute of play before switching gives the left lesson 10% progress.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
        // Tapping row 1 switches to the next lesson in the same screen. Lesson 12's progress must
        // still be written, since the screen is not left.
        click(row(a.findViewById(R.id.recyclerView), 1));
        waitFor("next lesson", () -> name.getText().toString().equals("实务 第2讲"));
        waitFor("progress kept", () -> history("12") != null && history("12").get("jindu").getAsString().equals("10%"));
    }

    /** Lesson video, not bought: the lock shows, the PDF is refused, the lock opens the batch's detail, no progress. */
    @Test
    public void lessonNotBoughtOpensCourseDetail() {
        login();
        // Lesson 17 sits in batch 3, which user 1 does not own.
        KcVideoDetailActivity a = start(KcVideoDetailActivity.class, lesson("17", -1));
        waitFor("lesson", () -> text(a.getWindow().getDecorView(), R.id.tv_name).equals("综合 第2讲"));
        View lock = a.findViewById(R.id.iv_no_vip);
        assertEquals(View.VISIBLE, lock.getVisibility());
        click(a.findViewById(R.id.tv_down));
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
        click(lock);
        Intent detail = next(a);
        assertEquals(KcDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The lock opens the detail of the lesson's batch, 3, not the lesson.
        assertEquals("3", detail.getStringExtra("detail_id"));
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Leaving an unbought lesson writes no history row.
        assertEquals(null, history("17"));
    }

    @Test
    public void lessonWithoutSessionOpensLogin() {
        // No `login()` here, so no session is stored and the player routes to login.
        KcVideoDetailActivity a = start(KcVideoDetailActivity.class, lesson("5", -1));
        waitFor("login", () -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }

    /** Lesson downloads: the handout downloads as "<lesson>_<url name>" and then opens by a VIEW intent. */
    @Test
    public void pdfDownloadsThenOpens() {
        login();
        // Both storage permissions are granted, so the download runs without a permission prompt.
        grant();
        KcVideoDetailActivity a = start(KcVideoDetailActivity.class, lesson("5", -1));
        TextView down = a.findViewById(R.id.tv_down);
        waitFor("lesson", () -> text(a.getWindow().getDecorView(), R.id.tv_name).equals("法规 第5讲"));
        assertEquals("下载", down.getText().toString());
        click(down);
        // The confirm dialog comes before the download; its positive button starts it.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("downloaded", () -> down.getText().toString().equals("查看"));
        // The file name joins the lesson name and the URL's file name with "_": "法规 第5讲" + "_" +
        // "kc_5.pdf".
        assertTrue(FileDownLoadUtils.getFile(Environment.DIRECTORY_DOWNLOADS, "法规 第5讲_kc_5.pdf").length() > 0);
        click(down);
        Intent open = next(a);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The PDF is shared through the app's FileProvider authority rather than as a file URI.
        assertEquals("com.dralero.xfjy.fileprovider", open.getData().getAuthority());
    }

    /** Lesson downloads: a lesson with no handout says so and offers no download. */
    @Test
    public void lessonWithoutHandoutOffersNoDownload() {
        login();
        grant();
        // Without the "sppdf" field, the lesson has no handout.
        Db.find("kclessons", "id", "5").remove("sppdf");
        KcVideoDetailActivity a = start(KcVideoDetailActivity.class, lesson("5", -1));
        waitFor("lesson", () -> text(a.getWindow().getDecorView(), R.id.tv_name).equals("法规 第5讲"));
        click(a.findViewById(R.id.tv_down));
        assertEquals("暂不支持下载", ShadowToast.getTextOfLatestToast());
        // No confirm dialog means no download was offered.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Lesson downloads: the player's cache button saves "<lesson>_<id>.mp4", which my cache lists and opens. */
    @Test
    public void cachedVideoShowsInMyCache() {
        login();
        grant();
        KcVideoDetailActivity a = start(KcVideoDetailActivity.class, lesson("5", -1));
        waitFor("lesson", () -> text(a.getWindow().getDecorView(), R.id.tv_name).equals("法规 第5讲"));
        // The cache button belongs to the custom player view, not to the activity layout.
        View cache = ((SampleVideo) a.findViewById(R.id.video_player)).getDownLoadBtn();
        click(cache);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        File video = FileDownLoadUtils.getFile(Environment.DIRECTORY_MOVIES, "法规 第5讲_5.mp4");
        // The download is done when the file reaches the 16 bytes the stub serves.
        waitFor("cached", () -> video.length() == 16);
        click(cache);
        // A second tap on a cached video only shows a toast and starts nothing.
        assertEquals("已添加缓存", ShadowToast.getTextOfLatestToast());

        MyCacheActivity c = start(MyCacheActivity.class);
        RecyclerView rows = c.findViewById(R.id.recyclerView);
        // My cache lists the files on disk, so the one cached video gives one row named after its
        // file.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("法规 第5讲_5.mp4", text(row(rows, 0), R.id.tv_name));
        click(row(rows, 0));
        assertEquals("video/mp4", next(c).getType());
    }

    /** Watch history: edit, delete one selected row, then select all and delete the rest. */
    @Test
    public void historyRowsDeletedBySelectOneAndAll() {
        login();
        GklsActivity g = start(GklsActivity.class);
        RecyclerView rows = g.findViewById(R.id.recyclerView);
        // User 1's two starting rows are lessons 12 and 3, in that order.
        waitFor("history", () -> rows.getAdapter().getItemCount() == 2);
        TextView edit = g.findViewById(R.id.title_tv_r);
        // Edit mode flips the title button to "取消" and shows the select boxes.
        click(edit);
        assertEquals("取消", edit.getText().toString());
        click(row(rows, 0).findViewById(R.id.iv_select));
        click(g.findViewById(R.id.btn_del));
        // Deleting row 0 removes lesson 12's history from the server, leaving one row.
        waitFor("one left", () -> history("12") == null && rows.getAdapter().getItemCount() == 1);
        click(g.findViewById(R.id.tv_all_select));
        click(g.findViewById(R.id.btn_del));
        // After the last row is deleted, the screen leaves edit mode by itself and the title reads
        // "编辑" again.
        waitFor("none left", () -> history("3") == null && edit.getText().toString().equals("编辑"));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** A failed second history page keeps the first page shown and is asked for again on the next load. */
    @Test
    public void failedHistoryPageKeepsTheListAndIsAskedAgain() {
        login();
        // The same lock as the helpers is held while the history list grows.
        synchronized (Db.class) {
            for (int i = 0; i < 10; i++) {
                JsonObject h = history("3").deepCopy();
                // Ten copies with ids 100–109 bring user 1 to 12 rows: 10 on page 1 and 2 on page
                // 2.
                h.addProperty("id", String.valueOf(100 + i));
                Db.list("history").add(h);
            }
        }
        AtomicInteger fails = new AtomicInteger();
        // The route fails only the first request for page 2; later requests for it succeed.
        breakRoute("myindex/gklslist", q -> q.page() == 2 && fails.getAndIncrement() == 0);
        GklsActivity g = start(GklsActivity.class);
        RecyclerView rows = g.findViewById(R.id.recyclerView);
        waitFor("first page", () -> rows.getAdapter().getItemCount() == 10);
        settle();
        g.onLoadmore(g.findViewById(R.id.refreshLayout));
        // After the failed page the list must stay visible, and the next load asks for page 2
        // again rather than skipping to page 3.
        settle();
        assertEquals(View.VISIBLE, g.findViewById(R.id.refreshLayout).getVisibility());
        g.onLoadmore(g.findViewById(R.id.refreshLayout));
        // 10 + 2 = 12 means the retried page was appended once.
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 12);
    }

    /** My courses: a bought batch opens KcListActivity type "2", whose tabs are the batch's lesson types. */
    @Test
    public void myCoursesRowListsTheBatchByType() {
        login();
        MyKcActivity m = start(MyKcActivity.class);
        RecyclerView rows = m.findViewById(R.id.recyclerView);
        // Only batch 1 is bought, so my courses shows one row.
        waitFor("my courses", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("2019 精讲班", text(row(rows, 0), R.id.tv_name));
        click(row(rows, 0));
        Intent i = next(m);
        assertEquals("2", i.getStringExtra("type"));
        assertEquals("1", i.getStringExtra("bid"));
        KcListActivity list = follow(KcListActivity.class, i);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        waitFor("first type", () -> grid.getAdapter().getItemCount() == 10);
        assertEquals("实务", tabs.getTabAt(1).getText().toString());
        // The first type's loads finish here, so the tab switch's answer is the one shown.
        settle();
        tabs.getTabAt(1).select();
        // The second type, 实务, has two lessons.
        waitFor("second type", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals("实务 第1讲", ((KcAdapter) grid.getAdapter()).getItem(0).getZjname());
    }

    private static Intent lesson(String id, int times) {
        // "times" is the start position in ms, read as such in the progress test.
        return new Intent(RuntimeEnvironment.getApplication(), KcVideoDetailActivity.class)
                .putExtra("detail_id", id).putExtra("times", times);
    }

    /**
     * Storage read and write are granted, which the downloads and my cache need.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static JsonObject history(String spid) {
        // The Db class lock is held so this read does not overlap the test's own edits, which take
        // the same lock. The first match for user 1 and the lesson is returned, or null.
        synchronized (Db.class) {
            for (JsonElement e : Db.list("history")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("usersid").getAsString().equals("1") && h.get("spid").getAsString().equals(spid)) return h;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view at position i, laid out. */
    private static View row(RecyclerView rv, int i) {
        // A 1080-pixel width and up to 20000 pixels of height are enough for every row in these
        // lists to be created, so position 10 has a view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // The height is at least 20000 even if the measure came out smaller, so rows below the
        // visible part are still laid out.
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 20000));
        // Null if position i has no laid-out view.
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** The shown KcInnerFragment of batch bid, once its view exists. */
    private static KcInnerFragment waitInner(MainActivity main, String bid) {
        // The lambda cannot assign a local, so a one-slot array carries the found fragment out.
        KcInnerFragment[] found = new KcInnerFragment[1];
        waitFor("batch " + bid, () -> (found[0] = find(main.getSupportFragmentManager(), bid)) != null);
        return found[0];
    }

    private static KcInnerFragment find(FragmentManager fm, String bid) {
        for (Fragment f : fm.getFragments()) {
            // Pages that are not user-visible or have no view yet are skipped, so only the shown
            // batch page matches.
            if (!f.getUserVisibleHint() || f.getView() == null) continue;
            if (f instanceof KcInnerFragment && bid.equals(f.getArguments().getString("bid"))) return (KcInnerFragment) f;
            // Batch pages sit in a parent fragment's child manager, so the search goes down
            // through each child manager.
            KcInnerFragment child = find(f.getChildFragmentManager(), bid);
            if (child != null) return child;
        }
        return null;
    }
}
