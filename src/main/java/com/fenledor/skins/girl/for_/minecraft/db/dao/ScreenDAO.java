/*
 * ORMLite DAO for Screen rows keyed by an Integer id, with a lookup by the screen's string
 * identifier.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;

import java.sql.SQLException;
import java.util.List;

public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {

    public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }

    /**
     * Loads every screen row into one list.
     */
    public List<Screen> getAllScreens() throws SQLException {
        return queryForAll();
    }


    /**
     * Searches the idScreen string column, not the Integer key, using LIKE, so % and _ in id act
     * as wildcards; it returns the first match, or null when none match.
     */
    public Screen getScreen(String id) throws SQLException {
        QueryBuilder<Screen, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idScreen", id);
        PreparedQuery<Screen> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);

    }
}
