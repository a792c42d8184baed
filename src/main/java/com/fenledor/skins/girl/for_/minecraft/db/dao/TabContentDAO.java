/*
 * ORMLite DAO for TabItemContent rows keyed by an Integer id, with helpers that load every row or
 * only the rows of one tab.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItemContent;

import java.sql.SQLException;
import java.util.List;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {

    public TabContentDAO(ConnectionSource connectionSource,
                         Class<TabItemContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }
    /**
     * Loads every tab content row, with no filter.
     */
    public List<TabItemContent> getAllTabContents() throws SQLException{
        return queryForAll();
    }


    /**
     * Lists the rows whose tab column matches id through LIKE; an id that no row uses gives an
     * empty list, not null.
     */
    public List<TabItemContent> getTabItemContents(int id) throws SQLException {
        QueryBuilder<TabItemContent, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("tab", id);
        PreparedQuery<TabItemContent> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

}
