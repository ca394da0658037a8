/*
 * Keeps one InstancePool per pooled type, each built on first request with a supplier that
 * constructs new instances. clear drops all five references, so the next accessor call builds a
 * new pool.
 */
package org.qualador.games;

import com.badlogic.gdx.math.Vector3;

import org.qualador.games.util.InstancePool;
import org.qualador.games.util.Supplier;

/**
 * Static repository of lazily created instance pools.
 *
 */
class Pools {
	private static InstancePool<Vector3> vector3;
	private static InstancePool<Annotation> annotation;
	private static InstancePool<Enemy> enemy;
	private static InstancePool<Rock> rock;
	private static InstancePool<Orb> orb;

	/**
	 * Each accessor checks for null, so until clear runs, every caller shares the same pool.
	 */
	static InstancePool<Vector3> vector3() {
		if (vector3 == null) {
			vector3 = new InstancePool<>(new Supplier<Vector3>() {
				@Override
				public Vector3 get() {
					return new Vector3();
				}
			});
		}
		return vector3;
	}

	static InstancePool<Annotation> annotation() {
		if (annotation == null) {
			annotation = new InstancePool<>(new Supplier<Annotation>() {
				@Override
				public Annotation get() {
					return new Annotation();
				}
			});
		}
		return annotation;
	}

	static InstancePool<Enemy> enemy() {
		if (enemy == null) {
			enemy = new InstancePool<>(new Supplier<Enemy>() {
				@Override
				public Enemy get() {
					return new Enemy();
				}
			});
		}
		return enemy;
	}

	static InstancePool<Rock> rock() {
		if (rock == null) {
			rock = new InstancePool<>(new Supplier<Rock>() {
				@Override
				public Rock get() {
					return new Rock();
				}
			});
		}
		return rock;
	}

	static InstancePool<Orb> orb() {
		if (orb == null) {
			orb = new InstancePool<>(new Supplier<Orb>() {
				@Override
				public Orb get() {
					return new Orb();
				}
			});
		}
		return orb;
	}

	/**
	 * After this, objects recycled into the old pools are no longer reachable through these
	 * accessors.
	 */
	static void clear() {
		vector3 = null;
		annotation = null;
		enemy = null;
		rock = null;
		orb = null;
	}
}
