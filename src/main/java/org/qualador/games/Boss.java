/*
 * Runs the boss: a large circle ringed by pooled Enemy children that init appends to the shared
 * enemies array. Each frame, draw picks a pattern from the wave number and places every
 * isBossChild enemy before drawing it. It also advances a shared angle offset and, in two
 * patterns, bounces the boss off the screen edges.
 */
package org.qualador.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

class Boss extends Circle {
	static final int NUM_CHILDREN = 18;

	boolean isActive = false;
	private float childAngleShift = 0f;
	/**
	 * Bounce directions survive init; only the angle offset is reset.
	 */
	private float deltaX = 1f;
	private float deltaY = 1f;

	void init(Array<Enemy> enemies, int wave) {
		isActive = true;

		x = 400f;
		y = 360f;
		radius = 120f;
		childAngleShift = 0f;

		for (int i = 0; i < NUM_CHILDREN; i++) {
			Enemy child = Pools.enemy().borrow();

			child.id = i;
			// Parked off-screen until draw first places the child.
			child.x = -1337f;
			child.y = -1337f;
			child.radius = radius / 4f;
			child.isWaving = false;
			// Guns from wave 6, aiming at the player from wave 10.
			child.hasGun = wave >= 6;
			child.isTargeting = wave >= 10;
			child.isBossChild = true;
			enemies.add(child);
		}
	}

	/**
	 * Draw the boss children in the pattern for the current wave
	 */
	void draw(TurboShooter game, Player player, Array<Enemy> enemies, int wave) {

		// Separate from the chain below; waves 8, 16 and 24 match only this test.
		if ((wave - 8) % 8 == 0) {
			drawInf(game, player, enemies);
		}

		// Waves 6 and 14 give this pattern, 4 and 12 sine, 2 and 10 razor; odd waves match no
		// pattern.
		if ((wave - 6) % 8 == 0) {
			drawKami(game, player, enemies);
		}
		else if ((wave - 4) % 8 == 0) {
			drawSin(game, player, enemies);
		}
		else if ((wave - 2) % 8 == 0) {
			drawRazor(game, player, enemies);
		}
	}

	/**
	 * Animate boss children as razor blades
	 */
	private void drawRazor(TurboShooter game, Player player, Array<Enemy> enemies) {
		for (Enemy child: enemies) if (child.isBossChild) {
			// 18 slots 20 degrees apart, all turned by the shared offset.
			float childAngle = childAngleShift + MathUtils.PI2 * child.id / NUM_CHILDREN;

			// The ring radius is 120 + 30 = 150 after init.
			child.x = x + (child.radius + radius) * MathUtils.cos(childAngle);
			child.y = y + (child.radius + radius) * MathUtils.sin(childAngle);

			child.draw(game, player);
		}

		childAngleShift += 4f * Gdx.graphics.getDeltaTime();


		float currDeltaX = deltaX * 250f * Gdx.graphics.getDeltaTime();
		float currDeltaY = deltaY * 250f * Gdx.graphics.getDeltaTime();
		x += currDeltaX;
		y += currDeltaY;

		// Past an edge the direction flips and the boss moves back three times its last step, a
		// net two steps inward.
		if (x < 0f || x > GameScreen.scr_width) {
			deltaX = -deltaX;
			x += -currDeltaX * 3f;
		}

		if (y < 0f || y > GameScreen.scr_height) {
			deltaY = -deltaY;
			y += -currDeltaY * 3f;
		}

	}

	/**
	 * Animate boss children as infinity sign
	 */
	private void drawInf(TurboShooter game, Player player, Array<Enemy> enemies) {
		for (Enemy child: enemies) if (child.isBossChild) {
			float childAngle = childAngleShift + MathUtils.PI2 * child.id / NUM_CHILDREN;

			child.x = x + (child.radius + radius) * 2f * MathUtils.cos(childAngle);
			// The reach is 300 across and at most 112.5 up or down, since sin times cos peaks at
			// 0.5, tracing a figure eight.
			child.y = y + (child.radius + radius) * 1.5f * MathUtils.sin(childAngle) * MathUtils.cos(childAngle);

			child.draw(game, player);
		}

		childAngleShift += Gdx.graphics.getDeltaTime();

		float currDeltaY = deltaY * 250f * Gdx.graphics.getDeltaTime();
		y += currDeltaY;

		if (y < 0f || y > GameScreen.scr_height) {
			deltaY = -deltaY;
			y += 3f * -currDeltaY;
		}
	}

	/**
	 * Animate boss children in a squiggly line
	 */
	private void drawSin(TurboShooter game, Player player, Array<Enemy> enemies) {
		for (Enemy child: enemies) if (child.isBossChild) {
			float childAngle = childAngleShift + MathUtils.PI2 * child.id / NUM_CHILDREN;

			child.x = (child.id + 1) * 42.22222f + 30f * MathUtils.cos(childAngle);
			child.y = 282.35294f + 150f * MathUtils.sin(childAngle / -0.5f) * MathUtils.cos(childAngle);

			child.draw(game, player);
		}

		childAngleShift += 2f * Gdx.graphics.getDeltaTime();
	}

	/**
	 * Animate boss children as wiggly line
	 */
	private void drawKami(TurboShooter game, Player player, Array<Enemy> enemies) {
		for (Enemy child: enemies) if (child.isBossChild) {
			child.x = (child.id + 1) * 42.22222f;
			// The swing grows with x, so children further right move wider.
			child.y = 282.35294f + child.x * 0.7f * MathUtils.sin(7f * child.x + childAngleShift);

			child.draw(game, player);
		}

		childAngleShift += 2f * Gdx.graphics.getDeltaTime();
	}
}
