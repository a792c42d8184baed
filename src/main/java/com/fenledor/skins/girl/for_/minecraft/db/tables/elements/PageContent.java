/*
 * Content row tied to a Screen by the foreign "screen" column; the constructor forwards the
 * styling arguments to Content in its own order, with font before color.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;

/**
 *  Таблица хранит информацию о содержимом экрана
 */
public class PageContent extends Content {

    public static final String NAME_FIELD_ID = "screen";

    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Screen screen;

    public PageContent() {
        // ORMLite needs a no-arg constructor
    }

    public PageContent(Screen screen,String type, String value,String font, String color, int size,String style) {
        super(type,value,font,color,size,style);
        this.screen = screen;
    }

}
