/*
 * Tests creating a tooth plan across the choose screen and the aligner, fixed and retainer forms.
 * They check the intents each step starts, the toasts and dialogs shown for invalid input, the
 * create_plan request the server replacement records, and the stage stored by StageDbManager. Each
 * test first signs in a fresh random phone number through PlanTestSupport, and closeScreens ends
 * the opened screens afterwards. Popups and pickers are driven by hand: a popup's content is
 * measured and laid out so its rows can be clicked, and a picker dialog is confirmed through its
 * labelled button.
 */
package com.valtavik.client.activity.tooth_plan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.valtavik.client.R;
import com.valtavik.client.activity.tooth_plan.newView.CompleteEventActivity;
import com.valtavik.client.activity.tooth_plan.newView.CompleteToothPlanNewActivity;
import com.valtavik.client.activity.tooth_plan.newView.CreateToothPlanNewActivity;
import com.valtavik.client.manager.dbmanager.StageDbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.valtavik.client.Host;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AppServer;

import static com.valtavik.client.activity.tooth_plan.PlanTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose the appliance type, then set up an aligner, fixed-appliance or retainer plan. */
@RunWith(RobolectricTestRunner.class)
public class PlanCreateTest {

    @After
    public void closeScreens() {
        PlanTestSupport.closeScreens();
    }

    @Before
    public void signIn() throws Exception {
        // The four-digit tail ranges from 1000 to 9998, so each test most likely signs in a new
        // user, though the same number can repeat.
        PlanTestSupport.signIn("1380000" + (1000 + (int) (Math.random() * 8999)));
    }

    private static List<AppServer.Request> plansSent() {
        return AppServer.local().received("braces/create_plan");
    }

    private static AppServer.Request lastPlanSent() {
        // Returns the latest recorded request, and throws an index error if none has been sent
        // yet.
        return plansSent().get(plansSent().size() - 1);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the submit button of the picker dialog on screen. */
    private static void submitPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's view tree is searched for that label, and the picker keeps its default
        // value.
        PlanTestSupport.findText(dialog.getWindow().getDecorView(), "保存").performClick();
    }

    @Test
    public void choosingFixedOpensTheFixedApplianceForm() {
        ToothPlanChooseActivity a = Host.open(ToothPlanChooseActivity.class, new Intent());
        a.findViewById(R.id.iv_fixed).performClick();
        a.findViewById(R.id.iv_next).performClick();
        // The intent is read from the activity's shadow right after the click, without waiting.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompleteEventActivity.class.getName(), next.getComponent().getClassName());
        // The fixed appliance is passed on as plan_create_type 1. The retainer test starts its
        // form with 2.
        assertEquals(1, next.getIntExtra("plan_create_type", -1));
    }

    @Test
    public void alignerPlanStepOneTakesBrandStepsAndStartDate() throws Exception {
        CreateToothPlanNewActivity a = Host.open(CreateToothPlanNewActivity.class, new Intent());
        settle();
        a.findViewById(R.id.rl_plan_type).performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is measured and laid out here so that its brand row can be found and
        // clicked.
        popup.getContentView().measure(0, 0);
        popup.getContentView().layout(0, 0, 1000, 1000);
        popup.getContentView().findViewById(R.id.ll_bran_choose).performClick();
        // 201 is one over the limit, so next is refused with a toast and no screen is started.
        type(a, R.id.et_tooth_all, "201");
        a.findViewById(R.id.rl_start_time).performClick();
        submitPicker();
        a.findViewById(R.id.iv_next).performClick();
        assertEquals("总佩戴步数不大于200", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.et_tooth_all, "30");
        // Moving the clock on by a second keeps the second tap on next from falling inside the 500
        // ms guard that Host.click also steps past.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(R.id.iv_next).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompleteToothPlanNewActivity.class.getName(), next.getComponent().getClassName());
        // The brand row chosen in the popup yields brand_id 1, and the step count is passed on as
        // the typed string.
        assertEquals(1, next.getIntExtra("brand_id", 0));
        assertEquals("30", next.getStringExtra("toothAllNumber"));
        assertNotNull(next.getStringExtra("start_time"));
    }

    @Test
    public void alignerPlanStepTwoCreatesThePlanAndOpensItsHome() throws Exception {
        // The extras stand in for step one's output, so this test begins on the second screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteToothPlanNewActivity.class)
                .putExtra("brand_id", 1).putExtra("toothAllNumber", "30").putExtra("start_time", "2026-11-01")
                .putExtra("step_pair_number", 1).putExtra("wear_count", 14);
        CompleteToothPlanNewActivity a = Host.open(CompleteToothPlanNewActivity.class, intent);
        type(a, R.id.et_tooth_wear_step, "3");
        type(a, R.id.tv_choose_wear_day, "1");
        // 25 hours is more than a day, so a dialog rejects it. Comparing request counts before and
        // after shows that no create_plan request was sent.
        type(a, R.id.et_tooth_hase_wear_hour, "25");
        int sent = plansSent().size();
        a.findViewById(R.id.iv_next).performClick();
        assertNotNull(PlanTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当天佩戴时长不能大于24小时"));
        assertEquals(sent, plansSent().size());

        type(a, R.id.et_tooth_hase_wear_hour, "20");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(R.id.iv_next).performClick();
        // The plan home is started by the app. Host.started waits for it, which gives the create
        // request time to complete.
        ToothPlanTripActivity home = Host.open(ToothPlanTripActivity.class, Host.started(ToothPlanTripActivity.class));
        PlanTestSupport.settle();
        // The brace count 30 comes from toothAllNumber, and current_hours carries the corrected
        // value of 20.
        assertEquals(30, StageDbManager.getCurrentStage().getBrace_count());
        assertEquals("20", lastPlanSent().params.get("current_hours"));
        // an aligner stage, without a wear reminder
        assertEquals(0, StageDbManager.getCurrentStage().getType());
        assertEquals("", StageDbManager.getCurrentStage().getTime_point());
        assertTrue(home.findViewById(R.id.tv_yatao_fu).isShown());
        assertEquals("第3步牙套", ((TextView) home.findViewById(R.id.tv_yatao_fu)).getText().toString());
        assertEquals("20小时", ((TextView) home.findViewById(R.id.tv_number_hour)).getText().toString());
    }

    @Test
    public void retainerPlanTakesTheRetainerAndItsDates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteEventActivity.class).putExtra("plan_create_type", 2);
        CompleteEventActivity a = Host.open(CompleteEventActivity.class, intent);
        // Tapping next before a retainer is chosen is refused with a toast, and the form stays on
        // screen.
        a.findViewById(R.id.iv_next).performClick();
        assertEquals("请选择保持器", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.rl_plan_type).performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().measure(0, 0);
        popup.getContentView().layout(0, 0, 1000, 1000);
        popup.getContentView().findViewById(R.id.ll_bran_choose).performClick();
        a.findViewById(R.id.rl_start_time).performClick();
        submitPicker();
        a.findViewById(R.id.rl_end_time).performClick();
        submitPicker();
        // The clock moves on again so this tap on next is not swallowed by the click guard.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(R.id.iv_next).performClick();
        Host.started(ToothPlanTripActivity.class);
        // A retainer plan is stored as stage type 2, and the request's type parameter is 2 as
        // well, where the aligner plan stored 0.
        assertEquals(2, StageDbManager.getCurrentStage().getType());
        assertEquals("2", lastPlanSent().params.get("type"));
    }
}
