package com.valtavik.client.greendao;

import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.HomePointDataModel;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.valtavik.client.model.green_model.NotifyDatasModuleNew;
import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.PostCacheModule;
import com.valtavik.client.model.green_model.SplashModule;
import com.valtavik.client.model.green_model.SyncCreateData;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.model.green_model.ToothPlanNativaMoudleNew;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;
import com.valtavik.client.model.green_model.UserInforModelNew;

import java.util.Map;

import org.greenrobot.greendao.b.a_2;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity, all sharing the identity scope type given at construction. Adding an
 * entity means adding a config field, a DAO field, the setup in the constructor, a registerDao
 * line, a clear line and a getter.
 */
public class DaoSession extends c_2 {

    private final a_2 eventRecordNewDaoConfig;
    private final a_2 homePointDataModelDaoConfig;
    private final a_2 myDoctorResultDataModuleNewDaoConfig;
    private final a_2 notifyDatasModuleNewDaoConfig;
    private final a_2 plantoothRetainerDaoConfig;
    private final a_2 plantoothStageDaoConfig;
    private final a_2 postCacheModuleDaoConfig;
    private final a_2 splashModuleDaoConfig;
    private final a_2 syncCreateDataDaoConfig;
    private final a_2 toothPlanChoseModelNewDaoConfig;
    private final a_2 toothPlanNativaMoudleNewDaoConfig;
    private final a_2 toothRecordNativeMoudleNewDaoConfig;
    private final a_2 userInforModelNewDaoConfig;

    private final EventRecordNewDao eventRecordNewDao;
    private final HomePointDataModelDao homePointDataModelDao;
    private final MyDoctorResultDataModuleNewDao myDoctorResultDataModuleNewDao;
    private final NotifyDatasModuleNewDao notifyDatasModuleNewDao;
    private final PlantoothRetainerDao plantoothRetainerDao;
    private final PlantoothStageDao plantoothStageDao;
    private final PostCacheModuleDao postCacheModuleDao;
    private final SplashModuleDao splashModuleDao;
    private final SyncCreateDataDao syncCreateDataDao;
    private final ToothPlanChoseModelNewDao toothPlanChoseModelNewDao;
    private final ToothPlanNativaMoudleNewDao toothPlanNativaMoudleNewDao;
    private final ToothRecordNativeMoudleNewDao toothRecordNativeMoudleNewDao;
    private final UserInforModelNewDao userInforModelNewDao;

    /**
     * type applies to all thirteen DAOs alike; there is no per-DAO choice. daoConfigMap is the map
     * filled by DaoMaster's registerDaoClass calls.
     */
    public DaoSession(org.greenrobot.greendao.a.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>,
            a_2> daoConfigMap) {
        super(db);

        // Every DAO class used below must be a key in daoConfigMap. A missing key makes get return
        // null, and the chained a() call then throws NullPointerException, so the session is never
        // built. The session keeps the value returned by a() rather than the map entry itself, and
        // the scope type is applied to that value.
        eventRecordNewDaoConfig = daoConfigMap.get(EventRecordNewDao.class).a();
        eventRecordNewDaoConfig.a(type);

        homePointDataModelDaoConfig = daoConfigMap.get(HomePointDataModelDao.class).a();
        homePointDataModelDaoConfig.a(type);

        myDoctorResultDataModuleNewDaoConfig = daoConfigMap.get(MyDoctorResultDataModuleNewDao.class).a();
        myDoctorResultDataModuleNewDaoConfig.a(type);

        notifyDatasModuleNewDaoConfig = daoConfigMap.get(NotifyDatasModuleNewDao.class).a();
        notifyDatasModuleNewDaoConfig.a(type);

        plantoothRetainerDaoConfig = daoConfigMap.get(PlantoothRetainerDao.class).a();
        plantoothRetainerDaoConfig.a(type);

        plantoothStageDaoConfig = daoConfigMap.get(PlantoothStageDao.class).a();
        plantoothStageDaoConfig.a(type);

        postCacheModuleDaoConfig = daoConfigMap.get(PostCacheModuleDao.class).a();
        postCacheModuleDaoConfig.a(type);

        splashModuleDaoConfig = daoConfigMap.get(SplashModuleDao.class).a();
        splashModuleDaoConfig.a(type);

        syncCreateDataDaoConfig = daoConfigMap.get(SyncCreateDataDao.class).a();
        syncCreateDataDaoConfig.a(type);

        toothPlanChoseModelNewDaoConfig = daoConfigMap.get(ToothPlanChoseModelNewDao.class).a();
        toothPlanChoseModelNewDaoConfig.a(type);

        toothPlanNativaMoudleNewDaoConfig = daoConfigMap.get(ToothPlanNativaMoudleNewDao.class).a();
        toothPlanNativaMoudleNewDaoConfig.a(type);

        toothRecordNativeMoudleNewDaoConfig = daoConfigMap.get(ToothRecordNativeMoudleNewDao.class).a();
        toothRecordNativeMoudleNewDaoConfig.a(type);

        userInforModelNewDaoConfig = daoConfigMap.get(UserInforModelNewDao.class).a();
        userInforModelNewDaoConfig.a(type);

        // DAOs are built only after every config has had the scope type applied, so each DAO
        // receives a config already set up for this session.
        eventRecordNewDao = new EventRecordNewDao(eventRecordNewDaoConfig, this);
        homePointDataModelDao = new HomePointDataModelDao(homePointDataModelDaoConfig, this);
        myDoctorResultDataModuleNewDao = new MyDoctorResultDataModuleNewDao(myDoctorResultDataModuleNewDaoConfig, this);
        notifyDatasModuleNewDao = new NotifyDatasModuleNewDao(notifyDatasModuleNewDaoConfig, this);
        plantoothRetainerDao = new PlantoothRetainerDao(plantoothRetainerDaoConfig, this);
        plantoothStageDao = new PlantoothStageDao(plantoothStageDaoConfig, this);
        postCacheModuleDao = new PostCacheModuleDao(postCacheModuleDaoConfig, this);
        splashModuleDao = new SplashModuleDao(splashModuleDaoConfig, this);
        syncCreateDataDao = new SyncCreateDataDao(syncCreateDataDaoConfig, this);
        toothPlanChoseModelNewDao = new ToothPlanChoseModelNewDao(toothPlanChoseModelNewDaoConfig, this);
        toothPlanNativaMoudleNewDao = new ToothPlanNativaMoudleNewDao(toothPlanNativaMoudleNewDaoConfig, this);
        toothRecordNativeMoudleNewDao = new ToothRecordNativeMoudleNewDao(toothRecordNativeMoudleNewDaoConfig, this);
        userInforModelNewDao = new UserInforModelNewDao(userInforModelNewDaoConfig, this);

        // Registration is keyed by the entity class, so each entity type maps to exactly one DAO
        // within this session.
        registerDao(EventRecordNew.class, eventRecordNewDao);
        registerDao(HomePointDataModel.class, homePointDataModelDao);
        registerDao(MyDoctorResultDataModuleNew.class, myDoctorResultDataModuleNewDao);
        registerDao(NotifyDatasModuleNew.class, notifyDatasModuleNewDao);
        registerDao(PlantoothRetainer.class, plantoothRetainerDao);
        registerDao(PlantoothStage.class, plantoothStageDao);
        registerDao(PostCacheModule.class, postCacheModuleDao);
        registerDao(SplashModule.class, splashModuleDao);
        registerDao(SyncCreateData.class, syncCreateDataDao);
        registerDao(ToothPlanChoseModelNew.class, toothPlanChoseModelNewDao);
        registerDao(ToothPlanNativaMoudleNew.class, toothPlanNativaMoudleNewDao);
        registerDao(ToothRecordNativeMoudleNew.class, toothRecordNativeMoudleNewDao);
        registerDao(UserInforModelNew.class, userInforModelNewDao);
    }
    
