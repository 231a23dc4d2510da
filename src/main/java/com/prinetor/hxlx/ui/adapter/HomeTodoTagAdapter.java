/*
 * Shows each string of the list as one tag in the item_home_todo_tag layout, writing the string
 * unchanged into tv_tag.
 */
package com.prinetor.hxlx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;

import java.util.List;

public class HomeTodoTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeTodoTagAdapter(List<String> data) {
        super(R.layout.item_home_todo_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }

}
