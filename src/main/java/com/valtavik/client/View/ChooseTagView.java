/*
 * Shows a bottom-anchored dialog where the user picks one or several tags from a list, and reports
 * the choice through EventBus. newInstance packs the title, keys, lists and flags into the
 * fragment arguments, and onCreateDialog unpacks them and builds the window. onCreateDialog calls
 * bindViews before bindData, because bindData writes into the views that bindViews looks up. The
 * tag layout's select listener rewrites selectedTags and sets selectionChanged, and onClick reads
 * both when the confirm view is tapped.
 */
package com.valtavik.client.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.View.tagView.FlowTagLayout;
import com.valtavik.client.View.tagView.OnTagSelectListener;
import com.valtavik.client.View.tagView.TagAdapter;
import com.valtavik.client.model.EventBusModel;

import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.tagview.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseTagView extends DialogFragment implements View.OnClickListener {

    private TextView titleView, confirmView;

    private String title = "", tag = "", name = "";

    private List<Tag> tags, selectedTags;

    private TagAdapter adapter;

    private boolean single = false;

    private boolean isTag = false;

    /**
     * Set only by the select listener; if it is still false on confirm, the dialog closes without
     * posting an event.
     */
    private boolean selectionChanged = false;

    /**
     * The bundle keys written here, including the spellings "tas" and "tagsSelectes", must match
     * the ones read in onCreateDialog. Both lists are cast to Serializable, so callers must pass a
     * list type that implements it, such as ArrayList, or the cast throws ClassCastException.
     */
    public static ChooseTagView newInstance(String title, String tag, String name,
                                            List<Tag> tags, List<Tag> tagsSelected,
                                            boolean single, int firstThemeId,
                                            boolean isTag) {
        ChooseTagView chooseTagView = new ChooseTagView();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tag", tag);
        bundle.putString("name", name);
        bundle.putInt("firstThemeId", firstThemeId);
        bundle.putBoolean("single", single);
        bundle.putBoolean("isTag", isTag);
        bundle.putSerializable("tas", (Serializable) tags);
        bundle.putSerializable("tagsSelectes", (Serializable) tagsSelected);
        chooseTagView.setArguments(bundle);
        return chooseTagView;
    }

    private FlowTagLayout tagLayout;

    /**
     * -1 means no theme id. It selects the shorter TagAdapter constructor and turns on the
     * empty-selection check in onClick.
     */
    private int firstThemeId = -1;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            title = getArguments().getString("title");
            tags = (List<Tag>) getArguments().getSerializable("tas");
            tag = getArguments().getString("tag");
            name = getArguments().getString("name");
            single = getArguments().getBoolean("single");
            isTag = getArguments().getBoolean("isTag");
            selectedTags = (List<Tag>) getArguments().getSerializable("tagsSelectes");
            firstThemeId = getArguments().getInt("firstThemeId");
            // Missing lists become empty, so bindData and the listener can use them without null
            // checks.
            if (tags == null) {
                tags = new ArrayList<>();
            }
            if (selectedTags == null) {
                selectedTags = new ArrayList<>();
            }

        } catch (Exception e) {
            title = "";
            tags = new ArrayList<>();
            firstThemeId = -1;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.alertDialogView);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View common = View.inflate(getActivity(), R.layout.choose_tagview_list_new, null);
        dialog.setContentView(common);
        dialog.setCanceledOnTouchOutside(true);//触摸外面时消失
        bindViews(common);

        WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        m.getDefaultDisplay().getWidth();
        int height = m.getDefaultDisplay().getHeight();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);  //设置窗口弹出动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;  //设置对话框显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //设置宽度充满屏幕
        // Half the display height; for example, a 1920 px display gives a 960 px tall sheet.
        lp.height = height / 2;
        dialogWindow.setAttributes(lp);

        // Must run after bindViews, which assigns the views this method writes to.
        bindData();


        return dialog;
    }

    public void bindData() {
        titleView.setText(title);
        if (firstThemeId != -1) {
            // selectedTags is the same list instance that the select listener later clears and
            // refills.
            adapter = new TagAdapter(getActivity(), selectedTags, firstThemeId, isTag);
        } else {
            adapter = new TagAdapter(getActivity(), selectedTags);
        }
        //1：单选，2：多选
        if (single) {
            tagLayout.setTagCheckedMode(1);
        } else {
            tagLayout.setTagCheckedMode(2);
        }
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The listener receives the full set of selected positions each time, so the list
                // is rebuilt rather than appended to. Positions are mapped back to Tag objects
                // through the layout's adapter.
                selectedTags.clear();
                selectionChanged = true;
                for (int select : selectedList) {
                    selectedTags.add((Tag) parent.getAdapter().getItem(select));
                }
            }
        });
        confirmView.setOnClickListener(this);
        adapter.setTags(tags);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complite:
                // The at-least-one-tag rule applies only when no theme id was given and
                // "post_tag_tag" does not end with name; otherwise an empty selection is accepted.
                if (firstThemeId == -1 && !"post_tag_tag".endsWith(name)) {
                    if (selectedTags.size() == 0) {
                        ToastUtils.showShort(getActivity(), "请" + title);
                        // Breaking here skips dismiss, so the dialog stays open after the toast.
                        break;
                    }
                }
                // Subscribers receive the key, the name, the full tag list and the current
                // selection; an unchanged selection posts nothing.
                if (selectionChanged) {
                    EventBusModel eventBusModel = new EventBusModel(tag, name, tags, selectedTags);
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBusModel);
                }
                dismiss();
                break;
        }

    }

    public void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        confirmView = (TextView) view.findViewById(R.id.tv_complite);
        tagLayout = (FlowTagLayout) view.findViewById(R.id.color_flow_layout);
    }
}
