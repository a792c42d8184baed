/*
 * Renders one tab as a centred button, with the sound's title above it for an "audio" tab. The
 * click branches on the tab type when tapped: "url" opens the value with ACTION_VIEW, "html" sends
 * the value to WebActivity as an asset file, and an audio tab toggles playback. The static
 * MediaPlayer and the sound id saved in SharedPrefs are shared by every instance, and together
 * they decide whether a tap stops a sound or starts one.
 */
package com.fenledor.skins.girl.for_.minecraft.fragmets;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledor.skins.girl.for_.minecraft.activities.WebActivity;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Sound;
import com.fenledor.skins.girl.for_.minecraft.sharedpreferences.SharedPrefs;

import java.sql.SQLException;

/**
 * One button for a url, html or audio tab: it opens the link in the browser, the bundled html
 * file in WebActivity, or plays the tab's sound, which a second tap stops.
 */
public class ButtonFragment extends Fragment {

    /**
     * Static, so that the sound goes on, and can be stopped, after its screen is left and opened
     * again.
     */
    private static MediaPlayer player;
    private TabItem tab;

    public static ButtonFragment newInstance(final TabItem tab) {
        final ButtonFragment fragment = new ButtonFragment();
        fragment.tab = tab;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        Sound sound = null;
        if (tab.getType().equals("audio")) {
            try {
                // For an audio tab, the tab's value is the id of a sound loaded from the "sounds"
                // data.
                sound = HelperFactory.getHelper().getSoundDao().getSound(tab.getValue());
                final TextView title = new TextView(getActivity());
                title.setText(sound.getTitle().getText());
                title.setGravity(Gravity.CENTER);
                layout.addView(title);
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }
        final Button button = new Button(getActivity());
        button.setText(tab.getName().getText());
        ListFragment.applyStyle(button, tab.getStyle());
        // A final copy for the click listener. It stays null for non-audio tabs and when the
        // lookup failed, so an audio tap then does nothing.
        final Sound tabSound = sound;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (tab.getType().equals("url")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tab.getValue())));
                } else if (tab.getType().equals("html")) {
                    final Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("type", "html");
                    intent.putExtra("value", tab.getValue());
                    startActivity(intent);
                } else if (tabSound != null) {
                    playOrStop(tabSound);
                }
            }
        });
        layout.addView(button);
        return layout;
    }

    /**
     * Stops what plays; starts the sound unless it was the one playing.
     */
    private void playOrStop(final Sound sound) {
        final SharedPrefs sharedPrefs = new SharedPrefs(getActivity());
        // A sound counts as playing only if a player exists and the saved id matches. For example,
        // with sound A playing, a tap on B releases A's player; A's id does not match B's, so B
        // starts.
        final boolean playing = player != null && sound.getSoundId().equals(sharedPrefs.getSoundID());
        if (player != null) {
            // Any current sound stops first, so only one sound plays at a time.
            player.release();
            player = null;
        }
        if (playing) {
            // Clearing the saved id makes the next tap on this sound start it again.
            sharedPrefs.setSoundID("");
            return;
        }
        // The sound's value names a raw resource. MediaPlayer.create returns null if it cannot
        // prepare the sound, in which case nothing plays and the saved id is left as it was.
        player = MediaPlayer.create(getActivity(), getResources().getIdentifier(sound.getValue(), "raw", getActivity().getPackageName()));
        if (player != null) {
            player.start();
            sharedPrefs.setSoundID(sound.getSoundId());
        }
    }
}
