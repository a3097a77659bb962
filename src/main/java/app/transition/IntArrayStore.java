/*
 * Keeps seven int arrays in static fields so that code anywhere in the process can pass them along
 * through paired setters and getters. Setters store the caller's array reference and getters
 * return that same array. Changes made through one reference are therefore seen by every reader.
 */
package app.transition;

public class IntArrayStore {

    public static void setHeights(int[] heights) {
        IntArrayStore.heights = heights;
    }

    public static int[] getHeights() {
        return heights;
    }

    public static void setSteps(int[] steps) {
        IntArrayStore.steps = steps;
    }

    public static int[] getSteps() {
        return steps;
    }

    public static void setPageIndices(int[] pageIndices) {
        IntArrayStore.pageIndices = pageIndices;
    }

    public static int[] getPageIndices() {
        return pageIndices;
    }

    public static void setWidths(int[] widths) {
        IntArrayStore.widths = widths;
    }

    public static int[] getWidths() {
        return widths;
    }

    public static void setLevels(int[] levels) {
        IntArrayStore.levels = levels;
    }

    public static int[] getLevels() {
        return levels;
    }

    public static void setOffsets(int[] offsets) {
        IntArrayStore.offsets = offsets;
    }

    public static int[] getOffsets() {
        return offsets;
    }

    public static void setSizes(int[] sizes) {
        IntArrayStore.sizes = sizes;
    }

    public static int[] getSizes() {
        return sizes;
    }

    /**
     * Each is null until its setter runs; nothing here checks lengths or keeps the arrays in step.
     */
    private static int[] heights;
    private static int[] steps;
    private static int[] pageIndices;
    private static int[] widths;
    private static int[] levels;
    private static int[] offsets;
    private static int[] sizes;

}
