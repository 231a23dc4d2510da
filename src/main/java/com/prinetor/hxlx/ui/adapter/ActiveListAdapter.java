/*
 * Fills a list of ActiveBean rows in one of two layouts, picked per row by its view type. Type 0
 * shows the full event details with two clickable controls. Type 1 shows a title and date with a
 * delete control. Clicks on the registered child views are reported through the base adapter's
 * child-click listener.
 */
package com.prinetor.hxlx.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.ActiveBean;

import java.util.List;

public class ActiveListAdapter extends BaseMultiItemQuickAdapter<ActiveBean, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private static final String TAG = ActiveListAdapter.class.getSimpleName();

    public ActiveListAdapter(List<ActiveBean> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_active_normal_item);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_active_edit_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActiveBean item) {
        // Item types other than 0 and 1 bind nothing.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // tv_phone always shows a dash, not a value from the bean.
                holder .setText(R.id.tv_order_name, item.getEventName())
                        .setText(R.id.tv_date, item.getReportTime())
                        .setText(R.id.tv_no, item.getId())
                        .setText(R.id.tv_type, item.getEventTypeName())
                        .setText(R.id.tv_username, item.getShowUserName())
                        .setText(R.id.tv_phone,  "-")
                        .setText(R.id.tv_is_reply,  "Y".equals(item.getIsReply()) ? "是" :"否");

                // v_refuse and tv_pass register for child clicks only on type 0 rows.
                holder.addOnClickListener(R.id.v_refuse);
                holder.addOnClickListener(R.id.tv_pass);
                break;


            case TYPE_LEVEL_1:
                holder.setText(R.id.tv_title, item.getEventName())
                        .setText(R.id.tv_date, item.getReportTime());
                holder.addOnClickListener(R.id.rl_delete);
                break;
        }
    }
}
