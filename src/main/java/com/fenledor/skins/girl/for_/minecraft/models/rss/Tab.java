/*
 * Mutable holder pairing a display name with a TypeTab value; the constructor sets both, and plain
 * getters and setters read or replace either one on its own.
 */
package com.fenledor.skins.girl.for_.minecraft.models.rss;

import com.fenledor.skins.girl.for_.minecraft.db.enumerations.TypeTab;

public class Tab {
    private String name;
    private TypeTab typeTab;

    public Tab(String name, TypeTab typeTab) {
        this.name = name;
        this.typeTab = typeTab;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TypeTab getTypeTab() {
        return typeTab;
    }

    public void setTypeTab(TypeTab typeTab) {
        this.typeTab = typeTab;
    }
}
