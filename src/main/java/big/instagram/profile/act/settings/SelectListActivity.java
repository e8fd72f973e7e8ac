/*
 * Shows a list of languages with one row checked. When a different entry is tapped, it asks the
 * user to confirm a restart so the change takes effect. The inner adapter builds the item list
 * once and sets the activity's checkedPosition, which getView uses to mark the row. A tap looks up
 * the name in adapter.items and compares it with the stored language.
 */
package big.instagram.profile.act.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.bean.LanguageItem;
import big.instagram.profile.utils.ChangeLanguageUtil;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;

import app.prefs.PrefsUtil;
import app.ui.settings.DismissClickListener;
import app.ui.settings.LanguageConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class SelectListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Index of the checked row: set to 0 or 1 by the adapter's constructor and not changed by a
     * tap.
     */
    public int checkedPosition;
    public LanguageAdapter adapter;

    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.lv_select)
    public ListView lv_select;

    @Override
    public void initView(View view) {
        tv_title.setText(R.string.settings_language);
        adapter = new LanguageAdapter(this);
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The display name itself, not an id, is compared with the stored language and handed to
        // the confirm listener.
        String select_language = adapter.items[position];
        String language = PrefsUtil.getLanguage();
        // Tapping the language already in use shows no dialog.
        if (!TextUtils.equals(select_language, language)) {
            //如果选择语言和当前语言不同;提示先重启效能
            CustomDialog.Builder ab = new CustomDialog.Builder(this);
            ab.setTitle(R.string.settings_language_restart_effect);
            ab.setPositiveButton(R.string.settings_language_restart, new LanguageConfirmListener(this, select_language));
            ab.setNegativeButton(R.string.base_cancel, new DismissClickListener(this));
            ab.create().show();
        }
        // The list is redrawn after every tap, but checkedPosition is unchanged, so the check mark
        // stays where it was.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(EventInfo event) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_list_d;
    }

    /**
     * An inner (non-static) class, because its constructor writes the activity's checkedPosition.
     */
    public class LanguageAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public String[] items;

        public LanguageAdapter(Context context) {
            String language_device = PrefsUtil.getStringRes(R.string.settings_language_device_language);
            String language_current = PrefsUtil.getLanguage();
            List<LanguageItem> languageList = ChangeLanguageUtil.getSupportLanguages();

            // Row 0 is always the device-language entry. Example: with device label "Device",
            // current "English" and supported [English, French], the items are ["Device",
            // "English", "French"] and checkedPosition is 1. If current equals "Device", the items
            // come out the same but checkedPosition is 0.
            List<String> list = new ArrayList<>();
            list.add(language_device);
            checkedPosition = 0;
            if (!TextUtils.equals(language_device, language_current)) {
                //如果两种语言不相同,添加当前语言
                list.add(language_current);
                checkedPosition = 1;
            }
            for (int i = 0; i < languageList.size(); i++) {
                // Skipping the current language keeps it from appearing twice, since it already
                // sits at row 0 or 1.
                if (!language_current.equals(languageList.get(i).name)) {
                    list.add(languageList.get(i).name);
                }
            }
            items = list.toArray(new String[list.size()]);

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.base_select_list_item, parent, false);
            TextView tv_item = view.findViewById(R.id.tv_select_item);
            ImageView iv_checkBox = view.findViewById(R.id.iv_checkbox);


            tv_item.setText(items[position]);
            iv_checkBox.setVisibility(View.VISIBLE);
            // Every row shows a check box, but only the row at checkedPosition has it selected.
            iv_checkBox.setSelected(position == (checkedPosition));

            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
