/*
 * ORMLite row for a pair of button colours. ContentLoader creates it from the "styles" object, and
 * ListFragment.applyStyle finds it by its string key.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * The colours of a button, named by styleID.
 */
public class ButtonStyle {

    public static final String NAME_FIELD_ID = "styleID";

    /**
     * Generated key, separate from the string styleID used to find a style.
     */
    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String styleID;

    /**
     * Both colours are strings that ListFragment.applyStyle passes to Color.parseColor, for
     * example "#FFFFFF".
     */
    @DatabaseField(columnName = "background", dataType = DataType.STRING)
    private String background;

    @DatabaseField(columnName = "text_color", dataType = DataType.STRING)
    private String textColor;

    public ButtonStyle() {
        // ORMLite needs a no-arg constructor
    }

    public ButtonStyle(String styleID, String background, String textColor) {
        this.styleID = styleID;
        this.background = background;
        this.textColor = textColor;
    }

    public String getBackground() {
        return background;
    }

    public String getTextColor() {
        return textColor;
    }
}
