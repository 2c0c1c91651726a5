/*
 * Checks four framework pieces under Robolectric: EmojiFilter and InputFilterMinMax, Searcher's
 * local search once its field is cleared, AudioPlayer's release of the previous MediaPlayer, and
 * that LoginActivity.showError after finish() shows no dialog. The filter tests share one helper
 * that feeds text as a typed insertion; the audio test works on the shared
 * AudioPlayer.getInstance() and stops it at the end.
 */
package com.solrato.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.text.SpannedString;
import android.widget.EditText;

import com.solrato.base.ui.view.Searcher;
import com.solrato.base.utils.AudioPlayer;
import com.solrato.base.utils.EmojiFilter;
import com.solrato.base.utils.InputFilterMinMax;
import com.solrato.ywk.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/** The framework's input filters, local search, audio player and error dialog. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /**
     * Filters all of text as if typed at the end of into; per the InputFilter contract, null means
     * the text is accepted as typed.
     */
    private static CharSequence insert(android.text.InputFilter filter, String into, String text) {
        return filter.filter(text, 0, text.length(), new SpannedString(into), into.length(), into.length());
    }

    @Test
    public void emojiIsDroppedAnywhereInTheInsertionAndValuesCanBeTypedIntoTheirRange() {
        EmojiFilter emoji = new EmojiFilter();
        // The whole insertion becomes "", so "好" is lost along with the emoji.
        assertEquals("", insert(emoji, "", "好\uD83D\uDE00").toString());
        assertEquals("", insert(emoji, "", "\u2600\uFE0F").toString());
        assertEquals("好的", insert(emoji, "", "好的").toString());

        InputFilterMinMax range = new InputFilterMinMax(10, 99);
        // "1" is below 10 yet accepted, as a first digit on the way to a value in range.
        assertNull(insert(range, "", "1"));
        assertNull(insert(range, "1", "5"));
        // "10" plus "0" would make 100, above 99, so the insertion is replaced by "".
        assertEquals("", insert(range, "10", "0").toString());
    }

    @Test
    public void aClearedLocalSearchNoLongerFiltersNewData() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        Searcher<Searcher.ISearchItem> searcher = new Searcher<>();
        searcher.setLocalSearch(field, (result, text) -> { });
        // Each item matches a text that its city name contains.
        List<Searcher.ISearchItem> cities = Arrays.asList("北京"::contains, "上海"::contains);
        searcher.update(cities);
        field.setText("北");
        field.setText("");
        // After "北" narrowed the list, clearing the field must let update return both items again.
        assertEquals(2, searcher.update(cities).size());
    }

    @Test
    public void playingAnotherTrackReleasesThePlayerOfTheLast() {
        for (String url : new String[]{"a.mp3", "b.mp3"}) {
            // Duration 1000 ms and no preparation delay, so each url can be prepared at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        AudioPlayer.getInstance().playUrl("a.mp3");
        MediaPlayer first = AudioPlayer.getInstance().mediaPlayer;
        AudioPlayer.getInstance().playUrl("b.mp3");
        // END is the state a released MediaPlayer reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void anErrorAfterTheScreenFinishedShowsNoDialog() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.finish();
        activity.showError("网络有异常，请检查！");
        // Runs the work posted to the main thread, so a dialog posted by showError would be shown
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
