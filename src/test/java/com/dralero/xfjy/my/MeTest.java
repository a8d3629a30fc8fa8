/*
 * Tests the me tab's profile, membership and message screens against the stub server. A new user
 * name flows from the edit screen to the profile and the me tab. An avatar goes from the album
 * through cropping and upload. Permission denials and membership bought by voucher are covered,
 * and the vip list shows a failure state and rows rebound after a reload. Shared static helpers
 * open the me tab, answer the album request with a file, grant permissions, read the status view's
 * text and read a row's buy button. Several tests restart an activity through its controller so it
 * reloads from the server.
 */
package com.dralero.xfjy.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.ui.FiveFragment;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.my.BuyVipActivity;
import com.dralero.xfjy.ui.my.ModifyUsernameActivity;
import com.dralero.xfjy.ui.my.MsgActivity;
import com.dralero.xfjy.ui.my.MsgDetailActivity;
import com.dralero.xfjy.ui.my.MyVipActivity;
import com.dralero.xfjy.ui.my.PersonInfoActivity;
import java.io.File;
import java.nio.file.Files;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Profile, membership and messages, from the me tab. */
public class MeTest extends AppTest {

    /** Opens the me tab and returns its view. */
    static View meTab(MainActivity main) {
        // This switches to the fifth tab before the FiveFragment is looked up.
        click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(4));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FiveFragment) return f.getView();
        }
        // An AssertionError fails the test outright when no FiveFragment is found.
        throw new AssertionError("no me tab");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the album request the screen made with a picture file. */
    static void pickPicture(Activity a, String name) throws Exception {
        Intent pick = next(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture file is written to the app's cache dir with its own name as content, so an
        // upload can be matched to it.
        File f = new File(a.getCacheDir(), name);
        Files.write(f.toPath(), name.getBytes());
        // The result is sent as if from the album app, with the picture file's URI.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    static void grant() {
        // Storage and camera are granted, which the album and camera choices need.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The text of the status view the screen's MultipleStatusView shows; "" while it shows its content. */
    static String status(Activity a) {
        ViewGroup s = a.findViewById(R.id.multiStatusView);
        // Child 0 is the content view and is skipped; the first visible status view after it
        // supplies the text.
        for (int i = 1; i < s.getChildCount(); i++) {
            if (s.getChildAt(i).getVisibility() == View.VISIBLE) return ((TextView) s.getChildAt(i)).getText().toString();
        }
        // "" means no status view is visible, so the content is showing.
        return "";
    }

    @Test
    public void newUserNameShowsInProfileAndMeTab() {
        login();
        MainActivity main = start(MainActivity.class);
        View me = meTab(main);
        TextView nick = me.findViewById(R.id.tv_nick);
        // The me tab's nickname comes from a request, so the test waits for the server's name.
        waitFor("me tab", () -> nick.getText().toString().equals("学员小王"));
        click(me.findViewById(R.id.iv_tx));
        PersonInfoActivity person = follow(PersonInfoActivity.class, next(main));
        waitFor("profile", () -> text(person, R.id.tv_user).equals("学员小王"));
        assertEquals("13800000000", text(person, R.id.tv_phone));

        click(person.findViewById(R.id.ll_user));
        ModifyUsernameActivity modify = follow(ModifyUsernameActivity.class, next(person));
        EditText name = modify.findViewById(R.id.et_name);
        assertEquals("学员小王", name.getText().toString());
        // The box is prefilled with the current name, and saving that same name is refused on the
        // screen with no request.
        click(modify.findViewById(R.id.btn_sure));
        assertEquals("请输入新的名称", ShadowToast.getTextOfLatestToast());
        name.setText("学霸小李");
        click(modify.findViewById(R.id.btn_sure));
        waitFor("saved", modify::isFinishing);
        // Both the profile and the me tab must pick up the new name after the edit screen closes.
        waitFor("profile updated", () -> text(person, R.id.tv_user).equals("学霸小李"));
        waitFor("me tab updated", () -> nick.getText().toString().equals("学霸小李"));
    }

    @Test
    public void sameNameIsRefusedByTheServer() {
        login();
        // The "username" extra is "", so the screen's own check does not catch the unchanged name
        // and the server refuses it.
        ModifyUsernameActivity modify = start(ModifyUsernameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyUsernameActivity.class).putExtra("username", ""));
        ((EditText) modify.findViewById(R.id.et_name)).setText("学员小王");
        click(modify.findViewById(R.id.btn_sure));
        waitFor("refused", () -> "用户名未修改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
    }

    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        login();
        grant();
        PersonInfoActivity person = start(PersonInfoActivity.class);
        waitFor("profile", () -> text(person, R.id.tv_user).equals("学员小王"));
        click(person.findViewById(R.id.ll_tx));
        // Item 0 of the avatar dialog is the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pickPicture(person, "album.png");

        Intent crop = next(person);
        // Cropping is asked for with a 1:1 aspect ratio.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertEquals(1, crop.getIntExtra("aspectY", 0));
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = "cropped square".getBytes();
        // The test plays the crop app by writing bytes to the output URI, which is what gets
        // uploaded.
        Files.write(new File(out.getPath()).toPath(), cropped);
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("uploaded", () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String pic = Db.find("users", "id", "1").get("pic").getAsString();
        // The stored URL starts with the user's avatar prefix.
        assertTrue(pic, pic.startsWith("http://files.example/files/avatar_1_"));
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(pic).build()).execute()) {
            // Fetching the stored URL must return exactly the cropped bytes, not the picked file.
            assertArrayEquals(cropped, r.body().bytes());
        }
    }

    @Test
    public void deniedPermissionsOpenNeitherAlbumNorCameraButStorageOpensTheAlbum() {
        login();
        PersonInfoActivity person = start(PersonInfoActivity.class);
        // Item 0 is the album and item 1 is the camera; both are denied in turn.
        for (int item = 0; item < 2; item++) {
            click(person.findViewById(R.id.ll_tx));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            ShadowActivity.PermissionsRequest ask = shadowOf(person).getLastRequestedPermission();
            person.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            ShadowLooper.idleMainLooper();
            // Only permission-request intents may have started; an album or camera intent would
            // fail the assert.
            for (Intent i; (i = next(person)) != null; ) {
                assertEquals("item " + item, "android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
            }
        }
        // Only storage is granted, no camera, and the album opens anyway.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(person.findViewById(R.id.ll_tx));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("the album needs storage only", Intent.ACTION_PICK, next(person).getAction());
    }

    @Test
    public void membershipListThenBuyWithVoucher() throws Exception {
        login();
        grant();
        MainActivity main = start(MainActivity.class);
        View me = meTab(main);
        TextView meVip = me.findViewById(R.id.tv_kchy);
        waitFor("me tab", () -> meVip.getText().toString().equals("普通用户"));
        click(me.findViewById(R.id.tv_vip));
        // The controller is kept so the vip screen can be cycled later and reload.
        ActivityController<MyVipActivity> c = Robolectric.buildActivity(MyVipActivity.class, next(main)).setup();
        MyVipActivity vip = c.get();
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        // The member list shows 3 courses, and the status reads "not a member".
        waitFor("member courses", () -> list.getAdapter().getItemCount() == 3);
        waitFor("state", () -> text(vip, R.id.tv_vip).equals("您还不是会员"));

        click(vip.findViewById(R.id.tv_vip));
        BuyVipActivity buy = follow(BuyVipActivity.class, next(vip));
        waitFor("offer", () -> text(buy, R.id.tv_price).equals("¥1999.00"));
        click(buy.findViewById(R.id.btn_buy));
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The tv_xx choice in the pay popup leads to the voucher upload, not a payment.
        click(pay.getContentView().findViewById(R.id.tv_xx));
        click(pay.getContentView().findViewById(R.id.btn_pay));
        // The screen asks for a picture, and the voucher file answers it.
        pickPicture(buy, "voucher.png");
        waitFor("voucher sent", buy::isFinishing);
        // After the voucher, the server sets isvip to 2, and the me tab shows it as under review.
        assertEquals(2, Db.find("users", "id", "1").get("isvip").getAsInt());
        waitFor("me tab under review", () -> meVip.getText().toString().equals("VIP(审核中)"));

        // Stopping and restarting the vip screen makes it ask for the membership state again.
        c.pause().stop().restart().start().resume();
        waitFor("under review", () -> text(vip, R.id.tv_vip).equals("VIP(审核中)"));
        click(vip.findViewById(R.id.tv_vip));
        assertEquals("正在审核", ShadowToast.getTextOfLatestToast());
        // Once under review, tapping the status only toasts and starts no screen.
        assertNull(next(vip));
    }

    @Test
    public void failedMemberListShowsTheErrorState() {
        login();
        // The route fails every request for the member list.
        breakRoute("myindex/myviplist", q -> true);
        MyVipActivity vip = start(MyVipActivity.class);
        waitFor("error state", () -> status(vip).equals("加载失败"));
    }

    /** The buy button of row i, or "" when row i is not laid out. */
    static String buy(RecyclerView list, int i) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        // A row with no view holder yet returns "", so `waitFor` keeps polling.
        return h == null ? "" : ((TextView) h.itemView.findViewById(R.id.btn_buy)).getText().toString();
    }

    /** Rows first shown as bought, then rebound to courses not bought, look like the others. */
    @Test
    public void reloadedRowsNoLongerBoughtShowTheBuyLook() {
        login();
        ActivityController<MyVipActivity> c = Robolectric.buildActivity(MyVipActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.recyclerView);
        // At first, row 0 is a bought course.
        waitFor("bought row", () -> buy(list, 0).equals("已购买"));
        synchronized (Db.class) {
            // Removing the first course order leaves all three rows unbought after the reload.
            Db.list("kcorders").remove(0);
        }
        // The restart rebinds the same rows. A holder first bound as "已购买" must get the buy text
        // and the white text colour back.
        c.pause().stop().restart().start().resume();
        int white = c.get().getResources().getColor(R.color.white);
        for (int i = 0; i < 3; i++) {
            int row = i;
            waitFor("row " + i, () -> buy(list, row).equals("购买"));
            TextView b = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_buy);
            // The colour is checked too, not just the text, since a rebound holder could keep the
            // bought look.
            assertEquals("row " + i, white, b.getCurrentTextColor());
        }
    }

    @Test
    public void messageOpensItsDetail() {
        login();
        MainActivity main = start(MainActivity.class);
        click(meTab(main).findViewById(R.id.title_iv_r));
        MsgActivity msgs = follow(MsgActivity.class, next(main));
        RecyclerView list = msgs.findViewById(R.id.recyclerView);
        // Row 1 must also have a holder, since the click needs its view.
        waitFor("messages", () -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        MsgDetailActivity detail = follow(MsgDetailActivity.class, next(msgs));
        waitFor("detail", () -> text(detail, R.id.tv_name).equals("课程更新提醒"));
        // The detail shows the message's time after the "时间：" label.
        assertEquals("时间：2020-03-15 10:00:00", text(detail, R.id.tv_time));
    }
}
