/*
 * Shows a month calendar for one stage, picked by stageId, with the selected day's events listed
 * below it, and lets the user page months, pick a day and open screens to create or view events.
 * loadDate sets the selected date and header text, rebuilds three reusable CalendarView pages in
 * the pager, then starts background database queries for the month's event days and the day's
 * events, whose results are applied on the main thread. Page changes go through EventBus: the
 * pager listener posts a "pageChange" message that pageChange hands to selectPage, and the same
 * subscriber reloads the calendar when an event is added or the system time changes. currentView,
 * currentDay and stageId are shared state that the queries read when they run.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.View.calendar.CalendarPagerAdapter;
import com.valtavik.client.View.calendar.bean.EventBean;
import com.valtavik.client.View.calendar.bean.CalendarDateBean;
import com.valtavik.client.View.calendar.date.CalendarDateHelper;
import com.valtavik.client.View.calendar.view.CalendarView;
import com.valtavik.client.View.calendar.view.ContainerLayout;
import com.valtavik.client.View.recycleview.SpaceItemDecoration;
import com.valtavik.client.activity.tooth_plan.CreateEventActivity;
import com.valtavik.client.activity.tooth_plan.EventInforActivity;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.presenter.RegisterPresenter;
import com.valtavik.client.view.RegisterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.view.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * MVP fragment whose view fields are filled by the generated ViewBinder; every method that touches
 * them must run between binding and onDestroyView.
 */
public class MyCalendarFragment extends MvpBaseFragment implements View.OnClickListener, RegisterView {

