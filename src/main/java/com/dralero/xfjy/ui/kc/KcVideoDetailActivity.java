/*
 * Shows one lesson of a course. It posts the user id and lesson id to the server, then fills the
 * title, synopsis, cover image and lesson list from the reply, and sets up the GSY video player.
 * Playback starts automatically only when the reply's isno flag is 1. initData calls getDetail
 * first; picking another lesson or a KC_BUY_SUCCESS event calls it again. Each switch and each
 * final back press first posts the watched percentage through commitPlayPosition. getDetail fills
 * spurl, spName, fileUrl, fileName, bid and isVip, and the video download button, the PDF button
 * and the buy shortcut read them later, so those handlers always act on the most recently loaded
 * lesson.
 */
package com.dralero.xfjy.ui.kc;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.kc.KcVideoAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.bean.kc.KcBean;
import com.dralero.xfjy.bean.kc.KcDetail2Bean;
import com.dralero.xfjy.ui.shop.KcDetailActivity;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.downfile.FileDownLoadUtils;
import com.dralero.xfjy.util.downfile.OpenFileUtil;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.util.statusbar.StatusBarUtil;
import com.dralero.xfjy.widget.SampleVideo;
import com.dralero.xfjy.widget.alertview.AlertViewFactory;
import com.dralero.xfjy.widget.alertview.OnItemClickListener;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

public class KcVideoDetailActivity extends BaseActivity {

