/*
 * Shows saved favorites in a list fragment, loading them from FavoriteDao through a background
 * callback and switching between the list and an empty view. initViews creates the adapter and
 * starts the first load; favorite update events and deletions trigger reloads. Select mode is
 * driven by top and bottom bars that live in the hosting activity and are wired in initTopBar.
 * Back presses leave select mode before leaving the screen. Tapping a row's more icon opens a
 * one-entry menu that deletes that single favorite after confirmation.
 */
package big.instagram.profile.act.favorite;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import big.instagram.profile.AppApplication;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.base.BaseFragment;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.CheckDoubleClick;
import big.instagram.profile.widget.dialog.AMenuDialog;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;

import app.cache.FavoriteDao;
import app.listeners.favorite.CancelClickListener;
import app.listeners.favorite.DeleteClickListener;

import lib.task.CallbackHolder;
import lib.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment implements FavoriteAdapter.ItemClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Bind(R.id.ll_empty)
    public LinearLayout ll_empty;
    @Bind(R.id.rv_favorite)
    public RecyclerView rv_favorite;
    /**
     * downloadBottomBar and deleteTopBar stay null until initTopBar runs; onBackPressed in select
     * mode uses them, so select mode has to be entered through toggleSelectMode.
     */
    public LinearLayout downloadBottomBar;
    public FavoriteAdapter adapter;
    public RelativeLayout deleteTopBar;

    /**
     * Back handling. With no adapter yet the activity is finished. In select mode it
     * only leaves select mode and hides both bars. Otherwise it hands off to
     * AppApplication.handleBackPress.
     */
    @Override
    public void onBackPressed() {
        if (adapter == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        if (adapter.getSelectMode()) {
            adapter.setSelectMode(false);
            deleteTopBar.setVisibility(View.GONE);
            downloadBottomBar.setVisibility(View.GONE);
            return;
        }
        AppApplication.handleBackPress(getActivity());
    }

    /**
     * A fast double click skips the mode switch; the bars are set up only while select mode is on.
     */
    public void toggleSelectMode() {
        // Trace: with select mode off, a normal click turns it on and initTopBar shows the bars;
        // with it on, onBackPressed turns it off, so the check below skips initTopBar. A fast
        // double click leaves the mode unchanged, but if it was already on, initTopBar runs again
        // and shows the bars again.
        if (!CheckDoubleClick.isFastDoubleClick()) {
            if (adapter.getSelectMode()) {
                onBackPressed();
            } else {
                adapter.setSelectMode(true);
            }
        }
        if (adapter.getSelectMode()) {
            initTopBar();
        }
    }


    /**
     * 加载收藏列表
     */
    public final void loadFavorites() {
        // The DAO query runs in doInBackground, and the returned list is applied in onResult.
        CallbackHolder.getInstance().execute(new CallbackHolder.DataCallback() {
            @Override
            public Object doInBackground() {

                return FavoriteDao.getInstance().getAll();
            }

            @Override
            public void onResult(Object result) {
                List list = (List) result;
                // Butter Knife nulls ll_empty on unbind, so a result that arrives after the views
                // are unbound changes nothing.
                if (ll_empty != null) {
                    if (list != null && list.size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        // The raw list goes straight to the adapter, which keeps and later mutates
                        // this same instance.
                        adapter.setItems(list);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        // A null or empty result still gives the adapter a non-null list, so
                        // getItemCount and getSelectedItems keep working.
                        adapter.setItems(new ArrayList<>());
                    }
                }
            }
        });
    }

    public static void refresh(FavoriteFragment fragment) {
        fragment.loadFavorites();
    }

    public void initTopBar() {
        // Every bar view is looked up in the hosting activity, not in the fragment's own layout,
        // so this needs an attached activity.
        deleteTopBar = getActivity().findViewById(R.id.rl_delete_top_bar);
        TextView tv_cancel_top_bar = getActivity().findViewById(R.id.tv_cancel_top_bar);
        final TextView tv_select_top_bar = getActivity().findViewById(R.id.tv_select_top_bar);
        downloadBottomBar = getActivity().findViewById(R.id.ll_download_bottom_bar);
        LinearLayout rl_download_bottom_delete = getActivity().findViewById(R.id.rl_download_bottom_delete);
        LinearLayout rl_download_bottom_share = getActivity().findViewById(R.id.rl_download_bottom_share);
        deleteTopBar.setVisibility(View.VISIBLE);
        downloadBottomBar.setVisibility(View.VISIBLE);
        rl_download_bottom_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The confirm dialog opens only when at least one row is selected; the dialog's
                // button listeners receive this fragment.
                if (adapter != null && adapter.getSelectedItems().size() != 0) {
                    new CustomDialog.Builder(getActivity())
                            .setTitle(R.string.sure_to_delete)
                            .setPositiveButton(R.string.delete, new DeleteClickListener(FavoriteFragment.this))
                            .setNegativeButton(R.string.base_cancel, new CancelClickListener(FavoriteFragment.this))
                            .create().show();
                }
            }
        });
        rl_download_bottom_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        tv_cancel_top_bar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The bars are hidden, then onBackPressed leaves select mode, which clears all
                // selection flags.
                deleteTopBar.setVisibility(View.GONE);
                downloadBottomBar.setVisibility(View.GONE);
                onBackPressed();
            }
        });
        // The tag records whether everything is currently selected and is reset to false each time
        // initTopBar runs. The first tap selects every item and stores true; the next tap clears
        // every item and stores false, while select mode stays on.
        tv_select_top_bar.setTag(false);
        tv_select_top_bar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean selectAll = (boolean) tv_select_top_bar.getTag();
                adapter.selectAll(!selectAll);
                tv_select_top_bar.setTag(!selectAll);
            }
        });
    }

    /**
     * 数据变化
     */
    @Override
    public void onEvent(EventInfo event) {
        // Only the favorite update event reloads the list. Other ids are ignored.
        switch (event.getId()) {
            case EventConstants.EVT_FAVORITE_UPDATE:
                loadFavorites();
                break;
        }
    }


    /**
     * The adapter is created only here, which is why onBackPressed has to handle a null
     * adapter.
     */
    @Override
    public void initViews(View view) {
        rv_favorite.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is only created here, so it is null in any callback that runs before
        // initViews.
        rv_favorite.setAdapter(adapter = new FavoriteAdapter());
        adapter.setItemClickListener(this);
        loadFavorites();
    }

    @Override
    public void onItemClick(View v, int position) {
        // Resolves the item from the position delivered by the more-icon click; the dialogs below
        // capture it, so the delete targets this profile even if the list changes meanwhile.
        final InstaUser itemToDelete = adapter.getItems().get(position);
        AMenuDialog popMainMenu = new AMenuDialog(getContext());
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.delete));
        popMainMenu.showAsDropDown(v, items, new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

                if (items.get(index).equals(getString(R.string.share))) {
                    return;
                }
                if (items.get(index).equals(getString(R.string.delete))) {
                    try {
                        new CustomDialog.Builder(getActivity())
                                .setTitle(R.string.sure_to_delete)
                                .setPositiveButton(R.string.delete, new CustomDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(CustomDialog dialog) {
                                        dialog.dismiss();
                                        // The record is deleted by id, then the whole list is
                                        // reloaded from the DAO instead of removing just this one
                                        // row from the adapter.
                                        FavoriteDao.getInstance().deleteById(itemToDelete.id);
                                        refresh(FavoriteFragment.this);
                                    }
                                })
                                .setNegativeButton(R.string.base_cancel, new CustomDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(CustomDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    } catch (Exception e) {
                        // A failure while building or showing the dialog is logged and does not
                        // stop the analytics call below.
                        Logger.log(e);
                    }
                    // Logged whenever Delete is chosen from the menu, whether or not the deletion
                    // is later confirmed.
                    AnalyticsUtil.logEvent("myfile_menu_delete");
                }

            }
        });
    }

}
