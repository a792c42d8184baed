/*
 * ORMLite row naming an image file and attaching it to either a TabItem or a Screen through two
 * foreign columns. Each constructor fills one owner and leaves the other null.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;

/**
 * Класс картинки
 */
public class Image {

    /**
     * This constant is the column name "TabItem", which holds the owning tab's id;
     * NAME_FIELD_SCREEN holds the owning screen's id.
     */
    public static final String NAME_FIELD_ID = "TabItem";
    public static final String NAME_FIELD_SCREEN = "Screen";
    public static final String NAME_FIELD_NAME = "name";

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private TabItem tabItem;

    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
    private Screen screen;

    public Image() {
        // ORMLite needs a no-arg constructor
    }

    public Image(TabItem tabItem, String name) {
        this.tabItem = tabItem;
        this.name = name;
    }

    public Image(Screen screen, String name) {
        this.screen = screen;
        this.name = name;
    }

    public String getName(){
        return name;
    }

}
