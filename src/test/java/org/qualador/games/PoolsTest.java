/*
 * Checks InstancePool's lending order and Pools.clear. recycleAll moves an array's items into the
 * pool and empties the array; borrow hands out recycled items oldest first, then new ones from the
 * supplier; clear replaces each static pool with an empty one.
 */
package org.qualador.games;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.qualador.games.util.InstancePool;
import org.qualador.games.util.Supplier;

import static org.junit.Assert.*;

public class PoolsTest {

	@Test
	public void poolLendsTheOldestRecycledFirstAndRecycleAllEmptiesTheArray() {
		InstancePool<Vector3> pool = new InstancePool<>(new Supplier<Vector3>() {
			@Override
			public Vector3 get() {
				return new Vector3();
			}
		});
		Vector3 first = new Vector3();
		Vector3 second = new Vector3();
		Array<Vector3> array = Array.with(first, second);
		// First and second come back in the order recycled; the third borrow finds the pool empty
		// and calls the supplier.
		pool.recycleAll(array);
		assertEquals(0, array.size);
		assertSame(first, pool.borrow());
		assertSame(second, pool.borrow());
		Vector3 made = pool.borrow();
		assertTrue(made != first && made != second);
	}

	@Test
	public void clearStartsNewEmptyPools() {
		InstancePool<Vector3> pool = Pools.vector3();
		pool.recycle(new Vector3());
		Pools.clear();
		// The old pool keeps its recycled vector; only the replacement starts empty.
		assertNotSame(pool, Pools.vector3());
		assertTrue(Pools.vector3().availableInstances.isEmpty());
	}
}
