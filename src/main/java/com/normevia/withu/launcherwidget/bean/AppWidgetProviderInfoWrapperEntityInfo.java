/*
 * ObjectBox metadata for AppWidgetProviderInfoWrapper: the entity's names and id, its fifteen
 * stored properties, the cursor factory and the id getter. The cursor reads the property ids from
 * here to know which slot each value goes to. Static fields initialize in declaration order, so
 * entityInfo is built before the Property objects that reference it, and those properties are
 * built before the array that collects them.
 */
package com.normevia.withu.launcherwidget.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppWidgetProviderInfoWrapperEntityInfo implements EntityInfo<AppWidgetProviderInfoWrapper> {

    public static final Class<AppWidgetProviderInfoWrapper> entityClass = AppWidgetProviderInfoWrapper.class;

    public static final CursorFactory<AppWidgetProviderInfoWrapper> cursorFactory = new AppWidgetProviderInfoWrapperCursor.WrapperCursorFactory();

    static final WrapperIdGetter idGetter = new WrapperIdGetter();

    /**
     * Must stay above the Property fields; if it were moved below them, each Property would be
     * built with a null entity info.
     */
    public static final AppWidgetProviderInfoWrapperEntityInfo entityInfo = new AppWidgetProviderInfoWrapperEntityInfo();

    /**
     * The arguments are entity info, ordinal, property id, type and name; the id property also
     * passes the id flag and its database name. Ordinals run 0 to 14 in the order of the
     * properties array, while property ids follow the model. For example, label is ordinal 11 but
     * id 4.
     */
    public static final Property<AppWidgetProviderInfoWrapper> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final Property<AppWidgetProviderInfoWrapper> appWidgetIdProperty = new Property<>(entityInfo, 1, 2, int.class, "appWidgetId");

    public static final Property<AppWidgetProviderInfoWrapper> typeProperty = new Property<>(entityInfo, 2, 8, int.class, "type");

    public static final Property<AppWidgetProviderInfoWrapper> linkedLaunchableInfoProperty = new Property<>(entityInfo, 3, 11, String.class, "linkedLaunchableInfo");

    public static final Property<AppWidgetProviderInfoWrapper> indexProperty = new Property<>(entityInfo, 4, 9, int.class, "index");

    public static final Property<AppWidgetProviderInfoWrapper> statusProperty = new Property<>(entityInfo, 5, 10, int.class, "status");

    public static final Property<AppWidgetProviderInfoWrapper> aspectRatioProperty = new Property<>(entityInfo, 6, 3, float.class, "aspectRatio");

    public static final Property<AppWidgetProviderInfoWrapper> startMarginProperty = new Property<>(entityInfo, 7, 12, float.class, "startMargin");

    public static final Property<AppWidgetProviderInfoWrapper> endMarginProperty = new Property<>(entityInfo, 8, 13, float.class, "endMargin");

    public static final Property<AppWidgetProviderInfoWrapper> topMarginProperty = new Property<>(entityInfo, 9, 14, float.class, "topMargin");

    public static final Property<AppWidgetProviderInfoWrapper> bottomMarginProperty = new Property<>(entityInfo, 10, 15, float.class, "bottomMargin");

    public static final Property<AppWidgetProviderInfoWrapper> labelProperty = new Property<>(entityInfo, 11, 4, String.class, "label");

    public static final Property<AppWidgetProviderInfoWrapper> packageNameProperty = new Property<>(entityInfo, 12, 5, String.class, "packageName");

    public static final Property<AppWidgetProviderInfoWrapper> classNameProperty = new Property<>(entityInfo, 13, 6, String.class, "className");

    public static final Property<AppWidgetProviderInfoWrapper> serialNumberForUserProperty
            = new Property<>(entityInfo, 14, 7, long.class, "serialNumberForUser");

    /**
     * Ordered by ordinal, so this order must match the ordinals given above.
     */
    public static final Property<AppWidgetProviderInfoWrapper>[] properties = new Property[] {
            idProperty,
            appWidgetIdProperty,
            typeProperty,
            linkedLaunchableInfoProperty,
            indexProperty,
            statusProperty,
            aspectRatioProperty,
            startMarginProperty,
            endMarginProperty,
            topMarginProperty,
            bottomMarginProperty,
            labelProperty,
            packageNameProperty,
            classNameProperty,
            serialNumberForUserProperty
    };

    @Override
    public String getEntityName() {
        return "AppWidgetProviderInfoWrapper";
    }

    @Override
    public CursorFactory<AppWidgetProviderInfoWrapper> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<AppWidgetProviderInfoWrapper> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "AppWidgetProviderInfoWrapper";
    }

    @Override
    public int getEntityId() {
        // The entity's id in the ObjectBox model, used alongside the property ids above.
        return 14;
    }

    @Override
    public Property<AppWidgetProviderInfoWrapper>[] getAllProperties() {
        return properties;
    }

    @Override
    public Class<AppWidgetProviderInfoWrapper> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<AppWidgetProviderInfoWrapper> getIdProperty() {
        return idProperty;
    }

    /**
     * Reads the id straight from the entity. A value of 0 means it has not been put yet, and the
     * cursor's put sets it afterwards.
     */
    static final class WrapperIdGetter implements IdGetter<AppWidgetProviderInfoWrapper> {

        @Override
        public long getId(AppWidgetProviderInfoWrapper object) {
            return object.getId();
        }
    }

}
