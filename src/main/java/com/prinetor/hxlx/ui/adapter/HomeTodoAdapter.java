/*
 * Fills the home to-do list rows from NeedDealBean items. Only an item whose title is "2" gets any
 * binding, and it gets fixed demo text and a demo icon. Every other row shows whatever the
 * inflated item_home_todo layout already holds.
 */
package com.prinetor.hxlx.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.NeedDealBean;

import java.util.List;

public class HomeTodoAdapter extends BaseQuickAdapter<NeedDealBean, BaseViewHolder> {

    public HomeTodoAdapter(List<NeedDealBean> data) {
        super(R.layout.item_home_todo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedDealBean item) {
        // Only the title matters here; nothing else from the item reaches the view.
        if ("2".equals(item.getTitle())){
            helper.setText(R.id.tv_title, "示例县示例街道示范路1号房屋公示")
                    .setText(R.id.tv_date, "2022-04-08 14:59")
                    .setText(R.id.tv_read, "65阅读")
                    .setImageDrawable(R.id.iv_icon, ContextCompat.getDrawable(mContext, R.mipmap.ic_home_demo_5));
        }

    }
}
