/*
 * Binds HomeKingBean items to the item_home_job layout. convert sets nothing, so each row shows
 * only what the layout itself defines.
 */
package com.prinetor.hxlx.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.home.model.HomeKingBean;

import java.util.List;

public class HomeJobAdapter extends BaseQuickAdapter<HomeKingBean, BaseViewHolder> {

    public HomeJobAdapter(List<HomeKingBean> data) {
        super(R.layout.item_home_job, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeKingBean item) {

    }
}
