/*
 * Drives the question-bank screens under Robolectric: chapter practice, wrong questions, mock
 * exams and past papers, plus one direct check of the exam answer adapter. Each test starts a
 * screen and clicks views, then waits for the question text or a row count instead of sleeping,
 * because loads finish asynchronously. row() forces a full RecyclerView measure and layout so rows
 * exist to read and click. Failures are forced with breakRoute predicates on q.page(). Counters
 * held in int arrays let a page fail a fixed number of times and then succeed. Tests edit the stub
 * server's Db lists (tk_cts, tk_papers) directly and delete download files first, so each download
 * starts from an absent file.
 */
package com.dralero.xfjy.tk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.tk.AnswerMnksAdapter;
import com.dralero.xfjy.adapter.tk.MnksResultBean;
import com.dralero.xfjy.bean.tk.ZjlxDetailBean;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.login.LoginActivity;
import com.dralero.xfjy.ui.tk.LnztListActivity;
import com.dralero.xfjy.ui.tk.ct.CtjxActivity;
import com.dralero.xfjy.ui.tk.ct.CtlxActivity;
import com.dralero.xfjy.ui.tk.mnks.MnksActivity;
import com.dralero.xfjy.ui.tk.mnks.MnksListActivity;
import com.dralero.xfjy.ui.tk.mnks.MnksLookErrorActivity;
import com.dralero.xfjy.ui.tk.mnks.MnksResultActivity;
import com.dralero.xfjy.ui.tk.mnks.MnksReviewActivity;
import com.dralero.xfjy.ui.tk.mnks.MnksWaitActivity;
import com.dralero.xfjy.ui.tk.zjlx.ZjlxActivity;
import com.dralero.xfjy.ui.tk.zjlx.ZjlxTiActivity;
import com.dralero.xfjy.util.downfile.FileDownLoadUtils;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Question bank: chapter practice, wrong questions, mock exam, past papers. Seed: chapter 1 = single, multiple, judgement. */
public class TkJobsTest extends AppTest {

    /** Chapter practice and wrong questions: a wrong single and a wrong multiple answer show the answer block and become my wrong questions. */
    @Test
    public void chapterPracticeRecordsWrongAnswers() {
        login();
        MainActivity main = start(MainActivity.class);
        // Child 2 is the third tab of the main radio group, the one holding the question-bank
        // entry.
        click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(2));
        click(main.findViewById(R.id.tv_zjlx));
        ZjlxActivity zj = follow(ZjlxActivity.class, next(main));
        RecyclerView types = zj.findViewById(R.id.recyclerView), chapters = zj.findViewById(R.id.recyclerView2);
        // The first question type has two chapters; the first chapter's three questions are the
        // seed's single, multiple and judgement questions.
        waitFor("chapters of type 1", () -> chapters.getAdapter().getItemCount() == 2);
        assertEquals("3题", text(row(chapters, 0), R.id.tv_num));
        click(row(chapters, 0));
        ZjlxTiActivity ti = follow(ZjlxTiActivity.class, next(zj));
        // The chapter screen still reacts after the question screen has been opened over it:
        // picking the second type reloads its chapters to one row.
        click(row(types, 1));
        waitFor("chapters of type 2", () -> chapters.getAdapter().getItemCount() == 1);
        assertEquals("第一章 燃烧基础", text(ti, R.id.title_content));
        RecyclerView opts = ti.findViewById(R.id.recyclerView);
        View answer = ti.findViewById(R.id.ll_answer);
        waitQuestion(ti, "1/3");
        assertEquals("单选题", text(ti, R.id.tv_ti_type));
        // The answer block stays hidden until the question has been answered.
        assertEquals(View.GONE, answer.getVisibility());
        click(row(opts, 1));
        assertEquals(View.VISIBLE, answer.getVisibility());
        // Picking the wrong option 1 selects its mark, and the right option 0 shows an unselected
        // mark. These tests read a selected mark as wrong and an unselected visible mark as right.
        assertTrue(mark(opts, 1).isSelected());
        assertEquals(View.VISIBLE, mark(opts, 0).getVisibility());
        assertFalse(mark(opts, 0).isSelected());
        // Once a single-choice question is answered, further clicks are ignored, so option 2 stays
        // unmarked.
        click(row(opts, 2));
        assertEquals(View.GONE, mark(opts, 2).getVisibility());

