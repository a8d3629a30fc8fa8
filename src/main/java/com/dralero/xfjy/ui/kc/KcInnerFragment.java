/*
 * Shows the courses for one bid: a strip of up to two featured entries above a list of course
 * groups. initData reads bid and builds index-matched arrays over the left and right slot views.
 * lazyLoadData then sends two independent requests whose responses may arrive in either order: one
 * fills the slots and the other replaces the list data. Slot and list-entry taps open a video
 * detail screen by id, while group-title taps and the tv_sk view open a course list.
 */
package com.dralero.xfjy.ui.kc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.kc.KcHomeAdapter;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.bean.kc.KcBean;
import com.dralero.xfjy.bean.kc.KcHomeListBean;
import com.dralero.xfjy.bean.kc.KcSkListBean;
import com.dralero.xfjy.util.json.JsonUtil;

public class KcInnerFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private KcHomeAdapter mAdapter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Index 0 is the left slot and 1 the right. These match across ivSk, tvSk and rlSk, so one
     * loop index fills one slot.
     */
    private ImageView[] ivSk;
    private TextView[] tvSk;
    private RelativeLayout[] rlSk;
    @BindView(R.id.ll_sk)
    LinearLayout llSk;
    /**
     * Set from the "bid" argument that KcFragment puts in each page's bundle. It is sent with both
     * requests and passed on to the course list.
     */
    private String bid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fm_kc_inner;
    }

    @Override
    protected void initData() {
        bid = mBundle.getString("bid");
        // The arrays copy the current field references, so they must be built after the views are
        // bound.
        ivSk = new ImageView[]{ivLeft, ivRight};
        tvSk = new TextView[]{tvLeft, tvRight};
        rlSk = new RelativeLayout[]{rlLeft, rlRight};
        // The list takes no focus and does no nested scrolling of its own.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new KcHomeAdapter(R.layout.item_kc);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Neither request waits for the other, and each updates different views.
        getSkList();
        getKcList();
    }

    private void getSkList() {
        OkGo.<String>post("http://app.example/index.php/api/kecheng/skkclist")
                .tag(this)
                .params("bid", bid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KcSkListBean listBean = JsonUtil.parseJsonToBean(response.body(), KcSkListBean.class);
                        if (listBean.getCode().equals("0")) {
                            int size = listBean.getData().size();
                            // the layout has only two slots (left and right)
                            if (size > 0 && size <= 2) {
                                llSk.setVisibility(View.VISIBLE);
                                // Size 1 fills only index 0, the left slot; size 2 fills both. A
                                // size of 0 or above 2 goes to the else branch and hides the whole
                                // strip.
                                for (int i = 0; i < size; i++) {
                                    KcBean bean = listBean.getData().get(i);
                                    Glide.with(mContext).load(bean.getKcpic()).into(ivSk[i]);
                                    tvSk[i].setText(bean.getZjname());
                                    // Each listener captures its own iteration's bean, so a slot
                                    // opens the entry it shows.
                                    rlSk[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            KcVideoDetailActivity.start(mContext, bean.getId(), -1);
                                        }
                                    });
                                }
                            } else {
                                llSk.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-"0" code hides the strip as well.
                            llSk.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private void getKcList() {
        OkGo.<String>post("http://app.example/index.php/api/kecheng/kclisttype")
                .tag(this)
                .params("bid", bid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KcHomeListBean listBean = JsonUtil.parseJsonToBean(response.body(), KcHomeListBean.class);
                        if (listBean.getCode().equals("0")) {
                            // Replaces the list outright, so a repeat load does not duplicate
                            // groups.
                            mAdapter.setNewData(listBean.getData());
                        }
                    }
                });

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Callbacks from views inside each adapter row, separate from whole-item clicks.
        mAdapter.setOnClickListener(new KcHomeAdapter.OnClickListener() {
            @Override
            public void onTitleClick(String typeId) {
                // Passes "1", the group's type id and an empty last argument; onViewClicked uses
                // the other pairing, "0" with an empty type id and bid.
                KcListActivity.start(mContext, "1", typeId, "");
            }

            @Override
            public void onLeftClick(String id) {
                // The left and right entries both open the video detail by id, the same target as
                // the featured slots.
                KcVideoDetailActivity.start(mContext, id, -1);
            }

            @Override
            public void onRightClick(String id) {
                KcVideoDetailActivity.start(mContext, id, -1);
            }
        });
    }

    @OnClick(R.id.tv_sk)
    public void onViewClicked() {
        KcListActivity.start(mContext, "0", "", bid);
    }
}
