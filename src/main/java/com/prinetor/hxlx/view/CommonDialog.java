package com.prinetor.hxlx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinetor.hxlx.R;

/**
 * A dialog with a title, a message and two buttons; noIconBuilder builds it and create() shows
 * it. Mode 1 shows both buttons, any other mode the right one only.
 */
public class CommonDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClick(CommonDialog dialog);
    }

    private CommonDialog(Context context) {
        super(context);
    }

    public static class noIconBuilder {
        private final Context context;
        private int mode;
        private String title, message, leftText, rightText;
        private OnDialogClickListener leftListener, rightListener;

        public noIconBuilder(Context context) {
            this.context = context;
        }

        public noIconBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public noIconBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public noIconBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public noIconBuilder setLeftButtonText(String text) {
            leftText = text;
            return this;
        }

        public noIconBuilder setRightButtonText(String text) {
            rightText = text;
            return this;
        }

        public noIconBuilder setLeftButtonClickListener(OnDialogClickListener listener) {
            leftListener = listener;
            return this;
        }

        public noIconBuilder setRightButtonClickListener(OnDialogClickListener listener) {
            rightListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setContentView(R.layout.dialog_common);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            TextView left = dialog.findViewById(R.id.tv_dialog_left);
            TextView right = dialog.findViewById(R.id.tv_dialog_right);
            left.setText(leftText);
            right.setText(rightText);
            left.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            left.setOnClickListener(v -> {
                if (leftListener != null) leftListener.onClick(dialog);
                else dialog.dismiss();
            });
            right.setOnClickListener(v -> {
                if (rightListener != null) rightListener.onClick(dialog);
                else dialog.dismiss();
            });
            dialog.show();
            return dialog;
        }
    }
}
