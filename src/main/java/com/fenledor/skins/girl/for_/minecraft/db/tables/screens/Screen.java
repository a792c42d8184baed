/*
 * ORMLite row for one screen, created by ContentLoader and queried by the fragments through its
 * generated id. The title and description are foreign keys to TextOptions. Their getters fetch the
 * whole row again by id, because a foreign field read from the database carries only the id.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.screens;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.TextOptions;

import java.sql.SQLException;

/**
 * A screen of the app, found by its string id. Its type ("viewPager", "list", "page" or
 * "gallery") tells which fragment shows it.
 */
public class Screen {

    public static final String NAME_FIELD_ID = "idScreen";
    public static final String NAME_FIELD_TYPE = "type";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_DESCRIPTION = "description";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";

    /**
     * Generated integer key, used by child rows and by fragment queries; it is distinct from
     * idScreen.
     */
    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * The string id from the JSON, by which navigation items and intents refer to a screen.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String idScreen;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    /**
     * Stored in the table as the id of the TextOptions row.
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;

    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;

    public Screen() {
        // ORMLite needs a no-arg constructor
    }

    public Screen(String idScreen, String type) {
        this.idScreen = idScreen;
        this.type = type;
    }

    public int getId() {
        return Id;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns null when no title is linked. Otherwise it loads the TextOptions row by id, so the
     * row's text key is filled in before getText uses it.
     */
    public TextOptions getTitle() throws SQLException {
        return title == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public void setTitle(TextOptions title) {
        this.title = title;
    }

    /**
     * Works like getTitle, for the description.
     */
    public TextOptions getDescription() throws SQLException {
        return description == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public void setDescription(TextOptions description) {
        this.description = description;
    }

    public String getTypeBg() {
        return typeBg;
    }

    public String getValueBg() {
        return valueBg;
    }

    /**
     * typeBg is "image" with a mipmap name, or "color" with a colour, as ScreenActivity reads them.
     */
    public void setBg(String typeBg, String valueBg) {
        this.typeBg = typeBg;
        this.valueBg = valueBg;
    }
}
