/*
 * ORMLite DAO for Sound rows keyed by an Integer id, with a lookup by the sound's string
 * identifier.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Sound;

import java.sql.SQLException;
import java.util.List;

public class SoundDAO extends BaseDaoImpl<Sound, Integer> {

    public SoundDAO(ConnectionSource connectionSource,
                          Class<Sound> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }
    /**
     * Loads every sound row into one list.
     */
    public List<Sound> getAllSounds() throws SQLException{
        return queryForAll();
    }


    /**
     * Matches the idSound column with LIKE, so % and _ in id act as wildcards; it returns the
     * first match, or null when none match.
     */
    public Sound getSound(String id) throws SQLException {
        QueryBuilder<Sound, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idSound", id);
        PreparedQuery<Sound> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);

    }

}
