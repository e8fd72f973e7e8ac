/*
 * Runnable that builds a dialog promoting another app package from a JSON string with force,
 * close, package, message and icon keys. It stops when package is empty. A per-package preference
 * records that the user acted on the dialog, which hides later non-forced prompts. The OK button
 * opens ChannelUtil.rateUs for that package, and the close icon dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import big.instagram.profile.utils.ChannelUtil;
import big.instagram.profile.utils.ImageUtil;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

import app.prefs.PrefsUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import lib.util.ActivityUtil;

public class UpdateDialogTask implements Runnable {

  public final Context context;
  public final String json;

  public UpdateDialogTask(Context context, String json) {
    this.context = context;
    this.json = json;
  }

  @Override
  public void run() {
    if (ActivityUtil.isAlive(context)) {
      try {
        JSONObject jsonObject = JSON.parseObject(json);
        // getBooleanValue yields false for an absent key, so force and close default to off.
        boolean force = jsonObject.getBooleanValue("force");
        boolean close = jsonObject.getBooleanValue("close");
        String newPackage = jsonObject.getString("package");
        String message = jsonObject.getString("message");
        String icon = jsonObject.getString("icon");

        if (TextUtils.isEmpty(newPackage)) {
          return;
        }

        // 不强制更新，关闭时就不再显示弹框
        String key = "new_app_close_" + newPackage;
        // A stored true for this package hides the dialog unless force is set; with force it
        // appears on every run.
        if (PrefsUtil.getPreferences().getBoolean(key, false) && !force) {
          return;
        }

        View contentView = PrefsUtil.inflateView(R.layout.dialog_update_view);
        TextView tv_message = contentView.findViewById(R.id.tv_dialog_message);
        ImageView iv_icon = contentView.findViewById(R.id.iv_dialog_icon);


        if (!TextUtils.isEmpty(message))
          tv_message.setText(message);

        if (!TextUtils.isEmpty(icon)) {
          ImageUtil.loadUrl(iv_icon, icon);
        }


        CustomDialog dialog = new CustomDialog.Builder(this.context)
            .setView(contentView)
            .setPositiveButton(R.string.base_ok, new CustomDialog.OnDialogClickListener() {
              @Override
              public void onClick(CustomDialog dialog) {
                dialog.forceDismiss();
                // Marking the key before leaving means a non-forced prompt for this package will
                // not return.
                PrefsUtil.putValue(key, true);
                if (ActivityUtil.isAlive(context)) {
                  ChannelUtil.rateUs(context, newPackage);
                }
              }
            })
            .setCancelable(false)
            .create();

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.forceDismiss();
            PrefsUtil.putValue(key, true);
            // When close is set, the context is finished as an Activity, so the screen closes
            // along with the dialog.
            if (close) {
              ((Activity) context).finish();
            }
          }
        });

        dialog.show();

      } catch (Exception e) {
        // A parse or view error is printed, and the dialog is then not shown.
        e.printStackTrace();
      }
    }

  }
}
