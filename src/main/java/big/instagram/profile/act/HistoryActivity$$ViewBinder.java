/*
 * Binds HistoryActivity's title text and history grid into its fields and sends clicks on the back
 * and delete-all views to the activity's onClick, which switches on the view id. unbind clears
 * only the two fields.
 */
package big.instagram.profile.act;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the field name in its message when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_history, "field 'rv_history'");
    target.rv_history = finder.castView(view, R.id.rv_history, "field 'rv_history'");
    // Back and delete-all get debounced click listeners but no fields, as only their clicks are
    // used.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.rv_history = null;
  }
}
