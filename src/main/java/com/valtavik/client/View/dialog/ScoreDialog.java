/*
 * Builds and immediately shows a score popup from a ScoreModule: the score number is always shown,
 * and the remaining-days count chooses one of two panels. When zero days remain, a jump panel
 * appears whose button opens the module's URL through AppUtils.gotoPostDetail and then closes the
 * dialog. Otherwise a horizontal strip of seven day cells highlights how many days are already
 * done. The close icon, the top area and any touch outside the dialog all dismiss it, and the
 * window is sized only after show() is called.
 */
package com.valtavik.client.View.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.ScoreResultModule;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScoreDialog {


    /**
     * Returns a dialog that is already visible. scoreModule must be non-null, since its getters
     * are called at once.
     */
    public static Dialog create(final Activity activity, ScoreResultModule.ScoreModule scoreModule) {
        final Dialog builder = new Dialog(activity, R.style.alertDialogView_alf);

        View view = LayoutInflater.from(activity).inflate(R.layout.alert_score, null);
        ImageView iv_score_close = view.findViewById(R.id.iv_score_close);
        RelativeLayout rl_score_top = view.findViewById(R.id.rl_scro_top);
        TextView tv_score_number = view.findViewById(R.id.tv_score_number);
        LinearLayout ll_jump = view.findViewById(R.id.ll_jump);
        TextView tv_jump = view.findViewById(R.id.tv_jump);
        LinearLayout ll_no_jmp = view.findViewById(R.id.ll_no_jump);
        TextView tv_days_remaining = (TextView) view.findViewById(R.id.tv_days_remaining);
        RecyclerView rv_week = (RecyclerView) view.findViewById(R.id.rv_week);


        int score = scoreModule.getScore();
        final String url = scoreModule.getUrl();
        // Appending to an empty string turns the int into text. Passing the int straight to
        // setText would make Android read it as a string resource id.
        tv_score_number.setText(score + "");


        // Only exactly zero selects the jump panel. Any other value, including a negative one,
        // goes to the week strip.
        if (scoreModule.getDays_remaining() == 0) {
            ll_jump.setVisibility(View.VISIBLE);
            ll_no_jmp.setVisibility(View.GONE);
            tv_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.gotoPostDetail(activity, url);
                    // Closes the dialog after starting the post-detail navigation with the URL
                    // captured above.
                    builder.dismiss();
                }
            });
        } else {
            ll_jump.setVisibility(View.GONE);
            ll_no_jmp.setVisibility(View.VISIBLE);
            int days_remaining = scoreModule.getDays_remaining();
            tv_days_remaining.setText(days_remaining + "");

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_week.setLayoutManager(layoutManager);
            // Seven items, one per day cell. convert reads only the position, never the stored
            // value.
            List<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < 7; i++) {
                list.add(i);
            }
            rv_week.setAdapter(new CommonAdapter<Integer>(activity, R.layout.item_score, list) {
                @Override
                public void onBindViewHolder(ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }

                @Override
                protected void convert(ViewHolder holder, Integer s, int position) {


                    TextView tv_score_left = (TextView) holder.getView(R.id.tv_score_left);
                    ImageView item_score_num = (ImageView) holder.getView(R.id.tv_score_mid);

                    if (position >= 0) {
                        // The first cell hides tv_score_left and every later cell shows it.
                        if (position == 0) {
                            tv_score_left.setVisibility(View.GONE);
                        } else {
                            tv_score_left.setVisibility(View.VISIBLE);
                        }
                        // Cells 0 through 6 - days_remaining get the score drawable and colour,
                        // and the rest get the normal ones. For example, days_remaining 3 gives 7
                        // - 3 - 1 = 3, so positions 0 to 3 (four cells) are highlighted. A value
                        // of 7 or more gives a bound below zero, so no cell is highlighted.
                        if (position <= 7 - days_remaining - 1) {
                            item_score_num.setBackground(mContext.getResources().getDrawable(R.drawable.score));
                            tv_score_left.setBackgroundColor(mContext.getResources().getColor(R.color.score_text_color));
                        } else {
                            item_score_num.setBackground(mContext.getResources().getDrawable(R.drawable.score_nomal));
                            tv_score_left.setBackgroundColor(mContext.getResources().getColor(R.color.score_dack_bac));
                        }
                    }
                }
            });

        }

        //退出
        iv_score_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Tapping the top area dismisses the dialog just as the close icon does.
        rl_score_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        //设置可以取消
        builder.setCanceledOnTouchOutside(true);
        builder.setContentView(view);
        builder.show();
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The window attributes are changed after show(), so the size applies to the window that
        // is already displayed.
        Display d = activity.getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives (int)(1080 * 0.58) = 626 pixels, because
        // the cast truncates 626.4.
        params.width = (int) (d.getWidth() * 0.58); //宽度为屏幕宽度的0.58
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        builder.getWindow().setAttributes(params);

        return builder;
    }


}
