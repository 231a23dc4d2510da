package com.prinetor.hxlx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.ActiveBean;

/**
 * An event's detail at the bottom of the screen; for the user's own events it offers to void or
 * complete it.
 */
public class ActiveBottomDialog {
    public final Dialog dialog;

    public interface OnActiveBottomClick {
        void onCancelClick();

        void onComplishClick();
    }

    public ActiveBottomDialog(Context context, OnActiveBottomClick click) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_active_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> click.onCancelClick());
        dialog.findViewById(R.id.tv_complete).setOnClickListener(v -> click.onComplishClick());
    }

    public void show(ActiveBean bean) {
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(bean.getEventName());
        ((TextView) dialog.findViewById(R.id.tv_type)).setText(bean.getEventTypeName());
        ((TextView) dialog.findViewById(R.id.tv_date)).setText(bean.getReportTime());
        ((TextView) dialog.findViewById(R.id.tv_desc)).setText(bean.getEventDetail());
        dialog.findViewById(R.id.ll_actions).setVisibility(bean.isEdit ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
