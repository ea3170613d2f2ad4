/*
 * Gives callers one DAO per entity table, all sharing one database and one identity-scope choice.
 * The constructor works in three passes that must stay in this order. It copies each DAO's config
 * from the map DaoMaster filled and applies the scope. It then builds each DAO from its copy and
 * this session, and finally registers each DAO under its entity class. The inherited entity-level
 * methods of AbstractDaoSession find DAOs through that registration, and clear empties the caches
 * the scope created.
 */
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

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * Copies owned by this session, so two sessions made from one DaoMaster keep separate entity
     * caches even when given the same scope type.
     */
    private final DaoConfig eventRecordNewDaoConfig;
    private final DaoConfig homePointDataModelDaoConfig;
    private final DaoConfig myDoctorResultDataModuleNewDaoConfig;
    private final DaoConfig notifyDatasModuleNewDaoConfig;
    private final DaoConfig plantoothRetainerDaoConfig;
    private final DaoConfig plantoothStageDaoConfig;
    private final DaoConfig postCacheModuleDaoConfig;
    private final DaoConfig splashModuleDaoConfig;
    private final DaoConfig syncCreateDataDaoConfig;
    private final DaoConfig toothPlanChoseModelNewDaoConfig;
    private final DaoConfig toothPlanNativaMoudleNewDaoConfig;
    private final DaoConfig toothRecordNativeMoudleNewDaoConfig;
    private final DaoConfig userInforModelNewDaoConfig;

    /**
     * Built once in the constructor and never replaced, so each getter returns the same DAO for
     * the session's whole life.
     */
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

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // The DAOs do not use this db directly; each reads its database from its config, which
        // DaoMaster bound to the same database when registering it.
        super(db);

        // Every DAO class used below must be a key in daoConfigMap. A missing key makes get return
        // null, and the chained clone() call then throws NullPointerException, so the session is never
        // built. The session keeps the value returned by clone() rather than the map entry itself, and
        // the scope type is applied to that value.
        eventRecordNewDaoConfig = daoConfigMap.get(EventRecordNewDao.class).clone();
        // This must run before the matching DAO is built below, because each DAO reads its
        // identity scope from the config when constructed; with IdentityScopeType.None, no cache
        // is set up.
        eventRecordNewDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every DAO; a DAO added to DaoMaster but not
        // here gets no config copy, no instance and no registration, and cannot be reached through
        // this session.
        homePointDataModelDaoConfig = daoConfigMap.get(HomePointDataModelDao.class).clone();
        homePointDataModelDaoConfig.initIdentityScope(type);

        myDoctorResultDataModuleNewDaoConfig = daoConfigMap.get(MyDoctorResultDataModuleNewDao.class).clone();
        myDoctorResultDataModuleNewDaoConfig.initIdentityScope(type);

        notifyDatasModuleNewDaoConfig = daoConfigMap.get(NotifyDatasModuleNewDao.class).clone();
        notifyDatasModuleNewDaoConfig.initIdentityScope(type);

        plantoothRetainerDaoConfig = daoConfigMap.get(PlantoothRetainerDao.class).clone();
        plantoothRetainerDaoConfig.initIdentityScope(type);

        plantoothStageDaoConfig = daoConfigMap.get(PlantoothStageDao.class).clone();
        plantoothStageDaoConfig.initIdentityScope(type);

        postCacheModuleDaoConfig = daoConfigMap.get(PostCacheModuleDao.class).clone();
        postCacheModuleDaoConfig.initIdentityScope(type);

        splashModuleDaoConfig = daoConfigMap.get(SplashModuleDao.class).clone();
        splashModuleDaoConfig.initIdentityScope(type);

        syncCreateDataDaoConfig = daoConfigMap.get(SyncCreateDataDao.class).clone();
        syncCreateDataDaoConfig.initIdentityScope(type);

        toothPlanChoseModelNewDaoConfig = daoConfigMap.get(ToothPlanChoseModelNewDao.class).clone();
        toothPlanChoseModelNewDaoConfig.initIdentityScope(type);

        toothPlanNativaMoudleNewDaoConfig = daoConfigMap.get(ToothPlanNativaMoudleNewDao.class).clone();
        toothPlanNativaMoudleNewDaoConfig.initIdentityScope(type);

        toothRecordNativeMoudleNewDaoConfig = daoConfigMap.get(ToothRecordNativeMoudleNewDao.class).clone();
        toothRecordNativeMoudleNewDaoConfig.initIdentityScope(type);

        userInforModelNewDaoConfig = daoConfigMap.get(UserInforModelNewDao.class).clone();
        userInforModelNewDaoConfig.initIdentityScope(type);

        // Each DAO receives this session before the constructor finishes, and every config it
        // reads is already scoped by this point.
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

        // Keys are entity classes, not DAO classes: a session-level call such as insert(entity)
        // looks up the DAO by the entity's class, so an entity left out here fails there even
        // though its getter still works.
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
     * Calls clearIdentityScope() on every config this session holds. A config added to the constructor but not
     * listed here is left untouched by clear.
     */
    public void clear() {
        // Only cached objects are dropped and database rows stay unchanged; the next load of a
        // cleared key reads the row again into a new object.
        eventRecordNewDaoConfig.clearIdentityScope();
        homePointDataModelDaoConfig.clearIdentityScope();
        myDoctorResultDataModuleNewDaoConfig.clearIdentityScope();
        notifyDatasModuleNewDaoConfig.clearIdentityScope();
        plantoothRetainerDaoConfig.clearIdentityScope();
        plantoothStageDaoConfig.clearIdentityScope();
        postCacheModuleDaoConfig.clearIdentityScope();
        splashModuleDaoConfig.clearIdentityScope();
        syncCreateDataDaoConfig.clearIdentityScope();
        toothPlanChoseModelNewDaoConfig.clearIdentityScope();
        toothPlanNativaMoudleNewDaoConfig.clearIdentityScope();
        toothRecordNativeMoudleNewDaoConfig.clearIdentityScope();
        userInforModelNewDaoConfig.clearIdentityScope();
    }

    /**
     * Needs no lookup or null check, since the constructor builds every DAO before it returns.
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

    /**
     * Like the getters above, this returns the constructor's instance, so callers may keep the
     * reference for as long as they keep using this session.
     */
    public UserInforModelNewDao getUserInforModelNewDao() {
        return userInforModelNewDao;
    }

}
