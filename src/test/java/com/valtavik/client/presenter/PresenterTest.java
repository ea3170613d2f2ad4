/*
 * Signs in against the local AppServer with raw form posts, binds two doctors to biz id 5 in two
 * kinds, stores a stage of plan 5, opens PlanSettingActivity and waits for the plan doctor's name.
 * post sends a urlencoded form with HttpURLConnection and parses the whole answer as JSON, so the
 * setup does not go through the app's request code. The order matters: fcode issues the SMS code
 * kept in the server state, and login returns token and user_id. The stage can only be saved after
 * saveUserId and initUserData have opened that user's database.
 */
package com.valtavik.client.presenter;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtavik.client.Host;
import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.activity.tooth_plan.PlanSettingActivity;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.green_model.PlantoothStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.AppServer;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppServer.local().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the output stream ends the request body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response as one token.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject();
        }
    }

    /** TreatmentPresenter hands the plan settings screen the doctor the server has bound to this plan. */
    @Test
    public void planSettingsShowTheDoctorOfThisPlan() throws Exception {
        String mobile = "13900000071";
        post("/uapi/login/fcode", "mobile=" + mobile);
        JsonObject user = post("/uapi/login/login", "mobile=" + mobile + "&smcode="
                + AppServer.local().state.smsCodes.get(mobile)).getAsJsonObject("data");
        String token = user.get("token").getAsString();
        SharedPrefsUtil.putString(MyApplication.getInstance(), "token", token);
        AppRouter.saveUserId(user.get("user_id").getAsInt());
        // Opens this user's database, so the stage saved below lands there.
        AppRouter.initUserData();
        // doctor 1 keeps the diary book with the same id, doctor 2 this plan
        for (String[] bind : new String[][]{{"1", "diary"}, {"2", "plan"}}) {
            // Each doctor is first added to the user's doctor list and then bound.
            post("/capi/user/operate_doctor_list", "token=" + token + "&operate_type=add&doctor_id=" + bind[0]);
            post("/capi/user/bind_biz", "token=" + token + "&operate_type=" + bind[1] + "&biz_id=5&doctor_id=" + bind[0]);
        }
        PlantoothStage stage = new PlantoothStage();
        stage.setStage_id(7);
        stage.setPlan_id(5);
        stage.setBrand_id(1);
        stage.setBrace_count(30);
        stage.setStart_time(System.currentTimeMillis());
        StageDbManager.upOrInsert(stage);

        // The stage_id extra 7 picks the stored stage, whose plan_id 5 matches the plan binding.
        PlanSettingActivity screen = Host.open(PlanSettingActivity.class, new Intent().putExtra("stage_id", 7));
        TextView doctor = screen.findViewById(R.id.tv_start_wear_time_doctor);
        // The test passes once the doctor text equals the name of the doctor bound to the plan.
        Host.waitFor(() -> "李医生".contentEquals(doctor.getText()));
    }
}
