/*
 * Builds and holds one DAO for each entity type on a single SQLiteDatabase, and hands them out
 * through getters. The constructor works in three fixed phases: it clones each DAO's shared config
 * from the supplied map and gives the clone an identity scope of the requested type; it creates
 * each DAO from its clone and this session; then it registers each DAO under its entity class so
 * the generic session methods inherited from AbstractDaoSession can find it. The clones hold this
 * session's state, and clear empties their scopes.
 */
package com.melrifen.newfashionme.model;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per table DaoMaster registers, each with its own copy of the DAO config and an
 * identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from the supplied map. Each one carries column and
     * statement setup plus this session's identity scope, so two sessions built from the same map
     * never share cached entities.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig topScrollDaoConfig;
    private final DaoConfig materialDaoConfig;
    private final DaoConfig loginDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig clothesProblemDaoConfig;
    private final DaoConfig activityVersionDaoConfig;
    private final DaoConfig allWardrobeDaoConfig;
    private final DaoConfig brandDaoConfig;
    private final DaoConfig colorDaoConfig;
    private final DaoConfig itemDaoConfig;
    private final DaoConfig itemGroupTagDaoConfig;
    private final DaoConfig itemPropertyDaoConfig;
    private final DaoConfig layoutDaoConfig;
    private final DaoConfig lookbookItemDaoConfig;
    private final DaoConfig orderDaoConfig;
    private final DaoConfig sceneDaoConfig;
    private final DaoConfig togetherWearDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig recommendPersonDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig recommendItemDaoConfig;
    private final DaoConfig togetherWearDetailDaoConfig;
    private final DaoConfig postDetailDaoConfig;
    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig layoutCategoryDaoConfig;
    private final DaoConfig modelDaoConfig;
    private final DaoConfig postDaoConfig;
    private final DaoConfig questionAndAnswerDaoConfig;
    private final DaoConfig singleCutDaoConfig;
    private final DaoConfig wardrobeDaoConfig;
    private final DaoConfig wardrobeCategoryDaoConfig;
    private final DaoConfig wardrobeItemDaoConfig;
    private final DaoConfig apisearchDaoConfig;
    private final DaoConfig apishareToPostDaoConfig;
    private final DaoConfig registerDaoConfig;
    private final DaoConfig itemGroupDaoConfig;
    private final DaoConfig itemDetailDaoConfig;
    private final DaoConfig similarItemDaoConfig;
    private final DaoConfig lookBookDetailsDaoConfig;
    private final DaoConfig itemPropertiesDaoConfig;
    private final DaoConfig circleDaoConfig;
    private final DaoConfig itemCategoryDaoConfig;
    private final DaoConfig searchItemDaoConfig;
    private final DaoConfig brandItemDaoConfig;
    private final DaoConfig recommendSearchDaoConfig;
    private final DaoConfig meDaoConfig;
    private final DaoConfig slideCategoryDaoConfig;
    private final DaoConfig addItemDaoConfig;
    private final DaoConfig addItemWardrobeDaoConfig;
    private final DaoConfig favoriteItemDaoConfig;
    private final DaoConfig userForFriendsCircleDaoConfig;
    private final DaoConfig contactsItemDaoConfig;
    private final DaoConfig myMsgDaoConfig;
    private final DaoConfig localMyMsgDaoConfig;
    private final DaoConfig friendForChatDaoConfig;
    private final DaoConfig itemTagDaoConfig;
    private final DaoConfig currentItemDaoConfig;
    private final DaoConfig msgConfigurationDaoConfig;

    /**
     * DAOs built in the constructor, one per config above and each bound to that config. They are
     * final, so a session keeps the same DAO instances for its whole life.
     */
    private final UserDao userDao;
    private final TopScrollDao topScrollDao;
    private final MaterialDao materialDao;
    private final LoginDao loginDao;
    private final CommentDao commentDao;
    private final ClothesProblemDao clothesProblemDao;
    private final ActivityVersionDao activityVersionDao;
    private final AllWardrobeDao allWardrobeDao;
    private final BrandDao brandDao;
    private final ColorDao colorDao;
    private final ItemDao itemDao;
    private final ItemGroupTagDao itemGroupTagDao;
    private final ItemPropertyDao itemPropertyDao;
    private final LayoutDao layoutDao;
    private final LookbookItemDao lookbookItemDao;
    private final OrderDao orderDao;
    private final SceneDao sceneDao;
    private final TogetherWearDao togetherWearDao;
    private final AddressDao addressDao;
    private final RecommendPersonDao recommendPersonDao;
    private final CityDao cityDao;
    private final RecommendItemDao recommendItemDao;
    private final TogetherWearDetailDao togetherWearDetailDao;
    private final PostDetailDao postDetailDao;
    private final FavoriteDao favoriteDao;
    private final LayoutCategoryDao layoutCategoryDao;
    private final ModelDao modelDao;
    private final PostDao postDao;
    private final QuestionAndAnswerDao questionAndAnswerDao;
    private final SingleCutDao singleCutDao;
    private final WardrobeDao wardrobeDao;
    private final WardrobeCategoryDao wardrobeCategoryDao;
    private final WardrobeItemDao wardrobeItemDao;
    private final ApisearchDao apisearchDao;
    private final ApishareToPostDao apishareToPostDao;
    private final RegisterDao registerDao;
    private final ItemGroupDao itemGroupDao;
    private final ItemDetailDao itemDetailDao;
    private final SimilarItemDao similarItemDao;
    private final LookBookDetailsDao lookBookDetailsDao;
    private final ItemPropertiesDao itemPropertiesDao;
    private final CircleDao circleDao;
    private final ItemCategoryDao itemCategoryDao;
    private final SearchItemDao searchItemDao;
    private final BrandItemDao brandItemDao;
    private final RecommendSearchDao recommendSearchDao;
    private final MeDao meDao;
    private final SlideCategoryDao slideCategoryDao;
    private final AddItemDao addItemDao;
    private final AddItemWardrobeDao addItemWardrobeDao;
    private final FavoriteItemDao favoriteItemDao;
    private final UserForFriendsCircleDao userForFriendsCircleDao;
    private final ContactsItemDao contactsItemDao;
    private final MyMsgDao myMsgDao;
    private final LocalMyMsgDao localMyMsgDao;
    private final FriendForChatDao friendForChatDao;
    private final ItemTagDao itemTagDao;
    private final CurrentItemDao currentItemDao;
    private final MsgConfigurationDao msgConfigurationDao;

    /**
     * daoConfigMap must hold an entry for every DAO class looked up below. A missing entry makes
     * get return null, and the following clone call then throws a NullPointerException before the
     * session is usable.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database up to AbstractDaoSession, which keeps it for the session's generic
        // operations. The database must be open before DAOs are created from this session.
        super(db);

        // The config from the map is cloned rather than used directly. Configs in the map may be
        // reused to build other sessions, and configuring the shared copy would leak one session's
        // identity scope into the next.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // initIdentityScope creates the entity cache for the given type. With
        // IdentityScopeType.Session, entities loaded by key are cached and the same instance is
        // returned on later loads; with None, no cache is set up.
        userDaoConfig.initIdentityScope(type);

        topScrollDaoConfig = daoConfigMap.get(TopScrollDao.class).clone();
        topScrollDaoConfig.initIdentityScope(type);

        materialDaoConfig = daoConfigMap.get(MaterialDao.class).clone();
        materialDaoConfig.initIdentityScope(type);

        loginDaoConfig = daoConfigMap.get(LoginDao.class).clone();
        loginDaoConfig.initIdentityScope(type);

        // The clone used by the CommentDao shown here. Its scope caches Comment objects by their
        // Long commentId.
        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        clothesProblemDaoConfig = daoConfigMap.get(ClothesProblemDao.class).clone();
        clothesProblemDaoConfig.initIdentityScope(type);

        activityVersionDaoConfig = daoConfigMap.get(ActivityVersionDao.class).clone();
        activityVersionDaoConfig.initIdentityScope(type);

        allWardrobeDaoConfig = daoConfigMap.get(AllWardrobeDao.class).clone();
        allWardrobeDaoConfig.initIdentityScope(type);

        brandDaoConfig = daoConfigMap.get(BrandDao.class).clone();
        brandDaoConfig.initIdentityScope(type);

        colorDaoConfig = daoConfigMap.get(ColorDao.class).clone();
        colorDaoConfig.initIdentityScope(type);

        itemDaoConfig = daoConfigMap.get(ItemDao.class).clone();
        itemDaoConfig.initIdentityScope(type);

        itemGroupTagDaoConfig = daoConfigMap.get(ItemGroupTagDao.class).clone();
        itemGroupTagDaoConfig.initIdentityScope(type);

        itemPropertyDaoConfig = daoConfigMap.get(ItemPropertyDao.class).clone();
        itemPropertyDaoConfig.initIdentityScope(type);

        layoutDaoConfig = daoConfigMap.get(LayoutDao.class).clone();
        layoutDaoConfig.initIdentityScope(type);

        lookbookItemDaoConfig = daoConfigMap.get(LookbookItemDao.class).clone();
        lookbookItemDaoConfig.initIdentityScope(type);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.initIdentityScope(type);

        sceneDaoConfig = daoConfigMap.get(SceneDao.class).clone();
        sceneDaoConfig.initIdentityScope(type);

        togetherWearDaoConfig = daoConfigMap.get(TogetherWearDao.class).clone();
        togetherWearDaoConfig.initIdentityScope(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        recommendPersonDaoConfig = daoConfigMap.get(RecommendPersonDao.class).clone();
        recommendPersonDaoConfig.initIdentityScope(type);

        // CityDao's config follows the same clone-then-scope step. Every DAO config in this
        // constructor is prepared this way before any DAO exists.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        recommendItemDaoConfig = daoConfigMap.get(RecommendItemDao.class).clone();
        recommendItemDaoConfig.initIdentityScope(type);

        togetherWearDetailDaoConfig = daoConfigMap.get(TogetherWearDetailDao.class).clone();
        togetherWearDetailDaoConfig.initIdentityScope(type);

        postDetailDaoConfig = daoConfigMap.get(PostDetailDao.class).clone();
        postDetailDaoConfig.initIdentityScope(type);

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);

        layoutCategoryDaoConfig = daoConfigMap.get(LayoutCategoryDao.class).clone();
        layoutCategoryDaoConfig.initIdentityScope(type);

        modelDaoConfig = daoConfigMap.get(ModelDao.class).clone();
        modelDaoConfig.initIdentityScope(type);

        postDaoConfig = daoConfigMap.get(PostDao.class).clone();
        postDaoConfig.initIdentityScope(type);

        questionAndAnswerDaoConfig = daoConfigMap.get(QuestionAndAnswerDao.class).clone();
        questionAndAnswerDaoConfig.initIdentityScope(type);

        singleCutDaoConfig = daoConfigMap.get(SingleCutDao.class).clone();
        singleCutDaoConfig.initIdentityScope(type);

        wardrobeDaoConfig = daoConfigMap.get(WardrobeDao.class).clone();
        wardrobeDaoConfig.initIdentityScope(type);

        wardrobeCategoryDaoConfig = daoConfigMap.get(WardrobeCategoryDao.class).clone();
        wardrobeCategoryDaoConfig.initIdentityScope(type);

        wardrobeItemDaoConfig = daoConfigMap.get(WardrobeItemDao.class).clone();
        wardrobeItemDaoConfig.initIdentityScope(type);

        apisearchDaoConfig = daoConfigMap.get(ApisearchDao.class).clone();
        apisearchDaoConfig.initIdentityScope(type);

        apishareToPostDaoConfig = daoConfigMap.get(ApishareToPostDao.class).clone();
        apishareToPostDaoConfig.initIdentityScope(type);

        registerDaoConfig = daoConfigMap.get(RegisterDao.class).clone();
        registerDaoConfig.initIdentityScope(type);

        itemGroupDaoConfig = daoConfigMap.get(ItemGroupDao.class).clone();
        itemGroupDaoConfig.initIdentityScope(type);

        itemDetailDaoConfig = daoConfigMap.get(ItemDetailDao.class).clone();
        itemDetailDaoConfig.initIdentityScope(type);

        similarItemDaoConfig = daoConfigMap.get(SimilarItemDao.class).clone();
        similarItemDaoConfig.initIdentityScope(type);

        lookBookDetailsDaoConfig = daoConfigMap.get(LookBookDetailsDao.class).clone();
        lookBookDetailsDaoConfig.initIdentityScope(type);

        itemPropertiesDaoConfig = daoConfigMap.get(ItemPropertiesDao.class).clone();
        itemPropertiesDaoConfig.initIdentityScope(type);

        circleDaoConfig = daoConfigMap.get(CircleDao.class).clone();
        circleDaoConfig.initIdentityScope(type);

        itemCategoryDaoConfig = daoConfigMap.get(ItemCategoryDao.class).clone();
        itemCategoryDaoConfig.initIdentityScope(type);

        searchItemDaoConfig = daoConfigMap.get(SearchItemDao.class).clone();
        searchItemDaoConfig.initIdentityScope(type);

        brandItemDaoConfig = daoConfigMap.get(BrandItemDao.class).clone();
        brandItemDaoConfig.initIdentityScope(type);

        recommendSearchDaoConfig = daoConfigMap.get(RecommendSearchDao.class).clone();
        recommendSearchDaoConfig.initIdentityScope(type);

        meDaoConfig = daoConfigMap.get(MeDao.class).clone();
        meDaoConfig.initIdentityScope(type);

        slideCategoryDaoConfig = daoConfigMap.get(SlideCategoryDao.class).clone();
        slideCategoryDaoConfig.initIdentityScope(type);

        addItemDaoConfig = daoConfigMap.get(AddItemDao.class).clone();
        addItemDaoConfig.initIdentityScope(type);

        addItemWardrobeDaoConfig = daoConfigMap.get(AddItemWardrobeDao.class).clone();
        addItemWardrobeDaoConfig.initIdentityScope(type);

        favoriteItemDaoConfig = daoConfigMap.get(FavoriteItemDao.class).clone();
        favoriteItemDaoConfig.initIdentityScope(type);

        userForFriendsCircleDaoConfig = daoConfigMap.get(UserForFriendsCircleDao.class).clone();
        userForFriendsCircleDaoConfig.initIdentityScope(type);

        // ContactsItem's config receives the same identity scope type as all the others, because
        // the single type argument applies to the whole session.
        contactsItemDaoConfig = daoConfigMap.get(ContactsItemDao.class).clone();
        contactsItemDaoConfig.initIdentityScope(type);

        myMsgDaoConfig = daoConfigMap.get(MyMsgDao.class).clone();
        myMsgDaoConfig.initIdentityScope(type);

        localMyMsgDaoConfig = daoConfigMap.get(LocalMyMsgDao.class).clone();
        localMyMsgDaoConfig.initIdentityScope(type);

        friendForChatDaoConfig = daoConfigMap.get(FriendForChatDao.class).clone();
        friendForChatDaoConfig.initIdentityScope(type);

        itemTagDaoConfig = daoConfigMap.get(ItemTagDao.class).clone();
        itemTagDaoConfig.initIdentityScope(type);

        // The CurrentItemDao config's scope is keyed by itemId, the column CurrentItemDao reads
        // through readKey at offset+10.
        currentItemDaoConfig = daoConfigMap.get(CurrentItemDao.class).clone();
        currentItemDaoConfig.initIdentityScope(type);

        // This is the last config prepared. DAO creation starts only after all configs exist,
        // because each DAO constructor needs its finished config.
        msgConfigurationDaoConfig = daoConfigMap.get(MsgConfigurationDao.class).clone();
        msgConfigurationDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config and this session. Passing this from inside the
        // constructor means the DAO holds a session whose later fields are not assigned yet, so
        // DAO constructors must not call back into the session.
        userDao = new UserDao(userDaoConfig, this);
        topScrollDao = new TopScrollDao(topScrollDaoConfig, this);
        materialDao = new MaterialDao(materialDaoConfig, this);
        loginDao = new LoginDao(loginDaoConfig, this);
        // The CommentDao(DaoConfig, DaoSession) constructor shown earlier is the one used here.
        commentDao = new CommentDao(commentDaoConfig, this);
        clothesProblemDao = new ClothesProblemDao(clothesProblemDaoConfig, this);
        activityVersionDao = new ActivityVersionDao(activityVersionDaoConfig, this);
        allWardrobeDao = new AllWardrobeDao(allWardrobeDaoConfig, this);
        brandDao = new BrandDao(brandDaoConfig, this);
        colorDao = new ColorDao(colorDaoConfig, this);
        itemDao = new ItemDao(itemDaoConfig, this);
        itemGroupTagDao = new ItemGroupTagDao(itemGroupTagDaoConfig, this);
        itemPropertyDao = new ItemPropertyDao(itemPropertyDaoConfig, this);
        layoutDao = new LayoutDao(layoutDaoConfig, this);
        lookbookItemDao = new LookbookItemDao(lookbookItemDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        sceneDao = new SceneDao(sceneDaoConfig, this);
        togetherWearDao = new TogetherWearDao(togetherWearDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        recommendPersonDao = new RecommendPersonDao(recommendPersonDaoConfig, this);
        // CityDao is paired with cityDaoConfig. Passing the wrong config to a DAO would make it
        // use another table's columns and scope.
        cityDao = new CityDao(cityDaoConfig, this);
        recommendItemDao = new RecommendItemDao(recommendItemDaoConfig, this);
        togetherWearDetailDao = new TogetherWearDetailDao(togetherWearDetailDaoConfig, this);
        postDetailDao = new PostDetailDao(postDetailDaoConfig, this);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        layoutCategoryDao = new LayoutCategoryDao(layoutCategoryDaoConfig, this);
        modelDao = new ModelDao(modelDaoConfig, this);
        postDao = new PostDao(postDaoConfig, this);
        questionAndAnswerDao = new QuestionAndAnswerDao(questionAndAnswerDaoConfig, this);
        singleCutDao = new SingleCutDao(singleCutDaoConfig, this);
        wardrobeDao = new WardrobeDao(wardrobeDaoConfig, this);
        wardrobeCategoryDao = new WardrobeCategoryDao(wardrobeCategoryDaoConfig, this);
        wardrobeItemDao = new WardrobeItemDao(wardrobeItemDaoConfig, this);
        apisearchDao = new ApisearchDao(apisearchDaoConfig, this);
        apishareToPostDao = new ApishareToPostDao(apishareToPostDaoConfig, this);
        registerDao = new RegisterDao(registerDaoConfig, this);
        itemGroupDao = new ItemGroupDao(itemGroupDaoConfig, this);
        itemDetailDao = new ItemDetailDao(itemDetailDaoConfig, this);
        similarItemDao = new SimilarItemDao(similarItemDaoConfig, this);
        lookBookDetailsDao = new LookBookDetailsDao(lookBookDetailsDaoConfig, this);
        itemPropertiesDao = new ItemPropertiesDao(itemPropertiesDaoConfig, this);
        circleDao = new CircleDao(circleDaoConfig, this);
        itemCategoryDao = new ItemCategoryDao(itemCategoryDaoConfig, this);
        searchItemDao = new SearchItemDao(searchItemDaoConfig, this);
        brandItemDao = new BrandItemDao(brandItemDaoConfig, this);
        recommendSearchDao = new RecommendSearchDao(recommendSearchDaoConfig, this);
        meDao = new MeDao(meDaoConfig, this);
        slideCategoryDao = new SlideCategoryDao(slideCategoryDaoConfig, this);
        addItemDao = new AddItemDao(addItemDaoConfig, this);
        addItemWardrobeDao = new AddItemWardrobeDao(addItemWardrobeDaoConfig, this);
        favoriteItemDao = new FavoriteItemDao(favoriteItemDaoConfig, this);
        userForFriendsCircleDao = new UserForFriendsCircleDao(userForFriendsCircleDaoConfig, this);
        // contactsItemDao is created like the others; the session does not populate tables, it
        // only provides access.
        contactsItemDao = new ContactsItemDao(contactsItemDaoConfig, this);
        myMsgDao = new MyMsgDao(myMsgDaoConfig, this);
        localMyMsgDao = new LocalMyMsgDao(localMyMsgDaoConfig, this);
        friendForChatDao = new FriendForChatDao(friendForChatDaoConfig, this);
        itemTagDao = new ItemTagDao(itemTagDaoConfig, this);
        // CurrentItemDao takes the config whose identity scope was set up for its Long key.
        currentItemDao = new CurrentItemDao(currentItemDaoConfig, this);
        msgConfigurationDao = new MsgConfigurationDao(msgConfigurationDaoConfig, this);

        // Registration maps an entity class to its DAO inside AbstractDaoSession, so generic calls
        // such as inserting or loading by entity class find this DAO. It must come after the DAOs
        // are created, because the map stores the instances.
        registerDao(User.class, userDao);
        registerDao(TopScroll.class, topScrollDao);
        registerDao(Material.class, materialDao);
        registerDao(Login.class, loginDao);
        // Comment objects passed to the session's generic methods are routed to commentDao.
        registerDao(Comment.class, commentDao);
        registerDao(ClothesProblem.class, clothesProblemDao);
        registerDao(ActivityVersion.class, activityVersionDao);
        registerDao(AllWardrobe.class, allWardrobeDao);
        registerDao(Brand.class, brandDao);
        registerDao(Color.class, colorDao);
        registerDao(Item.class, itemDao);
        registerDao(ItemGroupTag.class, itemGroupTagDao);
        registerDao(ItemProperty.class, itemPropertyDao);
        registerDao(Layout.class, layoutDao);
        registerDao(LookbookItem.class, lookbookItemDao);
        registerDao(Order.class, orderDao);
        registerDao(Scene.class, sceneDao);
        registerDao(TogetherWear.class, togetherWearDao);
        registerDao(Address.class, addressDao);
        registerDao(RecommendPerson.class, recommendPersonDao);
        // City objects handled through the session go to cityDao.
        registerDao(City.class, cityDao);
        registerDao(RecommendItem.class, recommendItemDao);
        registerDao(TogetherWearDetail.class, togetherWearDetailDao);
        registerDao(PostDetail.class, postDetailDao);
        registerDao(Favorite.class, favoriteDao);
        registerDao(LayoutCategory.class, layoutCategoryDao);
        registerDao(Model.class, modelDao);
        registerDao(Post.class, postDao);
        registerDao(QuestionAndAnswer.class, questionAndAnswerDao);
        registerDao(SingleCut.class, singleCutDao);
        registerDao(Wardrobe.class, wardrobeDao);
        registerDao(WardrobeCategory.class, wardrobeCategoryDao);
        registerDao(WardrobeItem.class, wardrobeItemDao);
        registerDao(Apisearch.class, apisearchDao);
        registerDao(ApishareToPost.class, apishareToPostDao);
        // The first registerDao is the inherited method and the second is the field holding the
        // Register entity's DAO. Java keeps method and field names apart, so both refer to their
        // own member.
        registerDao(Register.class, registerDao);
        registerDao(ItemGroup.class, itemGroupDao);
        registerDao(ItemDetail.class, itemDetailDao);
        registerDao(SimilarItem.class, similarItemDao);
        registerDao(LookBookDetails.class, lookBookDetailsDao);
        registerDao(ItemProperties.class, itemPropertiesDao);
        registerDao(Circle.class, circleDao);
        registerDao(ItemCategory.class, itemCategoryDao);
        registerDao(SearchItem.class, searchItemDao);
        registerDao(BrandItem.class, brandItemDao);
        registerDao(RecommendSearch.class, recommendSearchDao);
        registerDao(Me.class, meDao);
        registerDao(SlideCategory.class, slideCategoryDao);
        registerDao(AddItem.class, addItemDao);
        registerDao(AddItemWardrobe.class, addItemWardrobeDao);
        registerDao(FavoriteItem.class, favoriteItemDao);
        registerDao(UserForFriendsCircle.class, userForFriendsCircleDao);
        // ContactsItem instances passed to generic session calls are routed to contactsItemDao.
        registerDao(ContactsItem.class, contactsItemDao);
        registerDao(MyMsg.class, myMsgDao);
        registerDao(LocalMyMsg.class, localMyMsgDao);
        registerDao(FriendForChat.class, friendForChatDao);
        registerDao(ItemTag.class, itemTagDao);
        // CurrentItem maps to currentItemDao.
        registerDao(CurrentItem.class, currentItemDao);
        // This is the last registration. An entity class that is never registered cannot be
        // handled through the session's generic methods.
        registerDao(MsgConfiguration.class, msgConfigurationDao);
    }

    /** Empties the identity scope of every DAO. */
    public void clear() {
        // Empties each DAO's identity scope so later loads read fresh rows from the database
        // instead of returning cached instances. Objects already handed out keep their field
        // values, but they are no longer the instances later loads return.
        userDaoConfig.getIdentityScope().clear();
        topScrollDaoConfig.getIdentityScope().clear();
        materialDaoConfig.getIdentityScope().clear();
        loginDaoConfig.getIdentityScope().clear();
        // Removes cached Comment objects, which are keyed by commentId.
        commentDaoConfig.getIdentityScope().clear();
        clothesProblemDaoConfig.getIdentityScope().clear();
        activityVersionDaoConfig.getIdentityScope().clear();
        allWardrobeDaoConfig.getIdentityScope().clear();
        brandDaoConfig.getIdentityScope().clear();
        colorDaoConfig.getIdentityScope().clear();
        itemDaoConfig.getIdentityScope().clear();
        itemGroupTagDaoConfig.getIdentityScope().clear();
        itemPropertyDaoConfig.getIdentityScope().clear();
        layoutDaoConfig.getIdentityScope().clear();
        lookbookItemDaoConfig.getIdentityScope().clear();
        orderDaoConfig.getIdentityScope().clear();
        sceneDaoConfig.getIdentityScope().clear();
        togetherWearDaoConfig.getIdentityScope().clear();
        addressDaoConfig.getIdentityScope().clear();
        recommendPersonDaoConfig.getIdentityScope().clear();
        cityDaoConfig.getIdentityScope().clear();
        recommendItemDaoConfig.getIdentityScope().clear();
        togetherWearDetailDaoConfig.getIdentityScope().clear();
        postDetailDaoConfig.getIdentityScope().clear();
        favoriteDaoConfig.getIdentityScope().clear();
        layoutCategoryDaoConfig.getIdentityScope().clear();
        modelDaoConfig.getIdentityScope().clear();
        postDaoConfig.getIdentityScope().clear();
        questionAndAnswerDaoConfig.getIdentityScope().clear();
        singleCutDaoConfig.getIdentityScope().clear();
        wardrobeDaoConfig.getIdentityScope().clear();
        wardrobeCategoryDaoConfig.getIdentityScope().clear();
        wardrobeItemDaoConfig.getIdentityScope().clear();
        apisearchDaoConfig.getIdentityScope().clear();
        apishareToPostDaoConfig.getIdentityScope().clear();
        registerDaoConfig.getIdentityScope().clear();
        itemGroupDaoConfig.getIdentityScope().clear();
        itemDetailDaoConfig.getIdentityScope().clear();
        similarItemDaoConfig.getIdentityScope().clear();
        lookBookDetailsDaoConfig.getIdentityScope().clear();
        itemPropertiesDaoConfig.getIdentityScope().clear();
        circleDaoConfig.getIdentityScope().clear();
        itemCategoryDaoConfig.getIdentityScope().clear();
        searchItemDaoConfig.getIdentityScope().clear();
        brandItemDaoConfig.getIdentityScope().clear();
        recommendSearchDaoConfig.getIdentityScope().clear();
        meDaoConfig.getIdentityScope().clear();
        slideCategoryDaoConfig.getIdentityScope().clear();
        addItemDaoConfig.getIdentityScope().clear();
        addItemWardrobeDaoConfig.getIdentityScope().clear();
        favoriteItemDaoConfig.getIdentityScope().clear();
        userForFriendsCircleDaoConfig.getIdentityScope().clear();
        contactsItemDaoConfig.getIdentityScope().clear();
        myMsgDaoConfig.getIdentityScope().clear();
        localMyMsgDaoConfig.getIdentityScope().clear();
        friendForChatDaoConfig.getIdentityScope().clear();
        itemTagDaoConfig.getIdentityScope().clear();
        currentItemDaoConfig.getIdentityScope().clear();
        // This is the last scope emptied. Only caches are touched here; no rows are deleted from
        // the database.
        msgConfigurationDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls give the same
     * instance with the same identity scope.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public TopScrollDao getTopScrollDao() {
        return topScrollDao;
    }

    public MaterialDao getMaterialDao() {
        return materialDao;
    }

    public LoginDao getLoginDao() {
        return loginDao;
    }

    /**
     * Returns the CommentDao whose config and scope belong to this session.
     */
    public CommentDao getCommentDao() {
        return commentDao;
    }

    public ClothesProblemDao getClothesProblemDao() {
        return clothesProblemDao;
    }

    public ActivityVersionDao getActivityVersionDao() {
        return activityVersionDao;
    }

    public AllWardrobeDao getAllWardrobeDao() {
        return allWardrobeDao;
    }

    public BrandDao getBrandDao() {
        return brandDao;
    }

    public ColorDao getColorDao() {
        return colorDao;
    }

    public ItemDao getItemDao() {
        return itemDao;
    }

    public ItemGroupTagDao getItemGroupTagDao() {
        return itemGroupTagDao;
    }

    public ItemPropertyDao getItemPropertyDao() {
        return itemPropertyDao;
    }

    public LayoutDao getLayoutDao() {
        return layoutDao;
    }

    public LookbookItemDao getLookbookItemDao() {
        return lookbookItemDao;
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public SceneDao getSceneDao() {
        return sceneDao;
    }

    public TogetherWearDao getTogetherWearDao() {
        return togetherWearDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public RecommendPersonDao getRecommendPersonDao() {
        return recommendPersonDao;
    }

    /**
     * Returns cityDao, the same instance registered for City.class.
     */
    public CityDao getCityDao() {
        return cityDao;
    }

    public RecommendItemDao getRecommendItemDao() {
        return recommendItemDao;
    }

    public TogetherWearDetailDao getTogetherWearDetailDao() {
        return togetherWearDetailDao;
    }

    public PostDetailDao getPostDetailDao() {
        return postDetailDao;
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public LayoutCategoryDao getLayoutCategoryDao() {
        return layoutCategoryDao;
    }

    public ModelDao getModelDao() {
        return modelDao;
    }

    public PostDao getPostDao() {
        return postDao;
    }

    public QuestionAndAnswerDao getQuestionAndAnswerDao() {
        return questionAndAnswerDao;
    }

    public SingleCutDao getSingleCutDao() {
        return singleCutDao;
    }

    public WardrobeDao getWardrobeDao() {
        return wardrobeDao;
    }

    public WardrobeCategoryDao getWardrobeCategoryDao() {
        return wardrobeCategoryDao;
    }

    public WardrobeItemDao getWardrobeItemDao() {
        return wardrobeItemDao;
    }

    public ApisearchDao getApisearchDao() {
        return apisearchDao;
    }

    public ApishareToPostDao getApishareToPostDao() {
        return apishareToPostDao;
    }

    /**
     * Returns the DAO for the Register entity. It has nothing to do with the inherited registerDao
     * method used in the constructor.
     */
    public RegisterDao getRegisterDao() {
        return registerDao;
    }

    public ItemGroupDao getItemGroupDao() {
        return itemGroupDao;
    }

    public ItemDetailDao getItemDetailDao() {
        return itemDetailDao;
    }

    public SimilarItemDao getSimilarItemDao() {
        return similarItemDao;
    }

    public LookBookDetailsDao getLookBookDetailsDao() {
        return lookBookDetailsDao;
    }

    public ItemPropertiesDao getItemPropertiesDao() {
        return itemPropertiesDao;
    }

    public CircleDao getCircleDao() {
        return circleDao;
    }

    public ItemCategoryDao getItemCategoryDao() {
        return itemCategoryDao;
    }

    public SearchItemDao getSearchItemDao() {
        return searchItemDao;
    }

    public BrandItemDao getBrandItemDao() {
        return brandItemDao;
    }

    public RecommendSearchDao getRecommendSearchDao() {
        return recommendSearchDao;
    }

    public MeDao getMeDao() {
        return meDao;
    }

    public SlideCategoryDao getSlideCategoryDao() {
        return slideCategoryDao;
    }

    public AddItemDao getAddItemDao() {
        return addItemDao;
    }

    public AddItemWardrobeDao getAddItemWardrobeDao() {
        return addItemWardrobeDao;
    }

    public FavoriteItemDao getFavoriteItemDao() {
        return favoriteItemDao;
    }

    public UserForFriendsCircleDao getUserForFriendsCircleDao() {
        return userForFriendsCircleDao;
    }

    /**
     * Returns the DAO registered for ContactsItem.
     */
    public ContactsItemDao getContactsItemDao() {
        return contactsItemDao;
    }

    public MyMsgDao getMyMsgDao() {
        return myMsgDao;
    }

    public LocalMyMsgDao getLocalMyMsgDao() {
        return localMyMsgDao;
    }

    public FriendForChatDao getFriendForChatDao() {
        return friendForChatDao;
    }

    public ItemTagDao getItemTagDao() {
        return itemTagDao;
    }

    /**
     * Returns the CurrentItemDao, which is keyed by itemId at cursor column offset+10.
     */
    public CurrentItemDao getCurrentItemDao() {
        return currentItemDao;
    }

    /**
     * The final getter, returning the DAO registered for MsgConfiguration.
     */
    public MsgConfigurationDao getMsgConfigurationDao() {
        return msgConfigurationDao;
    }
}
