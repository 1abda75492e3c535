/*
 * Starts a seeded level before each test and reads the player and the level's block list by
 * reflection. Blocks are added beside the player to test catches. The tests cover lane moves by
 * tap and hold, lives lost and gained, the timing of the Invincibility power, the pause panel's
 * three buttons, and music on focus changes.
 */
package com.renvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.renvenex.objects.Player;
import com.renvenex.objects.Power;
import com.renvenex.objects.blocks.Block;
import com.renvenex.objects.blocks.LifeBlock;
import com.renvenex.objects.blocks.NormalBlock;
import com.renvenex.objects.blocks.PowerBlock;
import com.renvenex.rooms.RoomLevel;
import com.renvenex.rooms.RoomMenu;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	private final Phone phone = new Phone();
	private Player player;
	private List<Block> blocks;

	@Before
	public void play() {
		phone.startLevel();
		player = Phone.read(phone.game.room, "player");
		blocks = Phone.read(phone.game.room, "blocks");
	}

	/** Puts a block just above the player, as a falling one arrives there. */
	private void arrive(Block block) {
		block.y = player.y - 50;
		blocks.add(block);
		phone.frames(1);
	}

	/**
	 * True when some block in the lane has z under 90 and y within 60 of the player's, and is
	 * neither a LifeBlock nor a PowerBlock.
	 */
	private boolean solidBlockBeside(int lane) {
		for (Block b : blocks)
			if (b.line == lane && b.z < 90 && Math.abs(b.y - player.y) <= 60 && !(b instanceof LifeBlock) && !(b instanceof PowerBlock))
				return true;
		return false;
	}

	@Test
	public void lowerHalfTapsAndHoldsMoveOneLaneAtATimeWithinTheLevel() {
		// A tap on the right of the lower half moves one lane right and the left side one lane
		// left, starting from lane 6.
		phone.tap(600, 1000);
		assertEquals(7, player.line);
		phone.tap(100, 1000);
		assertEquals(6, player.line);
		// A 16-frame hold gives three moves, from 6 to 9.
		phone.hold(600, 1000, 16);
		assertEquals(9, player.line);
		// Four more taps from 9 stop at 11, the last lane; a 96-frame hold left then runs down to
		// lane 0, and a further left tap stays there.
		for (int i = 0; i < 4; i++) phone.tap(600, 1000);
		assertEquals(11, player.line);
		phone.hold(100, 1000, 96);
		assertEquals(0, player.line);
		phone.tap(100, 1000);
		assertEquals(0, player.line);
		// a solid block overlapping the next lane refuses the move
		int frame = 0;
		while (!solidBlockBeside(player.line + 1) && frame++ < 2000) phone.frames(1);
		assertTrue(solidBlockBeside(player.line + 1));
		phone.tap(600, 1000);
		assertEquals(0, player.line);
	}

	@Test
	public void solidBlocksCostALifeAndLifeBlocksGiveOne() {
		// The player starts with four lives: a normal block takes one and sets red above 0, and a
		// life block gives it back.
		arrive(new NormalBlock(player.line, 0, 10, phone.game));
		assertTrue(phone.screen().endsWith("\u2665: 3"));
		assertTrue(Phone.<Integer>read(phone.game.room, "red") > 0);
		arrive(new LifeBlock(player.line, 0, 10, phone.game));
		assertTrue(phone.screen().endsWith("\u2665: 4"));
	}

	@Test
	public void powerBlockGivesInvincibilityFor1500Frames() {
		// the frame that catches it is the first of its 1500
		arrive(new PowerBlock(player.line, 0, 10, phone.game));
		assertTrue(phone.screen().endsWith("Invincibility"));
		// A normal block during Invincibility costs no life, as the later check of 4 lives shows.
		arrive(new NormalBlock(player.line, 0, 10, phone.game));
		// With 1 + 1 + 748 frames, 750 of the 1500 steps are used, so 750 are left.
		phone.frames(748);
		Power power = player.getPowerOb();
		assertEquals(750, power.getTime());
		// With half the time left the bar is half of width minus 40: 750 × (width − 40) / 1500 =
		// width / 2 − 20.
		assertEquals(phone.game.width / 2 - 20, power.getTime() * (phone.game.width - 40) / power.getStartTime());
		// With 749 more frames, 1499 steps are used, so the power still shows; the next frame is
		// the 1500th and removes it.
		phone.frames(749);
		assertTrue(phone.screen().endsWith("\u2665: 4 | Invincibility"));
		phone.frames(1);
		assertTrue(phone.screen().endsWith("\u2665: 4"));
	}

	@Test
	public void pausePanelResumesRestartsOrReturnsToTheMenu() {
		RoomLevel level = (RoomLevel) phone.game.room;
		// A tap at the top pauses the game; the score read now must still be the one shown 25
		// frames later.
		phone.tap(360, 100);
		int score = level.score;
		phone.frames(25);
		assertEquals(score + " | \u2665: 4 | Resume | Restart | Menu", phone.screen());
		// After Resume and 25 frames the game runs again, gaining one point a frame.
		phone.tap(260, 560);
		phone.frames(25);
		assertFalse(phone.game.pause);
		score = level.score;
		phone.frames(10);
		assertEquals((score + 10) + " | \u2665: 4", phone.screen());

		phone.tap(360, 100);
		// Restart replaces the room with a new RoomLevel whose score starts at 0.
		phone.tap(260, 710);
		phone.frames(25);
		assertNotSame(level, phone.game.room);
		assertEquals(0, ((RoomLevel) phone.game.room).score);

		// Losing window focus pauses the game as well, so Menu can be tapped on the panel.
		phone.focus(false);
		assertTrue(phone.game.pause);
		phone.tap(260, 860);
		phone.frames(25);
		assertTrue(phone.game.room instanceof RoomMenu);
	}

	@Test
	public void focusLossPausesTheMusicAndOnlyThatMusicComesBack() {
		// Regaining focus resumes the music only if it was playing when focus was lost, so music
		// paused by hand stays silent.
		phone.focus(false);
		assertFalse(phone.game.music.isPlaying());
		assertTrue(phone.game.pause);
		phone.focus(true);
		assertTrue(phone.game.music.isPlaying());
		phone.game.music.pause();
		phone.focus(false);
		phone.focus(true);
		assertFalse(phone.game.music.isPlaying());
	}
}
