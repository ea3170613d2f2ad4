/*
 * Checks the plan home screen and the settings and all-cycles screens it opens, for aligner, fixed
 * and retainer stages seeded through PlanTestSupport. Each test signs in a fresh user, seeds one
 * stage and opens the home screen. It then works the screen through clicks and the wear-hours
 * dialog and checks both the labels on screen and the rows kept by the stage, record and retainer
 * managers. Settings is opened with Host.open, either from the intent home started or from a
 * stage_id extra, while home stays open, so home labels can be checked after a change made
 * elsewhere. The last test calls padRetainerList directly, with no screen.
 */
package com.valtavik.client.activity.tooth_plan;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.dbmanager.RecordDbManager;
import com.valtavik.client.manager.dbmanager.RetainerDbManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import android.support.v7.widget.RecyclerView;
import valtavik.beizhi.lib.view.viewpager.MyViewPager;
import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.valtavik.client.Host;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import valtavik.beizhi.lib.tools.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import static com.valtavik.client.activity.tooth_plan.PlanTestSupport.findText;
import static com.valtavik.client.activity.tooth_plan.PlanTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The plan home with its tabs, today's wear hours, the next pair, one more day, all cycles. */
@RunWith(RobolectricTestRunner.class)
public class PlanHomeTest {

    @After
    public void closeScreens() {
        PlanTestSupport.closeScreens();
    }

    @Before
    public void signIn() throws Exception {
        // The 139 prefix and a random tail from 1000 to 9998 give each test its own user.
        PlanTestSupport.signIn("1390000" + (1000 + (int) (Math.random() * 8999)));
    }

    private static ToothPlanTripActivity openHome() throws Exception {
        // Unlike the event tests, this intent names its component; canLook is 1 in both.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToothPlanTripActivity.class).putExtra("canLook", 1);
        ToothPlanTripActivity a = Host.open(ToothPlanTripActivity.class, intent);
        settle();
        return a;
    }

    /** Types the hours into the wear dialog on screen and saves. */
    private static void saveHours(String hours) throws Exception {
        // The latest dialog shown is used, so the caller must open the wear dialog just before,
        // here by clicking iv_record; settle lets the save reach the database and the labels
        // refresh.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_content)).setText(hours);
        dialog.findViewById(R.id.tv_ok).performClick();
        settle();
    }

    @Test
    public void recordingTodaysHoursStoresThemAndShowsThem() throws Exception {
        PlantoothStage stage = PlanTestSupport.seedStage(0, 0);
        ToothPlanTripActivity a = openHome();
        // A stage seeded at current step 3 shows step 3 on the plan page.
        assertEquals("第3步牙套", ((TextView) a.findViewById(R.id.tv_yatao_fu)).getText().toString());

        a.findViewById(R.id.iv_record).performClick();
        // 25 is refused with a toast because a day holds at most 24 hours; the next call types
        // into the latest dialog again.
        saveHours("25");
        assertEquals("佩戴时长不能大于24", ShadowToast.getTextOfLatestToast());

        saveHours("20");
        assertEquals("20小时", ((TextView) a.findViewById(R.id.tv_number_hour)).getText().toString());
        // The stage started today at step 3, pair 1, so today is day 1 of that pair, and its
        // record holds the 20 hours just saved.
        ToothRecordNativeMoudleNew day1 = StageRecordUtils.findRecordForDay(stage.getStage_id(), 3, 1, 1);
        assertEquals(20, day1.getCurrent_hours());
    }

    @Test
    public void wearingTheNextPairFromSettingsMovesToTheNextStep() throws Exception {
        PlanTestSupport.seedStage(0, 0);
        ToothPlanTripActivity home = openHome();
        home.findViewById(R.id.title_btn_right).performClick();
        PlanSettingActivity settings = Host.open(PlanSettingActivity.class, shadowOf(home).getNextStartedActivity());
        settings.findViewById(R.id.rl_wear_next).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Step 3 has been worn only since today, short of its 14 days, so settings asks for
        // confirmation before moving on.
        assertNotNull(findText(confirm.getWindow().getDecorView(), "第3步牙套未戴满14天，确定开始佩戴下一副吗？"));
        findText(confirm.getWindow().getDecorView(), "确定").performClick();
        settle();
        // After confirming, the stored stage is at step 4, and the home screen, still open
        // underneath, shows it too.
        assertEquals(4, StageDbManager.getCurrentStage().getCurrent_step());
        assertEquals("第4步牙套", ((TextView) home.findViewById(R.id.tv_yatao_fu)).getText().toString());
    }

    @Test
    public void theLastPairOfTheLastStepIsNotWornOnFrom() throws Exception {
        PlantoothStage stage = PlanTestSupport.seedStage(0, 0);
        // The stage is moved to step 30, the last of its 30, and step 30's 14 daily records are
        // made, so there is no next pair to move to.
        stage.setCurrent_step(30);
        StageDbManager.upOrInsert(stage);
        StageRecordUtils.createRecords(null, 0, true, stage, 30, 1, 14);
        openHome();
        Host.open(PlanSettingActivity.class, new Intent().putExtra("stage_id", stage.getStage_id())).findViewById(R.id.rl_wear_next).performClick();
        // Instead of a confirmation, the dialog explains that the total must be raised from all
        // cycles; the step stays at 30.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "这已经是最后一幅牙套,如需继续佩戴,请进入全部周期,点击右上角修改牙套总数"));
        settle();
        assertEquals(30, StageDbManager.getCurrentStage().getCurrent_step());
    }

