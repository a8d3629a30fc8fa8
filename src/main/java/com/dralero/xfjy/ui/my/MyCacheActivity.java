/*
 * Lists the names of the files in the app's external movies directory and opens a tapped entry
 * through OpenFileUtil with whatever app can handle it. The list is built once in initData, so
 * files added while the screen is open appear only after it is reopened. The status view shows the
 * content when at least one file exists and the empty state otherwise.
 */
package com.dralero.xfjy.ui.my;

import android.content.ActivityNotFoundException;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.my.MyCacheAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.downfile.OpenFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的缓存: the videos the lesson screen cached (FileDownLoadUtils, DIRECTORY_MOVIES).
 */
public class MyCacheActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    private MyCacheAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_multi;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("我的缓存");
        mAdapter = new MyCacheAdapter(R.layout.item_my_cache);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        List<String> names = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory. The null check then
        // leaves the list empty, which leads to the empty state.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        // The adapter holds bare file names, not paths, and each click passes that name to
        // OpenFileUtil.openFile.
        mAdapter.setNewData(names);
        if (names.size() > 0) {
            multiStatusView.showContent();
        } else {
            multiStatusView.showEmpty();
        }
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // If no installed app can handle the intent, startActivity throws
                    // ActivityNotFoundException. It is caught, shown as a toast and logged rather
                    // than crashing the screen.
                    startActivity(OpenFileUtil.openFile(mAdapter.getItem(position)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast("未安装播放软件");
                    KLog.e(e.toString());
                }
            }
        });
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }
}
