/*
 * ButterKnife binder for SettingsItemView. bind looks up each required child view in source by id
 * and stores it on the target, cast to the field's type. unbind sets the same seven fields back to
 * null. findRequiredView fails when an id is missing, so every id listed here must exist in the
 * inflated item layout.
 */
package big.instagram.profile.widget.settings;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

public class SettingsItemView$$ViewBinder<T extends SettingsItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_setting_title, "field 'tv_setting_title'");
        target.tv_setting_title = finder.castView(view, R.id.tv_setting_title, "field 'tv_setting_title'");
        view = finder.findRequiredView(source, R.id.tv_setting_dec, "field 'tv_setting_dec'");
        target.tv_setting_dec = finder.castView(view, R.id.tv_setting_dec, "field 'tv_setting_dec'");
        view = finder.findRequiredView(source, R.id.iv_setting_arrow, "field 'iv_setting_arrow'");
        target.iv_setting_arrow = finder.castView(view, R.id.iv_setting_arrow, "field 'iv_setting_arrow'");
        view = finder.findRequiredView(source, R.id.v_red_point, "field 'v_red_point'");
        // v_red_point and the icon frame are plain View fields, so they are stored without a cast.
        target.v_red_point = view;
        view = finder.findRequiredView(source, R.id.fl_item_icon_settings_fragment, "field 'fl_item_icon_settings_fragment'");
        target.fl_item_icon_settings_fragment = view;
        view = finder.findRequiredView(source, R.id.tv_setting_summary, "field 'tv_setting_summary'");
        target.tv_setting_summary = finder.castView(view, R.id.tv_setting_summary, "field 'tv_setting_summary'");
        view = finder.findRequiredView(source, R.id.setting_icon, "field 'setting_icon'");
        target.setting_icon = finder.castView(view, R.id.setting_icon, "field 'setting_icon'");
    }

    @Override
    public void unbind(T target) {
        // unbind must null every field that bind set, or the target keeps holding the old views.
        target.tv_setting_title = null;
        target.tv_setting_dec = null;
        target.iv_setting_arrow = null;
        target.v_red_point = null;
        target.fl_item_icon_settings_fragment = null;
        target.tv_setting_summary = null;
        target.setting_icon = null;
    }
}
