/*
 * Renders each FunctionSectionBean as a titled block that holds its own five-column grid of
 * AllFunctionAdapter cells for the section's functions.
 */
package com.prinetor.hxlx.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionSectionBean;

import java.util.List;

public class FunctionSectionAdapter extends BaseQuickAdapter<FunctionSectionBean, BaseViewHolder> {

    public FunctionSectionAdapter(List<FunctionSectionBean> data) {
        super(R.layout.item_function_section, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FunctionSectionBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        RecyclerView rcFunction = holder.getView(R.id.rc_function);
        // Nested scrolling is turned off so the inner grid does not scroll separately from the
        // outer list.
        rcFunction.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are created on every bind, replacing whatever a
        // recycled row held.
        rcFunction.setLayoutManager(new GridLayoutManager(mContext, 5));
        rcFunction.setAdapter(new AllFunctionAdapter(item.getFunctionList()));
    }
}
