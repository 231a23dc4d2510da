/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the options
 * as a plain list dialog, and a second list of the chosen option's sub-options where it has any;
 * the choice goes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        choose(options1, first -> {
            List<T> second = options2 == null || first >= options2.size() ? null : options2.get(first);
            if (second == null || second.isEmpty()) listener.onOptionsSelect(first, 0, 0, null);
            else choose(second, chosen -> listener.onOptionsSelect(first, chosen, 0, null));
        });
    }

    private void choose(List<T> items, java.util.function.IntConsumer then) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(context).setItems(texts, (dialog, which) -> then.accept(which)).show();
    }
}
