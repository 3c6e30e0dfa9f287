package analytics;

import java.util.Comparator;

/**
 * Comparator class used for sorting the list of MeasurementData based on the class name.
 */
public final class ClassNameComparator implements Comparator{
    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be MeasurementData; anything else throws ClassCastException.
        MeasurementData first = (MeasurementData) o1;
        MeasurementData second = (MeasurementData) o2;
        // Instances of the same runtime class compare equal.
        return first.getClass().getCanonicalName().compareTo(second.getClass().getCanonicalName());
    }
}
