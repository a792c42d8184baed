/*
 * ORMLite row with only a generated key, made once by ContentLoader as the row every
 * NavigationItem references.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;

/**
 * The main menu. Its entries are the NavigationItem rows that point to it.
 */
public class Navigation {

    @DatabaseField(generatedId = true)
    private int Id;

    public Navigation() {
        // ORMLite needs a no-arg constructor
    }
}
