/*
 * Shows each card not yet added as a row with its name and an add button. A tap on the button is
 * reported through the adapter's item-child click listener, and nothing in this class handles it.
 */
package com.prinetor.hxlx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.HomeCardBean;

import java.util.List;

/**
 * The home cards not added yet, each with its add button.
 */
public class CardManagerAddAdapter extends BaseQuickAdapter<HomeCardBean, BaseViewHolder> {

    public CardManagerAddAdapter(List<HomeCardBean> data) {
        super(R.layout.item_card_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCardBean item) {
        helper.setText(R.id.tv_title, item.getCardName()).addOnClickListener(R.id.tv_add);
    }
}
