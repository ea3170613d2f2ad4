/*
 * Shows the user's doctors in a RecyclerView and, depending on the launch type read from the
 * intent, opens a doctor's page, binds or unbinds a doctor to a plan or diary record, or returns a
 * picked doctor. initData reads the extras, builds the adapter through initAdapter, which also
 * installs pull-to-refresh, and asks DoctorManager to load the list through the presenter. The
 * presenter answers through the DoctorListView2 callbacks, and showDoctorList passes rows to
 * setDataList, which adds marker rows before the adapter is notified. Row clicks, EventBus events,
 * the back arrow and the back key can all reach finishWithResult, which may post the loaded
 * doctors over EventBus before finishing.
 */
package com.valtavik.client.activity.doctor

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.valtavik.client.R
import com.valtavik.client.Util.EdittextUtil
import com.valtavik.client.adapter.DoctorAddDelegate
import com.valtavik.client.adapter.DoctorDeleteDelegate
import com.valtavik.client.adapter.DoctorEmptyDelegate
import com.valtavik.client.adapter.DoctorNormalDelegate
import com.valtavik.client.adapter.DoctorNormalNewDelegate
import com.valtavik.client.adapter.DoctorTitleDelegate
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.view.DoctorListView2
import com.valtavik.client.presenter.DoctorListPresenter
import com.valtavik.client.manager.DoctorManager
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.model.MyDoctorSearchResultModule
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew
import com.valtavik.client.common.AppParamers
import com.valtavik.client.common.AppRouter
import com.valtavik.client.common.ApiUrls
import com.valtavik.client.common.AppUtils
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ItemViewDelegate

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.callback.ClickCallback2
import valtavik.beizhi.lib.tools.ClickUtil
import valtavik.beizhi.lib.tools.RefreshScrollHelper
import valtavik.beizhi.lib.tools.ToastUtils
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout

