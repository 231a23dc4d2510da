/*
 * Backs an expandable list with one group per theme section and one child per function in that
 * section. The sections list is kept as given, so changes made to it show on the next redraw. A
 * child's mark is visible only in edit mode. Both its icon and its tap follow the function's
 * select flag: a selected function calls the activity's DelMeun, any other calls its AddMenu.
 * setEdit and endEdit flip the mode and redraw every row.
 */
package com.prinetor.hxlx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.model.FunctionSectionBean;
import com.prinetor.hxlx.ui.home.MenuManageActivity;

import java.util.List;

/**
 * The functions to choose from on the manage screen, grouped by theme. In edit mode each function
 * shows an add mark, or a remove mark when it is among mine; a tap on the mark adds or removes it.
 */
public class MenuParentAdapter extends BaseExpandableListAdapter {
    private final MenuManageActivity activity;
    private final List<FunctionSectionBean> sections;
    private boolean edit;

    public MenuParentAdapter(MenuManageActivity activity, List<FunctionSectionBean> sections) {
        this.activity = activity;
        this.sections = sections;
    }

    public void setEdit() {
        edit = true;
        notifyDataSetChanged();
    }

    public void endEdit() {
        edit = false;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects every section to hold a non-null function list, since its size is read directly.
        return sections.get(groupPosition).getFunctionList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getFunctionList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within a group, so two groups can share an id. hasStableIds
        // reports false for this.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_menu_section, parent, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(sections.get(groupPosition).getTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_function_manage, parent, false);
        FunctionBean bean = sections.get(groupPosition).getFunctionList().get(childPosition);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getAppName());
        Glide.with(activity).load(bean.getAppLogo()).placeholder(R.mipmap.ic_home_xzsx).into((ImageView) view.findViewById(R.id.iv_icon));
        ImageView mark = view.findViewById(R.id.iv_mark);
        // The icon is chosen from select at bind time, so a later change to the flag shows only
        // after the list is redrawn.
        mark.setImageResource(bean.isSelect() ? R.mipmap.ic_menu_delete : R.mipmap.ic_menu_add);
        mark.setVisibility(edit ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind, so a recycled view calls back with the function it
        // now shows. select is read again at tap time, not taken from the bind.
        mark.setOnClickListener(v -> {
            if (bean.isSelect()) activity.DelMeun(bean);
            else activity.AddMenu(bean);
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
