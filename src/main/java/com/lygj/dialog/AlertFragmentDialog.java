/*
 * The Builder setters write straight into one fragment instance, and build() adds that instance
 * under a fixed tag. onCreateDialog then reads those fields to make a platform AlertDialog, so
 * every setter has to run before build().
 */
package com.lygj.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * A message dialog: optional title, the content, a left (negative) button only when its text is set and a
 * right (confirm) button. Each button dismisses the dialog, then calls its listener. Made and shown by
 * {@link Builder}.
 */
public class AlertFragmentDialog extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    private String title, content, negativeText, confirmText;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null title or content leaves that part out of the AlertDialog. A null confirm text
        // falls back to "确定".
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(content)
                .setPositiveButton(confirmText != null ? confirmText : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The dialog is dismissed before the listener runs, so the listener runs
                        // with this dialog already closing. A null listener only closes it.
                        dismissAllowingStateLoss();
                        if (confirmListener != null) confirmListener.onConfirm();
                    }
                });
        // Without a negative text there is no left button, so a cancel listener set on its own is
        // never called.
        if (negativeText != null) {
            b.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    dismissAllowingStateLoss();
                    if (cancelListener != null) cancelListener.onCancel();
                }
            });
        }
        return b.create();
    }

    public static class Builder {
        private final Context context;
        /**
         * This is the single fragment the setters fill in and build() adds.
         */
        private final AlertFragmentDialog dialog = new AlertFragmentDialog();

        /** The context is the FragmentActivity whose support FragmentManager shows the dialog. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // DialogFragment.setCancelable(false) stops the back key and outside taps from closing
            // the dialog, which leaves only the buttons.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setNegativeText(String text) {
            dialog.negativeText = text;
            return this;
        }

        public Builder setConfirmText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            dialog.confirmListener = listener;
            return this;
        }

        public Builder setCancelListener(CancelListener listener) {
            dialog.cancelListener = listener;
            return this;
        }

        /** Shows the dialog through the activity's support FragmentManager. */
        public AlertFragmentDialog build() {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(dialog, "AlertFragmentDialog").commitAllowingStateLoss();
            // The commit runs asynchronously, so the dialog is not created yet when this returns.
            return dialog;
        }
    }
}
