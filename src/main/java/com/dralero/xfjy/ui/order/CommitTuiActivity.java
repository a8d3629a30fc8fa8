/*
 * A refund request form for the order whose id comes through start. It offers two type labels,
 * exactly one selected at a time, a reason, a description, and pictures added from the album.
 * Picture paths picked in onActivityResult build up in pics and are shown in the nine-photo
 * layout. commit sends everything in one post, with each picture as a numbered file parameter. On
 * code "0" it posts ORDER_LIST on EventBus and closes; code "10" goes to login.
 */
package com.dralero.xfjy.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.camera.CameraUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies for a refund of an order: refund type, reason, description and pictures.
 */
public class CommitTuiActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_type_tk)
    TextView tvTypeTk;
    @BindView(R.id.tv_type_th)
    TextView tvTypeTh;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.ninePhotoLayout)
    BGANinePhotoLayout ninePhotoLayout;

    private String orderId = "";
    private String uid = "";
    /**
     * One path is added per album selection, and none is removed on this screen. Its order decides
     * the numbering of the picture parameters.
     */
    private ArrayList<String> pics = new ArrayList<>();

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, CommitTuiActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_tui;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("申请退款");
        uid = SharePrefUtils.getUserId();
        orderId = getIntent().getStringExtra("orderId");
        // The first type label starts selected, so commit always finds one of the two selected.
        tvTypeTk.setSelected(true);
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.title_finish, R.id.tv_type_tk, R.id.tv_type_th, R.id.iv_add_pic, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.tv_type_tk:
            case R.id.tv_type_th:
                // Selecting by comparing with the clicked view keeps exactly one label selected;
                // clicking the selected one again leaves it unchanged.
                tvTypeTk.setSelected(view == tvTypeTk);
                tvTypeTh.setSelected(view == tvTypeTh);
                break;
            case R.id.iv_add_pic:
                // The album opens only if storage and camera permissions are both granted; a
                // denial does nothing.
                new RxPermissions((Activity) mContext)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    CameraUtils.getInstance().openAlbum((Activity) mContext);
                                }
                            }
                        });
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        PostRequest<String> request = OkGo.<String>post("http://api.example/index.php/api/mydd/sqtk").tag(this);
        request.params("uid", uid);
        request.params("ddid", orderId);
        // The server receives the displayed text of the selected label, not an id, so changing
        // that label's text changes the value sent.
        request.params("tktype", (tvTypeTk.isSelected() ? tvTypeTk : tvTypeTh).getText().toString());
        request.params("tkyy", etReason.getText().toString().trim());
        request.params("tksm", etIntro.getText().toString().trim());
        // Parameters are numbered from 1. With two picked pictures the request carries pic1 and
        // pic2 as file uploads; with none it sends only the text fields.
        for (int i = 0; i < pics.size(); i++) {
            request.params("pic" + (i + 1), new File(pics.get(i)));
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                ToastUtils.showToast(bean.getMsg());
                // The toast is shown for every code. Only code "0" notifies ORDER_LIST subscribers
                // and closes, and other codes keep the form so it can be sent again.
                if (bean.getCode().equals("0")) {
                    EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.ORDER_LIST));
                    finish();
                } else if (bean.getCode().equals("10")) {
                    toLoginActivity();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album selection is handled; each chosen path is appended and the layout is given
        // the whole list again.
        CameraUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CameraUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String imagePath) {

            }

            @Override
            public void selectPictureFinish(String imagePath) {
                pics.add(imagePath);
                ninePhotoLayout.setData(pics);
            }

            @Override
            public void cropPictureFinish(String newImagePath) {

            }
        });
    }
}
