/*
 * Hosts the answering screen for one chapter. start puts the chapter id under zjid and the title
 * under title. initData sets the title, then places a ZjlxTiFragment in fl_tk_content with zjid in
 * its argument bundle.
 */
package com.dralero.xfjy.ui.tk.zjlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;

/**
 * 章节练习：一个章节的逐题答题
 */
public class ZjlxTiActivity extends BaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;

    public static void start(Context context, String zjid, String title) {
        Intent intent = new Intent(context, ZjlxTiActivity.class);
        intent.putExtra("zjid", zjid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_zjlx_ti;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText(getIntent().getStringExtra("title"));
        ZjlxTiFragment fragment = new ZjlxTiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("zjid", getIntent().getStringExtra("zjid"));
        fragment.setArguments(bundle);
        // replace keeps a single fragment in the container. The fragment reads zjid from its
        // arguments, so the bundle is set before the commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_tk_content, fragment).commit();
    }

    @Override
    protected void setListener() {
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }
}
