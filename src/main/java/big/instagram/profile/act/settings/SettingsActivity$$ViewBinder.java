/*
 * Wires a SettingsActivity to its layout. bind finds each view by id and stores seven of them on
 * the activity. It attaches debounced click listeners: the back icon calls onBack, and five rows
 * call onItemClick. unbind nulls only those seven fields; the listeners stay on the views.
 */
package big.instagram.profile.act.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import big.instagram.profile.widget.settings.SettingsItemView;
import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_settings, "field 'll_settings'");
        target.ll_settings = finder.castView(view, R.id.ll_settings, "field 'll_settings'");
        // The iv_back view is stored under the name iv_back_settings. The description string names
        // both the field and the method, and is used in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back_settings' and method 'onBack'");
        target.iv_back_settings = finder.castView(view, R.id.iv_back, "field 'iv_back_settings'");
        // Debounced, so rapid repeated taps on back are collapsed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'layout_title_bar'");
        target.layout_title_bar = finder.castView(view, R.id.layout_title_bar, "field 'layout_title_bar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'");
        target.tv_title_settings = finder.castView(view, R.id.tv_title, "field 'tv_title_settings'");
        view = finder.findRequiredView(source, R.id.ll_settings_item_child, "field 'll_settings_item_child'");
        target.ll_settings_item_child = finder.castView(view, R.id.ll_settings_item_child, "field 'll_settings_item_child'");
        // The language row is both kept in a field, so onResume can update its text, and made
        // clickable.
        view = finder.findRequiredView(source, R.id.siv_set_language, "field 'siv_set_language' and method 'onItemClick'");
        target.siv_set_language = finder.castView(view, R.id.siv_set_language, "field 'siv_set_language'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_about, "field 'siv_about'");
        target.siv_about = finder.castView(view, R.id.siv_about, "field 'siv_about'");
        // The share, feedback, rate and more-apps rows are only given listeners. No field holds
        // them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.siv_share, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_feedback, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_rate_us, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_more_apps, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ll_settings = null;
        target.iv_back_settings = null;
        target.layout_title_bar = null;
        target.tv_title_settings = null;
        target.ll_settings_item_child = null;
        target.siv_set_language = null;
        target.siv_about = null;
    }
}
