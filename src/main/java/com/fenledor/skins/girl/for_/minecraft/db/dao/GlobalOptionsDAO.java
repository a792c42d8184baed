/*
 * ORMLite DAO for GlobalOptions rows keyed by an Integer id, with one helper that loads every row.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.GlobalOptions;

import java.sql.SQLException;
import java.util.List;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions, Integer> {

    public GlobalOptionsDAO(ConnectionSource connectionSource, Class<GlobalOptions> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }
    /**
     * Returns all rows in one list, which is empty when the table has no rows.
     */
    public List<GlobalOptions> getAllGlobalOptions() throws SQLException{
        return queryForAll();
    }
}
