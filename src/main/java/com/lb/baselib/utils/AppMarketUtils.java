package com.lb.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.lb.baselib.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class AppMarketUtils {

    /**
     * 查询已安装应用市场
     */
    public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
        // A null context yields a new empty list, never null, so callers can iterate without a
        // check.
        if (context == null) {
            return new ArrayList<String>();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = context.getPackageManager();

        // Flags 0 adds no extra filtering. Each ResolveInfo is one activity, so a package with two
        // market activities appears twice in the result.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        if (resInfo == null || resInfo.size() == 0) {
            return new ArrayList<String>();
        }
        ArrayList<String> tmpList = new ArrayList<String>();
        String pkg = "";
        int n = resInfo.size();
        for (int i = 0; i < n; i++) {
            // Reset for each item so that a failed lookup, such as a null activityInfo throwing,
            // leaves it empty and the entry is skipped instead of repeating the previous name.
            pkg = "";
            ResolveInfo info = resInfo.get(i);
            try {
                pkg = info.activityInfo.packageName;
                Lg.e("----应用商店----" + pkg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkg)) {
                tmpList.add(pkg);
            }

        }
        return tmpList;

    }

    /**
     * 已安装应用商店
     */
    public static ArrayList<String> getInstallAppMarkets(Context context) {
        // Fallback names, appended after the installed markets unless they are already among them.
        ArrayList<String> maybeMarkets = new ArrayList<String>();
        maybeMarkets.add("com.xiaomi.market");
        maybeMarkets.add("com.qihoo.appstore");
        maybeMarkets.add("com.tencent.android.qqdownloader");

        // On a null context, or when no market resolves, the result is empty; the fallback names
        // are added only when at least one market was found.
        if (context == null) {
            return new ArrayList<String>();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        if (resInfo == null || resInfo.size() == 0) {
            return new ArrayList<String>();
        }
        ArrayList<String> tmpList = new ArrayList<String>();
        String pkg = "";
        int n = resInfo.size();
        for (int i = 0; i < n; i++) {
            pkg = "";
            ResolveInfo info = resInfo.get(i);
            try {
                pkg = info.activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkg)) {
                tmpList.add(pkg);
            }

        }

        // Example: the query finds [M, N], where N is the third fallback name; removeAll leaves
        // the first two fallbacks, giving [M, N, fallback1, fallback2]. Installed markets keep
        // query order and come first.
        maybeMarkets.removeAll(tmpList);
        tmpList.addAll(maybeMarkets);
        return tmpList;
    }

    /**
     * 筛选已安装的应用商店
     */

    public static ArrayList<String> filterInstalledPkgs(Context context, ArrayList<String> pkgs) {
        ArrayList<String> tmpList = new ArrayList<String>();

        // Null or empty input returns the empty list.
        if (context == null || pkgs == null || pkgs.size() == 0) {
            return tmpList;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> allPks = pm.getInstalledPackages(0);
        String pkg_inner = "";
        int n = allPks.size();
        int m = pkgs.size();
        // Output keeps the order of pkgs. Each requested name is compared with every installed
        // package and added once on its first match, so a name listed twice in pkgs appears twice.
        // Cost is the pkgs size times the installed count.
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                String pkg_ext = pkgs.get(i);
                try {
                    pkg_inner = allPks.get(j).applicationInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A package whose applicationInfo lookup throws counts as no match.
                    pkg_inner = "";
                }
                if (!TextUtils.isEmpty(pkg_inner) && pkg_inner.equals(pkg_ext)) {
                    tmpList.add(pkg_inner);
                    break;
                }
            }

        }
        return tmpList;
    }


    public static void launchAppDetail(String appId, String marketPackage) {
        try {
            if (TextUtils.isEmpty(appId))
                return;
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            // Required because the activity is started from the application context, not from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        } catch (Exception anf) {
            anf.printStackTrace();
        }

    }


}
