/*
 * ORMLite base row with a generated key, a foreign Screen column and a type string. The fields are
 * private, so only getId and getType expose them, and the screen can be set only through the
 * constructor.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.simples;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;

/**
 * Shared columns of the tables that belong to a screen: the generated key, the screen and the type.
 */
public class SimpleTable {

    public static final String NAME_FIELD_SCREEN = "screen";
    public static final String NAME_FIELD_TYPE = "type";

    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * Stored in the table as the Screen's generated id.
     */
    @DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
    private Screen screen;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    public SimpleTable() {
        // ORMLite needs a no-arg constructor
    }

    public SimpleTable(Screen screen, String type) {
        this.screen = screen;
        this.type = type;
    }

    public int getId() {
        return Id;
    }

    public String getType() {
        return type;
    }
}