import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyDoctorActivity : MvpBaseActivity<DoctorListView2, DoctorListPresenter>(), DoctorListView2 {

    /**
     * Stays null until initAdapter runs; every call through it uses ?. and so does nothing before
     * then.
     */
    private var adapter: MultiItemTypeAdapter<MyDoctorResultDataModuleNew>? = null

    /**
     * The same list object is handed to the adapter, so setDataList refills it in place; assigning
     * a new list would leave the adapter showing the old rows.
     */
    private val dataList = ArrayList<MyDoctorResultDataModuleNew>()
    /**
     * Only the doctors from the last load, without marker rows; finishWithResult serializes this
     * list for the web caller.
     */
    private val originalDataList = ArrayList<MyDoctorResultDataModuleNew>()

    /**
     * Launch source from the intent; it picks the title, the doctor-row delegate, whether a title
     * row is added and what a click does.
     */
    private var type = ""

    /**
     * Business id passed to bind_biz and unbind_biz; -1 when the extra is missing.
     */
    private var id = -1

    /**
     * Doctor handed in by the caller; when non-null, setDataList appends a type-4 row and
     * unbinding from a plan uses it.
     */
    private var selectedDoctor: MyDoctorResultDataModuleNew? = null

    override fun createPresenter(): DoctorListPresenter {
       return newPresenter()
    }

    override fun initView(): Int {
        return R.layout.activity_my_doctor
    }

    /**
     * Registers for EventBus in initData; MvpBaseActivity.onDestroy unregisters it.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        type = intent.getStringExtra(AppParamers.extraFromType)
        id = intent.getIntExtra(AppParamers.extraBizId, -1)
        selectedDoctor = intent.getParcelableExtra(AppParamers.extraDoctorFrom)
        (findViewById(R.id.title_text) as TextView).setTextColor(resources.getColor(R.color.white))
        (findViewById(R.id.include_title) as LinearLayout).setBackgroundResource(R.color.current_hour_border)
        (findViewById(R.id.title_iv_left) as TextView?)?.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.mipmap.goback), null, null, null)
        // Web and setting callers get one title, every other type the other.
        if(type==AppParamers.extraFromWebType || type == AppParamers.extraFromSettingType) (findViewById(R.id.title_text) as TextView?)?.text = "我的医生"
        else (findViewById(R.id.title_text) as TextView?)?.text = "我的矫正医生"
        // An empty list leaves only the type-5 empty row, which is shown until the first load
        // answers.
        setDataList(ArrayList())
        RefreshScrollHelper.bindRefreshOnScroll(findViewById(R.id.contentView) as PtrRefreshFrameLayout, findViewById(R.id.recycleview) as RecyclerView)
        initAdapter()
        // The first load passes true, while pull-to-refresh and event-driven reloads pass false.
        DoctorManager.refreshNodeList(context, presenter, true)
    }

    fun initAdapter() {
        initRefresh()
        adapter = MultiItemTypeAdapter(context, dataList)
        // Uses substring matching, so any type containing the push or setting value gets the
        // new-style doctor row.
        if (type.contains(AppParamers.extraFromPushType,false)||type.contains(AppParamers.extraFromSettingType,false)) adapter?.addItemViewDelegate(DoctorNormalNewDelegate(context, type, AppParamers.doctorListActivityType) as ItemViewDelegate<MyDoctorResultDataModuleNew>?)
        else adapter?.addItemViewDelegate(DoctorNormalDelegate(context, type, AppParamers.doctorListActivityType) as ItemViewDelegate<MyDoctorResultDataModuleNew>?)
        // The adapter asks each registered delegate whether it handles a row, so the marker rows
        // from setDataList need their delegates registered here.
        adapter?.addItemViewDelegate(DoctorTitleDelegate(context) as ItemViewDelegate<MyDoctorResultDataModuleNew>?)
        adapter?.addItemViewDelegate(DoctorAddDelegate(context,type) as ItemViewDelegate<MyDoctorResultDataModuleNew>?)
        adapter?.addItemViewDelegate(DoctorDeleteDelegate(context,type) as ItemViewDelegate<MyDoctorResultDataModuleNew>?)
        adapter?.addItemViewDelegate(DoctorEmptyDelegate(context,type) as ItemViewDelegate<MyDoctorResultDataModuleNew>?)
        val manager = LinearLayoutManager(context)
        (findViewById(R.id.recycleview) as RecyclerView?)?.layoutManager = manager
        (findViewById(R.id.recycleview) as RecyclerView?)?.adapter = adapter
    }

    fun initRefresh() {
        (findViewById(R.id.contentView) as PtrRefreshFrameLayout?)?.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                DoctorManager.refreshNodeList(context, presenter, false)
            }

            // Always allows the pull; no check is made here on the list's scroll position.
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return true
            }
        })
        (findViewById(R.id.contentView) as PtrRefreshFrameLayout?)?.setLastUpdateTimeRelateObject(this)
    }

    /**
     * Unknown tags are ignored; a remove event whose object is not a doctor model is dropped by
     * the safe cast.
     */
    @Subscribe
    fun subscrib(eventBusModel: EventBusModel) {
        when(eventBusModel.getTag()){
            AppParamers.myDoctorRemoveEvent->{
                (eventBusModel.getObject() as? MyDoctorResultDataModuleNew)?.let {
                    DoctorManager.addOrDeleteMyDoctor(context,presenter,AppParamers.OPERATE_TYPE_REMOVE,it,true)
                }
            }
            AppParamers.myDoctorRefreshEvent->DoctorManager.refreshNodeList(context, presenter, false)
            AppParamers.myDoctorCloseEvent->{
                finishWithResult()
            }
        }

    }

    override fun initListener() {
        // Throttled so repeated taps cannot finish twice; it goes through finishWithResult so the
        // web caller still gets the list.
        ClickUtil.setThrottledClick(findViewById(R.id.title_iv_left) as TextView?, object : ClickCallback2 {
            override fun onClick() {
               finishWithResult()
            }
        })
        adapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, i: Int): Boolean {
                return false
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, i: Int) {
                // Positions outside dataList are ignored.
                if (i>=0&&i<=dataList.size-1){
                    val mdrdmn = dataList[i]
                    when(mdrdmn.getItem_type()){
                        // a doctor entry
                        2->{
                            // Launch types not listed here, such as web or push, make a tap on a
                            // doctor do nothing.
                            when(type){
                                AppParamers.extraFromSettingType->AppUtils.gotoPostDetailWithTitle(context, ApiUrls.clubUserUrl + mdrdmn.getUser_id(), true)
                                // Binding is async; on success showDoctorForBiz posts this doctor
                                // and finishes.
                                AppParamers.extraFromPlanType->DoctorManager.bind_biz(context, presenter,"plan",id,mdrdmn,true)
                                AppParamers.extraFromToothNodeType->postDoctorAndFinish(mdrdmn)
                                AppParamers.extraFromWebTypeNode->DoctorManager.bind_biz(context, presenter,"diary",id,mdrdmn,true)
                            }
                        }
                        // the entry shown only when a doctor was passed in
                        4->{
                            when(type){
                                // Unbinding needs the doctor the caller passed in; without one
                                // only a toast is shown.
                                AppParamers.extraFromPlanType-> if (selectedDoctor == null) ToastUtils.showShort(context, "医生为空") else DoctorManager.unbind_biz(context,presenter,"plan",id,selectedDoctor,true)
                                // Posts a null doctor, telling the tooth-node caller that no
                                // doctor is chosen.
                                AppParamers.extraFromToothNodeType->postDoctorAndFinish(null)
                            }
                        }
                        // the trailing entry and the empty-list entry open the doctor search
                        3,5->{
                            // Reuses this activity's own intent, so the search screen gets the
                            // same extras; setClass also changes the target stored in that intent
                            // object.
                            intent.setClass(context,DoctorSearchActivity::class.java)
                            context.startActivity(intent)
                        }
                    }

                }
            }
        })
    }

    override fun notSetNotifyColor()= R.color.current_hour_border

    override fun initContent() {
        super.initContent()
        setStartBarWhite(false)
    }
    fun newPresenter(): DoctorListPresenter {
        return DoctorListPresenter()
    }

    override fun showDoctorList(datas: MutableList<MyDoctorResultDataModuleNew>?) {
        // A null result becomes an empty list and so shows the empty row.
        setDataList(datas ?: ArrayList())
        adapter?.notifyDataSetChanged()
    }

    override fun onSearchFailed() {

    }

    /**
     * Ends both the pull-to-refresh animation and the loading indicator.
     */
    override fun onLoadFailed() {
        dismissLoading()
    }

    override fun showDoctorSearch(kk: MyDoctorSearchResultModule) {

    }

    /**
     * A doctor's status changed, so the list is reloaded.
     */
    override fun showDoctorStatus(kk: ResultJsonModel) {
        DoctorManager.refreshNodeList(context, presenter, false)
    }

    override fun onDetailFailed() {

    }

    /**
     * The bound doctor is posted back and the screen closes.
     */
    override fun showDoctorForBiz(kk: ResultJsonModel,myDoctor:MyDoctorResultDataModuleNew?) {
        postDoctorAndFinish(myDoctor)
    }

    override fun onBizFailed() {

    }

    /**
     * Posts a null doctor, as when unbinding from a tooth node.
     */
    override fun showDoctorDetail(kk: ResultJsonModel) {
       postDoctorAndFinish(null)
    }

    override fun onStatusFailed() {

    }

    fun onDeleteFailed() {

    }

    override fun dismissLoading() {
        (findViewById(R.id.contentView) as PtrRefreshFrameLayout?)?.refreshComplete()
        loadingDismiss()
    }

    /**
     * Also adds marker rows to the passed list itself. Example: two doctors, plan type, a selected
     * doctor gives [1, d1, d2, 3, 4]; two doctors from web with none selected give [d1, d2, 3]; no
     * doctors give [5]. The real doctors are copied into originalDataList before any marker is
     * added.
     */
    fun setDataList(datas: MutableList<MyDoctorResultDataModuleNew>) {
        dataList.clear()
        originalDataList.clear()
        originalDataList.addAll(datas)
        when (datas.size) {
            0 -> datas.add(MyDoctorResultDataModuleNew(5))
            else -> {
                if(type != AppParamers.extraFromWebType) datas.add(0, MyDoctorResultDataModuleNew(1))
                datas.add(MyDoctorResultDataModuleNew(3))
                if (selectedDoctor != null) datas.add(MyDoctorResultDataModuleNew(4))
            }
        }
        dataList.addAll(datas)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard for the search field if this layout has one; a missing view comes
        // back as null.
        EdittextUtil.editCloseKeyBord(context, findViewById(R.id.et_serach) as EditText?)
    }

    override fun onBackPressed() {
        // The base class handles the key first; finishWithResult then posts the web result and
        // calls finish again.
        super.onBackPressed()
        finishWithResult()
    }

    fun finishWithResult(){
        // Only the web caller is told about the result, and it is sent the real doctors as JSON.
        if(type==AppParamers.extraFromWebType) EventBus.getDefault().post(EventBusModel(AppParamers.extraFromWebType,AppParamers.extraFromWebType, AppRouter.getDoctorsJson(originalDataList)?:""))
        finish()
    }

    fun postDoctorAndFinish(myDoctor:MyDoctorResultDataModuleNew?){
        // The bind event carries the doctor, or null for none; finishWithResult may then also post
        // the list for a web caller.
        EventBus.getDefault().post(EventBusModel(AppParamers.myDoctorBindEvent,AppParamers.myDoctorBindEvent,myDoctor))
        finishWithResult()
    }
}
