/*
 * Builds a random eight-cornered rock in a Polygon and draws it as a fan of coloured triangles
 * around its position, with a dot on each corner.
 */
package org.qualador.games;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;

class Rock extends Polygon {
	float deltaX;
	float deltaY;

	Rock() {
		super(new float[16]);
	}

	/**
	 * Initialize a random randish rock
	 */
	void init(float scale) {
		float[] verts = getVertices();
		float angle = 0;
		for (int i = 0; i < 8; i++) {
			// Corners step 45 degrees, and each coordinate is scaled by its own random factor from
			// 0.3 to 1, so rocks are lumpy.
			verts[i * 2] = MathUtils.random(0.3f, 1f) * MathUtils.cos(angle);
			verts[i * 2 + 1] = MathUtils.random(0.3f, 1f) * MathUtils.sin(angle);

			angle += Math.PI/4;
		}

		setScale(scale, scale);

		// Sideways drift is from -0.5 to 0.5, and deltaY is from 0.7 to 1.7.
		deltaX = MathUtils.random(-0.5f, 0.5f);
		deltaY = 0.7f + MathUtils.random(1f);
	}

	/**
	 * Draw the rock
	 */
	void draw(TurboShooter game) {
		float[] verts = getTransformedVertices();

		for (int i = 0; i < 8; i++) {
			float shift = (int)getY()/10;
			shift = shift % 8;

			game.shapeRenderer.setColor(1f, ((i + shift)%8) / 8f, 0f, 1f);
			if (i < 7) {
				game.shapeRenderer.triangle(getX(), getY(), verts[i * 2], verts[i * 2 + 1], verts[i * 2 + 2], verts[i * 2 + 3]);
			}
			else {
				// The last triangle wraps back to vertex 0 to close the fan.
				game.shapeRenderer.triangle(getX(), getY(), verts[i * 2], verts[i * 2 + 1], verts[0], verts[1]);
			}
			game.shapeRenderer.setColor(0f, ((i + shift)%8) / 8f, 1f, 1f);
			game.shapeRenderer.circle(verts[i * 2], verts[i * 2 + 1], 3);
		}
	}
}
