/*
 * Shows a dialog at the bottom of the screen with one row per installed map app, and passes the
 * user's choice to a MapOnClickListener or, when an address was given, to the matching MapUtils
 * navigation call. Each constructor sets either the address or the listener and leaves the other
 * null, which decides what a row tap does. onCreate inflates the layout, hides rows for apps
 * MapUtils reports as missing, and wires the clicks. showMapDialog checks that at least one app is
 * present before showing.
 */
package com.oblerex.tinyzk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.utils.MapUtils;
import com.lb.baselib.utils.T;

public class DialogOpenMap extends Dialog {
    private Context context;
    TextView map_gaode;
    private String address;//提交的目的地地址
    // 判断是否有地图
    private boolean no_map_available;
    private MapOnClickListener clickListener;

    /**
     * Address mode: clickListener stays null, so a tap on the first two rows launches navigation
     * only when address is non-empty.
     */
    public DialogOpenMap(Context context, String address) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.address = address;
    }

    /**
     * Listener mode: address stays null, so TextUtils.isEmpty skips every MapUtils navigation call
     * and only the listener runs.
     */
    public DialogOpenMap(Context context, MapOnClickListener clickListener) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_open_map, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // setContentView must come before the findViewById calls below, because they search the
        // dialog's content view.
        setContentView(inflate);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width panel whose height follows the layout.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //获取对应的控件
        map_gaode = findViewById(R.id.map_gaode);
        TextView baiduMap = findViewById(R.id.map_baidu);
        TextView tencentMap = findViewById(R.id.map_tencent);
        TextView txt_cancel = findViewById(R.id.txt_cancel);

        // GONE rather than INVISIBLE, so a missing app's row takes no space and the remaining rows
        // close up.
        if (!MapUtils.isGdMapInstalled()) {
            map_gaode.setVisibility(View.GONE);
        }

        if (!MapUtils.isBaiduMapInstalled()) {
            baiduMap.setVisibility(View.GONE);
        }

        if (!MapUtils.isTencentMapInstalled()) {
            tencentMap.setVisibility(View.GONE);
        }

        map_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the dialog's context and runs before dismiss().
                if (clickListener != null) {
                    clickListener.openGaodeMap(context);
                }
                if (!TextUtils.isEmpty(address)) {
                    MapUtils.goToGaoDeMap(context, address);
                }
                dismiss();
            }
        });
        baiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.openBaiduMap(context);
                }
                if (!TextUtils.isEmpty(address)) {
                    MapUtils.goToBaiduMap(context, address);
                }
                dismiss();
            }
        });
        // This row forwards the tap to the listener when one is set and makes no address-based
        // call.
        tencentMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.openTencentMap(context);
                }
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showMapDialog() {

        // Uses the same three checks as onCreate; if none passes, show() is never reached, so
        // onCreate and its click wiring never run.
        if (!MapUtils.isGdMapInstalled() && !MapUtils.isBaiduMapInstalled() && !MapUtils.isTencentMapInstalled()) {
            T.show("您的手机暂无可用地图\r\n请先下载高德或百度地图");
            return;
        }
        show();

    }


    /**
     * Used in listener mode; each method is called with the context the dialog was built with.
     */
    public interface MapOnClickListener {
        void openGaodeMap(Context context);

        void openBaiduMap(Context context);

        void openTencentMap(Context context);
    }

}
