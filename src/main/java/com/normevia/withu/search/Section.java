/*
 * Value object holding an index, a title and a weight, set once in the constructor and read
 * through getters.
 */
package com.normevia.withu.search;

public class Section {
    private int index;
    private String title;
    private int weight;

    public Section(int index, String title, int weight) {
        this.index = index;
        this.title = title;
        this.weight = weight;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        // The labels use the names mIndex, mTitle and mWeight, not the field names, so anything
        // that reads this output must match those labels.
        return "Section{" +
                "mIndex=" + index +
                ", mTitle='" + title + '\'' +
                ", mWeight=" + weight +
                '}';
    }
}
