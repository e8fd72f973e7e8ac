/*
 * ButterKnife binder for HistoryAdapter.HistoryViewHolder: bind fills its iv_history and
 * tv_username fields from a row view, and unbind sets them back to null.
 */
package big.instagram.profile.act.search;

import android.view.View;
import android.widget.TextView;

import big.instagram.profile.widget.EffectiveShapeView;
import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

public class HistoryAdapter$HistoryViewHolder$$ViewBinder<T extends HistoryAdapter.HistoryViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    public HistoryAdapter$HistoryViewHolder$$ViewBinder()
    {
    }

    public void bind(ButterKnife.Finder finder, T historyviewholder, Object obj)
    {
        // Both ids must exist in the inflated row, since findRequiredView fails with the given
        // field description otherwise, and castView then checks the view's type.
        View view = (View)finder.findRequiredView(obj, R.id.iv_history, "field 'iv_history'");
        historyviewholder.iv_history = (EffectiveShapeView)finder.castView(view, R.id.iv_history, "field 'iv_history'");
        view = (View)finder.findRequiredView(obj, R.id.tv_username, "field 'tv_username'");
        historyviewholder.tv_username = (TextView)finder.castView(view, R.id.tv_username, "field 'tv_username'");
    }

    public void unbind(T historyviewholder)
    {
        // Clearing the fields drops the holder's references to the row's child views.
        historyviewholder.iv_history = null;
        historyviewholder.tv_username = null;
    }
}
