/*
 * ORMLite row for a sound, made of a string id, a value and a title key. getTitle turns the key
 * into a localized Text through the shared text DAO. It tries the device language first, then the
 * default entry, and finally wraps the key itself.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;

import java.sql.SQLException;
import java.util.Locale;

/**
 *  Таблица хранит информацию о звуках
 */
public class Sound {

    public static final String NAME_FIELD_ID = "idSound";

    public static final String NAME_FIELD_VALUE = "value";

    public static final String NAME_FIELD_TITLE = "title";

    /**
     * Generated key; idSound is a separate string column, and getSoundId returns that column, not
     * this one.
     */
    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID)
    private String idSound;

    @DatabaseField(columnName = NAME_FIELD_VALUE)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_TITLE)
    private String title;

    public Sound() {
        // ORMLite needs a no-arg constructor
    }

    public Sound(String idSound, String value, String title) {
        this.idSound = idSound;
        this.value = value;
        this.title = title;
    }

    public String getSoundId() {
        return idSound;
    }

    public void setSoundId(String idSound) {
        this.idSound = idSound;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Never returns null: SQL errors are printed and treated as no match. For title "intro" with
     * no stored rows, the result's getText() is "intro".
     */
    public Text getTitle() {
        Text text = null;

        try {
            text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(title, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //если нет текста на текущем языке, пробуем найти текст, загруженный по умолчанию
        if (text == null) {
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(title);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            text = text == null?new Text("",false,"",title):text;
        }
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
