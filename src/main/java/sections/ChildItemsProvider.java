package sections;

import java.util.List;

/**
 * A section of a sectioned list: the section item itself plus the rows shown under it.
 */
public interface ChildItemsProvider<C> {

    List<C> getChildItems();
}
