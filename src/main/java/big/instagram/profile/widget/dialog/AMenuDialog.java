/*
 * Popup menu built on BasePopupWindow. Its content is a white ListView. showAsDropDown fills that
 * list with the given texts, wraps the click listener, and shows the popup under the anchor.
 * showAsDropDown relies on listView, which exists only after getContentView has run.
 */
package big.instagram.profile.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ui.popup.BasePopupWindow;

import java.util.List;

/**
 * A drop-down menu of texts under a view; a tap on an entry closes it and tells the listener.
 */
public class AMenuDialog extends BasePopupWindow {
    /**
     * Created in getContentView and refilled on each showAsDropDown call.
     */
    public ListView listView;

    public AMenuDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView(Context ctx) {
        listView = new ListView(ctx);
        listView.setBackgroundColor(Color.WHITE);
        return listView;
    }

    @Override
    public void initView(View layout) {
        // The width is 160 dp converted to pixels, so at density 2.0 the menu is 320 px wide. The
        // height is left to the base class.
        setWidth((int) (160 * context.getResources().getDisplayMetrics().density));
    }

    public void showAsDropDown(View anchor, List<String> items, final AdapterView.OnItemClickListener listener) {
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu closes before the listener runs, so the listener can open another popup
                // without this one in the way.
                dismiss();
                // The caller's listener gets the original position, which indexes the items list
                // it passed in.
                listener.onItemClick(parent, view, position, id);
            }
        });
        show();
        showAsDropDown(anchor);
    }
}
