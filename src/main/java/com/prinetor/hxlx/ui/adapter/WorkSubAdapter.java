/*
 * Adapter for UserInfoBean rows whose item layout is chosen by the caller through the constructor.
 * convert writes nothing, so each row shows its layout exactly as inflated.
 */
package com.prinetor.hxlx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.ui.user.model.UserInfoBean;

import java.util.List;

public class WorkSubAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public WorkSubAdapter(int resId, List<UserInfoBean> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
    }
}
