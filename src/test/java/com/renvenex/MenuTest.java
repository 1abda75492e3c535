/*
 * Checks the game as launched: a RoomMenu with the looping 8bit track, its five texts, and blocks
 * falling within sixty frames. Start fades out and into a level whose score rises one a frame.
 * Exit finishes the activity.
 */
package com.renvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renvenex.rooms.RoomLevel;
import com.renvenex.rooms.RoomMenu;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Phone phone = new Phone();

	@Test
	public void launchOpensTheMainMenuWithLoopingMusicAndFallingBlocks() throws IOException {
		phone.frames(1);
		assertTrue(phone.game.room instanceof RoomMenu);
		// Phone names each media source by its file offset, so the expected source is built from
		// this asset's offset.
		long track = phone.game.getAssets().openFd("musics/8bit.mp3").getStartOffset();
		assertEquals(DataSource.toDataSource("offset " + track), shadowOf(phone.game.music).getDataSource());
		assertTrue(phone.game.music.isPlaying());
		assertTrue(phone.game.music.isLooping());
		assertEquals("Start | Exit | Scores | RenveNex | 0 | 0", phone.screen());
		phone.frames(60);
		assertFalse(Phone.<List<?>>read(phone.game.room, "blocks").isEmpty());
	}

	@Test
	public void startFadesIntoALevelWhoseScoreCountsUp() {
		phone.frames(1);
		phone.tap(360, 350);
		// Thirty frames into the fade nothing is drawn; by sixty the level shows score 0 and four
		// lives.
		phone.frames(30);
		assertEquals("", phone.screen());
		phone.frames(30);
		assertTrue(phone.game.room instanceof RoomLevel);
		assertEquals("0 | \u2665: 4", phone.screen());
		phone.frames(60);
		int score = ((RoomLevel) phone.game.room).score;
		assertTrue(score > 0);
		phone.frames(10);
		assertEquals((score + 10) + " | \u2665: 4", phone.screen());
	}

	@Test
	public void exitEndsTheActivity() {
		phone.frames(1);
		phone.tap(360, 550);
		assertTrue(phone.game.isFinishing());
	}
}
