/*
 * Callback for a click on a list item, given the row view and its position.
 */
package app.ui.search;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
