/*
 * Shows the about screen: the app's version name, a link that opens the store listing for this
 * package, and a link that opens a page in WebviewAct. The base activity drives the lifecycle
 * hooks below. Clicks reach onClick through the generated ButterKnife binding, which routes both
 * link views to it.
 */
package com.oblerex.tinyzk.ui.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.view.UnderlineTextView;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.utils.AppMarketUtils;
import com.lb.baselib.utils.AppUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;

import java.util.List;

public class AboutUSAct extends BaseAct {

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.evaluate_tv)
    UnderlineTextView evaluateTv;
    @BindView(R.id.official_website_tv)
    UnderlineTextView officialWebsiteTv;

    @Override
    public int getContentView() {
        return R.layout.about_us_layout;
    }

    @Override
    public Object getTitles() {
        return R.string.about_us;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Puts "v" in front of the version name, so a version name of 1.2.0 is shown as v1.2.0.
        versionTv.setText("v" + AppUtils.getVersionName(this));
    }

    @Override
    public void getData(Boolean isRefresh) {
        // Two helpers each query the installed app markets. Both lists are logged with the
        // prefixes 0 and 1 so their lines can be told apart, and the screen uses neither list.
        List<String> pkgs = AppMarketUtils.queryInstalledMarketPkgs(this);
        List<String> markets = AppMarketUtils.getInstallAppMarkets(this);
        for (int i = 0; i < pkgs.size(); i++)
            Lg.e("----0--" + pkgs.get(i));
        for (int i = 0; i < markets.size(); i++)
            Lg.e("----1--" + markets.get(i));
    }

    @Override
    public void setListener() {
    }

    @Override
    @OnClick({R.id.evaluate_tv, R.id.official_website_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.evaluate_tv:
                // The market URI is built from this app's own package name, so whichever store app
                // handles it opens this app's page.
                String url = "market://details?id=" + getPackageName();
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse(url));
                // A device without an app store has no activity for the market URI.
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    T.show("未安装应用市场");
                }
                break;
            case R.id.official_website_tv:
                // bundle is inherited from the base activity. The title and address go to
                // WebviewAct under the keys "title" and "url".
                bundle.putString("title", getString(R.string.official_website));
                bundle.putString("url", "https://mobile.company.example/index");
                forward(WebviewAct.class, bundle);
                break;
        }
    }
}
