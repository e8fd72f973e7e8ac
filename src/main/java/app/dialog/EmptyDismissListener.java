/*
 * Does nothing on dismiss, for dialogs that need a listener but no reaction.
 */
package app.dialog;

import big.instagram.profile.widget.dialog.CustomDialog;

public class EmptyDismissListener implements CustomDialog.OnDismissListener {
  @Override
  public void onDismiss() {
  }
}