    @Test
    public void addingADayToAFullyWornPairLengthensIt() throws Exception {
        PlantoothStage stage = PlanTestSupport.seedStage(0, 0);
        // Every day of step 3, pair 1 is set to 22 hours, the stage's brand hours, so the pair
        // counts as fully worn.
        for (ToothRecordNativeMoudleNew day : StageRecordUtils.getStepRecords(stage, 3, 1)) {
            day.setCurrent_hours(22);
            RecordDbManager.upOrInsert(day);
        }
        ToothPlanTripActivity home = openHome();
        home.findViewById(R.id.iv_record).performClick();
        saveHours("22");
        // Saving today's hours starts an upload; waiting for it to end keeps it from changing
        // records while they are counted below.
        Host.waitFor(() -> !SqlUpLoadManager.Companion.getUpLoading());
        settle();
        // Recording hours leaves the step at its 14 days; only the add-one-day button in settings
        // makes it 15.
        assertEquals(14, StageRecordUtils.getStepRecords(StageDbManager.getCurrentStage(), 3, 1).size());
        Host.open(PlanSettingActivity.class, new Intent().putExtra("stage_id", stage.getStage_id())).findViewById(R.id.rl_add_one_day).performClick();
        settle();
        assertEquals(15, StageRecordUtils.getStepRecords(StageDbManager.getCurrentStage(), 3, 1).size());
    }

    @Test
    public void tabsSwitchBetweenPlanTimelineAndCalendar() throws Exception {
        PlanTestSupport.seedStage(0, 0);
        ToothPlanTripActivity home = openHome();
        MyViewPager pager = home.findViewById(valtavik.beizhi.lib.R.id.contentView);
        home.findViewById(R.id.ll_my_calendar).performClick();
        // The pager holds plan at 0, timeline at 1 and calendar at 2, and each tab moves straight
        // to its page.
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.ll_my_time).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.ll_my_plan_tooth).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void allCyclesListsEveryStepAndOpensFromThePlan() throws Exception {
        PlanTestSupport.seedStage(0, 0);
        ToothPlanTripActivity home = openHome();
        home.findViewById(R.id.iv_all_tooth).performClick();
        ToothPlanAllCycleActivity all = Host.open(ToothPlanAllCycleActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        RecyclerView steps = all.findViewById(R.id.recycleview);
        // One row per brace: the stage was seeded with a count of 30.
        assertEquals(30, steps.getAdapter().getItemCount());
        assertEquals("第3步", ((TextView) all.findViewById(R.id.tv_brand_number)).getText().toString());
    }

    @Test
    public void retainerHoursAreRecordedForToday() throws Exception {
        // Type 2 is a retainer, started 3 days ago; the hours land in the retainer record for
        // today, which is looked up by its yyyy-MM-dd string.
        PlanTestSupport.seedStage(2, 3);
        ToothPlanTripActivity home = openHome();
        home.findViewById(R.id.iv_record).performClick();
        saveHours("8");
        assertEquals("8小时", ((TextView) home.findViewById(R.id.tv_number_hour)).getText().toString());
        assertEquals(8, RetainerDbManager.getRetainerByCurrentTime(valtavik.beizhi.lib.tools.DateUtil.formatDate2("yyyy-MM-dd", System.currentTimeMillis())).getWear_hours());
    }

    @Test
    public void fixedApplianceShowsTheDaysStillToWear() throws Exception {
        // seedStage ends a fixed stage 100 days from now, so 100 days remain to wear whatever the
        // 20 already worn.
        PlanTestSupport.seedStage(1, 20);
        ToothPlanTripActivity home = openHome();
        assertEquals("100天", ((TextView) home.findViewById(R.id.tv_need_wear_day)).getText().toString());
    }

    @Test
    public void fixedApplianceOpensWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // In the German locale the decimal separator is a comma, and the screen must still open
        // and show 100 days. The default locale is JVM-wide, so the finally block restores it for
        // later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            PlanTestSupport.seedStage(1, 20);
            ToothPlanTripActivity home = openHome();
            assertEquals("100天", ((TextView) home.findViewById(R.id.tv_need_wear_day)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void retainerDaysArePaddedToWholeWeeksFromSundayToSaturday() {
        List<PlantoothRetainer> days = new ArrayList<>();
        // Padding reaches back to the Sunday before and forward to the Saturday after: two days
        // before Tuesday 1 December and two after Thursday 3 December, 3 + 2 + 2 = 7.
        for (String date : new String[]{"2026-12-01", "2026-12-02", "2026-12-03"}) { // Tuesday to Thursday
            PlantoothRetainer day = new PlantoothRetainer();
            day.setCreated_date_long(DateUtil.parseDateToMillis("yyyy-MM-dd", date));
            days.add(day);
        }
        List<PlantoothRetainer> week = AppUtils.padRetainerList(days);
        assertEquals(7, week.size());
        assertEquals("2026-11-29", week.get(0).getCreated_date());
        assertEquals("2026-12-05", week.get(6).getCreated_date());
    }
}