    @BindView(R.id.video_player)
    SampleVideo videoPlayer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_no_vip)
    ImageView ivNoVip;
    @BindView(R.id.iv_down_up)
    ImageView ivDownUp;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_down)
    TextView tvDown;

    //视频播放配置类
    private GSYVideoOptionBuilder gsyVideoOption;
    //视频加载时的背景图
    private ImageView imageView;

    /**
     * Local file name for the cached video, set in getDetail: the lesson name plus ".m3u8" for
     * stream links, or the lesson name, an underscore and detail_id plus ".mp4" otherwise, e.g.
     * "Intro_42.mp4".
     */
    private String spName = "";
    private String spurl = "";
    /**
     * True while the synopsis panel is expanded; it starts expanded and flips on each rl_name
     * click.
     */
    private boolean isDown = true;
    /**
     * Set once onPrepared fires and never cleared, so it means "prepared at least once"; it gates
     * release in onDestroy and rotation handling in onConfigurationChanged.
     */
    private boolean isPlay = false;
    private boolean isPause = false;
    /**
     * Copied from the reply's isno. 1 enables autoplay, lesson switching, progress upload and the
     * PDF button. Any other value shows the lock image. It stays 0 until a reply arrives, so all
     * of these are off before the first load.
     */
    private int isVip = 0;
    private String fileUrl = "";
    private String fileName = "";
    private String detail_id = "";
    private String uid = "";
    /**
     * Resume position from the intent, -1 when absent. It is used at most once and then reset to
     * -1, so lessons picked later from the list start from the beginning.
     */
    private int times = -1;
    /**
     * Course id from the reply, handed to KcDetailActivity when the lock image is tapped.
     */
    private String bid = "";

    //屏幕方向的工具类，可以自动监测屏幕方向
    private OrientationUtils orientationUtils;
    private KcVideoAdapter mAdapter;

    /**
     * Only a times value above 0 triggers a seek on the first load; pass -1 or 0 to start from the
     * beginning.
     */
    public static void start(Context context, String detail_id, int times) {
        Intent intent = new Intent(context, KcVideoDetailActivity.class);
        intent.putExtra("detail_id", detail_id);
        intent.putExtra("times", times);
        context.startActivity(intent);
    }

    /**
     * initGsyPlayer must run before getDetail because the reply handler loads the cover into the
     * imageView that initGsyPlayer creates.
     */
    @Override
    protected void initData() {
        StatusBarUtil.setTranslucentStatus(this,false);
        uid = SharePrefUtils.getUserId();
        detail_id = getIntent().getStringExtra("detail_id");
        times = getIntent().getIntExtra("times", -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new KcVideoAdapter(R.layout.item_kc_video);
        recyclerView.setAdapter(mAdapter);
        initGsyPlayer();
        // The loading state stays until onFinish switches to content, which happens whether the
        // request succeeds or fails.
        multiStatusView.showLoading();
        getDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void getDetail() {
        OkGo.<String>post("http://server.example/index.php/api/kecheng/spcontent").tag(this)
                .params("uid", uid)
                .params("id", detail_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Code "0" fills the page, and code "10" shows the server message and goes
                        // to login. Any other code leaves the views unchanged, though onFinish
                        // still shows the content area.
                        KcDetail2Bean bean = JsonUtil.parseJsonToBean(response.body(), KcDetail2Bean.class);
                        String code = bean.getCode();
                        if (code.equals("0")) {
                            isVip = bean.getData().getIsno();
                            KcBean content = bean.getData().getContent();
                            spurl = content.getHcurl();
                            // Stream links keep the bare lesson name; file links get the lesson id
                            // appended, so two lessons with the same name still map to different
                            // cache files.
                            if (spurl.contains(".m3u8")){
                                spName = content.getZjname() + ".m3u8";
                            }else {
                                spName = content.getZjname() + "_" + detail_id + ".mp4";
                            }
                            KLog.e("视频链接----" + spurl);
                            KLog.e("视频名字---" + spName);
                            bid = content.getBids();
                            fileUrl = content.getSppdf();
                            // The PDF name is the lesson name joined to the last path segment of
                            // the URL, e.g. "Intro" and ".../docs/a.pdf" give "Intro_a.pdf". An
                            // empty URL yields just "Intro_", because lastIndexOf returns -1 and
                            // substring(0) is used.
                            fileName = content.getZjname() + "_" + fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                            //判断文件是否下载
                            if (FileDownLoadUtils.isDownLoad(Environment.DIRECTORY_DOWNLOADS, fileName)) {
                                tvDown.setText("查看");
                            } else {
                                tvDown.setText("下载");
                            }
                            tvName.setText(content.getZjname());
                            tvContent.setText(content.getSpjj());
                            Glide.with(mContext).load(content.getKcpic()).into(imageView);
                            videoPlayer.setThumbImageView(imageView);
                            // Playback uses the content's spurl value, while the cache download
                            // uses the hcurl value stored in the spurl field.
                            videoPlayer.setUp(content.getSpurl(), true, content.getZjname());
                            if (isVip == 1) {
                                //初始化视频
                                if (times > 0) {//设置视频初始进度
                                    // The saved position is applied only on this first load, then
                                    // cleared.
                                    videoPlayer.setSeekOnStart(times);
                                    times = -1;
                                }
                                videoPlayer.startPlayLogic();
                            }
                            ivNoVip.setVisibility(isVip == 1 ? View.GONE : View.VISIBLE);
                            // Replaces the lesson list on every load and marks the entry matching
                            // the current detail_id.
                            mAdapter.setNewData(bean.getData().getSplist());
                            mAdapter.setCurrentPlayPosition(detail_id);
                        } else if (code.equals("10")) {
                            ToastUtils.showToast(bean.getMsg());
                            toLoginActivity();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the page never stays
                        // stuck on the loading view.
                        super.onFinish();
                        multiStatusView.showContent();
                        //下载
                        videoPlayer.getDownLoadBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // spurl stays empty until a reply succeeds, and until then the
                                // button does nothing.
                                if (!TextUtils.isEmpty(spurl)){
                                    new RxPermissions((Activity) mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                //判断文件是否下载
                                                if (FileDownLoadUtils.isDownLoad(Environment.DIRECTORY_MOVIES, spName)) {
                                                    ToastUtils.showToast("已添加缓存");
                                                } else {
                                                    if (spName.contains(".m3u8")){
                                                        ToastUtils.showToast("暂不支持下载");
                                                        return;
                                                    }
                                                    AlertViewFactory.getInstance().getDownloadOfficeAlert(mContext, new OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(Object o, int position) {
                                                            // Only the first option of the dialog starts the
                                                            // download; any other choice just closes it.
                                                            if (position == 0) {
                                                                FileDownLoadUtils.download(spurl, Environment.DIRECTORY_MOVIES, spName, "video/mp4");
                                                            }
                                                        }
                                                    }).show();
                                                }
                                            } else {
                                                ToastUtils.showToast(getResources().getString(R.string.permission_never_ask));
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void setListener() {
        // Switching lessons works only when isVip is 1, and tapping the lesson already playing is
        // ignored. Progress is posted before detail_id is reassigned, because commitPlayPosition
        // reads detail_id and must report the lesson being left.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isVip == 1) {
                    if (detail_id.equals(mAdapter.getItem(position).getId())) {
                        return;
                    }
                    commitPlayPosition(videoPlayer.getDuration(), videoPlayer.getCurrentPositionWhenPlaying());
                    detail_id = mAdapter.getItem(position).getId();
                    getDetail();
                }
            }
        });
    }

    /**
     * One handler for the four bound clicks, dispatched by view id.
     */
    @OnClick({R.id.iv_finish, R.id.iv_no_vip, R.id.rl_name, R.id.tv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                onBackPressed();
                break;
            case R.id.iv_no_vip:
                KcDetailActivity.start(mContext, bid);
                break;
            case R.id.rl_name:
                // Toggles the synopsis panel together with its arrow icon.
                isDown = !isDown;
                ivDownUp.setImageResource(isDown ? R.mipmap.down_18 : R.mipmap.up_18);
                llContent2.setVisibility(isDown ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_down:
                // With isVip 0 the PDF button only prompts the user to buy.
                if (isVip == 0) {
                    ToastUtils.showToast("请先购买课程");
                    return;
                }
                // With an empty fileUrl it shows a not-supported message instead of asking for
                // permissions.
                if (!TextUtils.isEmpty(fileUrl)) {
                    //判断是否有读写sd卡权限
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    if (aBoolean) {
                                        //判断文件是否下载
                                        if (FileDownLoadUtils.isDownLoad(Environment.DIRECTORY_DOWNLOADS, fileName)) {
                                            //打开文件
                                            try {
                                                // An existing file is opened through an external
                                                // app. The catch covers the case where no installed
                                                // app can handle the file.
                                                startActivity(OpenFileUtil.openFile(fileName));
                                            } catch (ActivityNotFoundException e) {
                                                ToastUtils.showToast("未安装办公软件");
                                                KLog.e(e.toString());
                                            }
                                        } else {
                                            AlertViewFactory.getInstance().getDownloadOfficeAlert(mContext, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, int position) {
                                                    if (position == 0) {
                                                        // Only the first dialog option downloads the PDF
                                                        // into Downloads as "application/pdf". The label
                                                        // later turns to view through the DOWNLOAD_SUCCESS
                                                        // event.
                                                        FileDownLoadUtils.download(fileUrl, Environment.DIRECTORY_DOWNLOADS, fileName, "application/pdf");
                                                    }
                                                }
                                            }).show();
                                        }
                                    } else {//权限不允许
                                        ToastUtils.showToast(getResources().getString(R.string.permission_never_ask));
                                    }
                                }
                            });
                } else {
                    ToastUtils.showToast("暂不支持下载");
                }
                break;
        }

    }

    /**
     * Rotation starts disabled and is enabled only once a video is prepared, so the screen cannot
     * rotate before anything plays. The lock button later turns rotation off and back on.
     */
    private void initGsyPlayer() {
        //播放全屏时显示的按钮
        videoPlayer.setEnlargeImageRes(R.mipmap.video_full);
        //退出全屏时显示的按钮
        videoPlayer.setShrinkImageRes(R.mipmap.video_small);
        //隐藏播放器的返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //隐藏标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置播放器显示
        videoPlayer.setIsVisible(View.VISIBLE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置一开始不可以旋转，初始为竖屏方向
        orientationUtils.setEnable(false);
        //初始化视频加载图片
        imageView = new ImageView(this);
        //设置图片
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.video_bg);
        //视频框配置
        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                //设置全屏时是否显示全屏动画
                .setShowFullAnimation(false)
                //设置全屏时是否会自动旋转屏幕,false为不会
                .setRotateViewAuto(false)
                .setLockLand(false)
                //设置视频播放时，是否开启锁屏功能，true是开启
                .setNeedLockFull(true);
        //设置播放器回调
        gsyVideoOption.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Rotation and configuration-change fullscreen become active only from this point.
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                KLog.e(lock + "-----");
                if (orientationUtils != null) {
                    // While the player is locked, automatic rotation is turned off; unlocking
                    // turns it back on.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);

        //全屏的点击事件
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the screen first and then opens the window fullscreen player.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });

        //返回按钮的点击事件
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (isVip == 1) {//只有是vip 更新播放进度
            commitPlayPosition(videoPlayer.getDuration(), videoPlayer.getCurrentPositionWhenPlaying());
        }

        super.onBackPressed();
    }

    /**
     * Posts progress as an integer percentage plus the raw current position for detail_id, and
     * ignores the server's reply. For example 45000 of 180000 gives 4500000 / 180000 = 25, so
     * "25%". Integer division rounds down, so 1 of 3 gives "33%".
     */
    private void commitPlayPosition(int totalTime, int currentTime) {
        String jindu = "0%";
        // A zero current time or duration reports "0%" and avoids dividing by zero before the
        // duration is known.
        if (currentTime != 0 && totalTime != 0) {
            jindu = (currentTime * 100 / totalTime) + "%";
        }
        KLog.e("currentTime==" + currentTime + ",totalTime=" + totalTime + ",jindu" + jindu);
        OkGo.<String>post("http://server.example/index.php/api/kecheng/getspjindu").tag(this)
                .params("uid", uid)
                .params("spid", detail_id)
                .params("jindu", jindu)
                .params("times", currentTime)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    @Override
    protected void onPause() {
        // Pauses the active player, which may be the fullscreen one, and records the pause so
        // rotation is ignored while the activity is in the background.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if it was prepared at least once.
        if (isPlay && videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            if (videoPlayer != null && orientationUtils != null) {
                videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kc_video_detail;
    }

    /**
     * DOWNLOAD_SUCCESS with this lesson's PDF name switches the button to "view". KC_BUY_SUCCESS
     * reloads the lesson, and any other code is ignored.
     */
    @Subscribe
    @Override
    public void getEvent(CommentEvent event) {
        if (event.getCode() == CommentEvent.EventStatus.DOWNLOAD_SUCCESS) {
            // The event message is compared with the current lesson's PDF name, so downloads
            // finishing for other lessons leave the label alone.
            if (event.getMs().equals(fileName)) {
                tvDown.setText("查看");
            }
        } else if (event.getCode() == CommentEvent.EventStatus.KC_BUY_SUCCESS) {//刷新页面
            getDetail();
        }
    }
}
