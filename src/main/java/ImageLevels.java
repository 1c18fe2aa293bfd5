import java.util.Vector;

/**
 * Holds a mode, a data array and byte blocks keyed by row index; a row without a block is simply
 * absent from the table.
 */
final class ImageLevels
{
    private int mode;
    private byte[] data;
    private byte[][] blocks;
    private int[] indices;
    
    // Smallest and largest row index that has a block
    int minIndex;
    int maxIndex;

    public ImageLevels(int aMode, byte[] aData, Vector indexes, Vector blocksV, boolean dataNotLoaded) {
        mode = aMode;
        data = aData;
        loadEntries(indexes, blocksV);
    }

    /**
     * The two vectors are parallel: element i of indexes must be an Integer naming the row of
     * block i.
     */
    private void loadEntries(Vector indexes, Vector blocksV) {
        indices = new int[indexes.size()];
        blocks = new byte[indices.length][];

        for (int i = 0; i < indices.length; i++) {
            indices[i] = ((Integer) indexes.elementAt(i)).intValue();
            blocks[i] = (byte[]) blocksV.elementAt(i);
        }

        if (indices.length == 0) {
            return;
        }
        minIndex = indices[0];
        maxIndex = indices[0];

        for (int i = 1; i < indices.length; i++) {
            minIndex = Math.min(minIndex, indices[i]);
            maxIndex = Math.max(maxIndex, indices[i]);
        }
    }

    /**
     * Empty index table; minIndex and maxIndex stay 0.
     */
    public ImageLevels(int aMode, byte[] aData) {
        mode = aMode;
        data = aData;
        indices = new int[0];
    }

    /**
     * xFetch and yFetch are 16.16 steps per output pixel. With xFetch 0x20000 (step 2.0), sampling
     * starts at 1.0 and reads source columns 1, 3, 5 and so on.
     */
    public ImageLevels(int aMode, byte[] aData,
                ImageLevels source, int xFetch, int yFetch, int newWidth, int newHeight) {
        mode = aMode;
        data = aData;

        // No rows in the source: share its empty index table
        if (source.indices.length == 0) {
            // minIndex and maxIndex stay 0 here.
            indices = source.indices;
            return;
        }

        // Positions are 16.16 fixed point, sampled from the middle of each step
        int xFrac = xFetch / 2;
        int yFrac = yFetch / 2;
        int sourceRow, sourceX;
        Vector indexes = new Vector();
        Vector blocksV = new Vector();

        for (int y = 0; y < newHeight; y++) {
            sourceRow = yFrac >> 16;
            int match = -1;
            for (int ii = 0; ii < source.indices.length; ii++) {
                if (source.indices[ii] == sourceRow) {
                    match = ii;
                    break;
                }
            }

            if (match != -1) {
                byte[] block = new byte[newWidth];
                sourceX = xFrac;
                for (int i = 0; i < block.length; i++) {
                    // Every sourceX >> 16 must stay below the source block length, so xFetch *
                    // newWidth has to fit the source width.
                    block[i] = source.blocks[match][sourceX >> 16];
                    sourceX += xFetch;
                }

                indexes.addElement(new Integer(y));
                blocksV.addElement(block);
            }
            
            yFrac += yFetch;
        }
        
        loadEntries(indexes, blocksV);
    }

    public final int getMode() {
        return mode;
    }

    static byte[] getData(ImageLevels lv) {
        return lv.data;
    }

    /**
     * Returns null when the row has no block.
     */
    static byte[] findBlock(ImageLevels lv, int index) {
        for (int i = 0; i < lv.indices.length; i++) {
            if (lv.indices[i] == index) {
                return lv.blocks[i];
            }
        }
        return null;
    }
}
