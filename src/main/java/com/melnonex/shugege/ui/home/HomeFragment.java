/*
 * Shows the home page in a WebView and keeps it informed of visibility and theme changes by
 * calling its onShowCallback function through javascript: URLs. initData runs the WebView setup
 * with its error layout before loading the home URL. onResume and onHiddenChanged send a persisted
 * flag each time the fragment becomes visible, and a theme event sends a channel id.
 */
package com.melnonex.shugege.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.model.Events;
import com.melnonex.shugege.util.AppThemeHelper;
import com.melnonex.shugege.util.Constants;
import com.melnonex.shugege.util.WebViewUtil;
import com.jess.arms.base.BaseFragment;

import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseFragment<HomePresenter> {

    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.webview)
    WebView webView;

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Setup runs before the first loadUrl so whatever it configures is already in place for
        // that load.
        WebViewUtil.setup(getActivity(),webView,llNetError);
        String url = "http://m589.web.example/" + Constants.HOME_URL;
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        String shouldGetupdata = "{\n" +
                "    \"persisted\": true,\n" +
                "}";
        String statusDemo = "javascript:onShowCallback(" + shouldGetupdata + ")";
        webView.loadUrl(statusDemo);
    }

    /**
     * A fragment switched by show and hide does not get onResume, so this sends the same
     * notification when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String shouldGetupdata = "{\n" +
                    "    \"persisted\": true,\n" +
                    "}";
            String statusDemo = "javascript:onShowCallback(" + shouldGetupdata + ")";
            webView.loadUrl(statusDemo);
        }
    }
    /**
     * Maps the theme to a channel id: theme type 1 sends chan_id 2 and any other type sends 1,
     * e.g. { "chan_id": 2}.
     */
    @Subscriber
    public void changeTheme(Events.ChangeThemeColor event) {
        int chanId = 1;
        if(AppThemeHelper.getThemeType()==1){
            chanId = 2;
        }

        String webJsCmd = "{ \"chan_id\": "+ chanId +"}";
        String statusJs = "javascript:onShowCallback(" + webJsCmd + ")";
        webView.loadUrl(statusJs);
    }


}