    private Calendar calendar = Calendar.getInstance(Locale.getDefault());
    private String[] weekLabels = new String[]{"一", "二", "三", "四", "五", "六", "日"};
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_time_year)
    TextView tvTimeYear;
    @Bind(R.id.tv_time_mpnth)
    TextView tvTimeMpnth;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_week1)
    TextView tvWeek1;
    @Bind(R.id.tv_week2)
    TextView tvWeek2;
    @Bind(R.id.tv_week3)
    TextView tvWeek3;
    @Bind(R.id.tv_week4)
    TextView tvWeek4;
    @Bind(R.id.tv_week5)
    TextView tvWeek5;
    @Bind(R.id.tv_week6)
    TextView tvWeek6;
    @Bind(R.id.tv_week7)
    TextView tvWeek7;
    @Bind(R.id.vp_calender)
    MyViewPager vpCalender;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.floatView)
    FloatingActionButton floatView;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.rl_text)
    RelativeLayout rlText;
    @Bind(R.id.rl_line)
    RelativeLayout rlLine;
    @Bind(R.id.rl_list)
    RecyclerView rlList;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.tv_set_calendar)
    TextView tvSetCalendar;
    @Bind(R.id.ll_null)
    LinearLayout llNull;
    @Bind(R.id.view_content)
    CardView viewContent;
    @Bind(valtavik.beizhi.lib.R.id.contentView)
    RelativeLayout contentView;
    @Bind(R.id.ll_container)
    ContainerLayout llContainer;

    /**
     * Pager index shown after each page setup; 120 % 3 == 0, so it lands on the first of the three
     * CalendarView pages.
     */
    private int centerPosition = 120;
    /**
     * Holds exactly three CalendarView pages after setupCalendarPages; pager positions map onto
     * them by position % 3.
     */
    private List<View> calendarViews = new ArrayList<>();
    private CalendarPagerAdapter calendarAdapter;
    /**
     * Midnight of the selected day in milliseconds, made in loadDate by formatting the date as
     * yyyy-MM-dd and parsing it back.
     */
    private long selectedDayMillis;
    private Date selectedDate;
    private String currentMonth;
    /**
     * Selected day as a yyyy-MM-dd string; it is the key for the day-events query and the date
     * handed to CreateEventActivity.
     */
    private String currentDay;
    /**
     * Calendar page currently on screen; the month query, the row positioning and showEventMarks
     * all read it.
     */
    CalendarView currentView;
    private Intent intent;
    private View rootView;
    private CommonAdapter<EventRecordNew> eventAdapter;
    /**
     * Backing list for the day-event adapter; loadDayEvents replaces it with each query result,
     * which may be empty.
     */
    private List<EventRecordNew> dayEvents = new ArrayList<>();

    private PlantoothStage stage;
    /**
     * Stage read from the "stage_id" argument, default 0; it scopes both database queries and is
     * passed on when creating an event.
     */
    private int stageId = 0;
    @Bind(R.id.ll_calendar_time)
    LinearLayout llCalendarTime;

    /**
     * Delegates to newPresenter, so the presenter type is chosen in one place.
     */
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Arguments are attached only for a non-null bundle; initData reads "stage_id" from
     * getArguments(), so callers must pass a bundle.
     */
    public static MyCalendarFragment newInstance(Bundle bundle) {
        MyCalendarFragment myCalendarFragment = new MyCalendarFragment();
        if (bundle != null) {
            myCalendarFragment.setArguments(bundle);
        }

        return myCalendarFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_calendar, container, false);
        // Binds the view fields to this freshly inflated root before initData and initListener use
        // them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        vpCalender.setNoScroll(false);
        // Registers before loadDate so the "pageChange" message posted when the pager is first set
        // up reaches pageChange.
        EventBus.getDefault().register(this);
        stageId = getArguments().getInt("stage_id", 0);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.recycle_view_space);
        rlList.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        // First load shows the day from AppUtils.currentTimeMillis(); loadDate falls back to
        // System.currentTimeMillis() if that is not positive.
        loadDate(AppUtils.currentTimeMillis());
    }

    /**
     * Rebuilds the whole calendar around showTime: it sets the selected date fields and the year
     * and month header, loads the stage, builds the pages, then reloads the event list, month
     * marks, day events and weekday highlight, in that order. Any exception inside the try block
     * is printed and skipped, and the later steps still run.
     */
    public void loadDate(long showTime) {
        // Zero or negative means "today", so refreshToDate(0) from a message without a bean shows
        // the current date.
        if(showTime<=0)
            showTime = System.currentTimeMillis();
        Logger.log("pageChange-upTimeLong===" + showTime);
        try {
            selectedDate = new Date(showTime);
            // The format-then-parse round trip drops the time of day, so 14:30 on a given day
            // becomes 00:00 of that day.
            selectedDayMillis = DateUtil.parseDateToMillis("yyyy-MM-dd",
                    DateUtil.formatDate("yyyy-MM-dd", selectedDate));
            currentMonth = DateUtil.formatDate("yyyy-MM", selectedDate);
            currentDay = DateUtil.formatDate("yyyy-MM-dd", selectedDate);
            tvTimeYear.setText(DateUtil.formatDate("yyyy年", selectedDate));
            tvTimeMpnth.setText(DateUtil.formatDate("M月", selectedDate));
            // Stage record is fetched by stageId on the calling thread, which is the main thread
            // for the calls shown here.
            stage = StageDbManager.getStageByStageId(stageId);
            // Must run before loadMonthMarks below, because it sets currentView, which that query
            // reads.
            setupCalendarPages(showTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter is created over dayEvents before the queries fill the list.
        setupEventList();
        loadMonthMarks();
        loadDayEvents();
        updateWeekColors(selectedDate.getTime());

    }

    @Override
    protected void initListener() {
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvSetCalendar.setOnClickListener(this);
        // 添加事件
        ClickUtil.setThrottledClick(floatView, new ClickCallback2() {
            @Override
            public void onClick() {
                intent = new Intent(context, CreateEventActivity.class);
                intent.putExtra(AppConstants.calendarTimeKey, currentDay);
                intent.putExtra("stage_id", stageId);
                startActivity(intent);
                AppUtils.getVersionName(context);
            }
        });
    }

    /**
     * 初始化当天事件列表
     */
    public void setupEventList() {
        // Creates a new adapter bound to the current dayEvents list and installs it with a fresh
        // vertical layout manager. loadDayEvents calls it again after replacing dayEvents, so the
        // list shows the new records.
        eventAdapter = new CommonAdapter<EventRecordNew>(context, R.layout.tem_day_event, dayEvents) {
            @Override
            protected void convert(ViewHolder holder, final EventRecordNew item, int position) {
                holder.setText(R.id.tv_event_content, item.getTitle());
                holder.setOnClickListener(R.id.tv_event_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent = new Intent(context, EventInforActivity.class);
                        // The whole record is passed under editEventType, so EventInforActivity
                        // gets the item without another query.
                        intent.putExtra(AppConstants.editEventType, item);
                        //编辑事件
                        startActivity(intent);
                        AppUtils.getVersionName(context);
                    }
                });
            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rlList.setLayoutManager(layoutManager);

        rlList.setAdapter(eventAdapter);
    }

    /**
     * Replaces the three calendar pages for the month containing showTime and reuses the pager
     * adapter if one exists. It also resets currentView to the page at centerPosition and reloads
     * that month's event marks.
     */
    private void setupCalendarPages(long showTime) {
        calendarViews.clear();
        // Helper state is reset to showTime before any CalendarView is built, since the views are
        // created from it.
        CalendarDateHelper.init(showTime);
        //设置周一为习惯，进行界面组装
        Calendar c = Calendar.getInstance();
        // Weeks start on Monday, matching the Monday-to-Sunday header labels.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTimeInMillis(showTime);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int dataDay = c.get(Calendar.DAY_OF_MONTH);

        // Each page gets its index i (0..2) plus the year and a zero-based month from
        // Calendar.MONTH, and its own click listener.
        for (int i = 0; i < 3; i++) {
            CalendarView calendarView = new CalendarView(context, i, year, month);
            calendarView.setOnCalendarClickListener(new CalendarClickListener());
        /* 设置周标：*/
            if (i == 0) {
                try {
                    int rowNum = calendarView.getColorDataPosition() / 7;
                    llContainer.setRowNum(rowNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            calendarViews.add(calendarView);
        }

        // The adapter is created once; later rebuilds pass the new pages, center and calendar to
        // refresh.
        if (calendarAdapter == null) {
            calendarAdapter = new CalendarPagerAdapter(context, calendarViews, centerPosition, c);
            vpCalender.setAdapter(calendarAdapter);
        } else {
            calendarAdapter.refresh(calendarViews, centerPosition, c);
        }
        vpCalender.addOnPageChangeListener(new PageChangeListener());
        // Moves the pager to the center page, so there are about 120 positions to page through in
        // each direction.
        vpCalender.setCurrentItem(centerPosition, true);
        // 120 % 3 == 0, so currentView becomes calendarViews.get(0), the page built with index 0.
        currentView = (CalendarView) calendarViews.get(centerPosition % 3);
        loadMonthMarks();
    }


    /**
     * Turns each page selection into an EventBus message instead of calling selectPage directly;
     * pageChange receives it.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position travels as a string in the name field; pageChange parses it back with
            // Integer.parseInt.
            EventBus.getDefault().post(new EventBusModel("pageChange", "" + position));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again on the view returned by the base class, which is the root that initView
        // inflated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the ViewBinder; view-touching methods must not run
        // after this.
        ButterKnife.unbind(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 响应翻页及事件变化的通知
     */
    @Subscribe
    public void pageChange(EventBusModel eventBusModel) {
        // Dispatches on the tag. "pageChange" selects the page whose number is in the name. The
        // add-event and system-time-change tags reload the calendar at the record's date_long, or
        // at 0 (today) when the message has no record.
        if (eventBusModel.getTag().equals("pageChange")) {
            selectPage(Integer.parseInt(eventBusModel.getName()));
        } else if (eventBusModel.getTag().equals(AppConstants.addEventType)) {
            EventRecordNew bean = (EventRecordNew) eventBusModel.getObject();
            Logger.log("pageChange-ADD_EVENT===" + eventBusModel.toString());
            refreshToDate(bean == null ? 0 : bean.getDate_long());

        } else if (eventBusModel.getTag().equals(AppConstants.systemTimeChangeEvent)) {
            EventRecordNew bean = (EventRecordNew) eventBusModel.getObject();
            Logger.log("pageChange-ADD_EVENT-mycalendarfragment===" + eventBusModel.toString());
            refreshToDate(bean == null ? 0 : bean.getDate_long());
        }
    }

    /**
     * 选择页面
     */
    public void selectPage(int position) {
        // Switches currentView to the page for the new pager position, repositions the highlighted
        // row, updates the selected date, header and weekday colours, then reloads the month marks
        // and day events.
        Logger.log("bean-dataBean-position-===" + position);
        // Maps any pager position onto one of the three pages: 121 → page 1, 119 → page 2, 120 →
        // page 0.
        currentView = calendarAdapter.getCalendarView(position % 3);
        // A firstPosition of 0 is read as unset here and replaced by
        // CalendarDateHelper.getDefaultFirstPosition().
        updateFirstRow(CalendarDateHelper.firstPosition == 0 ? CalendarDateHelper.getDefaultFirstPosition() : CalendarDateHelper.firstPosition);
        Logger.log("currentPosition-" + currentView.getCurrentDateBean().toString());
        selectedDate = currentView.getCurrentDateBean().getDate();
        currentMonth = DateUtil.formatDate("yyyy-MM", selectedDate);
        currentDay = DateUtil.formatDate("yyyy-MM-dd", selectedDate);
        tvTimeYear.setText(DateUtil.formatDate("yyyy年", selectedDate));
        tvTimeMpnth.setText(DateUtil.formatDate("M月", selectedDate));
        updateWeekColors(selectedDate.getTime());
        long startTimes = System.currentTimeMillis();
        Logger.log("timeuse==" + (System.currentTimeMillis() - startTimes));
        {
            long startTimes22 = System.currentTimeMillis();
            Logger.log("timeuse222==" + (System.currentTimeMillis() - startTimes22));

            loadMonthMarks();
            loadDayEvents();
            Logger.log("timeuse222==" + (System.currentTimeMillis() - startTimes22));
        }

    }

    /**
     * Finds which week row of the current page holds day calendarFirstPosition and tells
     * llContainer. It does nothing when currentView or its date bean or date is null.
     */
    public void updateFirstRow(int calendarFirstPosition) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        if (currentView != null && (currentView.getCurrentDateBean() != null) && currentView.getCurrentDateBean().getDate() != null) {
            Logger.log("changeMyPage-calendarFirstPosition===" + DateUtil.formatDate("yyyy-MM-dd", currentView.getCurrentDateBean().getDate()));
            startCalendar.setTime(currentView.getCurrentDateBean().getDate());
            int day = calendarFirstPosition;
            //如果当前日期超过当月的天数,则设置为第一行，注意：此处要特别处理
            if (calendarFirstPosition > startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                llContainer.setRowNum(0);
                CalendarDateHelper.firstPosition = 1;
            } else {
                int temp = 1;
                startCalendar.set(Calendar.DAY_OF_MONTH, temp);
                int weekDay = startCalendar.get(Calendar.DAY_OF_WEEK);
                if (weekDay == Calendar.SUNDAY) {
                    weekDay += 7;
                }
                // The cell index is DAY_OF_WEEK of the 1st (Sunday counted as 8, the last day of
                // the week) plus the day minus 3. For example, if
                // the 1st is a Wednesday (4) and the day is 10, the index is 11 and the row is 11
                // / 7 = 1. Negative values are clamped to row 0.
                day = weekDay + calendarFirstPosition - 3;
                if (day <= 0) {
                    day = 0;
                }
                int rowNum = day / 7;
                try {
                    llContainer.setRowNum(rowNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Queries the month's event records for stageId and currentView on the io scheduler, then
     * passes them to showEventMarks on the main thread.
     */
    public void loadMonthMarks() {
        Observable.just("").observeOn(Schedulers.io()).map(s -> EventDbManager2.getMonthEvents(stageId, currentView))
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<List>) m -> {
                    Logger.log("refreshMonth===" + m.toString());
                    showEventMarks(currentView, m);
                });
    }


    /**
     * Queries currentDay's events for stageId on the io scheduler, then on the main thread swaps
     * them into dayEvents, rebuilds the adapter and toggles the empty hint.
     */
    public void loadDayEvents() {
        Observable.just("").observeOn(Schedulers.io()).map(s -> EventDbManager2.getDayEvents(stageId, currentDay))
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<List>) m -> {
                    // The old list is cleared before the field points at the query result, so the
                    // previous adapter's list is emptied too.
                    dayEvents.clear();
                    dayEvents = m;
                    setupEventList();
                    //无事件时显示空白提示
                    if (dayEvents != null && dayEvents.size() > 0) {
                        llNull.setVisibility(View.GONE);
                        tvLine.setVisibility(View.GONE);
                    } else {
                        llNull.setVisibility(View.VISIBLE);
                        tvLine.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Month arrows move the pager one page; the resulting selection flows through
     * PageChangeListener and EventBus to selectPage.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left: // 往前一页
                scrollPage(vpCalender, -1);
                break;
            case R.id.iv_right: // 往后一页
                scrollPage(vpCalender, +1);
                break;
            // tv_set_calendar falls through to the floatView case, so both open
            // CreateEventActivity with currentDay and stageId.
            case R.id.tv_set_calendar:
            case R.id.floatView:
                intent = new Intent(context, CreateEventActivity.class);
                intent.putExtra(AppConstants.calendarTimeKey, currentDay);
                intent.putExtra("stage_id", stageId);
                startActivity(intent);
                AppUtils.getVersionName(context);
                break;
        }
    }


    /**
     * Moves by offset i from the current item: from 120, i = -1 goes to 119. Any exception is
     * printed, and the page stays where it was.
     */
    public void scrollPage(ViewPager v, int i) {
        try {
            v.setCurrentItem(v.getCurrentItem() + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the month's records into EventBean dot markers on an io thread, each dated to its
     * day with the calendar_point_item drawable, then sets them on calendarView on the main
     * thread. A null or empty list gives an empty marker list.
     */
    private void showEventMarks(CalendarView calendarView, List<EventRecordNew> dayEventDaos) {
        Observable.just((Object) dayEventDaos)
                .subscribeOn(Schedulers.io())
                .map(eventBeen -> {
                    List<EventBean> eventDays = new ArrayList();
                    if (dayEventDaos != null && dayEventDaos.size() > 0) {
                        Logger.log("addEvent====" + dayEventDaos.size());
                        for (int i = 0; i < dayEventDaos.size(); i++) {
                            EventRecordNew dayEventDao = dayEventDaos.get(i);
                            EventBean eventBean = new EventBean();
                            // The format-and-parse round trip strips the time, so a record at
                            // 09:15 marks 00:00 of its day.
                            eventBean.setDate(DateUtil.parseDate("yyyy-MM-dd", DateUtil.formatDate("yyyy-MM-dd", dayEventDao.getDate())));
                            eventBean.setPointRes(R.drawable.calendar_point_item);

                            eventDays.add(eventBean);
                        }
                    }
                    return eventDays;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<List>) eventBeans -> {
                    calendarView.setEventDays(eventBeans);
                });
    }

    /**
     * Handles a tap on a day cell. It updates the selected date, weekday colours, year text and
     * highlighted row, then reloads only that day's events.
     */
    public class CalendarClickListener implements CalendarView.OnCalendarClickListener {

        @Override
        public void onCalendarClick(int position, CalendarDateBean bean) {
            selectedDate = bean.getDate();
            updateWeekColors(selectedDate.getTime());
            currentMonth = DateUtil.formatDate("yyyy-MM", selectedDate);
            currentDay = DateUtil.formatDate("yyyy-MM-dd", selectedDate);
            tvTimeYear.setText(DateUtil.formatDate("yyyy年", selectedDate));
            long starttimes = System.currentTimeMillis();
            // The row is the tapped cell's colour index divided by 7: index 10 → row 1.
            llContainer.setRowNum(currentView.getColorDataPosition() / 7);
            Logger.log("timeuse_piont==" + (System.currentTimeMillis() - starttimes));
            // Month marks are not reloaded here, since a tap stays within the month already
            // loaded.
            loadDayEvents();

        }
    }

    /**
     * Gets the weekday index of timeMillis from DateUtil and recolours all seven header labels
     * against it.
     */
    public void updateWeekColors(long timeMillis) {
        int week = DateUtil.getWeekdayIndex(DateUtil.formatDate2("yyyy-MM-dd", timeMillis));
        highlightWeekDay(tvWeek1, week);
        highlightWeekDay(tvWeek2, week);
        highlightWeekDay(tvWeek3, week);
        highlightWeekDay(tvWeek4, week);
        highlightWeekDay(tvWeek5, week);
        highlightWeekDay(tvWeek6, week);
        highlightWeekDay(tvWeek7, week);
    }

    /**
     * Each label's tag holds its weekday index as a string; the matching label gets
     * trip_calendar_nomal_back and the others get calendar_textcolor. A missing or non-numeric tag
     * throws, which is printed, and that label's colour is unchanged.
     */
    public void highlightWeekDay(TextView tview, int many) {
        try {
            tview.setTextColor(Integer.parseInt((String) tview.getTag()) ==
                    many ? getResources().getColor(R.color.trip_calendar_nomal_back) : getResources().getColor(R.color.calendar_textcolor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转指定日期
     */
    public void refreshToDate(long time) {
        // Reloads everything for time (0 means today), then repositions the row. Here a
        // firstPosition of -1 triggers the default, where selectPage tests for 0.
        loadDate(time);
        updateFirstRow(CalendarDateHelper.firstPosition == -1 ? CalendarDateHelper.getDefaultFirstPosition() : CalendarDateHelper.firstPosition);

    }
}
