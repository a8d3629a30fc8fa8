/*
 * Shows the signed-in user's avatar, username and phone number, and lets the user change the
 * avatar or open ModifyUsernameActivity. Tapping ll_tx offers camera or album, and either picture
 * goes through a square crop in onActivityResult. The cropped file is then uploaded to upgrzl with
 * type 1. A successful upload posts a USERINFO_UPDATE event on the default EventBus, and getEvent
 * answers such events by calling getUserInfo again, so the screen reloads what the server now
 * holds.
 */
package com.dralero.xfjy.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.LoginBean;
import com.dralero.xfjy.bean.UserInfoBean;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.ViewUtils;
import com.dralero.xfjy.util.camera.CameraUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.widget.alertview.AlertViewFactory;
import com.dralero.xfjy.widget.alertview.OnItemClickListener;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Starts the screen with no extras; uid is read from SharePrefUtils in initData rather than
     * passed in.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonInfoActivity.class);
        context.startActivity(starter);
    }


    private String uid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("个人资料");
        uid = SharePrefUtils.getUserId();
        getUserInfo();
    }

    @Override
    protected void setListener() {

    }

    /**
     * 获取个人信息
     */

    private void getUserInfo() {
        OkGo.<String>post("https://school.example/index.php/api/myindex/mymsg")
                .tag(this)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean loginBean = JsonUtil.parseJsonToBean(response.body(), LoginBean.class);
                        // Code "0" fills avatar, name and phone; "10" shows the message and opens
                        // login; any other code leaves the views as they are.
                        if (loginBean.getCode().equals("0")) {
                            UserInfoBean data = loginBean.getData();
                            ViewUtils.loadRoundCircleImage(mContext, data.getPic(), ivTx);
                            tvUser.setText(data.getUsername());
                            tvPhone.setText(data.getPhone());
                        } else if (loginBean.getCode().equals("10")) {
                            ToastUtils.showToast(loginBean.getMsg());
                            toLoginActivity();
                        }
                    }
                });
    }

    @OnClick({R.id.title_finish, R.id.ll_tx, R.id.ll_user, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.ll_tx:
                AlertViewFactory.getInstance().getPhotoTypeAlertView(this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, final int position) {
                        // Once its permissions are granted, position 1 opens the camera (storage
                        // and camera) and position 0 opens the album (storage).
                        new RxPermissions((Activity) mContext)
                                .request(position == 1 ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                                        : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) {
                                        // RxPermissions gives false when any requested permission
                                        // is denied, so nothing opens.
                                        if (!granted) {
                                            return;
                                        }
                                        // A position other than 0 or 1 still asks for storage
                                        // permission and then opens nothing.
                                        if (position == 1) {
                                            CameraUtils.getInstance().takeCamera((Activity) mContext);
                                        } else if (position == 0) {
                                            CameraUtils.getInstance().openAlbum((Activity) mContext);
                                        }
                                    }
                                });
                    }
                }).show();
                break;
            case R.id.ll_user:
                // Passes the shown name, trimmed, as the starting value; this screen shows a new
                // name only after getUserInfo runs again, such as on a USERINFO_UPDATE event.
                ModifyUsernameActivity.start(mContext, tvUser.getText().toString().trim());
                break;

        }
    }

    @Override
    @Subscribe
    public void getEvent(CommentEvent event) {
        // Events with any other code are ignored.
        if (event.getCode() == CommentEvent.EventStatus.USERINFO_UPDATE) {
            getUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CameraUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CameraUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String imagePath) {
                // Camera and album results both go through the same square crop, so only cropped
                // files reach the upload in cropPictureFinish.
                CameraUtils.getInstance().setCropType(CameraUtils.CropType.Square).cropPicture((Activity) mContext, imagePath);
            }

            @Override
            public void selectPictureFinish(String imagePath) {
                CameraUtils.getInstance().setCropType(CameraUtils.CropType.Square).cropPicture((Activity) mContext, imagePath);
            }

            @Override
            public void cropPictureFinish(String newImagePath) {
                KLog.e(newImagePath);
                // Sends the cropped file as data with type 1 and the user's uid; the server's
                // message is toasted for every response parsed in onSuccess, whether or not it
                // succeeded.
                OkGo.<String>post("https://school.example/index.php/api/myindex/upgrzl")
                        .tag(this)
                        .params("uid", uid)
                        .params("type", 1)
                        .params("data", new File(newImagePath))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseBean baseBean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                ToastUtils.showToast(baseBean.getMsg());
                                if (baseBean.getCode().equals("0")) {
                                    // Posts USERINFO_UPDATE rather than updating ivTx directly, so
                                    // every USERINFO_UPDATE subscriber, this screen included,
                                    // reloads from the server.
                                    EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.USERINFO_UPDATE));
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
