/*
 * ORMLite DAO for Navigation rows keyed by an Integer id, with one helper that loads every row.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Navigation;

import java.sql.SQLException;
import java.util.List;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {

    public NavigationDAO(ConnectionSource connectionSource,
                         Class<Navigation> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }
    /**
     * Returns all navigation rows in one list, which is empty when the table has no rows.
     */
    public List<Navigation> getAllNavigations() throws SQLException{
        return queryForAll();
    }
}
