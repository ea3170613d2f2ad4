/*
 * Drives the doctor list screen under Robolectric against the local server. Each test starts from
 * a freshly signed-in user whose list at the server holds doctors 1 and 3. It opens the screen
 * through the app's own helper, taps rows, and then checks both what the screen shows and what the
 * server now stores. Row positions follow from that setup: with two doctors the adapter holds four
 * rows, the doctors sit at positions 1 and 2, and position 3 opens the search screen.
 */
package com.valtavik.client.screens;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtavik.client.R;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.activity.doctor.DoctorSearchActivity;
import com.valtavik.client.activity.doctor.MyDoctorActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.valtavik.client.screens.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My doctors, search and add, remove, choose a doctor for a plan. */
@RunWith(RobolectricTestRunner.class)
public class DoctorScreensTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void signedInWithTwoDoctors() throws Exception {
        // A random eleven-digit number makes every test a new user, so doctors added by other
        // tests never count here. For a random value of 0.5 the suffix is 10000 + 44999 = 54999,
        // giving the phone 13900054999.
        signIn("139000" + (10000 + (int) (Math.random() * 89999)));
        // Doctor 1 is added before doctor 3, which is the order the index checks on the server
        // list depend on.
        call("user/operate_doctor_list", "doctor_id", "1", "operate_type", "add");
        call("user/operate_doctor_list", "doctor_id", "3", "operate_type", "add");
    }

    /** The doctor screen as AppUtils.gotoMyDoctor opens it, with its rows laid out once they came. */
    private static MyDoctorActivity myDoctors(String from, int bizId, int rows) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.gotoMyDoctor(caller, from, bizId, null);
        MyDoctorActivity screen = next(caller, MyDoctorActivity.class);
        // The rows arrive with a server answer, so the wait is on the adapter's count and not on
        // the screen being created.
        until(() -> list(screen).getAdapter().getItemCount() == rows);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycleview);
        // The list gets no size of its own in a test, so it is measured and laid out on a 1080 by
        // 1920 area. Only rows laid out this way get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(Activity screen, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so asking for
        // a row outside the laid-out area fails here with a NullPointerException.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonArray myDoctorsAtServer() throws Exception {
        return call("user/doctor_list").getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void showsMyDoctorsAndOpensAProfile() throws Exception {
        // The settings entry passes -1 as the business id, while the plan test passes a plan id.
        MyDoctorActivity screen = myDoctors(AppConstants.extraFromSettingType, -1, 4);
        assertTrue(shows(list(screen), "王医生"));
        assertTrue(shows(list(screen), "张医生"));
        row(screen, 1).performClick();
        PostDetailActivity profile = next(screen, PostDetailActivity.class);
        assertTrue(profile.getIntent().getStringExtra("webView_url").startsWith(ApiUrls.clubUserUrl));
    }

    @Test
    public void choosesADoctorForAPlan() throws Exception {
        MyDoctorActivity screen = myDoctors(AppConstants.extraFromPlanType, 12, 4);
        // Position 2 is doctor 3. Opened for a plan, a tap on it chooses him and closes the screen
        // instead of opening a profile.
        row(screen, 2).performClick();
        until(screen::isFinishing);
        // The second doctor at the server is doctor 3, and he now carries the plan id 12 that the
        // screen was opened with.
        JsonObject chosen = myDoctorsAtServer().get(1).getAsJsonObject();
        assertEquals(3, chosen.get("doctor_id").getAsInt());
        assertEquals(12, chosen.get("plan_id").getAsInt());
    }

    @Test
    public void removesADoctor() throws Exception {
        MyDoctorActivity screen = myDoctors(AppConstants.extraFromSettingType, -1, 4);
        row(screen, 1).findViewById(R.id.cardView).performLongClick();
        // A long press opens an options dialog, and item 0 is the one that leads to removal.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Lets the confirmation dialog appear so that it is the latest dialog before its OK button
        // is tapped.
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // One row fewer on screen and one doctor left at the server, and the doctor left is still
        // shown.
        until(() -> list(screen).getAdapter().getItemCount() == 3);
        assertEquals(1, myDoctorsAtServer().size());
        assertTrue(shows(list(screen), "张医生"));
    }

    @Test
    public void searchesADoctorAndAddsHim() throws Exception {
        MyDoctorActivity screen = myDoctors(AppConstants.extraFromSettingType, -1, 4);
        row(screen, 3).performClick();
        DoctorSearchActivity search = next(screen, DoctorSearchActivity.class);
        // Typing alone, with no search button tapped, is what starts the search here.
        type(search, R.id.et_serach, "李医");
        until(() -> list(search).getAdapter().getItemCount() == 1);
        assertTrue(shows(list(search), "李医生"));
        row(search, 0).performClick();
        until(search::isFinishing);
        // Back on the first screen, the list refreshes to five rows with the added doctor, and the
        // server then holds three.
        until(() -> list(screen).getAdapter().getItemCount() == 5);
        assertEquals(3, myDoctorsAtServer().size());
    }

    @Test
    public void searchWithoutResultSaysSo() throws Exception {
        MyDoctorActivity screen = myDoctors(AppConstants.extraFromSettingType, -1, 4);
        row(screen, 3).performClick();
        DoctorSearchActivity search = next(screen, DoctorSearchActivity.class);
        type(search, R.id.et_serach, "没有这位");
        // The wait is on the message text because the empty view is filled only after the server
        // answers.
        until(() -> "暂未找到医生".equals(((android.widget.TextView) search.findViewById(R.id.tv_empty_message)).getText().toString()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_empty_view).getVisibility());
        assertEquals(0, list(search).getAdapter().getItemCount());
    }
}
