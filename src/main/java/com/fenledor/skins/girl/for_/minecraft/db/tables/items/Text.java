/*
 * ORMLite row for one localized string: a key in textID, a language code, a default flag and the
 * text itself. getText is the only accessor.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Языковые тексты
 */
public class Text {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = "textID", dataType = DataType.STRING)
    private String textID;

    @DatabaseField(columnName = "default", dataType = DataType.BOOLEAN)
    private boolean isDefault;

    @DatabaseField(columnName = "language", dataType = DataType.STRING)
    private String language;

    @DatabaseField(columnName = "text", dataType = DataType.STRING)
    private String text;

    /**
     * Fields start as empty strings and false, so a Text built here and never loaded returns ""
     * from getText rather than null.
     */
    public Text() {
        // ORMLite needs a no-arg constructor
        textID = "";
        isDefault = false;
        language = "";
        text = "";
    }

    public Text(String textID, boolean isDefault, String language, String text) {
        this.textID = textID;
        this.isDefault = isDefault;
        this.language = language;
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
