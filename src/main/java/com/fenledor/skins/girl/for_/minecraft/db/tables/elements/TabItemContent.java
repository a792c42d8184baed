package com.fenledor.skins.girl.for_.minecraft.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

/**
 *  Таблица хранит информацию о содержимом экрана (полезный контент)
 */
public class TabItemContent extends Content {

    public static final String NAME_FIELD_ID_TAB = "tab";



    @DatabaseField(columnName = NAME_FIELD_ID_TAB, foreign = true)
    private TabItem tabItem;


    public TabItemContent() {
        // ORMLite needs a no-arg constructor
    }

    public TabItemContent(TabItem tabItem,String type, String value,String font, String color, int size,String style) {
        super(type,value,font,color,size,style);
        this.tabItem = tabItem;
    }



}
