/*
 * ORMLite DAO for Image rows keyed by an Integer id, with lookups that list images by the tab or
 * the screen they refer to.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Image;

import java.sql.SQLException;
import java.util.List;

public class ImageDAO extends BaseDaoImpl<Image, Integer> {

    public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);

    }

    /**
     * Loads every image row into one list, which is empty when the table has no rows.
     */
    public List<Image> getAllImages() throws SQLException {
        return queryForAll();
    }

    /**
     * Compares the TabItem column with LIKE against the number id and returns every matching
     * image, or an empty list when no image refers to that tab.
     */
    public List<Image> getImagesFromTab(int id) throws SQLException {
        QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("TabItem", id);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * Works like getImagesFromTab but filters on the Screen column, so it returns an empty list
     * when no image refers to that screen.
     */
    public List<Image> getImagesFromScreen(int id) throws SQLException {
        QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("Screen", id);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

}
