/*
 * A settings row configured from XML attributes. The constructor inflates the row layout into
 * itself, reads the styled attributes into fields, and binds the child views. It then sets the
 * title and summary and calls updateLayout, which picks the visibility of the description, summary
 * and icon frame from the flags and layoutMode. The child item array feeds the option lists from
 * getItemChildList and the labels from getSelectName.
 */
package big.instagram.profile.widget.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import big.instagram.profile.widget.dialog.InDialogListItem;
import big.profile.picture.forinstagram.R;

import app.prefs.PrefsUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import lib.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingsItemView extends FrameLayout {

    @Bind(R.id.setting_icon)
    public ImageView setting_icon;
    @Bind(R.id.tv_setting_title)
    public TextView tv_setting_title;
    @Bind(R.id.iv_setting_arrow)
    public ImageView iv_setting_arrow;
    @Bind(R.id.v_red_point)
    public View v_red_point;
    @Bind(R.id.fl_item_icon_settings_fragment)
    public View fl_item_icon_settings_fragment;

    @Bind(R.id.tv_setting_dec)
    public TextView tv_setting_dec;

    @Bind({R.id.tv_setting_summary})
    public TextView tv_setting_summary;
    /**descVisible=true 此项的描述行是否可见**/
    public boolean descVisible = false;
    public boolean summaryVisible = false;

    public String title;
    public String summary;
    public CharSequence[] childItems;

    public int layoutMode = -1;
    public int iconResId = -1;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_setting_item_d, this);

        // Attributes come from the styleable in big.instagram.profile.R, while the layout and view
        // ids come from big.profile.picture.forinstagram.R.
        TypedArray a = context.obtainStyledAttributes(attrs, big.instagram.profile.R.styleable.SettingsItemView, 0, 0);
        try {
            descVisible = a.getBoolean(big.instagram.profile.R.styleable.SettingsItemView_descVisible, false);
            summaryVisible = a.getBoolean(big.instagram.profile.R.styleable.SettingsItemView_summaryVisible, false);
            a.getBoolean(big.instagram.profile.R.styleable.SettingsItemView_arrowVisible, true);

            layoutMode = a.getInt(big.instagram.profile.R.styleable.SettingsItemView_layoutMode, -1);
            title = a.getString(big.instagram.profile.R.styleable.SettingsItemView_settingTitle);
            summary = a.getString(big.instagram.profile.R.styleable.SettingsItemView_summary);
            childItems = a.getTextArray(big.instagram.profile.R.styleable.SettingsItemView_childItems);
            iconResId = a.getResourceId(big.instagram.profile.R.styleable.SettingsItemView_settingIcon, -1);

            // Binding has to happen before the setText calls and updateLayout, since all of them
            // use the bound fields.
            ButterKnife.bind(this, rootView);

            tv_setting_title.setText(title);
            tv_setting_summary.setText(summary);
            updateLayout();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }

    }

    private void setGone(View v) {
        v.setVisibility(GONE);
    }

    private void setVisible(View v) {
        v.setVisibility(VISIBLE);
    }

    /**
     * The two flags set the base visibility, and layoutMode may then override it. Mode 0 hides the
     * icon frame and mode 1 shows it. Mode 2 hides the frame and shows a non-empty summary. Mode 3
     * hides the frame, summary and description and centers the title. Any other mode, including
     * the default -1, leaves the frame as inflated.
     */
    public final void updateLayout() {
        if (descVisible) setVisible(tv_setting_dec);
        else setGone(tv_setting_dec);

        if (summaryVisible) setVisible(tv_setting_summary);
        else setGone(tv_setting_summary);

        if (layoutMode == 0) {//没有图标
            setGone(fl_item_icon_settings_fragment);
        } else if (layoutMode == 1) {//右侧有图标
            setVisible(fl_item_icon_settings_fragment);
        } else if (layoutMode == 2) {
            setGone(fl_item_icon_settings_fragment);
            if (!TextUtils.isEmpty(summary)) setVisible(tv_setting_summary);
        } else if (layoutMode == 3) {//标题文字居中显示
            setGone(fl_item_icon_settings_fragment);
            setGone(tv_setting_summary);
            setGone(tv_setting_dec);
            tv_setting_title.setGravity(Gravity.CENTER);
        }
        // getResourceId gave -1 when no icon attribute was set, so only a real id shows the icon;
        // otherwise the icon keeps its inflated visibility.
        if (iconResId > 0) {
            setting_icon.setVisibility(VISIBLE);
            setting_icon.setImageResource(iconResId);
        }
        setBackgroundResource(R.drawable.setting_item_bg);
    }

    public CharSequence[] getItemChildArray() {
        return childItems;
    }

    /**
     * Every item gets the same selectId, the int stored under sid in preferences (0 if absent),
     * and its own position as id. An item can therefore compare its id with selectId.
     */
    public List<InDialogListItem> getItemChildList(String sid) {
        List<InDialogListItem> list = new ArrayList<>();
        if (childItems != null) {
            for (int i = 0; i < childItems.length; i++) {
                InDialogListItem item = new InDialogListItem();
                item.setDisplayStr(childItems[i].toString());
                int index = PrefsUtil.getPreferences().getInt(sid, 0);
                item.setSelectId(index);
                item.setId(i);
                list.add(item);
            }
        }
        return list;
    }

    public String getSelectName(int pos) {
        // A position past the end, or a row with no child items, yields an empty string.
        if (childItems != null && pos < childItems.length) return childItems[pos].toString();
        return "";
    }


    public String getTitle() {
        if (title != null) return title;
        return "";
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // After a configuration change, the description is capped again at two fifths of
        // ActivityUtil.getScreenWidth(); a width of 1080 gives 432.
        tv_setting_dec.setMaxWidth(ActivityUtil.getScreenWidth() * 2 / 5);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setDescTxt(String desc) {
        // Text is ignored unless descVisible is set. The "" + turns a null desc into the text
        // "null".
        if (descVisible) {
            tv_setting_dec.setText("" + desc);
            tv_setting_dec.setMaxWidth(ActivityUtil.getScreenWidth() * 2 / 5);
        }
    }

    public void setItemChildArray(CharSequence[] childArray) {
        childItems = childArray;
    }

    public void setShowRedPoint(boolean show) {
        v_red_point.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSubText(String subText) {
        // Ignored unless summaryVisible is set, even in layoutMode 2, where the summary can show
        // without the flag.
        if (summaryVisible)
            tv_setting_summary.setText("" + subText);
    }

    public void setText(String s) {
        tv_setting_title.setText(s);
    }

    public void setTextSize(int unit, int pix) {
        // pix is a dimension resource id, not a size. Its pixel offset is applied to the title and
        // description in the given unit.
        int textSize = getContext().getResources().getDimensionPixelOffset(pix);
        tv_setting_title.setTextSize(unit, textSize);
        tv_setting_dec.setTextSize(unit, textSize);
    }

}
