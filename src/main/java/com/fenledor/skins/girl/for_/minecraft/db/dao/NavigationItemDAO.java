/*
 * ORMLite DAO for NavigationItem rows keyed by an Integer id, with one helper that loads every
 * row.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.NavigationItem;

import java.sql.SQLException;
import java.util.List;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {

    public NavigationItemDAO(ConnectionSource connectionSource,
                             Class<NavigationItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }
    /**
     * Returns all navigation item rows in one list, which is empty when the table has no rows.
     */
    public List<NavigationItem> getAllNavigationItems() throws SQLException{
        return queryForAll();
    }
}
