// Stand-in for material-dialogs (com.afollestad.material-dialogs:core), whose release is built on the
// old support library: the Builder calls the app uses, on androidx.appcompat's AlertDialog. A dialog
// with a title, a message and up to two buttons; a button press hands the dialog and the DialogAction
// to its SingleButtonCallback, and the dialog is then dismissed.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * This stub's MaterialDialog is an androidx AlertDialog, so tests can cast the latest dialog to
 * AlertDialog and press its positive button; the library's MaterialDialog is a plain Dialog with
 * its own layout, not an AlertDialog.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.mContext);
        setTitle(builder.mTitle);
        setMessage(builder.mContent);
        setCancelable(builder.mCancelable);
        if (builder.mPositiveText != null) {
            setButton(BUTTON_POSITIVE, builder.mPositiveText, buttonListener(builder.mOnPositive, DialogAction.POSITIVE));
        }
        if (builder.mNegativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.mNegativeText, buttonListener(builder.mOnNegative, DialogAction.NEGATIVE));
        }
    }

    private DialogInterface.OnClickListener buttonListener(final SingleButtonCallback callback, final DialogAction action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
            }
        };
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mContent;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private SingleButtonCallback mOnPositive;
        private SingleButtonCallback mOnNegative;
        private boolean mCancelable = true;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public Builder title(int titleRes) {
            return title(mContext.getText(titleRes));
        }

        public Builder title(@NonNull CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(mContext.getText(contentRes));
        }

        public Builder content(@NonNull CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(mContext.getText(positiveRes));
        }

        public Builder positiveText(@NonNull CharSequence positiveText) {
            mPositiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            mNegativeText = mContext.getText(negativeRes);
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            mOnNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
