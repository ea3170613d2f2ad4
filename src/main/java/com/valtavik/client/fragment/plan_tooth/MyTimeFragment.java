/*
 * Shows one stage's events in a RecyclerView. loadEvents reads the stage's rows on an io thread
 * and gives each one a position, a days-from-today value and a cycling background image. Then, on
 * the main thread, it refills eventRecords and calls showEvents. showEvents finds today's row with
 * locateTodayPosition, pads the list through addPlaceholderRows and builds a fresh three-delegate
 * adapter. It then scrolls to the requested event or to the computed position; todayIndex and
 * scrollPosition are shared fields reset on every display. EventBus messages reload the list or
 * open the settings screen, and the floating button opens event creation for the same stage.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.activity.tooth_plan.CreateEventActivity;
import com.valtavik.client.activity.tooth_plan.PlanSettingActivity;
import com.valtavik.client.adapter.EventLastDelegate;
import com.valtavik.client.adapter.EventListDelegate;
import com.valtavik.client.adapter.LastEventDelegate;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.presenter.SchedulePresenter;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.view.DataLoadingView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyTimeFragment extends MvpBaseFragment implements DataLoadingView {

    @Bind(R.id.rl_list)
    RecyclerView rlList;
    @Bind(R.id.floatView)
    FloatingActionButton floatView;

    private MultiItemTypeAdapter<EventRecordNew> adapter;
    /**
     * One list shared by the adapter and all three delegates; it is cleared and refilled in place,
     * and placeholder rows are inserted into it, so indexes shift once padding is added.
     */
    private List<EventRecordNew> eventRecords = new ArrayList<EventRecordNew>();
    /**
     * Read from the arguments in initData, used for the database query and passed on as "stage_id"
     * to both launched activities.
     */
    private int stageId = 0;

    private PlantoothStage stage;
    private Intent intent;
    /**
     * Index of today's row, or of the nearest dated row chosen by locateTodayPosition; -1 when
     * none is found.
     */
    private int todayIndex = -1;

    /**
     * Row to scroll to after display, -1 for none; addPlaceholderRows sets it and showEvents may
     * replace it with the requested event's row.
     */
    private int scrollPosition ;
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A null bundle leaves the fragment with no arguments at all.
     */
    public static MyTimeFragment newInstance(Bundle args) {
        MyTimeFragment instance = new MyTimeFragment();
        if (args != null)
            instance.setArguments(args);

        return instance;

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout and binds the annotated fields to it before the view is returned.
        View view = inflater.inflate(com.valtavik.client.R.layout.fragment_my_time, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initData() {
        // Registers for EventBus; MvpBaseFragment.onDestroyView unregisters it.
        // getArguments() must be non-null here, so newInstance must have been
        // given a bundle.
        EventBus.getDefault().register(this);
        // A bundle without "stage_id" gives stage 0.
        stageId = getArguments().getInt("stage_id", 0);
        stage = StageDbManager.getStageByStageId(stageId);
        // An empty id means no particular event is targeted, so the computed scroll position is
        // used.
        loadEvents("");
    }


    @Override
    protected void initListener() {
        // Opens CreateEventActivity for this stage with an empty calendar time and both source
        // flags false.
        ClickUtil.setThrottledClick(floatView, new ClickCallback2() {
            @Override
            public void onClick() {
                intent = new Intent(context, CreateEventActivity.class);
                intent.putExtra(com.valtavik.client.common.AppConstants.calendarTimeKey, "");
                intent.putExtra("stage_id", stageId);
                intent.putExtra("from_calendar", false);
                intent.putExtra(com.valtavik.client.common.AppConstants.fromEditKey, false);
                startActivity(intent);
                AppUtils.getVersionName(context);
            }
        });
    }

    public SchedulePresenter newPresenter() {
        return new SchedulePresenter();
    }

    /**
     * The generated binder's unbind nulls rlList and floatView, so any code that touches them
     * after this sees null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Two tags reload the list, aiming at the event carried in the message; openSettingAction
     * opens the settings screen for this stage. The tag must be non-null because equals is called
     * on it.
     */
    @Subscribe
    public void pageChange(EventBusModel model) {
        if (model.getTag().equals(com.valtavik.client.common.AppConstants.addEventType)) {
            // The payload is cast to EventRecordNew; a null payload gives an empty id, which means
            // no target row.
            EventRecordNew record = (EventRecordNew) model.getObject();
            String itemId = record == null ? "" : record.getEvent_uuid();
            loadEvents(itemId);

        } else if (model.getTag().equals(AppConstants.systemTimeChangeEvent)) {

            EventRecordNew record = (EventRecordNew) model.getObject();
            String itemId = record == null ? "" : record.getEvent_uuid();
            Logger.log("pageChange-ADD_EVENT-mytimefragment===" + model.toString());
            loadEvents(itemId);

        } else if (model.getTag().equals(AppConstants.openSettingAction)) {
            intent = new Intent(context, PlanSettingActivity.class);
            intent.putExtra("stage_id", stageId);
            startActivity(intent);
            AppUtils.getVersionName(context);
        }
    }

    /**
     * itemId picks the row to bring into view; empty means the position computed from today's
     * date.
     */
    public void showEvents(String itemId) {
        todayIndex = -1;
        scrollPosition = -1;
        // first pass inserts the placeholder rows, second pass recomputes the scroll position
        addPlaceholderRows(true);
        // The second call finds today again in the already padded list, so todayIndex and
        // scrollPosition refer to padded indexes and no further rows are added.
        addPlaceholderRows(false);
        // A new adapter is built on every load over the same eventRecords list.
        adapter = new MultiItemTypeAdapter<>(context, eventRecords);
        // EventListDelegate receives todayIndex as it stands now, after padding, and does not see
        // later changes to the field.
        adapter.addItemViewDelegate(new EventListDelegate(context, todayIndex, eventRecords));
        adapter.addItemViewDelegate(new EventLastDelegate(context, eventRecords));
        adapter.addItemViewDelegate(new LastEventDelegate(context, eventRecords));

        // Any exception during layout setup or scrolling is printed and swallowed, leaving the
        // list in whatever state it had reached.
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rlList.setLayoutManager(linearLayoutManager); // 布局管理器。
            rlList.setAdapter(adapter); // 设置适配器。
            Logger.log("positionS-datas===" + eventRecords.toString());

            if (!TextUtils.isEmpty(itemId)) {
                int index = findEventPosition(itemId);
                // A found event is shown with one row above it: found at 5 scrolls to 4, found at
                // 0 stays at 0, and not found keeps the computed scrollPosition.
                if (index > -1 && index - 1 >= 0) {
                    index = index - 1;
                } else if (index > -1) {

                } else {
                    index = scrollPosition;
                }
                scrollPosition = index;
            }
            // Only non-negative positions are scrolled to, so -1 leaves the list at its default
            // place.
            if (scrollPosition > -1) {
                rlList.scrollToPosition(scrollPosition);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first row whose uuid equals eventId, or -1; eventId must be
     * non-null, and rows with a null uuid never match.
     */
    public int findEventPosition(String eventId) {
        int index = -1;
        for (int i = 0; i < eventRecords.size(); i++) {
            EventRecordNew event = eventRecords.get(i);
            if (eventId.equals(event.getEvent_uuid())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Locates today's event and, when buttom is true, pads the list with placeholder rows;
     * always updates the scroll position.
     */
    public void addPlaceholderRows(boolean buttom) {
        // Refreshes todayIndex against the current contents, including any rows padded earlier.
        locateTodayPosition(eventRecords);

        scrollPosition = -1;

        // An empty list adds nothing and leaves scrollPosition at -1.
        if (eventRecords.size() > 0) {
            if (todayIndex <= -1) {//无 今天的事件，那么就是说，数据集合 默认首或者尾部就是今天的事件
                // Branches on DateUtil.daysSinceToday of the first row: positive pads the head,
                // otherwise one TOMMOR_TYPE row is appended at the tail.
                long timeGap = DateUtil.daysSinceToday(eventRecords.get(0).getDate_long());
                if (timeGap > 0) {
                    if (buttom) {
                        // With todayIndex -1 and getScreenCount() returning 1, the count is 1 -
                        // (-1) = 2, so two LAST_TYPE rows go in at the head.
                        for (int i = 0; i < getScreenCount() - todayIndex; i++) {
                            EventRecordNew item = new EventRecordNew();
                            item.setView_type(EventRecordNew.LAST_TYPE);
                            eventRecords.add(0, item);
                        }
                    }
                    scrollPosition = 0;
                } else {
                    if (buttom) {
                        EventRecordNew item = new EventRecordNew();
                        item.setView_type(EventRecordNew.TOMMOR_TYPE);
                        eventRecords.add(item);
                    }
                    scrollPosition = eventRecords.size() - 1;
                }

            } else {
                if (todayIndex == 0) {
                    if (buttom) {
                        // With todayIndex 0 the count is 1 - 0 = 1, so one LAST_TYPE row is
                        // inserted at the head.
                        for (int i = 0; i < getScreenCount() - todayIndex; i++) {
                            EventRecordNew item = new EventRecordNew();
                            item.setView_type(EventRecordNew.LAST_TYPE);
                            eventRecords.add(0, item);
                        }
                    }
                    scrollPosition = 0;

                } else {
                    // Today as the final row gets one TOMMOR_TYPE row after it, and the view
                    // scrolls to that new tail.
                    if (todayIndex == eventRecords.size() - 1) {
                        if (buttom) {
                            EventRecordNew item = new EventRecordNew();
                            item.setView_type(EventRecordNew.TOMMOR_TYPE);
                            eventRecords.add(item);
                        }
                        scrollPosition = eventRecords.size() - 1;

                    } else {
                        //当今天是一屏可以完全展示的事件
                        if (todayIndex <= getScreenCount()) {

                            if (buttom) {
                                // With getScreenCount() returning 1, this branch is reached only
                                // for todayIndex 1, where the count 1 - 1 inserts nothing. A
                                // larger count would insert rows whose realPosition runs from
                                // todayIndex + 1 downward: todayIndex 1 with count 3 gives 2, 1,
                                // 0, which end up at the head in order 0, 1, 2.
                                for (int i = 0; i < getScreenCount() - todayIndex; i++) {
                                    EventRecordNew item = new EventRecordNew();
                                    item.setRealPosition(todayIndex - i + 1);
                                    eventRecords.add(0, item);
                                }
                            }
                            scrollPosition = todayIndex;

                        } else {
                            // scroll so that today is the last visible row
                            int index = todayIndex - getScreenCount() + 1;
                            // With a screen count of 1, index works out to todayIndex itself, for
                            // example 5 - 1 + 1 = 5; the clamp keeps it from going below 0.
                            scrollPosition = (index >= 0) ? index : 0;
                        }

                    }
                }
            }

            // A TOMMOR_TYPE tail or LAST_TYPE head overrides the branch result, so the second pass
            // still points at rows added by the first. The tail is checked first, so it wins when
            // both exist.
            if (eventRecords.get(eventRecords.size() - 1).getView_type() == EventRecordNew.TOMMOR_TYPE) {
                scrollPosition = eventRecords.size() - 1;

            } else if (eventRecords.get(0).getView_type() == EventRecordNew.LAST_TYPE) {
                scrollPosition = 0;
            }

        }
    }


    public int getScreenCount() {
        // rows visible on one screen, minus one
        double itemCount = 2.2222222222222223;
        // Math.round turns 2.2222222222222223 into 2 and the subtraction leaves 1, so the method
        // always returns 1; the else branch only guards against a negative result.
        int screenCount = (int) Math.round(itemCount);
        if (screenCount - 1 >= 0) {
            screenCount = screenCount - 1;
        } else {
            screenCount = 0;
        }

        Logger.log("getScreenNumber===" + screenCount);

        return screenCount;
    }

    public void locateTodayPosition(List<EventRecordNew> eventRecords) {
        todayIndex = -1;

        // Formats now as a yyyy-MM-dd string and parses it back, dropping the time of day so the
        // value can be compared with each row's date_long.
        long todayBeginTime = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", AppUtils.currentTimeMillis()));

        //获取今天
        String todayDate = DateUtil.formatDate2("yyyy-MM-dd", AppUtils.currentTimeMillis());
        //查询上一事件
        int beforIndex = -1;
        //查询下一事件
        int afterIndex = -1;

        for (int i = 0; i < eventRecords.size(); i++) {
            EventRecordNew eventRecord = eventRecords.get(i);

            // A matching date string marks today, and the date_long test below can mark it as
            // well; because the loop never stops early, the last matching row wins.
            if (!TextUtils.isEmpty(todayDate) && !TextUtils.isEmpty(eventRecord.getDate()) && eventRecord.getDate().equals(todayDate)) {
                todayIndex = i;
            }
            // Rows with no positive date_long are only logged and take no part in picking the
            // nearest earlier or later row.
            if (eventRecord.getDate_long() > 0) {
                if (eventRecord.getDate_long() == todayBeginTime) {
                    todayIndex = i;
                    //筛选前一天，前两天的事件
                } else if (eventRecord.getDate_long() < todayBeginTime) {
                    // beforIndex follows the latest date earlier than today; an equal date keeps
                    // the first row seen.
                    if (beforIndex != -1) { //筛选出前几天
                        EventRecordNew beforRecord = eventRecords.get(beforIndex);
                        if (beforRecord.getDate_long() < eventRecord.getDate_long()) {
                            beforIndex = i;
                        }
                    } else {//前一天
                        beforIndex = i;
                    }

                } else if (eventRecord.getDate_long() > todayBeginTime) {
                    // afterIndex follows the earliest date later than today; an equal date keeps
                    // the first row seen.
                    if (afterIndex != -1) {
                        EventRecordNew afterRecord = eventRecords.get(afterIndex);
                        if (afterRecord.getDate_long() > eventRecord.getDate_long()) {
                            afterIndex = i;
                        }
                    } else {//下一天
                        afterIndex = i;
                    }
                }
            } else {
                Logger.log("positionS-longData为0");
            }
        }

        // When no row is today, the nearer neighbour is used. A row 2 days back against one 1 day
        // ahead gives gapBefor > gapAfter and picks the later row, and a tie picks the earlier
        // one. With only a later row, todayIndex stays -1.
        if (todayIndex == -1) {
            if (beforIndex != -1 && afterIndex != -1) {
                long gapBefor = todayBeginTime - eventRecords.get(beforIndex).getDate_long();
                long gapAfter = eventRecords.get(afterIndex).getDate_long() - todayBeginTime;
                if (gapBefor > gapAfter) {
                    todayIndex = afterIndex;
                } else {
                    todayIndex = beforIndex;
                }
            } else if (beforIndex != -1) {
                todayIndex = beforIndex;
            }
        }
    }

    /**
     * Returns before the rows arrive; each call starts its own load, so whichever load finishes
     * last decides what is shown, and itemId is carried through to showEvents.
     */
    public void loadEvents(final String itemId) {

        // The rows are read into a new list on the io thread. The list field is cleared, refilled
        // and shown on the main thread.
        Observable<List<EventRecordNew>> observable2 = Observable.just("")
                .observeOn(Schedulers.io())
                .map((string) -> {
                    //init datas from db
                    List<EventRecordNew> datas = EventDbManager2.getEventsByStageId(stageId);

                    // realPosition is the row's index in database order, set before any
                    // placeholder rows are added.
                    for (int i = 0; i < datas.size(); i++) {
                        EventRecordNew event = datas.get(i);
                        event.setRealPosition(i);
                        event.setBeforOrAfter(DateUtil.daysSinceToday(event.getDate_long()));

                        // Background images cycle every seven rows: row 9 gives 9 % 7 = 2 and so
                        // the red ball.
                        switch (i % 7) {
                            case 0:
                                event.setBackImageRes(R.mipmap.greenball);
                                break;
                            case 1:
                                event.setBackImageRes(R.mipmap.blackyellowball);
                                break;
                            case 2:
                                event.setBackImageRes(R.mipmap.redball);
                                break;
                            case 3:
                                event.setBackImageRes(R.mipmap.blueball);
                                break;
                            case 4:
                                event.setBackImageRes(R.mipmap.yellowball);
                                break;
                            case 5:
                                event.setBackImageRes(R.mipmap.coffe);
                                break;
                            case 6:
                                event.setBackImageRes(R.mipmap.bluegreenball);
                                break;

                        }
                    }

                    return datas;
                });

        // Rows are shown when the loaded list arrives. The error handler does nothing, so a failed
        // load leaves the list unshown.
        observable2.observeOn(AndroidSchedulers.mainThread())
                .subscribe((events) -> {
                    eventRecords.clear();
                    eventRecords.addAll(events);
                    showEvents(itemId);
                }, (ex) -> {
                }, () -> {
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields against the view the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

}
