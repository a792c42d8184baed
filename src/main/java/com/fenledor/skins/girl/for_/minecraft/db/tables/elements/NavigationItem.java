/*
 * ORMLite row for one entry of a Navigation. It links to its Navigation and to a TextOptions title
 * by foreign key, and stores the image, color, position and target screen as plain strings.
 * setTitle stores the title reference. getTitle reloads the full TextOptions row by its id through
 * the shared helper.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.TextOptions;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Navigation;

import java.sql.SQLException;

public class NavigationItem {

    public static final String NAME_FIELD_ID = "navigation";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_SCREEN = "screen";

    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * Stored as the Navigation's id in the "navigation" column; a foreign field without
     * auto-refresh comes back from a query with only its id filled in.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Navigation navigation;

    @DatabaseField(columnName = "image", dataType = DataType.STRING)
    private String image;

    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = "color", dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;


    @DatabaseField(columnName = NAME_FIELD_SCREEN, dataType = DataType.STRING)
    private String screen;

    public NavigationItem() {
        // ORMLite needs a no-arg constructor
    }

    public NavigationItem(Navigation navigation, String screen) {
        this.screen = screen;
        this.navigation = navigation;
    }

    public void setTitle(TextOptions title) {
        this.title = title;
    }

    /**
     * A title must have been set, since title.getID() is called with no null check; the stored
     * reference may hold little beyond the id, hence the reload by id.
     */
    public TextOptions getTitle() throws SQLException{
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public String getScreen() {
        return screen;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
