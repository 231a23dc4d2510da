/*
 * Builds the category tags of a flow layout from FunctionSectionBean sections. Each tag holds two
 * title views, and only one of them is shown, depending on whether the section's list index equals
 * the tab layout's current tab.
 */
package com.prinetor.hxlx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionSectionBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FunctionCateAdapter extends TagAdapter<FunctionSectionBean> {
    private List<FunctionSectionBean> data;
    private CommonTabLayout tabLayout;
    private Context context;

    public FunctionCateAdapter(Context context, List<FunctionSectionBean> datas, CommonTabLayout tabLayout) {
        super(datas);
        this.tabLayout = tabLayout;
        this.data = datas;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, FunctionSectionBean section) {

        // Inflated without a parent, so the root layout attributes of the item layout are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_function_section_cate,
                null);
        TextView normal = view.findViewById(R.id.tv_title_n);
        TextView selected = view.findViewById(R.id.tv_title_s);
        normal.setText(section.getTitle());
        selected.setText(section.getTitle());
        // the item matching the tab layout's current tab shows the selected title view
        boolean isCurrent = data.indexOf(section) == tabLayout.getCurrentTab();
        // indexOf finds the first equal section and the position argument is not used, so with
        // duplicate entries only the first one can be highlighted.
        normal.setVisibility(isCurrent?View.GONE:View.VISIBLE);
        selected.setVisibility(isCurrent?View.VISIBLE:View.GONE);
        return view;
    }

    @Override
    public boolean setSelected(int position, FunctionSectionBean functionBean) {
        // Selection is left entirely to TagAdapter's own rule.
        return super.setSelected(position, functionBean);

    }
}
