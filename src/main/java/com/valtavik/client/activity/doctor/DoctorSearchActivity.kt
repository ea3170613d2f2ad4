/*
 * Runs a doctor search screen: typed or submitted keywords go through DoctorManager to the
 * presenter, and the results come back through the DoctorListView2 callbacks that fill the list.
 * Text changes pass through a debounce and two filters before a search starts, and replies for an
 * outdated keyword are dropped by comparing against searchWordValue. Tapping a result binds, adds
 * or unbinds a doctor depending on the launch type in fromType. When an operation finishes, it
 * posts EventBus events and closes the screen. The recycler view must be built in initData before
 * initListener attaches the item click handler.
 */
package com.valtavik.client.activity.doctor

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.valtavik.client.R
import com.valtavik.client.Util.EdittextUtil
import com.valtavik.client.Util.KeybordUtil
import com.valtavik.client.adapter.DoctorNormalDelegate
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.common.ApiUrls
import com.valtavik.client.common.AppParamers
import com.valtavik.client.common.AppUtils
import com.valtavik.client.manager.DoctorManager
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.model.MyDoctorSearchResultModule
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew
import com.valtavik.client.presenter.DoctorListPresenter
import com.valtavik.client.view.DoctorListView2
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

import valtavik.beizhi.lib.callback.ClickCallback2
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.tools.ClickUtil
import valtavik.beizhi.lib.tools.ToastUtils

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_doctor_search.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class DoctorSearchActivity : MvpBaseActivity<DoctorListView2, DoctorListPresenter>(), DoctorListView2 {
    /**
     * Created in initRecyclerView; it stays null until then, so the calls using ?. do nothing
     * before that point.
     */
    private var adapter: MultiItemTypeAdapter<MyDoctorResultDataModuleNew>? = null

    /**
     * Backing list shared by reference with the adapter; every change to it must be followed by
     * notifyDataSetChanged.
     */
    private val mutableMyDoctorList = ArrayList<MyDoctorResultDataModuleNew>()
    /**
     * The latest trimmed text set by the debounced text stream, used by showDoctorSearch to reject
     * replies for older keywords.
     */
    private var searchWordValue: String = ""
    /**
     * Launch context read from the intent, falling back to an empty string; it picks the action in
     * onItemClick and is passed to the row delegate.
     */
    private var fromType: String = ""
    private var firstRequest: Boolean = true
    /**
     * Stays -1 when the intent has no extraBizId.
     */
    private var bizId: Int = -1
    /**
     * The doctor to unbind when a type 4 row is tapped; null if the intent carried none.
     */
    private var selectedDoctor: MyDoctorResultDataModuleNew? = null

    override fun createPresenter(): DoctorListPresenter {
        return newPresenter()
    }

    override fun initView(): Int = R.layout.activity_doctor_search

    override fun initData() {
        // Registration only succeeds because the class declares the @Subscribe method subscrib;
        // EventBus throws for a subscriber without one.
        EventBus.getDefault().register(this)
        fromType = intent.getStringExtra(AppParamers.extraFromType) ?: ""
        bizId = intent.getIntExtra(AppParamers.extraBizId,-1)
        selectedDoctor = intent.getParcelableExtra(AppParamers.extraDoctorFrom)
        title_text.setTextColor(resources.getColor(R.color.white))
        include_title.setBackgroundResource(R.color.current_hour_border)
        include_title.visibility = View.GONE
        title_iv_left.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.mipmap.goback), null, null, null
        )

        title_text.setText("添加医生")
        et_serach.requestFocus()
        KeybordUtil.openKeybord(et_serach, context)
        // This must run before initListener, or the adapter null-check there skips attaching the
        // click listener.
        initRecyclerView()
    }

    override fun initContent() {
        super.initContent()
        setStartBarWhite(false)
    }

    override fun initListener() {
        ClickUtil.setThrottledClick(
                title_iv_left,
                object : ClickCallback2 {
                    override fun onClick() {
                        finish()
                    }
                }
        )
        ClickUtil.setThrottledClick(
                edit_conmit,
                object : ClickCallback2 {
                    override fun onClick() {
                        AppUtils.gotoPostDetail(context, ApiUrls.featuredArticleUrl)
                    }
                }
        )

        ClickUtil.setThrottledClick(
                iv_search_cancel,
                object : ClickCallback2 {
                    override fun onClick() {
                        searchWordValue = ""
                        et_serach.setText("")
                        iv_search_cancel.visibility = View.GONE
                        clearSearch()
                    }
                }
        )
        ClickUtil.setThrottledClick(
                search_cancel,
                object : ClickCallback2 {
                    override fun onClick() {
                        finish()
                    }
                }
        )
        // Handles the keyboard Enter key directly, without the 300 ms debounce or the
        // two-character minimum. Returning false leaves the key event unconsumed.
        et_serach.setOnKeyListener { v, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_ENTER){
                EdittextUtil.editCloseKeyBord(context, et_serach)
                searchDoctors(et_serach.text.trim().toString())
            }
            false
        }
        // While focused, the left icon is removed; after focus is lost, the icon comes back only
        // if the field is blank.
        RxView.focusChanges(et_serach).subscribe(
                Action1 {
                    if(it == true) {
                        et_serach.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                    }
                    else if(it == false){
                        if(TextUtils.isEmpty(et_serach.text.trim())) {
                            et_serach.setCompoundDrawables(context.resources.getDrawable(R.mipmap.right_next), null, null, null)
                        }
                        else{
                            et_serach.setCompoundDrawables(null,null,null,null)
                        }
                    }
                }
        )
        // Only the last value in each 300 ms quiet period reaches the filters. The first filter
        // records the trimmed text and clears the list when it is blank, so searchWordValue
        // follows the text even when no search is sent. For example, typing a, ab, abc quickly
        // emits only abc; a lone a updates searchWordValue but is dropped by the second filter, so
        // older rows stay shown.
        RxTextView.textChanges(et_serach).debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).filter {
            searchWordValue = it.toString().trim()
            if (TextUtils.isEmpty(searchWordValue)) {
                clearSearch()
                iv_search_cancel.visibility = View.GONE
            } else {
                iv_search_cancel.visibility = View.VISIBLE
            }
            !TextUtils.isEmpty(searchWordValue)
        }.filter {
            // only search once at least two characters are entered
            it.trim().length >= 2
        }.subscribe({
            searchDoctors(it.toString())
        })

        adapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, i: Int): Boolean {
                return false
            }

            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, p: Int) {
                // Guards against positions outside the list, which can happen if the list was
                // cleared before the click arrived.
                if (p >= 0 && p <= mutableMyDoctorList.size - 1) {
                    var clickItem = mutableMyDoctorList.get(p)
                    // Item types 2 and 4 trigger actions; any other type is ignored.
                    when (clickItem.item_type) {
                        2 -> {
                            // Plan and web-node launches bind to bizId under different biz names;
                            // a tooth-node launch returns the doctor without a server call; web
                            // and settings launches add the doctor to the user's list. Any other
                            // fromType does nothing.
                            if(fromType == AppParamers.extraFromPlanType) {
                                DoctorManager.bind_biz(context, presenter, "plan", bizId, clickItem, true)
                            }else if(fromType == AppParamers.extraFromToothNodeType){
                                finishWithDoctor(clickItem)
                            }else if(fromType == AppParamers.extraFromWebTypeNode){
                                DoctorManager.bind_biz(context, presenter, "diary", bizId, clickItem, true)
                            }else if(fromType == AppParamers.extraFromWebType || fromType == AppParamers.extraFromSettingType) {
                                DoctorManager.addOrDeleteMyDoctor(context, presenter, AppParamers.OPERATE_TYPE_ADD, clickItem, true)
                            }
                        }
                        4 -> {
                            if (selectedDoctor == null) {
                                ToastUtils.showShort(context,"医生为空")
                                return
                            }
                            // Unbinds the doctor passed in at launch, not the tapped row.
                            DoctorManager.unbind_biz(context, presenter, "plan", bizId, selectedDoctor, true)
                        }
                    }

                }
            }
        })
    }

    /**
     * Blank or null input clears the list instead of sending a request.
     */
    fun searchDoctors(keyword: String?) {
        if(TextUtils.isEmpty(keyword)) {
            clearSearch()
            return
        }
        firstRequest = false
        // Shows the spinner before the request, while the list size still reflects the previous
        // results.
        updateLoadingView();
        DoctorManager.searchDoctor(context, presenter, keyword.toString().trim(), firstRequest);
    }

    fun clearSearch() {
        mutableMyDoctorList.clear()
        // The first false hides the failure message, and an empty list then gets an empty-text
        // tip.
        showResultTips(false,"", false, "")
        adapter?.notifyDataSetChanged()
    }

    fun initRecyclerView() {
        adapter = MultiItemTypeAdapter(context, mutableMyDoctorList)
        adapter!!.addItemViewDelegate(DoctorNormalDelegate(context as Activity,fromType, AppParamers.doctorSearchActivityType))
        var lay = LinearLayoutManager(context)
        recycleview.layoutManager = lay
        recycleview.adapter = adapter
    }

    override fun showDoctorSearch(module: MyDoctorSearchResultModule) {
        // A reply with no keyword, or one whose keyword differs from the current text, is dropped.
        // For example, after searching "ab" and then typing "abc", a late reply for "ab" fails the
        // check and leaves the list untouched.
        var keywordValue = module.data.kw ?: ""
        // ignore results for a keyword that is no longer the current one
        if(TextUtils.isEmpty(keywordValue) || keywordValue != searchWordValue){
            return
        }
        mutableMyDoctorList.clear()
        mutableMyDoctorList.addAll(module.data?.data ?:emptyList())
        // With false, the empty view and tip appear only if the new list is empty; the submit
        // button is shown either way.
        showResultTips(false,"暂未找到医生", true, "提交给示例牙科")
        adapter?.notifyDataSetChanged()
    }

    override fun onSearchFailed() {
        // Passing true shows the failure message even if old rows are still in the list, and hides
        // the submit button.
        showResultTips(true,"搜索医生失败", false, "")
    }

    override fun dismissLoading() {
        loadingDismiss()
    }

    override fun showDoctorDetail(module: ResultJsonModel) {
        // No doctor is attached here, so listeners of the bind event receive null.
        finishWithDoctor(null)
    }

    override fun onDetailFailed() {
    }

    override fun showDoctorForBiz(module: ResultJsonModel, added: MyDoctorResultDataModuleNew?) {
        finishWithDoctor(added)
    }

    override fun onBizFailed() {
    }

    /**
     * After a successful status change, tells listeners to refresh and closes without sending a
     * selection.
     */
    override fun showDoctorStatus(module: ResultJsonModel) {
        postAddedEvent()
        finish()
    }

    override fun onStatusFailed() {
    }

    override fun showDoctorList(datas: List<MyDoctorResultDataModuleNew>?) {
    }

    override fun onLoadFailed() {
    }

    override fun notSetNotifyColor(): Int = R.color.current_hour_border

    fun newPresenter(): DoctorListPresenter {
        return DoctorListPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EdittextUtil.editCloseKeyBord(context, et_serach)
            KeybordUtil.hideKeyboard(context as Activity)
            // A focus listener set during teardown closes the keyboard again if the field regains
            // focus. Errors from these calls are printed rather than rethrown.
            et_serach.setOnFocusChangeListener({ v, hasFocus ->
                if (hasFocus) {
                    EdittextUtil.editCloseKeyBord(context, et_serach)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe()
    fun subscrib(eventBusModel: EventBusModel) {
    }

    /**
     * Posts the close event first, then the bind event carrying the doctor (possibly null), and
     * then finishes the screen.
     */
    fun finishWithDoctor(added: MyDoctorResultDataModuleNew?) {
        postSelectedEvent()
        EventBus.getDefault().post(EventBusModel(AppParamers.myDoctorBindEvent, AppParamers.myDoctorBindEvent, added))
        finish()
    }

    fun postAddedEvent() {
        EventBus.getDefault().post(EventBusModel(AppParamers.myDoctorRefreshEvent, AppParamers.myDoctorRefreshEvent))
    }

    fun postSelectedEvent() {
        EventBus.getDefault().post(EventBusModel(AppParamers.myDoctorCloseEvent, AppParamers.myDoctorCloseEvent))
    }

    fun updateLoadingView() {
        // With no rows, the spinner is shown inside the empty view and the message is hidden. With
        // rows, the old list stays visible and no spinner is shown.
        when (mutableMyDoctorList.size) {
            0 -> {
                edit_conmit.visibility = View.GONE
                rl_empty_view.visibility = View.VISIBLE
                tv_empty_message.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
            else -> {
                rl_empty_view.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * empty=true means the search failed and tips is shown regardless of the list. Otherwise tips
     * is shown only when the list is empty. comites becomes the submit button text when showCommit
     * is true.
     */
    fun showResultTips(empty: Boolean, tips: String, showCommit: Boolean, comites: String) {
        if (showCommit) {
            edit_conmit.visibility = View.VISIBLE
            edit_conmit.text = comites
        } else if (!showCommit) {
            edit_conmit.visibility = View.GONE
        }
        if (empty) {
            rl_empty_view.visibility = View.VISIBLE
            tv_empty_message.visibility = View.VISIBLE
            tv_empty_message.text = tips
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            if (mutableMyDoctorList.size == 0) {
                rl_empty_view.visibility = View.VISIBLE
                tv_empty_message.visibility = View.VISIBLE
                tv_empty_message.text = tips
            } else {
                rl_empty_view.visibility = View.GONE
            }
        }
    }
}
