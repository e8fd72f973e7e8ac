/*
 * ButterKnife binder for HistoryFragment: bind resolves the history list, ad container, more
 * button and empty-state layout by id from the source view into the fragment's public fields, and
 * hooks the more button's click to the fragment's onClick; unbind sets all four fields back to
 * null.
 */
package big.instagram.profile.act.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HistoryFragment$$ViewBinder<T extends HistoryFragment>
    implements ButterKnife.ViewBinder<T>
{

    public HistoryFragment$$ViewBinder()
    {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        View view = (View)finder.findRequiredView(obj, R.id.rv_history, "field 'rv_history'");
        target.rv_history = (RecyclerView)finder.castView(view, R.id.rv_history, "field 'rv_history'");
        view = (View)finder.findRequiredView(obj, R.id.fl_ad_container, "field 'fl_ad_container'");
        target.fl_ad_container = (FrameLayout)finder.castView(view, R.id.fl_ad_container, "field 'fl_ad_container'");
        // ll_more is both a bound field and the click target, so a single lookup serves both and
        // the listener goes on that same view.
        view = (View)finder.findRequiredView(obj, R.id.ll_more, "field 'll_more' and method 'onClick'");
        target.ll_more = (LinearLayout)finder.castView(view, R.id.ll_more, "field 'll_more'");
        // The debouncing listener drops rapid repeated taps, so a double tap does not open
        // HistoryActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                target.onClick(view1);
            }
        });
        view = (View)finder.findRequiredView(obj, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = (LinearLayout)finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    }

    public void unbind(T historyfragment)
    {
        // Nulling the fields lets the old view hierarchy be released while the fragment object
        // lives on; the listener stays on the view.
        historyfragment.rv_history = null;
        historyfragment.fl_ad_container = null;
        historyfragment.ll_more = null;
        historyfragment.ll_empty = null;
    }
}
