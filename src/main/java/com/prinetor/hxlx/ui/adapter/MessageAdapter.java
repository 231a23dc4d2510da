/*
 * Lists message categories, one row per MessageCateBean, in the activity_message_cate_item layout.
 * Each row copies the category's title, earliest time and description into text views, and ties
 * the unread dot to the category's read flag.
 */
package com.prinetor.hxlx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.MessageCateBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageCateBean, BaseViewHolder> {

    public MessageAdapter(List<MessageCateBean> data) {
        super(R.layout.activity_message_cate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCateBean item) {
        // Binds title, time and description; the unread marker shows while the category is unread.
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setGone(R.id.v_unread, !item.getHasRead())
                .setText(R.id.tv_date, item.getEarlyTime())
                .setText(R.id.tv_content, item.getDescription());
    }
}
