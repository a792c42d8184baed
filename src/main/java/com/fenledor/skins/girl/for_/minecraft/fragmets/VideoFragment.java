/*
 * Shows a video row looked up by the tab's value, with its title and description as text above a
 * player that starts at once. The stored value is either a full URI or the name of a raw resource
 * in the app's package, which is turned into an android.resource URI. A database error leaves only
 * an empty vertical layout.
 */
package com.fenledor.skins.girl.for_.minecraft.fragmets;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Video;

import java.sql.SQLException;

/**
 * Plays the video the tab's value names, under its title and description.
 */
public class VideoFragment extends Fragment {

    private TabItem tab;

    public static VideoFragment newInstance(final TabItem tab) {
        final VideoFragment fragment = new VideoFragment();
        fragment.tab = tab;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        try {
            // The tab's value is the key passed to the video lookup.
            final Video video = HelperFactory.getHelper().getVideoDao().getVideo(tab.getValue());
            final TextView title = new TextView(getActivity());
            title.setText(video.getTitle().getText());
            title.setTextSize(20);
            layout.addView(title);
            final TextView description = new TextView(getActivity());
            description.setText(video.getDescription().getText());
            layout.addView(description);
            // The value is a URI, or the name of a bundled raw file.
            final String value = video.getValue();
            final String packageName = getActivity().getPackageName();
            final Uri uri = value.contains("://") ? Uri.parse(value)
                    : Uri.parse("android.resource://" + packageName + "/" + getResources().getIdentifier(value, "raw", packageName));
            final VideoView videoView = new VideoView(getActivity());
            videoView.setMediaController(new MediaController(getActivity()));
            videoView.setVideoURI(uri);
            // Height 0 with weight 1 makes the player fill the space left under the two texts.
            layout.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            videoView.start();
        } catch (final SQLException e) {
            e.printStackTrace();
        }
        return layout;
    }
}
