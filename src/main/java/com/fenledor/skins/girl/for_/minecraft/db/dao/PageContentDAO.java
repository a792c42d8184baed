/*
 * ORMLite DAO for PageContent rows keyed by an Integer id, with helpers that load every row or
 * only the rows tied to one screen.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.PageContent;

import java.sql.SQLException;
import java.util.List;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {

    public PageContentDAO(ConnectionSource connectionSource,
                          Class<PageContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }
    /**
     * Loads every page content row, with no filter.
     */
    public List<PageContent> getAllPageContents() throws SQLException{
        return queryForAll();
    }


    /**
     * Lists the rows whose screen column matches id through LIKE; an id that no row uses gives an
     * empty list, not null.
     */
    public List<PageContent> getPageContents(int id) throws SQLException {
        QueryBuilder<PageContent, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("screen", id);
        PreparedQuery<PageContent> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

}
