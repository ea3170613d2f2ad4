/*
 * Binds a doctor entry of item type 2 into the item_my_doctor_nomal_new row of a multi-type
 * RecyclerView adapter. convert sets the name, circle-cropped avatar, city, clinic name and
 * authentication badge, and also shows a line and tips row built from the doctor's action date and
 * info. When mode is the web or setting type it calls bindDeleteLongClick: a long press opens an
 * option dialog from buildDeleteOptions, choosing delete opens a confirm dialog, and confirming
 * posts a removal event with the doctor on the default EventBus. Actual removal from the list is
 * left to subscribers of that event.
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

public class DoctorNormalNewDelegate implements ItemViewDelegate<MyDoctorResultDataModuleNew> {

    private Activity activity;
    /**
     * Compared with equals in convert, so it must not be null; being fixed per delegate, it turns
     * long-press removal on or off for all rows together.
     */
    private String mode = "";
    private String tag = "";

    public DoctorNormalNewDelegate(Activity context, String mode, String tag) {
        this.activity = context;
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_doctor_nomal_new;
    }

    @Override
    public boolean isForViewType(MyDoctorResultDataModuleNew item, int position) {
        return item.getItem_type() == 2 ;
    }

    @Override
    public void convert(ViewHolder holder, final MyDoctorResultDataModuleNew doctor, int position) {
        // Each view is reassigned on every bind because holders are recycled between rows.
        holder.setText(R.id.tv_name, doctor.getTrue_name());
        ImageView myImageView = (ImageView) holder.getView(R.id.my_image_view);
        // The avatar loads asynchronously as a circle, with the doc mipmap shown while loading and
        // on failure.
        Glide.with(activity)
                .load(doctor.getProfileIcon())
                .placeholder(R.mipmap.doc)
                .error(R.mipmap.doc)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(activity)})
                .into(myImageView);
        // Only the city is shown; a null city is displayed as the text "null" by setText's string
        // handling only if the holder converts it, so it should be non-null.
        holder.setText(R.id.tv_address, doctor.getCity() );
        holder.setText(R.id.tv_doctor_, doctor.getClinic_name());
        // Icon and label visibility both follow getBeizhi_auth: non-zero shows them, 0 hides them.
        holder.setVisible(R.id.doc_ima_token, doctor.getBeizhi_auth() != 0);//设置认证图标是否显示
        holder.setVisible(R.id.tv_age, doctor.getBeizhi_auth() != 0);//设置有认证文字是否显示
        ImageView doc_ima_token = (ImageView) holder.getView(R.id.doc_ima_token);
        // is_beizhi_doctor 0 selects the plain label, auth_color and add_icon; any other value
        // selects the certified label, auth_color_beizhi and about_us_icon.
        if (doctor.getIs_beizhi_doctor() == 0) {
            holder.setTextColor(R.id.tv_age, activity.getResources().getColor(R.color.auth_color));
            holder.setText(R.id.tv_age, "医生");
            doc_ima_token.setImageResource(R.mipmap.add_icon);
        } else {
            holder.setText(R.id.tv_age, "认证医生");
            holder.setTextColor(R.id.tv_age, activity.getResources().getColor(R.color.auth_color_beizhi));
            doc_ima_token.setImageResource(R.mipmap.about_us_icon);
        }
        // The divider and tips row are hidden in two cases and shown in one; both are always set
        // so a recycled row never keeps an earlier row's tips.
        if(doctor.getAction() == null){
            holder.setVisible(R.id.tv_doctor_line,false);
            holder.setVisible(R.id.ll_doctor_tips,false);
        }else if(TextUtils.isEmpty(doctor.getAction().getDate()) || TextUtils.isEmpty(doctor.getAction().getInfo())){
            holder.setVisible(R.id.tv_doctor_line,false);
            holder.setVisible(R.id.ll_doctor_tips,false);
        }else{
            // Both date and info are non-empty here, so both tips texts are filled.
            holder.setVisible(R.id.tv_doctor_line,true);
            holder.setVisible(R.id.ll_doctor_tips,true);
            holder.setText(R.id.tv_doctor_time, doctor.getAction().getDate());
            holder.setText(R.id.tv_doctor_tips,doctor.getAction().getInfo());
        }
        // Shown only for names of four or more characters; empty or null names hide it.
        holder.setVisible(R.id.tv_name_point, !TextUtils.isEmpty(doctor.getTrue_name()) && doctor.getTrue_name().length() >= 4);
        if (mode.equals(AppConstants.extraFromWebType) || mode.equals(AppConstants.extraFromSettingType)) {
            bindDeleteLongClick(holder,doctor);
        }
    }
    /**
     * Setting the listener again replaces the one from the holder's previous row, so the dialog
     * always refers to the doctor now bound.
     */
    public void bindDeleteLongClick(ViewHolder holder, final MyDoctorResultDataModuleNew doctor) {
        holder.setOnLongClickListener(R.id.cardView, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The option list is rebuilt on each long press so it carries this row's doctor.
                OptionDialog.show(activity, buildDeleteOptions(doctor), new OptionDialog.OptionListener() {
                    @Override
                    public void onOptionSelected(OptionModule module) {
                        // A null selection or a type other than TYPE_DEL does nothing.
                        if (module != null && module.getType() == OptionModule.TYPE_DEL) {
                            ConfirmDialogs.showConfirmDialog(activity, false,
                                    "真的要移除吗?",
                                    activity.getResources().getString(R.string.del_doctor),
                                    "移除", "取消", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
                                        @Override
                                        public void OnViewClick(Dialog dialog) {
                                            // myDoctorRemoveEvent fills both leading arguments and
                                            // the doctor is attached, letting a subscriber
                                            // identify which entry to remove.
                                            EventBusModel eventBusModel = new EventBusModel(AppConstants.myDoctorRemoveEvent,
                                                    AppConstants.myDoctorRemoveEvent, doctor);
                                            org.greenrobot.eventbus.EventBus.getDefault().post(eventBusModel);
                                            dialog.dismiss();
                                        }
                                    }, new ConfirmDialogs.ConfirmClickListener() {
                                        @Override
                                        public void OnViewClick(Dialog dialog) {
                                            // Cancelling only closes the dialog; no event is
                                            // posted.
                                            dialog.dismiss();
                                        }
                                    }, null);
                        }
                    }
                });
                // Returns false, so the view treats the long press as not consumed.
                return false;
            }
        });
    }
    /**
     * Produces a one-element raw list holding a TYPE_DEL option titled "移除医生" with the doctor as
     * its object.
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
