/*
 * Checks how ImageLevels builds from index/block lists and how findBlock answers on scaled levels.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class ImageLevelsTest
{
	@Test
	public void blocksAreFoundByRowAndScaledFromTheMiddleOfEachStep()
	{
		Vector indexes = new Vector();
		Vector blocks = new Vector();
		indexes.addElement(new Integer(3));
		blocks.addElement(new byte[] {0, 1, 2, 3, 4, 5});
		indexes.addElement(new Integer(1));
		blocks.addElement(new byte[] {9, 8, 7, 6, 5, 4});
		// The indexes are given out of order, yet the minimum and maximum are still expected to be
		// 1 and 3.
		ImageLevels levels = new ImageLevels(0, null, indexes, blocks, false);
		assertEquals(1, levels.minIndex);
		assertEquals(3, levels.maxIndex);
		// Each 6-byte block is expected to shrink to 3 bytes taken at offsets 1, 3 and 5, so
		// {0..5} gives {1,3,5} and {9..4} gives {8,6,4}. Indexes 0 and 2 had no block.
		ImageLevels scaled = new ImageLevels(0, null, levels, 0x20000, 0x10000, 3, 4);
		assertNull(ImageLevels.findBlock(scaled, 0));
		assertArrayEquals(new byte[] {8, 6, 4}, ImageLevels.findBlock(scaled, 1));
		assertNull(ImageLevels.findBlock(scaled, 2));
		assertArrayEquals(new byte[] {1, 3, 5}, ImageLevels.findBlock(scaled, 3));
		// A level scaled from an empty source has no block at all.
		ImageLevels empty = new ImageLevels(0, null, new ImageLevels(0, null), 0x10000, 0x10000, 1, 1);
		assertNull(ImageLevels.findBlock(empty, 0));
		assertNull(ImageLevels.findBlock(new ImageLevels(0, null, levels, 0, 0x40000, 1, 1), 0));
	}
}
