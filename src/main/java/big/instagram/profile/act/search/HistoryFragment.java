/*
 * Fragment that shows search history as a three-column grid, with a "more" button that opens
 * HistoryActivity. Setting up the views creates an empty HistoryAdapter and hands a
 * HistoryDataCallback, built with this fragment, to CallbackHolder to load the data. The same load
 * runs again whenever an EVT_HISTORY_UPDATE event arrives.
 */
package big.instagram.profile.act.search;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import big.instagram.profile.act.HistoryActivity;
import big.instagram.profile.base.BaseFragment;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.constant.EventConstants;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.OnClick;

import app.ui.search.HistoryDataCallback;

import lib.task.CallbackHolder;

public class HistoryFragment extends BaseFragment {

    @Bind(R.id.rv_history)
    public RecyclerView rv_history;
    @Bind(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;
    @Bind(R.id.ll_more)
    public LinearLayout ll_more;
    @Bind(R.id.ll_empty)
    public LinearLayout ll_empty;
    public HistoryAdapter adapter;

    @Override
    public void initViews(View rootView) {
        // Three cells per row, so five users fill one full row and two cells of the next.
        rv_history.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter is created and attached before the load is queued, so the adapter field is
        // already set when the callback starts.
        adapter = new HistoryAdapter();
        rv_history.setAdapter(adapter);
        CallbackHolder.getInstance().execute(new HistoryDataCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    /**
     * 更多
     */
    @OnClick({R.id.ll_more})
    public void onClick(View view) {
        // The id check keeps the handler limited to ll_more if more ids are added to the
        // annotation.
        if (view.getId() == R.id.ll_more) {
            startActivity(new Intent(getContext(), HistoryActivity.class));
        }
    }

    @Override
    public void onEvent(EventInfo event) {
        // reload the history list on this event
        if (event.getId() == EventConstants.EVT_HISTORY_UPDATE) {
            // Each matching event queues a fresh callback; events with other ids are ignored.
            CallbackHolder.getInstance().execute(new HistoryDataCallback(this));
        }
    }
}
