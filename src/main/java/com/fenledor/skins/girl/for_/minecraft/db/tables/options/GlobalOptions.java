/*
 * An ORMLite row class with only a generated key and no other column.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.options;

import com.j256.ormlite.field.DatabaseField;

/**
 * Options of the whole app. No column is read yet.
 */
public class GlobalOptions {

    @DatabaseField(generatedId = true)
    private int Id;

    public GlobalOptions() {
        // ORMLite needs a no-arg constructor
    }
}
