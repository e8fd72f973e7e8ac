/*
 * Reads all stored users from UserDao in doInBackground; onResult takes that list and shows at
 * most three of them in the fragment's history list.
 */
package app.ui.search;

import android.view.View;

import app.cache.UserDao;

import big.instagram.profile.act.search.HistoryFragment;

import lib.task.CallbackHolder;
import lib.util.ActivityUtil;

import java.util.List;

public class HistoryDataCallback extends CallbackHolder.DataCallback {
    public final HistoryFragment fragment;

    public HistoryDataCallback(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object obj) {
        List userList = (List) obj;
        // Skipped when the fragment's activity is no longer alive or the result is null, so no
        // views of a finished screen are touched. ll_empty is only hidden here, never made
        // visible.
        if (ActivityUtil.isAlive(fragment.getActivity()) && userList != null) {
            if (userList.size() > 0) {
                fragment.ll_empty.setVisibility(View.GONE);
            }
            // show at most three entries and reveal the "more" entry
            if (userList.size() > 3) {
                // subList is a view of the original list rather than a copy; with five users, the
                // adapter gets items 0 to 2.
                List newList = userList.subList(0, 3);
                fragment.ll_more.setVisibility(View.VISIBLE);
                fragment.adapter.setUsers(newList);
            } else {
                fragment.adapter.setUsers(userList);
            }
        }
    }

    @Override
    public Object doInBackground() {
        return UserDao.getInstance().getAll();
    }
}
