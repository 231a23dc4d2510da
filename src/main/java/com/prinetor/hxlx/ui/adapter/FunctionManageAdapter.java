/*
 * Backs a grid with the list passed in, keeping that same list object. reOrder therefore changes
 * the caller's list as well. setEdit and endEdit switch the remove mark on every cell and redraw,
 * and a drag calls reOrder to move one item.
 */
package com.prinetor.hxlx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.view.drag.DragAdapterInterface;

import java.util.List;

/**
 * The grid of my functions on the manage screen; in edit mode each shows its remove mark, and a
 * drag reorders the list.
 */
public class FunctionManageAdapter extends BaseAdapter implements DragAdapterInterface {
    private final Context context;
    private final List<FunctionBean> datas;
    private boolean edit;

    public FunctionManageAdapter(Context context, AppContext appContext, List<FunctionBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public boolean getEditStatue() {
        return edit;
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
    public void reOrder(int fromPosition, int toPosition) {
        // remove shifts later items down first, so toPosition counts in the shortened list. Moving
        // 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        datas.add(toPosition, datas.remove(fromPosition));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when reOrder moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given. Title, icon and mark are all set again below,
        // so nothing from the cell's last item stays.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_function_manage, parent, false);
        FunctionBean bean = datas.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getAppName());
        Glide.with(context).load(bean.getAppLogo()).placeholder(R.mipmap.ic_home_xzsx).into((ImageView) view.findViewById(R.id.iv_icon));
        ImageView mark = view.findViewById(R.id.iv_mark);
        // The mark is always the remove icon here; only its visibility follows the edit mode.
        mark.setImageResource(R.mipmap.ic_menu_delete);
        mark.setVisibility(edit ? View.VISIBLE : View.GONE);
        return view;
    }
}
