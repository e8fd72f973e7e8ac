/*
 * Wires a SearchFragment to its layout. bind looks up the list view and URL field by id, stores
 * them on the fragment, and sends debounced taps on the search button to the fragment's onClick.
 * unbind clears the two fields again.
 */
package big.instagram.profile.act.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the inflated layout, so the layout must
        // hold all three ids.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.et_url, "field 'et_url'");
        target.et_url = finder.castView(view, R.id.et_url, "field 'et_url'");
        view = finder.findRequiredView(source, R.id.fl_search, "method 'onClick'");
        // The debouncing listener collapses rapid repeated taps, so a double tap does not start a
        // burst of searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.et_url = null;
    }
}