        click(ti.findViewById(R.id.btn_next));
        waitQuestion(ti, "2/3");
        assertEquals(View.GONE, answer.getVisibility());
        // On the multiple-choice question, two picks keep the answer block hidden and a third
        // reveals it. Option 2, never picked, is then marked.
        click(row(opts, 0));
        click(row(opts, 3));
        assertEquals(View.GONE, answer.getVisibility());
        click(row(opts, 1));
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.VISIBLE, mark(opts, 2).getVisibility());

        click(ti.findViewById(R.id.btn_next));
        waitQuestion(ti, "3/3");
        // The judgement question is answered right (unselected mark), so only the single and
        // multiple questions become wrong questions.
        click(row(opts, 1));
        assertFalse(mark(opts, 1).isSelected());
        click(ti.findViewById(R.id.btn_next));
        waitFor("end toast", () -> "答题结束".equals(ShadowToast.getTextOfLatestToast()));

        CtlxActivity ct = start(CtlxActivity.class);
        RecyclerView rows = ct.findViewById(R.id.recyclerView);
        // Exactly the two wrong answers show up; the multiple-choice one is row 0 and carries a
        // non-empty time.
        waitFor("my wrong questions", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("下列属于灭火基本方法的有？", text(row(rows, 0), R.id.tv_name));
        assertFalse(text(row(rows, 0), R.id.tv_time).isEmpty());
        click(row(rows, 0));
        CtjxActivity jx = follow(CtjxActivity.class, next(ct));
        // The explanation screen prefixes each question with its position out of the
        // wrong-question total.
        waitQuestion(jx, "1/2、下列属于灭火基本方法的有？");
        assertEquals(View.VISIBLE, mark(jx.findViewById(R.id.recyclerView), 2).getVisibility());
        click(jx.findViewById(R.id.btn_next));
        waitQuestion(jx, "2/2、下列哪一项是燃烧的必要条件？");
    }

    /** Mock exam: single choice keeps one option, back keeps the choices, hand-in at the last question, result, wrong questions, review. */
    @Test
    public void mockExamHandedInShowsResult() {
        login();
        MnksListActivity list = start(MnksListActivity.class);
        RecyclerView exams = list.findViewById(R.id.recyclerView);
        waitFor("exams", () -> exams.getAdapter().getItemCount() == 2);
        click(row(exams, 0));
        MnksActivity a = follow(MnksActivity.class, next(list));
        RecyclerView opts = a.findViewById(R.id.recyclerView);
        waitQuestion(a, "1/4");
        // On the first question the back button starts selected; on the last question next does,
        // as checked further down.
        assertTrue(a.findViewById(R.id.btn_back).isSelected());
        // Single choice keeps only the latest pick: after options 1 then 0, only option 0 keeps a
        // mark.
        click(row(opts, 1));
        click(row(opts, 0));
        assertEquals(View.GONE, mark(opts, 1).getVisibility());
        assertEquals(View.VISIBLE, mark(opts, 0).getVisibility());
        click(a.findViewById(R.id.btn_next));
        waitQuestion(a, "2/4");
        click(row(opts, 0));
        click(row(opts, 1));
        click(a.findViewById(R.id.btn_next));
        waitQuestion(a, "3/4");
        // Going back is checked without waiting: question 2 reappears at once with its earlier
        // choice still marked.
        click(a.findViewById(R.id.btn_back));
        assertTrue(text(a, R.id.tv_question).contains("2/4"));
        assertEquals(View.VISIBLE, mark(opts, 1).getVisibility());
        click(a.findViewById(R.id.btn_next));
        waitQuestion(a, "3/4");
        click(row(opts, 1));
        click(a.findViewById(R.id.btn_next));
        waitQuestion(a, "4/4");
        assertTrue(a.findViewById(R.id.btn_next).isSelected());
        click(row(opts, 1));
        // Next on the last question asks through an alert, and the positive button hands the paper
        // in.
        click(a.findViewById(R.id.btn_next));
        waitFor("hand-in alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("handed in", () -> shadowOf(a).peekNextStartedActivity() != null);
        MnksWaitActivity wait = follow(MnksWaitActivity.class, next(a));
        // Handing in records the two wrong answers in tk_cts.
        assertEquals(2, Db.list("tk_cts").size());

        // The wait screen moves on to the result only after the main looper has run three seconds
        // of delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MnksResultActivity r = follow(MnksResultActivity.class, next(wait));
        // Of four questions, two were right and two wrong.
        assertEquals("2", text(r, R.id.tv_dui_num));
        assertEquals("做错2题", text(r, R.id.tv_cuo_num));
        click(r.findViewById(R.id.rl_cuo));
        MnksLookErrorActivity err = follow(MnksLookErrorActivity.class, next(r));
        waitQuestion(err, "1/2、下列属于灭火基本方法的有？");
        click(err.findViewById(R.id.btn_next));
        waitQuestion(err, "2/2、A类火灾");
        // The result screen stays usable after the error list is opened from it.
        click(r.findViewById(R.id.rl_hgsj));
        MnksReviewActivity hg = follow(MnksReviewActivity.class, next(r));
        waitQuestion(hg, "1/4");
        RecyclerView hgOpts = hg.findViewById(R.id.recyclerView);
        // Review shows question 1 with the final pick (option 0) marked right, and nothing on the
        // abandoned option 1.
        assertEquals(View.VISIBLE, mark(hgOpts, 0).getVisibility());
        assertFalse(mark(hgOpts, 0).isSelected());
        assertEquals(View.GONE, mark(hgOpts, 1).getVisibility());
        click(r.findViewById(R.id.rl_cxks));
        // Retaking the exam passes the same paper id, "1".
        assertEquals("1", next(r).getStringExtra("sjid"));
    }

    /** The timer's end hands the paper in without asking; unanswered questions count as wrong. */
    @Test
    public void examTimeUpHandsIn() {
        login();
        // Paper 2 has a single question, and time is given as "1".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MnksActivity.class).putExtra("sjid", "2").putExtra("time", "1");
        MnksActivity a = start(MnksActivity.class, i);
        assertTrue(text(a, R.id.title_content).startsWith("倒计时：00:0"));
        waitQuestion(a, "1/1");
        // Idling sixty seconds of main-looper time runs the countdown out without any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("考试结束", text(a, R.id.title_content));
        waitFor("handed in", () -> shadowOf(a).peekNextStartedActivity() != null);
        MnksResultBean.DataBean d = next(a).getParcelableExtra("data");
        // With the one question unanswered, the result has zero right and one wrong, and no alert
        // was ever shown.
        assertEquals("0", d.getDdcount());
        assertEquals("1", d.getCtcount());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Past papers: a paper downloads (OkGo FileCallback), then reads "查看" and opens the file. */
    @Test
    public void pastPaperDownloadsThenOpens() {
        File f = FileDownLoadUtils.getFile(Environment.DIRECTORY_DOWNLOADS, "2019年真题_tk_2019.pdf");
        // Deleted first so the row starts at "下载" and the download writes a fresh file.
        f.delete();
        LnztListActivity a = start(LnztListActivity.class);
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        waitFor("papers", () -> rows.getAdapter().getItemCount() == 2);
        TextView down = row(rows, 0).findViewById(R.id.tv_down);
        assertEquals("下载", down.getText().toString());
        click(down);
        waitFor("downloaded", () -> "查看".equals(down.getText().toString()));
        // The label turns "查看" only once the file is saved with content.
        assertTrue(f.length() > 0);
        click(down);
        Intent open = next(a);
        // Opening a downloaded paper starts a view intent typed as PDF.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    /** Past papers: a paper the server can't give (404) ends reading "出错", with no file saved. */
    @Test
    public void pastPaperDownloadFailsWithNoFile() {
        // Pointing the second paper's file at an address the stub can't serve makes its download
        // fail.
        Db.list("tk_papers").get(1).getAsJsonObject().addProperty("file", "http://files.example/missing/tk_2018.pdf");
        File f = FileDownLoadUtils.getFile(Environment.DIRECTORY_DOWNLOADS, "2018年真题_tk_2018.pdf");
        f.delete();
        LnztListActivity a = start(LnztListActivity.class);
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        waitFor("papers", () -> rows.getAdapter().getItemCount() == 2);
        TextView down = row(rows, 1).findViewById(R.id.tv_down);
        click(down);
        settle();
        assertEquals("出错", down.getText().toString());
        // The failed download leaves no file behind.
        assertFalse(f.exists());
    }

    /** A failed load-more keeps the rows and its page; a row recycled mid-download keeps its new paper's label. */
    @Test
    public void pastPapersFailedPageAndRecycledRow() {
        // Two seeded papers plus 23 copies make 25, so the first page stops at 10 rows and a
        // second page exists.
        for (int i = 0; i < 23; i++) Db.list("tk_papers").add(Db.list("tk_papers").get(1).deepCopy());
        File f = FileDownLoadUtils.getFile(Environment.DIRECTORY_DOWNLOADS, "2019年真题_tk_2019.pdf");
        f.delete();
        FileDownLoadUtils.getFile(Environment.DIRECTORY_DOWNLOADS, "2018年真题_tk_2018.pdf").delete();
        int[] fails = {1};
        // fails[0]-- > 0 is true only on the first page-2 request (1 > 0, then 0 > 0), so page 2
        // fails once and its retry succeeds.
        breakRoute("tiku/lnztlist", q -> q.page() == 2 && fails[0]-- > 0);
        LnztListActivity a = start(LnztListActivity.class);
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        waitFor("papers", () -> rows.getAdapter().getItemCount() == 10);
        // Called only to lay the list out, so position 0 has a view holder.
        row(rows, 0);
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(0);
        TextView down = h.itemView.findViewById(R.id.tv_down);
        // The download starts on paper 0's row. Rebinding that holder to paper 1 before the
        // download ends stands in for a recycled row.
        down.performClick();
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(h, 1);
        settle();
        // Paper 0's file is still saved, but the label keeps showing "下载" for paper 1 instead of
        // being overwritten with "查看".
        assertTrue(f.exists());
        assertEquals("下载", down.getText().toString());

        a.onLoadmore(a.findViewById(R.id.refreshLayout));
        settle();
        // An empty status means the failed page left the ten rows showing, not an error view.
        assertEquals("", status(a));
        a.onLoadmore(a.findViewById(R.id.refreshLayout));
        settle();
        // The retry loads page 2 as normal: 10 + 10 = 20 rows.
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    /** A question that fails to load: chapter practice's next waits for it; wrong questions and the exam keep the shown page. */
    @Test
    public void failedQuestionLoadKeepsTheShownPage() {
        login();
        // Every chapter-question request fails, so next finds no question and the question text
        // stays empty.
        breakRoute("tiku/zjtlist", q -> true);
        ZjlxTiActivity ti = start(ZjlxTiActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZjlxTiActivity.class).putExtra("zjid", "1"));
        settle();
        click(ti.findViewById(R.id.btn_next));
        assertEquals("", text(ti, R.id.tv_question));

        // fails[page + 1] is how many more times that page may fail. A page-1 request reads
        // fails[2]: 1 > 0 fails and drops it to 0, so the next try passes. The mock-exam route
        // below reuses fails[0] for its page 2.
        int[] fails = {1, 0, 1, 1};
        // Two wrong questions for user 1, so the explanation screen has a second question to page
        // to.
        Db.list("tk_cts").add(JsonParser.parseString("{uid:'1',tid:'1'}"));
        Db.list("tk_cts").add(JsonParser.parseString("{uid:'1',tid:'2'}"));
        breakRoute("tiku/ctlxlist", q -> fails[q.page() + 1]-- > 0);
        CtjxActivity first = start(CtjxActivity.class);
        settle();
        // The first screen uses up the page's one failure and shows "加载失败"; the second screen
        // loads normally.
        assertEquals("加载失败", status(first));
        CtjxActivity jx = start(CtjxActivity.class);
        waitQuestion(jx, "1/2");
        // The first next hits the failing page and stays on 1/2; the second next reaches 2/2.
        click(jx.findViewById(R.id.btn_next));
        settle();
        click(jx.findViewById(R.id.btn_next));
        settle();
        assertTrue(text(jx, R.id.tv_question).contains("2/2、下列哪一项是燃烧的必要条件？"));

        breakRoute("mnks/mnkstlist", q -> q.page() == 2 && fails[0]-- > 0);
        MnksActivity a = start(MnksActivity.class, new Intent(RuntimeEnvironment.getApplication(), MnksActivity.class).putExtra("sjid", "1").putExtra("time", "60"));
        waitQuestion(a, "1/4");
        // In the exam, the failed page-2 load keeps question 1 shown, and the second next reaches
        // 2/4.
        click(a.findViewById(R.id.btn_next));
        settle();
        click(a.findViewById(R.id.btn_next));
        settle();
        assertTrue(text(a, R.id.tv_question).contains("2/4、下列属于灭火基本方法的有？"));
    }

    /** No wrong answers yet: the explanation screen shows empty; a lost session on my wrong questions opens login. */
    @Test
    public void wrongQuestionsEmptyAndSessionGone() {
        login();
        CtjxActivity jx = start(CtjxActivity.class);
        waitFor("empty toast", () -> "暂无错题".equals(ShadowToast.getTextOfLatestToast()));
        // Child 0 of multiStatusView holds the content, hidden when there are no wrong questions.
        assertEquals(View.GONE, ((ViewGroup) jx.findViewById(R.id.multiStatusView)).getChildAt(0).getVisibility());
        // With an id that has no session on the stub server, the wrong-question list sends the
        // user to login.
        SharePrefUtils.saveUserId("99");
        CtlxActivity ct = start(CtlxActivity.class);
        waitFor("login", () -> shadowOf(ct).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(ct).getComponent().getClassName());
    }

    /** The exam adapter's choice and grading rules. */
    @Test
    public void examAnswerRules() {
        AnswerMnksAdapter ad = new AnswerMnksAdapter(R.layout.item_ti_answer);
        // Options 0 and 1 are right and option 2 is wrong.
        ZjlxDetailBean.DataBean q = new Gson().fromJson("{option:[{option:'冷却',answer:1},{option:'窒息',answer:1},"
                + "{option:'加热',answer:0}]}", ZjlxDetailBean.DataBean.class);
        ad.setNewData(q.getOption());
        // setSelect adds to the selection. isTure(2) holds only when exactly the right options are
        // picked: false for option 0 alone, true with 0 and 1, false again once 2 is added.
        ad.setSelect(0);
        assertFalse(ad.isTure(2));
        ad.setSelect(1);
        // The answer string joins the picked options' text with commas, in option order.
        assertEquals("冷却,窒息", ad.getAnswerStr());
        assertTrue(ad.isTure(2));
        ad.setSelect(2);
        assertFalse(ad.isTure(2));
        // setSelectOnly on option 0, already selected, leaves nothing selected; on option 2 it
        // leaves only option 2.
        ad.setSelectOnly(0);
        assertEquals("", ad.getAnswerStr());
        ad.setSelectOnly(2);
        assertEquals("加热", ad.getAnswerStr());
    }

    private static void waitQuestion(Activity a, String part) {
        waitFor("question " + part, () -> text(a, R.id.tv_question).contains(part));
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view finds any view in the window, not only the content view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The status text shown in place of the content ("加载失败" and so on), or "" while the content shows. */
    private static String status(Activity a) {
        ViewGroup v = a.findViewById(R.id.multiStatusView);
        // Starts at 1 because child 0 is the content; the first visible child after it is the
        // status shown.
        for (int i = 1; i < v.getChildCount(); i++) {
            if (v.getChildAt(i).getVisibility() == View.VISIBLE) return ((TextView) v.getChildAt(i)).getText().toString();
        }
        return "";
    }

    private static View mark(RecyclerView rv, int i) {
        // iv_dui_cuo is the right/wrong mark on an option row: hidden when unmarked, selected when
        // wrong.
        return row(rv, i).findViewById(R.id.iv_dui_cuo);
    }

    /** The row view at position i, laid out. */
    private static View row(RecyclerView rv, int i) {
        // The list is measured 1080 wide and up to 20000 tall. Layout then uses at least 20000 so
        // every row of these short lists is laid out; findViewByPosition returns null for rows
        // that are not.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 20000));
        return rv.getLayoutManager().findViewByPosition(i);
    }
}