    /**
     * Calls c() on every config this session holds. A config added to the constructor but not
     * listed here is left untouched by clear.
     */
    public void clear() {
        eventRecordNewDaoConfig.c();
        homePointDataModelDaoConfig.c();
        myDoctorResultDataModuleNewDaoConfig.c();
        notifyDatasModuleNewDaoConfig.c();
        plantoothRetainerDaoConfig.c();
        plantoothStageDaoConfig.c();
        postCacheModuleDaoConfig.c();
        splashModuleDaoConfig.c();
        syncCreateDataDaoConfig.c();
        toothPlanChoseModelNewDaoConfig.c();
        toothPlanNativaMoudleNewDaoConfig.c();
        toothRecordNativeMoudleNewDaoConfig.c();
        userInforModelNewDaoConfig.c();
    }

    /**
     * Returns the instance created in the constructor. Every call gives the same DAO for the
     * session's lifetime.
     */
    public EventRecordNewDao getEventRecordNewDao() {
        return eventRecordNewDao;
    }

    public HomePointDataModelDao getHomePointDataModelDao() {
        return homePointDataModelDao;
    }

    public MyDoctorResultDataModuleNewDao getMyDoctorResultDataModuleNewDao() {
        return myDoctorResultDataModuleNewDao;
    }

    public NotifyDatasModuleNewDao getNotifyDatasModuleNewDao() {
        return notifyDatasModuleNewDao;
    }

    public PlantoothRetainerDao getPlantoothRetainerDao() {
        return plantoothRetainerDao;
    }

    public PlantoothStageDao getPlantoothStageDao() {
        return plantoothStageDao;
    }

    public PostCacheModuleDao getPostCacheModuleDao() {
        return postCacheModuleDao;
    }

    public SplashModuleDao getSplashModuleDao() {
        return splashModuleDao;
    }

    public SyncCreateDataDao getSyncCreateDataDao() {
        return syncCreateDataDao;
    }

    public ToothPlanChoseModelNewDao getToothPlanChoseModelNewDao() {
        return toothPlanChoseModelNewDao;
    }

    public ToothPlanNativaMoudleNewDao getToothPlanNativaMoudleNewDao() {
        return toothPlanNativaMoudleNewDao;
    }

    public ToothRecordNativeMoudleNewDao getToothRecordNativeMoudleNewDao() {
        return toothRecordNativeMoudleNewDao;
    }

    public UserInforModelNewDao getUserInforModelNewDao() {
        return userInforModelNewDao;
    }

}
