/*
 * Lists the users saved to history in a three-column grid and lets the user delete one entry or
 * clear all of them, each after a confirmation dialog. loadHistory fetches all users from UserDao
 * through CallbackHolder's doInBackground and onResult pair and hands the list to HistoryAdapter.
 * It runs on startup, on EVT_HISTORY_UPDATE, which FullImageActivity posts when a user is opened
 * and the clear dialog posts after deleting, and directly after a single deletion.
 */
package big.instagram.profile.act;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import big.instagram.profile.act.search.HistoryAdapter;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.EventUtil;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.OnClick;

import app.cache.UserDao;
import app.ui.search.OnItemClickListener;

import lib.task.CallbackHolder;
import lib.util.log.Logger;

import java.util.List;

public class HistoryActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.tv_title)
    public TextView tv_title;

    @Bind(R.id.rv_history)
    public RecyclerView rv_history;

    @OnClick({
            R.id.iv_back,
            R.id.fl_delete
    })
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:

                finish();
                break;

            case R.id.fl_delete: {
                // Clearing everything always goes through a confirmation. Cancel only dismisses
                // the dialog.
                showClearDialog();
                break;
            }

        }
    }

    public void showClearDialog() {

        // Clearing posts the history event rather than reloading directly, and onEvent below
        // turns that into loadHistory.
        new CustomDialog.Builder(this)
                .setTitle(R.string.sure_to_delete)
                .setPositiveButton(R.string.delete, new CustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        UserDao.getInstance().deleteAll();
                        EventUtil.post(EventConstants.EVT_HISTORY_UPDATE);
                    }
                })
                .setNegativeButton(R.string.base_cancel, new CustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Created in initView, and both loadHistory and onItemClick use it, so they rely on initView
     * having run.
     */
    public HistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activ_history;
    }

    @Override
    public void initView(View view) {

        tv_title.setText(R.string.base_history);
        // Three columns, so for example seven saved users fill two full rows and one cell of a
        // third.
        rv_history.setLayoutManager(new GridLayoutManager(this, 3));
        rv_history.setAdapter(adapter = new HistoryAdapter());
        adapter.setOnItemClickListener(this);

        loadHistory();
    }

    public final void loadHistory() {

        CallbackHolder.getInstance().execute(new CallbackHolder.DataCallback() {

            @Override
            public Object doInBackground() {
                // Returned as Object, so onResult casts it back to List<InstaUser>.
                return UserDao.getInstance().getAll();
            }

            @Override
            public void onResult(Object data) {

                List<InstaUser> users = (List<InstaUser>) data;

                // A null result leaves whatever the adapter already shows.
                if (users != null) {
                    adapter.setUsers(users);
                }
            }
        });

    }


    @Override
    public void onItemClick(View view, final int position) {

        // The user is picked by position when tapped, before the dialog opens, so the delete
        // removes that user by id even if the list reloads while the dialog is up.
        final InstaUser user = adapter.getUsers().get(position);

        // Any exception while building or showing the dialog is logged, and the analytics event
        // below is recorded either way.
        try {

            new CustomDialog.Builder(this)
                    .setTitle(R.string.sure_to_delete)
                    .setPositiveButton(R.string.delete, new CustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            dialog.dismiss();

                            UserDao.getInstance().deleteById(user.id);

                            // Reloads this list directly instead of posting the history event.
                            reloadHistory(HistoryActivity.this);

                        }
                    })
                    .setNegativeButton(R.string.base_cancel, new CustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();

        } catch (Exception e) {
            Logger.logError(e);
        }

        AnalyticsUtil.logEvent("myfile_menu_delete");

    }

    /**
     * Static entry point that the dialog's listener calls with HistoryActivity.this.
     */
    public static void reloadHistory(HistoryActivity activity) {
        activity.loadHistory();
    }

    @Override
    public void onEvent(EventInfo event) {

        switch (event.getId()) {

            case EventConstants.EVT_HISTORY_UPDATE: {

                // Reached from the clear dialog here and from FullImageActivity opening a user, so
                // the grid reflects both.
                loadHistory();

                break;
            }

            default:
                break;
        }


    }

}
