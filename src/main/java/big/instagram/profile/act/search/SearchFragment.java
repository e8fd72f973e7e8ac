/*
 * Lets the user search accounts by name or by a shared profile link, and lists the matches. The
 * search button and the keyboard's search action both call search. search checks the input and the
 * saved cookie, hides the keyboard, and sends a GET with the cookie header. On the reply it either
 * opens the login dialog or refills the adapter. The adapter is created in initViews and must
 * exist before any reply arrives, because the callback writes its items. Back clears the field
 * first and only leaves once the field is empty.
 */
package big.instagram.profile.act.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import big.instagram.profile.AppApplication;
import big.instagram.profile.act.DownloadActivity;
import big.instagram.profile.act.ins.dialog.LoginDialog;
import big.instagram.profile.base.BaseFragment;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.EventUtil;
import big.instagram.profile.widget.XToast;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.OnClick;

import app.ui.search.UserListAdapter;
import app.prefs.PrefsUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import lib.util.AppContextHolder;
import lib.common.http.NetClient;
import lib.common.http.NetRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment {

    @Bind(R.id.listview)
    public ListView listview;
    @Bind(R.id.et_url)
    public EditText et_url;
    /**
     * Created in initViews; each successful reply replaces its items wholesale.
     */
    public UserListAdapter searchAdapter;

    @OnClick({R.id.fl_search})
    public void onClick(View v) {
        // Only the search button is bound to this handler, so the switch has one case.
        switch (v.getId()) {
            case R.id.fl_search:
                search(et_url.getText().toString());
                break;
        }
    }


    /**
     * A download success is passed on as a rate event; a login success is accepted and does
     * nothing.
     */
    @Override
    public void onEvent(EventInfo event) {
        switch (event.getId()) {
            case EventConstants.EVT_LOGIN_SUCCESS:
                break;
            case EventConstants.EVT_DOWNLOAD_SUCCESS:
                EventUtil.post(EventConstants.EVT_RATE_STAR);
                break;
        }
    }

    @Override
    public void initViews(View rootView) {

        et_url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_url.getText().toString());
                }
                return false;
            }
        });

        et_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is shown only while the field has text. Clearing the field hides the
                // old results but does not empty the adapter.
                if (!TextUtils.isEmpty(s)) {
                    listview.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.GONE);
                }
            }
        });

        searchAdapter = new UserListAdapter(getContext());
        listview.setAdapter(searchAdapter);


    }

    public final void search(String url) {
        // Empty input stops here with a toast and sends no request.
        if (TextUtils.isEmpty(url)) {
            XToast.showToast(R.string.input_cannot_null);
            return;
        }
        // With no stored cookie, the login dialog opens instead of a request, and the user must
        // search again after logging in.
        String cookie = PrefsUtil.getString("instagram_cookie");
        if (TextUtils.isEmpty(cookie)) {
            LoginDialog.showDialog(getFragmentManager());
            return;
        }

        try {
            if (et_url != null) {
                InputMethodManager imm = (InputMethodManager) AppContextHolder.getInstance().context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et_url.getWindowToken(), 0);
                }
            }
            // a shared profile link is reduced to the user name between the host and the share parameter
            try {
                if (url.indexOf("instagram.com/") > 0 && url.indexOf("?igshid") > 0) {
                    url = url.substring(url.indexOf("instagram.com/") + 14, url.indexOf("?igshid"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Paired with dismissLoading at the end of the callback.
            showLoading();
            // The text is URL-encoded as UTF-8 so spaces and symbols survive as a query value. The
            // rank token appends the current milliseconds after "0.", so a time of 1234 gives
            // rank_token=0.1234.
            url = "https://www.instagram.com/web/search/topsearch/?context=blended&query=" + URLEncoder.encode(url, "utf-8");
            url = url + "&rank_token=0." + System.currentTimeMillis() + "&include_reel=false";

            cookie = PrefsUtil.getString("instagram_cookie");
            Map<String, String> headers = new HashMap<>();
            headers.put("cookie", cookie);
            headers.put("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 12_3_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 Instagram 105.0.0.11.118 (iPhone11,8; iOS 12_3_1; en_US; en-US; scale=2.00; 828x1792; 165586599)");
            NetClient client = NetClient.getInstance();
            NetRequest.Callback callback = new NetRequest.Callback() {
                @Override
                public void onResult(boolean success, String response) {
                    // A body of exactly "401", or an HTML page that mentions "login", is treated
                    // as a lost session and reopens the login dialog instead of being parsed.
                    boolean loginOrFailed = !TextUtils.isEmpty(response) && response.equals("401");
                    if ((response.contains("<html") && response.contains("login")) || loginOrFailed) {
                        LoginDialog.showDialog(getFragmentManager());
                    } else {
                        // A body that is not the expected JSON is dropped, and loading still ends.
                        try {
                            JSONObject responseObject = JSON.parseObject(response);
                            JSONArray users = responseObject.getJSONArray("users");
                            List<InstaUser> userList = new ArrayList<>();
                            // Each entry wraps the account under a "user" key, and only these
                            // seven fields are copied into InstaUser.
                            for (int i = 0; i < users.size(); i++) {
                                JSONObject obj = users.getJSONObject(i);
                                JSONObject thisUser = obj.getJSONObject("user");
                                InstaUser user = new InstaUser();
                                user.username = thisUser.getString("username");
                                user.full_name = thisUser.getString("full_name");
                                user.profile_pic_url = thisUser.getString("profile_pic_url");
                                user.profile_pic_id = thisUser.getString("profile_pic_id");
                                user.is_verified = thisUser.getBoolean("is_verified");
                                user.is_private = thisUser.getBoolean("is_private");
                                user.pk = thisUser.getLong("pk");
                                userList.add(user);
                            }
                            // Setting the list and notifying redraws the results. On a parse
                            // failure the previous results stay in place.
                            searchAdapter.items = userList;
                            searchAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached after both branches, so the loading indicator ends for a login
                    // prompt, for results and for an unparseable body alike.
                    dismissLoading();
                }
            };
            NetRequest request = new NetRequest();
            request.url = url;
            request.headers = headers;
            request.callback = callback;
            // A plain GET with no params or body; all search data travels in the URL and headers.
            request.post = false;
            request.tag = null;
            request.params = null;
            request.body = null;
            client.execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Back first clears a non-empty field, which also hides the list through the text watcher.
        // With the field already empty, back goes to the application's handler.
        if (!TextUtils.isEmpty(et_url.getText().toString())) {
            et_url.setText("");
        } else {
            AppApplication.handleBackPress(getActivity());
        }
    }

    public void openDownloads() {
        Intent intent = new Intent(getContext(), DownloadActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }
}
