/*
 * Closes the given CustomDialog through forceDismiss when the attached view is clicked.
 */
package app.dialog;

import android.view.View;

import big.instagram.profile.widget.dialog.CustomDialog;

public class DismissClickListener implements View.OnClickListener {
  public final CustomDialog dialog;

  public DismissClickListener(CustomDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.forceDismiss();
  }
}
