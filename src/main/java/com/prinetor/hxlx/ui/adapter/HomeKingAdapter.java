/*
 * Binds each home-grid entry to the shared function-item layout: title, icon drawable resource and
 * unread badge. The badge shows the unread count only when it is above zero, e.g. 3 shows "3" and
 * 0 hides the badge.
 */
package com.prinetor.hxlx.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.home.model.HomeKingBean;

import java.util.List;

public class HomeKingAdapter extends BaseQuickAdapter<HomeKingBean, BaseViewHolder> {

    public HomeKingAdapter(List<HomeKingBean> data) {
        super(R.layout.item_home_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeKingBean item) {
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_un_read, item.getUnRead()+"")
                .setGone(R.id.tv_un_read, item.getUnRead() > 0)
                .setImageDrawable(R.id.iv_icon, ContextCompat.getDrawable(mContext, item.getIconSrc()));
    }

}
