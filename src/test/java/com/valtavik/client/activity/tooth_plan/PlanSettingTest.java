/*
 * Exercises the plan settings screen: the total step count, the end date set through the wheel
 * date picker, stepping back, starting the next stage and deleting the plan. Each test signs in a
 * fresh user, seeds a stage of the needed type started 20 days ago, and opens settings on its
 * stage_id. Results are checked in the stored current stage and in toasts, and for the delete in
 * the requests the local server received.
 */
package com.valtavik.client.activity.tooth_plan;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.green_model.PlantoothStage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.valtavik.client.Host;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import valtavik.beizhi.lib.tools.DateUtil;

import cn.qqtheme.framework.widget.WheelView;
import server.AppServer;

import static com.valtavik.client.activity.tooth_plan.PlanTestSupport.findText;
import static com.valtavik.client.activity.tooth_plan.PlanTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plan settings (steps, dates), step back, next stage, delete the plan. */
@RunWith(RobolectricTestRunner.class)
public class PlanSettingTest {
    /**
     * Set by open, so a test can compare the stored stage with the one it seeded.
     */
    private PlantoothStage stage;

    @After
    public void closeScreens() {
        PlanTestSupport.closeScreens();
    }

    @Before
    public void signIn() throws Exception {
        PlanTestSupport.signIn("1370000" + (1000 + (int) (Math.random() * 8999)));
    }

    private PlanSettingActivity open(int type) throws Exception {
        // Started 20 days ago; for type 1, seedStage puts the end 100 days ahead, which the
        // end-date test relies on.
        stage = PlanTestSupport.seedStage(type, 20);
        PlanSettingActivity a = Host.open(PlanSettingActivity.class, new Intent().putExtra("stage_id", stage.getStage_id()));
        settle();
        return a;
    }

    private static void confirm(String button) throws Exception {
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        settle();
    }

    /** Taps the first wheel (the year) of the date picker on screen `rows` rows below its centre row, then saves. */
    private static void pickYear(int rows) throws Exception {
        settle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = firstWheel(root);
        // The offset assumes the wheel shows five rows of equal height: with a height of 500 the
        // centre row is at 250, and rows of -1 taps at 150, one row above it.
        float y = year.getHeight() / 2f + rows * year.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and point form a tap, which moves the wheel to the
        // tapped row; an x of 10 only has to fall inside the wheel.
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        findText(root, "保存").performClick();
        settle();
    }

    /**
     * Searches depth-first in child order and returns the first wheel met, the year wheel pickYear
     * relies on, or null when there is none.
     */
    private static WheelView firstWheel(View view) {
        if (view instanceof WheelView) return (WheelView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WheelView found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void typeSteps(PlanSettingActivity a, String steps) {
        ((EditText) a.findViewById(R.id.et_tooth_all_step)).setText(steps);
        // The step count is handled by work the text change leaves for later on the main thread;
        // advancing the looper clock two seconds lets that work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void totalStepsAreSavedAndMoreThan200Refused() throws Exception {
        PlanSettingActivity a = open(0);
        typeSteps(a, "201");
        // 201 is over the limit of 200, so a toast appears and the field goes back to the stored
        // 30.
        assertEquals("总佩戴步数不大于200", ShadowToast.getTextOfLatestToast());
        assertEquals("30", ((EditText) a.findViewById(R.id.et_tooth_all_step)).getText().toString());
        typeSteps(a, "40");
        assertEquals(40, StageDbManager.getCurrentStage().getBrace_count());
    }

    @Test
    public void anEndDateBeforeTheStartIsRefused() throws Exception {
        PlanSettingActivity a = open(1);
        long end = stage.getEnd_time();
        a.findViewById(R.id.rl_plan_end_time).performClick();
        // One year before an end 100 days ahead falls before a start 20 days ago, so the date is
        // refused and the stored end does not change.
        pickYear(-1);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(end, StageDbManager.getCurrentStage().getEnd_time());

        a.findViewById(R.id.rl_plan_end_time).performClick();
        pickYear(2); // it reopens on the refused date, a year before the old end
        // Adding 366 days moves the old end into the next year, and only the first five
        // characters, the year and the character after it, are compared.
        String later = DateUtil.formatDate("yyyy年MM月dd日", end + 366 * PlanTestSupport.DAY).substring(0, 5);
        assertTrue(((TextView) a.findViewById(R.id.tv_timeover)).getText().toString().startsWith(later));
    }

    @Test
    public void stepBackReturnsToThePreviousStep() throws Exception {
        PlanSettingActivity a = open(0);
        a.findViewById(R.id.rl_back).performClick();
        confirm("退回");
        // Stepping back ends in background work that takes longer than settle waits, so the test
        // sleeps before settling.
        Thread.sleep(3500);
        settle();
        // Seeded at step 3, the stage moves back to step 2.
        assertEquals(2, StageDbManager.getCurrentStage().getCurrent_step());
    }

    @Test
    public void nextStageOpensTheApplianceChoiceForThisPlan() throws Exception {
        PlanSettingActivity a = open(0);
        a.findViewById(R.id.rl_next_stage).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ToothPlanChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(stage.getPlan_id(), next.getIntExtra("plan_id", 0));
    }

    @Test
    public void deletingThePlanClearsItHereAndOnTheServer() throws Exception {
        PlanSettingActivity a = open(0);
        a.findViewById(R.id.rl_delete_plan).performClick();
        confirm("删除");
        // Deletion waits on the server, so settle is repeated, at most ten times, until no current
        // stage is left.
        for (int i = 0; i < 10 && StageDbManager.getCurrentStage() != null; i++) settle();
        // The server must have received a delete_plan request whose plan_id parameter equals this
        // plan's id as a string.
        assertTrue(AppServer.local().received("braces/delete_plan").stream()
                .anyMatch(r -> String.valueOf(stage.getPlan_id()).equals(r.params.get("plan_id"))));
        assertEquals("牙套数据删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(StageDbManager.getCurrentStage());
    }
}
