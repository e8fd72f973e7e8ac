/*
 * Wires a SelectListActivity to its layout: bind finds the back icon, title and list by id and
 * stores them on the activity, and unbind nulls the same three fields. No clicks are bound here,
 * since the activity sets its own listeners in initView.
 */
package big.instagram.profile.act.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

public class SelectListActivity$$ViewBinder<T extends SelectListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.lv_select, "field 'lv_select'");
        target.lv_select = finder.castView(view, R.id.lv_select, "field 'lv_select'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.lv_select = null;
    }
}
