/*
 * ORMLite row for a video: a string id and a value, plus a title and a description kept as foreign
 * TextOptions rows. The setters store those references. The getters look each TextOptions row up
 * again by its id through the shared helper and return what that lookup gives.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.TextOptions;

import java.sql.SQLException;

/**
 *  Таблица хранит информацию о видео
 */
public class Video {

    public static final String NAME_FIELD_ID = "idVideo";

    public static final String NAME_FIELD_VALUE = "value";

    public static final String NAME_FIELD_TITLE = "title";

    public static final String NAME_FIELD_DESCRIPTION = "description";

    /**
     * Generated key; VideoDAO.getVideo matches on the idVideo column instead.
     */
    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String idVideo;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    public Video() {
        // ORMLite needs a no-arg constructor
    }

    public Video(String idVideo, String value) {
        this.idVideo = idVideo;
        this.value = value;
    }

    public void setTitle(TextOptions title) {
        this.title = title;
    }

    /**
     * title must be set before this is called, as title.getID() is called with no null check; the
     * same holds for description in getDescription.
     */
    public TextOptions getTitle() throws SQLException{

        return  HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public void setDescription(TextOptions description) {
        this.description = description;
    }

    public TextOptions getDescription() throws SQLException{

        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public String getVideoId() {
        return idVideo;
    }

    public String getValue() {
        return value;
    }

}
