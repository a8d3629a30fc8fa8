/*
 * Gives every screen the same lifecycle: onCreate sets density and status bar style, inflates the
 * subclass layout, binds views, registers with EventBus and the application's activity list, then
 * calls initData and setListener. onDestroy undoes each of those registrations and cancels this
 * screen's OkGo requests. toLoginActivity clears the saved user id and token, opens LoginActivity
 * and posts MAIN_finish, which each registered activity handles in getEvent by asking the
 * application to remove all activities.
 */
package com.dralero.xfjy.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.socks.library.KLog;
import com.dralero.xfjy.MyApplication;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.ui.login.LoginActivity;
import com.dralero.xfjy.util.ScreenUtils;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.util.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setCustomDensity(this, getApplication());
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setStatusBarTextColor(this, true);
        // The layout has to be set before ButterKnife.bind, since binding looks views up in the
        // inflated content; initData and setListener run last so subclasses find their bound
        // fields filled in.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // Registration works for every subclass because this class itself declares a @Subscribe
        // method.
        EventBus.getDefault().register(this);
        MyApplication.getInstance().addActivity(this);
        initData();
        setListener();
    }

    /**
     * 设置状态栏, 将View放到状态栏上
     *
     * @param view    状态栏占位View
     * @param isTrans 是否设置半透明背景
     */
    public void initStatusBar(View view, boolean isTrans) {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The placeholder only takes the status bar's height on KITKAT and later; on older
        // versions it is hidden and takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = statusBarHeight;
            view.setVisibility(View.VISIBLE);
            view.setLayoutParams(layoutParams);
            // Light status bar icons need API 23 (M), so on older versions a black fill with alpha
            // 0x40 of 0xFF gives the white icons some contrast.
            if (isTrans && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                view.setBackgroundColor(Color.parseColor("#40000000"));
            }
        } else {
            layoutParams.height = 0;
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 加载布局
     *
     * @return 返回布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initData();

    /**
     * 设置监听器
     */
    protected abstract void setListener();

    /**
     * 页面跳转
     */
    public void toActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void toLoginActivity() {
        KLog.e(TAG);
        SharePrefUtils.saveUserId("");
        SharePrefUtils.saveToken("");
        toActivity(LoginActivity.class);
        // startActivity only queues the launch, and with the default same-thread delivery getEvent
        // runs before the new screen is created.
        EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.MAIN_finish));
    }

    @Subscribe
    public void getEvent(CommentEvent event) {
        if (event.getCode()==CommentEvent.EventStatus.MAIN_finish){
            // Every registered activity receives the event, so removeAllActivity is called once
            // for each live BaseActivity.
            MyApplication.getInstance().removeAllActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Cancels OkGo requests tagged with this activity, so pending requests for this screen
        // stop along with it.
        OkGo.getInstance().cancelTag(this);
        MyApplication.getInstance().removeActivity(this);
    }
}
