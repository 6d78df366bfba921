/*
 * Holds one message record as a greenDAO-style entity. Plain fields are filled by the constructors
 * or setters, and a transient session set through __setDaoSession lets the instance update,
 * refresh or delete itself and lazily load the LocalMyMsg keyed by its openId. That link is cached
 * together with the key it was loaded for, so getLocalMyMsg reloads only after openId changes.
 * setLocalMyMsg writes openId and the cache in one step to keep them in step. Until a session is
 * set, each DAO-backed call throws DaoException.
 */
package com.melrifen.newfashionme.model;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * Serialization skips the transient session fields but writes the cached localMyMsg and its key. A
 * deserialized copy can still return that cache while openId is unchanged, but update, refresh and
 * delete throw until it is attached again.
 */
public class MyMsg implements Serializable{

    private String content;
    private Long id;
    private String userLogo;
    private String sourceImage;
    private Long userId;
    private String sourceDesc;
    private String userName;
    /**
     * Boxed like every value field here, so on an instance built with MyMsg() or MyMsg(Long) this
     * is null rather than false, and unboxing it throws NullPointerException.
     */
    private Boolean isDeleted;
    private Integer type;
    private String createdDate;
    /**
     * An Integer flag, unlike the Boolean isDeleted, so it is tested by value; nothing here limits
     * which values it holds.
     */
    private Integer isRead;
    private String sourceId;
    private Long otherUserId;
    private String otherOpenId;
    private String otherUserLogo;
    private String otherUserName;
    private String openId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MyMsgDao myDao;

    /**
     * Not transient, so serializing a MyMsg with this cache set also requires the LocalMyMsg
     * instance to be serializable.
     */
    private LocalMyMsg localMyMsg;
    /**
     * The openId the cache belongs to; null means nothing is resolved yet.
     */
    private String localMyMsg__resolvedKey;


    public MyMsg() {
    }

    public MyMsg(Long id) {
        this.id = id;
    }

    /**
     * Arguments bind positionally in field declaration order. Many neighbours share String or
     * Long, so a swapped pair compiles and lands in the wrong fields.
     */
    public MyMsg(String content, Long id, String userLogo, String sourceImage, Long userId, String sourceDesc, String userName, Boolean isDeleted, Integer type, String createdDate, Integer isRead, String sourceId, Long otherUserId, String otherOpenId, String otherUserLogo, String otherUserName, String openId) {
        this.content = content;
        this.id = id;
        this.userLogo = userLogo;
        this.sourceImage = sourceImage;
        this.userId = userId;
        this.sourceDesc = sourceDesc;
        this.userName = userName;
        this.isDeleted = isDeleted;
        this.type = type;
        this.createdDate = createdDate;
        this.isRead = isRead;
        this.sourceId = sourceId;
        this.otherUserId = otherUserId;
        this.otherOpenId = otherOpenId;
        this.otherUserLogo = otherUserLogo;
        this.otherUserName = otherUserName;
        this.openId = openId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getMyMsgDao() : null;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    public void setSourceDesc(String sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Long getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(Long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public String getOtherOpenId() {
        return otherOpenId;
    }

    public void setOtherOpenId(String otherOpenId) {
        this.otherOpenId = otherOpenId;
    }

    public String getOtherUserLogo() {
        return otherUserLogo;
    }

    public void setOtherUserLogo(String otherUserLogo) {
        this.otherUserLogo = otherUserLogo;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Does not clear the cached localMyMsg; the next getLocalMyMsg sees the key mismatch and
     * reloads. Example: cache resolved for "a", setOpenId("b"), then getLocalMyMsg loads the
     * record keyed "b".
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** To-one relationship, resolved on first access. */
    public LocalMyMsg getLocalMyMsg() {
        String __key = this.openId;
        // When openId is null the stored key stays null, so each call with a null openId goes back
        // to the DAO.
        if (localMyMsg__resolvedKey == null || !localMyMsg__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocalMyMsgDao targetDao = daoSession.getLocalMyMsgDao();
            LocalMyMsg localMyMsgNew = targetDao.load(__key);
            // The load runs outside the lock; the target and its key are then assigned together
            // under the instance lock, which setLocalMyMsg also takes.
            synchronized (this) {
                localMyMsg = localMyMsgNew;
            	localMyMsg__resolvedKey = __key;
            }
        }
        return localMyMsg;
    }

    public void setLocalMyMsg(LocalMyMsg localMyMsg) {
        // The check runs before the lock, so a refused call leaves openId and the cache untouched.
        if (localMyMsg == null) {
            throw new DaoException("To-one property 'openId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.localMyMsg = localMyMsg;
            // Recording openId as the resolved key lets the next getLocalMyMsg return this object
            // without a load, even while detached.
            openId = localMyMsg.getOpenId();
            localMyMsg__resolvedKey = openId;
        }
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // myDao is set only by __setDaoSession, so a freshly constructed instance fails here until
        // attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

}
