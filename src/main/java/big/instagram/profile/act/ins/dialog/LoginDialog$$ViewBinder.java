/*
 * ButterKnife binder for LoginDialog: bind looks up the login layout and progress bar by id in the
 * given source, stores them in the dialog's public fields, and wires the login button to the
 * dialog's onClick, while unbind clears the two fields.
 */
package big.instagram.profile.act.ins.dialog;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginDialog$$ViewBinder<T extends LoginDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so the dialog
        // layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.login_view_layout, "field 'login_view_layout'");
        target.login_view_layout = finder.castView(view, R.id.login_view_layout, "field 'login_view_layout'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
        target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap does not start LoginActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays attached to the button view.
        target.login_view_layout = null;
        target.progress_bar = null;
    }
}
