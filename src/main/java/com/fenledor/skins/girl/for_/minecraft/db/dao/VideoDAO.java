/*
 * ORMLite data access for Video rows: the constructor hands the connection source and entity class
 * to BaseDaoImpl, getAllVideos reads every row, and getVideo returns the first row whose idVideo
 * column matches a given string.
 */
package com.fenledor.skins.girl.for_.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Video;

import java.sql.SQLException;
import java.util.List;

public class VideoDAO extends BaseDaoImpl<Video, Integer> {

    public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Video> getAllVideos() throws SQLException {
        return this.queryForAll();
    }

    /**
     * The id is matched with LIKE, so % or _ inside it act as wildcards; the result is null when
     * no row matches.
     */
    public Video getVideo(String id) throws SQLException {
        QueryBuilder<Video, Integer> queryBuilder = this.queryBuilder();
        queryBuilder.where().like(Video.NAME_FIELD_ID, id);
        PreparedQuery<Video> query = queryBuilder.prepare();
        return this.queryForFirst(query);
    }
}
