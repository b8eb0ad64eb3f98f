/*
 * Builds a title-less dialog from the dialog_exit layout, with its message set from the given
 * string resource. The title, checkbox and both buttons stay public fields for the caller to fill
 * and wire.
 */
package com.callenia.apk.manager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.callenia.apk.manager.R;

/** The dialog shown on leaving the main screen; its caller fills in the title and buttons. */
public class ExitDialog extends Dialog {
    public final TextView titleView;
    public final CheckBox checkBox;
    public final Button actionButton;
    public final Button exitButton;

    public ExitDialog(Context context, int messageRes) {
        super(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        titleView = findViewById(R.id.exit_title);
        ((TextView) findViewById(R.id.exit_message)).setText(messageRes);
        checkBox = findViewById(R.id.exit_no_remind);
        actionButton = findViewById(R.id.exit_action);
        exitButton = findViewById(R.id.exit_exit);
    }
}
