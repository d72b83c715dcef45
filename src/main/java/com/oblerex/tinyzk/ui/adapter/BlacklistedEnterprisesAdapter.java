/*
 * Lists the companies the user has blocked, one row per company with its name and a remove
 * control. Tapping remove opens a confirmation dialog. Its callback dismisses the dialog and asks
 * the server to delete the entry by the item's id. The row disappears locally only after the reply
 * reports success.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AbsListView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.UserShieldCompanyInfosBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.my.LogoutAppDialog;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.T;

public class BlacklistedEnterprisesAdapter extends CommonAdapter<UserShieldCompanyInfosBean> {
    public BlacklistedEnterprisesAdapter(Activity c, AbsListView listView) {
        super(c, listView, R.layout.item_blacklisted_enterprises);
    }

    @Override
    public void convert(final ViewHolder holder, int position, final UserShieldCompanyInfosBean item) {
        holder
                .setText(R.id.blacklist_enterprise_name_tv, item.company)
                .setView(R.id.remove_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is captured when the row is bound, so the dialog and request
                        // act on that bean even if the list changes meanwhile.
                        dialogToast(item);
                    }
                });
    }

    private void dialogToast(final UserShieldCompanyInfosBean item) {
        new LogoutAppDialog(getContext(), new LogoutAppDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                del(item);
            }

        }).showDialog().setMsg("确定要从屏蔽列表中移除该企业吗?");
    }


    private void del(final UserShieldCompanyInfosBean item) {
        // The numeric id is sent as a string; RxSchedulers.compose() supplies the threading for
        // the request and its callback.
        HttpReq.getInstance().delShieldCompany(String.valueOf(item.id))
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<String>() {
                    @Override
                    protected void onSuccess(String data, boolean isSuccess, BaseModel base) {
                        // If the reply is not successful, the row stays and no message is shown.
                        if (isSuccess) {
                            T.show("移除成功");
                            // The captured bean is removed rather than a position, so rows that
                            // shifted during the request don't cause the wrong one to go.
                            remove(item);
                        }
                    }
                });
    }

}
