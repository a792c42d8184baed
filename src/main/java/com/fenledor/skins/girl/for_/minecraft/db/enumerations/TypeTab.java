package com.fenledor.skins.girl.for_.minecraft.db.enumerations;

/**
 *
 *  <b>LIST</b>   список дочерних закладок
 *  <b>CONTACTS</b> контакты
 *  <b>SINGLEPAGE</b> просто текст
 *  <b>RSS	</b>  RSS-ленту
 *  <b>AUDIO	</b> музыку
 *  <b>VIDEO	</b> видео
 *  <b>IMAGE	</b> картинки
 *  <b>MAIL	</b> письмо
 *
 */
public enum  TypeTab {
    /**
     * Each constant matches one of the tab kinds listed in the TabItem class comment, in the same
     * order.
     */
    LIST,
    CONTACTS,
    SINGLEPAGE,
    RSS,
    AUDIO,
    VIDEO,
    IMAGE,
    MAIL
}
