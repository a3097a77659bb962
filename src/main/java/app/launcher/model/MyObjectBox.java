package app.launcher.model;

import com.normevia.withu.data.keeping.KeepingDataEntityInfo;
import com.normevia.withu.data.setting.SettingDataEntityInfo;
import com.normevia.withu.idea.bean.IdeaInfoMeta;
import com.normevia.withu.idea.bean.SectionInfoMeta;
import com.normevia.withu.launcher.bean.GroupInfoEntityInfo;
import com.normevia.withu.launcher.bean.LaunchableInfoEntityInfo;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapperEntityInfo;
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapperEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The ObjectBox model of the app, written out by hand in the form the ObjectBox processor gives it.
 * Entity and property ids are the ones in the *EntityInfo / *Meta files; a uid, once given, must
 * never change, or the store drops that data. KeepingData.key, SettingData.key,
 * LaunchableInfo.identification, ShortcutInfoWrapper.identification and
 * AppWidgetProviderInfoWrapper.appWidgetId are unique: a put of a second object with the same
 * value throws UniqueViolationException, which the stores answer by replacing the old object.
 */
public final class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(IdeaInfoMeta.entityInfo);
        builder.entity(GroupInfoEntityInfo.instance);
        builder.entity(KeepingDataEntityInfo.entityInfo);
        builder.entity(LaunchableInfoEntityInfo.instance);
        builder.entity(SectionInfoMeta.entityInfo);
        builder.entity(SettingDataEntityInfo.entityInfo);
        builder.entity(AppWidgetProviderInfoWrapperEntityInfo.entityInfo);
        builder.entity(ShortcutInfoWrapperEntityInfo.instance);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(15, 2995225450038686806L);
        modelBuilder.lastIndexId(5, 3924988294849151431L);
        modelBuilder.lastRelationId(1, 1828698965085274203L);

        buildEntityIdeaInfo(modelBuilder);
        buildEntityGroupInfo(modelBuilder);
        buildEntityKeepingData(modelBuilder);
        buildEntityLaunchableInfo(modelBuilder);
        buildEntitySectionInfo(modelBuilder);
        buildEntitySettingData(modelBuilder);
        buildEntityAppWidgetProviderInfoWrapper(modelBuilder);
        buildEntityShortcutInfoWrapper(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityIdeaInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("IdeaInfo");
        entityBuilder.id(1, 5302009512475251218L).lastPropertyId(13, 2278452976963704008L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 3726725928675848968L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("identification", PropertyType.Long).id(2, 592943678383658885L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("createDate", PropertyType.Long).id(3, 3573245246403580288L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastDate", PropertyType.Long).id(4, 6994653839304179149L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("title", PropertyType.String).id(5, 8429068380342891907L);
        entityBuilder.property("contentStr", PropertyType.String).id(6, 460977713257234085L);
        entityBuilder.property("groupName", PropertyType.String).id(7, 7520631957235548278L);
        entityBuilder.property("status", PropertyType.Int).id(8, 734095755034967048L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("imageFilesStr", PropertyType.String).id(9, 8313609602056432275L);
        entityBuilder.property("pcmFilesStr", PropertyType.String).id(10, 3699051655495378591L);
        entityBuilder.property("mergedFilename", PropertyType.String).id(11, 5050368814933890584L);
        entityBuilder.property("ideaType", PropertyType.Int).id(12, 4734079970487060634L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("displayContentStr", PropertyType.String).id(13, 2278452976963704008L);

        entityBuilder.relation("content", 1, 1828698965085274203L, 12, 1245585401115823539L);

        entityBuilder.entityDone();
    }

    private static void buildEntityGroupInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("GroupInfo");
        entityBuilder.id(8, 6821302811165095508L).lastPropertyId(16, 7828143417899614547L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 7531251015588287808L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("isLock", PropertyType.Bool).id(2, 3709143168639608401L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isVisible", PropertyType.Bool).id(3, 140072845671989610L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("password", PropertyType.String).id(4, 8489509248424970157L);
        entityBuilder.property("groupType", PropertyType.Int).id(5, 1860775226186662209L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("groupWallpaper", PropertyType.String).id(6, 3291277464703369056L);
        entityBuilder.property("groupName", PropertyType.String).id(7, 6241349356478319731L);
        entityBuilder.property("groupIndex", PropertyType.Int).id(8, 5943493294430863595L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("colorPrimary", PropertyType.Int).id(11, 5243171510020716162L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("groupBackgroundColor", PropertyType.Int).id(10, 388821222954067589L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("iconPath", PropertyType.String).id(12, 4245512424653662619L);
        entityBuilder.property("iconBackgroundPath", PropertyType.String).id(13, 6004353319343570351L);
        entityBuilder.property("isUserPickedColor", PropertyType.Bool).id(16, 7828143417899614547L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("iconVersion", PropertyType.Int).id(15, 5007928526155032981L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityKeepingData(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("KeepingData");
        entityBuilder.id(9, 858558971313038739L).lastPropertyId(3, 211278627226696455L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 2860513331022107640L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("key", PropertyType.String).id(2, 9149803221072983912L)
                .flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(1, 847084055456051222L);
        entityBuilder.property("value", PropertyType.String).id(3, 211278627226696455L);

        entityBuilder.entityDone();
    }

    private static void buildEntityLaunchableInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("LaunchableInfo");
        entityBuilder.id(10, 6179434208032952785L).lastPropertyId(47, 4191774969150078391L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 7801202670748087082L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("index", PropertyType.Int).id(2, 5274768057394359653L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("identification", PropertyType.String).id(3, 7902928515855556978L)
                .flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(2, 6746457184445585083L);
        entityBuilder.property("launchClassName", PropertyType.String).id(4, 5635023208746882606L);
        entityBuilder.property("packageName", PropertyType.String).id(5, 3572110882924769655L);
        entityBuilder.property("launchableType", PropertyType.Int).id(6, 7271740731739314467L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("name", PropertyType.String).id(7, 578591240241120130L);
        entityBuilder.property("replaceName", PropertyType.String).id(8, 3828415541890365169L);
        entityBuilder.property("icon", PropertyType.Int).id(9, 4040113462277324393L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("priority", PropertyType.Int).id(10, 8669294219463083561L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastLaunchTime", PropertyType.Long).id(11, 7348681468295017847L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("usages", PropertyType.Long).id(44, 5831017570770659451L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("wasUsed", PropertyType.Bool).id(13, 426926840029344601L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("pinyin", PropertyType.String).id(14, 1962869851075959108L);
        entityBuilder.property("alphabet4Pinyin", PropertyType.String).id(15, 6717642043265671516L);
        entityBuilder.property("status", PropertyType.Int).id(16, 4950707474105220827L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("shareable", PropertyType.Bool).id(17, 8662872687076347170L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isShowNotify", PropertyType.Bool).id(18, 5222137352638931299L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isShowOverlaysNotify", PropertyType.Bool).id(19, 6838052112208525663L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("serialNumberForUser", PropertyType.Long).id(20, 3457001467742103381L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("iconPath", PropertyType.String).id(21, 2104268863301582117L);
        entityBuilder.property("replaceIconPath", PropertyType.String).id(22, 573586667209850286L);
        entityBuilder.property("colorPrimary", PropertyType.Int).id(23, 4491967015753329458L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("colorDark", PropertyType.Int).id(24, 6243221960953494141L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("colorLight", PropertyType.Int).id(25, 743751343370335374L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("iconVersion", PropertyType.Int).id(46, 7962996504097037616L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isUserModified", PropertyType.Bool).id(45, 7217368959169009562L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("groupName", PropertyType.String).id(29, 5189932619071815853L);
        entityBuilder.property("isUserPickedColor", PropertyType.Bool).id(47, 4191774969150078391L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("groupIndex", PropertyType.Int).id(30, 695697280307355225L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isGroup", PropertyType.Bool).id(31, 379886301052436923L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isIce", PropertyType.Int).id(28, 5534433080446871825L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isVisible", PropertyType.Bool).id(27, 342502865143853497L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isLock", PropertyType.Bool).id(34, 521239645972814009L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("password", PropertyType.String).id(35, 5544064393556349887L);
        entityBuilder.property("groupType", PropertyType.Int).id(36, 5780130614211824367L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("groupWallpaper", PropertyType.String).id(37, 5225004097331971819L);
        entityBuilder.property("action", PropertyType.String).id(41, 7725411666349067587L);
        entityBuilder.property("shortcutId", PropertyType.String).id(42, 2677033422087753082L);
        entityBuilder.property("categories", PropertyType.String).id(43, 3750105352621126861L);
        entityBuilder.property("extraData", PropertyType.String).id(33, 5004540211114244448L);
        entityBuilder.property("intent2String", PropertyType.String).id(32, 1701749825665765598L);
        entityBuilder.property("isGrouping", PropertyType.Bool).id(38, 3047985758234212218L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntitySectionInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("SectionInfo");
        entityBuilder.id(12, 1245585401115823539L).lastPropertyId(3, 3785149774194086204L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 4077798003540718196L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("lineId", PropertyType.Long).id(2, 7561230833770012454L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lineText", PropertyType.String).id(3, 3785149774194086204L);

        entityBuilder.entityDone();
    }

    private static void buildEntitySettingData(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("SettingData");
        entityBuilder.id(13, 2956491851138390391L).lastPropertyId(3, 5848437313545721908L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 2763907683436850902L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("key", PropertyType.String).id(2, 6321753099804802196L)
                .flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(3, 4333715995052738741L);
        entityBuilder.property("value", PropertyType.String).id(3, 5848437313545721908L);

        entityBuilder.entityDone();
    }

    private static void buildEntityAppWidgetProviderInfoWrapper(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("AppWidgetProviderInfoWrapper");
        entityBuilder.id(14, 8684538769802728164L).lastPropertyId(15, 6132532357872067844L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 1036748612122031557L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("appWidgetId", PropertyType.Int).id(2, 816207308399140499L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.UNIQUE | PropertyFlags.INDEXED).indexId(4, 1291645280306280947L);
        entityBuilder.property("type", PropertyType.Int).id(8, 2826417732444981809L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("linkedLaunchableInfo", PropertyType.String).id(11, 1230288616899305480L);
        entityBuilder.property("index", PropertyType.Int).id(9, 2707298459983101267L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("status", PropertyType.Int).id(10, 785957944953373665L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("aspectRatio", PropertyType.Float).id(3, 8878810961562608138L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("startMargin", PropertyType.Float).id(12, 825156570737012861L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("endMargin", PropertyType.Float).id(13, 8765643335243792931L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("topMargin", PropertyType.Float).id(14, 5159800513240989366L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("bottomMargin", PropertyType.Float).id(15, 6132532357872067844L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("label", PropertyType.String).id(4, 5080105453029456332L);
        entityBuilder.property("packageName", PropertyType.String).id(5, 2489972495568781494L);
        entityBuilder.property("className", PropertyType.String).id(6, 6422677458824446216L);
        entityBuilder.property("serialNumberForUser", PropertyType.Long).id(7, 7248431213949342029L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityShortcutInfoWrapper(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ShortcutInfoWrapper");
        entityBuilder.id(15, 2995225450038686806L).lastPropertyId(34, 1268113325055317405L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 6731723269606568837L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("identification", PropertyType.String).id(2, 4092040624490747166L)
                .flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(5, 3924988294849151431L);
        entityBuilder.property("index", PropertyType.Int).id(3, 4010090957613103545L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("intentStr", PropertyType.String).id(4, 1415560371012087083L);
        entityBuilder.property("isPinned", PropertyType.Bool).id(5, 5704164066877508170L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isDynamic", PropertyType.Bool).id(6, 3571462969837606549L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("rank", PropertyType.Int).id(7, 3111824557657169885L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("shortcutId", PropertyType.String).id(8, 1742501125796541757L);
        entityBuilder.property("enabled", PropertyType.Bool).id(9, 2977678903835851292L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("iconPath", PropertyType.String).id(10, 4870865795866764424L);
        entityBuilder.property("replaceIconPath", PropertyType.String).id(11, 566128057929306688L);
        entityBuilder.property("iconVersion", PropertyType.Int).id(32, 1626049973427081801L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isUserModified", PropertyType.Bool).id(31, 7335208771525862735L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isUserPickedColor", PropertyType.Bool).id(33, 4071985678142996660L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("shortLabel", PropertyType.String).id(13, 1196610276781377128L);
        entityBuilder.property("longLabel", PropertyType.String).id(14, 5612469868135044684L);
        entityBuilder.property("disabledMessage", PropertyType.String).id(15, 2093188409396073877L);
        entityBuilder.property("icon", PropertyType.Int).id(16, 4373912579075691350L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("targetPackage", PropertyType.String).id(17, 2144902797405318818L);
        entityBuilder.property("targetClass", PropertyType.String).id(18, 266881547826971158L);
        entityBuilder.property("categoriesStr", PropertyType.String).id(19, 8412397427906017097L);
        entityBuilder.property("action", PropertyType.String).id(20, 5496032037630136473L);
        entityBuilder.property("extrasStr", PropertyType.String).id(21, 6142703612746217543L);
        entityBuilder.property("data", PropertyType.String).id(22, 4946007759653320416L);
        entityBuilder.property("isRootLaunch", PropertyType.Bool).id(23, 577903854829425803L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("groupName", PropertyType.String).id(24, 1244753565727635705L);
        entityBuilder.property("serialNumberForUser", PropertyType.Long).id(25, 7851642364048848647L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("colorPrimary", PropertyType.Int).id(26, 3009238447272844831L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastLaunchTime", PropertyType.Long).id(27, 8011278277008313405L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("usages", PropertyType.Long).id(28, 2356155535687143991L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("priority", PropertyType.Int).id(29, 1521322362060125882L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isZShortcut", PropertyType.Bool).id(30, 2853275378199303314L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("type", PropertyType.String).id(34, 1268113325055317405L);

        entityBuilder.entityDone();
    }
}
