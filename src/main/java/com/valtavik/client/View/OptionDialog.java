/*
 * Shows an AlertDialog listing each option's title, and passes the chosen OptionModule, or null on
 * cancel, to a single listener.
 */
package com.valtavik.client.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.valtavik.client.model.OptionModule;

import java.util.List;

/**
 * A list of option titles; reports the tapped option, or null when the list is cancelled.
 */
public class OptionDialog {

    public static Dialog show(Activity activity, final List<OptionModule> options, final OptionListener listener) {
        // Titles are built in list order, so the tapped index which maps straight back to
        // options.get(which).
        String[] titles = new String[options.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = options.get(i).getTitle();
        }
        return new AlertDialog.Builder(activity)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A list tap closes the dialog without cancelling it, so the null callback
                        // below does not follow a choice.
                        listener.onOptionSelected(options.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancel, such as the back key, reports null.
                        listener.onOptionSelected(null);
                    }
                })
                .show();
    }

    public interface OptionListener {
        void onOptionSelected(OptionModule module);
    }
}
