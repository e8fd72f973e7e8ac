/*
 * Handles a dialog button by dismissing the dialog and then starting ChannelUtil.rateUs with the
 * stored context.
 */
package app.dialog;

import android.content.Context;

import big.instagram.profile.utils.ChannelUtil;
import big.instagram.profile.widget.dialog.CustomDialog;

import lib.util.ActivityUtil;

public class RateUsClickListener implements CustomDialog.OnDialogClickListener {

  public final Context context;

  public RateUsClickListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(CustomDialog dialog) {
    dialog.forceDismiss();
    // Skips the rating step once the context is no longer alive.
    if (ActivityUtil.isAlive(context)) {
      ChannelUtil.rateUs(context);
    }
  }
}
