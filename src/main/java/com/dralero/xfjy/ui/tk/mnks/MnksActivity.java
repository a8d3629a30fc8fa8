/*
 * Runs one timed mock exam: questions are fetched from the server one at a time, shown and
 * answered, while a countdown set from the minutes passed to start() runs in the title. Fetched
 * questions are cached in list and their answers in commitList at the same index, so the 1-based
 * page indexes both and back/next can revisit earlier questions without fetching them again. Each
 * next click reports the current answer and then either moves through the cache, fetches the
 * following question, or asks to submit on the last one. Submission comes from the confirm dialog,
 * the title buttons, the back key, or the countdown running out, and posts commitList as JSON
 * before opening the result-wait screen.
 */
package com.dralero.xfjy.ui.tk.mnks;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.tk.AnswerMnksAdapter;
import com.dralero.xfjy.adapter.tk.MnksResultBean;
import com.dralero.xfjy.adapter.tk.TiPicAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.tk.MnksCommitBean;
import com.dralero.xfjy.bean.tk.ZjlxDetailBean;
import com.dralero.xfjy.util.TimeUtils;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.widget.alertview.AlertViewFactory;
import com.dralero.xfjy.widget.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MnksActivity extends BaseActivity {


    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_ti_type)
    TextView tvTiType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private AnswerMnksAdapter mAdapter;
    /**
     * Question on screen; replaced by each fetch and by back/next moves through list.
     */
    private ZjlxDetailBean.DataBean dataBean;
    /**
     * Questions already passed with next, in order; index page-1 holds the question shown at
     * position page.
     */
    private List<ZjlxDetailBean.DataBean> list = new ArrayList<>();
    /**
     * Answers kept parallel to list: appended when a question is first passed, overwritten in
     * place when a revisited question is passed again.
     */
    private List<MnksCommitBean> commitList = new ArrayList<>();
    private int type = 1;//0单选，1多选，2判断
    /**
     * Number of correct options the current question needs, handed to the adapter's isTure check;
     * 1 except for multiple choice.
     */
    private int answerNum = 1;

    private String sjid = "";//考卷id
    private String uid = "";
    /**
     * 1-based position of the question on screen, from 1 up to count.
     */
    private int page = 1;
    /**
     * Total questions in the exam, as reported by each fetch.
     */
    private int count = 1;
    /**
     * Exam length in minutes once initData has parsed the launch extra; it is also passed on to
     * the wait screen.
     */
    private int time = 2000;
    /**
     * Cleared only when the countdown ends; decides whether back or closing the dialog must still
     * submit.
     */
    private boolean isIng = true;

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_tv_r)
    TextView titleTvR;

    /**
     * Both values travel as strings; time must parse as a whole number of minutes, or initData
     * throws.
     */
    public static void start(Context context, String sjid, String time) {
        Intent intent = new Intent(context, MnksActivity.class);
        intent.putExtra("sjid", sjid);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnks;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleTvR.setTextColor(getResources().getColor(R.color.main_color));
        titleTvR.setText("交卷");
        llAnswer.setVisibility(View.GONE);
        uid = SharePrefUtils.getUserId();
        sjid = getIntent().getStringExtra("sjid");
        time = Integer.parseInt(getIntent().getStringExtra("time"));
        // Minutes become milliseconds with a tick every second: 90 gives 90*60*1000 = 5,400,000
        // ms.
        timeCount = new TimeCount(time * 60 * 1000, 1000, titleContent);//构造CountDownTimer对象
        timeCount.start();
        // Both lists have nested scrolling off so the surrounding scroll view does the scrolling;
        // the picture list is a one-row horizontal staggered grid, so pictures sit in a single
        // sideways row.
        recyclerView2.setNestedScrollingEnabled(false);
        //设置瀑布流
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager( 1, StaggeredGridLayoutManager.HORIZONTAL));
        picAdapter = new TiPicAdapter(R.layout.item_tk_iv);
        recyclerView2.setAdapter(picAdapter);

        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AnswerMnksAdapter(R.layout.item_ti_answer);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Starts on the first question, where back is marked as unavailable.
        btnBack.setSelected(true);
        getDetail();
    }

    /**
     * Requests the question at position list.size()+1, the one just after the cached ones; on code
     * "0" it stores the count, sets page to that position and renders the question.
     */
    private void getDetail() {
        OkGo.<String>post("http://app.exam-school.example/index.php/api/mnks/mnkstlist")
                .tag(this)
                .params("page", list.size() + 1)
                .params("uid", uid)
                .params("sjid", sjid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZjlxDetailBean bean = JsonUtil.parseJsonToBean(response.body(), ZjlxDetailBean.class);
                        if (bean.getCode().equals("0")) {
                            count = bean.getCount();
                            // The page moves on only once its question is here.
                            page = list.size() + 1;
                            dataBean = bean.getData();
                            setData();
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }

    private TimeCount timeCount;
    private TiPicAdapter picAdapter;
    /**
     * Renders dataBean: derives answerNum from its type, marks back unusable on page 1 and next as
     * final on page count, and hands the options and pictures to the two adapters.
     */
    private void setData() {
        answerNum = 1;
        type = Integer.parseInt(dataBean.getType());
        switch (type) {
            case 0:
                tvTiType.setText("单选题");
                break;
            case 1:
                tvTiType.setText("多选题");
                // For multiple choice answerNum becomes how many options are flagged answer == 1;
                // options flagged 1,0,1,1 give 3.
                int sh = 0;
                for (int i = 0; i < dataBean.getOption().size(); i++) {
                    if (dataBean.getOption().get(i).getAnswer() == 1) {
                        sh++;
                    }
                }
                answerNum = sh;
                break;
            case 2:
                tvTiType.setText("判断题");
                break;
        }
        btnBack.setSelected(page == 1);
        btnNext.setSelected(page == count);
        // Four full-width spaces, then position/count and the topic; page 3 of 20 reads "3/20、"
        // followed by the topic.
        tvQuestion.setText("\u3000\u3000\u3000\u3000" + page + "/" + count + "、" + dataBean.getTopic());
        mAdapter.setNewData(dataBean.getOption());
        picAdapter.setNewData(dataBean.getPic());
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types 0 and 2 keep a single chosen option; type 1 toggles options independently.
                if (type != 1) {
                    mAdapter.setSelectOnly(position);
                } else {
                    mAdapter.setSelect(position);
                }
            }
        });
    }

    /**
     * Back steps to the cached previous question; next records the current answer, reports it, and
     * moves on only after that request ends.
     */
    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Selected means page 1, so there is nothing earlier to show.
                if (btnBack.isSelected()) {
                    break;
                }
                page--;
                dataBean = list.get(page - 1);
                KLog.e("上一题===" + page);
                setData();
                break;
            case R.id.btn_next:
                // page past the end of list means this question is new, so it is cached and its
                // answer appended; otherwise the stored answer for this position is replaced.
                if (page > list.size()) {
                    list.add(dataBean);
                    //添加到答案列表
                    commitList.add(new MnksCommitBean(dataBean.getId(), mAdapter.getAnswerStr(), mAdapter.isTure(answerNum) ? 1 : 0));
                }else{
                    commitList.set(page-1,new MnksCommitBean(dataBean.getId(), mAdapter.getAnswerStr(), mAdapter.isTure(answerNum) ? 1 : 0));
                }
                // Reports this question and whether it was answered correctly (isno 1 or 0); the
                // response body is not used.
                OkGo.<String>post("http://app.exam-school.example/index.php/api/tiku/ctin")
                        .tag(this)
                        .params("uid", uid)
                        .params("titype", 2)
                        .params("tid", dataBean.getId())
                        .params("isno", mAdapter.isTure(answerNum) ? 1 : 0)
                        .execute(new StringCallback() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Next is selected only on the last question, so finishing it
                                // offers submission instead of moving.
                                if (btnNext.isSelected()) {
                                    commitSj();
                                    return;
                                }
                                KLog.e("下一题===" + page);
                                // At the end of the cache with questions left, fetch the next one:
                                // with count 5 and page 2 just appended, list.size() is 2 and
                                // position 3 is requested.
                                if (page == list.size() && page < count) {
                                    getDetail();
                                }
                                // Inside the cache, step forward and show the stored question
                                // without a fetch.
                                if (page < list.size()) {
                                    page++;
                                    dataBean = list.get(page - 1);
                                    setData();
                                }
                            }

                            @Override
                            public void onSuccess(Response<String> response) {

                            }
                        });
                break;
        }
    }

    @OnClick({R.id.title_finish, R.id.title_tv_r})
    public void onTitleViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
            case R.id.title_tv_r:
                commitSj();
                break;
        }
    }

    /**
     * Shows a non-cancelable confirm dialog; position 0 submits, position -1 submits only once
     * time is up and otherwise just closes the dialog.
     */
    private void commitSj() {
        AlertViewFactory.getInstance().getCommitSjAlert(this, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    postCommit();
                } else if (position == -1) {
                    if (!isIng) {//考试结束没交卷，要执行交卷操作那个
                        postCommit();
                    } else {
                        AlertViewFactory.getInstance().getAlertView().dismiss();
                    }
                }
            }
        }).setCancelable(false).show();
    }

    private void postCommit() {
        // Adds the on-screen question and its answer if next was never pressed on it, so the last
        // answer still goes out with the submission.
        if (page > list.size()) {
            list.add(dataBean);
            //添加到答案列表
            commitList.add(new MnksCommitBean(dataBean.getId(), mAdapter.getAnswerStr(), mAdapter.isTure(answerNum) ? 1 : 0));
        }
        KLog.e(new Gson().toJson(commitList));
        // Sends every recorded answer as a JSON array in text; on code "0" opens the wait screen
        // with the returned data and the exam minutes, then closes this screen.
        OkGo.<String>post("http://app.exam-school.example/index.php/api/mnks/tjks")
                .tag(this)
                .params("uid", uid)
                .params("sjid", sjid)
                .params("text", new Gson().toJson(commitList))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MnksResultBean bean = JsonUtil.parseJsonToBean(response.body(), MnksResultBean.class);
                        if (bean.getCode().equals("0")) {
                            MnksWaitActivity.start(mContext, bean.getData(), time + "");
                            finish();
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }

    //复写倒计时类
    public class TimeCount extends CountDownTimer {
        /**
         * Label the remaining time is written into; here the title text.
         */
        private TextView view;

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            view.setText("考试结束");
            isIng = false;
            postCommit();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows the remaining whole seconds as formatted by TimeUtils.
            view.setText("倒计时：" + TimeUtils.convertSecToTimeString(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onBackPressed() {
        // During the exam back asks to submit instead of leaving; after the countdown ends it
        // leaves normally.
        if (isIng) {
            commitSj();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending tick and finish callbacks, so postCommit cannot run from the
        // timer after the screen is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }
}
