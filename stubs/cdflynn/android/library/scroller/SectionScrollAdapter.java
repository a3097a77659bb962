// Stands in for the bubble scroller library's SectionScrollAdapter (cdflynn.android.library.scroller),
// which no registry serves: what the scroller asks about the sections it draws.
package cdflynn.android.library.scroller;

public interface SectionScrollAdapter {
    int getSectionCount();

    String getSectionTitle(int position);

    /**
     * Number of list rows in the section; a section's share of the scroller's height follows it.
     */
    int getSectionWeight(int position);

    int getHighlightColor();

    int getTextColor();

    int getTextPadding();
}
