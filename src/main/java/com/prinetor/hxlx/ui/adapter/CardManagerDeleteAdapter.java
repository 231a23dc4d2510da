/*
 * Shows each of my cards as a row with its name and a remove button. A tap on the button goes to
 * the adapter's item-child click listener and is not handled here.
 */
package com.prinetor.hxlx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.HomeCardBean;

import java.util.List;

/**
 * My home cards, each with its remove button.
 */
public class CardManagerDeleteAdapter extends BaseQuickAdapter<HomeCardBean, BaseViewHolder> {

    public CardManagerDeleteAdapter(List<HomeCardBean> data) {
        super(R.layout.item_card_delete, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCardBean item) {
        helper.setText(R.id.tv_title, item.getCardName()).addOnClickListener(R.id.tv_sub);
    }
}
