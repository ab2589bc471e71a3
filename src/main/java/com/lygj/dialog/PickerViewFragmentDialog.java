/*
 * The constructor fixes the entries, the starting choice and the listener in final fields.
 * onCreateDialog builds a radio list from them, and the checked position is read back from the
 * dialog's own list only when "确定" is tapped.
 */
package com.lygj.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

/**
 * A single-choice list that opens with the given entry checked; "确定" reports the checked entry and its
 * position, then the dialog is dismissed.
 */
public class PickerViewFragmentDialog extends DialogFragment {
    public static final String TAG = "PickerViewFragmentDialog";

    public interface OnPickedListener {
        void onPicked(String text, int position);
    }

    private final int selectedIndex;
    private final ArrayList<String> items;
    private final OnPickedListener listener;

    public PickerViewFragmentDialog(int selectedIndex, ArrayList<String> items, OnPickedListener listener) {
        this.selectedIndex = selectedIndex;
        // A null list is treated as an empty one.
        this.items = items != null ? items : new ArrayList<String>();
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An index outside the list, such as -1 or items.size(), opens the dialog with nothing
        // checked.
        int checked = selectedIndex >= 0 && selectedIndex < items.size() ? selectedIndex : -1;
        // With no item listener, tapping an entry only moves the check. Nothing is reported before
        // "确定".
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items.toArray(new String[0]), checked, null)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Nothing checked gives -1. The range test then skips the listener, while
                        // the dialog still closes.
                        int p = ((AlertDialog) d).getListView().getCheckedItemPosition();
                        dismissAllowingStateLoss();
                        if (p >= 0 && p < items.size() && listener != null) listener.onPicked(items.get(p), p);
                    }
                }).create();
    }
}
