/*
 * Persisted base for one piece of displayable content: a type tag, a value, and styling columns
 * for color, size, font and style, all mapped by ORMLite through the annotated fields. PageContent
 * and TabItemContent extend it with a foreign key to their owner. getValue resolves the value into
 * a Text. For the type "text" it treats value as a text key and looks it up through the shared
 * helper, first for the device language and then for the default entry. Failing both, it wraps the
 * raw value.
 */
package com.fenledor.skins.girl.for_.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Text;

import java.sql.SQLException;
import java.util.Locale;

public class Content {
    public static final String NAME_FIELD_TYPE = "type";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_COLOR = "color";
    public static final String NAME_FIELD_SIZE = "size";
    public static final String NAME_FIELD_FONT = "font";

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = NAME_FIELD_SIZE, dataType = DataType.INTEGER)
    private int size;

    @DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
    private String font;

    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;


    public Content() {
        // ORMLite needs a no-arg constructor
    }

    public Content(String type, String value, String font,String color, int size,String style) {
        this.type = type;
        this.value = value;
        this.color = color;
        this.size = size;
        this.font = font;
        this.style = style;
    }

    public int getId(){
        return Id;
    }

    //текст -> вернуть текст
    //картинка или ссылка -> вернуть имя картинки или имя текстового файла
    public Text getValue(){
        // The type must not be null, because equals is called on it; any type other than "text"
        // skips the database and only wraps the value.
        Text text = null;
        //если текст
        if (type.equals("text")) {
            //ищем текст на текущем языке
            try {
                // Locale.getDefault().getLanguage() gives a lowercase code such as "en", so on an
                // English device the lookup is the key in value plus "en"; an SQLException is
                // printed and handled the same as no match.
                text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(value, Locale.getDefault().getLanguage());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //если нет текста на текущем языке, пробуем найти текст, загруженный по умолчанию
            if (text == null) {
                try {
                    text = HelperFactory.getHelper().getTextDAO().getDefaultText(value);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                if (text == null) {

                    // Last fallback, where Text keeps the key itself in its text field: for value
                    // "greeting" with no rows at all, getText() on the result returns "greeting",
                    // so callers never receive null.
                    text = new Text("",false,"",value);
                }

            }

        }
        else{
            //в данном поле хранится имя картинки или имя текстового файла
            return new Text("",false,"",value);
        }

        return text;
    }

    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public String getFont() {
        return font;
    }

    public String getType() {
        return type;
    }

    public String getStyle(){
        return style;
    }
}
