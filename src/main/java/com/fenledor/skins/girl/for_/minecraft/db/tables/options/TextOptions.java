/*
 * ORMLite row holding the text key that titles and descriptions point to. getText resolves the key
 * against the Text rows each time it is called, so the string shown follows the current device
 * language.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Text;

import java.sql.SQLException;
import java.util.Locale;

/**
 * A title or description: the key of a language text.
 */
public class TextOptions {

    public static final String NAME_FIELD_TEXT = "text";

    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * The key shared with the Text rows, for example "hello", not the text that is shown.
     */
    @DatabaseField(columnName = NAME_FIELD_TEXT, dataType = DataType.STRING)
    private String text;

    public TextOptions() {
        // ORMLite needs a no-arg constructor
    }

    public TextOptions(String text) {
        this.text = text;
    }

    /**
     * Screen uses this to load the full row again by id, since a foreign field read from the
     * database carries only the id.
     */
    public int getID() {
        return Id;
    }

    /**
     * The text of the key in the device language, else the default text, else the key itself.
     */
    public String getText() {
        Text value = null;
        try {
            // Locale.getDefault().getLanguage() gives a code such as "en" or "de", which is
            // matched against each Text row's language.
            value = HelperFactory.getHelper().getTextDAO().getTextByLanguage(text, Locale.getDefault().getLanguage());
            if (value == null) {
                value = HelperFactory.getHelper().getTextDAO().getDefaultText(text);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // On a database error, or when no Text row matches, the key itself is shown.
        return value == null ? text : value.getText();
    }
}
