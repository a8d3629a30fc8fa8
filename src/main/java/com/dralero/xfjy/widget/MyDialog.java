/*
 * Shows one notice dialog at a time and keeps it in a static field. showGg closes any earlier
 * notice, fills in the title and text, makes a tap on the text open the message detail screen, and
 * makes the close button only dismiss. Only dismissGgDialog clears the field, so a dialog closed
 * by back stays referenced until the next call.
 */
package com.dralero.xfjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dralero.xfjy.R;
import com.dralero.xfjy.ui.my.MsgDetailActivity;

/**
 * 公告弹窗
 */
public class MyDialog {
    /**
     * Holds the shown dialog, and with it its Context, until dismissGgDialog runs.
     */
    private static Dialog ggDialog;

    /**
     * Shows the notice; tapping its text opens the message by id, the close button only closes it.
     */
    public static void showGg(final Context context, String title, String text, final String id) {
        // Closing the earlier notice first keeps at most one on screen.
        dismissGgDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.home_dialog_gg, null);
        ((TextView) view.findViewById(R.id.tv_gg_title)).setText(title);
        TextView tvText = view.findViewById(R.id.tv_gg_text);
        tvText.setText(text);
        ggDialog = new Dialog(context);
        ggDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ggDialog.setContentView(view);
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the detail screen starts, so it is not left
                // behind when the user returns.
                dismissGgDialog();
                MsgDetailActivity.start(context, id);
            }
        });
        view.findViewById(R.id.tv_gg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGgDialog();
            }
        });
        ggDialog.show();
    }

    public static void dismissGgDialog() {
        if (ggDialog != null) {
            ggDialog.dismiss();
            ggDialog = null;
        }
    }
}
