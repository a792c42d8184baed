/*
 * ORMLite row for a tab, with its type and screen kept by SimpleTable and string columns for icon,
 * style, value, name, a string id and a background type/value pair. Tabs form a tree: a child
 * points at its parent through the foreign tab_item column, and getItems asks the shared tab DAO
 * for the rows under this tab. The name is a text key resolved to a localized Text on read. Title
 * and description are foreign TextOptions rows, reloaded by id when requested.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Text;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.TextOptions;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;
import com.fenledor.skins.girl.for_.minecraft.db.tables.simples.SimpleTable;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 *
 *  Содержание (или закладка)
 *  Имеет тип:
 *            1) список дочерних закладок
 *            2) контакты
 *            3) просто текст
 *            4) RSS - ленту
 *            5) музыку
 *            6) видео
 *            7) картинки
 *            8) письмо
 *
 *
 */
public class TabItem extends SimpleTable{

    /**
     * This constant names the string column idTabItem, not the generated key; getItems passes
     * getId() rather than this column.
     */
    public static final String NAME_FIELD_ID = "idTabItem";
    public static final String NAME_FIELD_TAB_ITEM = "tab_item";
    public static final String NAME_FIELD_ICON = "icon";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_NAME = "name";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_DESCRIPTION = "description";

    @DatabaseField(columnName = NAME_FIELD_ICON, dataType = DataType.STRING)
    private String icon;

    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String idTabItem;

    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;

    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;

    /**
     * Parent tab, null for a top-level tab built with the Screen constructor and set by the
     * TabItem constructor.
     */
    @DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
    private TabItem tabItem;


    public TabItem() {
        // ORMLite
    }

    /**
     * Top-level tab: the screen goes to SimpleTable and no parent is set.
     */
    public TabItem(Screen screen,String idTabItem,String type, String name, String value,String icon,String style) {
        super(screen, type);
        this.name = name;
        this.idTabItem = idTabItem;
        this.value = value;
        this.icon = icon;
        this.style = style;
    }

    /**
     * Child tab: SimpleTable gets a null screen, so the row carries no screen of its own and is
     * found through its tab_item link to the parent.
     */
    public TabItem(TabItem tab,String idTabItem,String type, String name, String value,String icon,String style) {
        super(null, type);
        this.name = name;
        this.idTabItem = idTabItem;
        this.value = value;
        this.icon = icon;
        this.style = style;
        this.tabItem = tab;

    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue(){

        return value;
    }

    /**
     * Same lookup order as Content.getValue for text: device language first, then the default
     * entry, then a Text holding the raw name. SQL errors are printed and count as no match, so
     * the result is never null. For name "menu" with no rows, getText() gives "menu".
     */
    public Text getName(){
        Text text = null;

        try {
            text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(name, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //если нет текста на текущем языке, пробуем найти текст, загруженный по умолчанию
        if (text == null) {
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(name);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            text = text == null?new Text("",false,"",name):text;
        }
        return text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdTabItem() {
        return idTabItem;
    }

    public String getIcon() {
        return icon;
    }

    //добавим описание и заголовок
    public TextOptions getTitle() throws SQLException{

        // A missing title yields null here instead of a failed lookup; getDescription below
        // handles a missing description the same way.
        return title == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public void setTitle(TextOptions title) {
        this.title = title;
    }

    public TextOptions getDescription() throws SQLException {
        return description == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public void setDescription(TextOptions description) {
        this.description = description;
    }

    public String getTypeBg() {
        return typeBg;
    }

    /**
     * The only setter for the two background columns, writing type and value in one call so they
     * are always set together.
     */
    public void setBg(String typeBg, String valueBg){
        this.typeBg = typeBg;
        this.valueBg = valueBg;
    }

    public String getValueBg() {
        return valueBg;
    }

    public String getStyle(){
        return style;
    }

    /**
     * Delegates to the tab DAO on every call, with getId() as the parent id; nothing is cached on
     * this object.
     */
    public List<TabItem> getItems() throws SQLException{
        return HelperFactory.getHelper().getTabItemDao().getItemsFromTab(getId());
    }
}
