/*
 * Binds a doctor entry of item type 2 into the item_my_doctor_nomal row of a multi-type
 * RecyclerView adapter. convert fills the name, circle-cropped avatar, city and district, clinic
 * name and an authentication badge, and in two modes also calls bindDeleteLongClick. A long press
 * then opens an option dialog built by buildDeleteOptions, picking the delete option opens a
 * confirm dialog, and confirming posts a removal event on the default EventBus carrying the
 * doctor. The list itself is not changed here; removal is left to whatever subscribes to that
 * event.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.valtavik.client.R;
import com.valtavik.client.View.OptionDialog;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.OptionModule;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class DoctorNormalDelegate implements ItemViewDelegate<MyDoctorResultDataModuleNew> {

    private Activity activity;
    /**
     * Fixed at construction and compared with equals in convert, so it must not be null; it
     * decides for every row at once whether long-press removal is offered.
     */
    private String mode = "";
    private String tag = "";

    public DoctorNormalDelegate(Activity context, String mode, String tag) {
        this.activity = context;
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_doctor_nomal;
    }

    @Override
    public boolean isForViewType(MyDoctorResultDataModuleNew item, int position) {
        return item.getItem_type() == 2 ;
    }

    @Override
    public void convert(ViewHolder holder, final MyDoctorResultDataModuleNew doctor, int position) {
        // Every view is set on each bind because the holder is recycled from other rows.
        holder.setText(R.id.tv_name, doctor.getTrue_name());
        ImageView myImageView = (ImageView) holder.getView(R.id.my_image_view);
        // The avatar is loaded asynchronously and cropped to a circle; the doc mipmap shows while
        // loading and again if the load fails.
        Glide.with(activity)
                .load(doctor.getProfileIcon())
                .placeholder(R.mipmap.doc)
                .error(R.mipmap.doc)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(activity)})
                .into(myImageView);
        // Two spaces separate city and district; a null part is concatenated as the text "null".
        holder.setText(R.id.tv_address, doctor.getCity() + "  " + doctor.getDistrict());
        holder.setText(R.id.tv_doctor_, doctor.getClinic_name());
        // Badge icon and label share one condition: both show only when getBeizhi_auth is
        // non-zero, and both are hidden at 0.
        holder.setVisible(R.id.doc_ima_token, doctor.getBeizhi_auth() != 0);//设置认证图标是否显示
        holder.setVisible(R.id.tv_age, doctor.getBeizhi_auth() != 0);//设置有认证文字是否显示
        ImageView doc_ima_token = (ImageView) holder.getView(R.id.doc_ima_token);
        // An is_beizhi_doctor of 0 gives the plain "医生" label, auth_color and add_icon; any other
        // value gives "认证医生", auth_color_beizhi and about_us_icon.
        if (doctor.getIs_beizhi_doctor() == 0) {
            holder.setTextColor(R.id.tv_age, activity.getResources().getColor(R.color.auth_color));
            holder.setText(R.id.tv_age, "医生");
            doc_ima_token.setImageResource(R.mipmap.add_icon);
        } else {
            holder.setText(R.id.tv_age, "认证医生");
            holder.setTextColor(R.id.tv_age, activity.getResources().getColor(R.color.auth_color_beizhi));
            doc_ima_token.setImageResource(R.mipmap.about_us_icon);
        }
        // The marker shows only for names of at least four characters: a four-character name shows
        // it, a three-character, empty or null name hides it.
        holder.setVisible(R.id.tv_name_point, !TextUtils.isEmpty(doctor.getTrue_name()) && doctor.getTrue_name().length() >= 4);
        // A listener set in one mode is never cleared, but since mode is the same for every row of
        // this delegate, all rows either get it or none does.
        if (mode.equals(AppConstants.extraFromWebType) || mode.equals(AppConstants.extraFromSettingType)) {
            bindDeleteLongClick(holder,doctor);
        }
    }
    /**
     * Replaces any earlier long-click listener on the card, so a recycled holder always removes
     * the doctor it is currently bound to.
     */
    public void bindDeleteLongClick(ViewHolder holder, final MyDoctorResultDataModuleNew doctor) {
        holder.setOnLongClickListener(R.id.cardView, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // buildDeleteOptions is called anew on each long press, so the option always
                // carries this row's doctor.
                OptionDialog.show(activity, buildDeleteOptions(doctor), new OptionDialog.OptionListener() {
                    @Override
                    public void onOptionSelected(OptionModule module) {
                        // A null selection or any type other than TYPE_DEL is ignored, leaving the
                        // dialog without effect.
                        if (module != null && module.getType() == OptionModule.TYPE_DEL) {
                            ConfirmDialogs.showConfirmDialog(activity, false,
                                    "真的要移除吗?",
                                    activity.getResources().getString(R.string.del_doctor),
                                    "移除", "取消", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
                                        @Override
                                        public void OnViewClick(Dialog dialog) {
                                            // The event uses myDoctorRemoveEvent as both of its
                                            // first two arguments and carries the doctor itself,
                                            // so a subscriber can find and remove the matching
                                            // entry.
                                            EventBusModel eventBusModel = new EventBusModel(AppConstants.myDoctorRemoveEvent,
                                                    AppConstants.myDoctorRemoveEvent, doctor);
                                            org.greenrobot.eventbus.EventBus.getDefault().post(eventBusModel);
                                            // Posting happens before dismissal, so the event goes
                                            // out even if dismissal fails.
                                            dialog.dismiss();
                                        }
                                    }, new ConfirmDialogs.ConfirmClickListener() {
                                        @Override
                                        public void OnViewClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }, null);
                        }
                    }
                });
                // Returns false, so the long press is reported to the view as not consumed.
                return false;
            }
        });
    }
    /**
     * Returns a single-element raw list: one OptionModule titled "移除医生" with type TYPE_DEL and the
     * doctor attached as its object.
     */
    public ArrayList buildDeleteOptions(MyDoctorResultDataModuleNew mItem) {
        ArrayList options = new ArrayList();
        OptionModule option = new OptionModule();
        option.setTitle("移除医生");
        option.setType(OptionModule.TYPE_DEL);
        option.setObject(mItem);
        options.add(option);
        return options;
    }
}
