/*
 * Shows a full-screen picture whose URL arrives as the "pic" extra, loaded with Glide, and waits
 * for the user to tap enter. The tap opens login when no user id is stored, or the main screen
 * otherwise, then closes this screen.
 */
package com.dralero.xfjy.ui.splash;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.login.LoginActivity;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.util.statusbar.StatusBarUtil;

/**
 * 启动页，有图片
 */
public class Splash2Activity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_in)
    TextView tvIn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash2;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setStatusBarTextColor(this, true);

        // SplashActivity puts the URL from its server response into this extra. Glide loads it
        // into iv asynchronously, so the screen can appear before the picture does.
        String pic = getIntent().getStringExtra("pic");
        Glide.with(mContext)
                .load(pic)
                .into(iv);
    }

    @Override
    protected void setListener() {
        tvIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = SharePrefUtils.getUserId();
                KLog.e("--------用户uid--------" + userId);
                // A null or empty id counts as logged out.
                if (TextUtils.isEmpty(userId)) {
                    toActivity(LoginActivity.class);
                } else {
                    toActivity(MainActivity.class);
                }
                finish();
            }
        });
    }
}
