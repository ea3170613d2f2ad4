// Stands in for FlycoDialog's com.flyco.dialog.listener.OnOperItemClickL: an item of an action sheet was chosen.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
